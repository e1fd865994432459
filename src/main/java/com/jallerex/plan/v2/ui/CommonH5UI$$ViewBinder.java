/*
 * Binds the fields of a CommonH5UI activity to the views of its layout, matching the @Bind and
 * @OnClick annotations there. bind looks up each view by id, casts it to the field's type and
 * stores it, and sends clicks on the back and share ids to target.onClick. unbind sets the same
 * seven fields back to null so the views are no longer held once the activity has finished with
 * them.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;
import com.jallerex.plan.widget.LollipopFixedWebView;

public class CommonH5UI$$ViewBinder<T extends CommonH5UI> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout; the quoted text is
    // used only in that error and in the cast error.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    // The share button gets the same onClick as the back button; onClick tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo' and method 'onClick'");
    target.goButton = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.robotChatIcon = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
    target.llBackground = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    target.webProgressBar = finder.castView(finder.findRequiredView(source, R.id.school_web_pb, "field 'schoolWebPb'"), R.id.school_web_pb, "field 'schoolWebPb'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.backButton = null;
    target.titleView = null;
    target.goButton = null;
    target.robotChatIcon = null;
    target.llBackground = null;
    target.webProgressBar = null;
    target.webView = null;
  }
}
