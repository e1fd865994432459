/*
 * Binds SearchUI's input, cancel button, empty-state text and result list to their layout ids.
 * Cancel is the only view given a click listener, and all four fields are nulled again on unbind.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SearchUI$$ViewBinder<T extends SearchUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The find and the cast are done in one expression because the input needs no listener.
    target.searchInput = finder.castView(finder.findRequiredView(source, R.id.act_search_et_input, "field 'searchInput'"), R.id.act_search_et_input, "field 'searchInput'");
    view = finder.findRequiredView(source, R.id.act_search_tv_cancel, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = finder.castView(view, R.id.act_search_tv_cancel, "field 'cancelButton'");
    // The listener is debounced, so several quick taps on cancel reach onClick, and so finish,
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptyText = finder.castView(finder.findRequiredView(source, R.id.act_search_tv_empty, "field 'emptyText'"), R.id.act_search_tv_empty, "field 'emptyText'");
    target.resultListView = finder.castView(finder.findRequiredView(source, R.id.act_search_listview, "field 'resultListView'"), R.id.act_search_listview, "field 'resultListView'");
  }

  @Override
  public void unbind(T target) {
    target.searchInput = null;
    target.cancelButton = null;
    target.emptyText = null;
    target.resultListView = null;
  }
}
