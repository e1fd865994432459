/*
 * Binds LiCaiColumnUI's title bar, tab strip and pager to its fields; only the back button gets a
 * debounced listener forwarding to target.onClick. unbind clears all seven fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class LiCaiColumnUI$$ViewBinder<T extends com.jallerex.plan.v2.ui.LiCaiColumnUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with the description when the id is absent, so the layout must contain every id bound
    // here.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    // Required even though nothing listens to it, so the layout must still contain this view.
    target.commonRobotChat = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    // The tab layout and pager must be found here, before the activity's setupTabs uses them.
    target.frgFindTablayout = finder.castView(finder.findRequiredView(source, R.id.frg_find_tablayout, "field 'frgFindTablayout'"), R.id.frg_find_tablayout, "field 'frgFindTablayout'");
    target.frgFindPager = finder.castView(finder.findRequiredView(source, R.id.frg_find_pager, "field 'frgFindPager'"), R.id.frg_find_pager, "field 'frgFindPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields; the back button keeps its listener.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.frgFindTablayout = null;
    target.frgFindPager = null;
  }
}
