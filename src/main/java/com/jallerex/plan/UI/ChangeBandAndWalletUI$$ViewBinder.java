/*
 * Connects ChangeBandAndWalletUI's cancel button, list view and add-card view to its fields, and
 * routes clicks on the cancel button and add-card view to its onClick. bind must run after the
 * activity's layout is set, and unbind clears the three fields again.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ChangeBandAndWalletUI$$ViewBinder<T extends ChangeBandAndWalletUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout; the quoted text names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.act_change_band_iv_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = finder.castView(view, R.id.act_change_band_iv_cancel, "field 'mBtnCancel'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.act_change_band_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.act_change_band_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.act_change_band_add_band, "field 'mAddBand' and method 'onClick'");
    target.mAddBand = finder.castView(view, R.id.act_change_band_add_band, "field 'mAddBand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mBtnCancel = null;
    target.mListview = null;
    target.mAddBand = null;
  }
}
