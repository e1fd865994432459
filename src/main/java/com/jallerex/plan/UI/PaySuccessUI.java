/*
 * Shows the receipt after a successful trade. It parses the JSON in the "data" extra into a
 * BuyGroupResultBean and fills in the amount, order id and expected confirmation date. A "type" of
 * 2 switches to the withdrawal texts. onCreate binds the views before initView writes to them, and
 * confirming returns to MainActivity and closes this screen.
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
import com.jallerex.plan.bean.BuyGroupResultBean;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.MainActivity;

public class PaySuccessUI extends BaseActivity {

    @Bind(R.id.frg_pay_success_tv_title_type)
    TextView titleTypeTv;
    @Bind(R.id.frg_pay_success_tv_pulan_band)
    TextView pulanBandTv;
    @Bind(R.id.frg_pay_success_tv_payorget_money)
    TextView payOrGetMoneyTv;
    @Bind(R.id.frg_pay_success_tv_money)
    TextView moneyTv;
    @Bind(R.id.frg_pay_success_tv_order_type)
    TextView orderTypeTv;
    @Bind(R.id.frg_pay_success_tv_orderid)
    TextView orderIdTv;
    @Bind(R.id.frg_pay_success_tv_time)
    TextView timeTv;
    @Bind(R.id.frg_pay_success_tv_type_reason)
    TextView reasonTv;
    @Bind(R.id.frg_pay_success_btn_confirm)
    Button confirmBtn;

    private int type;
    /**
     * Copied from the parsed bean and shown only on the non-withdrawal path.
     */
    private double tradeAmount;
    private String dataJson;

    private BuyGroupResultBean resultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success_ui);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            dataJson = (String) extras.get("data");
            // Once any extras exist, both are needed. A missing "type" fails the unboxing cast. A
            // null "data" string makes Gson return null, and the next line then dereferences it.
            type = (int) extras.get("type");
            resultBean = new Gson().fromJson(dataJson, BuyGroupResultBean.class);
            tradeAmount = resultBean.tradeAmount;
            if(type==2) {
                titleTypeTv.setText("成功取现");
                // Withdrawals show tradeShare rather than tradeAmount, formatted by
                // UIUtils.formatMoney between "¥" and "元".
                moneyTv.setText("¥" + UIUtils.formatMoney(resultBean.tradeShare) + "元");
                orderIdTv.setText(resultBean.orderId);
                pulanBandTv.setText("谱蓝" + ToolsUtils.getWalletName());
                timeTv.setText("预计" + resultBean.orderExpectedConfirmDate + "订单确认");
            } else {
                // This path leaves the title and wallet label as the layout sets them.
                moneyTv.setText("¥" + UIUtils.formatMoney(tradeAmount) + "元");
                orderIdTv.setText(resultBean.orderId);
                timeTv.setText("预计" + resultBean.orderExpectedConfirmDate + "订单确认");
            }
        }
    }

    @OnClick(R.id.frg_pay_success_btn_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_pay_success_btn_confirm:
                // Launched from the application context; finishing keeps this receipt off the back
                // stack.
                startActivity(new Intent(UIUtils.getAppContext(), MainActivity.class));
                this.finish();
                break;
        }
    }
}
