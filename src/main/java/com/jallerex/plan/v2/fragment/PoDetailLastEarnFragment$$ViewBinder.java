/*
 * Binds the last-earnings fragment's title key, title value and earnings list to views found by id
 * in the inflated layout, and sets those fields back to null in unbind. The fragment's
 * ButterKnife.bind call in onCreateView runs bind, and its ButterKnife.unbind call in
 * onDestroyView runs unbind.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class PoDetailLastEarnFragment$$ViewBinder<T extends PoDetailLastEarnFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so binding fails with the quoted field name if the layout lacks the
    // id.
    view = finder.findRequiredView(source, R.id.item_title_key, "field 'itemTitleKey'");
    target.titleKey = finder.castView(view, R.id.item_title_key, "field 'itemTitleKey'");
    view = finder.findRequiredView(source, R.id.item_title_value, "field 'itemTitleValue'");
    target.titleValue = finder.castView(view, R.id.item_title_value, "field 'itemTitleValue'");
    view = finder.findRequiredView(source, R.id.po_detail_earn_listview, "field 'poDetailEarnListview'");
    target.earnListView = finder.castView(view, R.id.po_detail_earn_listview, "field 'poDetailEarnListview'");
  }

  @Override public void unbind(T target) {
    target.titleKey = null;
    target.titleValue = null;
    target.earnListView = null;
  }
}
