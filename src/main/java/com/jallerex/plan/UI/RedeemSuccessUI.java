/*
 * Activity that confirms a fund redemption. initView reads the fund name, fund code and a JSON
 * result from intent extras and parses the JSON with Gson into a RedeemResultBean. It then fills
 * in the fund title, redeemed share count, order id and expected confirmation date. The confirm
 * button opens MainActivity and closes this screen.
 */
package com.jallerex.plan.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.RedeemResultBean;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.MainActivity;

/**
 * @function : 赎回成功
 */

public class RedeemSuccessUI extends BaseActivity {

    @Bind(R.id.frg_redeem_success_tv_title_type)
    TextView titleType;
    @Bind(R.id.frg_redeem_success_tv_title)
    TextView title;
    @Bind(R.id.frg_redeem_success_tv_money)
    TextView money;
    @Bind(R.id.frg_redeem_success_tv_order_type)
    TextView orderType;
    @Bind(R.id.frg_redeem_success_tv_orderid)
    TextView orderId;
    @Bind(R.id.frg_redeem_success_tv_time)
    TextView time;
    @Bind(R.id.frg_redeem_success_tv_type_reason)
    TextView typeReason;
    @Bind(R.id.frg_redeem_success_btn_confirm)
    Button confirmButton;
    /**
     * Raw JSON from the data extra; redeemResult is parsed from it once, in initView.
     */
    private String resultJson;
    private String fundName;
    private String fundCode;
    private double tradeShare;
    private RedeemResultBean redeemResult;

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Extras are read with get and cast, so a non-String value under any of these keys
            // throws ClassCastException.
            resultJson = (String) bundle.get("data");
            fundName = (String) bundle.get("fundName");
            fundCode = (String) bundle.get("fundCode");

            Gson gson = new Gson();
            //获取数据
            redeemResult = gson.fromJson(resultJson, RedeemResultBean.class);
            tradeShare = redeemResult.tradeShare;

            title.setText(fundName + "(" + fundCode + ")");
            // The share amount is formatted by UIUtils.format2Decimals and followed by the unit 份
            // (shares).
            money.setText(UIUtils.format2Decimals(tradeShare) + "份");
            orderId.setText(redeemResult.orderId);
            // Wraps the expected confirmation date as 预计<date>订单确认, meaning "order expected to be
            // confirmed on <date>".
            time.setText("预计" + redeemResult.orderExpectedConfirmDate + "订单确认");
        }
    }

    @OnClick({R.id.frg_redeem_success_btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_redeem_success_btn_confirm:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, and bind must run before initView, which
        // writes to the bound views.
        setContentView(R.layout.activity_redeem_success_ui);
        ButterKnife.bind(this);
        initView();
    }

}
