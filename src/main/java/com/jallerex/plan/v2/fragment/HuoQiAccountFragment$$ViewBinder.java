/*
 * Binds the fragment's view fields to views found by id in a layout, and clears them again. bind
 * looks up each view in source through the ButterKnife Finder, casts it to the field's type and
 * assigns it to the target. The view with id frg_huoqi_account also gets a debouncing click
 * listener that forwards to target.onClick. unbind sets all eighteen fields back to null, so the
 * target must not read them after it runs.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class HuoQiAccountFragment$$ViewBinder<T extends HuoQiAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every id here must exist in the inflated layout. castView then checks the view against the
    // field's declared type.
    target.sumHuoqiAccountTv = finder.castView(finder.findRequiredView(source, R.id.frg_sum_huoqi_account, "field 'frgSumHuoqiAccount'"), R.id.frg_sum_huoqi_account, "field 'frgSumHuoqiAccount'");
    target.seeDetailTv = finder.castView(finder.findRequiredView(source, R.id.frg_see_detail_tv, "field 'frgSeeDetailTv'"), R.id.frg_see_detail_tv, "field 'frgSeeDetailTv'");
    View view;
    // The view is kept in a local because it is used twice: once for the field and once for the
    // click listener.
    view = finder.findRequiredView(source, R.id.frg_huoqi_account, "field 'frgHuoqiAccount' and method 'onClick'");
    target.huoqiAccountLl = finder.castView(view, R.id.frg_huoqi_account, "field 'frgHuoqiAccount'");
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.huoqiListView = finder.castView(finder.findRequiredView(source, R.id.frg_huoqi_licai_account_listview, "field 'frgHuoqiLicaiAccountListview'"), R.id.frg_huoqi_licai_account_listview, "field 'frgHuoqiLicaiAccountListview'");
    target.swipeContainer = finder.castView(finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'"), R.id.swipe_container, "field 'swipeContainer'");
    target.yingmiMsgLl = finder.castView(finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'"), R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
    target.bottomLl = finder.castView(finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'"), R.id.bottom_ll, "field 'bottomLl'");
    target.parentLl = finder.castView(finder.findRequiredView(source, R.id.frg_parent_ll, "field 'frgParentLl'"), R.id.frg_parent_ll, "field 'frgParentLl'");
    target.midText = finder.castView(finder.findRequiredView(source, R.id.frg_mid_text, "field 'frgMidText'"), R.id.frg_mid_text, "field 'frgMidText'");
    target.emptyHeadLl = finder.castView(finder.findRequiredView(source, R.id.view_empty_head, "field 'viewEmptyHead'"), R.id.view_empty_head, "field 'viewEmptyHead'");
    target.emptyIvImage = finder.castView(finder.findRequiredView(source, R.id.empty_iv_image, "field 'emptyIvImage'"), R.id.empty_iv_image, "field 'emptyIvImage'");
    target.emptyRaseTv = finder.castView(finder.findRequiredView(source, R.id.empty_tv_rase, "field 'emptyTvRase'"), R.id.empty_tv_rase, "field 'emptyTvRase'");
    target.emptyHongbaoTv = finder.castView(finder.findRequiredView(source, R.id.empty_tv_hongbao_text, "field 'emptyTvHongbaoText'"), R.id.empty_tv_hongbao_text, "field 'emptyTvHongbaoText'");
    target.emptyTextTv = finder.castView(finder.findRequiredView(source, R.id.empty_tv_text, "field 'emptyTvText'"), R.id.empty_tv_text, "field 'emptyTvText'");
    target.emptyTvBtn = finder.castView(finder.findRequiredView(source, R.id.empty_tv_btn, "field 'emptyTvBtn'"), R.id.empty_tv_btn, "field 'emptyTvBtn'");
    target.emptyJihuoBtn = finder.castView(finder.findRequiredView(source, R.id.empty_jihuo_btn, "field 'emptyJihuoBtn'"), R.id.empty_jihuo_btn, "field 'emptyJihuoBtn'");
    target.emptyLl = finder.castView(finder.findRequiredView(source, R.id.empty_ll_view, "field 'emptyLlView'"), R.id.empty_ll_view, "field 'emptyLlView'");
    target.emptyChart = finder.castView(finder.findRequiredView(source, R.id.huo_qi_empty_chart, "field 'huoQiEmptyChart'"), R.id.huo_qi_empty_chart, "field 'huoQiEmptyChart'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the views. The click listener set in
    // bind stays on the view itself.
    target.sumHuoqiAccountTv = null;
    target.seeDetailTv = null;
    target.huoqiAccountLl = null;
    target.huoqiListView = null;
    target.swipeContainer = null;
    target.yingmiMsgLl = null;
    target.bottomLl = null;
    target.parentLl = null;
    target.midText = null;
    target.emptyHeadLl = null;
    target.emptyIvImage = null;
    target.emptyRaseTv = null;
    target.emptyHongbaoTv = null;
    target.emptyTextTv = null;
    target.emptyTvBtn = null;
    target.emptyJihuoBtn = null;
    target.emptyLl = null;
    target.emptyChart = null;
  }
}
