/*
 * Connects ForgetPasswordFragment's six view fields to views found by id in the inflated layout,
 * and sends clicks on three of them to the fragment's onClick. bind looks up each view as
 * required, casts it to the field's type and stores it in the field. unbind sets the same six
 * fields back to null, so the fragment may use those fields only between the two calls.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class ForgetPasswordFragment$$ViewBinder<T extends ForgetPasswordFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each required lookup fails with the given description when its id is absent, so a layout
   * missing any of these six ids fails here rather than later with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.phoneInput = finder.castView(finder.findRequiredView(source, R.id.frg_forget_phone, "field 'frgForgetPhone'"), R.id.frg_forget_phone, "field 'frgForgetPhone'");
        target.codeInput = finder.castView(finder.findRequiredView(source, R.id.frg_forget_code, "field 'frgForgetCode'"), R.id.frg_forget_code, "field 'frgForgetCode'");
        View view;
        // One local view serves all three clickable views: it is cast into its field and also gets
        // a debouncing listener that forwards to target.onClick, which tells the buttons apart by
        // id.
        view = finder.findRequiredView(source, R.id.frg_forget_get_code, "field 'frgForgetGetCode' and method 'onClick'");
    target.getCodeButton = finder.castView(view, R.id.frg_forget_get_code, "field 'frgForgetGetCode'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
        target.newPasswordInput = finder.castView(finder.findRequiredView(source, R.id.frg_forget_new_password, "field 'frgForgetNewPassword'"), R.id.frg_forget_new_password, "field 'frgForgetNewPassword'");
        view = finder.findRequiredView(source, R.id.frg_forget_see_new_password, "field 'frgForgetSeeNewPassword' and method 'onClick'");
    target.togglePasswordButton = finder.castView(view, R.id.frg_forget_see_new_password, "field 'frgForgetSeeNewPassword'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
        view = finder.findRequiredView(source, R.id.forget_password_btn_commit, "field 'forgetPasswordBtnCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.forget_password_btn_commit, "field 'forgetPasswordBtnCommit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the fragment keeps no views after its view is destroyed.
    target.phoneInput = null;
    target.codeInput = null;
    target.getCodeButton = null;
    target.newPasswordInput = null;
    target.togglePasswordButton = null;
    target.commitButton = null;
  }
}
