/*
 * Binds PaySuccessUI's views for ButterKnife, which finds this class by name when PaySuccessUI
 * calls ButterKnife.bind(this). bind looks up eight text views and the confirm button by id, casts
 * each one to its field type and stores it on the target. Only the confirm button gets a click
 * listener, which forwards to target.onClick. unbind nulls all nine fields.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class PaySuccessUI$$ViewBinder<T extends PaySuccessUI> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required, so the layout must contain all of these ids even though
    // PaySuccessUI writes only some of them. A missing id or a wrong view type throws with the
    // quoted field name.
    target.titleTypeTv = finder.castView(finder.findRequiredView(source, R.id.frg_pay_success_tv_title_type, "field 'frgPaySuccessTvTitleType'"), R.id.frg_pay_success_tv_title_type, "field 'frgPaySuccessTvTitleType'");
    target.pulanBandTv = finder.castView(finder.findRequiredView(source, R.id.frg_pay_success_tv_pulan_band, "field 'frgPaySuccessTvPulanBand'"), R.id.frg_pay_success_tv_pulan_band, "field 'frgPaySuccessTvPulanBand'");
    target.payOrGetMoneyTv = finder.castView(finder.findRequiredView(source, R.id.frg_pay_success_tv_payorget_money, "field 'frgPaySuccessTvPayorgetMoney'"), R.id.frg_pay_success_tv_payorget_money, "field 'frgPaySuccessTvPayorgetMoney'");
    target.moneyTv = finder.castView(finder.findRequiredView(source, R.id.frg_pay_success_tv_money, "field 'frgPaySuccessTvMoney'"), R.id.frg_pay_success_tv_money, "field 'frgPaySuccessTvMoney'");
    target.orderTypeTv = finder.castView(finder.findRequiredView(source, R.id.frg_pay_success_tv_order_type, "field 'frgPaySuccessTvOrderType'"), R.id.frg_pay_success_tv_order_type, "field 'frgPaySuccessTvOrderType'");
    target.orderIdTv = finder.castView(finder.findRequiredView(source, R.id.frg_pay_success_tv_orderid, "field 'frgPaySuccessTvOrderid'"), R.id.frg_pay_success_tv_orderid, "field 'frgPaySuccessTvOrderid'");
    target.timeTv = finder.castView(finder.findRequiredView(source, R.id.frg_pay_success_tv_time, "field 'frgPaySuccessTvTime'"), R.id.frg_pay_success_tv_time, "field 'frgPaySuccessTvTime'");
    target.reasonTv = finder.castView(finder.findRequiredView(source, R.id.frg_pay_success_tv_type_reason, "field 'frgPaySuccessTvTypeReason'"), R.id.frg_pay_success_tv_type_reason, "field 'frgPaySuccessTvTypeReason'");
    // The confirm view is looked up once and used for both its field and its listener.
    View view = finder.findRequiredView(source, R.id.frg_pay_success_btn_confirm, "field 'frgPaySuccessBtnConfirm' and method 'onClick'");
    target.confirmBtn = finder.castView(view, R.id.frg_pay_success_btn_confirm, "field 'frgPaySuccessBtnConfirm'");
    // Debounced so that a double tap does not start MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listener set in bind stays on the button.
    target.titleTypeTv = null;
    target.pulanBandTv = null;
    target.payOrGetMoneyTv = null;
    target.moneyTv = null;
    target.orderTypeTv = null;
    target.orderIdTv = null;
    target.timeTv = null;
    target.reasonTv = null;
    target.confirmBtn = null;
  }
}
