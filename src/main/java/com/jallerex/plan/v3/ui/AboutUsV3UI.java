/*
 * Shows the About Us screen. onCreate inflates the layout, binds views through ButterKnife, then
 * sets the title, and onClick routes each bound row by view id. Guide and intro open OnlyH5UI with
 * a page URL, the website row opens CommonH5UI with a URL and title, and the safety row opens
 * SafetyShieldV3UI. The wechat row runs CopyButtonLibrary on the plan text, then starts another
 * installed app if its launch intent is found.
 */
package com.jallerex.plan.v3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.v2.ui.CommonH5UI;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.jallerex.plan.widget.CopyButtonLibrary;

/**
 * 关于我们
 */

public class AboutUsV3UI extends BaseActivity {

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
    @Bind(R.id.v3_about_us_intro)
    RelativeLayout v3AboutUsIntro;
    @Bind(R.id.v3_about_us_website)
    RelativeLayout v3AboutUsWebsite;
    @Bind(R.id.v3_about_us_wechat)
    RelativeLayout v3AboutUsWechat;
    @Bind(R.id.v3_about_us_safe)
    RelativeLayout v3AboutUsSafe;
    @Bind(R.id.v3_about_us_plan)
    TextView v3AboutUsPlan;


    /**
     * 初始化界面
     */
    private void initView() {
        // commonTitle is non-null only after ButterKnife.bind, so initView must run after bind in
        // onCreate.
        commonTitle.setText("关于云帆");
    }

    /**
     * The ids listed here match the listeners the binder attaches; an id with no case in the
     * switch falls to default and does nothing.
     */
    @OnClick({R.id.common_back, R.id.v3_about_us_guide, R.id.v3_about_us_intro, R.id.v3_about_us_wechat, R.id.v3_about_us_website, R.id.v3_about_us_safe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                //返回
                finish();
                break;
            case R.id.v3_about_us_guide:
                //使用指南
                Intent guide = new Intent(AboutUsV3UI.this, OnlyH5UI.class);
                // The current millis go into the t query parameter ahead of the # fragment, so
                // each open builds a different URL, e.g. base +
                // "?t=<millis>#/version/user/new/guid".
                guide.putExtra("url", String.format("%s?t=%d#/version/user/new/guid", "https://h5.example/assets/projs/appview/v2/index.html", System.currentTimeMillis()));
                startActivity(guide);

                break;
            case R.id.v3_about_us_intro:
                //公司介绍
                Intent intro = new Intent(AboutUsV3UI.this, OnlyH5UI.class);
                intro.putExtra("url", String.format("%s?t=%d#/intro/plan",
                        "https://h5.example/assets/projs/appview/v2/index.html", System.currentTimeMillis()));
                startActivity(intro);
                break;
            case R.id.v3_about_us_website:
                //官网
                Intent website = new Intent(AboutUsV3UI.this, CommonH5UI.class);
                // CommonH5UI gets both url and title extras, while the OnlyH5UI launches pass only
                // url.
                website.putExtra("url", "http://www.site.example");
                website.putExtra("title","云帆定投官网");
                startActivity(website);
                break;
            case R.id.v3_about_us_wechat:
                // CopyButtonLibrary is built with the application context and the plan TextView,
                // and init runs before the launch attempt, so it runs even when the other app is
                // missing.
                CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(), v3AboutUsPlan);
                copyButtonLibrary.init();
                //微信
                Intent wxIntent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                if (wxIntent != null) {
                    // A fresh MAIN/LAUNCHER intent carrying only the component from the launch
                    // intent starts that app's entry activity. FLAG_ACTIVITY_NEW_TASK places it in
                    // its own task.
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_MAIN);
                    it.addCategory(Intent.CATEGORY_LAUNCHER);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.setComponent(wxIntent.getComponent());
                    startActivity(it);
                }
                break;
            case R.id.v3_about_us_safe:
                //安全盾
                Intent safe = new Intent(AboutUsV3UI.this, SafetyShieldV3UI.class);
                startActivity(safe);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_v3_ui);
        // Binding must come after setContentView, because the binder looks up views in the
        // inflated layout.
        ButterKnife.bind(this);

        //初始化界面
        initView();
    }
}
