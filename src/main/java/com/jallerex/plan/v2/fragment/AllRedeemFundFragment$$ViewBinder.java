/*
 * Connects AllRedeemFundFragment's annotated fields to views in the inflated layout, and detaches
 * them again. bind looks up each id in source through the finder, which fails on a missing view,
 * and casts each view to its field's type. The commit button and the info row also get a
 * debouncing listener that passes taps to the fragment's single onClick, which tells them apart by
 * view id. unbind nulls every field that bind set, so the fragment must not touch these views
 * after its onDestroyView.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AllRedeemFundFragment$$ViewBinder<T extends AllRedeemFundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and the finder uses it in its error when the id is
    // absent from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.frg_all_redeem_fund_tv_redeem_money, "field 'redeemMoney'");
    target.redeemMoney = finder.castView(view, R.id.frg_all_redeem_fund_tv_redeem_money, "field 'redeemMoney'");
    view = finder.findRequiredView(source, R.id.frg_all_redeem_fund_tv_redeem_share, "field 'redeemShare'");
    target.redeemShare = finder.castView(view, R.id.frg_all_redeem_fund_tv_redeem_share, "field 'redeemShare'");
    view = finder.findRequiredView(source, R.id.frg_all_redeem_fund_tv_redeem_charge, "field 'redeemCharge'");
    target.redeemCharge = finder.castView(view, R.id.frg_all_redeem_fund_tv_redeem_charge, "field 'redeemCharge'");
    view = finder.findRequiredView(source, R.id.frg_all_redeem_fund_tv_redeem_charge_precent, "field 'redeemChargePrecent'");
    target.redeemChargePrecent = finder.castView(view, R.id.frg_all_redeem_fund_tv_redeem_charge_precent, "field 'redeemChargePrecent'");
    view = finder.findRequiredView(source, R.id.frg_all_redeem_fund_tv_redeem_period, "field 'redeemPeriod'");
    target.redeemPeriod = finder.castView(view, R.id.frg_all_redeem_fund_tv_redeem_period, "field 'redeemPeriod'");
    view = finder.findRequiredView(source, R.id.frg_all_redeem_fund_btn_commit, "field 'redeemFundBtnCommit' and method 'onClick'");
    target.redeemFundBtnCommit = finder.castView(view, R.id.frg_all_redeem_fund_btn_commit, "field 'redeemFundBtnCommit'");
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap on
    // commit does not open the payment sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_all_redeem_fund_tv_fund_money, "field 'fundMoney'");
    target.fundMoney = finder.castView(view, R.id.frg_all_redeem_fund_tv_fund_money, "field 'fundMoney'");
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'layoutInfo' and method 'onClick'");
    target.layoutInfo = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'layoutInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.redeemMoney = null;
    target.redeemShare = null;
    target.redeemCharge = null;
    target.redeemChargePrecent = null;
    target.redeemPeriod = null;
    target.redeemFundBtnCommit = null;
    target.fundMoney = null;
    target.layoutInfo = null;
  }
}
