/*
 * Shows a PDF through a bundled asset page in a WebView. The intent supplies the PDF URL and a
 * title. onCreate sets the title and lets the back view finish the screen. initView must run
 * before loadPage, because it switches on JavaScript and file-URL access on the same WebView the
 * page is then loaded into.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class H5WithPDF extends AppCompatActivity {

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
    @Bind(R.id.webView)
    WebView webView;
    /**
     * Only absolute URLs with an http or https scheme pass, compared without regard to case. A
     * null extra, a relative path or any other scheme returns early and leaves the WebView blank.
     * An accepted URL is appended after "?" as the query string of the asset page.
     */
    private void loadPage(String pdfURL) {
        String scheme = pdfURL == null ? null : Uri.parse(pdfURL).getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return;
        }

        webView.loadUrl("file:///android_asset/index.html?" + pdfURL);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // Looks up by id the same WebView that ButterKnife bound in onCreate.
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setAllowUniversalAccessFromFileURLs(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_with_pdf);
        // Binding must follow setContentView so the ids resolve. It must also precede initView and
        // the title update, which both use the bound fields.
        ButterKnife.bind(this);
        initView();
        final String pdfUrl = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("name");
        // A missing "name" extra gives null, which setText shows as empty text.
        commonTitle.setText(name);
        loadPage(pdfUrl);
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
