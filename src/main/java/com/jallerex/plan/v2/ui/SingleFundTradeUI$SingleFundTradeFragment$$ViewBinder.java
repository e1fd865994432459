/*
 * Binds the fragment's five view fields from its content view. For each id, bind finds the
 * required view in source and casts it to the field's type; the field description is used in the
 * error when the view is missing. unbind clears the same five fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class SingleFundTradeUI$SingleFundTradeFragment$$ViewBinder<T extends SingleFundTradeUI.SingleFundTradeFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_fund_name, "field 'actFundName'");
    target.fundNameView = finder.castView(view, R.id.act_fund_name, "field 'actFundName'");
    view = finder.findRequiredView(source, R.id.act_single_fund_trade_listview, "field 'actSingleFundTradeListview'");
    target.recordList = finder.castView(view, R.id.act_single_fund_trade_listview, "field 'actSingleFundTradeListview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.refreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
    target.yingmiMsgContainer = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomBar = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
  }

  /**
   * ButterKnife.unbind in onDestroyView reaches this; afterwards the fragment's delayed callbacks
   * find recordList and refreshLayout null and skip their view work.
   */
  @Override public void unbind(T target) {
    target.fundNameView = null;
    target.recordList = null;
    target.refreshLayout = null;
    target.yingmiMsgContainer = null;
    target.bottomBar = null;
  }
}
