/*
 * Fills the four TextView fields of a RecommendPoAdapter row holder from the views with the same
 * ids in its row, and unbind nulls them again. bind is reached through ButterKnife.bind in the
 * holder's constructor. Any id missing from the row makes findRequiredView fail with the quoted
 * field name in its message.
 */
package com.jallerex.plan.v3.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class RecommendPoAdapter$RecommendPoHolder$$ViewBinder<T extends RecommendPoAdapter.RecommendPoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v3_item_yearly_earn, "field 'v3ItemYearlyEarn'");
    target.yearlyEarn = finder.castView(view, R.id.v3_item_yearly_earn, "field 'v3ItemYearlyEarn'");
    view = finder.findRequiredView(source, R.id.v3_item_view, "field 'v3ItemView'");
    target.view = finder.castView(view, R.id.v3_item_view, "field 'v3ItemView'");
    view = finder.findRequiredView(source, R.id.v3_item_type, "field 'v3ItemType'");
    target.type = finder.castView(view, R.id.v3_item_type, "field 'v3ItemType'");
    view = finder.findRequiredView(source, R.id.v3_item_type_msg, "field 'v3ItemTypeMsg'");
    target.typeMsg = finder.castView(view, R.id.v3_item_type_msg, "field 'v3ItemTypeMsg'");
  }

  @Override
  public void unbind(T target) {
    target.yearlyEarn = null;
    // The field named view is a TextView inside the row, not the row itself.
    target.view = null;
    target.type = null;
    target.typeMsg = null;
  }
}
