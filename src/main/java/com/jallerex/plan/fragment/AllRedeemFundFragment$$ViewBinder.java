/*
 * Fills the seven view fields of the full-redemption fragment from its inflated layout, hooks the
 * commit button's clicks to the fragment's onClick, and unbind nulls the same seven fields. Every
 * lookup is required, so a layout missing any id makes bind fail. The quoted names such as
 * 'redeemMoney' differ from the real field names such as redeemMoneyView; they appear only in
 * ButterKnife's error text and do not affect which field is set.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AllRedeemFundFragment$$ViewBinder<T extends AllRedeemFundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_all_redeem_fund_tv_redeem_money, "field 'redeemMoney'");
    target.redeemMoneyView = finder.castView(view, R.id.frg_all_redeem_fund_tv_redeem_money, "field 'redeemMoney'");
    view = finder.findRequiredView(source, R.id.frg_all_redeem_fund_tv_redeem_share, "field 'redeemShare'");
    target.redeemShareView = finder.castView(view, R.id.frg_all_redeem_fund_tv_redeem_share, "field 'redeemShare'");
    view = finder.findRequiredView(source, R.id.frg_all_redeem_fund_tv_redeem_charge, "field 'redeemCharge'");
    target.redeemChargeView = finder.castView(view, R.id.frg_all_redeem_fund_tv_redeem_charge, "field 'redeemCharge'");
    view = finder.findRequiredView(source, R.id.frg_all_redeem_fund_tv_redeem_charge_precent, "field 'redeemChargePrecent'");
    target.redeemChargePercentView = finder.castView(view, R.id.frg_all_redeem_fund_tv_redeem_charge_precent, "field 'redeemChargePrecent'");
    view = finder.findRequiredView(source, R.id.frg_all_redeem_fund_tv_redeem_period, "field 'redeemPeriod'");
    target.redeemPeriodView = finder.castView(view, R.id.frg_all_redeem_fund_tv_redeem_period, "field 'redeemPeriod'");
    // The commit button is looked up once, then cast into commitButton and given the click
    // listener, so the description names both the field and the method.
    view = finder.findRequiredView(source, R.id.frg_all_redeem_fund_btn_commit, "field 'redeemFundBtnCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_all_redeem_fund_btn_commit, "field 'redeemFundBtnCommit'");
    // ButterKnife's debouncing listener swallows rapid repeat taps, so one quick double tap
    // submits through onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The fund-money view is bound after the listener; each lookup is independent of the others,
    // so their order has no effect.
    view = finder.findRequiredView(source, R.id.frg_all_redeem_fund_tv_fund_money, "field 'fundMoney'");
    target.fundMoneyView = finder.castView(view, R.id.frg_all_redeem_fund_tv_fund_money, "field 'fundMoney'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set; the listener stays on the button until the view is
    // discarded.
    target.redeemMoneyView = null;
    target.redeemShareView = null;
    target.redeemChargeView = null;
    target.redeemChargePercentView = null;
    target.redeemPeriodView = null;
    target.commitButton = null;
    target.fundMoneyView = null;
  }
}
