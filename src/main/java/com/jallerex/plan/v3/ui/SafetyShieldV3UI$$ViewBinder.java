/*
 * Connects SafetyShieldV3UI to its layout: bind looks up twelve required views by id, casts each
 * to the type of the package-visible field it fills, and attaches a click listener only to the
 * back view, which forwards to the activity's onClick. unbind nulls the same twelve fields.
 * ButterKnife.bind(this) in the activity's onCreate triggers bind, so the layout must already be
 * set.
 */
package com.jallerex.plan.v3.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SafetyShieldV3UI$$ViewBinder<T extends SafetyShieldV3UI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error ButterKnife raises when a view is missing
    // or of the wrong type; the debouncing listener keeps a quick double tap from calling onClick
    // twice.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backText = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleText = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.goText = finder.castView(view, R.id.common_go, "field 'commonGo'");
    // robotChatIcon is cast to ImageView and bgLayout to LinearLayout, so the views with these ids
    // must have those types or castView fails.
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'");
    target.robotChatIcon = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.bgLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    view = finder.findRequiredView(source, R.id.frg_safe_tv_description, "field 'frgSafeTvDescription'");
    target.descriptionText = finder.castView(view, R.id.frg_safe_tv_description, "field 'frgSafeTvDescription'");
    view = finder.findRequiredView(source, R.id.frg_safe_tv_type_protect, "field 'frgSafeTvTypeProtect'");
    target.typeProtectText = finder.castView(view, R.id.frg_safe_tv_type_protect, "field 'frgSafeTvTypeProtect'");
    view = finder.findRequiredView(source, R.id.view_tv1, "field 'viewTv1'");
    target.infoText1 = finder.castView(view, R.id.view_tv1, "field 'viewTv1'");
    view = finder.findRequiredView(source, R.id.view_tv2, "field 'viewTv2'");
    target.infoText2 = finder.castView(view, R.id.view_tv2, "field 'viewTv2'");
    view = finder.findRequiredView(source, R.id.view_tv3, "field 'viewTv3'");
    target.infoText3 = finder.castView(view, R.id.view_tv3, "field 'viewTv3'");
    view = finder.findRequiredView(source, R.id.view_tv4, "field 'viewTv4'");
    target.infoText4 = finder.castView(view, R.id.view_tv4, "field 'viewTv4'");
    view = finder.findRequiredView(source, R.id.view_tv5, "field 'viewTv5'");
    target.infoText5 = finder.castView(view, R.id.view_tv5, "field 'viewTv5'");
  }

  /**
   * Drops every view reference bind set; the listener on the back view stays attached to that
   * view.
   */
  @Override public void unbind(T target) {
    target.backText = null;
    target.titleText = null;
    target.goText = null;
    target.robotChatIcon = null;
    target.bgLayout = null;
    target.descriptionText = null;
    target.typeProtectText = null;
    target.infoText1 = null;
    target.infoText2 = null;
    target.infoText3 = null;
    target.infoText4 = null;
    target.infoText5 = null;
  }
}
