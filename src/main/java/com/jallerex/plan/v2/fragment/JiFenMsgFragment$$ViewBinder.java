/*
 * Looks up five views of the points-list fragment by id and stores them in its fields, then sets
 * those fields back to null on unbind. bind needs an inflated view hierarchy as its source, and a
 * missing required view makes findRequiredView throw with the quoted field name.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;

public class JiFenMsgFragment$$ViewBinder<T extends JiFenMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listView = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.ll_invest, "field 'llInvest'");
    target.llInvest = finder.castView(view, R.id.ll_invest, "field 'llInvest'");
    view = finder.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
    target.emptyContainer = finder.castView(view, R.id.empty_container, "field 'emptyContainer'");
  }

  /**
   * After this runs, the fragment's view fields are null, so callbacks that arrive later must
   * check for null or catch the error.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeContainer = null;
    target.tv01 = null;
    target.llInvest = null;
    target.emptyContainer = null;
  }
}
