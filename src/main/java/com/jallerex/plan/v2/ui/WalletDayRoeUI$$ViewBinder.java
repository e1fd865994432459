/*
 * Looks up each view of WalletDayRoeUI's layout by id, casts it and stores it in the matching
 * field of the target, and sends clicks on the back view to the target's onClick; unbind clears
 * the same six fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class WalletDayRoeUI$$ViewBinder<T extends WalletDayRoeUI> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, so every id used here must
        // exist in the layout; the quoted text only labels that failure.
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
        // quick burst of taps does not reach onClick each time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
        target.commonGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
        view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'");
        target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
        view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
        target.commonLlBg = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
        view = finder.findRequiredView(source, R.id.act_single_po_dayroe_listview, "field 'actSinglevalueListview'");
        target.actSinglevalueListview = finder.castView(view, R.id.act_single_po_dayroe_listview, "field 'actSinglevalueListview'");
    }

    /**
     * Clears every bound field so the activity no longer holds its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonRobotChat = null;
        target.commonLlBg = null;
        target.actSinglevalueListview = null;
    }
}
