/*
 * Wires a DiscoverFragment to its inflated layout: bind looks up each view by resource id, casts
 * it into the matching fragment field, and for seven of those views installs a click listener that
 * forwards to the fragment's single onClick(View), which then branches on the view id. unbind
 * clears the same twenty-four fields, so it pairs with bind and belongs after the view hierarchy
 * is gone. The quoted descriptions passed with each lookup only appear in ButterKnife's failure
 * messages, so they need not match the field names.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.jallerex.plan.R;
import com.jallerex.plan.v2.widget.CustomViewPager;
import com.jallerex.plan.v2.widget.MySwipyRefreshLayout;
import com.jallerex.plan.v2.widget.UPMarqueeView;

public class DiscoverFragment$$ViewBinder<T extends com.jallerex.plan.v2.fragment.DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in layout order; findRequiredView throws, naming the description string, if
   * an id is absent from source, so the layout must contain every id below or binding stops part
   * way with the earlier fields already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_search_et_input, "field 'frgSearchEtInput' and method 'onClick'");
    target.searchInput = finder.castView(view, R.id.frg_search_et_input, "field 'frgSearchEtInput'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click on any debounced
    // view is still being handled, so a fast double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Views bound without a listener are only assigned here; the fragment supplies their behaviour
    // itself, for example the grid's item click handler set in bindListeners.
    view = finder.findRequiredView(source, R.id.frg_discover_gridview, "field 'frgDiscoverGridview'");
    target.discoverGridView = finder.castView(view, R.id.frg_discover_gridview, "field 'frgDiscoverGridview'");
    view = finder.findRequiredView(source, R.id.frg_iv_easy_buy_icon, "field 'frgIvEasyBuyIcon'");
    target.easyBuyIcon = finder.castView(view, R.id.frg_iv_easy_buy_icon, "field 'frgIvEasyBuyIcon'");
    // The banner is both stored and made clickable; its click opens whatever URLs the last load
    // saved, so tapping before any data arrives passes nulls on.
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onClick'");
    target.bannerImage = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_tv_easy_buy, "field 'frgTvEasyBuy'");
    target.easyBuyText = finder.castView(view, R.id.frg_tv_easy_buy, "field 'frgTvEasyBuy'");
    view = finder.findRequiredView(source, R.id.frg_tv_buy_more, "field 'frgTvBuyMore' and method 'onClick'");
    target.buyMoreText = finder.castView(view, R.id.frg_tv_buy_more, "field 'frgTvBuyMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_rl_ry_title, "field 'frgRlRyTitle'");
    target.ryTitleLayout = finder.castView(view, R.id.frg_rl_ry_title, "field 'frgRlRyTitle'");
    view = finder.findRequiredView(source, R.id.vp_card, "field 'vpCard'");
    target.cardPager = finder.castView(view, R.id.vp_card, "field 'vpCard'");
    view = finder.findRequiredView(source, R.id.frg_tv_licai_more, "field 'frgTvLicaiMore' and method 'onClick'");
    target.licaiMoreText = finder.castView(view, R.id.frg_tv_licai_more, "field 'frgTvLicaiMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_rl_licai_title, "field 'frgRlLicaiTitle'");
    target.licaiTitleLayout = finder.castView(view, R.id.frg_rl_licai_title, "field 'frgRlLicaiTitle'");
    view = finder.findRequiredView(source, R.id.item_licai_content_01, "field 'itemLicaiContent01'");
    target.licaiContent01 = finder.castView(view, R.id.item_licai_content_01, "field 'itemLicaiContent01'");
    view = finder.findRequiredView(source, R.id.item_licai_below_01, "field 'itemLicaiBelow01'");
    target.licaiBelow01 = finder.castView(view, R.id.item_licai_below_01, "field 'itemLicaiBelow01'");
    view = finder.findRequiredView(source, R.id.item_licai_bg_01, "field 'itemLicaiBg01' and method 'onClick'");
    target.licaiBg01 = finder.castView(view, R.id.item_licai_bg_01, "field 'itemLicaiBg01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_licai_content_02, "field 'itemLicaiContent02'");
    target.licaiContent02 = finder.castView(view, R.id.item_licai_content_02, "field 'itemLicaiContent02'");
    view = finder.findRequiredView(source, R.id.item_licai_below_02, "field 'itemLicaiBelow02'");
    target.licaiBelow02 = finder.castView(view, R.id.item_licai_below_02, "field 'itemLicaiBelow02'");
    view = finder.findRequiredView(source, R.id.item_licai_bg_02, "field 'itemLicaiBg02' and method 'onClick'");
    target.licaiBg02 = finder.castView(view, R.id.item_licai_bg_02, "field 'itemLicaiBg02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_find_tablayout, "field 'frgFindTablayout'");
    target.tabLayout = finder.castView(view, R.id.frg_find_tablayout, "field 'frgFindTablayout'");
    // castView is unchecked, so the layout view must really be a CustomViewPager; the fragment
    // calls its setCurrentPage, which a plain ViewPager would not offer.
    view = finder.findRequiredView(source, R.id.frg_find_pager, "field 'frgFindPager'");
    target.framePager = finder.castView(view, R.id.frg_find_pager, "field 'frgFindPager'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.frg_discover_week_container, "field 'frgDiscoverWeekContainer'");
    target.weekContainer = finder.castView(view, R.id.frg_discover_week_container, "field 'frgDiscoverWeekContainer'");
    view = finder.findRequiredView(source, R.id.frg_discover_column, "field 'frgDiscoverColumn'");
    target.columnContainer = finder.castView(view, R.id.frg_discover_column, "field 'frgDiscoverColumn'");
    view = finder.findRequiredView(source, R.id.marquee_view, "field 'marqueeView'");
    target.marqueeView = finder.castView(view, R.id.marquee_view, "field 'marqueeView'");
    view = finder.findRequiredView(source, R.id.outer_container, "field 'outerContainer'");
    target.outerContainer = finder.castView(view, R.id.outer_container, "field 'outerContainer'");
    // The activity icon is bound even when hidden; the fragment's initView decides its visibility
    // after binding.
    view = finder.findRequiredView(source, R.id.act_icon, "field 'actIcon' and method 'onClick'");
    target.actIcon = finder.castView(view, R.id.act_icon, "field 'actIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field bind set; the fragment calls this from onDestroyView, and its message
   * handler then sees discoverGridView as null and skips late results. Listeners stay attached to
   * the detached views.
   */
  @Override public void unbind(T target) {
    target.searchInput = null;
    target.discoverGridView = null;
    target.easyBuyIcon = null;
    target.bannerImage = null;
    target.easyBuyText = null;
    target.buyMoreText = null;
    target.ryTitleLayout = null;
    target.cardPager = null;
    target.licaiMoreText = null;
    target.licaiTitleLayout = null;
    target.licaiContent01 = null;
    target.licaiBelow01 = null;
    target.licaiBg01 = null;
    target.licaiContent02 = null;
    target.licaiBelow02 = null;
    target.licaiBg02 = null;
    target.tabLayout = null;
    target.framePager = null;
    target.swipeContainer = null;
    target.weekContainer = null;
    target.columnContainer = null;
    target.marqueeView = null;
    target.outerContainer = null;
    target.actIcon = null;
  }
}
