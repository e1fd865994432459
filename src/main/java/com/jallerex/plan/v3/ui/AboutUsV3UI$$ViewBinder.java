/*
 * Wires AboutUsV3UI's layout into its fields. bind looks up each required view by id in source and
 * casts it into the matching field. For six ids it also attaches a debounced click listener that
 * passes the clicked view to target.onClick, which tells them apart by id. unbind clears the ten
 * fields so the activity stops holding the views. bind must run after the layout is in source, or
 * the required lookups fail.
 */
package com.jallerex.plan.v3.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class AboutUsV3UI$$ViewBinder<T extends AboutUsV3UI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if common_back is absent. The one lookup result
    // feeds both the field and the listener, so it is read once into view.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler are looked up and cast in one expression. castView fails with
    // the description if the view is not of the field's declared type.
    target.commonTitle = finder.castView(finder.<View>findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.<View>findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonRobotChat = finder.castView(finder.<View>findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonLlBg = finder.castView(finder.<View>findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    view = finder.findRequiredView(source, R.id.v3_about_us_intro, "field 'v3AboutUsIntro' and method 'onClick'");
    target.v3AboutUsIntro = finder.castView(view, R.id.v3_about_us_intro, "field 'v3AboutUsIntro'");
    ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v3_about_us_website, "field 'v3AboutUsWebsite' and method 'onClick'");
    target.v3AboutUsWebsite = finder.castView(view, R.id.v3_about_us_website, "field 'v3AboutUsWebsite'");
    ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v3_about_us_wechat, "field 'v3AboutUsWechat' and method 'onClick'");
    target.v3AboutUsWechat = finder.castView(view, R.id.v3_about_us_wechat, "field 'v3AboutUsWechat'");
    ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v3_about_us_safe, "field 'v3AboutUsSafe' and method 'onClick'");
    target.v3AboutUsSafe = finder.castView(view, R.id.v3_about_us_safe, "field 'v3AboutUsSafe'");
    ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v3AboutUsPlan gets no listener; AboutUsV3UI only reads it when the wechat row is clicked.
    target.v3AboutUsPlan = finder.castView(finder.<View>findRequiredView(source, R.id.v3_about_us_plan, "field 'v3AboutUsPlan'"), R.id.v3_about_us_plan, "field 'v3AboutUsPlan'");
    // The guide row is bound only for its click, so it has no field and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.v3_about_us_guide, "method 'onClick'");
    ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.v3AboutUsIntro = null;
    target.v3AboutUsWebsite = null;
    target.v3AboutUsWechat = null;
    target.v3AboutUsSafe = null;
    target.v3AboutUsPlan = null;
  }
}
