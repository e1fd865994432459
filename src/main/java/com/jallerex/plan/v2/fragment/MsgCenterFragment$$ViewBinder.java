/*
 * Connects MsgCenterFragment's four row fields to views in the inflated layout and sends clicks on
 * every one of them to the fragment's single onClick, which switches on the clicked view's id.
 * bind runs once per created view; findRequiredView fails when an id is absent, and the quoted
 * text names the field in that error. unbind nulls all four fields.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class MsgCenterFragment$$ViewBinder<T extends MsgCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for each row; each listener calls onClick with the clicked view
    // p0 rather than this variable.
    view = finder.findRequiredView(source, R.id.frg_msg_center_trade_record, "field 'frgMsgCenterTradeRecord' and method 'onClick'");
    target.tradeRecordView = finder.castView(view, R.id.frg_msg_center_trade_record, "field 'frgMsgCenterTradeRecord'");
    // Debouncing drops a second click that arrives before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_msg_center_trade_remind, "field 'frgMsgCenterTradeRemind' and method 'onClick'");
    target.tradeRemindView = finder.castView(view, R.id.frg_msg_center_trade_remind, "field 'frgMsgCenterTradeRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_msg_center_mouth_bill, "field 'frgMsgCenterMouthBill' and method 'onClick'");
    target.mouthBillView = finder.castView(view, R.id.frg_msg_center_mouth_bill, "field 'frgMsgCenterMouthBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_msg_center_sys_msg, "field 'frgMsgCenterSysMsg' and method 'onClick'");
    target.sysMsgView = finder.castView(view, R.id.frg_msg_center_sys_msg, "field 'frgMsgCenterSysMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Called from the fragment's onDestroyView so the rows are not held after the view is gone.
    target.tradeRecordView = null;
    target.tradeRemindView = null;
    target.mouthBillView = null;
    target.sysMsgView = null;
  }
}
