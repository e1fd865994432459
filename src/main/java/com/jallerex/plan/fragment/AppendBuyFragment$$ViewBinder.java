/*
 * Connects AppendBuyFragment's fields to views found by ID in the source: the title, the bank
 * icon, the name and number texts, the change-card text, the amount input and the confirm button.
 * Only the change-card text and the confirm button get listeners. Both forward to the fragment's
 * onClick, which branches on the view ID. unbind nulls every field that bind set.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AppendBuyFragment$$ViewBinder<T extends com.jallerex.plan.fragment.AppendBuyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup fails with an error naming the quoted field if its ID is missing, so
    // the layout must contain all seven IDs.
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_title, "field 'mFirstBuyTitle'"), R.id.frg_first_buy_title, "field 'mFirstBuyTitle'");
    target.bandIcon = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_iv_band_icon, "field 'mFirstBuyIvBandIcon'"), R.id.frg_first_buy_iv_band_icon, "field 'mFirstBuyIvBandIcon'");
    target.bandText = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_tv_band, "field 'mFirstBuyTvBand'"), R.id.frg_first_buy_tv_band, "field 'mFirstBuyTvBand'");
    target.bandNumText = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_tv_band_num, "field 'mFirstBuyTvBandNum'"), R.id.frg_first_buy_tv_band_num, "field 'mFirstBuyTvBandNum'");
    View view;
    // The same view serves as both the field and the click target, so it is looked up once and
    // kept in view for the listener call.
    view = finder.findRequiredView(source, R.id.frg_first_buy_tv_change_card, "field 'mFirstBuyTvChangeCard' and method 'onClick'");
    target.changeCardText = finder.castView(view, R.id.frg_first_buy_tv_change_card, "field 'mFirstBuyTvChangeCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    target.singleBuyInput = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_et_single_buy, "field 'mFirstBuyEtSingleBuy'"), R.id.frg_first_buy_et_single_buy, "field 'mFirstBuyEtSingleBuy'");
    view = finder.findRequiredView(source, R.id.frg_first_buy_btn_confirm_buy, "field 'mFirstBuyBtnConfirmBuy' and method 'onClick'");
    target.confirmBuyButton = finder.castView(view, R.id.frg_first_buy_btn_confirm_buy, "field 'mFirstBuyBtnConfirmBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleText = null;
    target.bandIcon = null;
    target.bandText = null;
    target.bandNumText = null;
    target.changeCardText = null;
    target.singleBuyInput = null;
    target.confirmBuyButton = null;
  }
}
