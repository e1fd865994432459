/*
 * Copies the inflated layout's container, overlay view and background into the fragment's fields,
 * and clears them in unbind. Each lookup is required, so a missing id fails in bind.
 */
package com.jallerex.plan.v2.animation;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class Guide3AnimationFragment$$ViewBinder<T extends Guide3AnimationFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.guide3_container, "field 'guide3Container'");
        target.container = finder.castView(view, R.id.guide3_container, "field 'guide3Container'");
        view = finder.findRequiredView(source, R.id.view_01, "field 'view01'");
        // The field is a plain View, so no cast is needed.
        target.overlayView = view;
        view = finder.findRequiredView(source, R.id.relative_bg, "field 'relativeBg'");
        target.backgroundImage = finder.castView(view, R.id.relative_bg, "field 'relativeBg'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
        target.overlayView = null;
        target.backgroundImage = null;
    }
}
