/*
 * Activity that shows an article or an agreement page in a WebView. onCreate inflates and binds
 * the views, then initView configures the WebView, loads the url extra and sets up the title bar.
 * With no treaty extra it shows the article title and a share icon on the go button; otherwise it
 * shows the agreement's name. ProgressChromeClient drives the progress bar from page-load
 * progress, and onPause reloads the page.
 */
package com.jallerex.plan.UI;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

/**
 * @function : 理财课堂文章详情
 */
public class SchoolWebUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView backButton;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goButton;
    @Bind(R.id.school_web_wv)
    WebView webView;
    @Bind(R.id.school_web_pb)
    ProgressBar progressBar;
    /**
     * All six are read from intent extras in initView and stay null when no extras were passed.
     * Whether treaty is empty decides between article and agreement mode.
     */
    private String url;
    private String title;
    private String content;
    private String imageUrl;
    private String treaty;
    private String name;

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        WebSettings webSettings = webView.getSettings();
        // Mixed-content mode is set only above Lollipop (API 22 and up), so on those devices http
        // resources load inside https pages.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);

        webView.setWebChromeClient(new ProgressChromeClient());

        // Loading the link into the same view and returning true keeps navigation inside this
        // WebView instead of handing the URL to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
                view.loadUrl(webUrl);
                return true;
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            content = bundle.getString("content");
            imageUrl = bundle.getString("image");
            treaty = bundle.getString("treaty");
            name = bundle.getString("name");

            webView.loadUrl(url);
        }

        // Article mode: with no treaty extra, the title falls back to 理财文章 ("finance article")
        // when empty, and the go button becomes an icon-only button.
        if (TextUtils.isEmpty(treaty)) {
            titleView.setText(TextUtils.isEmpty(title) ? "理财文章" : title);
            goButton.setVisibility(View.VISIBLE);
            goButton.setText("");
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to a 25
            // dp square first; otherwise the icon keeps empty bounds and does not show.
            Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.v2_share_article);
            drawable.setBounds(0, 0, UIUtils.dp2px(25), UIUtils.dp2px(25));
            goButton.setCompoundDrawables(drawable, null, null, null);
        } else {
            if (!TextUtils.isEmpty(name)) {
                titleView.setText(name);
            } else {
                // A treaty value of "treaty" gives 基金交易服务协议 ("fund trading service agreement").
                // Any other non-empty value, such as "register", gives 用户注册服务协议 ("user
                // registration agreement").
                titleView.setText(treaty.equals("treaty") ? "基金交易服务协议" : "用户注册服务协议");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.common_back, R.id.common_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_go:
                // Tapping go logs the analytics event xuetang_wenzhang_fenxiang.
                ToolsUtils.logUmengEvent("xuetang_wenzhang_fenxiang");
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout and ButterKnife.bind must come before initView, which uses webView, titleView
        // and goButton.
        setContentView(R.layout.activity_school_web_ui);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reloads the current page each time the activity pauses, before passing the pause on to the
     * superclass.
     */
    @Override
    public void onPause() {
        webView.reload();
        super.onPause();
    }

    /**
     * Being an inner class, it reads the activity's bound progressBar, so it may only be attached
     * after ButterKnife.bind has set that field, as initView does.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);//输入进度给progressBar
            // The bar hides when loading reaches 100 and reappears for any lower value, for
            // example 40 during a new load.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
