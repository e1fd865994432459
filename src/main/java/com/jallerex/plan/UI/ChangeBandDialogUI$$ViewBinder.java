/*
 * Wires the card-picker views to ChangeBandDialogUI. bind finds each required view by id in the
 * source and casts it into the target's field. For the cancel and add-card views it also installs
 * a debouncing click listener that forwards to target.onClick. unbind clears the same three
 * fields.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ChangeBandDialogUI$$ViewBinder<T extends ChangeBandDialogUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.act_change_band_iv_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.cancelButton = finder.castView(view, R.id.act_change_band_iv_cancel, "field 'mBtnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.act_change_band_listview, "field 'mListview'");
    target.bandListView = finder.castView(view, R.id.act_change_band_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.act_change_band_add_band, "field 'mAddBand' and method 'onClick'");
    target.addBandView = finder.castView(view, R.id.act_change_band_add_band, "field 'mAddBand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.cancelButton = null;
    target.bandListView = null;
    target.addBandView = null;
  }
}
