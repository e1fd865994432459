/*
 * ButterKnife binding for SelfLiCaiAccountUI. bind assigns the title, go text and title bar
 * fields, and routes back and robot-chat clicks to onClick. unbind nulls only the fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SelfLiCaiAccountUI$$ViewBinder<T extends SelfLiCaiAccountUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single debouncing listener serves both click views, so the activity branches on the view
    // id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // findRequiredView throws when the id is not in the layout, so all three views must be
    // present.
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'titleView'"), R.id.common_title, "field 'titleView'");
    target.goView = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'goView'"), R.id.common_go, "field 'goView'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'titleBar'"), R.id.common_ll_bg, "field 'titleBar'");
    ((View) finder.findRequiredView(source, R.id.common_back, "method 'onClick'")).setOnClickListener(click);
    ((View) finder.findRequiredView(source, R.id.common_robot_chat, "method 'onClick'")).setOnClickListener(click);
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind are left on the views; only field references are dropped.
    target.titleView = null;
    target.goView = null;
    target.titleBar = null;
  }
}
