/*
 * Shows why a fund or portfolio purchase failed and offers retry, a customer-service call, or
 * giving up. onCreate inflates the layout and binds views through the generated binder. initView
 * then reads the intent extras, parses the result JSON into a BuyGroupResultBean and fills the
 * title and reason. The buttons route through one onClick keyed on view id. A separate path,
 * routeByType, can resubmit the purchase through buyFund using connection and session values read
 * from CacheUtils.
 */
package com.jallerex.plan.UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.bean.BuyGroupResultBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.MainActivity;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买\定投失败
 */
public class BuyErrorUI extends AppCompatActivity {


    @Bind(R.id.frg_buy_fail_tv_title)
    TextView tvTitle;
    @Bind(R.id.frg_buy_fail_tv_reason)
    TextView tvReason;
    @Bind(R.id.frg_buy_fail_btn_try)
    Button btnTry;
    @Bind(R.id.frg_buy_fail_btn_call)
    Button btnCall;
    @Bind(R.id.frg_buy_fail_tv_give_up)
    TextView tvGiveUp;
    private String dataJson;
    private String fundName;
    private BuyGroupResultBean buyResult;
    private String fundCode;
    private int type;//1:购买组合,2:定投组合,
    private double tradeAmount;//交易金额

    private void routeByType() {
        // 购买

        switch (type) {
            case 1:
                buyFund();
                break;
            default:
                handleOtherType();
                break;
        }
    }

    private void buyFund() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String bandMsg = CacheUtils.getString(UIUtils.getAppContext(), "band_msg");
        // band_msg is colon-separated and the card id is its fourth field; a value with fewer than
        // four fields throws ArrayIndexOutOfBoundsException here.
        String[] temp = bandMsg.split(":");
        //用户选择的银行卡id
        String paymentMethodId = temp[3];
        // TextUtils.isEmpty treats null as empty, so a missing uid is sent as an empty string
        // rather than null.
        uid = TextUtils.isEmpty(uid) ? "" : uid;
        OkHttpClientManager.postAsync(port + host + "/pl/trade/buy_fund", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onSuccess(String json) {
                //购买组合返回的json数据
                try {
                    JSONObject jo = new JSONObject(json);
                    // code is read with a direct cast, so the response must hold it as an integer.
                    // data is cast before the code check, so a non-object data throws even on
                    // error codes.
                    int code = (int) jo.get("code");
                    JSONObject data = (JSONObject) jo.get("data");
                    if (200 == code) {
                        //解析具体的json数据为对象
                        BuyGroupResultBean buyGroupResultBean = new Gson().fromJson(data.toString(), BuyGroupResultBean.class);
                        String resultMsg = buyGroupResultBean.resultMsg;
                        TextUtils.isEmpty(resultMsg);
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("buy", "022"),
                new OkHttpClientManager.Param("paymentMethodId", paymentMethodId), new OkHttpClientManager.Param("walletId", ""),
                new OkHttpClientManager.Param("fundCode", this.fundCode), new OkHttpClientManager.Param("tradeAmount", String.valueOf(this.tradeAmount)));

    }

    private void handleOtherType() {

    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Values are read with casts from Bundle.get; an absent type extra unboxes null and
            // throws NullPointerException.
            dataJson = (String) bundle.get("data");
            fundName = (String) bundle.get("fundName");
            type = (int) bundle.get("type");
            buyResult = new Gson().fromJson(dataJson, BuyGroupResultBean.class);
            // Fund fields fall back to the portfolio ones when empty, so a result with an empty
            // fundCode and poCode P01 shows its poName followed by (P01). The fundName extra read
            // above is always overwritten.
            fundCode = TextUtils.isEmpty(buyResult.fundCode) ? buyResult.poCode : buyResult.fundCode;
            fundName = TextUtils.isEmpty(buyResult.fundName) ? buyResult.poName : buyResult.fundName;
            tradeAmount = buyResult.tradeAmount;
            tvTitle.setText(fundName + "(" + fundCode + ")");
            tvReason.setText(buyResult.resultMsg);
        }
    }

    @OnClick({R.id.frg_buy_fail_btn_try, R.id.frg_buy_fail_btn_call, R.id.frg_buy_fail_tv_give_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_buy_fail_btn_try:
                //关闭当前页面，返回上一页重试
                finish();
                break;
            case R.id.frg_buy_fail_btn_call:
                //拨打客服电话
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse(UIUtils.getString(R.string.kefu_phone_num));
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.frg_buy_fail_tv_give_up:
                //放弃扣款，跳到首页
                startActivity(new Intent(BuyErrorUI.this, MainActivity.class));
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_error_ui);

        // Must follow setContentView because the binder finds views in the inflated layout, and
        // must precede initView, which writes to the bound text views.
        ButterKnife.bind(this);
        initView();


    }
}
