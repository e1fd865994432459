/*
 * Binds PayFailUI's views for ButterKnife, which finds this class by the target's class name plus
 * "$$ViewBinder" when PayFailUI calls ButterKnife.bind(this). bind looks up each required view by
 * id, casts it to the field's type and stores it on the target. For the three clickable views it
 * also installs a listener that forwards to target.onClick. unbind clears the same seven fields.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class PayFailUI$$ViewBinder<T extends PayFailUI> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing from the inflated layout, and castView throws
    // if the view is not the field's type. The quoted description names the field in that error.
    target.titleTypeTv = finder.castView(finder.findRequiredView(source, R.id.frg_pay_fail_tv_title_type, "field 'frgPayFailTvTitleType'"), R.id.frg_pay_fail_tv_title_type, "field 'frgPayFailTvTitleType'");
    target.pulanBandTv = finder.castView(finder.findRequiredView(source, R.id.frg_pay_fail_tv_pulan_band, "field 'frgPayFailTvPulanBand'"), R.id.frg_pay_fail_tv_pulan_band, "field 'frgPayFailTvPulanBand'");
    target.reasonTv = finder.castView(finder.findRequiredView(source, R.id.frg_buy_fail_tv_type_reason, "field 'frgBuyFailTvTypeReason'"), R.id.frg_buy_fail_tv_type_reason, "field 'frgBuyFailTvTypeReason'");
    target.nextTimeTv = finder.castView(finder.findRequiredView(source, R.id.frg_buy_fail_tv_type_nexttime, "field 'frgBuyFailTvTypeNexttime'"), R.id.frg_buy_fail_tv_type_nexttime, "field 'frgBuyFailTvTypeNexttime'");
    // One lookup serves both the field and the click listener, and the view local is reused for
    // each clickable id.
    View view = finder.findRequiredView(source, R.id.frg_pay_fail_btn_confirm, "field 'frgPayFailBtnConfirm' and method 'onClick'");
    target.confirmBtn = finder.castView(view, R.id.frg_pay_fail_btn_confirm, "field 'frgPayFailBtnConfirm'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run onClick
    // twice. All three listeners reach the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_pay_fail_btn_call, "field 'frgPayFailBtnCall' and method 'onClick'");
    target.callBtn = finder.castView(view, R.id.frg_pay_fail_btn_call, "field 'frgPayFailBtnCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_pay_fail_tv_give_up, "field 'frgPayFailTvGiveUp' and method 'onClick'");
    target.giveUpTv = finder.castView(view, R.id.frg_pay_fail_tv_give_up, "field 'frgPayFailTvGiveUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners installed in bind stay on the
    // views.
    target.titleTypeTv = null;
    target.pulanBandTv = null;
    target.reasonTv = null;
    target.nextTimeTv = null;
    target.confirmBtn = null;
    target.callBtn = null;
    target.giveUpTv = null;
  }
}
