/*
 * Looks up the list view and swipe container of the article-list fragment by id and stores them in
 * its fields, then clears both on unbind. A missing required view makes findRequiredView throw
 * with the quoted field name.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;

public class LiCaiReportFragment$$ViewBinder<T extends LiCaiReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_listview, "field 'frgListview'");
    target.listView = finder.castView(view, R.id.frg_listview, "field 'frgListview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  /**
   * Once listView is null, the fragment's handler skips building the adapter.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeContainer = null;
  }
}
