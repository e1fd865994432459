/*
 * Looks up the five views that ZhiNengNotifyFragment uses under the bound source, assigns them to
 * its fields, and sets them back to null on unbind. bind has to run before the fragment reads
 * those fields, and after unbind the fragment's checks on listView and swipeContainer see null.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class ZhiNengNotifyFragment$$ViewBinder<T extends com.jallerex.plan.v2.fragment.ZhiNengNotifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted text
    // is the description that goes into that error.
    view = finder.findRequiredView(source, R.id.frg_zhineng_notify_listview, "field 'frgZhinengNotifyListview'");
    target.listView = finder.castView(view, R.id.frg_zhineng_notify_listview, "field 'frgZhinengNotifyListview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.empty_iv_image, "field 'emptyIvImage'");
    target.emptyImage = finder.castView(view, R.id.empty_iv_image, "field 'emptyIvImage'");
    view = finder.findRequiredView(source, R.id.empty_tv_text, "field 'emptyTvText'");
    target.emptyText = finder.castView(view, R.id.empty_tv_text, "field 'emptyTvText'");
    view = finder.findRequiredView(source, R.id.empty_ll_view, "field 'emptyLlView'");
    target.emptyLayout = finder.castView(view, R.id.empty_ll_view, "field 'emptyLlView'");
  }

  @Override
  public void unbind(T target) {
    // After this, results that arrive later find null views and stop early.
    target.listView = null;
    target.swipeContainer = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
  }
}
