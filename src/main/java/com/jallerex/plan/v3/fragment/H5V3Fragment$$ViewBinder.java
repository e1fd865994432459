/*
 * Binds H5V3Fragment's title bar, web view, refresh container and activity icon from an inflated
 * layout into the fragment's fields. It routes clicks on four of those views to the fragment's
 * single onClick, which tells them apart by view id. bind must run after the layout is inflated
 * and before any field is read. unbind clears every field that bind set, so the fragment holds no
 * views once its view is gone.
 */
package com.jallerex.plan.v3.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvonix.lib.applet.modules.webview.FinAppletWebView;
import com.jallerex.plan.R;

public class H5V3Fragment$$ViewBinder<T extends H5V3Fragment> implements ButterKnife.ViewBinder<T> {
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message built from this description when the id is absent from
    // the layout, so a missing view surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // The debouncing listener drops rapid repeat clicks, so one quick double tap leads to a single
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    
    // Views with no click handler are looked up and cast in one expression, since the intermediate
    // view is not needed again.
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo' and method 'onClick'");
    target.commonGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat' and method 'onClick'");
    target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    target.swipeContainer = finder.castView(finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'"), R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.act_icon, "field 'actIcon' and method 'onClick'");
    target.actIcon = finder.castView(view, R.id.act_icon, "field 'actIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    
  }

  @Override public void unbind(T target) {
    // All eight bound fields are nulled here, so any code that can run after the view is
    // destroyed, such as a delayed task, must null-check them.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.webView = null;
    target.swipeContainer = null;
    target.actIcon = null;
  }
}
