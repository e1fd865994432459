/*
 * Binds the single required view frg_stop_damage_tv into StopDamageFragment's damageInput through
 * castView, so bind fails if that view is missing or of the wrong type. No click listeners are set
 * here.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class StopDamageFragment$$ViewBinder<T extends StopDamageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_stop_damage_tv, "field 'frgStopDamageTv'");
    target.damageInput = finder.castView(view, R.id.frg_stop_damage_tv, "field 'frgStopDamageTv'");
  }

  /**
   * Called from onDestroyView; damageInput is null from then until the next bind.
   */
  @Override public void unbind(T target) {
    target.damageInput = null;
  }
}
