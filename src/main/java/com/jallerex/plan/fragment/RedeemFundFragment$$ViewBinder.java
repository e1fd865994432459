/*
 * Connects the six widget fields of a RedeemFundFragment to views found in the given source by
 * resource id, and clears them again. bind looks up each view as required, so a missing id makes
 * the finder fail with a message naming the field, and castView casts it to the field's type.
 * unbind is reached through ButterKnife.unbind in the fragment's onDestroyView and sets every
 * field back to null so the fragment holds no views once its layout is gone.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class RedeemFundFragment$$ViewBinder<T extends RedeemFundFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted description is only used to name the field in the finder's error message when the
    // id is not found or the cast fails.
    view = finder.findRequiredView(source, R.id.frg_redeem_fund_tv_title, "field 'frgRedeemFundTvTitle'");
    target.tvTitle = finder.castView(view, R.id.frg_redeem_fund_tv_title, "field 'frgRedeemFundTvTitle'");
    view = finder.findRequiredView(source, R.id.frg_redeem_fund_tv_money, "field 'frgRedeemFundTvMoney'");
    target.tvMoney = finder.castView(view, R.id.frg_redeem_fund_tv_money, "field 'frgRedeemFundTvMoney'");
    view = finder.findRequiredView(source, R.id.tab_all_redeem, "field 'tabAllRedeem'");
    target.allRadio = finder.castView(view, R.id.tab_all_redeem, "field 'tabAllRedeem'");
    view = finder.findRequiredView(source, R.id.tab_part_redeem, "field 'tabPartRedeem'");
    target.partRadio = finder.castView(view, R.id.tab_part_redeem, "field 'tabPartRedeem'");
    view = finder.findRequiredView(source, R.id.redeem_fund_rg_content, "field 'redeemFundRgContent'");
    target.contentGroup = finder.castView(view, R.id.redeem_fund_rg_content, "field 'redeemFundRgContent'");
    view = finder.findRequiredView(source, R.id.frg_redeem_fund_fl_below_content, "field 'frgRedeemFundFlBelowContent'");
    target.belowContent = finder.castView(view, R.id.frg_redeem_fund_fl_below_content, "field 'frgRedeemFundFlBelowContent'");
  }

  /**
   * The view fields are cleared but the listener that the fragment set on the radio group stays on
   * that view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvMoney = null;
    target.allRadio = null;
    target.partRadio = null;
    target.contentGroup = null;
    target.belowContent = null;
  }
}
