/*
 * Shows the details of one dividend trade record passed in the launching Intent under
 * "recordBean". onCreate inflates and binds the layout, then initView fills in the title, the
 * share count or amount, the bank line, the order number and the completion time; if the extra is
 * missing, nothing is filled in. onClick finishes on back and on the result button, starts two
 * other screens, and logs event keys for two of the taps.
 */
package com.jallerex.plan.v2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.TradeRecordBean;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;

public class TraderRecordBonusMsgUI extends BaseActivity {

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
    @Bind(R.id.frg_trade_record_msg_po_fundname)
    TextView fundNameText;
    @Bind(R.id.frg_trade_record_msg_money)
    TextView moneyText;
    @Bind(R.id.frg_trade_record_msg_bankname)
    TextView bankNameText;
    @Bind(R.id.frg_trade_record_msg_banknum)
    TextView bankNumText;
    @Bind(R.id.view_ll)
    LinearLayout viewLl;
    @Bind(R.id.frg_trade_record_msg_text_type)
    TextView textTypeText;
    @Bind(R.id.frg_trade_record_msg_ordid)
    TextView orderIdText;
    @Bind(R.id.frg_record_head_line1)
    View headLine1;
    @Bind(R.id.frg_record_iv_icon1)
    ImageView iconImage1;
    @Bind(R.id.frg_record_tv_title)
    TextView titleText;
    @Bind(R.id.frg_record_tv_content1)
    TextView contentText1;
    @Bind(R.id.frg_record_btn)
    Button recordButton;
    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout yingMiMsgLayout;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLl;
    @Bind(R.id.bottom_full_rl)
    RelativeLayout bottomFullRl;

    private TradeRecordBean tradeRecord;

    /**
     * True when the record's poName is null or empty. It decides whether the title uses fundName
     * or poName and whether the separate fund-name line is shown.
     */
    private boolean poNameEmpty = false;


    private void initView() {
        // Made visible on this screen so the chat tap wired to onClick can be reached.
        commonRobotChat.setVisibility(View.VISIBLE);
        String walletName = ToolsUtils.getWalletName();
        tradeRecord = (TradeRecordBean) getIntent().getSerializableExtra("recordBean");
        if (tradeRecord != null) {
            poNameEmpty = !TextUtils.isEmpty(tradeRecord.poName)?false:true;
            commonTitle.setText(poNameEmpty?tradeRecord.fundName :tradeRecord.poName);
            if (!poNameEmpty){
                fundNameText.setVisibility(View.VISIBLE);
                fundNameText.setText(tradeRecord.fundName);
            }
            // The bank line is written only when tradeShare is 0, the cash case; for a share
            // payout both bank texts keep whatever the layout gives them.
            if (tradeRecord.tradeShare == 0) {
                if ((TextUtils.isEmpty(tradeRecord.walletId))) {
                    bankNameText.setText(ToolsUtils.getBankName(tradeRecord.paymentType));
                    // Shows the last four characters of paymentNo; for example, "6222001234"
                    // becomes "(尾号1234)".
                    if (!TextUtils.isEmpty(tradeRecord.paymentNo))
                        bankNumText.setText(String.format("(尾号%s)", tradeRecord.paymentNo.substring(tradeRecord.paymentNo.length() - 4, tradeRecord.paymentNo.length())));
                } else {
                    // With a wallet, the bracket opens in this view and closes in bankNumText. For
                    // example, wallet name "W", bank name "B" and a number ending 5678 give "W(B"
                    // and "  尾号5678)" side by side.
                    bankNameText.setText(walletName + "(" +ToolsUtils.getBankName(tradeRecord.paymentType));
                    if (!TextUtils.isEmpty(tradeRecord.paymentNo))
                        bankNumText.setText(String.format("  尾号%s)", tradeRecord.paymentNo.substring(tradeRecord.paymentNo.length() - 4, tradeRecord.paymentNo.length())));
                }
            }

            // This block sets the title the user finally sees and replaces the one set above. A
            // tradeType of "W01" or "W03" gives a fixed prefix plus the wallet name; any other
            // type gives fundName when poName is empty and poName when it is not.
            if (poNameEmpty){
                commonTitle.setText(tradeRecord.tradeType.equals("W01") || tradeRecord.tradeType.equals("W03") ? "云帆"+walletName: tradeRecord.fundName);
            }else {
                commonTitle.setText(tradeRecord.tradeType.equals("W01")|| tradeRecord.tradeType.equals("W03") ? "云帆"+walletName: tradeRecord.poName);
            }


            textTypeText.setText(tradeRecord.tradeTypeName);
            if (!TextUtils.isEmpty(tradeRecord.orderId))
                orderIdText.setText(String.format("订单号：%s", tradeRecord.orderId));
            // A nonzero tradeShare is shown as a share count with a 份 suffix and the
            // share-reinvestment heading. A zero tradeShare shows a ¥ amount from tradeAmount and
            // the cash-to-bank heading.
            if (tradeRecord.tradeShare != 0) {
                moneyText.setText(UIUtils.format2Decimals(tradeRecord.tradeShare) + "份");
            } else {
                moneyText .setText("¥ " + UIUtils.format2Decimals(tradeRecord.tradeAmount));
            }
            if (tradeRecord.tradeShare != 0) {
                titleText.setText("份额已到账(红利再投资)");
            } else {
                titleText.setText("金额已发放到银行卡(现金分红)");
            }
            // orderConfirmDate goes through DataUtils.parseDate and then formatDate before it is
            // appended to the fixed label.
            contentText1.setText("完成时间" + DataUtils.formatDate(DataUtils.parseDate(tradeRecord.orderConfirmDate)));
        }
    }

    @OnClick({R.id.common_back,R.id.frg_record_btn,R.id.common_robot_chat,R.id.item_market_fund_yingmi_msg})
    public void onClick(View view) {
        // Back and the result button both just finish, and the result button also logs an event
        // key. The chat icon logs a key after starting RegisterOrLogin.
        switch (view.getId()){
            case R.id.common_back:
                finish();
                break;
            case R.id.common_robot_chat:
                startActivity(new Intent(this, RegisterOrLogin.class));
                ToolsUtils.logUmengEvent("tongy_dingdanxiangqing_kefu");
                break;
            case R.id.frg_record_btn:
                finish();
                ToolsUtils.logUmengEvent("tongy_dingdanxiangqing");
                break;
            case R.id.item_market_fund_yingmi_msg:
                // Started from the application context rather than from this activity.
                startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
                break;
            default:
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trader_record_bonus_msg_ui);
        ButterKnife.bind(this);
        // initView must run after bind, because it writes directly into the bound views.
        initView();
    }
}
