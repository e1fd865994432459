/*
 * Wires FundMessage's view fields to the views of an inflated layout and clears them again. bind
 * looks up each resource id in the source through the ButterKnife finder, casts the view it finds
 * to the field's declared type and assigns it to the target. It also attaches a click listener to
 * the see-more text that forwards to the target's onClick. unbind sets every field that bind
 * assigned back to null, so bind must run before the fields are used and unbind only once the
 * views are gone; the fragment's ButterKnife.bind and ButterKnife.unbind calls reach these two
 * methods.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * The type bound T accepts FundMessage or any subclass, and because the fields are package-private
 * this binder has to live in the same package as FundMessage to assign them.
 */
public class FundMessage$$ViewBinder<T extends FundMessage> implements ButterKnife.ViewBinder<T> {
  /**
   * When the fragment calls ButterKnife.bind with an inflated view, that view is the source
   * searched. findRequiredView throws when an id has no view in the source, so a layout lacking
   * any of these ids fails here, with fields bound earlier already assigned and later ones still
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the exception message when a lookup or cast fails; it has
    // no effect on which view gets bound.
    view = finder.findRequiredView(source, R.id.frg_fund_msg_cpb, "field 'frgFundMsgCpb'");
    // castView casts to the field's declared type, CircleProgressBar here, and throws if the
    // layout holds a view of another class under this id.
    target.frgFundMsgCpb = finder.castView(view, R.id.frg_fund_msg_cpb, "field 'frgFundMsgCpb'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_value, "field 'frgFundMsgValue'");
    target.frgFundMsgValue = finder.castView(view, R.id.frg_fund_msg_value, "field 'frgFundMsgValue'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_iv_star_1, "field 'frgFundMsgIvStar1'");
    target.starOne = finder.castView(view, R.id.frg_fund_msg_iv_star_1, "field 'frgFundMsgIvStar1'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_iv_star_2, "field 'frgFundMsgIvStar2'");
    target.starTwo = finder.castView(view, R.id.frg_fund_msg_iv_star_2, "field 'frgFundMsgIvStar2'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_iv_star_3, "field 'frgFundMsgIvStar3'");
    target.starThree = finder.castView(view, R.id.frg_fund_msg_iv_star_3, "field 'frgFundMsgIvStar3'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_iv_star_4, "field 'frgFundMsgIvStar4'");
    target.starFour = finder.castView(view, R.id.frg_fund_msg_iv_star_4, "field 'frgFundMsgIvStar4'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_iv_star_5, "field 'frgFundMsgIvStar5'");
    target.starFive = finder.castView(view, R.id.frg_fund_msg_iv_star_5, "field 'frgFundMsgIvStar5'");
    // This description also names the method because this one view is the only one that receives a
    // click listener below.
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_see_more, "field 'frgFundMsgTvSeeMore' and method 'onClick'");
    target.seeMore = finder.castView(view, R.id.frg_fund_msg_tv_see_more, "field 'frgFundMsgTvSeeMore'");
    // DebouncingOnClickListener ignores a click until a re-enable posted to the view's handler has
    // run, so fast repeated taps collapse into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on unchanged, so FundMessage.onClick can switch on its id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_first, "field 'frgFundMsgTvFirst'");
    target.firstValue = finder.castView(view, R.id.frg_fund_msg_tv_first, "field 'frgFundMsgTvFirst'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_second, "field 'frgFundMsgTvSecond'");
    target.secondValue = finder.castView(view, R.id.frg_fund_msg_tv_second, "field 'frgFundMsgTvSecond'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_thrid, "field 'frgFundMsgTvThrid'");
    target.thirdValue = finder.castView(view, R.id.frg_fund_msg_tv_thrid, "field 'frgFundMsgTvThrid'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_compare_first, "field 'frgFundMsgTvCompareFirst'");
    target.compareFirst = finder.castView(view, R.id.frg_fund_msg_tv_compare_first, "field 'frgFundMsgTvCompareFirst'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_compare_second, "field 'frgFundMsgTvCompareSecond'");
    target.compareSecond = finder.castView(view, R.id.frg_fund_msg_tv_compare_second, "field 'frgFundMsgTvCompareSecond'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_first_summary, "field 'frgFundMsgTvFirstSummary'");
    target.firstSummary = finder.castView(view, R.id.frg_fund_msg_tv_first_summary, "field 'frgFundMsgTvFirstSummary'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_compare_first_under, "field 'frgFundMsgTvCompareFirstUnder'");
    target.compareFirstUnder = finder.castView(view, R.id.frg_fund_msg_tv_compare_first_under, "field 'frgFundMsgTvCompareFirstUnder'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_compare_thrid, "field 'frgFundMsgTvCompareThrid'");
    target.compareThird = finder.castView(view, R.id.frg_fund_msg_tv_compare_thrid, "field 'frgFundMsgTvCompareThrid'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_second_summary, "field 'frgFundMsgTvSecondSummary'");
    target.secondSummary = finder.castView(view, R.id.frg_fund_msg_tv_second_summary, "field 'frgFundMsgTvSecondSummary'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_fund_type, "field 'frgFundMsgTvFundType'");
    target.fundType = finder.castView(view, R.id.frg_fund_msg_tv_fund_type, "field 'frgFundMsgTvFundType'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_asset_type, "field 'frgFundMsgTvAssetType'");
    target.assetType = finder.castView(view, R.id.frg_fund_msg_tv_asset_type, "field 'frgFundMsgTvAssetType'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_xiapu, "field 'frgFundMsgTvXiapu'");
    target.xiapu = finder.castView(view, R.id.frg_fund_msg_tv_xiapu, "field 'frgFundMsgTvXiapu'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_risk_level, "field 'frgFundMsgTvRiskLevel'");
    target.riskLevel = finder.castView(view, R.id.frg_fund_msg_tv_risk_level, "field 'frgFundMsgTvRiskLevel'");
    // The five period tabs are RadioButtons grouped by fundMsgRgContent, which is bound further
    // down; which tab starts checked is decided by the fragment, not here.
    view = finder.findRequiredView(source, R.id.tab_weekend, "field 'tabWeekend'");
    target.tabWeekend = finder.castView(view, R.id.tab_weekend, "field 'tabWeekend'");
    view = finder.findRequiredView(source, R.id.tab_one_mouth, "field 'tabOneMouth'");
    target.tabOneMonth = finder.castView(view, R.id.tab_one_mouth, "field 'tabOneMouth'");
    view = finder.findRequiredView(source, R.id.tab_three_mouth, "field 'tabThreeMouth'");
    target.tabThreeMonth = finder.castView(view, R.id.tab_three_mouth, "field 'tabThreeMouth'");
    view = finder.findRequiredView(source, R.id.tab_year, "field 'tabYear'");
    target.tabYear = finder.castView(view, R.id.tab_year, "field 'tabYear'");
    view = finder.findRequiredView(source, R.id.tab_all, "field 'tabAll'");
    target.tabAll = finder.castView(view, R.id.tab_all, "field 'tabAll'");
    view = finder.findRequiredView(source, R.id.fund_msg_rg_content, "field 'fundMsgRgContent'");
    target.fundMsgRgContent = finder.castView(view, R.id.fund_msg_rg_content, "field 'fundMsgRgContent'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_left_vola, "field 'frgFundMsgTvLeftVola'");
    target.frgFundMsgTvLeftVola = finder.castView(view, R.id.frg_fund_msg_tv_left_vola, "field 'frgFundMsgTvLeftVola'");
    view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_right_vola, "field 'frgFundMsgTvRightVola'");
    target.frgFundMsgTvRightVola = finder.castView(view, R.id.frg_fund_msg_tv_right_vola, "field 'frgFundMsgTvRightVola'");
    // frgFundMsgGv is the GridView whose adapter and height the fragment sets after binding, so it
    // must already be bound before that code runs.
    view = finder.findRequiredView(source, R.id.frg_fund_msg_gv, "field 'frgFundMsgGv'");
    target.frgFundMsgGv = finder.castView(view, R.id.frg_fund_msg_gv, "field 'frgFundMsgGv'");
    view = finder.findRequiredView(source, R.id.item_fund_choose_reason_ll, "field 'itemFundChooseReasonLl'");
    target.itemFundChooseReasonLl = finder.castView(view, R.id.item_fund_choose_reason_ll, "field 'itemFundChooseReasonLl'");
  }

  /**
   * Nulls each of the 31 fields assigned in bind, dropping the fragment's references to the
   * destroyed views; the target must not use these fields again until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.frgFundMsgCpb = null;
    target.frgFundMsgValue = null;
    target.starOne = null;
    target.starTwo = null;
    target.starThree = null;
    target.starFour = null;
    target.starFive = null;
    target.seeMore = null;
    target.firstValue = null;
    target.secondValue = null;
    target.thirdValue = null;
    target.compareFirst = null;
    target.compareSecond = null;
    target.firstSummary = null;
    target.compareFirstUnder = null;
    target.compareThird = null;
    target.secondSummary = null;
    target.fundType = null;
    target.assetType = null;
    target.xiapu = null;
    target.riskLevel = null;
    target.tabWeekend = null;
    target.tabOneMonth = null;
    target.tabThreeMonth = null;
    target.tabYear = null;
    target.tabAll = null;
    target.fundMsgRgContent = null;
    target.frgFundMsgTvLeftVola = null;
    target.frgFundMsgTvRightVola = null;
    target.frgFundMsgGv = null;
    target.itemFundChooseReasonLl = null;
  }
}
