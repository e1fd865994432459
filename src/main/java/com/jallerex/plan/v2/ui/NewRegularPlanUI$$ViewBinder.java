/*
 * Connects the regular investment plan screen's layout views to its fields using ButterKnife's
 * finder. bind looks up each required view by id, casts it into the matching field of the target
 * activity, and gives the back view a debounced click listener that forwards to the target's
 * onClick. unbind nulls the same six fields so the activity stops holding the views. bind has to
 * run before any of these fields are read.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;
import com.jallerex.plan.v2.widget.UPMarqueeView;

@SuppressWarnings("ALL")
public class NewRegularPlanUI$$ViewBinder<T extends com.jallerex.plan.v2.ui.NewRegularPlanUI>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(
            final ButterKnife.Finder finder, final T target,
            Object source) {
        View view;
        // findRequiredView fails with an error that includes this description string if the layout
        // has no view with this id, so every id here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.backView = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap on back calls onClick only once.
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
        view = finder.findRequiredView(source, R.id.act_new_regular_plan_container, "field 'actNewRegularPlanContainer'");
        target.containerView = finder.castView(view, R.id.act_new_regular_plan_container, "field 'actNewRegularPlanContainer'");
        view = finder.findRequiredView(source, R.id.marquee_view, "field 'marqueeView'");
        target.marqueeView = finder.castView(view, R.id.marquee_view, "field 'marqueeView'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the released views are no longer reachable through
        // the target.
        target.backView = null;
        target.titleView = null;
        target.goView = null;
        target.llBg = null;
        target.containerView = null;
        target.marqueeView = null;
    }
}
