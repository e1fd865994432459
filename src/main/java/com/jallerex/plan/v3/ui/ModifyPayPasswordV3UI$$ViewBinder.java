/*
 * Connects ModifyPayPasswordV3UI's layout to its eleven fields. bind finds each required view by
 * id in the source and casts it into its field. Seven of them (back, eye toggle, both password
 * fields, forget link, submit button and tips text) also get a debounced listener that forwards
 * every tap to the target's one onClick, which tells them apart by id. The title, go, robot-chat
 * and background views are only stored. unbind nulls all eleven fields.
 */
package com.jallerex.plan.v3.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ModifyPayPasswordV3UI$$ViewBinder<T extends ModifyPayPasswordV3UI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared local holds each view just long enough to store it and attach its listener. The
    // string is what ButterKnife reports if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonRobotChat = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    view = finder.findRequiredView(source, R.id.v3_modify_pay_password_see, "field 'v3ModifyPayPasswordSee' and method 'onClick'");
    target.seePassword = finder.castView(view, R.id.v3_modify_pay_password_see, "field 'v3ModifyPayPasswordSee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both password fields forward taps to onClick, whose switch has no case for their ids, so
    // such a tap runs no branch; the field still takes focus as usual.
    view = finder.findRequiredView(source, R.id.v3_modify_pay_current_password, "field 'v3ModifyPayCurrentPassword' and method 'onClick'");
    target.currentPassword = finder.castView(view, R.id.v3_modify_pay_current_password, "field 'v3ModifyPayCurrentPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v3_modify_pay_new_password, "field 'v3ModifyPayNewPassword' and method 'onClick'");
    target.newPassword = finder.castView(view, R.id.v3_modify_pay_new_password, "field 'v3ModifyPayNewPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v3_modify_pay_forget, "field 'v3ModifyPayForget' and method 'onClick'");
    target.forget = finder.castView(view, R.id.v3_modify_pay_forget, "field 'v3ModifyPayForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Debouncing ignores further clicks until a re-enable it posts has run, so a quick double tap
    // on submit sends one request.
    view = finder.findRequiredView(source, R.id.v3_modify_btn, "field 'v3ModifyBtn' and method 'onClick'");
    target.modifyBtn = finder.castView(view, R.id.v3_modify_btn, "field 'v3ModifyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v3_yingmi_tips, "field 'v3YingmiTips' and method 'onClick'");
    target.yingmiTips = finder.castView(view, R.id.v3_yingmi_tips, "field 'v3YingmiTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field bind set, in the same order; the click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.seePassword = null;
    target.currentPassword = null;
    target.newPassword = null;
    target.forget = null;
    target.modifyBtn = null;
    target.yingmiTips = null;
  }
}
