/*
 * Wires the subscription-success layout to its fragment's fields. bind looks up each required view
 * by id in the source, casts it to the field's type and stores it on the target. It then attaches
 * a debounced click listener to the commit button that forwards to the target's onClick. unbind
 * clears the same fields, so bind must run before any field is read, and unbind once the views are
 * gone.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SubscribeSuccessFragment$$ViewBinder<T extends SubscribeSuccessFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids makes the bind
   * fail. The quoted description names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
    target.titleMoneyView = finder.castView(view, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
    target.titleBandView = finder.castView(view, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
    target.titleBandNumView = finder.castView(view, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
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
    // The description names both the field and the onClick method because this one view serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit'");
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls every field that bind set, releasing the view references. The click listener stays
   * attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.titleMoneyView = null;
    target.titleBandView = null;
    target.titleBandNumView = null;
    target.typeView = null;
    target.fundNameView = null;
    target.moneyView = null;
    target.timeView = null;
    target.statusView = null;
    target.commitButton = null;
  }
}
