/*
 * Connects a ChoiceBandUI's annotated fields to views found by id in the given source, and routes
 * clicks on the back view to the activity's onClick. unbind clears those fields again. Every
 * lookup is required, so bind fails when the layout lacks any of these ids.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ChoiceBandUI$$ViewBinder<T extends com.jallerex.plan.UI.ChoiceBandUI> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.act_choice_band_listview, "field 'actChoiceBandListview'");
        target.listView = finder.castView(view, R.id.act_choice_band_listview, "field 'actChoiceBandListview'");
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // The debouncing wrapper ignores a repeat click that arrives before the main thread
        // returns to its queue, so a quick double tap on back calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
        android.view.View v
        ) {
      target.onClick(v);
    }
      });
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
        target.goButton = finder.castView(view, R.id.common_go, "field 'commonGo'");
        view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
        target.bgLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    }

    /**
     * After this the five fields are null, and the activity must not use them until it is bound
     * again.
     */
    @Override public void unbind(T target) {
        target.listView = null;
        target.backButton = null;
        target.titleView = null;
        target.goButton = null;
        target.bgLayout = null;
    }
}
