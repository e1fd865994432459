/*
 * Binds the four views of the adjust-warehouse layout into the fragment's fields and sends
 * agree-button clicks to the fragment's onClick, while unbind nulls the same four fields. Every
 * lookup is required, so bind must run on an inflated layout that has all four ids, or ButterKnife
 * fails with the quoted field name in its message.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AdjustWarehouseFragment$$ViewBinder<T extends AdjustWarehouseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_adjust_warehouse_explanation, "field 'frgAdjustWarehouseExplanation'");
    target.explanationView = finder.castView(view, R.id.frg_adjust_warehouse_explanation, "field 'frgAdjustWarehouseExplanation'");
    view = finder.findRequiredView(source, R.id.frg_adjust_warehouse_sale, "field 'frgAdjustWarehouseSale'");
    target.saleListView = finder.castView(view, R.id.frg_adjust_warehouse_sale, "field 'frgAdjustWarehouseSale'");
    view = finder.findRequiredView(source, R.id.frg_adjust_warehouse_buy, "field 'frgAdjustWarehouseBuy'");
    target.buyListView = finder.castView(view, R.id.frg_adjust_warehouse_buy, "field 'frgAdjustWarehouseBuy'");
    // The agree button is looked up once and used both as the field value and as the click source,
    // so the description string names both uses.
    view = finder.findRequiredView(source, R.id.frg_adjust_warehouse_btn_agree, "field 'frgAdjustWarehouseBtnAgree' and method 'onClick'");
    target.agreeButton = finder.castView(view, R.id.frg_adjust_warehouse_btn_agree, "field 'frgAdjustWarehouseBtnAgree'");
    // ButterKnife's debouncing listener swallows rapid repeat taps, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views; the click listener set in
    // bind stays on the button.
    target.explanationView = null;
    target.saleListView = null;
    target.buyListView = null;
    target.agreeButton = null;
  }
}
