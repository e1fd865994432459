/*
 * Wires the failure screen's views into a BuyErrorUI. bind looks up each view by id in the source,
 * casts it into the matching field, and attaches debounced click listeners. All the listeners
 * forward to the target's single onClick, which tells the buttons apart by id, and unbind clears
 * the same fields. The quoted strings only label the field in the error raised when a required
 * view is missing from the layout.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class BuyErrorUI$$ViewBinder<T extends BuyErrorUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_buy_fail_tv_title, "field 'frgBuyFailTvTitle'");
    target.tvTitle = finder.castView(view, R.id.frg_buy_fail_tv_title, "field 'frgBuyFailTvTitle'");
    view = finder.findRequiredView(source, R.id.frg_buy_fail_tv_reason, "field 'frgBuyFailTvReason'");
    target.tvReason = finder.castView(view, R.id.frg_buy_fail_tv_reason, "field 'frgBuyFailTvReason'");
    view = finder.findRequiredView(source, R.id.frg_buy_fail_btn_try, "field 'frgBuyFailBtnTry' and method 'onClick'");
    target.btnTry = finder.castView(view, R.id.frg_buy_fail_btn_try, "field 'frgBuyFailBtnTry'");
    // Debounced so a repeated rapid tap on retry does not fire onClick twice; the call and give-up
    // listeners below use the same shape.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_buy_fail_btn_call, "field 'frgBuyFailBtnCall' and method 'onClick'");
    target.btnCall = finder.castView(view, R.id.frg_buy_fail_btn_call, "field 'frgBuyFailBtnCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_buy_fail_tv_give_up, "field 'frgBuyFailTvGiveUp' and method 'onClick'");
    target.tvGiveUp = finder.castView(view, R.id.frg_buy_fail_tv_give_up, "field 'frgBuyFailTvGiveUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind so the target stops holding views.
    target.tvTitle = null;
    target.tvReason = null;
    target.btnTry = null;
    target.btnCall = null;
    target.tvGiveUp = null;
  }
}
