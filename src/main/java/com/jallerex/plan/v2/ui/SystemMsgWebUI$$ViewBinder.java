/*
 * Connects SystemMsgWebUI's header views, its progress bar and its WebView to the activity's
 * fields, and routes back-view taps to onClick. Each lookup fails with an error quoting its
 * description string if the id is absent or the view type does not match. unbind clears the same
 * six fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SystemMsgWebUI$$ViewBinder<T extends SystemMsgWebUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // The debouncing listener discards a repeat tap that arrives before the earlier one is passed
    // on, so onClick runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    target.schoolWebPb = finder.castView(finder.findRequiredView(source, R.id.school_web_pb, "field 'schoolWebPb'"), R.id.school_web_pb, "field 'schoolWebPb'");
    // schoolWebWv has to be bound before initView, which applies settings to it and starts the
    // page load.
    target.schoolWebWv = finder.castView(finder.findRequiredView(source, R.id.school_web_wv, "field 'schoolWebWv'"), R.id.school_web_wv, "field 'schoolWebWv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the WebView and other views be released after unbinding. Any read
    // of them afterwards is null.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonLlBg = null;
    target.schoolWebPb = null;
    target.schoolWebWv = null;
  }
}
