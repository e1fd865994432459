/*
 * Hosts a web page whose start address comes from the intent's "url" extra and bridges it to
 * native screens. initView configures the WebView, registers this activity as the JavaScript
 * object "android", loads the page and installs clients that drive the progress bar and route
 * links. Page scripts call back through the annotated methods. onload sets the title and, for a
 * same-origin page, hands cached session values to the page's connect function. h5ToAndroidAct,
 * exchange and checkMore open native activities. The url field is the shared reference that
 * isSameOrigin compares against.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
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

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.CommonShareBean;
import com.jallerex.plan.v2.bean.H5Bean;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.net.URLEncoder;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONObject;

public class JiFenH5UI extends Activity {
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
    @Bind(R.id.school_web_pb)
    ProgressBar schoolWebPb;

    /**
     * Start address from the intent and the reference origin for isSameOrigin. If the extra is
     * missing it is null or empty, and then no address counts as same-origin.
     */
    private String url;
    //沉浸式状态栏
    private SystemBarTintManager tintManager;

    /**
     * Mirrors load progress on the bar. The bar is visible from 0 to 99, hidden once the page
     * reports 100, and shown again when a new load restarts the count.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            schoolWebPb.setProgress(newProgress);
            if (newProgress == 100) {
                schoolWebPb.setVisibility(View.GONE);
            } else {
                schoolWebPb.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void initView() {
        url = getIntent().getStringExtra("url");
        WebSettings settings = webView.getSettings();

        // The check is strictly greater than LOLLIPOP, so the compatibility mode is set from API
        // 22 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 用于设置支持js
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置js回调接口，
        //第一参数：回调接口的对象
        //第二参数：JS中使用的接口名
        webView.addJavascriptInterface(this, "android");
        // 加载网页
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if ((url.startsWith("http") || url.startsWith("https")) && isSameOrigin(url)) {
                    return false;
                } else {
                    // 其他站点的网页和非网页链接交给系统处理
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // If no app can handle the address, the exception is only printed and the
                        // load is still cancelled by returning true, so the tap does nothing.
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWindow() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.title_orange));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    /**
     * 把H5传来的参数放入intent
     */
    private void setMyData(Intent intent, H5Bean h5Bean) {
        if (h5Bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(h5Bean.getFundCode())) {
            intent.putExtra("fundCode", h5Bean.getFundCode());
        }
        if (!TextUtils.isEmpty(h5Bean.getFundName())) {
            intent.putExtra("fundName", h5Bean.getFundName());
        }
        if (!TextUtils.isEmpty(h5Bean.getPoCode())) {
            intent.putExtra("poCode", h5Bean.getPoCode());
        }
        if (!TextUtils.isEmpty(h5Bean.getPoName())) {
            intent.putExtra("poName", h5Bean.getPoName());
        }
        if (!TextUtils.isEmpty(h5Bean.getSwitchBuy())) {
            intent.putExtra("switchBuy", Integer.parseInt(h5Bean.getSwitchBuy()));
        }
        if (!TextUtils.isEmpty(h5Bean.getOrderId())) {
            intent.putExtra("orderId", h5Bean.getOrderId());
        }
    }


    /**
     * 可供超链接调用的兑换接口
     */
    @JavascriptInterface
    public void exchange() {
        // Opens the points screen and closes this page, so back skips past it.
        Intent intent = new Intent(JiFenH5UI.this, MyIntegralUI.class);
        startActivity(intent);
        finish();
    }

    /**
     * 查看邀请记录
     *
     */
    @JavascriptInterface
    public void checkMore() {
        startActivity(new Intent(JiFenH5UI.this, InvestListUI.class));
    }

    /**
     * H5调用客户端的方法
     */
    @JavascriptInterface
    public void h5ToAndroidAct(String data) {
        //在子线程调用的方法中不能涉及到UI操作
        try {
            // Bad JSON, a missing className, an unknown class or an unparsable switchBuy all throw
            // inside this try. The exception is only printed, and the page gets no signal that
            // nothing opened.
            Gson gson = new Gson();
            H5Bean h5Bean = gson.fromJson(data, H5Bean.class);
            Class<?> cla;
            Intent intent;
            // className names an activity. Three names resolve under com.jallerex.plan.UI and all
            // others under com.jallerex.plan.v2.ui. For example, "BuyGroupUI" opens
            // com.jallerex.plan.UI.BuyGroupUI, while "InvestListUI" opens
            // com.jallerex.plan.v2.ui.InvestListUI.
            String className = h5Bean.getClassName();
            String fullClassName = "com.jallerex.plan.v2.ui.%s";
            if (className.equals("CurrentBaoPayUI") || className.equals("FundMarkFundMessage")
                    || className.equals("BuyGroupUI")){
                fullClassName = "com.jallerex.plan.UI.%s";
            }
            cla = Class.forName(String.format(fullClassName,className));
            intent = new Intent(JiFenH5UI.this, cla);
            setMyData(intent, h5Bean);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.common_back)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }

    @JavascriptInterface
    public void onload(final String title) {
        //在子线程调用的方法中不能涉及到UI操作
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because both the title view and the WebView must be
                // touched there.
                commonTitle.setText(title);
                // Session values are sent only when the page currently shown shares the start
                // url's origin; otherwise only the title changes.
                if (!isSameOrigin(webView.getUrl())) {
                    return;
                }
                JSONObject json = new JSONObject();
                String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
                String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
                String telephone = CacheUtils.getString(UIUtils.getAppContext(), "telphone");
                String javaScriptJson = "";
                try {
                    String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
                    String escapeJava = StringEscapeUtils.escapeJava(token);
                    json.put("token", escapeJava);
                    json.put("uid", uid);
                    json.put("uuid", device_id);
                    json.put("phone", telephone);
                    // URL-encoding leaves no quote characters, so the JSON can sit inside the
                    // single-quoted argument below. If any step throws, an empty string is passed
                    // instead.
                    javaScriptJson = URLEncoder.encode(new String(json.toString().getBytes("ISO-8859-1"), "UTF-8"), "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The page must define connect and decode its argument itself.
                webView.loadUrl("javascript:connect('" + javaScriptJson + "')");
            }
        });
    }

    /**
     * True only when both addresses are non-empty, the hosts match ignoring case, the schemes
     * match exactly and the ports are equal, with -1 standing for no explicit port. An address
     * with no host, such as a javascript: address, never matches.
     */
    private boolean isSameOrigin(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri start = Uri.parse(url);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(start.getHost())
                && TextUtils.equals(page.getScheme(), start.getScheme())
                && page.getPort() == start.getPort();
    }

    /**
     * @param data 调用此方法并且传入分享要展示的数据（json字符串）
     */
    @JavascriptInterface
    public void share(final String data) {
        //在子线程调用的方法中不能涉及到UI操作
        UIUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Gson gson = new Gson();
                    CommonShareBean commonShareBean = gson.fromJson(data, CommonShareBean.class);
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                } catch (Exception e) {
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_h5_ui);
        ButterKnife.bind(this);

        //修改标题布局背景色
        commonLlBg.setBackgroundColor(UIUtils.getResources().getColor(R.color.title_orange));
        // Hiding the header row lets the page appear without the native title bar.
        commonLlBg.setVisibility(View.GONE);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 清除cookie和缓存
        CookieSyncManager.createInstance(UIUtils.getAppContext());
        // removeAllCookie clears the app-wide WebView cookie store, not only this page's cookies,
        // and sync flushes the removal. Detaching the clients and turning JavaScript off stops
        // further callbacks into the finished activity.
        CookieManager webSessionCookieManager2 = CookieManager.getInstance();
        webSessionCookieManager2.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history. Only when there is no history left does it
        // finish, and the key still goes on to the default handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // 网页能后退时先后退，否则关闭界面
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
