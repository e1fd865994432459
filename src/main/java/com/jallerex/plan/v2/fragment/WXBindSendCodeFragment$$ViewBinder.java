/*
 * Connects the three view fields of WXBindSendCodeFragment to views in the inflated layout and
 * sends clicks on the resend view to the fragment's onClick. unbind sets the fields back to null.
 * ButterKnife calls bind when the fragment binds its view and unbind when it unbinds it, so the
 * fields can only be used between those two calls.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;
import com.jallerex.plan.v2.widget.VerifyCodeView;

public class WXBindSendCodeFragment$$ViewBinder<T extends WXBindSendCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.phoneNumberView = finder.castView(finder.findRequiredView(source, R.id.frg_tv_bind_phonenum, "field 'frgTvBindPhonenum'"), R.id.frg_tv_bind_phonenum, "field 'frgTvBindPhonenum'");
    View view;
    view = finder.findRequiredView(source, R.id.frg_tv_resend, "field 'frgTvResend' and method 'onClick'");
    target.resendView = finder.castView(view, R.id.frg_tv_resend, "field 'frgTvResend'");
    // The debouncing listener passes the clicked view to target.onClick, whose id switch then
    // picks the resend case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.verifyCodeView = finder.castView(finder.findRequiredView(source, R.id.verify_code_view, "field 'verifyCodeView'"), R.id.verify_code_view, "field 'verifyCodeView'");
  }

  @Override
  public void unbind(T target) {
    target.phoneNumberView = null;
    target.resendView = null;
    target.verifyCodeView = null;
  }
}
