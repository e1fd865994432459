/*
 * Binds MyExpressionUI's fragment container, back button, title and go button as required views. A
 * debouncing click listener that calls onClick goes on the back button only; the go button is
 * bound with no handler here. unbind sets all four fields back to null.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class MyExpressionUI$$ViewBinder<T extends MyExpressionUI> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target,
                                   Object source) {
        View view;
        // A missing or wrongly typed view stops binding with an exception that quotes this
        // description text.
        view = finder.findRequiredView(source, R.id.act_my_expression_container, "field 'actMyExpressionContainer'");
        target.container = finder.castView(view, R.id.act_my_expression_container, "field 'actMyExpressionContainer'");
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // The clicked View is passed on as is, and onClick dispatches on its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.titleText = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
        target.goButton = finder.castView(view, R.id.common_go, "field 'commonGo'");
    }
    @Override
    public void unbind(T target) {
        target.container = null;
        target.backButton = null;
        target.titleText = null;
        target.goButton = null;
    }
}
