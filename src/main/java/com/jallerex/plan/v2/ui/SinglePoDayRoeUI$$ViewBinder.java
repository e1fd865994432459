/*
 * Connects the activity's annotated view fields to the views in its inflated layout, and releases
 * them again. bind looks up each required view by resource id inside source, casts it to the
 * field's declared type and stores it on target. It also routes the back button's clicks to
 * target.onClick. unbind clears the same eighteen fields, so the activity no longer holds the
 * views. bind must run before any of these fields are read, which SinglePoDayRoeUI ensures by
 * calling ButterKnife.bind right after setContentView.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SinglePoDayRoeUI$$ViewBinder<T extends SinglePoDayRoeUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the layout lacks one of these ids, the Finder throws an exception
   * that includes the quoted description. The quoted text is used only in that message, so it can
   * differ from the field actually assigned, as with titleContainer or tabGroup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // Only the back button gets a listener. DebouncingOnClickListener ignores further clicks until
    // the current one has been handled on the main thread, so a rapid double tap reaches onClick,
    // and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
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
    view = finder.findRequiredView(source, R.id.item_hold_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.item_hold_money, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.item_fund_earn, "field 'fundEarn'");
    target.fundEarn = finder.castView(view, R.id.item_fund_earn, "field 'fundEarn'");
    view = finder.findRequiredView(source, R.id.item_fund_earn_rate, "field 'fundEarnRate'");
    target.fundEarnRate = finder.castView(view, R.id.item_fund_earn_rate, "field 'fundEarnRate'");
    view = finder.findRequiredView(source, R.id.title_contianer, "field 'titleContianer'");
    // The lookup and the cast use the same id; the field on the left decides where the view is
    // stored.
    target.titleContainer = finder.castView(view, R.id.title_contianer, "field 'titleContianer'");
    view = finder.findRequiredView(source, R.id.account_title, "field 'accountTitle'");
    target.accountTitle = finder.castView(view, R.id.account_title, "field 'accountTitle'");
    view = finder.findRequiredView(source, R.id.frg_history_tab_1mouth, "field 'frgHistoryTab1mouth'");
    target.oneMonthTab = finder.castView(view, R.id.frg_history_tab_1mouth, "field 'frgHistoryTab1mouth'");
    view = finder.findRequiredView(source, R.id.frg_history_tab_6mouth, "field 'frgHistoryTab6mouth'");
    target.sixMonthTab = finder.castView(view, R.id.frg_history_tab_6mouth, "field 'frgHistoryTab6mouth'");
    view = finder.findRequiredView(source, R.id.frg_history_tab_1year, "field 'frgHistoryTab1year'");
    target.oneYearTab = finder.castView(view, R.id.frg_history_tab_1year, "field 'frgHistoryTab1year'");
    view = finder.findRequiredView(source, R.id.account_mid_rg_content, "field 'accountMidRgContent'");
    target.tabGroup = finder.castView(view, R.id.account_mid_rg_content, "field 'accountMidRgContent'");
    view = finder.findRequiredView(source, R.id.chart_self_licai, "field 'chartSelfLicai'");
    target.chartSelfLicai = finder.castView(view, R.id.chart_self_licai, "field 'chartSelfLicai'");
    view = finder.findRequiredView(source, R.id.po_detail_tablayout, "field 'poDetailTablayout'");
    target.tabLayout = finder.castView(view, R.id.po_detail_tablayout, "field 'poDetailTablayout'");
    view = finder.findRequiredView(source, R.id.po_detail_pager, "field 'poDetailPager'");
    target.detailPager = finder.castView(view, R.id.po_detail_pager, "field 'poDetailPager'");
    view = finder.findRequiredView(source, R.id.my_scrollview, "field 'mScrollView'");
    target.scrollView = finder.castView(view, R.id.my_scrollview, "field 'mScrollView'");
  }

  /**
   * Clears exactly the set of fields bind assigned. The click listener set on the back button
   * stays attached to that view itself.
   */
  @Override public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.totalMoney = null;
    target.fundEarn = null;
    target.fundEarnRate = null;
    target.titleContainer = null;
    target.accountTitle = null;
    target.oneMonthTab = null;
    target.sixMonthTab = null;
    target.oneYearTab = null;
    target.tabGroup = null;
    target.chartSelfLicai = null;
    target.tabLayout = null;
    target.detailPager = null;
    target.scrollView = null;
  }
}
