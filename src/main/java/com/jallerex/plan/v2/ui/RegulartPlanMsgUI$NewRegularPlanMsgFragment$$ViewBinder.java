/*
 * Binds the fragment's header texts, record list, refresh layout, empty-state views and three
 * bottom buttons to views under source, and clears them again. bind resolves each id with
 * findRequiredView, so every id must exist in the inflated layout, and casts each view to its
 * field's declared type. The three bottom buttons each get a debouncing listener that forwards to
 * target.onClick, which tells them apart by view id. unbind nulls every field that bind set, after
 * which the fragment must not reach these views through them.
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
 * The bound on T ties this binder to NewRegularPlanMsgFragment, so each field written below must
 * exist there with a type the cast can satisfy.
 */
public class RegulartPlanMsgUI$NewRegularPlanMsgFragment$$ViewBinder<T extends RegulartPlanMsgUI.NewRegularPlanMsgFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // view holds the latest clickable view found, so the same reference receives both the
        // field assignment and its listener.
        View view;
        // The quoted descriptions name fields after the layout ids rather than the Java fields;
        // ButterKnife puts them only into its error messages, so a mismatch there does not change
        // what gets bound.
        target.fundNameView = finder.castView(finder.findRequiredView(source, R.id.item_plan_fundname, "field 'itemPlanFundname'"), R.id.item_plan_fundname, "field 'itemPlanFundname'");
        target.stateView = finder.castView(finder.findRequiredView(source, R.id.item_plan_state, "field 'itemPlanState'"), R.id.item_plan_state, "field 'itemPlanState'");
        target.bankNameView = finder.castView(finder.findRequiredView(source, R.id.item_plan_bandname, "field 'itemPlanBandname'"), R.id.item_plan_bandname, "field 'itemPlanBandname'");
        // timeView comes from item_tv2, whose name does not follow the item_plan_ pattern of its
        // neighbours; renaming that id in the layout means changing both uses here.
        target.timeView = finder.castView(finder.findRequiredView(source, R.id.item_tv2, "field 'itemPlanTime'"), R.id.item_tv2, "field 'itemPlanTime'");
        target.moneyView = finder.castView(finder.findRequiredView(source, R.id.item_plan_money, "field 'itemPlanMoney'"), R.id.item_plan_money, "field 'itemPlanMoney'");
        target.signTimeView = finder.castView(finder.findRequiredView(source, R.id.item_plan_sign_time, "field 'itemPlanSignTime'"), R.id.item_plan_sign_time, "field 'itemPlanSignTime'");
        target.nextCostTimeView = finder.castView(finder.findRequiredView(source, R.id.item_plan_next_cost_time, "field 'itemPlanNextCostTime'"), R.id.item_plan_next_cost_time, "field 'itemPlanNextCostTime'");
        target.hasBuyTimeView = finder.castView(finder.findRequiredView(source, R.id.item_plan_has_buy_time, "field 'itemPlanHasBuyTime'"), R.id.item_plan_has_buy_time, "field 'itemPlanHasBuyTime'");
        target.accumulateMoneyView = finder.castView(finder.findRequiredView(source, R.id.item_plan_accmulate_money, "field 'itemPlanAccmulateMoney'"), R.id.item_plan_accmulate_money, "field 'itemPlanAccmulateMoney'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.frg_regulart_plan_lv, "field 'frgregulartPlanLv'"), R.id.frg_regulart_plan_lv, "field 'frgregulartPlanLv'");
        // castView fails if the view at swipe_container is not a SwipyRefreshLayout, since the
        // field is declared with that type.
        target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'"), R.id.swipe_container, "field 'swipeContainer'");
        view = finder.findRequiredView(source, R.id.bottom_left_btn, "field 'bottomLeftBtn' and method 'onClick'");
        target.bottomLeftButton = finder.castView(view, R.id.bottom_left_btn, "field 'bottomLeftBtn'");
        // All three bottom buttons forward to the same onClick, which branches on view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_mid_btn, "field 'bottomMidBtn' and method 'onClick'");
        target.bottomMidButton = finder.castView(view, R.id.bottom_mid_btn, "field 'bottomMidBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_right_btn, "field 'bottomRightBtn' and method 'onClick'");
        target.bottomRightButton = finder.castView(view, R.id.bottom_right_btn, "field 'bottomRightBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recordTitleView = finder.castView(finder.findRequiredView(source, R.id.item_plan_record_title, "field 'itemPlanRecordTitle'"), R.id.item_plan_record_title, "field 'itemPlanRecordTitle'");
        target.emptyTextView = finder.castView(finder.findRequiredView(source, R.id.item_tv_empty_plan, "field 'itemTvEmptyPlan'"), R.id.item_tv_empty_plan, "field 'itemTvEmptyPlan'");
        // emptyLayout and emptyTextView are what the fragment shows in place of rows when a loaded
        // page is empty.
        target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.item_rl_empty_plan, "field 'itemRlEmptyPlan'"), R.id.item_rl_empty_plan, "field 'itemRlEmptyPlan'");

    }

    @Override
    public void unbind(T target) {
        // Once this runs, later work such as the refresh completion finds these fields null; the
        // fragment's onRefresh checks swipeRefreshLayout for exactly that.
        target.fundNameView = null;
        target.stateView = null;
        target.bankNameView = null;
        target.timeView = null;
        target.moneyView = null;
        target.signTimeView = null;
        target.nextCostTimeView = null;
        target.hasBuyTimeView = null;
        target.accumulateMoneyView = null;
        target.listView = null;
        target.swipeRefreshLayout = null;
        target.bottomLeftButton = null;
        target.bottomMidButton = null;
        target.bottomRightButton = null;
        target.recordTitleView = null;
        target.emptyTextView = null;
        target.emptyLayout = null;

    }
}
