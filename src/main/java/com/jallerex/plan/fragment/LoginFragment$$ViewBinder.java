/*
 * Binds the login screen's views into LoginFragment's fields and routes taps to its onClick. The
 * phone and password inputs are only stored, while the commit button and the forget and register
 * texts are stored and share one debouncing click listener. Every view is required, so bind fails
 * on a missing or mistyped view, and unbind nulls the same five fields.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Shared by the three clickable views; each call forwards the tapped view unchanged, so
    // onClick separates them by id.
    View.OnClickListener click = new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.phoneInput = finder.castView(finder.findRequiredView(source, R.id.frg_login_phone, "field 'phoneInput'"), R.id.frg_login_phone, "field 'phoneInput'");
    target.passwordInput = finder.castView(finder.findRequiredView(source, R.id.frg_login_password, "field 'passwordInput'"), R.id.frg_login_password, "field 'passwordInput'");
    View view;
    view = finder.findRequiredView(source, R.id.frg_login_btn_commit, "field 'commitButton' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_login_btn_commit, "field 'commitButton'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.frg_login_forget, "field 'forgetText' and method 'onClick'");
    target.forgetText = finder.castView(view, R.id.frg_login_forget, "field 'forgetText'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.frg_login_register, "field 'registerText' and method 'onClick'");
    target.registerText = finder.castView(view, R.id.frg_login_register, "field 'registerText'");
    view.setOnClickListener(click);
  }

  @Override
  public void unbind(T target) {
    target.phoneInput = null;
    target.passwordInput = null;
    target.commitButton = null;
    target.forgetText = null;
    target.registerText = null;
  }
}
