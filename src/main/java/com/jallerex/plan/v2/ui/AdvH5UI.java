/*
 * Shows a web page whose address comes from the "url" extra. The WebView has JavaScript on,
 * caching off, and this activity exposed to scripts as "android". Links that pass isSameOrigin
 * load in place; all other targets are handed to the system as view intents. ProgressChromeClient
 * drives the progress bar. Both the title-bar back and the system back open MainActivity with
 * fixed extras and close this screen.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

/**
 * 广告展示页
 */
@Deprecated
public class AdvH5UI extends BaseH5UI {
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
    @Bind(R.id.school_web_pb)
    ProgressBar schoolWebProgress;
    @Bind(R.id.webView)
    WebView webView;

    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_h5_ui);
        ButterKnife.bind(this);
        initView();
    }
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void initView() {
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = webView.getSettings();
        //5.0以上开启混合模式加载
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //允许js代码
        webSettings.setJavaScriptEnabled(true);
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.addJavascriptInterface(this, "android");
        // With an empty or missing extra nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The parameter url shadows the field, so AdvH5UI.this.url is the address first
                // loaded. Returning false keeps http and https links that pass isSameOrigin inside
                // this WebView.
                if ((url.startsWith("http") || url.startsWith("https")) && isSameOrigin(AdvH5UI.this.url, url)) {
                    return false;
                }
                // Otherwise allow the OS to handle things like tel, mailto, etc.
                try {
                    // Everything else, such as "tel:123" or an http link that isSameOrigin
                    // rejects, becomes an ACTION_VIEW intent. If no app handles it, the exception
                    // is printed. True is returned either way, so the WebView never loads it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }


        });
        webView.setWebChromeClient(new ProgressChromeClient());
    }


    @Override
    public void closeWindow() {

    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never just pops this activity. Instead it opens
        // MainActivity with showWitch=1 and the show_adv_key extra, then finishes. The title-bar
        // back in onClick repeats these steps.
        Intent intent = new Intent(AdvH5UI.this, MainActivity.class);
        intent.putExtra("showWitch", 1);
        intent.putExtra("show_adv_key", "show_adv_value");
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                Intent intent = new Intent(AdvH5UI.this, MainActivity.class);
                intent.putExtra("showWitch", 1);
                intent.putExtra("show_adv_key", "show_adv_value");
                startActivity(intent);
                finish();
                break;
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100. For example, 40 shows the bar at 40, and 100 hides
            // it until a later load reports a lower value.
            schoolWebProgress.setProgress(newProgress);
            if (newProgress == 100) {
                schoolWebProgress.setVisibility(View.GONE);
            } else {
                schoolWebProgress.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
