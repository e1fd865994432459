/*
 * Shows one web page inside the title bar, using the url, path and title taken from the launching
 * intent. Leaving the screen, whether through the back button or the closeWindow hook, goes
 * through refreshUserInfo. That method first opens MainActivity when the path is "welcomeUI" and
 * then finishes this activity. The robot chat icon opens RegisterOrLogin.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvonix.lib.applet.modules.webview.FinAppletWebView;
import com.jallerex.plan.R;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;

public class OnlyH5UI extends BaseH5UI {

    @Bind(R.id.common_back)
    TextView backView;

    @Bind(R.id.common_title)
    TextView titleView;

    @Bind(R.id.common_go)
    TextView goView;

    @Bind(R.id.common_robot_chat)
    ImageView robotChatView;

    @Bind(R.id.common_ll_bg)
    LinearLayout llBg;

    @Bind(R.id.school_web_pb)
    ProgressBar progressBar;

    @Bind(R.id.webView)
    FinAppletWebView webView;

    /**
     * These are filled once from the intent in initView, and pagePath later decides how the page
     * is closed.
     */
    private String pageUrl, pagePath, pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_h5_ui);
        ButterKnife.bind(this);
        initView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void initView() {
        // getStringExtra returns null for any extra that was not supplied.
        pageUrl = getIntent().getStringExtra("url");
        pagePath = getIntent().getStringExtra("path");
        pageTitle = getIntent().getStringExtra("title");

        // Loads the page before the title is set, using the url from the intent as given.
        webView.loadUrl(pageUrl);
        titleView.setText(pageTitle);

    }

    /**
     * Closing through this hook behaves exactly like pressing the back button.
     */
    @Override
    public void closeWindow() {
        refreshUserInfo();
    }

    @OnClick({R.id.common_back, R.id.common_robot_chat, R.id.common_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                refreshUserInfo();
                break;
            case R.id.common_robot_chat:
                // Opens RegisterOrLogin on top of this page without finishing it.
                startActivity(new Intent(this, RegisterOrLogin.class));
                break;
            // A click on common_go reaches this handler but has no case, so it lands here and does
            // nothing.
            default:
                break;
        }
    }


    // 关闭当前页；从启动页进入时先打开首页
    private void refreshUserInfo() {
        // Only the exact path "welcomeUI" opens the home page first. A null, empty or other path
        // skips straight to finish.
        if (!TextUtils.isEmpty(pagePath)) {
            if ("welcomeUI".equals(pagePath)) {
                //从启动页跳转过来的  只能跳转到登录后的首页
                Intent intent = new Intent(this, MainActivity.class);
                // Passes showWitch=1 and the advert key/value pair to MainActivity.
                intent.putExtra("showWitch", 1);
                intent.putExtra("show_adv_key", "show_adv_value");
                startActivity(intent);
            }
        }
        // Runs in every case, so this page always closes, with or without MainActivity being
        // opened first.
        finish();
    }
}
