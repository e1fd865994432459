/*
 * Connects BuyGroupUI's header, content frame and background views to its fields by id. It
 * attaches debounced listeners to the back and robot-chat views, and both call the target's
 * onClick. unbind clears the six fields again. findRequiredView fails with the quoted description
 * when the layout lacks an id.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class BuyGroupUI$$ViewBinder<T extends BuyGroupUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is both stored in tvBack and given a click listener, so the field and the
    // handler depend on the same id.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.tvTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.tvGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = finder.findRequiredView(source, R.id.act_buy_group_content, "field 'mBuyGroupContent'");
    target.contentLayout = finder.castView(view, R.id.act_buy_group_content, "field 'mBuyGroupContent'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.bgLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat' and method 'onClick'");
    target.robotChatView = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Runs when the target is unbound; after this the view fields are null and must not be
    // touched.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvGo = null;
    target.contentLayout = null;
    target.bgLayout = null;
    target.robotChatView = null;
  }
}
