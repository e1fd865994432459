/*
 * Binds DiscoverTabFragment's list field to the frg_listview view of its layout, failing if the
 * layout lacks it, and clears the field again on unbind.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class DiscoverTabFragment$$ViewBinder<T extends DiscoverTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_listview, "field 'frgListview'");
    target.listView = finder.castView(view, R.id.frg_listview, "field 'frgListview'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
