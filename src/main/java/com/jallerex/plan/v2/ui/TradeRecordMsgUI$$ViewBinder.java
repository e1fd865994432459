/*
 * Binds the views of the TradeRecordMsgUI layout into the activity's fields and routes their
 * clicks back to it. bind looks up each id in source through the ButterKnife Finder, casts the
 * view to the field's declared type and assigns it. For the eight ids that the activity's onClick
 * handles, it also attaches a DebouncingOnClickListener that forwards the clicked view. unbind
 * clears the same fields afterwards. The activity calls ButterKnife.bind(this) right after
 * setContentView, so every id looked up here must already exist in that layout.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * The type bound lets one binder serve TradeRecordMsgUI or a subclass of it. Fields are assigned
 * directly, so each bound field must be visible from this package, as the activity's
 * package-private declarations are.
 */
public class TradeRecordMsgUI$$ViewBinder<T extends TradeRecordMsgUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds the looked-up view for the ids that need both a field and a click listener, so the
        // same instance is cast into the field and then given the listener. It is reassigned
        // before each such pair.
        View view;
        // findRequiredView throws with this description in its message when the id is missing from
        // source. A layout that drops common_back therefore stops binding here, rather than
        // leaving a null field to fail later in the activity.
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        // castView converts to the field's declared type (TextView here) and reports a type
        // mismatch using the id and description, which is why both are passed again.
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this method forwards to the same target.onClick, which
                // switches on the view id. The debouncing base class drops a click that arrives
                // before the previous click's reset has run, so a quick double tap starts the
                // action once.
                target.onClick(p0);
            }
        });

        // Ids with no handler in onClick get a single chained find-and-cast and no listener, and
        // the description then names only the field.
        target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo' and method 'onClick'");
        target.commonGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The robot-chat icon gets a listener here; initView makes the icon visible, and onClick
        // opens the online-service screen from it.
        view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat' and method 'onClick'");
        target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
        // The description strings carry layout-style names while the fields use other names
        // (tradeMoney for frg_trade_record_msg_money). The strings only feed error messages, so
        // renaming a field means changing its assignment, not the string.
        target.tradeMoney = finder.castView(finder.findRequiredView(source, R.id.frg_trade_record_msg_money, "field 'frgTradeRecordMsgMoney'"), R.id.frg_trade_record_msg_money, "field 'frgTradeRecordMsgMoney'");
        target.tradeBankName = finder.castView(finder.findRequiredView(source, R.id.frg_trade_record_msg_bankname, "field 'frgTradeRecordMsgBankname'"), R.id.frg_trade_record_msg_bankname, "field 'frgTradeRecordMsgBankname'");
        target.tradeBankNum = finder.castView(finder.findRequiredView(source, R.id.frg_trade_record_msg_banknum, "field 'frgTradeRecordMsgBanknum'"), R.id.frg_trade_record_msg_banknum, "field 'frgTradeRecordMsgBanknum'");
        target.viewLayout = finder.castView(finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'"), R.id.view_ll, "field 'viewLl'");
        target.tradeTextType = finder.castView(finder.findRequiredView(source, R.id.frg_trade_record_msg_text_type, "field 'frgTradeRecordMsgTextType'"), R.id.frg_trade_record_msg_text_type, "field 'frgTradeRecordMsgTextType'");
        target.tradeOrderId = finder.castView(finder.findRequiredView(source, R.id.frg_trade_record_msg_ordid, "field 'frgTradeRecordMsgOrdid'"), R.id.frg_trade_record_msg_ordid, "field 'frgTradeRecordMsgOrdid'");
        // headLine1 is declared as a plain View, so the found view is assigned without castView.
        // belowLine1, headLine2, belowLine2 and headLine3 follow the same pattern.
        target.headLine1 = finder.findRequiredView(source, R.id.frg_record_head_line1, "field 'frgRecordHeadLine1'");
        target.icon1 = finder.castView(finder.findRequiredView(source, R.id.frg_record_iv_icon1, "field 'frgRecordIvIcon1'"), R.id.frg_record_iv_icon1, "field 'frgRecordIvIcon1'");
        target.belowLine1 = finder.findRequiredView(source, R.id.frg_record_below_line1, "field 'frgRecordBelowLine1'");
        target.titleOne = finder.castView(finder.findRequiredView(source, R.id.frg_record_tv_title, "field 'frgRecordTvTitle'"), R.id.frg_record_tv_title, "field 'frgRecordTvTitle'");
        target.contentOne = finder.castView(finder.findRequiredView(source, R.id.frg_record_tv_content1, "field 'frgRecordTvContent1'"), R.id.frg_record_tv_content1, "field 'frgRecordTvContent1'");
        target.headLine2 = finder.findRequiredView(source, R.id.frg_record_head_line2, "field 'frgRecordHeadLine2'");
        target.icon2 = finder.castView(finder.findRequiredView(source, R.id.frg_record_iv_icon2, "field 'frgRecordIvIcon2'"), R.id.frg_record_iv_icon2, "field 'frgRecordIvIcon2'");
        target.belowLine2 = finder.findRequiredView(source, R.id.frg_record_below_line2, "field 'frgRecordBelowLine2'");
        target.titleTwo = finder.castView(finder.findRequiredView(source, R.id.frg_record_tv_title2, "field 'frgRecordTvTitle2'"), R.id.frg_record_tv_title2, "field 'frgRecordTvTitle2'");
        target.contentTwo = finder.castView(finder.findRequiredView(source, R.id.frg_record_tv_content2, "field 'frgRecordTvContent2'"), R.id.frg_record_tv_content2, "field 'frgRecordTvContent2'");
        target.headLine3 = finder.findRequiredView(source, R.id.frg_record_head_line3, "field 'frgRecordHeadLine3'");
        target.icon3 = finder.castView(finder.findRequiredView(source, R.id.frg_record_iv_icon3, "field 'frgRecordIvIcon3'"), R.id.frg_record_iv_icon3, "field 'frgRecordIvIcon3'");
        target.titleThree = finder.castView(finder.findRequiredView(source, R.id.frg_record_tv_title3, "field 'frgRecordTvTitle3'"), R.id.frg_record_tv_title3, "field 'frgRecordTvTitle3'");
        target.contentThree = finder.castView(finder.findRequiredView(source, R.id.frg_record_tv_content3, "field 'frgRecordTvContent3'"), R.id.frg_record_tv_content3, "field 'frgRecordTvContent3'");
        // The confirm button's clicks reach onClick, where R.id.frg_record_btn falls through into
        // the back handling.
        view = finder.findRequiredView(source, R.id.frg_record_btn, "field 'frgRecordBtn' and method 'onClick'");
        target.confirmButton = finder.castView(view, R.id.frg_record_btn, "field 'frgRecordBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The layout bound to yingMiMsgLayout is clickable as a whole; onClick starts YingMiMsgUI
        // from it.
        view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg' and method 'onClick'");
        target.yingMiMsgLayout = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.bottomLayout = finder.castView(finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'"), R.id.bottom_ll, "field 'bottomLl'");
        target.bottomFullLayout = finder.castView(finder.findRequiredView(source, R.id.bottom_full_rl, "field 'bottomFullRl'"), R.id.bottom_full_rl, "field 'bottomFullRl'");
        target.singleFundMoney = finder.castView(finder.findRequiredView(source, R.id.single_fund_money, "field 'singleFundMoney'"), R.id.single_fund_money, "field 'singleFundMoney'");
        target.singleFundShare = finder.castView(finder.findRequiredView(source, R.id.single_fund_share, "field 'singleFundShare'"), R.id.single_fund_share, "field 'singleFundShare'");
        target.singleFundNav = finder.castView(finder.findRequiredView(source, R.id.single_fund_nav, "field 'singleFundNav'"), R.id.single_fund_nav, "field 'singleFundNav'");
        target.singleFundNavTime = finder.castView(finder.findRequiredView(source, R.id.single_fund_nav_time, "field 'singleFundNavTime'"), R.id.single_fund_nav_time, "field 'singleFundNavTime'");
        target.singleFundFee = finder.castView(finder.findRequiredView(source, R.id.single_fund_fee, "field 'singleFundFee'"), R.id.single_fund_fee, "field 'singleFundFee'");
        target.singleFundLayout = finder.castView(finder.findRequiredView(source, R.id.act_single_fund_ll, "field 'actSingleFundLl'"), R.id.act_single_fund_ll, "field 'actSingleFundLl'");
        target.poFinshLeftTitle = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_finsh_list_left_title, "field 'actTradeMsgPoFinshListLeftTitle'"), R.id.act_trade_msg_po_finsh_list_left_title, "field 'actTradeMsgPoFinshListLeftTitle'");
        // Of the po list titles, only the confirmed list's right title gets a listener. onClick
        // uses it to toggle that list between amount and net-value columns, while the unconfirmed
        // titles below stay plain fields.
        view = finder.findRequiredView(source, R.id.act_trade_msg_po_finsh_list_right_title, "field 'actTradeMsgPoFinshListRightTitle' and method 'onClick'");
        target.poFinshRightTitle = finder.castView(view, R.id.act_trade_msg_po_finsh_list_right_title, "field 'actTradeMsgPoFinshListRightTitle'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Both po ListViews are bound as ListView. refreshDetailLayout later sets their adapters
        // and fixes their heights.
        target.poFinshListView = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_finsh_listview, "field 'actTradeMsgPoFinshListview'"), R.id.act_trade_msg_po_finsh_listview, "field 'actTradeMsgPoFinshListview'");
        target.poFinshLayout = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_finsh_ll, "field 'actTradeMsgPoFinshLl'"), R.id.act_trade_msg_po_finsh_ll, "field 'actTradeMsgPoFinshLl'");
        target.poUnfinshLeftTitle = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_unfinsh_list_left_title, "field 'actTradeMsgPoUnfinshListLeftTitle'"), R.id.act_trade_msg_po_unfinsh_list_left_title, "field 'actTradeMsgPoUnfinshListLeftTitle'");
        target.poUnfinshRightTitle = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_unfinsh_list_right_title, "field 'actTradeMsgPoUnfinshListRightTitle'"), R.id.act_trade_msg_po_unfinsh_list_right_title, "field 'actTradeMsgPoUnfinshListRightTitle'");
        target.poUnfinshMidTitle = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_unfinsh_list_mid_title, "field 'actTradeMsgPoUnfinshListMidTitle'"), R.id.act_trade_msg_po_unfinsh_list_mid_title, "field 'actTradeMsgPoUnfinshListMidTitle'");
        target.poUnfinshListView = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_unfinsh_listview, "field 'actTradeMsgPoUnfinshListview'"), R.id.act_trade_msg_po_unfinsh_listview, "field 'actTradeMsgPoUnfinshListview'");
        target.poUnfinshLayout = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_unfinsh_ll, "field 'actTradeMsgPoUnfinshLl'"), R.id.act_trade_msg_po_unfinsh_ll, "field 'actTradeMsgPoUnfinshLl'");
        target.poFeeTitle = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_fee, "field 'actTradeMsgPoFee'"), R.id.act_trade_msg_po_fee, "field 'actTradeMsgPoFee'");
        target.poFeeMoney = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_fee_money, "field 'actTradeMsgPoFeeMoney'"), R.id.act_trade_msg_po_fee_money, "field 'actTradeMsgPoFeeMoney'");
        target.poFeeLayout = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_fee_ll, "field 'actTradeMsgPoFeeLl'"), R.id.act_trade_msg_po_fee_ll, "field 'actTradeMsgPoFeeLl'");
        target.poFullLayout = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_full_ll, "field 'actTradeMsgPoFullLl'"), R.id.act_trade_msg_po_full_ll, "field 'actTradeMsgPoFullLl'");
        // Both contact icons, this one and act_trade_contact1_iv below, get listeners that reach
        // the same onClick branch.
        view = finder.findRequiredView(source, R.id.act_trade_contact_iv, "field 'actTradeContactIv' and method 'onClick'");
        target.contactIcon = finder.castView(view, R.id.act_trade_contact_iv, "field 'actTradeContactIv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.failReasonText = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_fail_reason, "field 'actTradeMsgPoFailReason'"), R.id.act_trade_msg_po_fail_reason, "field 'actTradeMsgPoFailReason'");
        view = finder.findRequiredView(source, R.id.act_trade_contact1_iv, "field 'actTradeContact1Iv' and method 'onClick'");
        target.contactOneIcon = finder.castView(view, R.id.act_trade_contact1_iv, "field 'actTradeContact1Iv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tiaoCangFeeText = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_tiao_cang_fee, "field 'actTradeMsgPoTiaoCangFee'"), R.id.act_trade_msg_po_tiao_cang_fee, "field 'actTradeMsgPoTiaoCangFee'");
        target.tiaoCangFeeMoneyText = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_tiao_cang_fee_money, "field 'actTradeMsgPoTiaoCangFeeMoney'"), R.id.act_trade_msg_po_tiao_cang_fee_money, "field 'actTradeMsgPoTiaoCangFeeMoney'");
        target.tiaoCangFeeLayout = finder.castView(finder.findRequiredView(source, R.id.act_trade_msg_po_tiao_cang_fee_ll, "field 'actTradeMsgPoTiaoCangFeeLl'"), R.id.act_trade_msg_po_tiao_cang_fee_ll, "field 'actTradeMsgPoTiaoCangFeeLl'");
        // These two containers are the last fields bound. bindTradeInfo hides ll2RecordContainer
        // for W02 trades.
        target.ll2RecordContainer = finder.castView(finder.findRequiredView(source, R.id.frg_ll2_record_container, "field 'll2_record_container'"), R.id.frg_ll2_record_container, "field 'll2_record_container'");
        target.ll3RecordContainer = finder.castView(finder.findRequiredView(source, R.id.frg_ll3_record_container, "field 'll3_record_container'"), R.id.frg_ll3_record_container, "field 'll3_record_container'");
    }

    /**
     * Clears every field assigned in bind, in the same order. It does not detach the click
     * listeners set in bind.
     */
    @Override
    public void unbind(T target) {
        // After this runs, code in the activity that reads these fields sees null.
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonRobotChat = null;
        target.commonLlBg = null;
        target.tradeMoney = null;
        target.tradeBankName = null;
        target.tradeBankNum = null;
        target.viewLayout = null;
        target.tradeTextType = null;
        target.tradeOrderId = null;
        target.headLine1 = null;
        target.icon1 = null;
        target.belowLine1 = null;
        target.titleOne = null;
        target.contentOne = null;
        target.headLine2 = null;
        target.icon2 = null;
        target.belowLine2 = null;
        target.titleTwo = null;
        target.contentTwo = null;
        target.headLine3 = null;
        target.icon3 = null;
        target.titleThree = null;
        target.contentThree = null;
        target.confirmButton = null;
        target.yingMiMsgLayout = null;
        target.bottomLayout = null;
        target.bottomFullLayout = null;
        target.singleFundMoney = null;
        target.singleFundShare = null;
        target.singleFundNav = null;
        target.singleFundNavTime = null;
        target.singleFundFee = null;
        target.singleFundLayout = null;
        target.poFinshLeftTitle = null;
        target.poFinshRightTitle = null;
        target.poFinshListView = null;
        target.poFinshLayout = null;
        target.poUnfinshLeftTitle = null;
        target.poUnfinshRightTitle = null;
        target.poUnfinshMidTitle = null;
        target.poUnfinshListView = null;
        target.poUnfinshLayout = null;
        target.poFeeTitle = null;
        target.poFeeMoney = null;
        target.poFeeLayout = null;
        target.poFullLayout = null;
        target.contactIcon = null;
        target.failReasonText = null;
        target.contactOneIcon = null;
        target.tiaoCangFeeText = null;
        target.tiaoCangFeeMoneyText = null;
        target.tiaoCangFeeLayout = null;
        target.ll2RecordContainer = null;
        target.ll3RecordContainer = null;
    }
}
