/*
 * Connects a ShowRuleDialogUI's close icon and rule list to its fields. bind looks up both ids as
 * required views and hooks the icon to click, and unbind sets both fields back to null.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ShowRuleDialogUI$$ViewBinder<T extends com.jallerex.plan.v2.ui.ShowRuleDialogUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_close, "field 'itemClose' and method 'click'");
    target.itemClose = finder.castView(view, R.id.item_close, "field 'itemClose'");
    // Debounced, so a rapid second tap on close does not call click again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.itemListview = finder.castView(finder.findRequiredView(source, R.id.item_listview, "field 'itemListview'"), R.id.item_listview, "field 'itemListview'");
  }

  @Override
  public void unbind(T target) {
    target.itemClose = null;
    target.itemListview = null;
  }
}
