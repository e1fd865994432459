/*
 * Wires the fund-history fragment's views. bind looks up five required views in the source and
 * casts each into the matching target field. It gives the two buttons debounced click listeners
 * that forward to the fragment's onClick. unbind nulls the same five fields so the fragment drops
 * its view references once its view is gone.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import com.jallerex.plan.R;

public class ValueOfFundFragment$$ViewBinder<T extends com.jallerex.plan.fragment.ValueOfFundFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.value_of_fund_btn_redeem_fund, "field 'valueOfFundBtnRedeemFund' and method 'onClick'");
    target.redeemFundButton = finder.castView(view, R.id.value_of_fund_btn_redeem_fund, "field 'valueOfFundBtnRedeemFund'");
    // ButterKnife's debouncing listener ignores a click that follows too closely on the previous
    // one, so one burst of taps reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.value_of_fund_btn_add_input, "field 'valueOfFundBtnAddInput' and method 'onClick'");
    target.addInputButton = finder.castView(view, R.id.value_of_fund_btn_add_input, "field 'valueOfFundBtnAddInput'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.value_of_fund_lv, "field 'valueOfFundLv'");
    target.fundListView = finder.castView(view, R.id.value_of_fund_lv, "field 'valueOfFundLv'");
    view = finder.findRequiredView(source, R.id.value_of_fund_swipy, "field 'swipeContainer'");
    target.swipeRefresh = finder.castView(view, R.id.value_of_fund_swipy, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.value_of_fund_contain, "field 'valueOfFundContain'");
    target.containerFrame = finder.castView(view, R.id.value_of_fund_contain, "field 'valueOfFundContain'");
  }

  /**
   * Nulling swipeRefresh here is what the fragment's delayed refresh callbacks check for before
   * they touch the spinner.
   */
  @Override public void unbind(T target) {
    target.redeemFundButton = null;
    target.addInputButton = null;
    target.fundListView = null;
    target.swipeRefresh = null;
    target.containerFrame = null;
  }
}
