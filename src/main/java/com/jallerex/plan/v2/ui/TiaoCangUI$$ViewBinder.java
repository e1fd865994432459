/*
 * Generated ButterKnife binder for TiaoCangUI. bind finds the back, title and go views, the title
 * bar and the notice container, casts each one into its field, and routes back clicks to
 * target.onClick. unbind nulls the same five fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class TiaoCangUI$$ViewBinder<T extends TiaoCangUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView puts this description into its error when the view is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // DebouncingOnClickListener ignores taps that come before it re-enables clicks on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.goButton = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.titleBar = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    view = finder.findRequiredView(source, R.id.act_tiaocang_notify_container, "field 'actTiaocangNotifyContainer'");
    target.notifyContainer = finder.castView(view, R.id.act_tiaocang_notify_container, "field 'actTiaocangNotifyContainer'");
  }

  @Override public void unbind(T target) {
    target.backButton = null;
    target.titleView = null;
    target.goButton = null;
    target.titleBar = null;
    target.notifyContainer = null;
  }
}
