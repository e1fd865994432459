/*
 * Binds twelve views in YingMiBaoPlanStatusFragment's layout to its fields. Each lookup is
 * required, so a missing id fails at bind time with the quoted field name in the message. Only the
 * commit button gets a click listener, which calls the fragment's onClick. unbind nulls all twelve
 * fields.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class YingMiBaoPlanStatusFragment$$ViewBinder<T extends YingMiBaoPlanStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView finds the id in source or fails with the given description; castView then
    // casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
    target.titleMoneyView = finder.castView(view, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
    view = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
    target.viewLayout = finder.castView(view, R.id.view_ll, "field 'viewLl'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
    target.titleBandView = finder.castView(view, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
    target.titleBandNumView = finder.castView(view, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_bg, "field 'frgSubscribeBg'");
    target.backgroundLayout = finder.castView(view, R.id.frg_subscribe_bg, "field 'frgSubscribeBg'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
    target.typeView = finder.castView(view, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
    target.fundNameView = finder.castView(view, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
    target.moneyView = finder.castView(view, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
    target.timeView = finder.castView(view, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
    target.statusView = finder.castView(view, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_fail_reason, "field 'frgSubscribeFailReason'");
    target.failReasonView = finder.castView(view, R.id.frg_subscribe_fail_reason, "field 'frgSubscribeFailReason'");
    // The description names both the field and onClick because this view serves both.
    view = finder.findRequiredView(source, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit'");
    // Debounced, so quick repeated taps on debounced views give one onClick and therefore one back
    // press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * ButterKnife.unbind in the fragment's onDestroyView calls this; the fields stay null until the
   * next bind.
   */
  @Override
  public void unbind(T target) {
    target.titleMoneyView = null;
    target.viewLayout = null;
    target.titleBandView = null;
    target.titleBandNumView = null;
    target.backgroundLayout = null;
    target.typeView = null;
    target.fundNameView = null;
    target.moneyView = null;
    target.timeView = null;
    target.statusView = null;
    target.failReasonView = null;
    target.commitButton = null;
  }
}
