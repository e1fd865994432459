/*
 * Connects a MarketFundMessageFragment to the views of its inflated layout. bind looks up each
 * required id in source through the Finder, casts the view to the field's declared type and stores
 * it on the target. Three of the views also get click listeners that call the target's onClick.
 * unbind clears the same fields afterwards, so bind must run first, on a source whose layout
 * contains every id listed here.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * T may be MarketFundMessageFragment or any subclass, so one binder serves them all. It writes the
 * package-private fields declared in the fragment directly, which works only because both classes
 * share a package.
 */
public class MarketFundMessageFragment$$ViewBinder<T extends MarketFundMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each lookup-and-cast pair must use the same
    // id, or the field would receive a different view from the one just found.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so binding stops at that point and the later fields stay null. castView likewise
    // throws if the found view cannot be assigned to the field's type.
    view = finder.findRequiredView(source, R.id.frg_market_fund_tv_earning, "field 'frgMarketFundTvEarning'");
    target.frgMarketFundTvEarning = finder.castView(view, R.id.frg_market_fund_tv_earning, "field 'frgMarketFundTvEarning'");
    view = finder.findRequiredView(source, R.id.frg_market_fund_tv_precent, "field 'frgMarketFundTvPrecent'");
    target.frgMarketFundTvPrecent = finder.castView(view, R.id.frg_market_fund_tv_precent, "field 'frgMarketFundTvPrecent'");
    view = finder.findRequiredView(source, R.id.frg_market_fund_tv_before_precent, "field 'frgMarketFundTvBeforePrecent'");
    target.frgMarketFundTvBeforePrecent = finder.castView(view, R.id.frg_market_fund_tv_before_precent, "field 'frgMarketFundTvBeforePrecent'");
    view = finder.findRequiredView(source, R.id.frg_market_fund_tv_handling_charge, "field 'frgMarketFundTvHandlingCharge'");
    target.frgMarketFundTvHandlingCharge = finder.castView(view, R.id.frg_market_fund_tv_handling_charge, "field 'frgMarketFundTvHandlingCharge'");
    view = finder.findRequiredView(source, R.id.frg_market_fund_tv_money, "field 'frgMarketFundTvMoney'");
    target.frgMarketFundTvMoney = finder.castView(view, R.id.frg_market_fund_tv_money, "field 'frgMarketFundTvMoney'");
    view = finder.findRequiredView(source, R.id.frg_market_fund_msg_tv_fund_type, "field 'frgMarketFundMsgTvFundType'");
    target.frgMarketFundMsgTvFundType = finder.castView(view, R.id.frg_market_fund_msg_tv_fund_type, "field 'frgMarketFundMsgTvFundType'");
    view = finder.findRequiredView(source, R.id.frg_market_fund_msg_tv_asset_size, "field 'frgMarketFundMsgTvAssetSize'");
    target.frgMarketFundMsgTvAssetSize = finder.castView(view, R.id.frg_market_fund_msg_tv_asset_size, "field 'frgMarketFundMsgTvAssetSize'");
    // The five period tabs are bound here, followed by their RadioGroup. The fragment checks
    // tab_year on its first render and switches the labels and chart according to the checked tab.
    view = finder.findRequiredView(source, R.id.tab_weekend, "field 'tabWeekend'");
    target.tabWeekend = finder.castView(view, R.id.tab_weekend, "field 'tabWeekend'");
    view = finder.findRequiredView(source, R.id.tab_one_mouth, "field 'tabOneMouth'");
    target.tabOneMouth = finder.castView(view, R.id.tab_one_mouth, "field 'tabOneMouth'");
    view = finder.findRequiredView(source, R.id.tab_three_mouth, "field 'tabThreeMouth'");
    target.tabThreeMouth = finder.castView(view, R.id.tab_three_mouth, "field 'tabThreeMouth'");
    view = finder.findRequiredView(source, R.id.tab_year, "field 'tabYear'");
    target.tabYear = finder.castView(view, R.id.tab_year, "field 'tabYear'");
    view = finder.findRequiredView(source, R.id.tab_all, "field 'tabAll'");
    target.tabAll = finder.castView(view, R.id.tab_all, "field 'tabAll'");
    view = finder.findRequiredView(source, R.id.fund_msg_rg_content, "field 'fundMsgRgContent'");
    target.fundMsgRgContent = finder.castView(view, R.id.fund_msg_rg_content, "field 'fundMsgRgContent'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_left_vola, "field 'frgFundMsgTvLeftVola'");
    target.frgFundMsgTvLeftVola = finder.castView(view, R.id.frg_fund_msg_tv_left_vola, "field 'frgFundMsgTvLeftVola'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_right_vola, "field 'frgFundMsgTvRightVola'");
    target.frgFundMsgTvRightVola = finder.castView(view, R.id.frg_fund_msg_tv_right_vola, "field 'frgFundMsgTvRightVola'");
    view = finder.findRequiredView(source, R.id.frg_market_fund_msg_gv, "field 'frgMarketFundMsgGv'");
    target.frgMarketFundMsgGv = finder.castView(view, R.id.frg_market_fund_msg_gv, "field 'frgMarketFundMsgGv'");
    view = finder.findRequiredView(source, R.id.fund_msg_chart_content, "field 'fundMsgChartContent'");
    target.fundMsgChartContent = finder.castView(view, R.id.fund_msg_chart_content, "field 'fundMsgChartContent'");
    // The asset rows come as triples of progress bar, percentage text and container, for equity,
    // bond and cash. setAssetRate expects its arguments in that bar, text, container order.
    view = finder.findRequiredView(source, R.id.frg_asset_column, "field 'frgAssetColumn'");
    target.frgAssetColumn = finder.castView(view, R.id.frg_asset_column, "field 'frgAssetColumn'");
    view = finder.findRequiredView(source, R.id.frg_asset_equity_pb, "field 'frgAssetEquityPb'");
    target.frgAssetEquityPb = finder.castView(view, R.id.frg_asset_equity_pb, "field 'frgAssetEquityPb'");
    view = finder.findRequiredView(source, R.id.frg_asset_equity_tv_value, "field 'frgAssetEquityTvValue'");
    target.frgAssetEquityTvValue = finder.castView(view, R.id.frg_asset_equity_tv_value, "field 'frgAssetEquityTvValue'");
    view = finder.findRequiredView(source, R.id.frg_asset_equity_fl_container, "field 'frgAssetEquityFlContainer'");
    target.frgAssetEquityFlContainer = finder.castView(view, R.id.frg_asset_equity_fl_container, "field 'frgAssetEquityFlContainer'");
    view = finder.findRequiredView(source, R.id.frg_asset_bond_pb, "field 'frgAssetBondPb'");
    target.frgAssetBondPb = finder.castView(view, R.id.frg_asset_bond_pb, "field 'frgAssetBondPb'");
    view = finder.findRequiredView(source, R.id.frg_asset_bond_tv_value, "field 'frgAssetBondTvValue'");
    target.frgAssetBondTvValue = finder.castView(view, R.id.frg_asset_bond_tv_value, "field 'frgAssetBondTvValue'");
    view = finder.findRequiredView(source, R.id.frg_asset_bond_fl_container, "field 'frgAssetBondFlContainer'");
    target.frgAssetBondFlContainer = finder.castView(view, R.id.frg_asset_bond_fl_container, "field 'frgAssetBondFlContainer'");
    view = finder.findRequiredView(source, R.id.frg_asset_cash_pb, "field 'frgAssetCashPb'");
    target.frgAssetCashPb = finder.castView(view, R.id.frg_asset_cash_pb, "field 'frgAssetCashPb'");
    view = finder.findRequiredView(source, R.id.frg_asset_cash_tv_value, "field 'frgAssetCashTvValue'");
    target.frgAssetCashTvValue = finder.castView(view, R.id.frg_asset_cash_tv_value, "field 'frgAssetCashTvValue'");
    view = finder.findRequiredView(source, R.id.frg_asset_cash_fl_container, "field 'frgAssetCashFlContainer'");
    target.frgAssetCashFlContainer = finder.castView(view, R.id.frg_asset_cash_fl_container, "field 'frgAssetCashFlContainer'");
    view = finder.findRequiredView(source, R.id.frg_market_fund_scrollview, "field 'frgMarketFundScrollview'");
    target.frgMarketFundScrollview = finder.castView(view, R.id.frg_market_fund_scrollview, "field 'frgMarketFundScrollview'");
    // The description names both the field and onClick because this view serves both. The same
    // found view is cast for the field and then given the listener.
    view = finder.findRequiredView(source, R.id.frg_market_fund_single_buy, "field 'frgMarketFundSingleBuy' and method 'onClick'");
    target.frgMarketFundSingleBuy = finder.castView(view, R.id.frg_market_fund_single_buy, "field 'frgMarketFundSingleBuy'");
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before it
    // re-enables itself, so a quick double tap reaches onClick once. doClick forwards the tapped
    // view so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The regular-purchase button is wired the same way as the single-buy button and uses the same
    // onClick.
    view = finder.findRequiredView(source, R.id.frg_market_fund_regluar_buy, "field 'frgMarketFundRegluarBuy' and method 'onClick'");
    target.frgMarketFundRegluarBuy = finder.castView(view, R.id.frg_market_fund_regluar_buy, "field 'frgMarketFundRegluarBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views follow; none of them has a listener.
    view = finder.findRequiredView(source, R.id.frg_tv_no_awkwardness, "field 'frgTvNoAwkwardness'");
    target.frgTvNoAwkwardness = finder.castView(view, R.id.frg_tv_no_awkwardness, "field 'frgTvNoAwkwardness'");
    view = finder.findRequiredView(source, R.id.frg_market_fund_tv_title, "field 'frgMarketFundTvTitle'");
    target.frgMarketFundTvTitle = finder.castView(view, R.id.frg_market_fund_tv_title, "field 'frgMarketFundTvTitle'");
    // This view has only a listener and no field on the target, so unbind has nothing to clear for
    // it. A click on it opens YingMiMsgUI through onClick.
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the fragment keeps no references to a discarded view
   * hierarchy. The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.frgMarketFundTvEarning = null;
    target.frgMarketFundTvPrecent = null;
    target.frgMarketFundTvBeforePrecent = null;
    target.frgMarketFundTvHandlingCharge = null;
    target.frgMarketFundTvMoney = null;
    target.frgMarketFundMsgTvFundType = null;
    target.frgMarketFundMsgTvAssetSize = null;
    target.tabWeekend = null;
    target.tabOneMouth = null;
    target.tabThreeMouth = null;
    target.tabYear = null;
    target.tabAll = null;
    target.fundMsgRgContent = null;
    target.frgFundMsgTvLeftVola = null;
    target.frgFundMsgTvRightVola = null;
    target.frgMarketFundMsgGv = null;
    target.fundMsgChartContent = null;
    target.frgAssetColumn = null;
    target.frgAssetEquityPb = null;
    target.frgAssetEquityTvValue = null;
    target.frgAssetEquityFlContainer = null;
    target.frgAssetBondPb = null;
    target.frgAssetBondTvValue = null;
    target.frgAssetBondFlContainer = null;
    target.frgAssetCashPb = null;
    target.frgAssetCashTvValue = null;
    target.frgAssetCashFlContainer = null;
    target.frgMarketFundScrollview = null;
    target.frgMarketFundSingleBuy = null;
    target.frgMarketFundRegluarBuy = null;
    target.frgTvNoAwkwardness = null;
    target.frgMarketFundTvTitle = null;
  }
}
