/*
 * Binds eleven view fields of RedeemStatus by resource id and routes the commit button's clicks to
 * the fragment's onClick. bind finds each view as required, so a missing id fails with a message
 * naming the field, and casts it to the field's declared type. The commit view is looked up once
 * and serves both the button field and the click listener. unbind nulls all eleven fields but
 * leaves the click listener attached to the button view.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class RedeemStatus$$ViewBinder<T extends RedeemStatus> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listener below can capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
    target.tvTitleMoney = finder.castView(view, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
    target.tvTitleBand = finder.castView(view, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
    target.tvTitleBandNum = finder.castView(view, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
    target.tvType = finder.castView(view, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
    target.tvFundName = finder.castView(view, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
    target.tvMoney = finder.castView(view, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
    target.tvTime = finder.castView(view, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
    target.tvStatus = finder.castView(view, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
    // The description names both the field and the method because the same view supplies the field
    // and receives the click handler.
    view = finder.findRequiredView(source, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive too soon after an accepted
    // one, which limits double submissions of the cancel action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_subscribe_fail_reason, "field 'frgSubscribeFailReason'");
    target.tvFailReason = finder.castView(view, R.id.frg_subscribe_fail_reason, "field 'frgSubscribeFailReason'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_bg, "field 'frgSubscribeBg'");
    target.bgLayout = finder.castView(view, R.id.frg_subscribe_bg, "field 'frgSubscribeBg'");
  }

  /**
   * Only the field references are cleared; the listener set in bind is not removed.
   */
  @Override public void unbind(T target) {
    target.tvTitleMoney = null;
    target.tvTitleBand = null;
    target.tvTitleBandNum = null;
    target.tvType = null;
    target.tvFundName = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.commitButton = null;
    target.tvFailReason = null;
    target.bgLayout = null;
  }
}
