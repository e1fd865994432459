/*
 * Wires the lock screen fragment's two views for ButterKnife: bind finds each required view by id,
 * casts it into the target's field and routes its clicks to target.onClick through a
 * DebouncingOnClickListener. unbind clears both fields so the target no longer holds the views.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class LockScreenFragmnet$$ViewBinder<T extends LockScreenFragmnet> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error ButterKnife raises when the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.frg_lock_screen_cb_control, "field 'frgLockScreenCbControl' and method 'onClick'");
    target.controlCheckBox = finder.castView(view, R.id.frg_lock_screen_cb_control, "field 'frgLockScreenCbControl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_lock_screen_change_password, "field 'frgLockScreenChangePassword' and method 'onClick'");
    target.changePasswordLayout = finder.castView(view, R.id.frg_lock_screen_change_password, "field 'frgLockScreenChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.controlCheckBox = null;
    target.changePasswordLayout = null;
  }
}
