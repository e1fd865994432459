/*
 * Connects HistoryShowTab's nine view fields to views in its layout through ButterKnife.
 * ButterKnife.bind in HistoryShowTab.onCreateView reaches bind, and ButterKnife.unbind in
 * onDestroyView reaches unbind, so the fields hold views only between those two calls.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class HistoryShowTab$$ViewBinder<T extends HistoryShowTab> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source and fails with the
   * quoted field description if it is absent, then castView casts the view to the field's type.
   * Every lookup is required, so the layout must contain all nine ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View v;
    v = finder.findRequiredView(source, R.id.frg_history_tab_oneyear, "field 'frgHistoryTabOneyear'");
    target.oneYearTab = finder.castView(v, R.id.frg_history_tab_oneyear, "field 'frgHistoryTabOneyear'");
    v = finder.findRequiredView(source, R.id.frg_history_tab_threeyear, "field 'frgHistoryTabThreeyear'");
    target.threeYearTab = finder.castView(v, R.id.frg_history_tab_threeyear, "field 'frgHistoryTabThreeyear'");
    v = finder.findRequiredView(source, R.id.frg_history_tab_fiveyear, "field 'frgHistoryTabFiveyear'");
    target.fiveYearTab = finder.castView(v, R.id.frg_history_tab_fiveyear, "field 'frgHistoryTabFiveyear'");
    v = finder.findRequiredView(source, R.id.account_mid_rg_content, "field 'accountMidRgContent'");
    target.tabGroup = finder.castView(v, R.id.account_mid_rg_content, "field 'accountMidRgContent'");
    v = finder.findRequiredView(source, R.id.frg_history_chart_content, "field 'frgHistoryChartContent'");
    target.chartContainer = finder.castView(v, R.id.frg_history_chart_content, "field 'frgHistoryChartContent'");
    v = finder.findRequiredView(source, R.id.account_tv_group_volatility, "field 'accountTvGroupVolatility'");
    target.groupVolatilityText = finder.castView(v, R.id.account_tv_group_volatility, "field 'accountTvGroupVolatility'");
    v = finder.findRequiredView(source, R.id.account_tv_group_return_rate, "field 'accountTvGroupReturnRate'");
    target.groupReturnRateText = finder.castView(v, R.id.account_tv_group_return_rate, "field 'accountTvGroupReturnRate'");
    v = finder.findRequiredView(source, R.id.account_tv_ashare_volatility, "field 'accountTvAshareVolatility'");
    target.aShareVolatilityText = finder.castView(v, R.id.account_tv_ashare_volatility, "field 'accountTvAshareVolatility'");
    v = finder.findRequiredView(source, R.id.account_tv_ashare_return_rate, "field 'accountTvAshareReturnRate'");
    target.aShareReturnRateText = finder.castView(v, R.id.account_tv_ashare_return_rate, "field 'accountTvAshareReturnRate'");
  }

  /**
   * Clears the same nine fields that bind set, so after onDestroyView the fragment no longer
   * reaches views of the old tree through them.
   */
  @Override public void unbind(T target) {
    target.oneYearTab = null;
    target.threeYearTab = null;
    target.fiveYearTab = null;
    target.tabGroup = null;
    target.chartContainer = null;
    target.groupVolatilityText = null;
    target.groupReturnRateText = null;
    target.aShareVolatilityText = null;
    target.aShareReturnRateText = null;
  }
}
