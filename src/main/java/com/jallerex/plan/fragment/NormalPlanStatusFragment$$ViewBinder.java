/*
 * Binds the plan status fragment's twelve view fields from its inflated layout and routes
 * commit-button clicks to the fragment's onClick. Unbind sets all twelve fields back to null.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class NormalPlanStatusFragment$$ViewBinder<T extends NormalPlanStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
    target.titleMoneyView = finder.castView(view, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
    view = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
    target.viewLayout = finder.castView(view, R.id.view_ll, "field 'viewLl'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
    target.titleBandView = finder.castView(view, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
    target.titleBandNumView = finder.castView(view, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_bg, "field 'frgSubscribeBg'");
    target.bgLayout = finder.castView(view, R.id.frg_subscribe_bg, "field 'frgSubscribeBg'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
    target.typeView = finder.castView(view, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
    target.fundNameView = finder.castView(view, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
    target.moneyView = finder.castView(view, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
    target.timeView = finder.castView(view, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
    target.statusView = finder.castView(view, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_fail_reason, "field 'frgSubscribeFailReason'");
    target.failReasonView = finder.castView(view, R.id.frg_subscribe_fail_reason, "field 'frgSubscribeFailReason'");
    // The description names both the field and the method, because this single view supplies the
    // button field and is also the click source.
    view = finder.findRequiredView(source, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit'");
    // DebouncingOnClickListener suppresses clicks that arrive in rapid succession, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleMoneyView = null;
    target.viewLayout = null;
    target.titleBandView = null;
    target.titleBandNumView = null;
    target.bgLayout = null;
    target.typeView = null;
    target.fundNameView = null;
    target.moneyView = null;
    target.timeView = null;
    target.statusView = null;
    target.failReasonView = null;
    target.commitButton = null;
  }
}
