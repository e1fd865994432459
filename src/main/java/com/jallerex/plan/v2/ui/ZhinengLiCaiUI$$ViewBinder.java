package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * Binds the title bar and fragment container; only the back view gets a click handler.
 */
public class ZhinengLiCaiUI$$ViewBinder<T extends ZhinengLiCaiUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backButton = (TextView) finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleView = (TextView) finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = (View) finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.goView = (TextView) finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = (View) finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.bgLayout = (LinearLayout) finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    view = (View) finder.findRequiredView(source, R.id.act_zhineng_licai_zuhe_container, "field 'actZhinengLicaiContainer'");
    target.containerLayout = (FrameLayout) finder.castView(view, R.id.act_zhineng_licai_zuhe_container, "field 'actZhinengLicaiContainer'");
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
