/*
 * Connects the first planning screen's layout to its fragment. Each required view is looked up in
 * the inflated layout, cast to the field's type and stored on the target. The three row layouts
 * and the submit button also get a click listener that forwards to the target's single onClick
 * switch. unbind clears the same seven fields, so the fragment keeps no views after its view is
 * torn down.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SynCalulate1Fragment$$ViewBinder<T extends SynCalulate1Fragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes a description of the field and method. The library puts that text in the
     * exception it throws when the id is missing from the layout or the view has another type. A
     * layout change therefore fails at bind time, not later with a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frg_education_tv_has_child,
          "field 'frgEducationTvHasChild'");
        target.hasChildText = finder.castView(view, R.id.frg_education_tv_has_child,
          "field 'frgEducationTvHasChild'");

        view = finder.findRequiredView(source, R.id.frg_education_rl_has_child,
          "field 'frgEducationRlHasChild' and method 'onClick'");
        target.hasChildLayout = finder.castView(view, R.id.frg_education_rl_has_child,
          "field 'frgEducationRlHasChild'");
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap on a row opens one dialog, not two.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
              @Override public void doClick(View v) {
                  target.onClick(v);
              }
          });

        view =
          finder.findRequiredView(source, R.id.frg_education_tv_child_old, "field 'frgEducationTvChildOld'");
        target.childOldText = finder.castView(view, R.id.frg_education_tv_child_old,
          "field 'frgEducationTvChildOld'");

        view = finder.findRequiredView(source, R.id.frg_education_rl_child_old,
          "field 'frgEducationRlChildOld' and method 'onClick'");
        target.childOldLayout = finder.castView(view, R.id.frg_education_rl_child_old,
          "field 'frgEducationRlChildOld'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
              @Override public void doClick(View v) {
                  target.onClick(v);
              }
          });

        view =
          finder.findRequiredView(source, R.id.frg_education_tv_child_edu, "field 'frgEducationTvChildEdu'");
        target.childEduText = finder.castView(view, R.id.frg_education_tv_child_edu,
          "field 'frgEducationTvChildEdu'");

        view = finder.findRequiredView(source, R.id.frg_education_rl_child_edu,
          "field 'frgEducationRlChildEdu' and method 'onClick'");
        target.childEduLayout = finder.castView(view, R.id.frg_education_rl_child_edu,
          "field 'frgEducationRlChildEdu'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
              @Override public void doClick(View v) {
                  target.onClick(v);
              }
          });

        view = finder.findRequiredView(source, R.id.frg_education_btn,
          "field 'frgEducationBtn' and method 'onClick'");
        target.submitButton = finder.castView(view, R.id.frg_education_btn,
          "field 'frgEducationBtn'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
              @Override public void doClick(View v) {
                  target.onClick(v);
              }
          });
    }

    /**
     * Must clear every field that bind set; a field left set here would keep a reference to a
     * destroyed view.
     */
    @Override public void unbind(T target) {
        target.hasChildText = null;
        target.hasChildLayout = null;
        target.childOldText = null;
        target.childOldLayout = null;
        target.childEduText = null;
        target.childEduLayout = null;
        target.submitButton = null;
    }
}
