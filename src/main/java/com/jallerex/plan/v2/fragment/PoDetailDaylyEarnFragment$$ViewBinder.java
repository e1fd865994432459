/*
 * Looks up the daily-earnings fragment's bottom value text and day-return list view by resource id
 * and casts each into its field. unbind nulls both fields so the fragment drops them once its view
 * is destroyed. No click listeners are installed.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import com.jallerex.plan.R;

public class PoDetailDaylyEarnFragment$$ViewBinder<T extends com.jallerex.plan.v2.fragment.PoDetailDaylyEarnFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_value, "field 'bottomValue'");
    target.bottomValue = finder.castView(view, R.id.bottom_value, "field 'bottomValue'");
    view = finder.findRequiredView(source, R.id.act_single_po_dayroe_listview, "field 'actSinglePoDayroeListview'");
    target.dayRoeListView = finder.castView(view, R.id.act_single_po_dayroe_listview, "field 'actSinglePoDayroeListview'");
  }

  @Override public void unbind(T target) {
    target.bottomValue = null;
    target.dayRoeListView = null;
  }
}
