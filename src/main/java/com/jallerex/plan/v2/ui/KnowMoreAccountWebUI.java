/*
 * Shows a web page in a WebView under a title bar, taking the page address and title from the
 * launching intent's extras, and lets page script call back into the app through an object
 * registered as JSBridge. Script callbacks move to the UI thread and either close the screen and
 * post "zero" on the default EventBus, or start a chain of two POSTs: merge_po goes first, and
 * only after it answers code 200 does the screen post "one", finish and then call set_version. The
 * back button walks the WebView history before it leaves the screen, and a progress bar follows
 * page loading.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowMoreAccountWebUI extends AppCompatActivity {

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
    /**
     * Start address from the intent, kept so that the link handler set in onCreate can compare
     * each requested link against it.
     */
    private String url;
    private String name;

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        WebSettings settings = schoolWebWv.getSettings();
        // JavaScript must be on for the page to reach the JSBridge methods at all.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDefaultTextEncodingName("utf-8");

        schoolWebWv.setWebChromeClient(new ProgressChromeClient());
        schoolWebWv.addJavascriptInterface(new Js2Android(), "JSBridge");
        // With no extras nothing is loaded, and the title keeps whatever the layout gave it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            name = extras.getString("name");
            schoolWebWv.loadUrl(url);
            commonTitle.setText(name);
        }
    }

    /**
     * Posts version "2" to set_version along with the saved account, token, uid and device id, and
     * on a 200 reply stores that version on the user bean loaded here. When no user bean is saved,
     * the account goes out as an empty string. Request errors are ignored.
     */
    private void setOlder2Newer() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        final String version = "2";
        UserBean userBean = ToolsUtils.loadUserBean();
        String account = "";
        if (userBean != null) {
            account = userBean.account;
        }
        // The address is the cached port string followed directly by the cached host string and
        // the path, with no separator added between them.
        OkHttpClientManager.postAsync(port + host + "/v2/user/set_version", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // code is read as an Integer, so the reply has to carry it as a JSON number.
                    Integer code = (Integer) jsonObject.get("code");
                    if (200 == code) {
                        userBean.version = version;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("account", account), new OkHttpClientManager.Param("version", version),
                new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid));
    }

    /**
     * Asks the server to merge_po using the cached token, uid and device id. On code 200 it posts
     * "one", finishes the screen and then sends the version update. Any other code shows the
     * reply's msg as a toast when msg is present, and request errors are dropped.
     */
    private void updataOldPo() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        OkHttpClientManager.postAsync(port + host + "/v2/trade/po/merge_po", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Integer code = (Integer) jsonObject.get("code");
                    if (200 == code) {
                        // finish does not end this method, so setOlder2Newer still runs afterwards
                        // and sends its request from this callback.
                        EventBus.getDefault().post("one");
                        finish();
                        setOlder2Newer();
                    } else {
                        if (jsonObject.has("msg")) {
                            ToolsUtils.showToast(jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid));
    }

    /**
     * Moving back through the page history comes first. Only when the WebView has nothing to
     * return to does the activity handle back itself.
     */
    @OnClick(R.id.common_back)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_back) {
            if (schoolWebWv.canGoBack()) {
                schoolWebWv.goBack();
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_more_account_web_ui);
        // bind has to come before initView, which reads the WebView and title fields that bind
        // fills.
        ButterKnife.bind(this);
        initView();
        // This client is set after initView has already called loadUrl. The callback's url
        // parameter shadows the field, so the page's start address is passed in through
        // KnowMoreAccountWebUI.this.url.
        schoolWebWv.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// 重写此方法表明点击本站网页里面的链接还是在当前的webview里跳转，其他站点交给浏览器
                return BaseH5UI.followLink(KnowMoreAccountWebUI.this, view, KnowMoreAccountWebUI.this.url, url);
            }
        });
    }

    /**
     * Mirrors load progress from 0 to 100 on the bar. The bar is hidden only when progress is
     * exactly 100 and is shown for any lower value, so a new load brings it back.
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

    /**
     * Page script calls these methods on a WebView background thread, so each one posts its work
     * to the UI thread through UIUtils.runOnUiThread. The overloads differ only in how the status
     * arrives: none, a number, a string or any object.
     */
    class Js2Android {
        @JavascriptInterface
        public void transfer() {
            // Posts "three" from the UI thread, while finish is called right away on the calling
            // thread rather than inside the runnable.
            UIUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post("three");
                }
            });
            finish();
        }

        @JavascriptInterface
        public void transfer(int status){
            UIUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Status 1 starts the merge request. Every other number, such as 0 or 2,
                    // closes the screen and posts "zero".
                    if(1 == status){
                        updataOldPo();
                    }else {
                        finish();
                        EventBus.getDefault().post("zero");
                    }
                }
            });
        }

        @JavascriptInterface
        public void transfer(String status){
            UIUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null or empty string is treated like "0": close the screen and post
                    // "zero". "1" starts the merge, and any other text, such as "2", does nothing.
                    if(!TextUtils.isEmpty(status)){
                        if(status.equals("0")){
                            finish();
                            EventBus.getDefault().post("zero");
                        }else if(status.equals("1")){
                            updataOldPo();
                        }
                    }else {
                        finish();
                        EventBus.getDefault().post("zero");
                    }
                }
            });
        }

        @JavascriptInterface
        public void transfer(Object status){
            UIUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // null closes the screen like "0". The "0" test compares status.toString(),
                    // while the "1" test calls status.equals("1") on the object itself. A value
                    // that matches neither test does nothing.
                    if(status != null){
                        if(status.toString().equals("0")){
                            finish();
                            EventBus.getDefault().post("zero");
                        }else if(status.equals("1")){
                            updataOldPo();
                        }
                    }else {
                        finish();
                        EventBus.getDefault().post("zero");
                    }
                }
            });
        }
    }
}
