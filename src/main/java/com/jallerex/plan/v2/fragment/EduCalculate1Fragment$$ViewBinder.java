/*
 * Connects EduCalculate1Fragment to its inflated layout. bind looks up each view by resource id in
 * source, casts it to the field's declared type and stores it on the fragment. It also gives the
 * three row layouts and the next button a debouncing click listener that forwards to the
 * fragment's single onClick, which tells them apart by view id. unbind clears the same seven
 * fields. The fragment calls bind right after inflating its layout and unbind in onDestroyView, so
 * the fields are usable only between those two calls.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class EduCalculate1Fragment$$ViewBinder<T extends EduCalculate1Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frg_education_tv_has_child, "field 'frgEducationTvHasChild'");
        target.hasChildText = finder.castView(view, R.id.frg_education_tv_has_child, "field 'frgEducationTvHasChild'");
        view = finder.findRequiredView(source, R.id.frg_education_rl_has_child, "field 'frgEducationRlHasChild' and method 'onClick'");
        target.hasChildLayout = finder.castView(view, R.id.frg_education_rl_has_child, "field 'frgEducationRlHasChild'");
        // DebouncingOnClickListener drops a click that follows too closely on another, so quick
        // repeated taps reach the fragment's onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_education_tv_child_old, "field 'frgEducationTvChildOld'");
        target.childOldText = finder.castView(view, R.id.frg_education_tv_child_old, "field 'frgEducationTvChildOld'");
        view = finder.findRequiredView(source, R.id.frg_education_rl_child_old, "field 'frgEducationRlChildOld' and method 'onClick'");
        target.childOldLayout = finder.castView(view, R.id.frg_education_rl_child_old, "field 'frgEducationRlChildOld'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_education_tv_child_edu, "field 'frgEducationTvChildEdu'");
        target.childEduText = finder.castView(view, R.id.frg_education_tv_child_edu, "field 'frgEducationTvChildEdu'");
        view = finder.findRequiredView(source, R.id.frg_education_rl_child_edu, "field 'frgEducationRlChildEdu' and method 'onClick'");
        target.childEduLayout = finder.castView(view, R.id.frg_education_rl_child_edu, "field 'frgEducationRlChildEdu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_education_btn, "field 'frgEducationBtn' and method 'onClick'");
        target.nextButton = finder.castView(view, R.id.frg_education_btn, "field 'frgEducationBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.hasChildText = null;
        target.hasChildLayout = null;
        target.childOldText = null;
        target.childOldLayout = null;
        target.childEduText = null;
        target.childEduLayout = null;
        target.nextButton = null;
    }
}
