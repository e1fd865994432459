/*
 * Generated Butter Knife binder that finds the five views of GetYingMiBaoUI, stores them in its
 * fields and sends taps on the back view to the activity's onClick. Only the back view gets a
 * listener, and unbind nulls the same five fields.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

// Generated code from Butter Knife. Do not modify!
public class GetYingMiBaoUI$$ViewBinder<T extends com.jallerex.plan.UI.GetYingMiBaoUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, so the layout must
    // contain each id.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backView = finder.castView(view, R.id.common_back, "field 'commonBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.goView = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.bgLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    view = finder.findRequiredView(source, R.id.act_get_yingmi_container, "field 'actGetYingmiContainer'");
    target.containerLayout = finder.castView(view, R.id.act_get_yingmi_container, "field 'actGetYingmiContainer'");
  }

  @Override public void unbind(T target) {
    target.backView = null;
    target.titleView = null;
    target.goView = null;
    target.bgLayout = null;
    target.containerLayout = null;
  }
}
