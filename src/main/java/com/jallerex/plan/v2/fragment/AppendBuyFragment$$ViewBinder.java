/*
 * Connects the layout of AppendBuyFragment to its fields and to its single click handler. bind
 * looks up each required view by resource id in the source and casts it into the matching field of
 * the target. For four of the views it also installs a listener that forwards taps to
 * target.onClick, which then tells them apart by view id. unbind nulls the seven fields that bind
 * filled, so it is meant to follow bind on the same target; the click listeners stay on the views.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AppendBuyFragment$$ViewBinder<T extends com.jallerex.plan.v2.fragment.AppendBuyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and its message
    // includes the quoted description, so a layout that lacks any of these ids stops binding.
    view = finder.findRequiredView(source, R.id.frg_first_buy_title, "field 'mFirstBuyTitle'");
    // castView casts the found view to the field's declared type, here TextView, so an id that
    // points at a widget of another type fails at this step.
    target.firstBuyTitle = finder.castView(view, R.id.frg_first_buy_title, "field 'mFirstBuyTitle'");
    view = finder.findRequiredView(source, R.id.frg_first_buy_iv_band_icon, "field 'mFirstBuyIvBandIcon'");
    target.bandIcon = finder.castView(view, R.id.frg_first_buy_iv_band_icon, "field 'mFirstBuyIvBandIcon'");
    view = finder.findRequiredView(source, R.id.frg_first_buy_tv_band, "field 'mFirstBuyTvBand'");
    target.bandName = finder.castView(view, R.id.frg_first_buy_tv_band, "field 'mFirstBuyTvBand'");
    view = finder.findRequiredView(source, R.id.frg_first_buy_tv_band_num, "field 'mFirstBuyTvBandNum'");
    target.bandNum = finder.castView(view, R.id.frg_first_buy_tv_band_num, "field 'mFirstBuyTvBandNum'");
    view = finder.findRequiredView(source, R.id.frg_first_buy_tv_change_card, "field 'mFirstBuyTvChangeCard' and method 'onClick'");
    target.changeCardView = finder.castView(view, R.id.frg_first_buy_tv_change_card, "field 'mFirstBuyTvChangeCard'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap on change card or
    // confirm does not open two screens or push two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_first_buy_et_single_buy, "field 'mFirstBuyEtSingleBuy'");
    target.singleBuyInput = finder.castView(view, R.id.frg_first_buy_et_single_buy, "field 'mFirstBuyEtSingleBuy'");
    view = finder.findRequiredView(source, R.id.frg_first_buy_btn_confirm_buy, "field 'mFirstBuyBtnConfirmBuy' and method 'onClick'");
    target.confirmBuyButton = finder.castView(view, R.id.frg_first_buy_btn_confirm_buy, "field 'mFirstBuyBtnConfirmBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // This view and the next get a listener but no field, which is why unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.frg_buy_group_iv_change_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are nulled; the fragment then checks bandName for null before writing into
   * views from a late network result.
   */
  @Override public void unbind(T target) {
    target.firstBuyTitle = null;
    target.bandIcon = null;
    target.bandName = null;
    target.bandNum = null;
    target.changeCardView = null;
    target.singleBuyInput = null;
    target.confirmBuyButton = null;
  }
}
