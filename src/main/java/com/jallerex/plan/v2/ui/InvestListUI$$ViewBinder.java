/*
 * Wires InvestListUI's views at bind time. Each required id in the inflated layout is looked up,
 * cast to the field's widget type and stored in the activity's package-visible field. The back
 * view also gets a click listener that forwards to onClick. unbind clears every field that bind
 * set.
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

public class InvestListUI$$ViewBinder<T extends InvestListUI> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // The debouncing wrapper drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonRobotChat = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
  }

  /**
   * Drops the activity's references to the six views bound above.
   */
  @Override public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.container = null;
  }
}
