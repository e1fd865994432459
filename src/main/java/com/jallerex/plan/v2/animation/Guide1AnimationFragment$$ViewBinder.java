/*
 * Binds Guide1AnimationFragment's view fields to views from a layout. bind looks up each id
 * through the Finder and casts the view into its field; unbind clears the same seven fields.
 */
package com.jallerex.plan.v2.animation;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class Guide1AnimationFragment$$ViewBinder<T extends com.jallerex.plan.v2.animation.Guide1AnimationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so every one of these ids must exist in the
    // bound layout; the string argument only labels that error.
    view = finder.findRequiredView(source, R.id.chart_guide1, "field 'chartGuide1'");
    target.chart = finder.castView(view, R.id.chart_guide1, "field 'chartGuide1'");
    view = finder.findRequiredView(source, R.id.guide1_tv_1, "field 'guide1Tv1'");
    target.guideText1 = finder.castView(view, R.id.guide1_tv_1, "field 'guide1Tv1'");
    view = finder.findRequiredView(source, R.id.guide1_ll_1, "field 'guide1Ll1'");
    target.guideLayout1 = finder.castView(view, R.id.guide1_ll_1, "field 'guide1Ll1'");
    view = finder.findRequiredView(source, R.id.guide1_ll_2, "field 'guide1Ll2'");
    target.guideLayout2 = finder.castView(view, R.id.guide1_ll_2, "field 'guide1Ll2'");
    view = finder.findRequiredView(source, R.id.guide1_ll_3, "field 'guide1Ll3'");
    target.guideLayout3 = finder.castView(view, R.id.guide1_ll_3, "field 'guide1Ll3'");
    view = finder.findRequiredView(source, R.id.guide1_ll_4, "field 'guide1Ll4'");
    target.guideLayout4 = finder.castView(view, R.id.guide1_ll_4, "field 'guide1Ll4'");
    view = finder.findRequiredView(source, R.id.relative_bg, "field 'relativeBg'");
    target.backgroundImage = finder.castView(view, R.id.relative_bg, "field 'relativeBg'");
  }

  /**
   * Drops the view references so the fragment holds none after its view is destroyed;
   * ButterKnife.unbind reaches this method.
   */
  @Override public void unbind(T target) {
    target.chart = null;
    target.guideText1 = null;
    target.guideLayout1 = null;
    target.guideLayout2 = null;
    target.guideLayout3 = null;
    target.guideLayout4 = null;
    target.backgroundImage = null;
  }
}
