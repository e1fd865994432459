/*
 * Connects ConfirmBuyGroupFundFrg to its layout. bind looks up each annotated view by id, casts it
 * to the field's type and stores it on the fragment, and it also routes the buy button's clicks to
 * the fragment's onClick. unbind clears the same eight fields when the view goes away.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ConfirmBuyGroupFundFrg$$ViewBinder<T extends ConfirmBuyGroupFundFrg> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the inflated layout; the quoted text only
   * names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_confirm_buy_group_fund_tv_money, "field 'mTvMoney'");
    target.tvMoney = finder.castView(view, R.id.frg_confirm_buy_group_fund_tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.frg_confirm_buy_group_fund_lv, "field 'mListView'");
    target.listView = finder.castView(view, R.id.frg_confirm_buy_group_fund_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.frg__confirm_buy_group_fund_btn_buy, "field 'mBtnBuy' and method 'onClick'");
    target.buyButton = finder.castView(view, R.id.frg__confirm_buy_group_fund_btn_buy, "field 'mBtnBuy'");
    // The debouncing listener drops further taps until the current one has been processed, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_confirm_buy_group_fund_bandcard, "field 'frgConfirmBuyGroupFundBandcard'");
    target.tvBandCard = finder.castView(view, R.id.frg_confirm_buy_group_fund_bandcard, "field 'frgConfirmBuyGroupFundBandcard'");
    view = finder.findRequiredView(source, R.id.frg_buyfeeratio, "field 'frgBuyfeeratio'");
    target.tvBuyFeeRatio = finder.castView(view, R.id.frg_buyfeeratio, "field 'frgBuyfeeratio'");
    view = finder.findRequiredView(source, R.id.frg_buyfeeratio_discount, "field 'frgBuyfeeratioDiscount'");
    target.tvBuyFeeDiscount = finder.castView(view, R.id.frg_buyfeeratio_discount, "field 'frgBuyfeeratioDiscount'");
    view = finder.findRequiredView(source, R.id.frg_discount_money, "field 'frgDiscountMoney'");
    target.tvDiscountMoney = finder.castView(view, R.id.frg_discount_money, "field 'frgDiscountMoney'");
    view = finder.findRequiredView(source, R.id.frg_confirm_buy_group_fund_ratio, "field 'frgConfirmBuyGroupFundRatio'");
    target.ratioLayout = finder.castView(view, R.id.frg_confirm_buy_group_fund_ratio, "field 'frgConfirmBuyGroupFundRatio'");
  }

  /**
   * Once these fields are null, the fragment's handler sees tvDiscountMoney as null and skips any
   * estimate reply that arrives after the view is gone.
   */
  @Override public void unbind(T target) {
    target.tvMoney = null;
    target.listView = null;
    target.buyButton = null;
    target.tvBandCard = null;
    target.tvBuyFeeRatio = null;
    target.tvBuyFeeDiscount = null;
    target.tvDiscountMoney = null;
    target.ratioLayout = null;
  }
}
