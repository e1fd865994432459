/*
 * Connects Guide4AnimationFragment's eight view fields to the views with matching ids in the
 * inflated layout, and clears them again on unbind. Each bind step looks up a required view and
 * then casts it to the field's type. The quoted string names the field in the library's error
 * message when a view is missing.
 */
package com.jallerex.plan.v2.animation;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class Guide4AnimationFragment$$ViewBinder<T extends Guide4AnimationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain all
    // eight ids.
    view = finder.findRequiredView(source, R.id.chart_guide4, "field 'chartGuide4'");
    // castView converts the View to the declared field type. Here that is LineChart.
    target.chart = finder.castView(view, R.id.chart_guide4, "field 'chartGuide4'");
    view = finder.findRequiredView(source, R.id.guide4_house, "field 'guide4House'");
    target.house = finder.castView(view, R.id.guide4_house, "field 'guide4House'");
    view = finder.findRequiredView(source, R.id.guide4_done_1, "field 'guide4Done1'");
    target.done1 = finder.castView(view, R.id.guide4_done_1, "field 'guide4Done1'");
    view = finder.findRequiredView(source, R.id.guide4_edu, "field 'guide4Edu'");
    target.edu = finder.castView(view, R.id.guide4_edu, "field 'guide4Edu'");
    view = finder.findRequiredView(source, R.id.guide4_done_2, "field 'guide4Done2'");
    target.done2 = finder.castView(view, R.id.guide4_done_2, "field 'guide4Done2'");
    view = finder.findRequiredView(source, R.id.guide4_old, "field 'guide4Old'");
    target.old = finder.castView(view, R.id.guide4_old, "field 'guide4Old'");
    view = finder.findRequiredView(source, R.id.guide4_done_3, "field 'guide4Done3'");
    target.done3 = finder.castView(view, R.id.guide4_done_3, "field 'guide4Done3'");
    view = finder.findRequiredView(source, R.id.relative_bg, "field 'relativeBg'");
    // The background uses the shared relative_bg id, which the Guide5 layout also uses.
    target.background = finder.castView(view, R.id.relative_bg, "field 'relativeBg'");
  }

  /**
   * Nulling every field stops the fragment from holding views after its view hierarchy is
   * destroyed. onDestroyView in the fragment calls this through ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.chart = null;
    target.house = null;
    target.done1 = null;
    target.edu = null;
    target.done2 = null;
    target.old = null;
    target.done3 = null;
    target.background = null;
  }
}
