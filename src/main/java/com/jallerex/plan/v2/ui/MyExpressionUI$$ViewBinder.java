/*
 * Binds the views of MyExpressionUI: the fragment container first, then the title bar's back,
 * title and right-hand views. Only the back view gets a click listener, which routes through a
 * debouncing wrapper to the activity's onClick. unbind nulls all four fields, so no view stays
 * referenced after it runs.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class MyExpressionUI$$ViewBinder<T extends MyExpressionUI> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The container frame is found and cast like the title views, so a layout without
        // act_my_expression_container fails at bind.
        view = finder.findRequiredView(source, R.id.act_my_expression_container, "field 'actMyExpressionContainer'");
        target.actMyExpressionContainer = finder.castView(view, R.id.act_my_expression_container, "field 'actMyExpressionContainer'");
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // Clicks on back are debounced and then handed to onClick with the clicked view, which the
        // activity switches on by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
        target.commonGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
    }

    /**
     * Clears the same four fields bind assigned.
     */
    @Override public void unbind(T target) {
        target.actMyExpressionContainer = null;
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
    }
}
