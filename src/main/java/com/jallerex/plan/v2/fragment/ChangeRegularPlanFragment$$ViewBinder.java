/*
 * Connects the fragment's layout to its fields and its click handler. bind looks up each required
 * view by resource id in the given source, casts it to the field's type and stores it on the
 * target. For clickable views it also installs a debouncing listener that forwards the click to
 * the target's single onClick. unbind nulls exactly the fields that bind assigned, so bind must
 * run before any field is read, and after unbind the fields stay null until bind runs again.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * Generic over the fragment type so a subclass can reuse the same binder; it touches only
 * package-visible fields and the onClick method of the target.
 */
public class ChangeRegularPlanFragment$$ViewBinder<T extends ChangeRegularPlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning it between steps does not change what an earlier listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.frg_change_plan_title, "field 'frgChangePlanTitle'");
    // castView casts to the field's declared type; a layout whose view has a different class fails
    // here with the same description.
    target.title = finder.castView(view, R.id.frg_change_plan_title, "field 'frgChangePlanTitle'");
    view = finder.findRequiredView(source, R.id.frg_change_plan_iv_band_icon, "field 'frgChangePlanIvBandIcon'");
    target.bandIcon = finder.castView(view, R.id.frg_change_plan_iv_band_icon, "field 'frgChangePlanIvBandIcon'");
    view = finder.findRequiredView(source, R.id.frg_change_plan_tv_band, "field 'frgChangePlanTvBand'");
    target.bandName = finder.castView(view, R.id.frg_change_plan_tv_band, "field 'frgChangePlanTvBand'");
    view = finder.findRequiredView(source, R.id.frg_change_plan_tv_band_num, "field 'frgChangePlanTvBandNum'");
    target.bandNum = finder.castView(view, R.id.frg_change_plan_tv_band_num, "field 'frgChangePlanTvBandNum'");
    view = finder.findRequiredView(source, R.id.frg_change_plan_tv_change_card, "field 'frgChangePlanTvChangeCard' and method 'onClick'");
    target.changeCard = finder.castView(view, R.id.frg_change_plan_tv_change_card, "field 'frgChangePlanTvChangeCard'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double tap triggers the handler once, for example opening one picker screen instead
    // of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same target method, which switches on the view id to
        // decide what to do.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_change_plan_et_month_buy, "field 'frgChangePlanEtMonthBuy'");
    target.monthBuyEdit = finder.castView(view, R.id.frg_change_plan_et_month_buy, "field 'frgChangePlanEtMonthBuy'");
    view = finder.findRequiredView(source, R.id.frg_rb_weekly, "field 'frgRbWeekly' and method 'onClick'");
    target.weeklyRadio = finder.castView(view, R.id.frg_rb_weekly, "field 'frgRbWeekly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_rb_monthly, "field 'frgRbMonthly' and method 'onClick'");
    target.monthlyRadio = finder.castView(view, R.id.frg_rb_monthly, "field 'frgRbMonthly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_regular_buy_rg, "field 'frgRegularBuyRg'");
    target.buyRadioGroup = finder.castView(view, R.id.frg_regular_buy_rg, "field 'frgRegularBuyRg'");
    view = finder.findRequiredView(source, R.id.frg_change_plan_tv_buytime, "field 'frgChangePlanTvBuytime'");
    target.buyTime = finder.castView(view, R.id.frg_change_plan_tv_buytime, "field 'frgChangePlanTvBuytime'");
    // The whole buy-time row is clickable, not just its text, and the fragment answers a click on
    // it by opening the day picker.
    view = finder.findRequiredView(source, R.id.frg_change_plan_ll_buytime, "field 'frgChangePlanLlBuytime' and method 'onClick'");
    target.buyTimeLayout = finder.castView(view, R.id.frg_change_plan_ll_buytime, "field 'frgChangePlanLlBuytime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ib_check, "field 'frgIbCheck' and method 'onClick'");
    target.checkBox = finder.castView(view, R.id.frg_ib_check, "field 'frgIbCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_tv_treaty, "field 'frgTvTreaty' and method 'onClick'");
    target.treaty = finder.castView(view, R.id.frg_tv_treaty, "field 'frgTvTreaty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button gets the same listener, but whether a tap reaches it also depends on the
    // clickable flag that the fragment switches when the check box changes.
    view = finder.findRequiredView(source, R.id.frg_change_plan_btn_confirm_buy, "field 'frgChangePlanBtnConfirmBuy' and method 'onClick'");
    target.confirmBuy = finder.castView(view, R.id.frg_change_plan_btn_confirm_buy, "field 'frgChangePlanBtnConfirmBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.use_huoqi_buy_before_fee, "field 'useHuoqiBuyBeforeFee'");
    target.beforeFee = finder.castView(view, R.id.use_huoqi_buy_before_fee, "field 'useHuoqiBuyBeforeFee'");
    view = finder.findRequiredView(source, R.id.use_huoqi_buy_after_fee, "field 'useHuoqiBuyAfterFee'");
    target.afterFee = finder.castView(view, R.id.use_huoqi_buy_after_fee, "field 'useHuoqiBuyAfterFee'");
    view = finder.findRequiredView(source, R.id.use_huoqi_buy_fee, "field 'useHuoqiBuyFee'");
    // The fee row and its two texts are bound for every payment type; the fragment only shows the
    // row for wallet payments.
    target.feeLayout = finder.castView(view, R.id.use_huoqi_buy_fee, "field 'useHuoqiBuyFee'");
    view = finder.findRequiredView(source, R.id.frg_buy_group_iv_change_card, "field 'frgBuyGroupIvChangeCard'");
    target.changeCardIcon = finder.castView(view, R.id.frg_buy_group_iv_change_card, "field 'frgBuyGroupIvChangeCard'");
    view = finder.findRequiredView(source, R.id.frg_buy_group_rl_change_card, "field 'frgBuyGroupRlChangeCard' and method 'onClick'");
    target.changeCardLayout = finder.castView(view, R.id.frg_buy_group_rl_change_card, "field 'frgBuyGroupRlChangeCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are needed only for their clicks, so no field is assigned and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.frg_tv_new_group_treaty, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_tv_agreement_group_treaty, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.title = null;
    target.bandIcon = null;
    target.bandName = null;
    target.bandNum = null;
    target.changeCard = null;
    target.monthBuyEdit = null;
    target.weeklyRadio = null;
    target.monthlyRadio = null;
    target.buyRadioGroup = null;
    target.buyTime = null;
    target.buyTimeLayout = null;
    target.checkBox = null;
    target.treaty = null;
    target.confirmBuy = null;
    target.beforeFee = null;
    target.afterFee = null;
    target.feeLayout = null;
    target.changeCardIcon = null;
    target.changeCardLayout = null;
  }
}
