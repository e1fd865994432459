/*
 * Binds NewIdentifyPasswordFragment's six widgets from source and sends taps on the get-code and
 * commit buttons to target.onClick. unbind nulls the same six fields.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class NewIdentifyPasswordFragment$$ViewBinder<T extends NewIdentifyPasswordFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Both buttons share a single debouncing listener, so onClick branches on the view id. A fast
    // double tap on commit reaches it once.
    View.OnClickListener click = new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // Each findRequiredView throws if the layout lacks the id, naming the field from its
    // description. A renamed id therefore fails at bind time rather than later as a null field.
    target.phoneText = finder.castView(finder.findRequiredView(source, R.id.frg_new_identify_tv_phone, "field 'phoneText'"), R.id.frg_new_identify_tv_phone, "field 'phoneText'");
    target.codeInput = finder.castView(finder.findRequiredView(source, R.id.frg_new_identify_et_code, "field 'codeInput'"), R.id.frg_new_identify_et_code, "field 'codeInput'");
    target.passwordInput = finder.castView(finder.findRequiredView(source, R.id.frg_new_identify_et_password, "field 'passwordInput'"), R.id.frg_new_identify_et_password, "field 'passwordInput'");
    target.repasswordInput = finder.castView(finder.findRequiredView(source, R.id.frg_new_identify_et_repassword, "field 'repasswordInput'"), R.id.frg_new_identify_et_repassword, "field 'repasswordInput'");
    View view;
    // The view local is reused: each button is fetched once, stored as its field and given the
    // listener.
    view = finder.findRequiredView(source, R.id.frg_new_identify_btn_get_code, "field 'getCodeButton' and method 'onClick'");
    target.getCodeButton = finder.castView(view, R.id.frg_new_identify_btn_get_code, "field 'getCodeButton'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.frg_new_identify_btn_commit, "field 'commitButton' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_new_identify_btn_commit, "field 'commitButton'");
    view.setOnClickListener(click);
  }

  @Override
  public void unbind(T target) {
    target.phoneText = null;
    target.codeInput = null;
    target.getCodeButton = null;
    target.passwordInput = null;
    target.repasswordInput = null;
    target.commitButton = null;
  }
}
