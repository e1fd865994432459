/*
 * Binds the redeem screen's views to the fields of a SinglePoRedeemUI and sends clicks on four of
 * them to its onClick. bind looks up each view by resource id in the given source, casts it to the
 * field's declared type and stores it on the target. The back button, the redeem-all text, the
 * commit button and the info row also get a click listener. unbind clears the same seventeen
 * fields, so the activity no longer holds the views; bind must run after the layout is inflated,
 * because every lookup is required.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SinglePoRedeemUI$$ViewBinder<T extends SinglePoRedeemUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view only for ids that also need a listener, so the same instance is
    // cast into the field and then given the click handler.
    View view;
    // findRequiredView fails with an exception carrying this description when the id is absent
    // from the source, so a layout without this id stops binding here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // The debouncing listener ignores further clicks until the current one has been handled and
    // re-enabled on the main thread, so a double tap calls onClick once; every listener here
    // forwards to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a listener are looked up and cast in one expression; a view whose class does
    // not match the field type makes castView throw.
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonRobotChat = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    target.actEtRedeemNum = finder.castView(finder.findRequiredView(source, R.id.act_et_redeem_num, "field 'actEtRedeemNum'"), R.id.act_et_redeem_num, "field 'actEtRedeemNum'");
    view = finder.findRequiredView(source, R.id.act_tv_redeem_all, "field 'actTvRedeemAll' and method 'onClick'");
    target.actTvRedeemAll = finder.castView(view, R.id.act_tv_redeem_all, "field 'actTvRedeemAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.actTvRedeemCanGet = finder.castView(finder.findRequiredView(source, R.id.act_tv_redeem_can_get, "field 'actTvRedeemCanGet'"), R.id.act_tv_redeem_can_get, "field 'actTvRedeemCanGet'");
    target.frgPartRedeemFundMovetext = finder.castView(finder.findRequiredView(source, R.id.frg_part_redeem_fund_movetext, "field 'frgPartRedeemFundMovetext'"), R.id.frg_part_redeem_fund_movetext, "field 'frgPartRedeemFundMovetext'");
    target.frgPartRedeemFundSeekbar = finder.castView(finder.findRequiredView(source, R.id.frg_part_redeem_fund_seekbar, "field 'frgPartRedeemFundSeekbar'"), R.id.frg_part_redeem_fund_seekbar, "field 'frgPartRedeemFundSeekbar'");
    target.actRedeemLlFee = finder.castView(finder.findRequiredView(source, R.id.act_redeem_ll_fee, "field 'actRedeemLlFee'"), R.id.act_redeem_ll_fee, "field 'actRedeemLlFee'");
    view = finder.findRequiredView(source, R.id.act_btn_commit, "field 'actBtnCommit' and method 'onClick'");
    target.actBtnCommit = finder.castView(view, R.id.act_btn_commit, "field 'actBtnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The info row is a LinearLayout, yet it is made clickable through this listener in the same
    // way as the text and button views above.
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg' and method 'onClick'");
    target.itemMarketFundYingmiMsg = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomLl = finder.castView(finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'"), R.id.bottom_ll, "field 'bottomLl'");
    target.tvRedeemFee = finder.castView(finder.findRequiredView(source, R.id.tv_redeem_fee, "field 'tvRedeemFee'"), R.id.tv_redeem_fee, "field 'tvRedeemFee'");
    target.tvRedeemRule01 = finder.castView(finder.findRequiredView(source, R.id.tv_redeem_rule_01, "field 'tvRedeemRule01'"), R.id.tv_redeem_rule_01, "field 'tvRedeemRule01'");
    target.tvRedeemRule02 = finder.castView(finder.findRequiredView(source, R.id.tv_redeem_rule_02, "field 'tvRedeemRule02'"), R.id.tv_redeem_rule_02, "field 'tvRedeemRule02'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views, so a later click
   * on one of them would still reach target.onClick.
   */
  @Override
  public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.actEtRedeemNum = null;
    target.actTvRedeemAll = null;
    target.actTvRedeemCanGet = null;
    target.frgPartRedeemFundMovetext = null;
    target.frgPartRedeemFundSeekbar = null;
    target.actRedeemLlFee = null;
    target.actBtnCommit = null;
    target.itemMarketFundYingmiMsg = null;
    target.bottomLl = null;
    target.tvRedeemFee = null;
    target.tvRedeemRule01 = null;
    target.tvRedeemRule02 = null;
  }
}
