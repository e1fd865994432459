/*
 * Binds a ModifyProvinceFragment's provinceList to the ListView with id frg_modify_provice,
 * failing if that view is missing, and sets the field to null on unbind.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class ModifyProvinceFragment$$ViewBinder<T extends ModifyProvinceFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    target.provinceList = finder.castView(finder.findRequiredView(source, R.id.frg_modify_provice, "field 'frgModifyProvice'"), R.id.frg_modify_provice, "field 'frgModifyProvice'");
  }

  @Override
  public void unbind(T target) {
    target.provinceList = null;
  }
}
