/*
 * Binds the report screen's views from the layout into the activity's fields, and routes clicks on
 * the back view to the activity's onClick handler. bind looks up each view by resource id in the
 * given source, requiring it to be present, and casts it to the field's type. unbind clears the
 * same fields afterwards.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class LiCaiReport$$ViewBinder<T extends LiCaiReport> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.commonGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.commonLlBg = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    view = finder.findRequiredView(source, R.id.frg_find_tablayout, "field 'frgFindTablayout'");
    // The lookup message keeps the layout-derived name, but the value is stored in tabLayout; the
    // same pattern applies to viewPager below.
    target.tabLayout = finder.castView(view, R.id.frg_find_tablayout, "field 'frgFindTablayout'");
    view = finder.findRequiredView(source, R.id.frg_find_pager, "field 'frgFindPager'");
    target.viewPager = finder.castView(view, R.id.frg_find_pager, "field 'frgFindPager'");
  }

  /**
   * Nulls all seven fields set in bind, so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
