/*
 * Connects EducationPlanUI to its inflated layout. bind looks up the back, title, go,
 * header-background and container views by resource id and casts each into the matching target
 * field. Taps on the back view go through a debouncing listener to target.onClick. unbind nulls
 * the same five fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * Desc:教育金计划
 */
public class EducationPlanUI$$ViewBinder<T extends EducationPlanUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view shows up at bind time instead of as a later null field.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = finder.castView(
        finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(
        finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonLlBg = finder.castView(
        finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    target.actEduPlanContain = finder.castView(
        finder.findRequiredView(source, R.id.act_edu_plan_contain, "field 'actEduPlanContain'"), R.id.act_edu_plan_contain, "field 'actEduPlanContain'");
  }

  @Override
  public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonLlBg = null;
    target.actEduPlanContain = null;
  }
}
