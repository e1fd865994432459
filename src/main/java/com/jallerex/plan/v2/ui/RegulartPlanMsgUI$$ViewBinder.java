/*
 * Connects the activity's fields to the views of its inflated layout and clears them again. bind
 * looks up each required id under source, casts the view to the field's type and stores it in
 * target, and routes taps on the back view to target.onClick. unbind nulls the same five fields,
 * so no view may be used through them afterwards.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class RegulartPlanMsgUI$$ViewBinder<T extends RegulartPlanMsgUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error built from this description when the id is missing
        // under source, so a layout without common_back cannot be bound.
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // The debouncing listener ignores taps that follow an accepted one too closely, so a quick
        // double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
        target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
        target.actRegulartPlanMsgContainer = finder.castView(finder.findRequiredView(source, R.id.act_regulart_plan_msg_container, "field 'actRegulartPlanMsgContainer'"), R.id.act_regulart_plan_msg_container, "field 'actRegulartPlanMsgContainer'");

    }

    @Override
    public void unbind(T target) {
        // After these assignments any code that still reads the fields gets null.
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonLlBg = null;
        target.actRegulartPlanMsgContainer = null;

    }
}
