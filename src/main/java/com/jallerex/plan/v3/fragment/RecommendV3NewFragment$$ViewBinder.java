/*
 * Assigns RecommendV3NewFragment's recycler view and refresh layout from their ids in a given
 * source, and unbind sets both fields back to null.
 */
package com.jallerex.plan.v3.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class RecommendV3NewFragment$$ViewBinder<T extends com.jallerex.plan.v3.fragment.RecommendV3NewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id raises an error naming the field instead of leaving it null.
    view = finder.findRequiredView(source, R.id.v3_recommend_recycler_view, "field 'v3RecommendRecyclerView'");
    target.recyclerView = finder.castView(view, R.id.v3_recommend_recycler_view, "field 'v3RecommendRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.refreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's handler and refresh callback then see null and return early.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
