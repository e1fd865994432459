/*
 * Attaches the redeem screen's views to the fragment's fields and routes four of them to the
 * fragment's single onClick handler. bind looks up each view by resource id in the source, casts
 * it to the field's type, and for the confirm, commit, change and message ids also installs a
 * debouncing click listener that forwards to target.onClick. unbind clears the fourteen view
 * fields so the fragment stops holding views once its view is gone. bind must run before the
 * fragment reads any of these fields.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import com.jallerex.plan.R;

public class PartRedeemFundFragment$$ViewBinder<T extends com.jallerex.plan.v2.fragment.PartRedeemFundFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a text naming the field or method that needed the view. findRequiredView
   * and castView put that text into the error they raise when the id is missing from the layout or
   * the view has the wrong type.
   */
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_auto_edit, "field 'frgPartRedeemFundAutoEdit'");
    target.autoEditLayout = finder.castView(view, R.id.frg_part_redeem_fund_auto_edit, "field 'frgPartRedeemFundAutoEdit'");
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_et_redeem_money, "field 'frgPartRedeemFundEtRedeemMoney'");
    target.redeemMoneyEdit = finder.castView(view, R.id.frg_part_redeem_fund_et_redeem_money, "field 'frgPartRedeemFundEtRedeemMoney'");
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_btn_money_confirm, "field 'frgPartRedeemFundBtnMoneyConfirm' and method 'onClick'");
    target.moneyConfirmButton = finder.castView(view, R.id.frg_part_redeem_fund_btn_money_confirm, "field 'frgPartRedeemFundBtnMoneyConfirm'");
    // The debouncing listener drops a second tap that arrives while the first click is still being
    // handled, so onClick does not run twice for one quick double tap.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    // The self-edit and auto-edit layouts are bound as separate fields because the fragment
    // switches between them by visibility.
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_self_edit, "field 'frgPartRedeemFundSelfEdit'");
    target.selfEditLayout = finder.castView(view, R.id.frg_part_redeem_fund_self_edit, "field 'frgPartRedeemFundSelfEdit'");
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_tv_redeem_money, "field 'frgPartRedeemFundTvRedeemMoney'");
    target.redeemMoneyText = finder.castView(view, R.id.frg_part_redeem_fund_tv_redeem_money, "field 'frgPartRedeemFundTvRedeemMoney'");
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_tv_redeem_share, "field 'frgPartRedeemFundTvRedeemShare'");
    target.redeemShareText = finder.castView(view, R.id.frg_part_redeem_fund_tv_redeem_share, "field 'frgPartRedeemFundTvRedeemShare'");
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_tv_redeem_charge, "field 'frgPartRedeemFundTvRedeemCharge'");
    target.redeemChargeText = finder.castView(view, R.id.frg_part_redeem_fund_tv_redeem_charge, "field 'frgPartRedeemFundTvRedeemCharge'");
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_tv_redeem_charge_precent, "field 'frgPartRedeemFundTvRedeemChargePrecent'");
    target.redeemChargePercentText = finder.castView(view, R.id.frg_part_redeem_fund_tv_redeem_charge_precent, "field 'frgPartRedeemFundTvRedeemChargePrecent'");
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_tv_redeem_period, "field 'frgPartRedeemFundTvRedeemPeriod'");
    target.redeemPeriodText = finder.castView(view, R.id.frg_part_redeem_fund_tv_redeem_period, "field 'frgPartRedeemFundTvRedeemPeriod'");
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_btn_commit, "field 'frgPartRedeemFundBtnCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_part_redeem_fund_btn_commit, "field 'frgPartRedeemFundBtnCommit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_change, "field 'frgPartRedeemFundChange' and method 'onClick'");
    target.changeButton = finder.castView(view, R.id.frg_part_redeem_fund_change, "field 'frgPartRedeemFundChange'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_seekbar, "field 'frgPartRedeemFundSeekbar'");
    target.seekBar = finder.castView(view, R.id.frg_part_redeem_fund_seekbar, "field 'frgPartRedeemFundSeekbar'");
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_movetext, "field 'frgPartRedeemFundMovetext'");
    target.moveText = finder.castView(view, R.id.frg_part_redeem_fund_movetext, "field 'frgPartRedeemFundMovetext'");
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_tv_change_money, "field 'frgPartRedeemFundTvChangeMoney'");
    target.changeMoneyText = finder.castView(view, R.id.frg_part_redeem_fund_tv_change_money, "field 'frgPartRedeemFundTvChangeMoney'");
    // This view is looked up only to attach a click listener; no field stores it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only fields are nulled; the listeners stay on the views. Code that runs after this, such as a
   * late callback, finds these fields null.
   */
  @Override public void unbind(T target) {
    target.autoEditLayout = null;
    target.redeemMoneyEdit = null;
    target.moneyConfirmButton = null;
    target.selfEditLayout = null;
    target.redeemMoneyText = null;
    target.redeemShareText = null;
    target.redeemChargeText = null;
    target.redeemChargePercentText = null;
    target.redeemPeriodText = null;
    target.commitButton = null;
    target.changeButton = null;
    target.seekBar = null;
    target.moveText = null;
    target.changeMoneyText = null;
  }
}
