/*
 * Fills the five view fields of ZhinengLiCaiUI from its layout and wires the back view, the only
 * clickable one here, to the activity's onClick through a debounced listener. unbind nulls the
 * same five fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ZhinengLiCaiUI$$ViewBinder<T extends ZhinengLiCaiUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.goView = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.bgLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    // The field is taken from the zuhe container id, where the activity places GroupFragment; the
    // description text is only used in error messages.
    view = finder.findRequiredView(source, R.id.act_zhineng_licai_zuhe_container, "field 'actZhinengLicaiContainer'");
    target.containerLayout = finder.castView(view, R.id.act_zhineng_licai_zuhe_container, "field 'actZhinengLicaiContainer'");
  }

  @Override
  public void unbind(T target) {
    target.backButton = null;
    target.titleView = null;
    target.goView = null;
    target.bgLayout = null;
    target.containerLayout = null;
  }
}
