/*
 * Wires the PlanBuyHuoQiBaoUI screen's views to that activity's fields and click handler, and
 * clears those fields again. bind looks up each id in source through the ButterKnife Finder, casts
 * the view to the field's type and stores it on target. Nine of the views also get a listener that
 * forwards to target.onClick, where a switch on the view id decides what happens. unbind only
 * nulls the nineteen fields, so it must run after bind, and it leaves the listeners in place on
 * the views.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class PlanBuyHuoQiBaoUI$$ViewBinder<T extends PlanBuyHuoQiBaoUI> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// view is reused for each id that needs both a field and a listener, so the listener goes
		// on the same object that was stored in the field.
		View view;
		// findRequiredView fails with an error naming the quoted description when the id is absent
		// from source. A renamed or removed layout id therefore breaks binding at once rather than
		// leaving a null field.
		view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
		// castView converts the view to the field's declared type, TextView here. A layout view of
		// an incompatible class fails with the same kind of descriptive error.
		target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
		// DebouncingOnClickListener drops a further click that arrives before the previous one has
		// been handled. A quick double tap therefore does not start the same screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Every listener in bind calls the same target.onClick. The id of v is the only
				// thing that selects the action.
				target.onClick(v);
			}
		});
		// Views without a listener are bound in one nested expression, because nothing else needs
		// the looked-up view.
		target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
		target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
		view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat' and method 'onClick'");
		target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
		target.frgFirstBuyTitle = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_title, "field 'frgFirstBuyTitle'"), R.id.frg_first_buy_title, "field 'frgFirstBuyTitle'");
		target.mFirstBuyIvBandIcon = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_iv_band_icon, "field 'mFirstBuyIvBandIcon'"), R.id.frg_first_buy_iv_band_icon, "field 'mFirstBuyIvBandIcon'");
		target.mFirstBuyTvBand = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_tv_band, "field 'mFirstBuyTvBand'"), R.id.frg_first_buy_tv_band, "field 'mFirstBuyTvBand'");
		target.mFirstBuyTvBandNum = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_tv_band_num, "field 'mFirstBuyTvBandNum'"), R.id.frg_first_buy_tv_band_num, "field 'mFirstBuyTvBandNum'");
		view = finder.findRequiredView(source, R.id.frg_first_buy_tv_change_card, "field 'frgFirstBuyTvChangeCard' and method 'onClick'");
		target.frgFirstBuyTvChangeCard = finder.castView(view, R.id.frg_first_buy_tv_change_card, "field 'frgFirstBuyTvChangeCard'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.frgFirstBuyEtSingleBuy = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_et_single_buy, "field 'frgFirstBuyEtSingleBuy'"), R.id.frg_first_buy_et_single_buy, "field 'frgFirstBuyEtSingleBuy'");
		target.frgHuoqiPlanTvBuytime = finder.castView(finder.findRequiredView(source, R.id.frg_huoqi_plan_tv_buytime, "field 'frgHuoqiPlanTvBuytime'"), R.id.frg_huoqi_plan_tv_buytime, "field 'frgHuoqiPlanTvBuytime'");
		view = finder.findRequiredView(source, R.id.frg_huoqi_plan_ll_buytime, "field 'frgHuoqiPlanLlBuytime' and method 'onClick'");
		target.frgHuoqiPlanLlBuytime = finder.castView(view, R.id.frg_huoqi_plan_ll_buytime, "field 'frgHuoqiPlanLlBuytime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// This label gets no listener. The activity fills its text once the fund data has loaded.
		target.typeOfHuoQiBao = finder.castView(finder.findRequiredView(source, R.id.act_type_of_huo_qi_bao, "field 'typeOfHuoQiBao'"), R.id.act_type_of_huo_qi_bao, "field 'typeOfHuoQiBao'");
		// frgIbCheck is bound both as a field and for clicks. The activity reads its checked state
		// inside onClick to enable or disable the confirm button.
		view = finder.findRequiredView(source, R.id.frg_ib_check, "field 'frgIbCheck' and method 'onClick'");
		target.frgIbCheck = finder.castView(view, R.id.frg_ib_check, "field 'frgIbCheck'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.frg_tv_treaty, "field 'frgTvTreaty' and method 'onClick'");
		target.frgTvTreaty = finder.castView(view, R.id.frg_tv_treaty, "field 'frgTvTreaty'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.frg_first_buy_btn_confirm_buy, "field 'frgFirstBuyBtnConfirmBuy' and method 'onClick'");
		target.frgFirstBuyBtnConfirmBuy = finder.castView(view, R.id.frg_first_buy_btn_confirm_buy, "field 'frgFirstBuyBtnConfirmBuy'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// This row gets no listener here. The activity attaches its own in bindListeners.
		target.itemMarketFundYingmiMsg = finder.castView(finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'"), R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
		target.bottomLl = finder.castView(finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'"), R.id.bottom_ll, "field 'bottomLl'");
		// The last two ids are bound only for clicks. No field receives them, so unbind has
		// nothing to clear for them.
		view = finder.findRequiredView(source, R.id.frg_tv_agreement_group_treaty, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.frg_tv_treaty2, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.commonBack = null;
		target.commonTitle = null;
		target.commonGo = null;
		target.commonRobotChat = null;
		target.commonLlBg = null;
		target.frgFirstBuyTitle = null;
		target.mFirstBuyIvBandIcon = null;
		target.mFirstBuyTvBand = null;
		target.mFirstBuyTvBandNum = null;
		target.frgFirstBuyTvChangeCard = null;
		target.frgFirstBuyEtSingleBuy = null;
		target.frgHuoqiPlanTvBuytime = null;
		target.frgHuoqiPlanLlBuytime = null;
		target.typeOfHuoQiBao = null;
		target.frgIbCheck = null;
		target.frgTvTreaty = null;
		target.frgFirstBuyBtnConfirmBuy = null;
		target.itemMarketFundYingmiMsg = null;
		target.bottomLl = null;
	}
}
