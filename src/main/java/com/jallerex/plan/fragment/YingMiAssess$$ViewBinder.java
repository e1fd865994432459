/*
 * Connects the two buttons in a YingMiAssess fragment's layout to its fields and sends clicks on
 * either one to the fragment's onClick. unbind clears both fields so the fragment stops holding
 * the released layout's buttons.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class YingMiAssess$$ViewBinder<T extends YingMiAssess> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_go_yingmi_qusetion, "field 'frgGoYingmiQusetion' and method 'onClick'");
    target.goQuestionButton = finder.castView(view, R.id.frg_go_yingmi_qusetion, "field 'frgGoYingmiQusetion'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, across all debounced
    // views, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_not_go_yingmi_qusetion, "field 'frgNotGoYingmiQusetion' and method 'onClick'");
    target.notGoQuestionButton = finder.castView(view, R.id.frg_not_go_yingmi_qusetion, "field 'frgNotGoYingmiQusetion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.goQuestionButton = null;
    target.notGoQuestionButton = null;
  }
}
