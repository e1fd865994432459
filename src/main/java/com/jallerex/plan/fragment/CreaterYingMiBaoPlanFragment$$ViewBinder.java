/*
 * Connects a CreaterYingMiBaoPlanFragment to its inflated layout. bind looks up each view by its
 * id in source, casts it to the type of the matching field and stores it on the target, and also
 * routes clicks on the commit button to the target's onClick. unbind clears the same fields, so
 * the fragment stops holding views once its layout is gone. bind must run before any code reads
 * these fields, and unbind after the last such read.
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

/**
 * The type parameter lets this binder serve subclasses of the fragment too, since it only writes
 * fields declared in CreaterYingMiBaoPlanFragment.
 */
public class CreaterYingMiBaoPlanFragment$$ViewBinder<T extends CreaterYingMiBaoPlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every one of these views must exist in the layout. castView then converts the
    // view to the declared type of the target field.
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
    target.titleMoney = finder.castView(view, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
    view = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
    target.viewLl = finder.castView(view, R.id.view_ll, "field 'viewLl'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
    target.titleBand = finder.castView(view, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
    target.titleBandNum = finder.castView(view, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_bg, "field 'frgSubscribeBg'");
    target.subscribeBg = finder.castView(view, R.id.frg_subscribe_bg, "field 'frgSubscribeBg'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
    target.subscribeType = finder.castView(view, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
    target.subscribeFundName = finder.castView(view, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
    target.subscribeMoney = finder.castView(view, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
    target.subscribeTime = finder.castView(view, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
    target.subscribeStatus = finder.castView(view, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
    view = finder.findRequiredView(source, R.id.frg_subscribe_fail_reason, "field 'frgSubscribeFailReason'");
    target.subscribeFailReason = finder.castView(view, R.id.frg_subscribe_fail_reason, "field 'frgSubscribeFailReason'");
    // The description names both the field and onClick because this one view fills subscribeCommit
    // and also drives the click handler.
    view = finder.findRequiredView(source, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit' and method 'onClick'");
    target.subscribeCommit = finder.castView(view, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit'");
    // The debouncing listener drops clicks that arrive before the current one has finished and the
    // listener has re-enabled itself, so one tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the twelve fields that bind set. The click listener stays attached to the
    // commit button view itself.
    target.titleMoney = null;
    target.viewLl = null;
    target.titleBand = null;
    target.titleBandNum = null;
    target.subscribeBg = null;
    target.subscribeType = null;
    target.subscribeFundName = null;
    target.subscribeMoney = null;
    target.subscribeTime = null;
    target.subscribeStatus = null;
    target.subscribeFailReason = null;
    target.subscribeCommit = null;
  }
}
