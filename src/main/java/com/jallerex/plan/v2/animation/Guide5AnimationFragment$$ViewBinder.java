/*
 * Connects Guide5AnimationFragment's container and background fields to their views by id, and
 * nulls them on unbind. findRequiredView throws when either id is missing from the layout.
 */
package com.jallerex.plan.v2.animation;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class Guide5AnimationFragment$$ViewBinder<T extends Guide5AnimationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_guide5_contianer, "field 'frgGuide5Contianer'");
    target.container = finder.castView(view, R.id.frg_guide5_contianer, "field 'frgGuide5Contianer'");
    view = finder.findRequiredView(source, R.id.relative_bg, "field 'relativeBg'");
    target.background = finder.castView(view, R.id.relative_bg, "field 'relativeBg'");
  }

  /**
   * Clearing both fields releases the views once the fragment's view is destroyed.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.background = null;
  }
}
