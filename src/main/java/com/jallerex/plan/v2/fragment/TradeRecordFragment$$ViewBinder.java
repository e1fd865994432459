/*
 * Butter Knife binder that fills TradeRecordFragment's five annotated view fields from the
 * inflated layout and later sets them back to null. bind finds each id with findRequiredView,
 * which throws if the view is missing, and casts the view to the field's type. unbind clears the
 * same fields, and the fragment's handler and refresh callbacks check for that null.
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

// Generated code from Butter Knife. Do not modify!
public class TradeRecordFragment$$ViewBinder<T extends TradeRecordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached from ButterKnife.bind(this, view) in createContentView, with the inflated content view
   * as source; the quoted string only names the field in the error for a missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // 绑定“recordListView”字段
    target.recordListView = finder.castView((View)finder.findRequiredView(source, R.id.frg_trade_record_listview, "field 'frgTradeRecordListview'"), R.id.frg_trade_record_listview, "field 'frgTradeRecordListview'");
    // 绑定“swipeRefreshLayout”字段
    target.swipeRefreshLayout = finder.castView((View)finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'"), R.id.swipe_container, "field 'swipeContainer'");
    // 绑定“emptyImage”字段
    target.emptyImage = finder.castView((View)finder.findRequiredView(source, R.id.empty_iv_image, "field 'emptyIvImage'"), R.id.empty_iv_image, "field 'emptyIvImage'");
    // 绑定“emptyText”字段
    target.emptyText = finder.castView((View)finder.findRequiredView(source, R.id.empty_tv_text, "field 'emptyTvText'"), R.id.empty_tv_text, "field 'emptyTvText'");
    // 绑定“emptyLayout”字段
    target.emptyLayout = finder.castView((View)finder.findRequiredView(source, R.id.empty_ll_view, "field 'emptyLlView'"), R.id.empty_ll_view, "field 'emptyLlView'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; once emptyLayout is null here, the
   * handler drops any page that arrives late.
   */
  @Override public void unbind(T target) {
    target.recordListView = null;
    target.swipeRefreshLayout = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
  }
}
