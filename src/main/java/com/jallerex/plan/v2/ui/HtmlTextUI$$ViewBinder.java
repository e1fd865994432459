/*
 * Binds the six view fields of an HtmlTextUI target, including the WebView that shows the HTML,
 * and clears them on unbind. No click listeners are set.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class HtmlTextUI$$ViewBinder<T extends HtmlTextUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every id is required; a layout lacking one fails binding with a message naming the field.
    target.commonBack = finder.castView(finder.findRequiredView(source, R.id.common_back, "field 'commonBack'"), R.id.common_back, "field 'commonBack'");
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonRobotChat = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    target.actHtmlText = finder.castView(finder.findRequiredView(source, R.id.act_html_text, "field 'actHtmlText'"), R.id.act_html_text, "field 'actHtmlText'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the target's references to the views, the WebView included.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.actHtmlText = null;
  }
}
