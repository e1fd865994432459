/*
 * Connects the pension estimate screen's views to its fields using ButterKnife. bind finds each
 * required id in the source, casts it into the target field, and attaches a debounced click
 * listener to the back view that calls the target's onClick. unbind clears those five fields
 * again. Any missing id makes bind fail, with the description string in the error.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

@SuppressWarnings("ALL")
public class OldPlanUI$$ViewBinder<T extends com.jallerex.plan.v2.ui.OldPlanUI>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(
            final ButterKnife.Finder finder, final T target,
            Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.backView = finder.castView(view, R.id.common_back, "field 'commonBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
        target.goView = finder.castView(view, R.id.common_go, "field 'commonGo'");
        view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
        target.llBg = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
        // Binds the frame that OldPlanUI fills with one of the two calculation fragments.
        view = finder.findRequiredView(source, R.id.act_old_plan_contain, "field 'actOldPlanContain'");
        target.containerView = finder.castView(view, R.id.act_old_plan_contain, "field 'actOldPlanContain'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same five fields that bind set, in the same order.
        target.backView = null;
        target.titleView = null;
        target.goView = null;
        target.llBg = null;
        target.containerView = null;
    }
}
