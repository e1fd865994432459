/*
 * Binds the redeem fragment's title and amount text, the full and partial redeem tabs, their radio
 * group and the frame that holds the child redeem form, each as a required view found by id. bind
 * runs inside the fragment's ButterKnife.bind call in onCreateView, before the fragment checks a
 * tab or sets listeners. unbind sets all six fields back to null when the view is destroyed.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class RedeemFundFragment$$ViewBinder<T extends RedeemFundFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_redeem_fund_tv_title, "field 'frgRedeemFundTvTitle'");
    target.titleView = finder.castView(view, R.id.frg_redeem_fund_tv_title, "field 'frgRedeemFundTvTitle'");
    view = finder.findRequiredView(source, R.id.frg_redeem_fund_tv_money, "field 'frgRedeemFundTvMoney'");
    target.moneyView = finder.castView(view, R.id.frg_redeem_fund_tv_money, "field 'frgRedeemFundTvMoney'");
    view = finder.findRequiredView(source, R.id.tab_all_redeem, "field 'tabAllRedeem'");
    target.allRedeemTab = finder.castView(view, R.id.tab_all_redeem, "field 'tabAllRedeem'");
    view = finder.findRequiredView(source, R.id.tab_part_redeem, "field 'tabPartRedeem'");
    target.partRedeemTab = finder.castView(view, R.id.tab_part_redeem, "field 'tabPartRedeem'");
    view = finder.findRequiredView(source, R.id.redeem_fund_rg_content, "field 'redeemFundRgContent'");
    target.redeemGroup = finder.castView(view, R.id.redeem_fund_rg_content, "field 'redeemFundRgContent'");
    // The frame is only stored here; the fragment passes the frame's id, not this field, when it
    // replaces child fragments.
    view = finder.findRequiredView(source, R.id.frg_redeem_fund_fl_below_content, "field 'frgRedeemFundFlBelowContent'");
    target.belowContent = finder.castView(view, R.id.frg_redeem_fund_fl_below_content, "field 'frgRedeemFundFlBelowContent'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.moneyView = null;
    target.allRedeemTab = null;
    target.partRedeemTab = null;
    target.redeemGroup = null;
    target.belowContent = null;
  }
}
