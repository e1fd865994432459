/*
 * Shows the confirmation after a fund purchase or a new regular-investment plan. onCreate binds
 * the views. initView then parses the result JSON from the extras into a BuyGroupResultBean and
 * fills the title, amount, order id and date according to the type extra. Confirm opens the home
 * screen, posts reloading on EventBus and closes this one.
 */
package com.jallerex.plan.UI;

import android.content.Intent;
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
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.MainActivity;

import de.greenrobot.event.EventBus;

public class BuySuccessUI extends AppCompatActivity {


    @Bind(R.id.frg_buy_success_tv_title)
    TextView tvTitle;
    @Bind(R.id.frg_buy_success_tv_money)
    TextView tvMoney;
    @Bind(R.id.frg_buy_success_tv_orderid)
    TextView tvOrderId;
    @Bind(R.id.frg_buy_success_tv_time)
    TextView tvTime;
    @Bind(R.id.frg_buy_success_btn_confirm)
    Button btnConfirm;
    @Bind(R.id.frg_buy_success_tv_title_type)
    TextView tvTitleType;
    @Bind(R.id.frg_buy_success_tv_order_type)
    TextView tvOrderType;
    @Bind(R.id.frg_buy_success_tv_type_reason)
    TextView tvTypeReason;

    private String dataJson;
    private String fundName;
    private int type;
    private BuyGroupResultBean buyResult;
    private String fundCode;
    private double tradeAmount;

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dataJson = (String) bundle.get("data");
            fundName = (String) bundle.get("fundName");
            type = (int) bundle.get("type");
            buyResult = new Gson().fromJson(dataJson, BuyGroupResultBean.class);
            // Fund fields fall back to the portfolio's code and name when empty, the same rule the
            // failure screen uses.
            fundCode = TextUtils.isEmpty(buyResult.fundCode) ? buyResult.poCode : buyResult.fundCode;
            fundName = TextUtils.isEmpty(buyResult.fundName) ? buyResult.poName : buyResult.fundName;
            tradeAmount = buyResult.tradeAmount;
            // Type 2 is a plan: name A with code 001 gives 成功创建A(001)定投计划, while any other type
            // gives 成功购买A(001).
            tvTitle.setText(String.format(type == 2 ? "成功创建%s(%s)定投计划" : "成功购买%s(%s)", fundName, fundCode));
            if (type == 2) {
                // intervalTimeUnit 1 labels the amount per week; every other value, including 0,
                // labels it per month.
                if (buyResult.intervalTimeUnit == 1) {
                    tvMoney.setText("¥" + UIUtils.formatMoney(tradeAmount) + "元/周");
                } else {
                    tvMoney.setText("¥" + UIUtils.formatMoney(tradeAmount) + "元/月");
                }
                // A plan shows the broker order number and a purchase shows orderId. The two
                // labels below are only rewritten here, so a purchase keeps the layout's text.
                tvOrderId.setText(buyResult.brokerOrderNo);
                tvTime.setText("首次定投发生的日期" + buyResult.nextTriggerDate);
                tvTitleType.setText("定投成功");
                tvOrderType.setText("定投计划ID");

            } else {
                tvMoney.setText("¥" + UIUtils.formatMoney(tradeAmount) + "元");
                tvOrderId.setText(buyResult.orderId);
                tvTime.setText("预计" + buyResult.orderExpectedConfirmDate + "订单确认");
            }
        }
    }


    @OnClick({R.id.frg_buy_success_btn_confirm})
    public void onClick(View view) {
        //回到首页
        switch (view.getId()) {
            case R.id.frg_buy_success_btn_confirm:
                startActivity(new Intent(this, MainActivity.class));
                // Posted after starting the home screen, so it reaches whatever subscribers are
                // registered for String events at that moment.
                EventBus.getDefault().post("reloading");
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_success_ui);
        ButterKnife.bind(this);
        initView();

    }
}
