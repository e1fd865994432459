/*
 * Generated Butter Knife binder that assigns the tab strip and pager of FundMarketUI from its
 * layout and clears both on unbind; both views are required, so a missing id makes bind fail.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

// Generated code from Butter Knife. Do not modify!
public class FundMarketUI$$ViewBinder<T extends com.jallerex.plan.UI.FundMarketUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the failure message.
    view = finder.findRequiredView(source, R.id.act_fund_market_tablayout, "field 'mFundMarketTablayout'");
    target.tabLayout = finder.castView(view, R.id.act_fund_market_tablayout, "field 'mFundMarketTablayout'");
    view = finder.findRequiredView(source, R.id.act_fund_market_pager, "field 'mFundMarketPager'");
    target.viewPager = finder.castView(view, R.id.act_fund_market_pager, "field 'mFundMarketPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
