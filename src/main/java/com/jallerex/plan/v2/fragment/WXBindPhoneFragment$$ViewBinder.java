/*
 * Binds WXBindPhoneFragment's phone input and next button from source, sends next-button taps to
 * target.onClick through a debouncing listener, and nulls both fields on unbind. A missing id
 * throws at bind time.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class WXBindPhoneFragment$$ViewBinder<T extends WXBindPhoneFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.phoneInput = finder.castView(finder.findRequiredView(source, R.id.frg_wxbind_et_phone, "field 'phoneInput'"), R.id.frg_wxbind_et_phone, "field 'phoneInput'");
    View view = finder.findRequiredView(source, R.id.frg_wxbind_btn_next, "field 'nextButton' and method 'onClick'");
    target.nextButton = finder.castView(view, R.id.frg_wxbind_btn_next, "field 'nextButton'");
    // This listener is attached only to the next button, so onClick only ever receives nextButton.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.phoneInput = null;
    target.nextButton = null;
  }
}
