/*
 * Wires the SelfPoDetailFragment's annotated view fields to views found in an inflated layout, and
 * routes five clickable views to its onClick. bind looks up each id through the ButterKnife
 * Finder, casts the view to the field's declared type and stores it on the target. unbind clears
 * those same fields, so the fragment stops holding views once its view is gone. bind must run
 * after the layout that holds every listed id is inflated, and unbind after that view is
 * destroyed. The fragment reaches them through ButterKnife.bind and ButterKnife.unbind.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.jallerex.plan.R;

/**
 * The type parameter lets a subclass of the fragment reuse this binder. Fields are assigned
 * directly, so they must stay non-private in the fragment.
 */
public class SelfPoDetailFragment$$ViewBinder<T extends com.jallerex.plan.v2.fragment.SelfPoDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root. Each lookup fails fast: findRequiredView throws when an id is
   * absent, and castView throws when the view is not of the field's type, with the quoted
   * description naming the field in the message. The assignments do not depend on each other's
   * order; the local view is reused only for the five views that also get a click listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored and clickable, so the same View object is kept in view and the
    // listener below attaches to exactly the instance assigned to the field.
    view = finder.findRequiredView(source, R.id.seven_roe_key, "field 'sevenRoeKey' and method 'onClick'");
    target.sevenRoeKey = finder.castView(view, R.id.seven_roe_key, "field 'sevenRoeKey'");
    // DebouncingOnClickListener ignores a further click that arrives before the first one has
    // finished dispatching, so a quick double tap reaches onClick once. doClick forwards to the
    // fragment, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sevenRoeValue = finder.castView(finder.findRequiredView(source, R.id.seven_roe_value, "field 'sevenRoeValue'"), R.id.seven_roe_value, "field 'sevenRoeValue'");
    target.wangYuanShouYi = finder.castView(finder.findRequiredView(source, R.id.wang_yuan_shou_yi, "field 'wangYuanShouYi'"), R.id.wang_yuan_shou_yi, "field 'wangYuanShouYi'");
    target.riZhangDie = finder.castView(finder.findRequiredView(source, R.id.ri_zhang_die, "field 'riZhangDie'"), R.id.ri_zhang_die, "field 'riZhangDie'");
    target.jingZhiKey = finder.castView(finder.findRequiredView(source, R.id.jing_zhi_key, "field 'jingZhiKey'"), R.id.jing_zhi_key, "field 'jingZhiKey'");
    target.jingZhiValue = finder.castView(finder.findRequiredView(source, R.id.jing_zhi_value, "field 'jingZhiValue'"), R.id.jing_zhi_value, "field 'jingZhiValue'");
    target.tabOneMouth = finder.castView(finder.findRequiredView(source, R.id.tab_one_mouth, "field 'tabOneMouth'"), R.id.tab_one_mouth, "field 'tabOneMouth'");
    target.tabThreeMouth = finder.castView(finder.findRequiredView(source, R.id.tab_three_mouth, "field 'tabThreeMouth'"), R.id.tab_three_mouth, "field 'tabThreeMouth'");
    target.tabSixMouth = finder.castView(finder.findRequiredView(source, R.id.tab_six_mouth, "field 'tabSixMouth'"), R.id.tab_six_mouth, "field 'tabSixMouth'");
    target.tabYear = finder.castView(finder.findRequiredView(source, R.id.tab_year, "field 'tabYear'"), R.id.tab_year, "field 'tabYear'");
    // The quoted descriptions here use a name that differs from the field tabGroup. They only
    // appear in error messages, so only the id and the field matter for binding.
    target.tabGroup = finder.castView(finder.findRequiredView(source, R.id.fund_msg_rg_content, "field 'fundMsgRgContent'"), R.id.fund_msg_rg_content, "field 'fundMsgRgContent'");
    target.poNameView = finder.castView(finder.findRequiredView(source, R.id.frg_po_name, "field 'frgPoName'"), R.id.frg_po_name, "field 'frgPoName'");
    target.huoBiValue = finder.castView(finder.findRequiredView(source, R.id.huo_bi_value, "field 'huoBiValue'"), R.id.huo_bi_value, "field 'huoBiValue'");
    target.zhongZhengValue = finder.castView(finder.findRequiredView(source, R.id.frg_zhong_zheng_value, "field 'frgZhongZhengValue'"), R.id.frg_zhong_zheng_value, "field 'frgZhongZhengValue'");
    target.compositionListView = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.fundMarketTabLayout = finder.castView(finder.findRequiredView(source, R.id.act_fund_market_tablayout, "field 'actFundMarketTablayout'"), R.id.act_fund_market_tablayout, "field 'actFundMarketTablayout'");
    target.fundMarketPager = finder.castView(finder.findRequiredView(source, R.id.act_fund_market_pager, "field 'actFundMarketPager'"), R.id.act_fund_market_pager, "field 'actFundMarketPager'");
    // Clickable in the same way as sevenRoeKey. The fragment opens the switch-history screen from
    // clicks on this container.
    view = finder.findRequiredView(source, R.id.tiao_cang_ji_lv, "field 'tiaoCangJiLv' and method 'onClick'");
    target.tiaoCangJiContainer = finder.castView(view, R.id.tiao_cang_ji_lv, "field 'tiaoCangJiLv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.buyLessMoney = finder.castView(finder.findRequiredView(source, R.id.buy_less_money, "field 'buyLessMoney'"), R.id.buy_less_money, "field 'buyLessMoney'");
    target.feeView = finder.castView(finder.findRequiredView(source, R.id.fee, "field 'fee'"), R.id.fee, "field 'fee'");
    target.chartView = finder.castView(finder.findRequiredView(source, R.id.chart_self, "field 'chartSelf'"), R.id.chart_self, "field 'chartSelf'");
    target.precentKey = finder.castView(finder.findRequiredView(source, R.id.tv_precent_key, "field 'tvPrecentKey'"), R.id.tv_precent_key, "field 'tvPrecentKey'");
    target.belowHeardDayRoeValue = finder.castView(finder.findRequiredView(source, R.id.tv_below_heard_dayroe_value, "field 'tvBelowHeardDayroeValue'"), R.id.tv_below_heard_dayroe_value, "field 'tvBelowHeardDayroeValue'");
    target.belowHeardDayRoeKey = finder.castView(finder.findRequiredView(source, R.id.tv_below_heard_dayroe_key, "field 'tvBelowHeardDayroeKey'"), R.id.tv_below_heard_dayroe_key, "field 'tvBelowHeardDayroeKey'");
    target.belowHeardClearValue = finder.castView(finder.findRequiredView(source, R.id.tv_below_heard_clear_value, "field 'tvBelowHeardClearValue'"), R.id.tv_below_heard_clear_value, "field 'tvBelowHeardClearValue'");
    target.belowHeardClearKey = finder.castView(finder.findRequiredView(source, R.id.tv_below_heard_clear_key, "field 'tvBelowHeardClearKey'"), R.id.tv_below_heard_clear_key, "field 'tvBelowHeardClearKey'");
    target.belowHeardContainer = finder.castView(finder.findRequiredView(source, R.id.ll_below_heard_container, "field 'llBelowHeardContainer'"), R.id.ll_below_heard_container, "field 'llBelowHeardContainer'");
    target.trendKey = finder.castView(finder.findRequiredView(source, R.id.tv_trend_key, "field 'tvTrendKey'"), R.id.tv_trend_key, "field 'tvTrendKey'");
    target.ownerContainer = finder.castView(finder.findRequiredView(source, R.id.ll_owner_container, "field 'llOwnerContainer'"), R.id.ll_owner_container, "field 'llOwnerContainer'");
    target.poStyleValue = finder.castView(finder.findRequiredView(source, R.id.tv_po_style, "field 'tvPoStyle'"), R.id.tv_po_style, "field 'tvPoStyle'");
    target.poStyleContainer = finder.castView(finder.findRequiredView(source, R.id.ll_po_style, "field 'llPoStyle'"), R.id.ll_po_style, "field 'llPoStyle'");
    target.poRiskTipsValue = finder.castView(finder.findRequiredView(source, R.id.tv_po_risk_tips, "field 'tvPoRiskTips'"), R.id.tv_po_risk_tips, "field 'tvPoRiskTips'");
    target.poRiskTipsContainer = finder.castView(finder.findRequiredView(source, R.id.ll_po_risk_tips, "field 'llPoRiskTips'"), R.id.ll_po_risk_tips, "field 'llPoRiskTips'");
    // The subscribe and dingtou buttons share one onClick, and the fragment passes a different
    // request number for each. Both ids must therefore stay in its click switch.
    view = finder.findRequiredView(source, R.id.shengou_btn, "field 'shengouBtn' and method 'onClick'");
    target.subscribeButton = finder.castView(view, R.id.shengou_btn, "field 'shengouBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dingtou_btn, "field 'dingtouBtn' and method 'onClick'");
    target.dingtouButton = finder.castView(view, R.id.dingtou_btn, "field 'dingtouBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wangYuanShouYiKey = finder.castView(finder.findRequiredView(source, R.id.wang_yuan_shou_yi_key, "field 'wangYuanShouYiKey'"), R.id.wang_yuan_shou_yi_key, "field 'wangYuanShouYiKey'");
    target.riZhangDieKey = finder.castView(finder.findRequiredView(source, R.id.ri_zhang_die_key, "field 'riZhangDieKey'"), R.id.ri_zhang_die_key, "field 'riZhangDieKey'");
    // Click target for the warning icon. The fragment also reads this view's visibility when
    // sevenRoeKey is clicked, so both fields are used from the same click handler.
    view = finder.findRequiredView(source, R.id.iv_waring_btn, "field 'ivWaringBtn' and method 'onClick'");
    target.warningButton = finder.castView(view, R.id.iv_waring_btn, "field 'ivWaringBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last lookup. If an earlier required view is missing, an exception stops bind part-way, and
    // this field and the ones after the failure stay unset.
    target.selfPoBackground = finder.castView(finder.findRequiredView(source, R.id.ll_self_po_bg, "field 'llSelfPoBg'"), R.id.ll_self_po_bg, "field 'llSelfPoBg'");
  }

  /**
   * Sets to null each of the 39 fields that bind assigns, so the fragment no longer references the
   * old views. The click listeners stay on those views and still reference target until the views
   * themselves are discarded.
   */
  @Override
  public void unbind(T target) {
    target.sevenRoeKey = null;
    target.sevenRoeValue = null;
    target.wangYuanShouYi = null;
    target.riZhangDie = null;
    target.jingZhiKey = null;
    target.jingZhiValue = null;
    target.tabOneMouth = null;
    target.tabThreeMouth = null;
    target.tabSixMouth = null;
    target.tabYear = null;
    target.tabGroup = null;
    target.poNameView = null;
    target.huoBiValue = null;
    target.zhongZhengValue = null;
    target.compositionListView = null;
    target.fundMarketTabLayout = null;
    target.fundMarketPager = null;
    target.tiaoCangJiContainer = null;
    target.buyLessMoney = null;
    target.feeView = null;
    target.chartView = null;
    target.precentKey = null;
    target.belowHeardDayRoeValue = null;
    target.belowHeardDayRoeKey = null;
    target.belowHeardClearValue = null;
    target.belowHeardClearKey = null;
    target.belowHeardContainer = null;
    target.trendKey = null;
    target.ownerContainer = null;
    target.poStyleValue = null;
    target.poStyleContainer = null;
    target.poRiskTipsValue = null;
    target.poRiskTipsContainer = null;
    target.subscribeButton = null;
    target.dingtouButton = null;
    target.wangYuanShouYiKey = null;
    target.riZhangDieKey = null;
    target.warningButton = null;
    target.selfPoBackground = null;
  }
}
