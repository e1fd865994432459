/*
 * Hosts the user's own wealth account screen. The content fragment is placed in the container, and
 * it later styles the title bar through setTitleBar. Back posts "account_refresh" before leaving,
 * and robot chat opens RegisterOrLogin.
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
import com.jallerex.plan.v2.fragment.SelfLicaiAccountFragment;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;

import de.greenrobot.event.EventBus;

/**
 * 自选理财账户 (opened from MyAccountFragment): hosts SelfLicaiAccountFragment, which loads the
 * holdings itself and sets the title bar through setTitleBar.
 */
public class SelfLiCaiAccountUI extends BaseActivity {

    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goView;
    @Bind(R.id.common_ll_bg)
    LinearLayout titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_li_cai_account_ui);
        ButterKnife.bind(this);
        // Until the fragment calls setTitleBar, the title bar shows whatever the layout defines.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_self_licai_container, new SelfLicaiAccountFragment()).commit();
    }

    /**
     * resId is a resource used as the bar background, such as a color. The go text is hidden again
     * on every call.
     */
    public void setTitleBar(String title, int resId) {
        titleView.setText(title);
        goView.setVisibility(View.INVISIBLE);
        titleBar.setBackgroundResource(resId);
    }

    @OnClick({R.id.common_back, R.id.common_robot_chat})
    public void onClick(View view) {
        if (view.getId() == R.id.common_back) {
            // The account tab refreshes its totals when coming back, as from ZhiNengAccountUI.
            EventBus.getDefault().post("account_refresh");
            // The event is posted before going back, so the refresh request is already out when
            // the previous screen returns.
            onBackPressed();
        } else {
            startActivity(new Intent(this, RegisterOrLogin.class));
        }
    }
}
