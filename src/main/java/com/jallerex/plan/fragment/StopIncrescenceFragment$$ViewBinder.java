/*
 * Binds and releases the one input view of StopIncrescenceFragment: bind looks up the required
 * view frg_stop_increscece_tv and casts it into increscenceInput, and unbind sets that field back
 * to null.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class StopIncrescenceFragment$$ViewBinder<T extends StopIncrescenceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_stop_increscece_tv, "field 'frgStopIncresceceTv'");
    target.increscenceInput = finder.castView(view, R.id.frg_stop_increscece_tv, "field 'frgStopIncresceceTv'");
  }

  @Override public void unbind(T target) {
    target.increscenceInput = null;
  }
}
