/*
 * Copies each view from the QuickGetHuoQiBaoMsgUI layout into the matching package-private field
 * of the activity, and clears those fields again on unbind. ButterKnife.bind on the activity finds
 * this binder by the target class name plus the $$ViewBinder suffix. It then calls bind with a
 * Finder and the source to search. bind looks up every ID in turn, casts the view to the field's
 * declared type and stores it. Field names, IDs and order in bind and unbind mirror the @Bind
 * annotations in the activity, so adding or renaming a bound field means changing both methods and
 * the activity together.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

/**
 * The type parameter lets the same binder fill a subclass of the activity. Every assignment writes
 * the target's inherited fields directly, so those fields must stay non-private for these writes
 * to compile.
 */
public class QuickGetHuoQiBaoMsgUI$$ViewBinder<T extends QuickGetHuoQiBaoMsgUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; it only carries a view from
    // findRequiredView to the cast and assignment on the following line.
    View view;
    // The header group comes first: back, title, go, robot chat and the header background.
    // commonTitle is the field the activity later writes in initView, so it must be bound before
    // that call.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.commonGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.commonLlBg = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    // For each castView call, the result type is inferred from the field it is assigned to, so the
    // target's declared field type decides which widget class the layout element must be.
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_money, "field 'frgTradeRecordMsgMoney'");
    target.frgTradeRecordMsgMoney = finder.castView(view, R.id.frg_trade_record_msg_money, "field 'frgTradeRecordMsgMoney'");
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_bankname, "field 'frgTradeRecordMsgBankname'");
    target.frgTradeRecordMsgBankname = finder.castView(view, R.id.frg_trade_record_msg_bankname, "field 'frgTradeRecordMsgBankname'");
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_banknum, "field 'frgTradeRecordMsgBanknum'");
    target.frgTradeRecordMsgBanknum = finder.castView(view, R.id.frg_trade_record_msg_banknum, "field 'frgTradeRecordMsgBanknum'");
    view = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
    target.viewLl = finder.castView(view, R.id.view_ll, "field 'viewLl'");
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_text_type, "field 'frgTradeRecordMsgTextType'");
    target.frgTradeRecordMsgTextType = finder.castView(view, R.id.frg_trade_record_msg_text_type, "field 'frgTradeRecordMsgTextType'");
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_ordid, "field 'frgTradeRecordMsgOrdid'");
    target.frgTradeRecordMsgOrdid = finder.castView(view, R.id.frg_trade_record_msg_ordid, "field 'frgTradeRecordMsgOrdid'");
    view = finder.findRequiredView(source, R.id.frg_record_head_line1, "field 'frgRecordHeadLine1'");
    // There is no cast here because the field is declared as plain View, so the found view is
    // stored directly; frgRecordBelowLine1 and frgRecordHeadLine2 below work the same way.
    // Narrowing any of these field types would require a castView call, or the assignment will not
    // compile.
    target.frgRecordHeadLine1 = view;
    view = finder.findRequiredView(source, R.id.frg_record_iv_icon1, "field 'frgRecordIvIcon1'");
    target.frgRecordIvIcon1 = finder.castView(view, R.id.frg_record_iv_icon1, "field 'frgRecordIvIcon1'");
    view = finder.findRequiredView(source, R.id.frg_record_below_line1, "field 'frgRecordBelowLine1'");
    target.frgRecordBelowLine1 = view;
    view = finder.findRequiredView(source, R.id.frg_record_tv_title, "field 'frgRecordTvTitle'");
    target.frgRecordTvTitle = finder.castView(view, R.id.frg_record_tv_title, "field 'frgRecordTvTitle'");
    view = finder.findRequiredView(source, R.id.frg_record_tv_content1, "field 'frgRecordTvContent1'");
    target.frgRecordTvContent1 = finder.castView(view, R.id.frg_record_tv_content1, "field 'frgRecordTvContent1'");
    view = finder.findRequiredView(source, R.id.frg_record_head_line2, "field 'frgRecordHeadLine2'");
    target.frgRecordHeadLine2 = view;
    view = finder.findRequiredView(source, R.id.frg_record_iv_icon2, "field 'frgRecordIvIcon2'");
    target.frgRecordIvIcon2 = finder.castView(view, R.id.frg_record_iv_icon2, "field 'frgRecordIvIcon2'");
    view = finder.findRequiredView(source, R.id.frg_record_tv_title2, "field 'frgRecordTvTitle2'");
    target.frgRecordTvTitle2 = finder.castView(view, R.id.frg_record_tv_title2, "field 'frgRecordTvTitle2'");
    view = finder.findRequiredView(source, R.id.frg_record_tv_content2, "field 'frgRecordTvContent2'");
    target.frgRecordTvContent2 = finder.castView(view, R.id.frg_record_tv_content2, "field 'frgRecordTvContent2'");
    view = finder.findRequiredView(source, R.id.act_trade_contact1_iv, "field 'actTradeContact1Iv'");
    target.actTradeContact1Iv = finder.castView(view, R.id.act_trade_contact1_iv, "field 'actTradeContact1Iv'");
    // The single fund group and its container actSingleFundLl are bound the same way as every
    // other field, and each ID is required, so the layout must contain all of them.
    view = finder.findRequiredView(source, R.id.single_fund_money, "field 'singleFundMoney'");
    target.singleFundMoney = finder.castView(view, R.id.single_fund_money, "field 'singleFundMoney'");
    view = finder.findRequiredView(source, R.id.single_fund_share, "field 'singleFundShare'");
    target.singleFundShare = finder.castView(view, R.id.single_fund_share, "field 'singleFundShare'");
    view = finder.findRequiredView(source, R.id.single_fund_nav, "field 'singleFundNav'");
    target.singleFundNav = finder.castView(view, R.id.single_fund_nav, "field 'singleFundNav'");
    view = finder.findRequiredView(source, R.id.single_fund_nav_time, "field 'singleFundNavTime'");
    target.singleFundNavTime = finder.castView(view, R.id.single_fund_nav_time, "field 'singleFundNavTime'");
    view = finder.findRequiredView(source, R.id.single_fund_fee, "field 'singleFundFee'");
    target.singleFundFee = finder.castView(view, R.id.single_fund_fee, "field 'singleFundFee'");
    view = finder.findRequiredView(source, R.id.act_single_fund_ll, "field 'actSingleFundLl'");
    target.actSingleFundLl = finder.castView(view, R.id.act_single_fund_ll, "field 'actSingleFundLl'");
    // The finished-list group has two column titles, a ListView, the fee text with its money text,
    // and their containers. The ListView cast succeeds only if the layout element is a ListView or
    // a subclass.
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_finsh_list_left_title, "field 'actTradeMsgPoFinshListLeftTitle'");
    target.actTradeMsgPoFinshListLeftTitle = finder.castView(view, R.id.act_trade_msg_po_finsh_list_left_title, "field 'actTradeMsgPoFinshListLeftTitle'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_finsh_list_right_title, "field 'actTradeMsgPoFinshListRightTitle'");
    target.actTradeMsgPoFinshListRightTitle = finder.castView(view, R.id.act_trade_msg_po_finsh_list_right_title, "field 'actTradeMsgPoFinshListRightTitle'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_finsh_listview, "field 'actTradeMsgPoFinshListview'");
    target.actTradeMsgPoFinshListview = finder.castView(view, R.id.act_trade_msg_po_finsh_listview, "field 'actTradeMsgPoFinshListview'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_fee, "field 'actTradeMsgPoFee'");
    target.actTradeMsgPoFee = finder.castView(view, R.id.act_trade_msg_po_fee, "field 'actTradeMsgPoFee'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_fee_money, "field 'actTradeMsgPoFeeMoney'");
    target.actTradeMsgPoFeeMoney = finder.castView(view, R.id.act_trade_msg_po_fee_money, "field 'actTradeMsgPoFeeMoney'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_fee_ll, "field 'actTradeMsgPoFeeLl'");
    target.actTradeMsgPoFeeLl = finder.castView(view, R.id.act_trade_msg_po_fee_ll, "field 'actTradeMsgPoFeeLl'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_finsh_ll, "field 'actTradeMsgPoFinshLl'");
    target.actTradeMsgPoFinshLl = finder.castView(view, R.id.act_trade_msg_po_finsh_ll, "field 'actTradeMsgPoFinshLl'");
    // The unfinished-list group has three column titles instead of two. It also has its own
    // ListView, a separate fee row with its own money text and container, and the fail reason
    // text.
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_unfinsh_list_left_title, "field 'actTradeMsgPoUnfinshListLeftTitle'");
    target.actTradeMsgPoUnfinshListLeftTitle = finder.castView(view, R.id.act_trade_msg_po_unfinsh_list_left_title, "field 'actTradeMsgPoUnfinshListLeftTitle'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_unfinsh_list_mid_title, "field 'actTradeMsgPoUnfinshListMidTitle'");
    target.actTradeMsgPoUnfinshListMidTitle = finder.castView(view, R.id.act_trade_msg_po_unfinsh_list_mid_title, "field 'actTradeMsgPoUnfinshListMidTitle'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_unfinsh_list_right_title, "field 'actTradeMsgPoUnfinshListRightTitle'");
    target.actTradeMsgPoUnfinshListRightTitle = finder.castView(view, R.id.act_trade_msg_po_unfinsh_list_right_title, "field 'actTradeMsgPoUnfinshListRightTitle'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_unfinsh_listview, "field 'actTradeMsgPoUnfinshListview'");
    target.actTradeMsgPoUnfinshListview = finder.castView(view, R.id.act_trade_msg_po_unfinsh_listview, "field 'actTradeMsgPoUnfinshListview'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_tiao_cang_fee, "field 'actTradeMsgPoTiaoCangFee'");
    target.actTradeMsgPoTiaoCangFee = finder.castView(view, R.id.act_trade_msg_po_tiao_cang_fee, "field 'actTradeMsgPoTiaoCangFee'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_tiao_cang_fee_money, "field 'actTradeMsgPoTiaoCangFeeMoney'");
    target.actTradeMsgPoTiaoCangFeeMoney = finder.castView(view, R.id.act_trade_msg_po_tiao_cang_fee_money, "field 'actTradeMsgPoTiaoCangFeeMoney'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_tiao_cang_fee_ll, "field 'actTradeMsgPoTiaoCangFeeLl'");
    target.actTradeMsgPoTiaoCangFeeLl = finder.castView(view, R.id.act_trade_msg_po_tiao_cang_fee_ll, "field 'actTradeMsgPoTiaoCangFeeLl'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_fail_reason, "field 'actTradeMsgPoFailReason'");
    target.actTradeMsgPoFailReason = finder.castView(view, R.id.act_trade_msg_po_fail_reason, "field 'actTradeMsgPoFailReason'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_unfinsh_ll, "field 'actTradeMsgPoUnfinshLl'");
    target.actTradeMsgPoUnfinshLl = finder.castView(view, R.id.act_trade_msg_po_unfinsh_ll, "field 'actTradeMsgPoUnfinshLl'");
    view = finder.findRequiredView(source, R.id.act_trade_msg_po_full_ll, "field 'actTradeMsgPoFullLl'");
    target.actTradeMsgPoFullLl = finder.castView(view, R.id.act_trade_msg_po_full_ll, "field 'actTradeMsgPoFullLl'");
    // The field is typed Button, so the layout element with this ID must be a Button or a
    // subclass.
    view = finder.findRequiredView(source, R.id.frg_record_btn, "field 'frgRecordBtn'");
    target.frgRecordBtn = finder.castView(view, R.id.frg_record_btn, "field 'frgRecordBtn'");
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
    target.itemMarketFundYingmiMsg = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
    // The last two containers differ in type: bottomLl is a LinearLayout and bottomFullRl a
    // RelativeLayout, so swapping their layout elements would fail the cast.
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.bottom_full_rl, "field 'bottomFullRl'");
    target.bottomFullRl = finder.castView(view, R.id.bottom_full_rl, "field 'bottomFullRl'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, so the target no longer
   * holds references to the views. The views and the finder are not touched. After this call, any
   * use of these fields in the target, such as initView's write to commonTitle, would throw a
   * NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.frgTradeRecordMsgMoney = null;
    target.frgTradeRecordMsgBankname = null;
    target.frgTradeRecordMsgBanknum = null;
    target.viewLl = null;
    target.frgTradeRecordMsgTextType = null;
    target.frgTradeRecordMsgOrdid = null;
    // The plain View fields are cleared just like the cast ones, because unbind does not depend on
    // the field types.
    target.frgRecordHeadLine1 = null;
    target.frgRecordIvIcon1 = null;
    target.frgRecordBelowLine1 = null;
    target.frgRecordTvTitle = null;
    target.frgRecordTvContent1 = null;
    target.frgRecordHeadLine2 = null;
    target.frgRecordIvIcon2 = null;
    target.frgRecordTvTitle2 = null;
    target.frgRecordTvContent2 = null;
    target.actTradeContact1Iv = null;
    target.singleFundMoney = null;
    target.singleFundShare = null;
    target.singleFundNav = null;
    target.singleFundNavTime = null;
    target.singleFundFee = null;
    target.actSingleFundLl = null;
    target.actTradeMsgPoFinshListLeftTitle = null;
    target.actTradeMsgPoFinshListRightTitle = null;
    target.actTradeMsgPoFinshListview = null;
    target.actTradeMsgPoFee = null;
    target.actTradeMsgPoFeeMoney = null;
    target.actTradeMsgPoFeeLl = null;
    target.actTradeMsgPoFinshLl = null;
    target.actTradeMsgPoUnfinshListLeftTitle = null;
    target.actTradeMsgPoUnfinshListMidTitle = null;
    target.actTradeMsgPoUnfinshListRightTitle = null;
    target.actTradeMsgPoUnfinshListview = null;
    target.actTradeMsgPoTiaoCangFee = null;
    target.actTradeMsgPoTiaoCangFeeMoney = null;
    target.actTradeMsgPoTiaoCangFeeLl = null;
    target.actTradeMsgPoFailReason = null;
    target.actTradeMsgPoUnfinshLl = null;
    target.actTradeMsgPoFullLl = null;
    target.frgRecordBtn = null;
    target.itemMarketFundYingmiMsg = null;
    target.bottomLl = null;
    // bottomFullRl is the last field set in bind. A field added to bind needs a matching line in
    // this list, or the target keeps that view after unbind.
    target.bottomFullRl = null;
  }
}
