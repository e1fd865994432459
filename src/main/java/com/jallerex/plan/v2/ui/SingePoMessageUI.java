/*
 * Shows a screen built around one MyHoldPoAndFundBean. onCreate binds the title bar and reads the
 * bean from the "myPoBean" extra, then titles the bar with its poName on the blue background. It
 * also tints the status bar the same color and places a SinglePoMsgFragment in the container.
 * getPoBean and setPoBean let other objects read or replace the bean held by the activity. Back
 * runs onBackPressed, and the robot icon opens RegisterOrLogin.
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
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;
import com.jallerex.plan.v2.fragment.SinglePoMsgFragment;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class SingePoMessageUI extends BaseActivity {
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
    @Bind(R.id.act_po_msg_container)
    FrameLayout actPoMsgContainer;

    private SystemBarTintManager tintManager;
    /**
     * Null when the intent carries no "myPoBean" extra; the title then keeps its layout text and
     * getPoBean returns null.
     */
    MyHoldPoAndFundBean poBean;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initStatusBar() {
        // Below Android 4.4 nothing is changed and tintManager stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上版本
            // Translucent bars let content run under them; the tint manager then paints the status
            // bar area with the same color as the title bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 创建状态栏的管理实例
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.zhineng_blue_bg));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    private void initView() {
        Intent intent = getIntent();
        poBean = (MyHoldPoAndFundBean) intent.getSerializableExtra("myPoBean");
        if (poBean != null) {
            // Stores the bean before the fragment is added later in onCreate, so getPoBean already
            // returns it by then.
            setPoBean(poBean);
            setTitleBar(poBean.poName, R.color.zhineng_blue_bg);
        }
    }

    @OnClick({R.id.common_back, R.id.common_robot_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.common_robot_chat:
                startActivity(new Intent(this, RegisterOrLogin.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singe_po_message_ui);
        ButterKnife.bind(this);
        initView();
        initStatusBar();
        // 单一持仓信息fragment
        SinglePoMsgFragment singlePoMsgFragment = new SinglePoMsgFragment();
        // Using replace rather than add leaves only this fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_po_msg_container, singlePoMsgFragment).commit();
    }

    public MyHoldPoAndFundBean getPoBean() {
        return poBean;
    }

    /**
     * 设置标题与背景颜色
     *
     * @param title
     * @param bg
     */
    public void setTitleBar(String title, int bg) {
        commonTitle.setText(title);
        // INVISIBLE, unlike GONE, keeps the view's space in the layout.
        commonGo.setVisibility(View.INVISIBLE);
        commonLlBg.setBackgroundResource(bg);
    }

    public void setPoBean(MyHoldPoAndFundBean poBean) {
        this.poBean = poBean;
    }
}
