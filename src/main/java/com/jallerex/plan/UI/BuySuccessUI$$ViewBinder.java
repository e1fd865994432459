/*
 * Binds the eight views of the purchase-success layout into BuySuccessUI's fields, looking each
 * one up by id and casting it to the field's type. Only the confirm button gets a click listener,
 * which forwards to the target's onClick. unbind nulls every field that bind assigned. If the
 * layout lacks any of these ids, findRequiredView throws with the quoted field description. So
 * every id must exist, even where the screen leaves a view's text as the layout sets it.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class BuySuccessUI$$ViewBinder<T extends BuySuccessUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_buy_success_tv_title, "field 'frgBuySuccessTvTitle'");
    target.tvTitle = finder.castView(view, R.id.frg_buy_success_tv_title, "field 'frgBuySuccessTvTitle'");
    view = finder.findRequiredView(source, R.id.frg_buy_success_tv_money, "field 'frgBuySuccessTvMoney'");
    target.tvMoney = finder.castView(view, R.id.frg_buy_success_tv_money, "field 'frgBuySuccessTvMoney'");
    view = finder.findRequiredView(source, R.id.frg_buy_success_tv_orderid, "field 'frgBuySuccessTvOrderid'");
    target.tvOrderId = finder.castView(view, R.id.frg_buy_success_tv_orderid, "field 'frgBuySuccessTvOrderid'");
    view = finder.findRequiredView(source, R.id.frg_buy_success_tv_time, "field 'frgBuySuccessTvTime'");
    target.tvTime = finder.castView(view, R.id.frg_buy_success_tv_time, "field 'frgBuySuccessTvTime'");
    view = finder.findRequiredView(source, R.id.frg_buy_success_btn_confirm, "field 'frgBuySuccessBtnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.frg_buy_success_btn_confirm, "field 'frgBuySuccessBtnConfirm'");
    // Debounced so a repeat tap that arrives before the first one is handled does not call onClick
    // again and open the home screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The type labels are bound like the rest, though the activity only rewrites two of them on
    // the plan path.
    view = finder.findRequiredView(source, R.id.frg_buy_success_tv_title_type, "field 'frgBuySuccessTvTitleType'");
    target.tvTitleType = finder.castView(view, R.id.frg_buy_success_tv_title_type, "field 'frgBuySuccessTvTitleType'");
    view = finder.findRequiredView(source, R.id.frg_buy_success_tv_order_type, "field 'frgBuySuccessTvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.frg_buy_success_tv_order_type, "field 'frgBuySuccessTvOrderType'");
    view = finder.findRequiredView(source, R.id.frg_buy_success_tv_type_reason, "field 'frgBuySuccessTvTypeReason'");
    target.tvTypeReason = finder.castView(view, R.id.frg_buy_success_tv_type_reason, "field 'frgBuySuccessTvTypeReason'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvOrderId = null;
    target.tvTime = null;
    target.btnConfirm = null;
    target.tvTitleType = null;
    target.tvOrderType = null;
    target.tvTypeReason = null;
  }
}
