/*
 * Binds MarketV3Fragment's search box, robot and warning icons, tab strip, divider line, pager,
 * marquee, tab container and activity icon into the fragment's fields. Clicks on search, robot,
 * warning and the activity icon all go to the fragment's one onClick, which switches on the view
 * id. bind runs once the layout is inflated, and unbind nulls each field it set so no views
 * outlive the fragment's view.
 */
package com.jallerex.plan.v3.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.jallerex.plan.R;
import com.jallerex.plan.v2.widget.UPMarqueeView;

public class MarketV3Fragment$$ViewBinder<T extends MarketV3Fragment> implements ButterKnife.ViewBinder<T> {
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time with this description in its message if the id is
    // missing, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.v3_market_search, "field 'v3MarketSearch' and method 'onClick'");
    target.v3MarketSearch = finder.castView(view, R.id.v3_market_search, "field 'v3MarketSearch'");
    // The debouncing listener drops rapid repeat taps, so a double tap opens the target screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    
    view = finder.findRequiredView(source, R.id.v3_market_robot, "field 'v3MarketRobot' and method 'onClick'");
    target.v3MarketRobot = finder.castView(view, R.id.v3_market_robot, "field 'v3MarketRobot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    
    view = finder.findRequiredView(source, R.id.v3_market_warning, "field 'v3MarketWarning' and method 'onClick'");
    target.v3MarketWarning = finder.castView(view, R.id.v3_market_warning, "field 'v3MarketWarning'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    
    target.v3MarketTab = finder.castView(finder.findRequiredView(source, R.id.v3_market_tab, "field 'v3MarketTab'"), R.id.v3_market_tab, "field 'v3MarketTab'");
    // The divider is kept as a plain View, so the found view is assigned without a cast.
    target.v3MarketLine = finder.findRequiredView(source, R.id.v3_market_line, "field 'v3MarketLine'");
    target.v3MarketPage = finder.castView(finder.findRequiredView(source, R.id.v3_market_page, "field 'v3MarketPage'"), R.id.v3_market_page, "field 'v3MarketPage'");
    target.marqueeView = finder.castView(finder.findRequiredView(source, R.id.marquee_view, "field 'marqueeView'"), R.id.marquee_view, "field 'marqueeView'");
    // The description strings only feed failure messages; the assignment goes to
    // v3MarketTabContainer.
    target.v3MarketTabContainer = finder.castView(finder.findRequiredView(source, R.id.v3_market_tab_container, "field 'v3MmarketTabContainer'"), R.id.v3_market_tab_container, "field 'v3MmarketTabContainer'");
    view = finder.findRequiredView(source, R.id.act_icon, "field 'actIcon' and method 'onClick'");
    target.actIcon = finder.castView(view, R.id.act_icon, "field 'actIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    
  }

  /**
   * Nulls all nine bound fields, matching what bind assigned.
   */
  @Override public void unbind(T target) {
    target.v3MarketSearch = null;
    target.v3MarketRobot = null;
    target.v3MarketWarning = null;
    target.v3MarketTab = null;
    target.v3MarketLine = null;
    target.v3MarketPage = null;
    target.marqueeView = null;
    target.v3MarketTabContainer = null;
    target.actIcon = null;
  }
}
