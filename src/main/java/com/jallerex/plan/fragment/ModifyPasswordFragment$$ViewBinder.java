/*
 * Binds a ModifyPasswordFragment's passwordEdit field to the view with id frg_modify_password,
 * failing if that view is absent, and sets the field back to null on unbind so the fragment stops
 * holding the view.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class ModifyPasswordFragment$$ViewBinder<T extends ModifyPasswordFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    target.passwordEdit = finder.castView(finder.findRequiredView(source, R.id.frg_modify_password, "field 'frgModifyPassword'"), R.id.frg_modify_password, "field 'frgModifyPassword'");
  }

  @Override
  public void unbind(T target) {
    target.passwordEdit = null;
  }
}
