/*
 * Connects CreaterPlanFragment to its layout. bind finds each required view by id in the inflated
 * source, casts it to the type of the matching field and assigns it. It also attaches a click
 * listener to the commit button that forwards to the fragment's onClick. unbind sets the same
 * twelve fields back to null. The fragment calls bind from onCreateView before initView fills the
 * views, and calls unbind from onDestroyView after it has restored the activity's title bar.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class CreaterPlanFragment$$ViewBinder<T extends CreaterPlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing from the
    // source view, so removing a view from the layout breaks binding as soon as the fragment's
    // view is created.
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
    target.moneyView = finder.castView(view, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
    view = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
    target.contentLayout = finder.castView(view, R.id.view_ll, "field 'viewLl'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
    target.bandView = finder.castView(view, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
    target.bandNumView = finder.castView(view, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_bg, "field 'frgSubscribeBg'");
    target.bgLayout = finder.castView(view, R.id.frg_subscribe_bg, "field 'frgSubscribeBg'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
    target.typeView = finder.castView(view, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
    target.fundNameView = finder.castView(view, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
    target.amountView = finder.castView(view, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
    target.timeView = finder.castView(view, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
    target.statusView = finder.castView(view, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_fail_reason, "field 'frgSubscribeFailReason'");
    target.failReasonView = finder.castView(view, R.id.frg_subscribe_fail_reason, "field 'frgSubscribeFailReason'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit'");
    // The debouncing listener ignores a tap that comes before the previous one has been
    // dispatched, which can keep a quick double tap from pressing back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the references are cleared; the listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.moneyView = null;
    target.contentLayout = null;
    target.bandView = null;
    target.bandNumView = null;
    target.bgLayout = null;
    target.typeView = null;
    target.fundNameView = null;
    target.amountView = null;
    target.timeView = null;
    target.statusView = null;
    target.failReasonView = null;
    target.commitButton = null;
  }
}
