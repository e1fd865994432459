/*
 * Connects ChangePhoneNumUI's fields to the views in its layout. bind looks up nine required views
 * by id and casts each into its field. The get-code, commit and back views also get a debouncing
 * click listener that forwards to target.onClick. unbind sets the same nine fields back to null.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ChangePhoneNumUI$$ViewBinder<T extends ChangePhoneNumUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, naming the field from this
    // description string. castView does the same for a view of the wrong type.
    view = finder.findRequiredView(source, R.id.frg_forget_phone, "field 'frgForgetPhone'");
    target.phoneInput = finder.castView(view, R.id.frg_forget_phone, "field 'frgForgetPhone'");
    view = finder.findRequiredView(source, R.id.frg_forget_code, "field 'frgForgetCode'");
    target.codeInput = finder.castView(view, R.id.frg_forget_code, "field 'frgForgetCode'");
    view = finder.findRequiredView(source, R.id.frg_forget_get_code, "field 'frgForgetGetCode' and method 'onClick'");
    target.getCodeButton = finder.castView(view, R.id.frg_forget_get_code, "field 'frgForgetGetCode'");
    // The debouncing listener suppresses taps that arrive in quick succession before passing the
    // click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password_btn_commit, "field 'forgetPasswordBtnCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.forget_password_btn_commit, "field 'forgetPasswordBtnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    // The back view forwards to the same onClick as the other two, and onClick tells the three
    // views apart by id.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backView = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.goView = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'");
    target.robotChatView = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.bottomLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.phoneInput = null;
    target.codeInput = null;
    target.getCodeButton = null;
    target.commitButton = null;
    target.backView = null;
    target.titleView = null;
    target.goView = null;
    target.robotChatView = null;
    target.bottomLayout = null;
  }
}
