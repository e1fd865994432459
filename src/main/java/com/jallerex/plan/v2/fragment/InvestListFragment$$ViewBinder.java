/*
 * Binds InvestListFragment's list view and swipe container by resource id, failing through
 * ButterKnife if either is absent from the layout. Unbind nulls both, so the fragment's view
 * checks can tell the view is gone.
 */
package com.jallerex.plan.v2.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jallerex.plan.R;

public class InvestListFragment$$ViewBinder<T extends InvestListFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
	target.listView = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
	target.swipeContainer = finder.castView(finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'"), R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override public void unbind(T target) {
	target.listView = null;
	target.swipeContainer = null;
  }
}
