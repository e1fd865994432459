/*
 * ButterKnife binding for FundDivisionV3Fragment. bind assigns the tab layout and the view pager
 * from the inflated view, and unbind clears both references.
 */
package com.jallerex.plan.v3.fragment;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class FundDivisionV3Fragment$$ViewBinder<T extends FundDivisionV3Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws if the layout lacks either id, so both views must be present in it.
    target.divisionTab = finder.castView(finder.findRequiredView(source, R.id.v3_division_tab, "field 'divisionTab'"), R.id.v3_division_tab, "field 'divisionTab'");
    target.divisionPage = finder.castView(finder.findRequiredView(source, R.id.v3_division_page, "field 'divisionPage'"), R.id.v3_division_page, "field 'divisionPage'");
  }

  @Override
  public void unbind(T target) {
    target.divisionTab = null;
    target.divisionPage = null;
  }
}
