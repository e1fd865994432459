/*
 * Wires ModifyLoginPasswordV3UI's layout into its fields. bind finds each required view by id in
 * the source, casts it to the field's type and stores it. For the eye toggle, the submit button
 * and the back button it also installs a debounced click listener that forwards to the target's
 * single onClick. unbind nulls the same eight fields, so the activity lets go of the views it was
 * handed.
 */
package com.jallerex.plan.v3.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ModifyLoginPasswordV3UI$$ViewBinder<T extends ModifyLoginPasswordV3UI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The looked-up view is kept in the shared local so the same instance both fills the field and
    // receives the listener. The text is the description ButterKnife puts in its error when the id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.v3_modify_login_password_see, "field 'v3ModifyLoginPasswordSee' and method 'onClick'");
    target.seePassword = finder.castView(view, R.id.v3_modify_login_password_see, "field 'v3ModifyLoginPasswordSee'");
    // The debouncing listener lets one click through and ignores further clicks until a re-enable
    // it posts has run, so a fast double tap on submit does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The new-password field gets no listener here; the activity watches its text itself.
    target.newPassword = finder.castView(finder.findRequiredView(source, R.id.v3_modify_login_new_password, "field 'v3ModifyLoginNewPassword'"), R.id.v3_modify_login_new_password, "field 'v3ModifyLoginNewPassword'");
    view = finder.findRequiredView(source, R.id.v3_modify_btn, "field 'v3ModifyBtn' and method 'onClick'");
    target.modifyBtn = finder.castView(view, R.id.v3_modify_btn, "field 'v3ModifyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  }

  @Override public void unbind(T target) {
    target.seePassword = null;
    target.newPassword = null;
    target.modifyBtn = null;
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
  }
}
