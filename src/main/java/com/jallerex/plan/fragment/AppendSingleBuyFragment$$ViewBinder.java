/*
 * Connects AppendSingleBuyFragment to its inflated layout: bind looks up each required view by id,
 * casts it to the field's type and stores it, and routes the buy button's taps to the fragment's
 * onClick, while unbind clears the same fields. bind must run on a view tree that contains every
 * listed id before the fragment reads those fields.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AppendSingleBuyFragment$$ViewBinder<T extends AppendSingleBuyFragment> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the quoted description when the id is absent, so a layout
		// missing any of these views stops binding here.
		target.fundNameText = finder.castView(finder.findRequiredView(source, R.id.frg_market_buy_fundname, "field 'frgMarketBuyFundname'"), R.id.frg_market_buy_fundname, "field 'frgMarketBuyFundname'");
		target.fundMoneyText = finder.castView(finder.findRequiredView(source, R.id.frg_market_buy_tv_fund_money, "field 'frgMarketBuyTvFundMoney'"), R.id.frg_market_buy_tv_fund_money, "field 'frgMarketBuyTvFundMoney'");
		target.itemView = finder.castView(finder.findRequiredView(source, R.id.item_view, "field 'itemView'"), R.id.item_view, "field 'itemView'");
		target.bankCardText = finder.castView(finder.findRequiredView(source, R.id.frg_market_buy_bandcard, "field 'frgMarketBuyBandcard'"), R.id.frg_market_buy_bandcard, "field 'frgMarketBuyBandcard'");
		target.moneyText = finder.castView(finder.findRequiredView(source, R.id.frg_market_buy_tv_money, "field 'frgMarketBuyTvMoney'"), R.id.frg_market_buy_tv_money, "field 'frgMarketBuyTvMoney'");
		View view;
		view = finder.findRequiredView(source, R.id.frg_market_buy_btn_buy, "field 'frgMarketBuyBtnBuy' and method 'onClick'");
		target.buyButton = finder.castView(view, R.id.frg_market_buy_btn_buy, "field 'frgMarketBuyBtnBuy'");
		// The debouncing listener drops repeat taps that arrive in quick succession before
		// forwarding to onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields once the view is destroyed keeps the fragment from holding on to the
		// old view tree.
		target.fundNameText = null;
		target.fundMoneyText = null;
		target.itemView = null;
		target.bankCardText = null;
		target.moneyText = null;
		target.buyButton = null;
	}
}
