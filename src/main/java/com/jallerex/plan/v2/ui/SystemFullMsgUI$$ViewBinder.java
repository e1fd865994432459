/*
 * Connects SystemFullMsgUI's header views, its robot chat image and its message body view to the
 * activity's fields. It wires the back view's taps to onClick. A missing id or a view of the wrong
 * type fails with an error that quotes the description string. unbind clears the same six fields
 * again.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SystemFullMsgUI$$ViewBinder<T extends SystemFullMsgUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // passed on, so onClick runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonRobotChat = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    // actFullMsg is the body view that the activity later fills from its intent, so this lookup
    // must succeed before initView runs.
    target.actFullMsg = finder.castView(finder.findRequiredView(source, R.id.act_full_msg, "field 'actFullMsg'"), R.id.act_full_msg, "field 'actFullMsg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be collected after unbinding. Any later read of them
    // yields null.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.actFullMsg = null;
  }
}
