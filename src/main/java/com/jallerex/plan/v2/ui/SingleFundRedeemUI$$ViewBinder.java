/*
 * Connects the views of SingleFundRedeemUI's layout to its fields and click handler through
 * ButterKnife. bind looks up each of seventeen ids with the Finder, casts each view to its field's
 * declared type and stores it on the target. Five of them also get a listener that forwards clicks
 * to target.onClick: the back button, the fee-detail label, the commit button, a message row and
 * the redeem-all label. unbind clears the same seventeen fields. bind has to run before the target
 * reads any of these fields, which is why SingleFundRedeemUI calls ButterKnife.bind right after
 * setContentView.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SingleFundRedeemUI$$ViewBinder<T extends com.jallerex.plan.v2.ui.SingleFundRedeemUI> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches. With ButterKnife.bind(this) from an Activity it is
   * that activity, so its content view must already be set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error quoting the description string when the id is missing. The
    // same View is then cast for the field and given the listener, so the field and the listener
    // refer to one view.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // DebouncingOnClickListener drops a click that arrives right after another. doClick passes the
    // clicked view on so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views without a click binding are found and cast in one expression. castView raises an error
    // naming the field if the view is not of the field's type, for example anything other than a
    // SeekBar under frg_part_redeem_fund_seekbar.
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonRobotChat = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    target.frgPartRedeemFundMovetext = finder.castView(finder.findRequiredView(source, R.id.frg_part_redeem_fund_movetext, "field 'frgPartRedeemFundMovetext'"), R.id.frg_part_redeem_fund_movetext, "field 'frgPartRedeemFundMovetext'");
    target.frgPartRedeemFundSeekbar = finder.castView(finder.findRequiredView(source, R.id.frg_part_redeem_fund_seekbar, "field 'frgPartRedeemFundSeekbar'"), R.id.frg_part_redeem_fund_seekbar, "field 'frgPartRedeemFundSeekbar'");
    target.actRedeemTvFee = finder.castView(finder.findRequiredView(source, R.id.act_redeem_tv_fee, "field 'actRedeemTvFee'"), R.id.act_redeem_tv_fee, "field 'actRedeemTvFee'");
    // view is reassigned for each click-bound id. Each listener is attached before the next lookup
    // overwrites it, and the listeners capture only target.
    view = finder.findRequiredView(source, R.id.act_single_redeem_radio, "field 'actSingleRedeemRadio' and method 'onClick'");
    target.actSingleRedeemRadio = finder.castView(view, R.id.act_single_redeem_radio, "field 'actSingleRedeemRadio'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.actRedeemTvTime = finder.castView(finder.findRequiredView(source, R.id.act_redeem_tv_time, "field 'actRedeemTvTime'"), R.id.act_redeem_tv_time, "field 'actRedeemTvTime'");
    view = finder.findRequiredView(source, R.id.act_btn_commit, "field 'actBtnCommit' and method 'onClick'");
    target.actBtnCommit = finder.castView(view, R.id.act_btn_commit, "field 'actBtnCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg' and method 'onClick'");
    target.itemMarketFundYingmiMsg = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.bottomLl = finder.castView(finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'"), R.id.bottom_ll, "field 'bottomLl'");
    target.actEtRedeemNum = finder.castView(finder.findRequiredView(source, R.id.act_et_redeem_num, "field 'actEtRedeemNum'"), R.id.act_et_redeem_num, "field 'actEtRedeemNum'");
    view = finder.findRequiredView(source, R.id.act_tv_redeem_all, "field 'actTvRedeemAll' and method 'onClick'");
    target.actTvRedeemAll = finder.castView(view, R.id.act_tv_redeem_all, "field 'actTvRedeemAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.actRedeemLlFee = finder.castView(finder.findRequiredView(source, R.id.act_redeem_ll_fee, "field 'actRedeemLlFee'"), R.id.act_redeem_ll_fee, "field 'actRedeemLlFee'");
    target.actTvRedeemCanGet = finder.castView(finder.findRequiredView(source, R.id.act_tv_redeem_can_get, "field 'actTvRedeemCanGet'"), R.id.act_tv_redeem_can_get, "field 'actTvRedeemCanGet'");
  }

  /**
   * Sets back to null every field that bind assigned. The click listeners stay on the views and
   * still hold target.
   */
  @Override public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.frgPartRedeemFundMovetext = null;
    target.frgPartRedeemFundSeekbar = null;
    target.actRedeemTvFee = null;
    target.actSingleRedeemRadio = null;
    target.actRedeemTvTime = null;
    target.actBtnCommit = null;
    target.itemMarketFundYingmiMsg = null;
    target.bottomLl = null;
    target.actEtRedeemNum = null;
    target.actTvRedeemAll = null;
    target.actRedeemLlFee = null;
    target.actTvRedeemCanGet = null;
  }
}
