/*
 * Shows a wallet account screen with a green tinted status bar and title bar. It keeps an optional
 * WalletAccountBean from the intent, exposed through getWalletAccountBean. It asks AppAdvUtils for
 * a marquee and a popup advert keyed "wallet_page", and places a HuoQiAccountFragment in the
 * container. onCreate runs the steps in a fixed order: layout, binding, tint, initView, then the
 * fragment. Back posts "account_refresh" before leaving; the robot-chat view logs an analytics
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
import com.jallerex.plan.v2.bean.WalletAccountBean;
import com.jallerex.plan.v2.fragment.HuoQiAccountFragment;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;
import com.jallerex.plan.v2.widget.UPMarqueeView;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.greenrobot.event.EventBus;

public class HuoQiAccountUI extends BaseActivity {
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_huoqi_licai_container)
    FrameLayout actHuoqiLicaiContainer;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    @Bind(R.id.marquee_view)
    UPMarqueeView marqueeView;
    private WalletAccountBean walletAccountBean;
    private SystemBarTintManager statusBarTintManager;

    private void initView() {
        // The title is the wallet name from ToolsUtils with a fixed suffix, and applyTitleBar
        // hides commonGo.
        applyTitleBar(ToolsUtils.getWalletName() + "理财账户", R.color.green_color);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // bundle.get returns null for an absent key, leaving walletAccountBean null; the cast
            // fails only if another type was stored there.
            walletAccountBean = (WalletAccountBean) bundle.get("walletAccountBean");
            setWalletAccountBean(walletAccountBean);
        }
        AppAdvUtils.getInstance().showMarqueeAndShift(HuoQiAccountUI.this, marqueeView, actHuoqiLicaiContainer,
                "wallet_page");
        AppAdvUtils.getInstance().showPopUpAdvert(this, "wallet_page");
    }

    public WalletAccountBean getWalletAccountBean() {
        return walletAccountBean;
    }

    /**
     * The API guard keeps the translucent window flags and the tint manager, which need KitKat,
     * off older devices.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void applyStatusBarTint() {
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            statusBarTintManager = new SystemBarTintManager(this);
            statusBarTintManager.setStatusBarTintColor(getResources().getColor(R.color.green_color));
            statusBarTintManager.setStatusBarTintEnabled(true);
        }
    }

    /**
     * color is a resource id applied as the title bar background, for example R.color.green_color.
     */
    public void applyTitleBar(String title, int color) {
        commonTitle.setText(title);
        commonGo.setVisibility(View.INVISIBLE);
        commonLlBg.setBackgroundResource(color);
    }

    @OnClick({R.id.common_robot_chat, R.id.common_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                // The event is posted before onBackPressed, so subscribers hear of it as this
                // screen closes.
                EventBus.getDefault().post("account_refresh");
                onBackPressed();
                break;
            case R.id.common_robot_chat:
                ToolsUtils.logUmengEvent("zhanghu_hqb_kefu");
                startActivity(new Intent(HuoQiAccountUI.this, RegisterOrLogin.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_qi_account_ui);
        ButterKnife.bind(this);
        // The tint is applied after binding and before initView, while the window is still being
        // set up during creation.
        applyStatusBarTint();
        initView();
        // replace clears whatever the container held, including a fragment restored after
        // recreation, so a single HuoQiAccountFragment is shown.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.act_huoqi_licai_container, new HuoQiAccountFragment()).commit();
    }

    public void setWalletAccountBean(WalletAccountBean walletAccountBean) {
        this.walletAccountBean = walletAccountBean;
    }
}
