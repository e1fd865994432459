/*
 * Binds the register screen's views into First_Register_Fragment's fields and routes taps to its
 * onClick. The phone, code and password inputs are only stored, while the get-code button, commit
 * button and login text are stored and also given one shared click listener. Each lookup is
 * required, so bind fails if any of the six ids is missing from the layout or has the wrong type,
 * and unbind nulls the same six fields.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class First_Register_Fragment$$ViewBinder<T extends First_Register_Fragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One debouncing listener serves all three clickable views, and onClick tells them apart by
    // view id.
    View.OnClickListener click = new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.phoneInput = finder.castView(finder.findRequiredView(source, R.id.frg_register_phone, "field 'phoneInput'"), R.id.frg_register_phone, "field 'phoneInput'");
    target.codeInput = finder.castView(finder.findRequiredView(source, R.id.frg_register_code, "field 'codeInput'"), R.id.frg_register_code, "field 'codeInput'");
    target.passwordInput = finder.castView(finder.findRequiredView(source, R.id.frg_register_password, "field 'passwordInput'"), R.id.frg_register_password, "field 'passwordInput'");
    View view;
    view = finder.findRequiredView(source, R.id.frg_register_get_code, "field 'getCodeButton' and method 'onClick'");
    target.getCodeButton = finder.castView(view, R.id.frg_register_get_code, "field 'getCodeButton'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.frg_register_btn_commit, "field 'commitButton' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_register_btn_commit, "field 'commitButton'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.frg_register_login, "field 'loginText' and method 'onClick'");
    target.loginText = finder.castView(view, R.id.frg_register_login, "field 'loginText'");
    view.setOnClickListener(click);
  }

  @Override
  public void unbind(T target) {
    target.phoneInput = null;
    target.codeInput = null;
    target.getCodeButton = null;
    target.passwordInput = null;
    target.commitButton = null;
    target.loginText = null;
  }
}
