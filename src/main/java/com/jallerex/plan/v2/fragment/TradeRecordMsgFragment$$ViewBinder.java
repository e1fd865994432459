/*
 * Connects the 25 view fields of TradeRecordMsgFragment to the views in its inflated layout, and
 * clears them again. bind looks up each id in source once per inflated layout and assigns the
 * result. unbind nulls the same fields in the same order, so the fragment holds no views once its
 * view is destroyed. ButterKnife.bind in createContentView and ButterKnife.unbind in onDestroyView
 * dispatch to this class.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

/**
 * T is bounded by the fragment type so the binder can write the fragment's package-private fields
 * directly. This only works because both classes are in the same package.
 */
public class TradeRecordMsgFragment$$ViewBinder<T extends TradeRecordMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup goes through findRequiredView. If the layout lacks any of these ids, binding
    // fails with an exception that carries the quoted description, instead of leaving a null
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_money, "field 'frgTradeRecordMsgMoney'");
    // castView converts the found View to the field's declared type (TextView, ImageView or
    // Button). The id and description are passed again so that a type mismatch is reported against
    // the same view.
    target.moneyText = finder.castView(view, R.id.frg_trade_record_msg_money, "field 'frgTradeRecordMsgMoney'");
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_bankname, "field 'frgTradeRecordMsgBankname'");
    target.bankNameText = finder.castView(view, R.id.frg_trade_record_msg_bankname, "field 'frgTradeRecordMsgBankname'");
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_banknum, "field 'frgTradeRecordMsgBanknum'");
    target.bankNumText = finder.castView(view, R.id.frg_trade_record_msg_banknum, "field 'frgTradeRecordMsgBanknum'");
    view = finder.findRequiredView(source, R.id.frg_record_head_line1, "field 'frgRecordHeadLine1'");
    // The head and below connector lines are declared as plain View, so they are assigned without
    // castView.
    target.headLine1 = view;
    view = finder.findRequiredView(source, R.id.frg_record_iv_icon1, "field 'frgRecordIvIcon1'");
    target.icon1 = finder.castView(view, R.id.frg_record_iv_icon1, "field 'frgRecordIvIcon1'");
    view = finder.findRequiredView(source, R.id.frg_record_below_line1, "field 'frgRecordBelowLine1'");
    target.belowLine1 = view;
    view = finder.findRequiredView(source, R.id.frg_record_tv_title, "field 'frgRecordTvTitle'");
    target.titleText1 = finder.castView(view, R.id.frg_record_tv_title, "field 'frgRecordTvTitle'");
    view = finder.findRequiredView(source, R.id.frg_record_tv_content1, "field 'frgRecordTvContent1'");
    target.contentText1 = finder.castView(view, R.id.frg_record_tv_content1, "field 'frgRecordTvContent1'");
    view = finder.findRequiredView(source, R.id.frg_record_head_line2, "field 'frgRecordHeadLine2'");
    target.headLine2 = view;
    view = finder.findRequiredView(source, R.id.frg_record_iv_icon2, "field 'frgRecordIvIcon2'");
    target.icon2 = finder.castView(view, R.id.frg_record_iv_icon2, "field 'frgRecordIvIcon2'");
    view = finder.findRequiredView(source, R.id.frg_record_below_line2, "field 'frgRecordBelowLine2'");
    target.belowLine2 = view;
    view = finder.findRequiredView(source, R.id.frg_record_tv_title2, "field 'frgRecordTvTitle2'");
    target.titleText2 = finder.castView(view, R.id.frg_record_tv_title2, "field 'frgRecordTvTitle2'");
    view = finder.findRequiredView(source, R.id.frg_record_tv_content2, "field 'frgRecordTvContent2'");
    target.contentText2 = finder.castView(view, R.id.frg_record_tv_content2, "field 'frgRecordTvContent2'");
    view = finder.findRequiredView(source, R.id.frg_record_head_line3, "field 'frgRecordHeadLine3'");
    target.headLine3 = view;
    view = finder.findRequiredView(source, R.id.frg_record_iv_icon3, "field 'frgRecordIvIcon3'");
    target.icon3 = finder.castView(view, R.id.frg_record_iv_icon3, "field 'frgRecordIvIcon3'");
    view = finder.findRequiredView(source, R.id.frg_record_below_line3, "field 'frgRecordBelowLine3'");
    target.belowLine3 = view;
    view = finder.findRequiredView(source, R.id.frg_record_tv_title3, "field 'frgRecordTvTitle3'");
    target.titleText3 = finder.castView(view, R.id.frg_record_tv_title3, "field 'frgRecordTvTitle3'");
    view = finder.findRequiredView(source, R.id.frg_record_tv_content3, "field 'frgRecordTvContent3'");
    target.contentText3 = finder.castView(view, R.id.frg_record_tv_content3, "field 'frgRecordTvContent3'");
    view = finder.findRequiredView(source, R.id.frg_record_head_line4, "field 'frgRecordHeadLine4'");
    target.headLine4 = view;
    view = finder.findRequiredView(source, R.id.frg_record_iv_icon4, "field 'frgRecordIvIcon4'");
    target.icon4 = finder.castView(view, R.id.frg_record_iv_icon4, "field 'frgRecordIvIcon4'");
    view = finder.findRequiredView(source, R.id.frg_record_below_line4, "field 'frgRecordBelowLine4'");
    target.belowLine4 = view;
    // The fourth timeline step has no title view. Only its connector lines, icon and content text
    // are bound.
    view = finder.findRequiredView(source, R.id.frg_record_tv_content4, "field 'frgRecordTvContent4'");
    target.contentText4 = finder.castView(view, R.id.frg_record_tv_content4, "field 'frgRecordTvContent4'");
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_ordid, "field 'frgTradeRecordMsgOrdid'");
    target.orderIdText = finder.castView(view, R.id.frg_trade_record_msg_ordid, "field 'frgTradeRecordMsgOrdid'");
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_text_type, "field 'frgTradeRecordMsgTextType'");
    target.textTypeText = finder.castView(view, R.id.frg_trade_record_msg_text_type, "field 'frgTradeRecordMsgTextType'");
    view = finder.findRequiredView(source, R.id.frg_record_btn, "field 'frgRecordBtn'");
    target.actionButton = finder.castView(view, R.id.frg_record_btn, "field 'frgRecordBtn'");
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled in the order bind set them. Any field added to bind needs a matching line
    // here, or the fragment keeps a reference to a destroyed view.
    target.moneyText = null;
    target.bankNameText = null;
    target.bankNumText = null;
    target.headLine1 = null;
    target.icon1 = null;
    target.belowLine1 = null;
    target.titleText1 = null;
    target.contentText1 = null;
    target.headLine2 = null;
    target.icon2 = null;
    target.belowLine2 = null;
    target.titleText2 = null;
    target.contentText2 = null;
    target.headLine3 = null;
    target.icon3 = null;
    target.belowLine3 = null;
    target.titleText3 = null;
    target.contentText3 = null;
    target.headLine4 = null;
    target.icon4 = null;
    target.belowLine4 = null;
    target.contentText4 = null;
    target.orderIdText = null;
    target.textTypeText = null;
    target.actionButton = null;
  }
}
