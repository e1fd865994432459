package com.jallerex.plan.utils;

import android.app.Activity;
import android.content.Intent;

import com.jallerex.plan.UI.QuestionUI;
import com.jallerex.plan.v2.ui.EducationPlanUI;
import com.jallerex.plan.v2.ui.OldPlanUI;

/**
 * Answer-or-skip choice for the education and pension plan entries of the user centre. source is
 * "edu2answer" or "old2answer": answering passes it to the questionnaire as "eduandold2where", so
 * the result screen opens that plan; skipping saves the default risk level and then opens the plan
 * directly.
 */
public class MyMessageAnswerOrNo extends AnswerOrNoImpl {

    private final Activity activity;
    private final String source;

    public MyMessageAnswerOrNo(Activity activity, String source) {
        super(activity);
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onGoToAnswer() {
        Intent intent = new Intent(activity, QuestionUI.class);
        intent.putExtra("eduandold2where", source);
        activity.startActivity(intent);
    }

    /**
     * Any source other than "edu2answer" and "old2answer" opens nothing.
     */
    @Override
    public void onAccountSettingsSaved() {
        if ("edu2answer".equals(source)) {
            activity.startActivity(new Intent(activity, EducationPlanUI.class));
        } else if ("old2answer".equals(source)) {
            activity.startActivity(new Intent(activity, OldPlanUI.class));
        }
    }
}
