/*
 * Binds MessageFragment's single container field to the frg_message_fl_below_content view when
 * ButterKnife.bind runs, and nulls it again in unbind. A layout without that id makes
 * findRequiredView throw.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class MessageFragment$$ViewBinder<T extends com.jallerex.plan.fragment.MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_message_fl_below_content, "field 'mFlBelowContent'");
    target.belowContentLayout = finder.castView(view, R.id.frg_message_fl_below_content, "field 'mFlBelowContent'");
  }

  @Override
  public void unbind(T target) {
    target.belowContentLayout = null;
  }
}
