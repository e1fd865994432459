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
        view = (View) finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.backView = (TextView) finder.castView(view, R.id.common_back, "field 'commonBack'");
        // The debouncing listener passes the clicked view on, so the switch in onClick sees the
        // common_back id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.titleView = (TextView) finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = (View) finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
        target.goView = (TextView) finder.castView(view, R.id.common_go, "field 'commonGo'");
        view = (View) finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
        target.llBg = (LinearLayout) finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
        // The container bound here is the one OldPlanUI adds its calculate fragment to.
        view = (View) finder.findRequiredView(source, R.id.act_old_plan_contain, "field 'actOldPlanContain'");
        target.containerView = (FrameLayout) finder.castView(view, R.id.act_old_plan_contain, "field 'actOldPlanContain'");
    }

    @Override
    public void unbind(T target) {
        target.backView = null;
        target.titleView = null;
        target.goView = null;
        target.llBg = null;
        target.containerView = null;
    }
}
