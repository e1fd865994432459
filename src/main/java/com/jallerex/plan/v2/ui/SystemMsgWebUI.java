/*
 * Loads a web page chosen by the caller. The intent's "url" extra is loaded into the WebView, and
 * the "name" extra becomes the header title. A chrome client drives the progress bar until the
 * load reports completion.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;

public class SystemMsgWebUI extends BaseActivity {
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.school_web_pb)
    ProgressBar schoolWebPb;
    @Bind(R.id.school_web_wv)
    WebView schoolWebWv;

    private String url;
    private String title;
    private int contentType;

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {

        // The settings are applied before loadUrl, so the first page already runs with JavaScript,
        // zoom and UTF-8 as the default decoding.
        WebSettings settings = schoolWebWv.getSettings();
        // 可以执行js脚本
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDefaultTextEncodingName("utf-8");
        schoolWebWv.setWebChromeClient(new ProgressChromeClient());
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras nothing is loaded and the title stays as the layout defines it.
        if (extras != null) {
            url = extras.getString("url");
            title = extras.getString("name");
            contentType = extras.getInt("type");
            schoolWebWv.loadUrl(url);
            commonTitle.setText(title);
        }
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                // finish closes the activity directly, so pages visited inside the WebView are not
                // stepped back through first.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_web_ui);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Shows page-load progress (0 to 100) on the progress bar and hides the bar once a load
     * reports 100. Nothing in this class makes the bar visible again for later loads.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            schoolWebPb.setProgress(progress);
            if (progress == 100) {
                schoolWebPb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, progress);
        }
    }
}
