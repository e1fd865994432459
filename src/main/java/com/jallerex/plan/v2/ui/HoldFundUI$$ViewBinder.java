/*
 * Connects HoldFundUI's title-bar views and fragment container to its fields through ButterKnife.
 * bind looks up each required view by resource id in the source, casts it into the matching field,
 * and sends clicks on the back view to target.onClick; unbind clears the same five fields. The
 * activity must call bind after setContentView, as its onCreate does, or the lookups find nothing.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class HoldFundUI$$ViewBinder<T extends HoldFundUI> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description when the id is absent from the
        // layout, so a layout without common_back fails at bind time rather than later with a null
        // field.
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.commonBackButton = finder.castView(view, R.id.common_back, "field 'commonBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
        target.commonGoButton = finder.castView(view, R.id.common_go, "field 'commonGo'");
        view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
        target.commonTitleBarLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
        view = finder.findRequiredView(source, R.id.act_hold_fund_contianer, "field 'actHoldFundContianer'");
        target.fragmentContainer = finder.castView(view, R.id.act_hold_fund_contianer, "field 'actHoldFundContianer'");
    }

    @Override
    public void unbind(T target) {
        target.commonBackButton = null;
        target.commonTitleView = null;
        target.commonGoButton = null;
        target.commonTitleBarLayout = null;
        target.fragmentContainer = null;
    }
}
