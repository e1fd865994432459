/*
 * ButterKnife view binder for WalletPlanDetailFragment. bind resolves the header, list, refresh
 * and empty-state views from source and assigns them to the fragment's fields. It also wires the
 * three bottom buttons so that every tap goes to the fragment's single onClick(View), which tells
 * the buttons apart by view id. unbind sets every field it assigned back to null. It does not
 * remove the click listeners.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;

/**
 * Every lookup is required, so the fragment layout must contain all nineteen ids or bind fails.
 */
public class WalletPlanDetailUI$WalletPlanDetailFragment$$ViewBinder<T extends WalletPlanDetailUI.WalletPlanDetailFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.itemPlanFundname = finder.castView(finder.findRequiredView(source, R.id.item_plan_fundname, "field 'itemPlanFundname'"), R.id.item_plan_fundname, "field 'itemPlanFundname'");
    target.itemPlanState = finder.castView(finder.findRequiredView(source, R.id.item_plan_state, "field 'itemPlanState'"), R.id.item_plan_state, "field 'itemPlanState'");
    target.itemPlanBandname = finder.castView(finder.findRequiredView(source, R.id.item_plan_bandname, "field 'itemPlanBandname'"), R.id.item_plan_bandname, "field 'itemPlanBandname'");
    // This field is bound to the id item_tv2, not an id built from its own name. Renaming that id
    // in the layout breaks this binding.
    target.itemPlanTime = finder.castView(finder.findRequiredView(source, R.id.item_tv2, "field 'itemPlanTime'"), R.id.item_tv2, "field 'itemPlanTime'");
    target.itemPlanMoney = finder.castView(finder.findRequiredView(source, R.id.item_plan_money, "field 'itemPlanMoney'"), R.id.item_plan_money, "field 'itemPlanMoney'");
    target.itemPlanSignTime = finder.castView(finder.findRequiredView(source, R.id.item_plan_sign_time, "field 'itemPlanSignTime'"), R.id.item_plan_sign_time, "field 'itemPlanSignTime'");
    target.itemPlanNextCostTime = finder.castView(finder.findRequiredView(source, R.id.item_plan_next_cost_time, "field 'itemPlanNextCostTime'"), R.id.item_plan_next_cost_time, "field 'itemPlanNextCostTime'");
    target.itemPlanHasBuyTime = finder.castView(finder.findRequiredView(source, R.id.item_plan_has_buy_time, "field 'itemPlanHasBuyTime'"), R.id.item_plan_has_buy_time, "field 'itemPlanHasBuyTime'");
    target.itemPlanAccmulateMoney = finder.castView(finder.findRequiredView(source, R.id.item_plan_accmulate_money, "field 'itemPlanAccmulateMoney'"), R.id.item_plan_accmulate_money, "field 'itemPlanAccmulateMoney'");
    target.frgRegulartPlanLv = finder.castView(finder.findRequiredView(source, R.id.frg_regulart_plan_lv, "field 'frgRegulartPlanLv'"), R.id.frg_regulart_plan_lv, "field 'frgRegulartPlanLv'");
    target.swipeContainer = finder.castView(finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'"), R.id.swipe_container, "field 'swipeContainer'");
    // The three bottom buttons share this one View local. Each button is found, cast into its
    // field, and then given its own listener.
    View view;
    view = finder.findRequiredView(source, R.id.bottom_left_btn, "field 'bottomLeftBtn' and method 'onClick'");
    target.bottomLeftBtn = finder.castView(view, R.id.bottom_left_btn, "field 'bottomLeftBtn'");
    // DebouncingOnClickListener drops a second click that arrives before its reset runs. This
    // keeps a double tap from opening two dialogs. It forwards the surviving click to
    // target.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_mid_btn, "field 'bottomMidBtn' and method 'onClick'");
    target.bottomMidBtn = finder.castView(view, R.id.bottom_mid_btn, "field 'bottomMidBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_right_btn, "field 'bottomRightBtn' and method 'onClick'");
    target.bottomRightBtn = finder.castView(view, R.id.bottom_right_btn, "field 'bottomRightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining lookups have no listeners and only fill fields.
    target.itemPlanTv01 = finder.castView(finder.findRequiredView(source, R.id.item_plan_tv01, "field 'itemPlanTv01'"), R.id.item_plan_tv01, "field 'itemPlanTv01'");
    target.itemPlanTv02 = finder.castView(finder.findRequiredView(source, R.id.item_plan_tv02, "field 'itemPlanTv02'"), R.id.item_plan_tv02, "field 'itemPlanTv02'");
    target.itemTvEmptyPlan = finder.castView(finder.findRequiredView(source, R.id.item_tv_empty_plan, "field 'itemTvEmptyPlan'"), R.id.item_tv_empty_plan, "field 'itemTvEmptyPlan'");
    target.itemRlEmptyPlan = finder.castView(finder.findRequiredView(source, R.id.item_rl_empty_plan, "field 'itemRlEmptyPlan'"), R.id.item_rl_empty_plan, "field 'itemRlEmptyPlan'");
    target.itemPlanRecordTitle = finder.castView(finder.findRequiredView(source, R.id.item_plan_record_title, "field 'itemPlanRecordTitle'"), R.id.item_plan_record_title, "field 'itemPlanRecordTitle'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is nulled here, so any later code that touches these views must
    // check for null.
    target.itemPlanFundname = null;
    target.itemPlanState = null;
    target.itemPlanBandname = null;
    target.itemPlanTime = null;
    target.itemPlanMoney = null;
    target.itemPlanSignTime = null;
    target.itemPlanNextCostTime = null;
    target.itemPlanHasBuyTime = null;
    target.itemPlanAccmulateMoney = null;
    target.frgRegulartPlanLv = null;
    target.swipeContainer = null;
    target.bottomLeftBtn = null;
    target.bottomMidBtn = null;
    target.bottomRightBtn = null;
    target.itemPlanTv01 = null;
    target.itemPlanTv02 = null;
    target.itemTvEmptyPlan = null;
    target.itemRlEmptyPlan = null;
    target.itemPlanRecordTitle = null;
  }
}
