/*
 * Attaches a BuyGroupFundSuccess fragment to its inflated layout. bind finds each required view by
 * id, casts it into the target's title, money, monthly, time and confirm fields, and gives the
 * confirm button a debouncing listener that calls the target's onClick. unbind clears those five
 * fields, so it must follow bind and precede any reuse of the fragment.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class BuyGroupFundSuccess$$ViewBinder<T extends BuyGroupFundSuccess> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if the id is missing from source.
        view = finder.findRequiredView(source, R.id.frg_buy_success_tv_title, "field 'frgBuySuccessTvTitle'");
        target.titleView = finder.castView(view, R.id.frg_buy_success_tv_title, "field 'frgBuySuccessTvTitle'");
        view = finder.findRequiredView(source, R.id.frg_buy_success_tv_money, "field 'frgBuySuccessTvMoney'");
        target.moneyView = finder.castView(view, R.id.frg_buy_success_tv_money, "field 'frgBuySuccessTvMoney'");
        view = finder.findRequiredView(source, R.id.frg_buy_success_tv_month_buy, "field 'frgBuySuccessTvMonthBuy'");
        target.monthBuyView = finder.castView(view, R.id.frg_buy_success_tv_month_buy, "field 'frgBuySuccessTvMonthBuy'");
        view = finder.findRequiredView(source, R.id.frg_buy_success_tv_time, "field 'frgBuySuccessTvTime'");
        target.timeView = finder.castView(view, R.id.frg_buy_success_tv_time, "field 'frgBuySuccessTvTime'");
        view = finder.findRequiredView(source, R.id.frg_buy_success_btn_confirm, "field 'frgBuySuccessBtnConfirm' and method 'onClick'");
        target.confirmButton = finder.castView(view, R.id.frg_buy_success_btn_confirm, "field 'frgBuySuccessBtnConfirm'");
        // Only the confirm button gets a listener; a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set, releasing the views for garbage collection.
        target.titleView = null;
        target.moneyView = null;
        target.monthBuyView = null;
        target.timeView = null;
        target.confirmButton = null;
    }
}
