/*
 * Shows a web page inside the app with a title bar, a back button, a share button and a load
 * progress bar. onCreate reads the "url", "imgUrl" and optional "title" extras and sets up the
 * bar, then initView configures the WebView, loads the url and installs clients that record the
 * page title and keep the progress bar in step. Back presses, from the button or the hardware key,
 * first step back through the WebView's history and close the activity only when there is none
 * left. The share button passes the url, the recorded title and the image url on to WxShareUI.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.widget.LollipopFixedWebView;

public class CommonH5UI extends BaseH5UI {

    @Bind(R.id.common_back)
    TextView backButton;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goButton;
    @Bind(R.id.common_robot_chat)
    ImageView robotChatIcon;
    @Bind(R.id.common_ll_bg)
    LinearLayout llBackground;
    @Bind(R.id.school_web_pb)
    ProgressBar webProgressBar;
    @Bind(R.id.webView)
    LollipopFixedWebView webView;
    /**
     * Address from the "url" extra; it is also passed to followLink as the starting page and to
     * the share screen.
     */
    private String url;
    /**
     * Stays null until the first page finishes loading, so a share before that sends no title.
     */
    private String pageTitle;
    private String imageUrl;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void initView() {
        WebSettings settings = webView.getSettings();
        // Mixed-content mode exists only from Lollipop on; older versions skip this setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//加载https
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //加载https与http混合访问
        }
        settings.setJavaScriptEnabled(true);//允许JS执行
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()，默认为false
        settings.setDefaultTextEncodingName("utf-8");//设置字符编码
        String userAgent = settings.getUserAgentString();
        settings.setUserAgentString(userAgent + ":plan_android");//设置浏览器代理
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts can reach this activity's JavaScript-interface methods through a global
        // object named android.
        webView.addJavascriptInterface(this, "android");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {//数据下载完毕
                super.onPageFinished(view, url);
                pageTitle = view.getTitle();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link itself; the decision is
                // left to followLink from BaseH5UI, given the page this screen was opened with and
                // the link being followed.
                return followLink(CommonH5UI.this, view, CommonH5UI.this.url, url);
            }
        });
        webView.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    public void closeWindow() {
        finish();
    }

    @OnClick({R.id.common_back, R.id.common_go})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.common_back:
                //返回上一级H5
                if (webView.canGoBack()) {
                    webView.goBack();
                } else finish();
                break;
            case R.id.common_go:
                ToolsUtils.logUmengEvent("fx_textshare");
                intent = new Intent(this, WxShareUI.class);
                intent.putExtra("url", url);
                intent.putExtra("shareTitle", pageTitle);
                intent.putExtra("imgUrl", imageUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_h5_ui);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        titleView.setText(TextUtils.isEmpty(title) ? "小蓝学院" : title);
        // The share button shows only when no title extra was given; with a title it keeps its
        // space but is hidden. Example: DiscoverSearchUI opens this screen without a title, so it
        // gets the default title and a share button.
        goButton.setVisibility(TextUtils.isEmpty(title) ? View.VISIBLE : View.INVISIBLE);
        goButton.setText("");
        Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.v2_share_article);
        // Compound drawables need their bounds set by hand, here a 25dp square.
        drawable.setBounds(0, 0, UIUtils.dp2px(25), UIUtils.dp2px(25));
        goButton.setCompoundDrawables(drawable, null, null, null);
        url = getIntent().getStringExtra("url");
        imageUrl = getIntent().getStringExtra("imgUrl");
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            //返回上一级H5
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //表示进度在0-100之间
            webProgressBar.setProgress(newProgress);
            // Progress runs from 0 to 100; the bar hides once a load reaches 100 and shows again
            // when a new load reports less.
            if (newProgress == 100) webProgressBar.setVisibility(View.GONE);
            else webProgressBar.setVisibility(View.VISIBLE);
            super.onProgressChanged(view, newProgress);
        }
    }
}
