/*
 * Connects TraderRecordBonusMsgUI's title bar, order-detail texts, result block and bottom layouts
 * to its fields, and sends taps on four views to the activity's single onClick. Each lookup runs
 * under source and fails with the quoted description if the id is absent or the view has the wrong
 * type, so each of these ids must exist in the inflated layout. Several fields have names that
 * differ from their ids and descriptions, such as fundNameText for
 * frg_trade_record_msg_po_fundname; a failure message shows the description, not the field name.
 * unbind clears the same fields that bind sets.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class TraderRecordBonusMsgUI$$ViewBinder<T extends TraderRecordBonusMsgUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // The four listeners all call the same onClick, which tells the views apart by id. Each
    // listener is debounced, so a quick double tap does not run it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.commonGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
    // The chat icon gets a click listener here, so a tap on it reaches onClick once initView has
    // made it visible.
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat' and method 'onClick'");
    target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.commonLlBg = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_po_fundname, "field 'frgTradeRecordMsgPoFundname'");
    target.fundNameText = finder.castView(view, R.id.frg_trade_record_msg_po_fundname, "field 'frgTradeRecordMsgPoFundname'");
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_money, "field 'frgTradeRecordMsgMoney'");
    target.moneyText = finder.castView(view, R.id.frg_trade_record_msg_money, "field 'frgTradeRecordMsgMoney'");
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_bankname, "field 'frgTradeRecordMsgBankname'");
    target.bankNameText = finder.castView(view, R.id.frg_trade_record_msg_bankname, "field 'frgTradeRecordMsgBankname'");
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_banknum, "field 'frgTradeRecordMsgBanknum'");
    target.bankNumText = finder.castView(view, R.id.frg_trade_record_msg_banknum, "field 'frgTradeRecordMsgBanknum'");
    view = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
    target.viewLl = finder.castView(view, R.id.view_ll, "field 'viewLl'");
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_text_type, "field 'frgTradeRecordMsgTextType'");
    target.textTypeText = finder.castView(view, R.id.frg_trade_record_msg_text_type, "field 'frgTradeRecordMsgTextType'");
    view = finder.findRequiredView(source, R.id.frg_trade_record_msg_ordid, "field 'frgTradeRecordMsgOrdid'");
    target.orderIdText = finder.castView(view, R.id.frg_trade_record_msg_ordid, "field 'frgTradeRecordMsgOrdid'");
    view = finder.findRequiredView(source, R.id.frg_record_head_line1, "field 'frgRecordHeadLine1'");
    // Assigned without castView because the field is declared as a plain View, so no type check is
    // needed.
    target.headLine1 = view;
    view = finder.findRequiredView(source, R.id.frg_record_iv_icon1, "field 'frgRecordIvIcon1'");
    target.iconImage1 = finder.castView(view, R.id.frg_record_iv_icon1, "field 'frgRecordIvIcon1'");
    view = finder.findRequiredView(source, R.id.frg_record_tv_title, "field 'frgRecordTvTitle'");
    target.titleText = finder.castView(view, R.id.frg_record_tv_title, "field 'frgRecordTvTitle'");
    view = finder.findRequiredView(source, R.id.frg_record_tv_content1, "field 'frgRecordTvContent1'");
    target.contentText1 = finder.castView(view, R.id.frg_record_tv_content1, "field 'frgRecordTvContent1'");
    // The description names both the field and 'onClick', so a missing view reports both the field
    // binding and the click binding that depend on it.
    view = finder.findRequiredView(source, R.id.frg_record_btn, "field 'frgRecordBtn' and method 'onClick'");
    target.recordButton = finder.castView(view, R.id.frg_record_btn, "field 'frgRecordBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A LinearLayout bound as a clickable container; its taps reach the same onClick as the
    // buttons.
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg' and method 'onClick'");
    target.yingMiMsgLayout = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two bottom layouts are bound without listeners, so this binder gives them no click
    // behaviour.
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.bottom_full_rl, "field 'bottomFullRl'");
    target.bottomFullRl = finder.castView(view, R.id.bottom_full_rl, "field 'bottomFullRl'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the activity keeps no view
   * references once it is unbound.
   */
  @Override public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.fundNameText = null;
    target.moneyText = null;
    target.bankNameText = null;
    target.bankNumText = null;
    target.viewLl = null;
    target.textTypeText = null;
    target.orderIdText = null;
    target.headLine1 = null;
    target.iconImage1 = null;
    target.titleText = null;
    target.contentText1 = null;
    target.recordButton = null;
    target.yingMiMsgLayout = null;
    target.bottomLl = null;
    target.bottomFullRl = null;
  }
}
