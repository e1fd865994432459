/*
 * Binds the broker fund fragment's list, message row, bottom bar and empty-state layout by id, and
 * sends clicks on the message row to the fragment's onClick. unbind sets the four fields back to
 * null but leaves the click listener on the message row view.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class QuanShangFragment$$ViewBinder<T extends QuanShangFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_equity_fund_listview, "field 'frgEquityFundListview'");
    target.fundListView = finder.castView(view, R.id.frg_equity_fund_listview, "field 'frgEquityFundListview'");
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg' and method 'onClick'");
    target.yingMiMsgLayout = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
    // After one debounced click runs, further debounced clicks are ignored until the main thread
    // re-enables them, so a quick double tap opens the message screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLayout = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.item_empty_layout, "field 'itemEmptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.item_empty_layout, "field 'itemEmptyLayout'");
  }

  @Override public void unbind(T target) {
    target.fundListView = null;
    target.yingMiMsgLayout = null;
    target.bottomLayout = null;
    target.emptyLayout = null;
  }
}
