/*
 * Binds the ten views that ForgetPayPasswordUI declares, looking each up by id in the given
 * source, casting it to its field's type and storing it on the target. Four of them get a click
 * listener that forwards to the activity's single onClick, which tells them apart by id: the back
 * view, the get-code button, the show-password check box and the commit button. unbind sets all
 * ten fields back to null. Every lookup is required, so a missing id makes bind fail.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ForgetPayPasswordUI$$ViewBinder<T extends com.jallerex.plan.UI.ForgetPayPasswordUI> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // Each wrapper ignores a repeat click that arrives before the main thread returns to its
        // queue, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
        android.view.View v
        ) {
      target.onClick(v);
    }
      });
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
        target.goButton = finder.castView(view, R.id.common_go, "field 'commonGo'");
        view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
        target.bgLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
        view = finder.findRequiredView(source, R.id.frg_forget_phone, "field 'frgForgetPhone'");
        target.phoneInput = finder.castView(view, R.id.frg_forget_phone, "field 'frgForgetPhone'");
        view = finder.findRequiredView(source, R.id.frg_forget_code, "field 'frgForgetCode'");
        target.codeInput = finder.castView(view, R.id.frg_forget_code, "field 'frgForgetCode'");
        view = finder.findRequiredView(source, R.id.frg_forget_get_code, "field 'frgForgetGetCode' and method 'onClick'");
        target.getCodeButton = finder.castView(view, R.id.frg_forget_get_code, "field 'frgForgetGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
        android.view.View v
        ) {
      target.onClick(v);
    }
      });
        view = finder.findRequiredView(source, R.id.frg_forget_new_password, "field 'frgForgetNewPassword'");
        target.newPasswordInput = finder.castView(view, R.id.frg_forget_new_password, "field 'frgForgetNewPassword'");
        view = finder.findRequiredView(source, R.id.frg_forget_see_new_password, "field 'frgForgetSeeNewPassword' and method 'onClick'");
        target.seePasswordCheckBox = finder.castView(view, R.id.frg_forget_see_new_password, "field 'frgForgetSeeNewPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
        android.view.View v
        ) {
      target.onClick(v);
    }
      });
        view = finder.findRequiredView(source, R.id.forget_password_btn_commit, "field 'forgetPasswordBtnCommit' and method 'onClick'");
        target.commitButton = finder.castView(view, R.id.forget_password_btn_commit, "field 'forgetPasswordBtnCommit'");
        // Setting a click listener also marks the commit button clickable. The activity's
        // updateCommitState must therefore run after binding for the disabled state to stick.
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
        android.view.View v
        ) {
      target.onClick(v);
    }
      });
    }

    /**
     * This clears all ten references, including the four views that have listeners. The listeners
     * stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.backButton = null;
        target.titleView = null;
        target.goButton = null;
        target.bgLayout = null;
        target.phoneInput = null;
        target.codeInput = null;
        target.getCodeButton = null;
        target.newPasswordInput = null;
        target.seePasswordCheckBox = null;
        target.commitButton = null;
    }
}
