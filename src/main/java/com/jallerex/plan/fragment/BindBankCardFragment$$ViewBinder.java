/*
 * Binds the views of BindBankCardFragment's layout to its fields and routes clicks on six views to
 * the fragment's single onClick. bind looks up each view by resource id in the source, casts it to
 * the field's type and assigns it. For clickable views it also attaches a listener that forwards
 * to target.onClick, which tells the views apart by id. unbind nulls the thirteen fields that bind
 * assigned, so the fragment keeps no views once its view is gone.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * Typed on T so a subclass of BindBankCardFragment can use the same binder; the target fields must
 * be visible to this package because they are assigned directly.
 */
public class BindBankCardFragment$$ViewBinder<T extends BindBankCardFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * The quoted text passed with each lookup only labels the field or method in ButterKnife's
   * failure message when a required view is missing; it does not have to match the field name.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_bind_bank_tv_choose_bank, "field 'mTvChooseBank'");
    target.tvChooseBank = finder.castView(view, R.id.frg_bind_bank_tv_choose_bank, "field 'mTvChooseBank'");
    view = finder.findRequiredView(source, R.id.frg_bind_bank_ll_choose_bank, "field 'mLlChooseBank' and method 'onClick'");
    target.llChooseBank = finder.castView(view, R.id.frg_bind_bank_ll_choose_bank, "field 'mLlChooseBank'");
    // ButterKnife's debouncing listener drops a repeated click that arrives before the first one
    // has been handled, so one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a listener are only cast and stored; the fragment reads them or changes their
    // visibility and text later.
    view = finder.findRequiredView(source, R.id.frg_bind_bank_et_card_number, "field 'mEtCardNumber'");
    target.etCardNumber = finder.castView(view, R.id.frg_bind_bank_et_card_number, "field 'mEtCardNumber'");
    view = finder.findRequiredView(source, R.id.bind_bank_btn_next, "field 'mBtnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.bind_bank_btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_bind_bank_et_phone, "field 'frgBindBankEtPhone'");
    target.etPhone = finder.castView(view, R.id.frg_bind_bank_et_phone, "field 'frgBindBankEtPhone'");
    view = finder.findRequiredView(source, R.id.frg_ib_check, "field 'frgIbCheck' and method 'onClick'");
    // The checkbox gets a click listener rather than a checked-change listener, so onClick runs on
    // a user tap, after the box has toggled.
    target.cbAgree = finder.castView(view, R.id.frg_ib_check, "field 'frgIbCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_tv_treaty, "field 'frgTvTreaty' and method 'onClick'");
    target.tvTreaty = finder.castView(view, R.id.frg_tv_treaty, "field 'frgTvTreaty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The following views make up the error panel that the fragment fills in after a failed bind
    // request.
    view = finder.findRequiredView(source, R.id.frg_bind_bank_ying_mi_error_msg, "field 'frgBindBankYingMiErrorMsg'");
    target.tvYingMiErrorMsg = finder.castView(view, R.id.frg_bind_bank_ying_mi_error_msg, "field 'frgBindBankYingMiErrorMsg'");
    view = finder.findRequiredView(source, R.id.frg_bank_error_title_msg, "field 'frgBankErrorTitleMsg'");
    target.tvBankErrorTitle = finder.castView(view, R.id.frg_bank_error_title_msg, "field 'frgBankErrorTitleMsg'");
    view = finder.findRequiredView(source, R.id.frg_bank_error_content_ll, "field 'frgBankErrorContentLl'");
    target.tvBankErrorContent = finder.castView(view, R.id.frg_bank_error_content_ll, "field 'frgBankErrorContentLl'");
    view = finder.findRequiredView(source, R.id.frg_bank_error_bottom_msg, "field 'frgBankErrorBottomMsg'");
    target.tvBankErrorBottom = finder.castView(view, R.id.frg_bank_error_bottom_msg, "field 'frgBankErrorBottomMsg'");
    view = finder.findRequiredView(source, R.id.frg_bank_ke_fu_phone, "field 'frgBankKeFuPhone' and method 'onClick'");
    target.tvKefuPhone = finder.castView(view, R.id.frg_bank_ke_fu_phone, "field 'frgBankKeFuPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_bind_bank_error_contain, "field 'frgBindBankErrorContain'");
    target.llBankErrorContainer = finder.castView(view, R.id.frg_bind_bank_error_contain, "field 'frgBindBankErrorContain'");
    // This view is wired only for clicks and has no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * After this runs, a late callback in the fragment sees null fields; the fragment's error branch
   * checks llBankErrorContainer for that case.
   */
  @Override public void unbind(T target) {
    target.tvChooseBank = null;
    target.llChooseBank = null;
    target.etCardNumber = null;
    target.btnNext = null;
    target.etPhone = null;
    target.cbAgree = null;
    target.tvTreaty = null;
    target.tvYingMiErrorMsg = null;
    target.tvBankErrorTitle = null;
    target.tvBankErrorContent = null;
    target.tvBankErrorBottom = null;
    target.tvKefuPhone = null;
    target.llBankErrorContainer = null;
  }
}
