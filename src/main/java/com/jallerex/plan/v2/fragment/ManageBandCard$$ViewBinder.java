/*
 * Connects ManageBandCard's three annotated view fields to views in the inflated layout and routes
 * clicks on two of them to its onClick. bind must run after the layout exists and before those
 * fields are read. unbind clears the fields so the fragment holds no views after its view is
 * destroyed.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;
import com.jallerex.plan.widget.SwipeListView;

public class ManageBandCard$$ViewBinder<T extends ManageBandCard> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The swipe list gets no click listener; only the add-card and more-info views forward clicks.
    target.swipeListView = finder.castView(finder.findRequiredView(source, R.id.frg_manage_band_sv, "field 'mSwipeListView'"), R.id.frg_manage_band_sv, "field 'mSwipeListView'");
    View view;
    view = finder.findRequiredView(source, R.id.frg_manage_band_add_card, "field 'frgManageBandAddCard' and method 'onClick'");
    target.addCardButton = finder.castView(view, R.id.frg_manage_band_add_card, "field 'frgManageBandAddCard'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'moreInfo' and method 'onClick'");
    target.moreInfo = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'moreInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.swipeListView = null;
    target.addCardButton = null;
    target.moreInfo = null;
  }
}
