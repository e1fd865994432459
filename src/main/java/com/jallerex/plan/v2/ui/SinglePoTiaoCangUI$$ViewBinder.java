/*
 * Binds the header views and the fragment container of a SinglePoTiaoCangUI to its fields. Only
 * the back view gets a click listener, which forwards to the target's onClick. unbind clears the
 * six fields that bind set.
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

public class SinglePoTiaoCangUI$$ViewBinder<T extends SinglePoTiaoCangUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes binding fail with this description; the debounced listener ignores
    // repeated taps while one is being handled.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonRobotChat = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    // The container must exist in the layout, because the activity adds its list fragment into
    // this id.
    target.actSinglePoTiaoCangContainer = finder.castView(finder.findRequiredView(source, R.id.act_single_po_tiao_cang_container, "field 'actSinglePoTiaoCangContainer'"), R.id.act_single_po_tiao_cang_container, "field 'actSinglePoTiaoCangContainer'");
  }

  /**
   * Clears the fields only; the back listener stays on its view.
   */
  @Override
  public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.actSinglePoTiaoCangContainer = null;
  }
}
