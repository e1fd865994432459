/*
 * Connects the fragment's annotated fields to views in its inflated layout and routes clicks on
 * the add-plan button to the fragment's onClick; unbind clears the same five fields afterwards.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SingleRegularPlanUI$SingleRegularPlanFragment$$ViewBinder<T extends SingleRegularPlanUI.SingleRegularPlanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids fails here with the quoted field
   * name; castView then assigns the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_type_listview, "field 'frgTypeListview'");
    target.listView = finder.castView(view, R.id.frg_type_listview, "field 'frgTypeListview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.refreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
    target.yingMiMsgLayout = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLayout = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.frg_single_regular_add_plan, "field 'frgSingleRegularAddPlan' and method 'onClick'");
    target.addPlanButton = finder.castView(view, R.id.frg_single_regular_add_plan, "field 'frgSingleRegularAddPlan'");
    // DebouncingOnClickListener ignores taps that follow a handled tap too closely, so onClick
    // runs once per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulling the fields lets the fragment's handler see that the view is gone and skip its work.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.refreshLayout = null;
    target.yingMiMsgLayout = null;
    target.bottomLayout = null;
    target.addPlanButton = null;
  }
}
