/*
 * Binds LockStateV3UI's shared title bar views and its fragment container into its fields, and
 * gives common_back a debounced listener that forwards clicks to target.onClick. unbind nulls all
 * six fields. A required view that is missing from the layout, or of the wrong type, makes bind
 * fail with the field description.
 */
package com.jallerex.plan.v3.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class LockStateV3UI$$ViewBinder<T extends LockStateV3UI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // common_back is both a field and a click target, so one lookup result is reused for the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = finder.castView(finder.<View>findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.<View>findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonRobotChat = finder.castView(finder.<View>findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonLlBg = finder.castView(finder.<View>findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    // The container is bound as a field, while LockStateV3UI also addresses it by id when it
    // replaces the fragment.
    target.actMySettingContainer = finder.castView(finder.<View>findRequiredView(source, R.id.act_my_setting_container, "field 'actMySettingContainer'"), R.id.act_my_setting_container, "field 'actMySettingContainer'");
  }

  /**
   * The back listener is left on its view; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.actMySettingContainer = null;
  }
}
