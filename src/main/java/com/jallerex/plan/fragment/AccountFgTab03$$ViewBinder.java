/*
 * Wires the ten TextView fields of AccountFgTab03 to the views with matching IDs, and clears them
 * again. Butter Knife finds this class by its name when AccountFgTab03 calls ButterKnife.bind and
 * ButterKnife.unbind. bind looks up each ID under source and casts the view to the field's type.
 * unbind sets the same ten fields back to null, so the two methods must list the same fields.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

/**
 * The bound on T lets the binder write the package-visible fields of AccountFgTab03, or of any
 * subclass, directly.
 */
public class AccountFgTab03$$ViewBinder<T extends AccountFgTab03> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error instead of returning null when an ID is missing from the
   * inflated layout; the quoted text only names the field in that error's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.weekRoseText = finder.castView(finder.findRequiredView(source, R.id.account_tab03_weekend_rose, "field 'accountTab03WeekendRose'"), R.id.account_tab03_weekend_rose, "field 'accountTab03WeekendRose'");
    target.weekVolatilityText = finder.castView(finder.findRequiredView(source, R.id.account_tab03_weekend_bodong, "field 'accountTab03WeekendBodong'"), R.id.account_tab03_weekend_bodong, "field 'accountTab03WeekendBodong'");
    target.monthRoseText = finder.castView(finder.findRequiredView(source, R.id.account_tab03_month_rose, "field 'accountTab03MonthRose'"), R.id.account_tab03_month_rose, "field 'accountTab03MonthRose'");
    target.monthVolatilityText = finder.castView(finder.findRequiredView(source, R.id.account_tab03_month_bodong, "field 'accountTab03MonthBodong'"), R.id.account_tab03_month_bodong, "field 'accountTab03MonthBodong'");
    target.quarterRoseText = finder.castView(finder.findRequiredView(source, R.id.account_tab03_three_month_rose, "field 'accountTab03ThreeMonthRose'"), R.id.account_tab03_three_month_rose, "field 'accountTab03ThreeMonthRose'");
    target.quarterVolatilityText = finder.castView(finder.findRequiredView(source, R.id.account_tab03_three_month_bodong, "field 'accountTab03ThreeMonthBodong'"), R.id.account_tab03_three_month_bodong, "field 'accountTab03ThreeMonthBodong'");
    target.yearRoseText = finder.castView(finder.findRequiredView(source, R.id.account_tab03_year_rose, "field 'accountTab03YearRose'"), R.id.account_tab03_year_rose, "field 'accountTab03YearRose'");
    target.yearVolatilityText = finder.castView(finder.findRequiredView(source, R.id.account_tab03_year_bodong, "field 'accountTab03YearBodong'"), R.id.account_tab03_year_bodong, "field 'accountTab03YearBodong'");
    target.allRoseText = finder.castView(finder.findRequiredView(source, R.id.account_tab03_all_rose, "field 'accountTab03AllRose'"), R.id.account_tab03_all_rose, "field 'accountTab03AllRose'");
    target.allVolatilityText = finder.castView(finder.findRequiredView(source, R.id.account_tab03_all_bodong, "field 'accountTab03AllBodong'"), R.id.account_tab03_all_bodong, "field 'accountTab03AllBodong'");
  }

  /**
   * Clearing the fields drops the fragment's references to views of a layout that is being
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.weekRoseText = null;
    target.weekVolatilityText = null;
    target.monthRoseText = null;
    target.monthVolatilityText = null;
    target.quarterRoseText = null;
    target.quarterVolatilityText = null;
    target.yearRoseText = null;
    target.yearVolatilityText = null;
    target.allRoseText = null;
    target.allVolatilityText = null;
  }
}
