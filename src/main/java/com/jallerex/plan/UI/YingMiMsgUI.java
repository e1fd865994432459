/*
 * Shows a static detail page whose only logic sets the title text and closes the activity when the
 * back view is clicked.
 */
package com.jallerex.plan.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;

public class YingMiMsgUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ying_mi_msg_ui);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // 数据
        commonTitle.setText("基金销售资质详情");
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                // finish() closes the activity directly, skipping any handling that onBackPressed
                // would run.
                finish();
                break;
            default:
                break;
        }
    }
}
