/*
 * Connects the views of a ManageBankCardUI screen to its fields. bind looks up each id in the
 * source through the ButterKnife finder, casts the view into the matching field, and attaches a
 * click listener to the back view that forwards to the activity's onClick. unbind nulls the same
 * five fields, so the activity keeps no view references once it has run. The order is bind first
 * and unbind later.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ManageBankCardUI$$ViewBinder<T extends ManageBankCardUI> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the layout lacks the id, so a missing
        // view shows up at bind time and not as a later null field.
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap on back reaches onClick once.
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
        view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
        target.commonLlBg = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
        view = finder.findRequiredView(source, R.id.act_manage_bank_card_content, "field 'actManageBankCardContent'");
        target.actManageBankCardContent = finder.castView(view, R.id.act_manage_bank_card_content, "field 'actManageBankCardContent'");
    }

    @Override public void unbind(T target) {
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonLlBg = null;
        target.actManageBankCardContent = null;
    }
}
