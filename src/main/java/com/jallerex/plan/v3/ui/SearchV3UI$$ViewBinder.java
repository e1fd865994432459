/*
 * Binds the views of SearchV3UI to its fields by id and routes clicks on the back view and the
 * search button to its onClick. bind looks each view up as required and casts it to the field's
 * type. It also installs one shared click listener. unbind clears the four view fields again.
 */
package com.jallerex.plan.v3.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SearchV3UI$$ViewBinder<T extends SearchV3UI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One debouncing listener serves both clickable views, so a quick repeated tap is handled once
    // and both views share that debounce.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // The text argument names the field in the message of a failed lookup or cast.
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.searchInput = finder.castView(finder.findRequiredView(source, R.id.v3_search_et_input, "field 'searchInput'"), R.id.v3_search_et_input, "field 'searchInput'");
    target.emptyText = finder.castView(finder.findRequiredView(source, R.id.v3_search_tv_empty, "field 'emptyText'"), R.id.v3_search_tv_empty, "field 'emptyText'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.v3_search_recycler_view, "field 'recyclerView'"), R.id.v3_search_recycler_view, "field 'recyclerView'");
    ((View) finder.findRequiredView(source, R.id.common_back, "method 'onClick'")).setOnClickListener(click);
    ((View) finder.findRequiredView(source, R.id.v3_search_btn, "method 'onClick'")).setOnClickListener(click);
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the listeners stay set on the views.
    target.commonTitle = null;
    target.searchInput = null;
    target.emptyText = null;
    target.recyclerView = null;
  }
}
