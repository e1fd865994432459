/*
 * Shows the points screen. onCreate inflates the layout, binds the views and calls initView, which
 * colours the title bar orange, shows a "积分详情" button and places a MyIntegralFragment into the
 * container. initStatusBar then tints the status bar the same orange on API 19 and above. Back
 * finishes the activity, and the go button starts JiFenMsgUI.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.fragment.MyIntegralFragment;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 我的积分界面
 */

public class MyIntegralUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.container)
    FrameLayout container;

    /**
     * Set only inside initStatusBar on API 19 and above, so it stays null on older devices.
     */
    private SystemBarTintManager tintManager;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initStatusBar() {
        // The translucent flags and SystemBarTintManager only take effect from KitKat on, so older
        // devices keep the default status bar and skip the whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Making the status and navigation bars translucent lets the content draw behind them,
            // and the tint view then supplies the visible colour.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(this);
            // The status bar uses the same title_orange colour as the title bar background set in
            // initView, so the two read as one strip.
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.title_orange));
            tintManager.setStatusBarTintEnabled(true);
        }

    }

    /**
     * 初始化数据
     */
    private void initView() {

        // The colour comes through UIUtils.getResources rather than the activity's own
        // getResources.
        commonLlBg.setBackgroundColor(UIUtils.getResources().getColor(R.color.title_orange));
        commonTitle.setText("我的积分");
        // Made visible, unlike the other screens that hide commonGo, because it serves as the
        // entry to the points detail screen.
        commonGo.setVisibility(View.VISIBLE);
        commonGo.setText("积分详情");
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new MyIntegralFragment()).commit();
    }


    @OnClick({R.id.common_back, R.id.common_go})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                // Calls finish directly rather than onBackPressed, so the back view closes this
                // activity without running any back-press handling.
                finish();
                break;
            case R.id.common_go:
                // Opens the detail screen on top of this one, leaving it in the back stack.
                startActivity(new Intent(this, JiFenMsgUI.class));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral_ui);
        ButterKnife.bind(this);
        initView();
        // Runs after initView, once the views are bound and the fragment is queued.
        initStatusBar();
    }


}
