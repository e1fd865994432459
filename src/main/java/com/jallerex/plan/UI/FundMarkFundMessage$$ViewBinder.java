/*
 * Generated Butter Knife binder that finds the six views of FundMarkFundMessage in its layout,
 * assigns them to the activity's fields, and attaches click listeners that forward to the
 * activity's onClick. bind runs once when the activity calls ButterKnife.bind, and unbind clears
 * the same fields.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

// Generated code from Butter Knife. Do not modify!
public class FundMarkFundMessage$$ViewBinder<T extends com.jallerex.plan.UI.FundMarkFundMessage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is not in the
    // inflated layout, so every id here must exist in that layout.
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
    view = finder.findRequiredView(source, R.id.act_fund_msg_content, "field 'actFundMsgContent'");
    target.contentContainer = finder.castView(view, R.id.act_fund_msg_content, "field 'actFundMsgContent'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.goView = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat' and method 'onClick'");
    target.robotChatView = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.bgLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.backView = null;
    target.titleView = null;
    target.contentContainer = null;
    target.goView = null;
    target.robotChatView = null;
    target.bgLayout = null;
  }
}
