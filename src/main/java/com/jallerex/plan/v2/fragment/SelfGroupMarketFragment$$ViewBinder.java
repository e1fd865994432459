/*
 * Connects the fragment's list, message row and swipe container to its fields by view id, and
 * routes clicks on the message row to the fragment's onClick through a debounced listener. bind
 * must run after the layout is inflated, and unbind clears the same three fields so no view
 * outlives the fragment's view.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SelfGroupMarketFragment$$ViewBinder<T extends SelfGroupMarketFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_equity_fund_listview, "field 'frgEquityFundListview'");
    target.fundListView = finder.castView(view, R.id.frg_equity_fund_listview, "field 'frgEquityFundListview'");
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemYingmiMsg' and method 'onClick'");
    target.yingMiMsgLayout = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'itemYingmiMsg'");
    // Debounced, so a burst of taps on the message row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override
  public void unbind(T target) {
    target.fundListView = null;
    target.yingMiMsgLayout = null;
    target.swipeContainer = null;
  }
}
