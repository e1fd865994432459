/*
 * Connects OpenLockv3UI to its layout: bind looks up each required view by id, casts it to the
 * type of the matching package-visible field and stores it, and routes clicks on the forget and
 * change views to the activity's onClick; unbind clears the same six fields. The activity's
 * onCreate triggers bind through ButterKnife.bind(this), so the layout has to be set first.
 */
package com.jallerex.plan.v3.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class OpenLockv3UI$$ViewBinder<T extends OpenLockv3UI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v3_open_lock_user_img, "field 'v3OpenLockUserImg'");
    target.userImage = finder.castView(view, R.id.v3_open_lock_user_img, "field 'v3OpenLockUserImg'");
    view = finder.findRequiredView(source, R.id.v3_open_lock_nickname, "field 'v3OpenLockNickname'");
    target.nicknameText = finder.castView(view, R.id.v3_open_lock_nickname, "field 'v3OpenLockNickname'");
    view = finder.findRequiredView(source, R.id.tv_setting_hint, "field 'mHintText'");
    target.hintText = finder.castView(view, R.id.tv_setting_hint, "field 'mHintText'");
    view = finder.findRequiredView(source, R.id.l_gesture_view, "field 'mGestureLockLayout'");
    target.gestureLockLayout = finder.castView(view, R.id.l_gesture_view, "field 'mGestureLockLayout'");
    view = finder.findRequiredView(source, R.id.v3_open_lock_forget, "field 'v3OpenLockForget' and method 'onClick'");
    target.forgetText = finder.castView(view, R.id.v3_open_lock_forget, "field 'v3OpenLockForget'");
    // The forget and change views both go to target.onClick, which tells them apart by id; the
    // debouncing listener keeps a fast double tap from starting two login screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.v3_open_lock_change, "field 'v3OpenLockChange' and method 'onClick'");
    target.changeText = finder.castView(view, R.id.v3_open_lock_change, "field 'v3OpenLockChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls every field that bind filled, so the activity stops holding the views; the click
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.userImage = null;
    target.nicknameText = null;
    target.hintText = null;
    target.gestureLockLayout = null;
    target.forgetText = null;
    target.changeText = null;
  }
}
