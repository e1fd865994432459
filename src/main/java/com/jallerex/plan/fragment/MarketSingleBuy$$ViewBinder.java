/*
 * Connects MarketSingleBuy's bound fields to views in its inflated layout and routes the buy
 * button's clicks to its onClick. bind runs when the fragment calls ButterKnife.bind in
 * onCreateView, and unbind runs when it calls ButterKnife.unbind in onDestroyView, clearing the
 * same ten fields.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class MarketSingleBuy$$ViewBinder<T extends com.jallerex.plan.fragment.MarketSingleBuy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source view, and the quoted text
    // names the field in that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.frg_market_buy_fundname, "field 'frgMarketBuyFundname'");
    target.fundNameText = finder.castView(view, R.id.frg_market_buy_fundname, "field 'frgMarketBuyFundname'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_bandcard, "field 'frgMarketBuyBandcard'");
    target.bankCardText = finder.castView(view, R.id.frg_market_buy_bandcard, "field 'frgMarketBuyBandcard'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_tv_money, "field 'frgMarketBuyTvMoney'");
    target.moneyText = finder.castView(view, R.id.frg_market_buy_tv_money, "field 'frgMarketBuyTvMoney'");
    // This view carries both a field and the click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.frg_market_buy_btn_buy, "field 'frgMarketBuyBtnBuy' and method 'onClick'");
    target.buyButton = finder.castView(view, R.id.frg_market_buy_btn_buy, "field 'frgMarketBuyBtnBuy'");
    // DebouncingOnClickListener filters out clicks that arrive in quick succession before it
    // forwards to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_market_buy_tv_fund_money, "field 'frgMarketBuyTvFundMoney'");
    target.fundMoneyText = finder.castView(view, R.id.frg_market_buy_tv_fund_money, "field 'frgMarketBuyTvFundMoney'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_fire_icon, "field 'frgMarketBuyFireIcon'");
    target.fireIcon = finder.castView(view, R.id.frg_market_buy_fire_icon, "field 'frgMarketBuyFireIcon'");
    view = finder.findRequiredView(source, R.id.frg_market_buyfeeratio, "field 'frgMarketBuyfeeratio'");
    target.feeRatioText = finder.castView(view, R.id.frg_market_buyfeeratio, "field 'frgMarketBuyfeeratio'");
    view = finder.findRequiredView(source, R.id.frg_market_buyfeeratio_discount, "field 'frgMarketBuyfeeratioDiscount'");
    target.discountRatioText = finder.castView(view, R.id.frg_market_buyfeeratio_discount, "field 'frgMarketBuyfeeratioDiscount'");
    view = finder.findRequiredView(source, R.id.frg_market_discount_money, "field 'frgMarketDiscountMoney'");
    target.discountMoneyText = finder.castView(view, R.id.frg_market_discount_money, "field 'frgMarketDiscountMoney'");
    view = finder.findRequiredView(source, R.id.frg_market_ratio_container, "field 'frgMarketRatioContainer'");
    target.ratioContainer = finder.castView(view, R.id.frg_market_ratio_container, "field 'frgMarketRatioContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the destroyed views be released; MarketSingleBuy's feeHandler
    // checks feeRatioText for null to notice that the views are gone.
    target.fundNameText = null;
    target.bankCardText = null;
    target.moneyText = null;
    target.buyButton = null;
    target.fundMoneyText = null;
    target.fireIcon = null;
    target.feeRatioText = null;
    target.discountRatioText = null;
    target.discountMoneyText = null;
    target.ratioContainer = null;
  }
}
