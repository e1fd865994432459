/*
 * Hosts the account screen. onCreate sets the layout, binds views, tints the status bar, places
 * ZhiNengAccountFragment into the container, and then fills in the title bar and advert views.
 * Back posts an "account_refresh" string on EventBus before leaving. The robot chat icon logs an
 * event and opens RegisterOrLogin.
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
import com.jallerex.plan.utils.AppAdvUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.fragment.ZhiNengAccountFragment;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;
import com.jallerex.plan.v2.widget.UPMarqueeView;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.greenrobot.event.EventBus;

public class ZhiNengAccountUI extends BaseActivity {


    /**
     * 头部
     */
    @Bind(R.id.common_back)
    TextView backButton;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goView;
    @Bind(R.id.common_ll_bg)
    LinearLayout bgLayout;

    @Bind(R.id.act_zhineng_licai_container)
    FrameLayout containerLayout;

    @Bind(R.id.common_robot_chat)
    ImageView robotChatView;

    @Bind(R.id.marquee_view)
    UPMarqueeView marqueeView;

    private void initView(){
        setTitleBar("星禾享定投账户", R.color.zhineng_blue_bg);
        AppAdvUtils.getInstance().showMarqueeAndShift(this, marqueeView, containerLayout, "po_page");
        AppAdvUtils.getInstance().showPopUpAdvert(this, "po_page");
    }

    /**
     * Created only on KitKat and later, and stays null on older systems.
     */
    private SystemBarTintManager tintManager;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setupSystemBar() {
        // Translucent status and navigation bars let content draw under them, and the tint manager
        // then colors the status bar area with the same blue as the title bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.zhineng_blue_bg));
            tintManager.setStatusBarTintEnabled(true);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_neng_account_ui);
        ButterKnife.bind(this);
        setupSystemBar();
        ZhiNengAccountFragment fragment = new ZhiNengAccountFragment();

        // The fragment replaces whatever the container holds, and initView runs after the commit
        // is scheduled.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_zhineng_licai_container, fragment).commit();
        initView();
    }

    public void setTitleBar(String title,int resId){
        titleView.setText(title);
        // goView is made invisible rather than gone, so it keeps its space in the title bar.
        goView.setVisibility(View.INVISIBLE);
        bgLayout.setBackgroundResource(resId);
    }
    @OnClick({R.id.common_back,R.id.common_robot_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                // Posted before onBackPressed so the string goes out even when the back press ends
                // this activity.
                EventBus.getDefault().post("account_refresh");
                onBackPressed();

                break;
            case R.id.common_robot_chat:
                ToolsUtils.logUmengEvent("zhanghu_zh_kefu");
                startActivity(new Intent(this, RegisterOrLogin.class));
                break;
            default:
                break;
        }
    }
}
