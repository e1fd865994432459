/*
 * Displays a result level passed in the starting Intent, saves it on the stored user record and
 * routes the user onward. onCreate inflates the layout, binds the views, then reads three Intent
 * extras in initView. onClick uses the stored from and eduandold2where markers to choose between
 * going back, retaking the test in QuestionUI, or opening a follow-up screen. The retake and
 * commit paths finish this activity after starting the next one.
 */
package com.jallerex.plan.v2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.QuestionUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

import de.greenrobot.event.EventBus;

public class QuestionResult extends BaseActivity {
    @Bind(R.id.common_back)
    TextView backView;

    @Bind(R.id.common_title)
    TextView titleView;

    @Bind(R.id.common_go)
    TextView goView;

    @Bind(R.id.common_ll_bg)
    LinearLayout bgLayout;

    @Bind(R.id.act_result_level)
    TextView levelView;

    @Bind(R.id.act_result_text)
    TextView resultTextView;

    @Bind(R.id.act_result_commit)
    Button commitButton;

    @Bind(R.id.act_result_reanswer)
    Button reanswerButton;

    /**
     * Result level from the "level" extra; when null or empty, nothing is displayed or saved.
     */
    private String level;
    private String from;
    /**
     * A non-empty value marks entry from another flow; onClick compares it with "edu2answer" and
     * "old2answer".
     */
    private String eduandold2where;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_result);
        // Must follow setContentView so the ids resolve, and must precede initView, which writes
        // to the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        from = getIntent().getStringExtra("welcome2question");//用于标记来源，标记值为："welcome2question"
        eduandold2where = getIntent().getStringExtra("eduandold2where");//用于标记——教育金入口和养老金入口跳至测评，测评中写有标记："edu2answer"
        // level must parse as an int, because ToolsUtils.getFundSeriesName receives Integer.parseInt(level).
        level = getIntent().getStringExtra("level");

        // Example: level "3" sets the level text to "3", sets the result text to
        // ToolsUtils.getFundSeriesName(3), then writes "3" into the saved user record.
        if (!TextUtils.isEmpty(level)) {
            levelView.setText(level);
            resultTextView.setText(ToolsUtils.getFundSeriesName(Integer.parseInt(level)));
            UserBean userBean = ToolsUtils.loadUserBean();
            // Any exception while writing or saving the user record is swallowed, so the text
            // already displayed stays as set.
            try {
                userBean.level = level;
                ToolsUtils.saveUserBean(userBean);
            } catch (Exception e) {
            }
        }

        // Only the button label changes here; the destination for the commit button is chosen in
        // onClick.
        if (!TextUtils.isEmpty(eduandold2where)) {
            commitButton.setText("继续我的操作");
        }
        titleView.setText("测试结果");

    }

    @OnClick({R.id.common_back, R.id.act_result_commit, R.id.act_result_reanswer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                // When the user came from the welcome flow, back restarts QuestionUI with the same
                // marker instead of returning to the previous screen.
                if ("welcome2question".equals(from)) {
                    Intent intent = new Intent(UIUtils.getAppContext(), QuestionUI.class);
                    intent.putExtra("welcome2question", "welcome2question");
                    startActivity(intent);
                    finish();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.act_result_reanswer:

                if ("welcome2question".equals(from)) {
                    ToolsUtils.logUmengEvent("newer_cxceshi");
                } else {
                    ToolsUtils.logUmengEvent("licai_zh_chongce_chongce");
                }

                Intent intent = new Intent(UIUtils.getAppContext(), QuestionUI.class);
                // Any non-empty from value, not only the exact marker, passes the marker on, and
                // eduandold2where is forwarded so the retaken test keeps its origin.
                if (!TextUtils.isEmpty(from)) {
                    intent.putExtra("welcome2question", "welcome2question");
                }
                if (!TextUtils.isEmpty(eduandold2where)) {
                    intent.putExtra("eduandold2where", eduandold2where);
                }
                startActivity(intent);
                finish();
                break;
            case R.id.act_result_commit:
                // With no marker, subscribers receive the "po_reload" event before ZhinengLiCaiUI
                // is opened with the welcome marker.
                if (TextUtils.isEmpty(eduandold2where)) {
                    if ("welcome2question".equals(from)) {
                        ToolsUtils.logUmengEvent("newer_ck_dingtoufangan");
                    } else {
                        ToolsUtils.logUmengEvent("licai_zh_chongce_chakan");
                    }
                    EventBus.getDefault().post("po_reload");
                    //查看定投方案【智能理财】
                    Intent intent1 = new Intent(UIUtils.getAppContext(), ZhinengLiCaiUI.class);
                    intent1.putExtra("welcome2question", "welcome2question");
                    startActivity(intent1);
                } else if ("edu2answer".equals(eduandold2where)) {
                    startActivity(new Intent(UIUtils.getAppContext(), EducationPlanUI.class));
                } else if ("old2answer".equals(eduandold2where)) {
                    startActivity(new Intent(UIUtils.getAppContext(), OldPlanUI.class));
                }
                // Runs for every commit branch, including an eduandold2where value that matches
                // neither marker and so starts no screen.
                finish();
                break;
        }
    }
}
