/*
 * ButterKnife binder for MyIntegralFragment. bind finds each of eleven views by id in the inflated
 * source, casts it to the declared field type and stores it on the target. Three of them, the
 * amount text, the rule text and the action button, also get click listeners that forward to the
 * target's onClick. unbind nulls the same eleven fields. The fragment calls bind in
 * createContentView and unbind in onDestroyView, so the fields are usable only between those two
 * calls.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * The type parameter lets the binder serve MyIntegralFragment or a subclass. Fields are assigned
 * directly, so none of them may be private.
 */
public class MyIntegralFragment$$ViewBinder<T extends MyIntegralFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each click listener is attached to the view
        // found just before it.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, so every id here must exist in it.
        view = finder.findRequiredView(source, R.id.act_current_integral, "field 'actCurrentIntegral'");
        // castView converts to the field's declared type and reports the same description if the
        // view is of another class.
        target.actCurrentIntegral = finder.castView(view, R.id.act_current_integral, "field 'actCurrentIntegral'");
        view = finder.findRequiredView(source, R.id.current_integral_below, "field 'currentIntegralBelow'");
        target.currentIntegralBelow = finder.castView(view, R.id.current_integral_below, "field 'currentIntegralBelow'");
        view = finder.findRequiredView(source, R.id.value_mongy_key, "field 'valueMongyKey'");
        target.valueMongyKey = finder.castView(view, R.id.value_mongy_key, "field 'valueMongyKey'");
        view = finder.findRequiredView(source, R.id.value_mongy, "field 'valueMongy'");
        target.valueMongy = finder.castView(view, R.id.value_mongy, "field 'valueMongy'");
        view = finder.findRequiredView(source, R.id.value_rl, "field 'valueRl'");
        target.valueRl = finder.castView(view, R.id.value_rl, "field 'valueRl'");
        view = finder.findRequiredView(source, R.id.valueable_money, "field 'valueableMoney' and method 'onClick'");
        target.valueableMoney = finder.castView(view, R.id.valueable_money, "field 'valueableMoney'");
        // Debounced listener: rapid repeat taps are dropped before doClick. The view itself is
        // passed to onClick so the fragment can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.integral_rule, "field 'integralRule' and method 'onClick'");
        target.integralRule = finder.castView(view, R.id.integral_rule, "field 'integralRule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.integral_btn, "field 'integralBtn' and method 'onClick'");
        target.integralBtn = finder.castView(view, R.id.integral_btn, "field 'integralBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
        target.emptyContainer = finder.castView(view, R.id.empty_container, "field 'emptyContainer'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
    }
    
    /**
     * Nulls only the fields. The click listeners set in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.actCurrentIntegral = null;
        target.currentIntegralBelow = null;
        target.valueMongyKey = null;
        target.valueMongy = null;
        target.valueRl = null;
        target.valueableMoney = null;
        target.integralRule = null;
        target.integralBtn = null;
        target.emptyContainer = null;
        target.listview = null;
        target.container = null;
    }
}
