/*
 * Binds the fragment's view fields by finding each required view by id in the source and casting
 * it to the field's type. It also routes taps on the common_go view to the fragment's onClick
 * through a debouncing listener. unbind nulls the same six fields, so the fragment keeps no view
 * references after its view is torn down. The description strings only label the field in the
 * finder's error when a required view is missing.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class MySchoolFragment$$ViewBinder<T extends MySchoolFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack'");
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo' and method 'onClick'");
        target.commonGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
        // The debouncing listener lets a rapid double tap reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
        target.commonLlBg = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
        view = finder.findRequiredView(source, R.id.frg_school_lv, "field 'frgSchoolLv'");
        // The description still says frgSchoolLv, but the view lands in the listView field; only
        // error text carries the older name.
        target.listView = finder.castView(view, R.id.frg_school_lv, "field 'frgSchoolLv'");
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
        target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's handler and refresh callbacks test listView and swipeContainer for null,
        // so they skip work once these are cleared.
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonLlBg = null;
        target.listView = null;
        target.swipeContainer = null;
    }
}
