/*
 * Connects ConfirmChangePlanFrg to its layout. bind looks up each required view by id in the
 * inflated source, casts it to the type of the matching field and stores it there, and wires the
 * buy button to the fragment's onClick. unbind clears the same seven fields. The fragment calls
 * bind through ButterKnife.bind in onCreateView and unbind through ButterKnife.unbind in
 * onDestroyView, so the fields are set only between those two calls.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ConfirmChangePlanFrg$$ViewBinder<T extends ConfirmChangePlanFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source view, so each id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.frg_market_buy_fundname, "field 'frgMarketBuyFundname'");
    target.fundNameView = finder.castView(view, R.id.frg_market_buy_fundname, "field 'frgMarketBuyFundname'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_fire_icon, "field 'frgMarketBuyFireIcon'");
    target.fireIconView = finder.castView(view, R.id.frg_market_buy_fire_icon, "field 'frgMarketBuyFireIcon'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_tv_fund_money, "field 'frgMarketBuyTvFundMoney'");
    target.fundMoneyView = finder.castView(view, R.id.frg_market_buy_tv_fund_money, "field 'frgMarketBuyTvFundMoney'");
    view = finder.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.item_view, "field 'itemView'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_bandcard, "field 'frgMarketBuyBandcard'");
    target.bandCardView = finder.castView(view, R.id.frg_market_buy_bandcard, "field 'frgMarketBuyBandcard'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_tv_money, "field 'frgMarketBuyTvMoney'");
    target.moneyView = finder.castView(view, R.id.frg_market_buy_tv_money, "field 'frgMarketBuyTvMoney'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_btn_buy, "field 'frgMarketBuyBtnBuy' and method 'onClick'");
    target.buyButton = finder.castView(view, R.id.frg_market_buy_btn_buy, "field 'frgMarketBuyBtnBuy'");
    // The debouncing listener drops a second tap that arrives before the first has been
    // dispatched, which can keep a quick double tap from starting the submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.fundNameView = null;
    target.fireIconView = null;
    target.fundMoneyView = null;
    target.itemView = null;
    target.bandCardView = null;
    target.moneyView = null;
    target.buyButton = null;
  }
}
