/*
 * Hosts the YingMiQuestion fragment in a single container frame under the shared title bar. It
 * makes the back view visible and leaves the title text as the layout provides it.
 */
package com.jallerex.plan.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.fragment.YingMiQuestion;

public class YingMiQuestionUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.act_yingmi_question_contian)
    FrameLayout actYingmiQuestionContian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ying_mi_question_ui);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The back view is made visible here rather than relying on the layout's own visibility.
        commonBack.setVisibility(View.VISIBLE);
        // replace removes whatever the container already holds, so the frame shows exactly one
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_yingmi_question_contian, new YingMiQuestion()).commit();
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                // Back goes through onBackPressed, so the activity's normal back handling applies
                // before it closes.
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
