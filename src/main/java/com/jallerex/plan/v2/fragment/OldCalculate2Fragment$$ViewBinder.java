/*
 * Binds OldCalculate2Fragment's views for ButterKnife. bind looks up five views by id in the
 * inflated layout and casts each into the matching fragment field, and unbind clears them again
 * when the fragment's view is destroyed. No click listeners are set here; the fragment attaches
 * its own to commitButton.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class OldCalculate2Fragment$$ViewBinder<T extends OldCalculate2Fragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_old_money, "field 'frgOldMoney'");
    target.moneyText = finder.castView(view, R.id.frg_old_money, "field 'frgOldMoney'");
    view = finder.findRequiredView(source, R.id.frg_old_bank_money, "field 'frgOldBankMoney'");
    target.bankMoneyText = finder.castView(view, R.id.frg_old_bank_money, "field 'frgOldBankMoney'");
    view = finder.findRequiredView(source, R.id.frg_old_zhineng_money, "field 'frgOldZhinengMoney'");
    target.smartMoneyText = finder.castView(view, R.id.frg_old_zhineng_money, "field 'frgOldZhinengMoney'");
    view = finder.findRequiredView(source, R.id.frg_old_year, "field 'frgOldYear'");
    target.yearText = finder.castView(view, R.id.frg_old_year, "field 'frgOldYear'");
    // The commit button's click handling comes from the fragment's setClickListeners, which runs
    // after this bind has assigned the field.
    view = finder.findRequiredView(source, R.id.frg_old_btn_commit, "field 'frgOldBtnCommit'");
    target.commitButton = finder.castView(view, R.id.frg_old_btn_commit, "field 'frgOldBtnCommit'");
  }

  @Override
  public void unbind(T target) {
    target.moneyText = null;
    target.bankMoneyText = null;
    target.smartMoneyText = null;
    target.yearText = null;
    target.commitButton = null;
  }
}
