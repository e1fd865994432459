/*
 * Binds the fields of a DiscoverSearchUI activity to the views of its search layout: the input
 * box, the cancel/search button, the history list with its delete button and empty-state views,
 * and the result list inside its pull-to-refresh container. bind finds each required view by id,
 * casts it to the field's type and stores it. It sends clicks on the cancel and delete-history ids
 * to target.onClick. unbind sets all ten fields back to null.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;

public class DiscoverSearchUI$$ViewBinder<T extends DiscoverSearchUI> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the inflated layout or the view does not fit
    // the field's type; the quoted field name appears only in that error message.
    target.searchInput = finder.castView(finder.findRequiredView(source, R.id.act_search_et_input, "field 'actSearchEtInput'"), R.id.act_search_et_input, "field 'actSearchEtInput'");
    view = finder.findRequiredView(source, R.id.act_search_tv_cancel, "field 'actSearchTvCancel' and method 'onClick'");
    target.cancelButton = finder.castView(view, R.id.act_search_tv_cancel, "field 'actSearchTvCancel'");
    // Debounced, so a quick double tap on the button fires onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clearIcon = finder.castView(finder.findRequiredView(source, R.id.view_iv, "field 'viewIv'"), R.id.view_iv, "field 'viewIv'");
    target.noHistoryLayout = finder.castView(finder.findRequiredView(source, R.id.act_no_history, "field 'actNoFoundRl'"), R.id.act_no_history, "field 'actNoFoundRl'");
    view = finder.findRequiredView(source, R.id.act_delete_history_btn, "field 'actDeleteHistoryBtn' and method 'onClick'");
    target.deleteHistoryButton = finder.castView(view, R.id.act_delete_history_btn, "field 'actDeleteHistoryBtn'");
    // Delete-history shares onClick with the cancel button; onClick uses the view id to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noHistoryText = finder.castView(finder.findRequiredView(source, R.id.act_tv_no_history, "field 'actTvNoHistory'"), R.id.act_tv_no_history, "field 'actTvNoHistory'");
    target.historyListView = finder.castView(finder.findRequiredView(source, R.id.act_history_listview, "field 'actHistoryListview'"), R.id.act_history_listview, "field 'actHistoryListview'");
    target.historyLayout = finder.castView(finder.findRequiredView(source, R.id.act_history_ll, "field 'actHistoryLl'"), R.id.act_history_ll, "field 'actHistoryLl'");
    target.searchListView = finder.castView(finder.findRequiredView(source, R.id.act_search_listview, "field 'actSearchListview'"), R.id.act_search_listview, "field 'actSearchListview'");
    // This container is the one DiscoverSearchUI registers for pull events, which drive its
    // onRefresh paging.
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'"), R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override public void unbind(T target) {
    target.searchInput = null;
    target.cancelButton = null;
    target.clearIcon = null;
    target.noHistoryLayout = null;
    target.deleteHistoryButton = null;
    target.noHistoryText = null;
    target.historyListView = null;
    target.historyLayout = null;
    target.searchListView = null;
    target.refreshLayout = null;
  }
}
