/*
 * Wires eight TextView fields of a RecommendNewQuanShangAdapter row holder to the views with the
 * same ids in the inflated row, and clears them again. ButterKnife.bind in the holder's
 * constructor calls bind with the holder as target and the row view as source, and unbind reverses
 * it. The ids here must match the holder's @Bind annotations and the row layout.
 */
package com.jallerex.plan.v3.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class RecommendNewQuanShangAdapter$RecommendPoHolder$$ViewBinder<T extends RecommendNewQuanShangAdapter.RecommendPoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the quoted field when the id is absent from the
    // row, and castView then turns the view into the field's declared type.
    view = finder.findRequiredView(source, R.id.v3_item_name, "field 'v3ItemName'");
    target.itemName = finder.castView(view, R.id.v3_item_name, "field 'v3ItemName'");
    view = finder.findRequiredView(source, R.id.v3_item_status, "field 'v3ItemStatus'");
    target.itemStatus = finder.castView(view, R.id.v3_item_status, "field 'v3ItemStatus'");
    view = finder.findRequiredView(source, R.id.v3_item_tv_01, "field 'v3ItemTv01'");
    target.tv01 = finder.castView(view, R.id.v3_item_tv_01, "field 'v3ItemTv01'");
    view = finder.findRequiredView(source, R.id.v3_item_qs_year_roe, "field 'v3ItemQsYearRoe'");
    target.qsYearRoe = finder.castView(view, R.id.v3_item_qs_year_roe, "field 'v3ItemQsYearRoe'");
    view = finder.findRequiredView(source, R.id.v3_item_tv_02, "field 'v3ItemTv02'");
    target.tv02 = finder.castView(view, R.id.v3_item_tv_02, "field 'v3ItemTv02'");
    view = finder.findRequiredView(source, R.id.v3_item_qs_day, "field 'v3ItemQsDay'");
    target.qsDay = finder.castView(view, R.id.v3_item_qs_day, "field 'v3ItemQsDay'");
    view = finder.findRequiredView(source, R.id.v3_item_tv_03, "field 'v3ItemTv03'");
    target.tv03 = finder.castView(view, R.id.v3_item_tv_03, "field 'v3ItemTv03'");
    view = finder.findRequiredView(source, R.id.v3_item_qs_money, "field 'v3ItemQsMoney'");
    target.qsMoney = finder.castView(view, R.id.v3_item_qs_money, "field 'v3ItemQsMoney'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the row views be collected once the holder no longer needs
    // them.
    target.itemName = null;
    target.itemStatus = null;
    target.tv01 = null;
    target.qsYearRoe = null;
    target.tv02 = null;
    target.qsDay = null;
    target.tv03 = null;
    target.qsMoney = null;
  }
}
