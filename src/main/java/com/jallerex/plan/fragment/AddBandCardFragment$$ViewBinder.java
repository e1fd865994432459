/*
 * Binds four views from AddBandCardFragment's layout into its fields and sends clicks on the
 * bank-choice row and the Next button to the fragment's onClick. unbind sets the fields back to
 * null once the fragment's view is destroyed.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AddBandCardFragment$$ViewBinder<T extends AddBandCardFragment> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // The bank label and the card-number input are bound but receive no click listener, so each
    // needs only one lookup.
    target.chooseBankText = finder.castView(finder.findRequiredView(source, R.id.frg_bind_bank_tv_choose_bank, "field 'mTvChooseBank'"), R.id.frg_bind_bank_tv_choose_bank, "field 'mTvChooseBank'");
    // The local view is reused for the next clickable view, so each clickable view is found once
    // and then both stored and wired.
    View view = finder.findRequiredView(source, R.id.frg_bind_bank_ll_choose_bank, "field 'mLlChooseBank' and method 'onClick'");
    target.chooseBankLayout = finder.castView(view, R.id.frg_bind_bank_ll_choose_bank, "field 'mLlChooseBank'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.cardNumberInput = finder.castView(finder.findRequiredView(source, R.id.frg_bind_bank_et_card_number, "field 'mEtCardNumber'"), R.id.frg_bind_bank_et_card_number, "field 'mEtCardNumber'");
    view = finder.findRequiredView(source, R.id.bind_bank_btn_next, "field 'mBtnNext' and method 'onClick'");
    target.nextButton = finder.castView(view, R.id.bind_bank_btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target)
  {
    // Only the field references are cleared here; the listeners stay on the views until the view
    // hierarchy is released.
    target.chooseBankText = null;
    target.chooseBankLayout = null;
    target.cardNumberInput = null;
    target.nextButton = null;
  }
}
