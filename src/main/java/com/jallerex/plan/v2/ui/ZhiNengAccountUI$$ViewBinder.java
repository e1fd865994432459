/*
 * Binds the seven views of the account screen from its layout into the fields of ZhiNengAccountUI.
 * Clicks on the back and robot chat views are routed to the activity's onClick. It has to run
 * after the layout is in place, since findRequiredView expects each id to be found in source.
 * unbind nulls the same fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;
import com.jallerex.plan.v2.widget.UPMarqueeView;

public class ZhiNengAccountUI$$ViewBinder<T extends ZhiNengAccountUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is both stored and given a debounced listener, so a fast second tap right
    // after the first is dropped.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.goView = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.bgLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    // This container is the FrameLayout that the activity fills with its fragment and passes to
    // the marquee setup.
    view = finder.findRequiredView(source, R.id.act_zhineng_licai_container, "field 'actZhinengLicaiContainer'");
    target.containerLayout = finder.castView(view, R.id.act_zhineng_licai_container, "field 'actZhinengLicaiContainer'");
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat' and method 'onClick'");
    target.robotChatView = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The view is cast to UPMarqueeView, so binding fails at this point if the layout holds
    // another view type under this id.
    view = finder.findRequiredView(source, R.id.marquee_view, "field 'marqueeView'");
    target.marqueeView = finder.castView(view, R.id.marquee_view, "field 'marqueeView'");
  }

  @Override
  public void unbind(T target) {
    target.backButton = null;
    target.titleView = null;
    target.goView = null;
    target.bgLayout = null;
    target.containerLayout = null;
    target.robotChatView = null;
    target.marqueeView = null;
  }
}
