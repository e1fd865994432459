/*
 * ButterKnife calls this generated binder to fill the fragment's tab strip and pager fields from
 * its inflated view. It also clears those fields again on unbind.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class NewRegularPlanFragment$$ViewBinder<T extends NewRegularPlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from source, so
    // a missing view fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.frg_plan_tablayout, "field 'frgPlanTablayout'");
    target.tabLayout = finder.castView(view, R.id.frg_plan_tablayout, "field 'frgPlanTablayout'");
    view = finder.findRequiredView(source, R.id.frg_plan_pager, "field 'frgPlanPager'");
    target.viewPager = finder.castView(view, R.id.frg_plan_pager, "field 'frgPlanPager'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references lets the destroyed view hierarchy be released while the fragment
    // object lives on.
    target.tabLayout = null;
    target.viewPager = null;
  }
}
