/*
 * Connects the password input, the see-password checkbox and the commit button of
 * WXSetPasswordFragment to views in the inflated layout. Clicks on all three go to the fragment's
 * single onClick, which chooses the action by view id. unbind sets the three fields back to null,
 * so they can only be used between bind and unbind.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class WXSetPasswordFragment$$ViewBinder<T extends WXSetPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_et_password, "field 'frgEtPassword' and method 'onClick'");
    target.passwordInput = finder.castView(view, R.id.frg_et_password, "field 'frgEtPassword'");
    // Clicks on the password input also reach onClick, but its id switch has no case for this id,
    // so they do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_cb_see_password, "field 'frgCbSeePassword' and method 'onClick'");
    target.seePasswordCheckBox = finder.castView(view, R.id.frg_cb_see_password, "field 'frgCbSeePassword'");
    // Each debouncing listener passes the clicked view on unchanged, so onClick sees the
    // checkbox's own id and toggles visibility.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_btn_commit, "field 'frgBtnCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_btn_commit, "field 'frgBtnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.passwordInput = null;
    target.seePasswordCheckBox = null;
    target.commitButton = null;
  }
}
