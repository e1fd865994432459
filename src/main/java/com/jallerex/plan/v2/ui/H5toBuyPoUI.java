/*
 * Turns a PO code from the intent into a full group bean and hands over to the group purchase
 * screen. onCreate reads poCode, poName and switchBuy, shows the title and calls fetchPoCode,
 * which shows a progress dialog and posts the cached credentials with the code. On a 200 response
 * the "data.po" object is parsed into myGroupBean and a message is sent to refreshHandler. The
 * handler calls openBuyGroup, which starts BuyGroupUI and finishes this screen. Codes 70001 and
 * 70002 post a "reloading" event instead and leave this screen showing only its title.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class H5toBuyPoUI extends BaseActivity {

    private TextView commonBack;
    private TextView commonTitle;
    private String poCode;
    private String poName;
    /**
     * Passed through unchanged to BuyGroupUI; it is 2 when the intent carries no "switchBuy"
     * extra.
     */
    private int switchBuy;
    /**
     * Written in the response callback before the handler message is sent, so openBuyGroup reads
     * the parsed bean.
     */
    private MyGroupBean myGroupBean;
    ProgressDialog progressDialog;

    /**
     * Runs openBuyGroup on the looper of the thread that created the activity, rather than on
     * whatever thread delivers the network callback. Any exception it throws is caught and only
     * logged.
     */
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                openBuyGroup(switchBuy);
            } catch (Exception e) {
                LogUtils.log("这个不是问题");
            }
        }
    };

    // 获取Po产品的数据
    private void fetchPoCode() {
        ToolsUtils.showProgressDialog(progressDialog, H5toBuyPoUI.this);
        // The endpoint is the cached "port", then "host", then the path, joined by plain
        // concatenation with no separator added.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String postPoUrl = port + host + "/v2/trade/po/getCode";
        // The four Param pairs after the callback carry token, uid, the cached device id under
        // "uuid", and poCode.
        OkHttpClientManager.postAsync(postPoUrl, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                //网络引发异常时返回了
                System.out.println(e);
                // On a network failure only the dialog is dismissed, so the screen stays open with
                // just its title.
                ToolsUtils.dismissProgressDialog(progressDialog);
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    JSONObject r = new JSONObject(response);
                    // getInt throws if "code" is missing or not numeric, and the catch below
                    // swallows that.
                    int code = r.getInt("code");
                    if (200 == code) {
                        // The casts assume "data" and "data.po" are JSON objects. Any other shape
                        // throws into the catch, so no navigation happens.
                        JSONObject data = (JSONObject) r.get("data");

                        JSONObject po = (JSONObject) data.get("po");
                        myGroupBean = gson.fromJson(po.toString(), MyGroupBean.class);
                        Message message = Message.obtain();
                        message.obj = response;
                        refreshHandler.sendMessage(message);

                    } else if (70001 == code || 70002 == code) {
                        // Any code other than 200, 70001 or 70002 does nothing beyond dismissing
                        // the dialog.
                        EventBus.getDefault().post("reloading");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every outcome of the parse, including success, where navigation has
                    // already been queued through the handler.
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }

        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid),
                new OkHttpClientManager.Param("poCode", poCode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5to_buy_po_ui);
        commonBack = (TextView) findViewById(R.id.common_back);
        commonTitle = (TextView) findViewById(R.id.common_title);
        poCode = getIntent().getStringExtra("poCode");
        poName = getIntent().getStringExtra("poName");
        switchBuy = getIntent().getIntExtra("switchBuy", 2);
        // Created before fetchPoCode, which shows this dialog straight away.
        progressDialog = new ProgressDialog(this);
        commonTitle.setText(poName);
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fetchPoCode();
    }

    /**
     * 跳转到组合购买页面并关闭当前页面
     */
    private void openBuyGroup(int switchBuy) {
        // The bean travels as a JSON string under "myGroupBean", next to the switchBuy int.
        Gson gson = new Gson();
        Intent intent = new Intent(this, BuyGroupUI.class);
        Bundle bundle = new Bundle();
        bundle.putString("myGroupBean", gson.toJson(myGroupBean));
        bundle.putInt("switchBuy", switchBuy);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes this interim screen, so going back from BuyGroupUI does not return
        // here.
        finish();
    }

}
