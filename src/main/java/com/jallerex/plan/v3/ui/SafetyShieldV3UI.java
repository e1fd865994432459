/*
 * Safety-shield screen: onCreate sets the layout, binds the twelve views, then colors both the
 * status bar tint and the header background with safe_green so they match. Only the back view
 * reacts to taps, and it closes the activity; this class leaves the other bound views unchanged.
 */
package com.jallerex.plan.v3.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.UIUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class SafetyShieldV3UI extends BaseActivity {
    @Bind(R.id.common_back)
    TextView backText;
    @Bind(R.id.common_title)
    TextView titleText;
    @Bind(R.id.common_go)
    TextView goText;
    @Bind(R.id.common_robot_chat)
    ImageView robotChatIcon;
    @Bind(R.id.common_ll_bg)
    LinearLayout bgLayout;
    @Bind(R.id.frg_safe_tv_description)
    TextView descriptionText;
    @Bind(R.id.frg_safe_tv_type_protect)
    TextView typeProtectText;
    @Bind(R.id.view_tv1)
    TextView infoText1;
    @Bind(R.id.view_tv2)
    TextView infoText2;
    @Bind(R.id.view_tv3)
    TextView infoText3;
    @Bind(R.id.view_tv4)
    TextView infoText4;
    @Bind(R.id.view_tv5)
    TextView infoText5;

    private SystemBarTintManager tintManager;


    /**
     * Reads bgLayout, so it can only run after ButterKnife.bind in onCreate.
     */
    private void applyBackgroundColor() {
        bgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.safe_green));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setupSystemBar() {
        // Before KitKat nothing changes and tintManager stays null; from KitKat on, the
        // translucent bars let the SystemBarTintManager tint show the same green as bgLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //系统栏设置，4.4以上支持
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(UIUtils.getResources().getColor(R.color.safe_green));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    /**
     * Only the back id is wired here, so the switch has a single case, and a click from any other
     * view does nothing.
     */
    @OnClick({R.id.common_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_shield_v3_ui);
        ButterKnife.bind(this);
        setupSystemBar();
        applyBackgroundColor();
    }

}
