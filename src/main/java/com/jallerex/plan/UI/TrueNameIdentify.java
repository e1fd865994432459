/*
 * Runs the real-name and bank-card binding flows and keeps a cached bank resource file current.
 * onCreate binds the views, places BindBankCardFragment or IdentifyFragment in the content frame,
 * and starts a version check. checkBankResources posts the cached version to the server, a newer
 * version goes as a message to resultHandler on the activity's thread, and downloadBankResource
 * fetches and caches the zipped file on a new thread. The getters and setters keep card and
 * identity details on the activity, and each stays null until its setter is called.
 */
package com.jallerex.plan.UI;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.fragment.BindBankCardFragment;
import com.jallerex.plan.fragment.IdentifyFragment;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.utils.ZipUtils;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证界面
 */
public class TrueNameIdentify extends BaseActivity {

    // 银行卡更新handler
    private final static int MSG_BANK_UPDATE = 1;

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.act_identify_content)
    FrameLayout mFLContent;
    private String idNumber;
    private String cardNumber;

    private String phone;
    private String branchName;
    private String realName;
    private String bankCode;
    /**
     * The extras Bundle is only stored and returned here; this class never reads it itself.
     */
    private Bundle extras;

    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_BANK_UPDATE) {
                // The list holds the download URL at index 0 and the new version at index 1, in
                // the order checkBankResources adds them.
                List<String> data = (List<String>) msg.obj;
                String url = data.get(0);
                String version = data.get(1);
                downloadBankResource(url, version);
            }
        }
    };

    /**
     * 检查是否需要更新银行卡资源
     */
    private void checkBankResources() {
        // 当前银行卡资源版本号
        final String bankResVersion = CacheUtils.getString(UIUtils.getAppContext(), "bank_res_version", "0");

        // 通信参数
        final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        final String host = CacheUtils.getString(UIUtils.getAppContext(), "host");

        final String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        final String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        final String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        // url
        String url = port + host + "/public/resource";
        // Sends token, uid, device id, resource name and current version as parameters. onError
        // does nothing, so a failed check changes nothing until the next onCreate.
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = (Integer) json.get("code");
                    // Both conditions must hold; any other code, or a reply without data, ends the
                    // check without sending a message.
                    if (200 == code && json.has("data")) {

                        JSONObject data = (JSONObject) json.get("data");
                        String url = data.getString("url");
                        // Versions are compared as integers. The cached default "0" against a
                        // server "3" gives 0 < 3, so an update message is sent; an equal or lower
                        // server version sends nothing.
                        String version = data.getString("version");

                        // 当前银行卡资源版本较低，要更新
                        if (Integer.parseInt(bankResVersion) < Integer.parseInt(version)) {
                            // 消息对象
                            Message msg = Message.obtain();
                            msg.what = MSG_BANK_UPDATE;

                            // data
                            List<String> urlAndVersion = new ArrayList<String>();
                            urlAndVersion.add(url);
                            urlAndVersion.add(version);

                            msg.obj = urlAndVersion;

                            // send to looper
                            resultHandler.sendMessage(msg);
                        }

                    }

                } catch (JSONException e) {
                    // A malformed reply is only printed, and no update follows.
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("uuid", deviceId), new OkHttpClientManager.Param("resourceName", "banks.json.zip"),
                new OkHttpClientManager.Param("version", bankResVersion));
    }


    /**
     * 下载银行卡资源文件
     */
    private void downloadBankResource(final String url, final String version) {
        // Runs on its own thread because Android rejects blocking network calls on the main
        // thread. Nothing is reported back to the UI when it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL realUrl = new URL(url);
                    conn = (HttpURLConnection) realUrl.openConnection();
                    // The 5000 ms limit covers connecting only; no read timeout is set here.
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    int responseCode = conn.getResponseCode();
                    // Only a 200 reply is read. Any other status caches nothing and keeps the old
                    // version, so the next check tries again.
                    if (responseCode == 200) {
                        InputStream tmpIn = conn.getInputStream();
                        try {
                            // The content is cached before the version is saved, so if reading
                            // throws, the version stays old and a later check downloads the file
                            // again.
                            String resContent = ZipUtils.readZipText(tmpIn);
                            // 缓存--bank_res_json
                            CacheUtils.putString(UIUtils.getAppContext(), "bank_res_json", resContent);
                            // 保存版本号
                            CacheUtils.putString(UIUtils.getAppContext(), "bank_res_version", version);
                        } finally {
                            tmpIn.close();
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        // Disconnect runs on every path once a connection exists, including after
                        // any of the caught exceptions.
                        conn.disconnect();
                    }
                }

            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_name_identify);
        ButterKnife.bind(this);
        initView();
        // 检查是否需要更新银行卡资源
        checkBankResources();
    }

    private void initView() {
        commonTitle.setText("实名认证");
        Intent intent = getIntent();
        // With no intent, neither fragment is added and the content frame stays empty.
        if (intent != null) {
            // 绑定银行卡
            if (intent.getFlags()==1) {
                // Flags of exactly 1 select bank-card binding; any other value, such as 0, shows
                // the identity form.
                getSupportFragmentManager().beginTransaction().replace(R.id.act_identify_content, new BindBankCardFragment()).commit();
                // 实名认证
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.act_identify_content, new IdentifyFragment()).commit();
            }
        }
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getRealName() {
        return realName;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        if (view == commonBack) {
            onBackPressed();
        }
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
