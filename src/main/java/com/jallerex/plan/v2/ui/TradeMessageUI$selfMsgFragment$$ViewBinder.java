/*
 * Attaches the fund-detail fragment's sixteen views to its fields by resource id. It also hooks
 * six of them to the fragment's single onClick, which tells them apart by view id: the
 * trade-record row, the detail row, the info row, the hint icon and the two buttons. bind runs
 * with the view inflated in createContentView as source, and unbind clears every field when that
 * view is destroyed.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;

public class TradeMessageUI$selfMsgFragment$$ViewBinder<T extends TradeMessageUI.selfMsgFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required. If the inflated fragment_trade_msg layout lacks any of these
     * ids, or a view's class differs from its field's type, binding fails with the quoted
     * description instead of leaving a null field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.itemSumMoney = finder.castView(finder.findRequiredView(source, R.id.item_sum_money, "field 'itemSumMoney'"), R.id.item_sum_money, "field 'itemSumMoney'");
        target.itemLeftValue = finder.castView(finder.findRequiredView(source, R.id.item_left_value, "field 'itemLeftValue'"), R.id.item_left_value, "field 'itemLeftValue'");
        target.frgLeftText = finder.castView(finder.findRequiredView(source, R.id.frg_left_text, "field 'frgLeftText'"), R.id.frg_left_text, "field 'frgLeftText'");
        target.frgLatestEarningWarning = finder.castView(finder.findRequiredView(source, R.id.frg_latest_earning_warning, "field 'frgLatestEarningWarning'"), R.id.frg_latest_earning_warning, "field 'frgLatestEarningWarning'");
        target.itemRightValue = finder.castView(finder.findRequiredView(source, R.id.item_right_value, "field 'itemRightValue'"), R.id.item_right_value, "field 'itemRightValue'");
        target.frgRightText = finder.castView(finder.findRequiredView(source, R.id.frg_right_text, "field 'frgRightText'"), R.id.frg_right_text, "field 'frgRightText'");
        // For ids that also carry a click handler, the found view is kept in view, so the cast
        // field and the listener refer to the same instance.
        view = finder.findRequiredView(source, R.id.item_right_iv, "field 'itemRightIv' and method 'onClick'");
        target.itemRightIv = finder.castView(view, R.id.item_right_iv, "field 'itemRightIv'");
        // Each listener passes the clicked View itself, so onClick can switch on v.getId().
        // Debouncing drops a second click until the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.itemCycle = finder.castView(finder.findRequiredView(source, R.id.item_cycle, "field 'itemCycle'"), R.id.item_cycle, "field 'itemCycle'");
        target.frgTradeRecordText = finder.castView(finder.findRequiredView(source, R.id.frg_self_fund_msg_tv_trade_record, "field 'frgSelfFundMsgTvTradeRecord'"), R.id.frg_self_fund_msg_tv_trade_record, "field 'frgSelfFundMsgTvTradeRecord'");
        view = finder.findRequiredView(source, R.id.item_trade_record, "field 'itemTradeRecord' and method 'onClick'");
        target.itemTradeRecord = finder.castView(view, R.id.item_trade_record, "field 'itemTradeRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_self_look_fund_msg, "field 'frgSelfLookFundMsg' and method 'onClick'");
        target.frgSelfLookFundMsg = finder.castView(view, R.id.frg_self_look_fund_msg, "field 'frgSelfLookFundMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The refresh layout gets no click listener here; createContentView makes the fragment its
        // refresh listener right after this bind returns.
        target.swipeContainer = finder.castView(finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'"), R.id.swipe_container, "field 'swipeContainer'");
        view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg' and method 'onClick'");
        target.itemMarketFundYingmiMsg = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // bottomLl, like the text and image fields above, is bound for display only, with no
        // listener attached.
        target.bottomLl = finder.castView(finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'"), R.id.bottom_ll, "field 'bottomLl'");
        view = finder.findRequiredView(source, R.id.item_left_btn, "field 'itemLeftBtn' and method 'onClick'");
        target.itemLeftBtn = finder.castView(view, R.id.item_left_btn, "field 'itemLeftBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The right button is wired like the others here; whether a tap does anything is decided
        // in onClick from the loaded buy type.
        view = finder.findRequiredView(source, R.id.item_right_btn, "field 'itemRightBtn' and method 'onClick'");
        target.itemRightBtn = finder.castView(view, R.id.item_right_btn, "field 'itemRightBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Called from the fragment's onDestroyView. Afterwards swipeContainer is null, which
     * refreshHandler checks so that it ignores load results arriving after the view is gone.
     */
    @Override public void unbind(T target) {
        target.itemSumMoney = null;
        target.itemLeftValue = null;
        target.frgLeftText = null;
        target.frgLatestEarningWarning = null;
        target.itemRightValue = null;
        target.frgRightText = null;
        target.itemRightIv = null;
        target.itemCycle = null;
        target.frgTradeRecordText = null;
        target.itemTradeRecord = null;
        target.frgSelfLookFundMsg = null;
        target.swipeContainer = null;
        target.itemMarketFundYingmiMsg = null;
        target.bottomLl = null;
        target.itemLeftBtn = null;
        target.itemRightBtn = null;
    }
}
