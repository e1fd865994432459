/*
 * Connects GetYingMiBaoFragment to its inflated root. bind fills twelve view fields from their
 * ids. It wires five clickable views (the get-all text, the commit button, the quick and normal
 * option rows, and an info item) to the fragment's single onClick, each through a debouncing
 * listener. onCreateView calls bind right after inflating and before setupViews reads the fields.
 * onDestroyView's unbind nulls all twelve fields, so the fragment stops referencing the destroyed
 * views.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class GetYingMiBaoUI$GetYingMiBaoFragment$$ViewBinder<T extends GetYingMiBaoUI.GetYingMiBaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView fails with the quoted description when the view has another type. For example, the
    // get_yingmibao_input_money view must be an EditText for moneyInput to be assigned.
    target.hintText = finder.castView(
        finder.findRequiredView(source, R.id.view_tv_01, "field 'viewTv01'"), R.id.view_tv_01, "field 'viewTv01'");
    target.bankNameText = finder.castView(
        finder.findRequiredView(source, R.id.act_get_yingmibao_bankname, "field 'actGetYingmibaoBankname'"), R.id.act_get_yingmibao_bankname, "field 'actGetYingmibaoBankname'");
    target.moneyInput = finder.castView(
        finder.findRequiredView(source, R.id.get_yingmibao_input_money, "field 'getYingmibaoInputMoney'"), R.id.get_yingmibao_input_money, "field 'getYingmibaoInputMoney'");
    view = finder.findRequiredView(source, R.id.frg_tv_get_all, "field 'frgTvGetAll' and method 'onClick'");
    target.getAllText = finder.castView(view, R.id.frg_tv_get_all, "field 'frgTvGetAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorText = finder.castView(
        finder.findRequiredView(source, R.id.frg_tv_get_error, "field 'frgTvGetError'"), R.id.frg_tv_get_error, "field 'frgTvGetError'");
    // setOnClickListener marks the view clickable. The setClickable(false) calls in
    // updateCommitButton and onTextChanged therefore only hold because they run after this
    // binding.
    view = finder.findRequiredView(source, R.id.frg_get_yingmibao_commit, "field 'frgGetYingmibaoCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_get_yingmibao_commit, "field 'frgGetYingmibaoCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.quickGetRadio = finder.castView(
        finder.findRequiredView(source, R.id.frg_tv_quick_get_value, "field 'frgTvQuickGetValue'"), R.id.frg_tv_quick_get_value, "field 'frgTvQuickGetValue'");
    target.quickGetTipText = finder.castView(
        finder.findRequiredView(source, R.id.frg_tv_quick_get_tip, "field 'frgTvQuickGetTip'"), R.id.frg_tv_quick_get_tip, "field 'frgTvQuickGetTip'");
    // The listener sits on the option row rather than on quickGetRadio. onClick then sets the
    // checked state of both radios itself when the row is tapped.
    view = finder.findRequiredView(source, R.id.frg_ll_quick_get, "field 'frgLlQuickGet' and method 'onClick'");
    target.quickGetLayout = finder.castView(view, R.id.frg_ll_quick_get, "field 'frgLlQuickGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.normalGetRadio = finder.castView(
        finder.findRequiredView(source, R.id.frg_tv_normol_get_value, "field 'frgTvNormolGetValue'"), R.id.frg_tv_normol_get_value, "field 'frgTvNormolGetValue'");
    target.normalGetTipText = finder.castView(
        finder.findRequiredView(source, R.id.frg_tv_normol_get_tip, "field 'frgTvNormolGetTip'"), R.id.frg_tv_normol_get_tip, "field 'frgTvNormolGetTip'");
    view = finder.findRequiredView(source, R.id.frg_ll_normol_get, "field 'frgLlNormolGet' and method 'onClick'");
    target.normalGetLayout = finder.castView(view, R.id.frg_ll_normol_get, "field 'frgLlNormolGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This info item gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.hintText = null;
    target.bankNameText = null;
    target.moneyInput = null;
    target.getAllText = null;
    target.errorText = null;
    target.commitButton = null;
    target.quickGetRadio = null;
    target.quickGetTipText = null;
    target.quickGetLayout = null;
    target.normalGetRadio = null;
    target.normalGetTipText = null;
    target.normalGetLayout = null;
  }
}
