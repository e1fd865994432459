/*
 * Binds LockSetv3UI's three gesture-lock views into its fields and attaches a debounced listener
 * on common_back that forwards clicks to target.onClick. unbind clears the three fields.
 */
package com.jallerex.plan.v3.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class LockSetv3UI$$ViewBinder<T extends LockSetv3UI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.lockDisplayView = finder.castView(finder.<View>findRequiredView(source, R.id.l_display_view, "field 'mLockDisplayView'"), R.id.l_display_view, "field 'mLockDisplayView'");
    target.settingHintText = finder.castView(finder.<View>findRequiredView(source, R.id.tv_setting_hint, "field 'mSettingHintText'"), R.id.tv_setting_hint, "field 'mSettingHintText'");
    target.gestureLockLayout = finder.castView(finder.<View>findRequiredView(source, R.id.l_gesture_view, "field 'mGestureLockLayout'"), R.id.l_gesture_view, "field 'mGestureLockLayout'");
    // The back view is bound only for its click, so no field receives it and unbind leaves it
    // alone.
    view = finder.findRequiredView(source, R.id.common_back, "method 'onClick'");
    ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are nulled; the back listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.lockDisplayView = null;
    target.settingHintText = null;
    target.gestureLockLayout = null;
  }
}
