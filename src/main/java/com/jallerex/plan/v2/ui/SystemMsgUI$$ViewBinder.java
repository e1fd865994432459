/*
 * Connects SystemMsgUI's header views and its fragment container to the activity's fields, and
 * routes back-view taps to onClick. A missing id or a wrongly typed view fails with an error that
 * quotes its description string. unbind nulls the same five fields again.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SystemMsgUI$$ViewBinder<T extends SystemMsgUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // The debouncing listener drops a repeat tap that comes before the previous one has been
    // handled, so one fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    target.actSystemMsgContainer = finder.castView(finder.findRequiredView(source, R.id.act_system_msg_container, "field 'actSystemMsgContainer'"), R.id.act_system_msg_container, "field 'actSystemMsgContainer'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released after unbinding. Reading them afterwards gives
    // null.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonLlBg = null;
    target.actSystemMsgContainer = null;
  }
}
