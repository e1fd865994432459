/*
 * Attaches a BuyGroupFundFail fragment to its inflated layout. bind looks up each required view by
 * resource id and casts it into the matching field of the target. For the retry, contact and
 * give-up views it also sets a click listener that forwards to the target's onClick. unbind clears
 * the same five fields, so bind must run before those fields are read and unbind undoes it.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class BuyGroupFundFail$$ViewBinder<T extends BuyGroupFundFail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is not in source, so
        // every id listed here must exist in the layout.
        view = finder.findRequiredView(source, R.id.frg_buy_fail_tv_title, "field 'frgBuyFailTvTitle'");
        target.titleView = finder.castView(view, R.id.frg_buy_fail_tv_title, "field 'frgBuyFailTvTitle'");
        view = finder.findRequiredView(source, R.id.frg_buy_fail_btn_try, "field 'frgBuyFailBtnTry' and method 'onClick'");
        target.tryButton = finder.castView(view, R.id.frg_buy_fail_btn_try, "field 'frgBuyFailBtnTry'");
        // The debouncing listener ignores clicks that arrive before its re-enable runnable has
        // run, so a fast double tap reaches onClick once; target is final so the anonymous class
        // can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_buy_fail_btn_call, "field 'frgBuyFailBtnCall' and method 'onClick'");
        target.callButton = finder.castView(view, R.id.frg_buy_fail_btn_call, "field 'frgBuyFailBtnCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_buy_fail_tv_give_up, "field 'frgBuyFailTvGiveUp' and method 'onClick'");
        target.giveUpView = finder.castView(view, R.id.frg_buy_fail_tv_give_up, "field 'frgBuyFailTvGiveUp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_buy_fail_tv_fail_reason, "field 'frgBuyFailTvFailReason'");
        target.failReasonView = finder.castView(view, R.id.frg_buy_fail_tv_fail_reason, "field 'frgBuyFailTvFailReason'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each field that bind set, one for one; a field added to bind needs a matching line
        // here.
        target.titleView = null;
        target.tryButton = null;
        target.callButton = null;
        target.giveUpView = null;
        target.failReasonView = null;
    }
}
