/*
 * Connects the redeem fragment's fields to the views of an inflated layout and detaches them
 * again. bind looks up each view by id through the ButterKnife finder, casts it to the field's
 * type and stores it on the target. Four of those views also get a click listener that forwards to
 * the target's single onClick, which tells them apart by view id. unbind clears every field that
 * bind set, so bind must run before the fragment reads any of these fields, and unbind only after
 * it has stopped using them.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class PartRedeemFundFragment$$ViewBinder<T extends PartRedeemFundFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind. Each lookup is required, so a layout
   * missing any of these ids fails here with the quoted description in the error, rather than
   * leaving a field null for later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_auto_edit, "field 'frgPartRedeemFundAutoEdit'");
    // castView returns the view typed to the field it is assigned to, so an id that points at a
    // view of a different class fails during binding rather than at first use.
    target.autoEditLayout = finder.castView(view, R.id.frg_part_redeem_fund_auto_edit, "field 'frgPartRedeemFundAutoEdit'");
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_et_redeem_money, "field 'frgPartRedeemFundEtRedeemMoney'");
    target.redeemMoneyEdit = finder.castView(view, R.id.frg_part_redeem_fund_et_redeem_money, "field 'frgPartRedeemFundEtRedeemMoney'");
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_btn_money_confirm, "field 'frgPartRedeemFundBtnMoneyConfirm' and method 'onClick'");
    target.moneyConfirmButton = finder.castView(view, R.id.frg_part_redeem_fund_btn_money_confirm, "field 'frgPartRedeemFundBtnMoneyConfirm'");
    // The debouncing listener drops clicks that arrive before the main thread has run the
    // re-enable step it posts after a click, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        // All four click listeners call the same target method, and onClick switches on v.getId(),
        // so the id bound here must match a case there for the tap to do anything.
        target.onClick(v);
      }
    });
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_change, "field 'frgPartRedeemFundChange' and method 'onClick'");
    target.changeButton = finder.castView(view, R.id.frg_part_redeem_fund_change, "field 'frgPartRedeemFundChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_seekbar, "field 'frgPartRedeemFundSeekbar'");
    target.seekBar = finder.castView(view, R.id.frg_part_redeem_fund_seekbar, "field 'frgPartRedeemFundSeekbar'");
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_movetext, "field 'frgPartRedeemFundMovetext'");
    target.moveText = finder.castView(view, R.id.frg_part_redeem_fund_movetext, "field 'frgPartRedeemFundMovetext'");
    view = finder.findRequiredView(source, R.id.frg_part_redeem_fund_tv_change_money, "field 'frgPartRedeemFundTvChangeMoney'");
    target.changeMoneyText = finder.castView(view, R.id.frg_part_redeem_fund_tv_change_money, "field 'frgPartRedeemFundTvChangeMoney'");
    // This lookup uses the same source view as the rest, so the fragment's layout must contain
    // this id too. Taps on it open an info screen through onClick.
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'layoutInfo' and method 'onClick'");
    target.yingMiInfoLayout = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'layoutInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets each of the fifteen fields from bind back to null, so the fragment no longer holds the
   * destroyed view tree. The listeners stay on the views themselves, and any later use of these
   * fields throws NullPointerException.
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
    target.yingMiInfoLayout = null;
  }
}
