/*
 * Looks up the article list and the swipe-refresh layout by id in the given source and stores them
 * in the fragment's fields; unbind sets both fields back to null.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class SchoolFragment$$ViewBinder<T extends SchoolFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field description, when the id is absent.
    view = finder.findRequiredView(source, R.id.frg_school_lv, "field 'frgSchoolLv'");
    target.listView = finder.castView(view, R.id.frg_school_lv, "field 'frgSchoolLv'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.refreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
