/*
 * Binds seven view fields of a HuoQiAccountUI target by id and hooks the back and robot-chat views
 * to the target's onClick through debouncing listeners. On unbind it nulls the fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class HuoQiAccountUI$$ViewBinder<T extends HuoQiAccountUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each clickable view so it can be both cast into its field and given a
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    // The debouncing listener collapses rapid repeat taps, so one double tap on back posts
    // "account_refresh" only once.
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    target.actHuoqiLicaiContainer = finder.castView(finder.findRequiredView(source, R.id.act_huoqi_licai_container, "field 'actHuoqiLicaiContainer'"), R.id.act_huoqi_licai_container, "field 'actHuoqiLicaiContainer'");
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat' and method 'onClick'");
    target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is typed UPMarqueeView, so castView fails if the layout puts another view type at
    // this id.
    target.marqueeView = finder.castView(finder.findRequiredView(source, R.id.marquee_view, "field 'marqueeView'"), R.id.marquee_view, "field 'marqueeView'");
  }

  @Override
  public void unbind(T target) {
    // The listeners remain on the views; only the target's references are dropped.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonLlBg = null;
    target.actHuoqiLicaiContainer = null;
    target.commonRobotChat = null;
    target.marqueeView = null;
  }
}
