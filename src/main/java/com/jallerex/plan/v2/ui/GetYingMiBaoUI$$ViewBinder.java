/*
 * Connects GetYingMiBaoUI to its layout. bind looks up the back, title, go, header-background and
 * fragment-container views by id and casts each into the matching target field. Back-view taps go
 * through a debouncing listener to target.onClick, and unbind nulls those five fields. onCreate
 * calls bind right after setContentView, so the container is bound before initView commits the
 * fragment into it.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class GetYingMiBaoUI$$ViewBinder<T extends GetYingMiBaoUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous one has been
    // handled, so one burst of back taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = finder.castView(
        finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(
        finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonLlBg = finder.castView(
        finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    target.actYingmiContainer = finder.castView(
        finder.findRequiredView(source, R.id.act_get_yingmi_container, "field 'actGetYingmiContainer'"), R.id.act_get_yingmi_container, "field 'actGetYingmiContainer'");
  }

  @Override
  public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonLlBg = null;
    target.actYingmiContainer = null;
  }
}
