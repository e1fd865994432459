/*
 * Connects SubscribeMsgFragment's nine view fields to its layout and wires its commit button. bind
 * looks up each id as a required view, casts it to the field's declared type and stores it on the
 * target. The frg_subscribe_commit view also gets a DebouncingOnClickListener that forwards clicks
 * to target.onClick, where the cancel or back decision is made. unbind nulls the same nine fields
 * when the fragment's view is destroyed.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SubscribeMsgFragment$$ViewBinder<T extends SubscribeMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the given view, with the quoted field
    // name in the message, so the inflated layout must contain all nine ids.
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
    // The field is typed Button, so castView fails with this description if the layout's view is
    // of another type.
    target.frgSubscribeCommit = finder.castView(view, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit'");
    // Debouncing drops a click that comes right after another, which stops one double tap from
    // starting two cancel requests or two password screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Called from ButterKnife.unbind in onDestroyView; the field subscribeBean and the host title
   * views are not touched here.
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
  }
}
