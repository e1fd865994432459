/*
 * Binds the fragment's view fields to the views in its inflated layout, and clears them again.
 * bind looks each resource id up in source, casts the view to the field's declared type and stores
 * it on the target. Two of those views also get click listeners that forward to the fragment's
 * onClick. unbind sets every field that bind assigned back to null. ButterKnife reaches this class
 * through the fragment's ButterKnife.bind call in createContentView and its ButterKnife.unbind
 * call in onDestroyView.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;
import com.jallerex.plan.widget.CircleProgressBar;

/**
 * ButterKnife looks this class up by the target's class name plus "$$ViewBinder", so its name and
 * package must follow the fragment. The fields it writes have no access modifier, which also
 * requires it to stay in the same package as the fragment.
 */
public class GroupFundMessageUI$GroupFundMessageFragment$$ViewBinder<T extends GroupFundMessageUI.GroupFundMessageFragment>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Assigns every bound field in one pass. Each lookup uses findRequiredView, so a layout that
	 * lacks any of these ids stops binding with an error instead of leaving a null field. The
	 * quoted "field '...'" text is the description the library puts into that error, and into the
	 * error castView raises when a view has the wrong type.
	 */
	@Override
	public void bind(ButterKnife.Finder finder,
			final T target, Object source) {
		// castView turns the found View into the field's static type, here CircleProgressBar. The
		// same id and description are passed again so that a failed cast names the id and the
		// field.
		target.progressBar = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_cpb, "field 'frgFundMsgCpb'"),
				R.id.frg_fund_msg_cpb, "field 'frgFundMsgCpb'");
		// dividerLine is declared as a plain View, so the found view is stored directly with no
		// cast.
		target.dividerLine = finder.findRequiredView(source,
				R.id.view_line, "field 'viewLine'");
		target.valueView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_value, "field 'frgFundMsgValue'"),
				R.id.frg_fund_msg_value, "field 'frgFundMsgValue'");
		target.contentLayout = finder.castView((View)
						finder.findRequiredView(source, R.id.view_rl, "field 'viewRl'"),
				R.id.view_rl, "field 'viewRl'");
		target.dividerLine2 = finder.findRequiredView(source,
				R.id.view_line2, "field 'viewLine2'");
		target.star1 = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_iv_star_1, "field 'frgFundMsgIvStar1'"),
				R.id.frg_fund_msg_iv_star_1, "field 'frgFundMsgIvStar1'");
		target.star2 = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_iv_star_2, "field 'frgFundMsgIvStar2'"),
				R.id.frg_fund_msg_iv_star_2, "field 'frgFundMsgIvStar2'");
		target.star3 = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_iv_star_3, "field 'frgFundMsgIvStar3'"),
				R.id.frg_fund_msg_iv_star_3, "field 'frgFundMsgIvStar3'");
		target.star4 = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_iv_star_4, "field 'frgFundMsgIvStar4'"),
				R.id.frg_fund_msg_iv_star_4, "field 'frgFundMsgIvStar4'");
		target.star5 = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_iv_star_5, "field 'frgFundMsgIvStar5'"),
				R.id.frg_fund_msg_iv_star_5, "field 'frgFundMsgIvStar5'");
		target.reasonView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_reason, "field 'frgFundMsgTvReason'"),
				R.id.frg_fund_msg_tv_reason, "field 'frgFundMsgTvReason'");
		// One local holds the view for both ids that need a listener, so the listener can be
		// attached after the field is assigned.
		View view;
		// The description names both the field and the onClick method, because a missing view
		// would break both of them.
		view = finder.findRequiredView(source, R.id.frg_fund_msg_tv_see_more, "field 'frgFundMsgTvSeeMore' and method 'onClick'");
		target.seeMoreView = finder.castView(view,
				R.id.frg_fund_msg_tv_see_more, "field 'frgFundMsgTvSeeMore'");
		// DebouncingOnClickListener calls doClick for the first tap and drops further taps until
		// it resets, so a quick double tap reaches the fragment once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// target is final so the anonymous listener can capture it. The fragment's onClick
				// tells the two views apart by id.
				target.onClick(clickedView);
			}
		});
		target.upThirdView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_up_thrid, "field 'frgFundMsgTvUpThrid'"),
				R.id.frg_fund_msg_tv_up_thrid, "field 'frgFundMsgTvUpThrid'");
		target.firstView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_first, "field 'frgFundMsgTvFirst'"),
				R.id.frg_fund_msg_tv_first, "field 'frgFundMsgTvFirst'");
		target.secondView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_second, "field 'frgFundMsgTvSecond'"),
				R.id.frg_fund_msg_tv_second, "field 'frgFundMsgTvSecond'");
		target.thirdView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_thrid, "field 'frgFundMsgTvThrid'"),
				R.id.frg_fund_msg_tv_thrid, "field 'frgFundMsgTvThrid'");
		target.compareFirstView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_compare_first, "field 'frgFundMsgTvCompareFirst'"),
				R.id.frg_fund_msg_tv_compare_first, "field 'frgFundMsgTvCompareFirst'");
		target.compareSecondView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_compare_second, "field 'frgFundMsgTvCompareSecond'"),
				R.id.frg_fund_msg_tv_compare_second, "field 'frgFundMsgTvCompareSecond'");
		target.compareFirstLayout = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_ll_compare_first, "field 'frgFundMsgLlCompareFirst'"),
				R.id.frg_fund_msg_ll_compare_first, "field 'frgFundMsgLlCompareFirst'");
		target.firstSummaryView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_first_summary, "field 'frgFundMsgTvFirstSummary'"),
				R.id.frg_fund_msg_tv_first_summary, "field 'frgFundMsgTvFirstSummary'");
		target.compareFirstUnderView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_compare_first_under, "field 'frgFundMsgTvCompareFirstUnder'"),
				R.id.frg_fund_msg_tv_compare_first_under, "field 'frgFundMsgTvCompareFirstUnder'");
		target.compareThirdView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_compare_thrid, "field 'frgFundMsgTvCompareThrid'"),
				R.id.frg_fund_msg_tv_compare_thrid, "field 'frgFundMsgTvCompareThrid'");
		target.compareSecondLayout = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_ll_compare_second, "field 'frgFundMsgLlCompareSecond'"),
				R.id.frg_fund_msg_ll_compare_second, "field 'frgFundMsgLlCompareSecond'");
		target.secondSummaryView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_second_summary, "field 'frgFundMsgTvSecondSummary'"),
				R.id.frg_fund_msg_tv_second_summary, "field 'frgFundMsgTvSecondSummary'");
		target.chooseReasonLayout = finder.castView((View)
						finder.findRequiredView(source, R.id.item_fund_choose_reason_ll, "field 'itemFundChooseReasonLl'"),
				R.id.item_fund_choose_reason_ll, "field 'itemFundChooseReasonLl'");
		target.label01 = finder.castView((View)
						finder.findRequiredView(source, R.id.view_tv_01, "field 'viewTv01'"),
				R.id.view_tv_01, "field 'viewTv01'");
		target.fundTypeView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_fund_type, "field 'frgFundMsgTvFundType'"),
				R.id.frg_fund_msg_tv_fund_type, "field 'frgFundMsgTvFundType'");
		target.label02 = finder.castView((View)
						finder.findRequiredView(source, R.id.view_tv_02, "field 'viewTv02'"),
				R.id.view_tv_02, "field 'viewTv02'");
		target.assetTypeView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_asset_type, "field 'frgFundMsgTvAssetType'"),
				R.id.frg_fund_msg_tv_asset_type, "field 'frgFundMsgTvAssetType'");
		target.label03 = finder.castView((View)
						finder.findRequiredView(source, R.id.view_tv_03, "field 'viewTv03'"),
				R.id.view_tv_03, "field 'viewTv03'");
		target.xiapuView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_xiapu, "field 'frgFundMsgTvXiapu'"),
				R.id.frg_fund_msg_tv_xiapu, "field 'frgFundMsgTvXiapu'");
		target.label04 = finder.castView((View)
						finder.findRequiredView(source, R.id.view_tv_04, "field 'viewTv04'"),
				R.id.view_tv_04, "field 'viewTv04'");
		target.riskLevelView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_risk_level, "field 'frgFundMsgTvRiskLevel'"),
				R.id.frg_fund_msg_tv_risk_level, "field 'frgFundMsgTvRiskLevel'");
		// The five period tabs and their RadioGroup are bound here. The fragment attaches its
		// checked-change listener only after data has loaded.
		target.weekTab = finder.castView((View)
						finder.findRequiredView(source, R.id.tab_weekend, "field 'tabWeekend'"),
				R.id.tab_weekend, "field 'tabWeekend'");
		target.monthTab = finder.castView((View)
						finder.findRequiredView(source, R.id.tab_one_mouth, "field 'tabOneMouth'"),
				R.id.tab_one_mouth, "field 'tabOneMouth'");
		target.quarterTab = finder.castView((View)
						finder.findRequiredView(source, R.id.tab_three_mouth, "field 'tabThreeMouth'"),
				R.id.tab_three_mouth, "field 'tabThreeMouth'");
		target.yearTab = finder.castView((View)
						finder.findRequiredView(source, R.id.tab_year, "field 'tabYear'"),
				R.id.tab_year, "field 'tabYear'");
		target.allTab = finder.castView((View)
						finder.findRequiredView(source, R.id.tab_all, "field 'tabAll'"),
				R.id.tab_all, "field 'tabAll'");
		target.tabGroup = finder.castView((View)
						finder.findRequiredView(source, R.id.fund_msg_rg_content, "field 'fundMsgRgContent'"),
				R.id.fund_msg_rg_content, "field 'fundMsgRgContent'");
		target.chartContainer = finder.castView((View)
						finder.findRequiredView(source, R.id.fund_msg_chart_content, "field 'fundMsgChartContent'"),
				R.id.fund_msg_chart_content, "field 'fundMsgChartContent'");
		target.leftVolaView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_left_vola, "field 'frgFundMsgTvLeftVola'"),
				R.id.frg_fund_msg_tv_left_vola, "field 'frgFundMsgTvLeftVola'");
		target.labelView = finder.castView((View)
						finder.findRequiredView(source, R.id.view_tv, "field 'viewTv'"),
				R.id.view_tv, "field 'viewTv'");
		target.rightVolaView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_tv_right_vola, "field 'frgFundMsgTvRightVola'"),
				R.id.frg_fund_msg_tv_right_vola, "field 'frgFundMsgTvRightVola'");
		target.awkwardnessGrid = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_fund_msg_gv, "field 'frgFundMsgGv'"),
				R.id.frg_fund_msg_gv, "field 'frgFundMsgGv'");
		// This is the second view with a listener. It uses the same forwarding pattern and the
		// same onClick as the see-more view.
		view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg' and method 'onClick'");
		target.yingmiLayout = finder.castView(view,
				R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.noAwkwardnessView = finder.castView((View)
						finder.findRequiredView(source, R.id.frg_tv_no_awkwardness, "field 'frgTvNoAwkwardness'"),
				R.id.frg_tv_no_awkwardness, "field 'frgTvNoAwkwardness'");
	}

	/**
	 * Nulls the same fields in the same order as bind. A field added to bind needs a matching line
	 * here, or the fragment would keep a reference to a view after its view is destroyed.
	 */
	@Override
	public void unbind(T target) {
		target.progressBar = null;
		target.dividerLine = null;
		target.valueView = null;
		target.contentLayout = null;
		target.dividerLine2 = null;
		target.star1 = null;
		target.star2 = null;
		target.star3 = null;
		target.star4 = null;
		target.star5 = null;
		target.reasonView = null;
		target.seeMoreView = null;
		target.upThirdView = null;
		target.firstView = null;
		target.secondView = null;
		target.thirdView = null;
		target.compareFirstView = null;
		target.compareSecondView = null;
		target.compareFirstLayout = null;
		target.firstSummaryView = null;
		target.compareFirstUnderView = null;
		target.compareThirdView = null;
		target.compareSecondLayout = null;
		target.secondSummaryView = null;
		target.chooseReasonLayout = null;
		target.label01 = null;
		target.fundTypeView = null;
		target.label02 = null;
		target.assetTypeView = null;
		target.label03 = null;
		target.xiapuView = null;
		target.label04 = null;
		target.riskLevelView = null;
		target.weekTab = null;
		target.monthTab = null;
		target.quarterTab = null;
		target.yearTab = null;
		target.allTab = null;
		target.tabGroup = null;
		target.chartContainer = null;
		target.leftVolaView = null;
		target.labelView = null;
		target.rightVolaView = null;
		target.awkwardnessGrid = null;
		target.yingmiLayout = null;
		target.noAwkwardnessView = null;
	}
}
