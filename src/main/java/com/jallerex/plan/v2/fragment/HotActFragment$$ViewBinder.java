/*
 * Wires HotActFragment's list view and swipe container from the inflated layout on bind, and
 * clears both on unbind. ButterKnife.bind and ButterKnife.unbind in the fragment drive these two
 * methods.
 */
package com.jallerex.plan.v2.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jallerex.plan.R;

public class HotActFragment$$ViewBinder<T extends HotActFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
	target.hotActListView = finder.castView(finder.findRequiredView(source, R.id.hot_act_listview, "field 'hotActListview'"), R.id.hot_act_listview, "field 'hotActListview'");
	target.swipeContainer = finder.castView(finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'"), R.id.swipe_container, "field 'swipeContainer'");
  }

  /**
   * Nulling the fields lets the fragment's null checks detect a view that has been torn down.
   */
  @Override public void unbind(T target) {
	target.hotActListView = null;
	target.swipeContainer = null;
  }
}
