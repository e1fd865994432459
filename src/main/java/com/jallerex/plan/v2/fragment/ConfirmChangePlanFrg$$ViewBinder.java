/*
 * Connects ConfirmChangePlanFrg's annotated fields to the views of an inflated layout and releases
 * them again. bind looks up each view by id, casts it to the field's type and stores it on the
 * target, and routes the buy button's clicks to the target's onClick. unbind clears the same
 * fields. bind has to run before the fragment touches any of these fields, and unbind after its
 * view is gone.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ConfirmChangePlanFrg$$ViewBinder<T extends ConfirmChangePlanFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is absent
    // from the layout, so each of these views must exist in it.
    view = finder.findRequiredView(source, R.id.frg_market_buy_fundname, "field 'frgMarketBuyFundname'");
    target.fundNameText = finder.castView(view, R.id.frg_market_buy_fundname, "field 'frgMarketBuyFundname'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_fire_icon, "field 'frgMarketBuyFireIcon'");
    target.fireIcon = finder.castView(view, R.id.frg_market_buy_fire_icon, "field 'frgMarketBuyFireIcon'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_tv_fund_money, "field 'frgMarketBuyTvFundMoney'");
    target.fundMoneyText = finder.castView(view, R.id.frg_market_buy_tv_fund_money, "field 'frgMarketBuyTvFundMoney'");
    view = finder.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.item_view, "field 'itemView'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_bandcard, "field 'frgMarketBuyBandcard'");
    target.bandCardText = finder.castView(view, R.id.frg_market_buy_bandcard, "field 'frgMarketBuyBandcard'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_tv_money, "field 'frgMarketBuyTvMoney'");
    target.moneyText = finder.castView(view, R.id.frg_market_buy_tv_money, "field 'frgMarketBuyTvMoney'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_btn_buy, "field 'frgMarketBuyBtnBuy' and method 'onClick'");
    target.buyButton = finder.castView(view, R.id.frg_market_buy_btn_buy, "field 'frgMarketBuyBtnBuy'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.fundNameText = null;
    target.fireIcon = null;
    target.fundMoneyText = null;
    target.itemView = null;
    target.bandCardText = null;
    target.moneyText = null;
    target.buyButton = null;
  }
}
