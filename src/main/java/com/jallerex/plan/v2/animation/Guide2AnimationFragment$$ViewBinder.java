/*
 * Copies three views of an inflated layout into the fragment's chart, container and background
 * fields, and clears them again in unbind. Each lookup is required, so a layout lacking any of the
 * three ids fails inside bind.
 */
package com.jallerex.plan.v2.animation;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class Guide2AnimationFragment$$ViewBinder<T extends Guide2AnimationFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.chart_guide2, "field 'chartGuide2'");
        target.lineChart = finder.castView(view, R.id.chart_guide2, "field 'chartGuide2'");
        view = finder.findRequiredView(source, R.id.view_rl, "field 'viewRl'");
        target.relativeLayout = finder.castView(view, R.id.view_rl, "field 'viewRl'");
        view = finder.findRequiredView(source, R.id.relative_bg, "field 'relativeBg'");
        target.backgroundImage = finder.castView(view, R.id.relative_bg, "field 'relativeBg'");
    }

    @Override
    public void unbind(T target) {
        // Once these fields are null, the fragment's own null checks on its container and
        // background skip their work.
        target.lineChart = null;
        target.relativeLayout = null;
        target.backgroundImage = null;
    }
}
