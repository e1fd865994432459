/*
 * Binds and releases the views SystemMsgFragment uses. bind looks up each of five ids in the
 * source with findRequiredView, casts the view to the target field's type and assigns it, and
 * unbind sets the same five fields back to null.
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

public class SystemMsgFragment$$ViewBinder<T extends SystemMsgFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field description is passed along with the id so that ButterKnife can name
        // the field in its error when the layout lacks that id.
        target.listView = finder.castView(finder.findRequiredView(
                source, R.id.frg_system_msg_listview, "field 'frgSystemMsgListview'"), R.id.frg_system_msg_listview, "field 'frgSystemMsgListview'");
        target.refreshLayout = finder.castView(finder.findRequiredView(
                source, R.id.swipe_container, "field 'swipeContainer'"), R.id.swipe_container, "field 'swipeContainer'");
        target.emptyImage = finder.castView(finder.findRequiredView(
                source, R.id.empty_iv_image, "field 'emptyIvImage'"), R.id.empty_iv_image, "field 'emptyIvImage'");
        target.emptyText = finder.castView(finder.findRequiredView(
                source, R.id.empty_tv_text, "field 'emptyTvText'"), R.id.empty_tv_text, "field 'emptyTvText'");
        target.emptyLayout = finder.castView(finder.findRequiredView(
                source, R.id.empty_ll_view, "field 'emptyLlView'"), R.id.empty_ll_view, "field 'emptyLlView'");
    }

    @Override
    public void unbind(T target) {
        // These nulls are what the fragment's handler and its bottom-refresh callback test,
        // through emptyLayout and refreshLayout, after the view is destroyed.
        target.listView = null;
        target.refreshLayout = null;
        target.emptyImage = null;
        target.emptyText = null;
        target.emptyLayout = null;
    }
}
