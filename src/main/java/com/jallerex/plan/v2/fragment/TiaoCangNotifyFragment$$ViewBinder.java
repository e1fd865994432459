/*
 * Binds the list, the pull-to-refresh container and the three parts of the empty-state block into
 * TiaoCangNotifyFragment, and nulls the same five fields on unbind. The fragment binds from
 * createContentView and unbinds in onDestroyView. Its handler and refresh callbacks null-check
 * these fields because a network result can arrive after unbind has run.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;

public class TiaoCangNotifyFragment$$ViewBinder<T extends TiaoCangNotifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_zhineng_notify_listview, "field 'frgZhinengNotifyListview'");
    target.listView = finder.castView(view, R.id.frg_zhineng_notify_listview, "field 'frgZhinengNotifyListview'");
    // The container is a SwipyRefreshLayout from the refresh library, and castView checks the
    // found view against that type.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.empty_iv_image, "field 'emptyIvImage'");
    target.emptyImage = finder.castView(view, R.id.empty_iv_image, "field 'emptyIvImage'");
    view = finder.findRequiredView(source, R.id.empty_tv_text, "field 'emptyTvText'");
    target.emptyText = finder.castView(view, R.id.empty_tv_text, "field 'emptyTvText'");
    view = finder.findRequiredView(source, R.id.empty_ll_view, "field 'emptyLlView'");
    target.emptyLayout = finder.castView(view, R.id.empty_ll_view, "field 'emptyLlView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeRefresh = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
  }
}
