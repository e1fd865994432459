/*
 * Shows the detail screen for one held fund. The fund from the intent titles the screen, the bar
 * turns red with the go text hidden, and SelfFundMsgFragment fills the container. Back simply
 * leaves the screen, and the robot-chat button opens RegisterOrLogin.
 */
package com.jallerex.plan.v2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;
import com.jallerex.plan.v2.fragment.SelfFundMsgFragment;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;

/**
 * 自选基金持仓详情. Opened with the held fund as the "fundBean" extra (SelfLicaiAccountFragment,
 * HoldFundUI, ZhiNengNotifyFragment); SelfFundMsgFragment reads it through getFundBean().
 */
public class SelfFundMessageUI extends BaseActivity {

    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goView;
    @Bind(R.id.common_ll_bg)
    LinearLayout titleBar;

    /**
     * Set once in onCreate and not changed afterwards; it is null when the extra is missing.
     */
    private MyHoldPoAndFundBean fundBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_fund_message_ui);
        ButterKnife.bind(this);
        // Without the extra, the title keeps its layout text and the fragment receives null from
        // getFundBean.
        fundBean = (MyHoldPoAndFundBean) getIntent().getSerializableExtra("fundBean");
        if (fundBean != null) {
            titleView.setText(fundBean.fundName);
        }
        goView.setVisibility(View.INVISIBLE);
        titleBar.setBackgroundResource(R.color.self_red_bg);
        // The fragment is created only after fundBean is set, so its later getFundBean call sees
        // the loaded value.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_self_fund_msg_container, new SelfFundMsgFragment()).commit();
    }

    public MyHoldPoAndFundBean getFundBean() {
        return fundBean;
    }

    @OnClick({R.id.common_back, R.id.common_robot_chat})
    public void onClick(View view) {
        // Any click that is not the back view can only come from robot chat, the other bound id.
        if (view.getId() == R.id.common_back) {
            onBackPressed();
        } else {
            startActivity(new Intent(this, RegisterOrLogin.class));
        }
    }
}
