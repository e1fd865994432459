/*
 * Binds the tab bar and view pager of a NewRegularPlanFragment layout to its tabLayout and
 * viewPager fields, and throws during binding if either id is missing from the layout. unbind sets
 * both fields back to null.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jallerex.plan.R;

public class NewRegularPlanFragment$$ViewBinder<T extends NewRegularPlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_plan_tablayout, "field 'frgPlanTablayout'");
    target.tabLayout = finder.<TabLayout>castView(view, R.id.frg_plan_tablayout, "field 'frgPlanTablayout'");
    view = finder.findRequiredView(source, R.id.frg_plan_pager, "field 'frgPlanPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.frg_plan_pager, "field 'frgPlanPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
