/*
 * Binds ChangePlanUI's five fields to their views by id. Only the back view gets a debouncing
 * click listener, which calls target.onClick. unbind sets all five fields to null.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ChangePlanUI$$ViewBinder<T extends ChangePlanUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backView = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.goView = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.bottomLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    // The content frame is required, so a layout without this container fails at bind time rather
    // than later.
    view = finder.findRequiredView(source, R.id.act_change_plan_content, "field 'actChangePlanContent'");
    target.contentFrame = finder.castView(view, R.id.act_change_plan_content, "field 'actChangePlanContent'");
  }

  /**
   * After unbind the fields are null and must not be used.
   */
  @Override public void unbind(T target) {
    target.backView = null;
    target.titleView = null;
    target.goView = null;
    target.bottomLayout = null;
    target.contentFrame = null;
  }
}
