/*
 * Connects the layout of AppendSingleBuyFragment to its nine view fields. bind looks up each
 * required id in the source, casts it into the field of the same role and installs a listener on
 * the buy button alone that forwards taps to target.onClick. unbind nulls the same nine fields;
 * the fragment's handler checks discountView for null, so a fee result that arrives after unbind
 * writes nothing.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AppendSingleBuyFragment$$ViewBinder<T extends com.jallerex.plan.v2.fragment.AppendSingleBuyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message if this id is missing, so
    // every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.frg_market_buy_fundname, "field 'frgMarketBuyFundname'");
    // castView casts to the field's declared type, so an id that points at another widget type
    // fails here rather than later.
    target.fundNameView = finder.castView(view, R.id.frg_market_buy_fundname, "field 'frgMarketBuyFundname'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_tv_fund_money, "field 'frgMarketBuyTvFundMoney'");
    target.fundMoneyView = finder.castView(view, R.id.frg_market_buy_tv_fund_money, "field 'frgMarketBuyTvFundMoney'");
    view = finder.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.item_view, "field 'itemView'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_bandcard, "field 'frgMarketBuyBandcard'");
    target.bandCardView = finder.castView(view, R.id.frg_market_buy_bandcard, "field 'frgMarketBuyBandcard'");
    view = finder.findRequiredView(source, R.id.frg_market_buy_tv_money, "field 'frgMarketBuyTvMoney'");
    target.moneyView = finder.castView(view, R.id.frg_market_buy_tv_money, "field 'frgMarketBuyTvMoney'");
    // The description names both the field and the method, because this one view is stored and
    // also wired to onClick.
    view = finder.findRequiredView(source, R.id.frg_market_buy_btn_buy, "field 'frgMarketBuyBtnBuy' and method 'onClick'");
    target.buyButton = finder.castView(view, R.id.frg_market_buy_btn_buy, "field 'frgMarketBuyBtnBuy'");
    // The debouncing listener suppresses rapid repeat taps, so one fast double tap on buy does not
    // start two password screens or two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_market_buyfeeratio, "field 'frgMarketBuyfeeratio'");
    target.buyFeeRatioView = finder.castView(view, R.id.frg_market_buyfeeratio, "field 'frgMarketBuyfeeratio'");
    view = finder.findRequiredView(source, R.id.frg_market_buyfeeratio_discount, "field 'frgMarketBuyfeeratioDiscount'");
    target.discountView = finder.castView(view, R.id.frg_market_buyfeeratio_discount, "field 'frgMarketBuyfeeratioDiscount'");
    view = finder.findRequiredView(source, R.id.frg_market_discount_money, "field 'frgMarketDiscountMoney'");
    target.discountMoneyView = finder.castView(view, R.id.frg_market_discount_money, "field 'frgMarketDiscountMoney'");
  }

  /**
   * Clears the fields only; the button's click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.fundNameView = null;
    target.fundMoneyView = null;
    target.itemView = null;
    target.bandCardView = null;
    target.moneyView = null;
    target.buyButton = null;
    target.buyFeeRatioView = null;
    target.discountView = null;
    target.discountMoneyView = null;
  }
}
