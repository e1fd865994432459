/*
 * Connects SubscribeFailFragment's ten view fields to its layout and wires its confirm button.
 * bind looks up each id as a required view, casts it to the field's declared type and stores it on
 * the target. The frg_subscribe_commit view also gets a DebouncingOnClickListener that forwards
 * clicks to target.onClick. unbind nulls all ten fields so the fragment keeps no views once its
 * view is destroyed; the listener stays on the view itself.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SubscribeFailFragment$$ViewBinder<T extends SubscribeFailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the given view, and the quoted text names
    // the field in that error, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
    target.frgSubscribeTitleMoney = finder.castView(view, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
    target.frgSubscribeTitleBand = finder.castView(view, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
    target.frgSubscribeTitleBandNum = finder.castView(view, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
    target.frgSubscribeType = finder.castView(view, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
    target.frgSubscribeFundname = finder.castView(view, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
    target.frgSubscribeMoney = finder.castView(view, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
    target.frgSubscribeTime = finder.castView(view, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
    target.frgSubscribeStatus = finder.castView(view, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit' and method 'onClick'");
    // castView uses the same description in its error if the found view does not match the field's
    // type, which is Button here.
    target.frgSubscribeCommit = finder.castView(view, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit'");
    // Debouncing drops a click arriving right after another one, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_subscribe_reason_fail, "field 'frgSubscribeReasonFail'");
    target.frgSubscribeReasonFail = finder.castView(view, R.id.frg_subscribe_reason_fail, "field 'frgSubscribeReasonFail'");
  }

  /**
   * Runs from ButterKnife.unbind in onDestroyView; after this any access to these fields gives
   * null.
   */
  @Override public void unbind(T target) {
    target.frgSubscribeTitleMoney = null;
    target.frgSubscribeTitleBand = null;
    target.frgSubscribeTitleBandNum = null;
    target.frgSubscribeType = null;
    target.frgSubscribeFundname = null;
    target.frgSubscribeMoney = null;
    target.frgSubscribeTime = null;
    target.frgSubscribeStatus = null;
    target.frgSubscribeCommit = null;
    target.frgSubscribeReasonFail = null;
  }
}
