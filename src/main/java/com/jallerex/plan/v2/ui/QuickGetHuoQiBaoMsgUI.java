/*
 * Shows a detail screen whose views are all bound by ButterKnife and whose only runtime change is
 * the title text. onCreate inflates activity_quick_get_huo_qi_bao_msg_ui, binds the annotated
 * fields from it, then calls initView. The order matters because binding needs the inflated layout
 * and initView needs the bound title. None of the other bound views is read or written in this
 * class.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.ToolsUtils;

public class QuickGetHuoQiBaoMsgUI extends BaseActivity {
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
    @Bind(R.id.frg_trade_record_msg_money)
    TextView frgTradeRecordMsgMoney;
    @Bind(R.id.frg_trade_record_msg_bankname)
    TextView frgTradeRecordMsgBankname;
    @Bind(R.id.frg_trade_record_msg_banknum)
    TextView frgTradeRecordMsgBanknum;
    @Bind(R.id.view_ll)
    LinearLayout viewLl;
    @Bind(R.id.frg_trade_record_msg_text_type)
    TextView frgTradeRecordMsgTextType;
    @Bind(R.id.frg_trade_record_msg_ordid)
    TextView frgTradeRecordMsgOrdid;
    /**
     * This field is declared as plain View rather than a widget subclass, so the binder stores it
     * without a cast; frgRecordBelowLine1 and frgRecordHeadLine2 follow the same rule.
     */
    @Bind(R.id.frg_record_head_line1)
    View frgRecordHeadLine1;
    @Bind(R.id.frg_record_iv_icon1)
    ImageView frgRecordIvIcon1;
    @Bind(R.id.frg_record_below_line1)
    View frgRecordBelowLine1;
    @Bind(R.id.frg_record_tv_title)
    TextView frgRecordTvTitle;
    @Bind(R.id.frg_record_tv_content1)
    TextView frgRecordTvContent1;
    @Bind(R.id.frg_record_head_line2)
    View frgRecordHeadLine2;
    @Bind(R.id.frg_record_iv_icon2)
    ImageView frgRecordIvIcon2;
    @Bind(R.id.frg_record_tv_title2)
    TextView frgRecordTvTitle2;
    @Bind(R.id.frg_record_tv_content2)
    TextView frgRecordTvContent2;
    @Bind(R.id.act_trade_contact1_iv)
    ImageView actTradeContact1Iv;
    @Bind(R.id.single_fund_money)
    TextView singleFundMoney;
    @Bind(R.id.single_fund_share)
    TextView singleFundShare;
    @Bind(R.id.single_fund_nav)
    TextView singleFundNav;
    @Bind(R.id.single_fund_nav_time)
    TextView singleFundNavTime;
    @Bind(R.id.single_fund_fee)
    TextView singleFundFee;
    @Bind(R.id.act_single_fund_ll)
    LinearLayout actSingleFundLl;
    @Bind(R.id.act_trade_msg_po_finsh_list_left_title)
    TextView actTradeMsgPoFinshListLeftTitle;
    @Bind(R.id.act_trade_msg_po_finsh_list_right_title)
    TextView actTradeMsgPoFinshListRightTitle;
    @Bind(R.id.act_trade_msg_po_finsh_listview)
    ListView actTradeMsgPoFinshListview;
    @Bind(R.id.act_trade_msg_po_fee)
    TextView actTradeMsgPoFee;
    @Bind(R.id.act_trade_msg_po_fee_money)
    TextView actTradeMsgPoFeeMoney;
    @Bind(R.id.act_trade_msg_po_fee_ll)
    LinearLayout actTradeMsgPoFeeLl;
    @Bind(R.id.act_trade_msg_po_finsh_ll)
    LinearLayout actTradeMsgPoFinshLl;
    @Bind(R.id.act_trade_msg_po_unfinsh_list_left_title)
    TextView actTradeMsgPoUnfinshListLeftTitle;
    @Bind(R.id.act_trade_msg_po_unfinsh_list_mid_title)
    TextView actTradeMsgPoUnfinshListMidTitle;
    @Bind(R.id.act_trade_msg_po_unfinsh_list_right_title)
    TextView actTradeMsgPoUnfinshListRightTitle;
    @Bind(R.id.act_trade_msg_po_unfinsh_listview)
    ListView actTradeMsgPoUnfinshListview;
    @Bind(R.id.act_trade_msg_po_tiao_cang_fee)
    TextView actTradeMsgPoTiaoCangFee;
    @Bind(R.id.act_trade_msg_po_tiao_cang_fee_money)
    TextView actTradeMsgPoTiaoCangFeeMoney;
    @Bind(R.id.act_trade_msg_po_tiao_cang_fee_ll)
    LinearLayout actTradeMsgPoTiaoCangFeeLl;
    @Bind(R.id.act_trade_msg_po_fail_reason)
    TextView actTradeMsgPoFailReason;
    @Bind(R.id.act_trade_msg_po_unfinsh_ll)
    LinearLayout actTradeMsgPoUnfinshLl;
    @Bind(R.id.act_trade_msg_po_full_ll)
    LinearLayout actTradeMsgPoFullLl;
    @Bind(R.id.frg_record_btn)
    Button frgRecordBtn;
    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout itemMarketFundYingmiMsg;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLl;
    @Bind(R.id.bottom_full_rl)
    RelativeLayout bottomFullRl;

    /**
     * Uses commonTitle, so it must run only after ButterKnife.bind. The title is the fixed prefix
     * followed by whatever ToolsUtils.getWalletName() returns.
     */
    private void initView() {
        // If getWalletName returns null, Java string concatenation renders it as the text null
        // after the prefix.
        commonTitle.setText("云帆" + ToolsUtils.getWalletName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The platform requires Activity.onCreate to be called from an override, so this comes
        // before any other setup.
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, since the activity finder searches
        // this inflated hierarchy. Every required ID listed in the binder has to exist in this
        // layout, or bind throws.
        setContentView(R.layout.activity_quick_get_huo_qi_bao_msg_ui);
        // Fills all @Bind fields; from here until an unbind, commonTitle and the other fields are
        // non-null.
        ButterKnife.bind(this);
        // Runs last because it writes to commonTitle, which is null before binding.
        initView();
    }
}
