/*
 * Generated ButterKnife binder for the history fragment. bind looks up the expandable list and the
 * swipe container in the inflated view, fails if either is absent, and casts them into the
 * fragment's fields. unbind sets both fields back to null, so later callbacks can test for that.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;

public class TiaoCangJiLuUI$TiaoCangJiLuFragment$$ViewBinder<T extends TiaoCangJiLuUI.TiaoCangJiLuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ex_list_view, "field 'exListView'");
    target.exListView = finder.castView(view, R.id.ex_list_view, "field 'exListView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override public void unbind(T target) {
    target.exListView = null;
    target.swipeContainer = null;
  }
}
