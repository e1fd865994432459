/*
 * Shows the system message screen. The header gets a fixed title and background, the right-hand
 * action view is hidden, and a SystemMsgFragment fills the container frame.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.v2.fragment.SystemMsgFragment;

public class SystemMsgUI extends BaseActivity {
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_system_msg_container)
    FrameLayout actSystemMsgContainer;

    private void initView() {
        setTitleAndBg("系统消息",R.color.main_title_bg);
    }

    /**
     * src is a resource id for the header background, here a color. INVISIBLE rather than GONE
     * keeps commonGo's space, so the rest of the header does not shift.
     */
    public void setTitleAndBg(String titleText,int src) {
        this.commonTitle.setText(titleText);
        this.commonGo.setVisibility(View.INVISIBLE);
        commonLlBg.setBackgroundResource(src);
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        if (view == commonBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_ui);
        ButterKnife.bind(this);
        initView();
        // replace removes whatever the container already holds, so after a recreation only this
        // fresh fragment remains in it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.act_system_msg_container,new SystemMsgFragment())
                .commit();
    }
}
