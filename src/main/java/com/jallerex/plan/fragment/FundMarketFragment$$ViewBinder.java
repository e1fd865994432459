/*
 * Connects FundMarketFragment's six view fields to views in its inflated layout: the tab strip,
 * the pager, three filter labels and the layout that opens the filter popup. bind looks up each id
 * as required, casts it to the field's type and stores it; unbind nulls the same six fields.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class FundMarketFragment$$ViewBinder<T extends FundMarketFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // No click listeners are attached here; the fragment sets its own listener on selectLayout
        // after binding.
        target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.act_fund_market_tablayout, "field 'mFundMarketTablayout'"), R.id.act_fund_market_tablayout, "field 'mFundMarketTablayout'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.act_fund_market_pager, "field 'mFundMarketPager'"), R.id.act_fund_market_pager, "field 'mFundMarketPager'");
        target.timeSelectText = finder.castView(finder.findRequiredView(source, R.id.frg_fund_market_time_select, "field 'frgFundMarketTimeSelect'"), R.id.frg_fund_market_time_select, "field 'frgFundMarketTimeSelect'");
        target.sortIndexSelectText = finder.castView(finder.findRequiredView(source, R.id.frg_fund_market_sort_index_select, "field 'frgFundMarketSortIndexSelect'"), R.id.frg_fund_market_sort_index_select, "field 'frgFundMarketSortIndexSelect'");
        target.sortWaySelectText = finder.castView(finder.findRequiredView(source, R.id.frg_fund_market_sort_way_select, "field 'frgFundMarketSortWaySelect'"), R.id.frg_fund_market_sort_way_select, "field 'frgFundMarketSortWaySelect'");
        target.selectLayout = finder.castView(finder.findRequiredView(source, R.id.frg_fund_market_ll_select, "field 'frgFundMarketLlSelect'"), R.id.frg_fund_market_ll_select, "field 'frgFundMarketLlSelect'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the fragment keeps no view references once its view is
    // destroyed.
    target.tabLayout = null;
    target.viewPager = null;
    target.timeSelectText = null;
    target.sortIndexSelectText = null;
    target.sortWaySelectText = null;
    target.selectLayout = null;
  }
}
