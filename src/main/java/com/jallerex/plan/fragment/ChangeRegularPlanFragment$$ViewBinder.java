/*
 * Connects ChangeRegularPlanFragment's layout to its fields and its click handler. bind looks up
 * each required view by resource id in the source, casts it and stores it in one of fourteen
 * target fields. For nine ids it also installs a click listener that forwards to the single
 * target.onClick, which then dispatches on the view id. unbind nulls the same fourteen fields but
 * leaves the listeners on the views, so fragment code that can run after unbind must check those
 * fields for null.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * Generic over the fragment type, so a subclass of ChangeRegularPlanFragment can use the same
 * binder; it touches only the target's package-visible fields and its onClick method.
 */
public class ChangeRegularPlanFragment$$ViewBinder<T extends ChangeRegularPlanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, which in ButterKnife fails the whole bind with an
   * error carrying the description string when an id is absent from the source. Every id listed
   * here must therefore exist in the inflated layout. The description strings serve only those
   * error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.frg_change_plan_title, "field 'frgChangePlanTitle'"), R.id.frg_change_plan_title, "field 'frgChangePlanTitle'");
    target.title = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.frg_change_plan_iv_band_icon, "field 'frgChangePlanIvBandIcon'"), R.id.frg_change_plan_iv_band_icon, "field 'frgChangePlanIvBandIcon'");
    target.bandIcon = (ImageView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.frg_change_plan_tv_band, "field 'frgChangePlanTvBand'"), R.id.frg_change_plan_tv_band, "field 'frgChangePlanTvBand'");
    target.bandName = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.frg_change_plan_tv_band_num, "field 'frgChangePlanTvBandNum'"), R.id.frg_change_plan_tv_band_num, "field 'frgChangePlanTvBandNum'");
    target.bandNum = (TextView) view;
    // For views that are both stored and clickable, the view is found once and cast through
    // castView, with the field type inferred from the assignment. The listener is then set on that
    // same uncast view.
    view = finder.findRequiredView(source, R.id.frg_change_plan_tv_change_card, "field 'frgChangePlanTvChangeCard' and method 'onClick'");
    target.changeCard = finder.castView(view, R.id.frg_change_plan_tv_change_card, "field 'frgChangePlanTvChangeCard'");
    // DebouncingOnClickListener drops a click that arrives shortly after a previous one from any
    // debounced view, because it re-enables itself by posting to the view. Fast double taps
    // therefore do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.castView(finder.findRequiredView(source, R.id.frg_change_plan_et_month_buy, "field 'frgChangePlanEtMonthBuy'"), R.id.frg_change_plan_et_month_buy, "field 'frgChangePlanEtMonthBuy'");
    target.monthBuyInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.frg_rb_weekly, "field 'frgRbWeekly' and method 'onClick'");
    target.weeklyRadio = finder.castView(view, R.id.frg_rb_weekly, "field 'frgRbWeekly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_rb_monthly, "field 'frgRbMonthly' and method 'onClick'");
    target.monthlyRadio = finder.castView(view, R.id.frg_rb_monthly, "field 'frgRbMonthly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.castView(finder.findRequiredView(source, R.id.frg_regular_buy_rg, "field 'frgRegularBuyRg'"), R.id.frg_regular_buy_rg, "field 'frgRegularBuyRg'");
    target.buyRadioGroup = (RadioGroup) view;
    view = finder.castView(finder.findRequiredView(source, R.id.frg_change_plan_tv_buytime, "field 'frgChangePlanTvBuytime'"), R.id.frg_change_plan_tv_buytime, "field 'frgChangePlanTvBuytime'");
    target.buyTimeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.frg_change_plan_ll_buytime, "field 'frgChangePlanLlBuytime' and method 'onClick'");
    target.buyTimeLayout = finder.castView(view, R.id.frg_change_plan_ll_buytime, "field 'frgChangePlanLlBuytime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ib_check, "field 'frgIbCheck' and method 'onClick'");
    target.treatyCheckBox = finder.castView(view, R.id.frg_ib_check, "field 'frgIbCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_tv_treaty, "field 'frgTvTreaty' and method 'onClick'");
    target.treatyText = finder.castView(view, R.id.frg_tv_treaty, "field 'frgTvTreaty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_change_plan_btn_confirm_buy, "field 'frgChangePlanBtnConfirmBuy' and method 'onClick'");
    target.confirmBuyButton = finder.castView(view, R.id.frg_change_plan_btn_confirm_buy, "field 'frgChangePlanBtnConfirmBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two ids get only a click listener and no field, so unbind has nothing to clear for
    // them; onClick opens an agreement page for each.
    view = finder.findRequiredView(source, R.id.frg_tv_new_group_treaty, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_tv_agreement_group_treaty, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reached from ButterKnife.unbind in the fragment's onDestroyView. The fragment's delayed
   * payment-list handler checks bandName for null because these fields are cleared here.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.bandIcon = null;
    target.bandName = null;
    target.bandNum = null;
    target.changeCard = null;
    target.monthBuyInput = null;
    target.weeklyRadio = null;
    target.monthlyRadio = null;
    target.buyRadioGroup = null;
    target.buyTimeText = null;
    target.buyTimeLayout = null;
    target.treatyCheckBox = null;
    target.treatyText = null;
    target.confirmBuyButton = null;
  }
}
