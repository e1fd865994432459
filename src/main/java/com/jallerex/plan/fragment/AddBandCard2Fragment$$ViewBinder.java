/*
 * Binds six views from AddBandCard2Fragment's inflated layout into its fields and sends clicks on
 * four of them to the fragment's single onClick method. bind has to run before the fragment reads
 * any of these fields, and unbind sets them back to null once the view is gone. Each click goes
 * through ButterKnife's DebouncingOnClickListener, which absorbs rapid repeat taps before they
 * reach target.onClick.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AddBandCard2Fragment$$ViewBinder<T extends AddBandCard2Fragment> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with an exception if the id is absent from the layout, and castView
    // fails if the view is not the field's type; in both cases the quoted string is used only in
    // the error message.
    target.phoneInput = finder.castView(finder.findRequiredView(source, R.id.frg_identify_phone, "field 'frgIdentifyPhone'"), R.id.frg_identify_phone, "field 'frgIdentifyPhone'");
    target.codeInput = finder.castView(finder.findRequiredView(source, R.id.frg_identify_code, "field 'frgIdentifyCode'"), R.id.frg_identify_code, "field 'frgIdentifyCode'");
    // A view that is both stored and clickable is looked up once, and the local is reused for each
    // such view that follows.
    View view = finder.findRequiredView(source, R.id.frg_identify_get_code, "field 'frgIdentifyGetCode' and method 'onClick'");
    target.getCodeButton = finder.castView(view, R.id.frg_identify_get_code, "field 'frgIdentifyGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_identify_phone_ib_check, "field 'frgIdentifyPhoneIbCheck' and method 'onClick'");
    target.treatyCheckBox = finder.castView(view, R.id.frg_identify_phone_ib_check, "field 'frgIdentifyPhoneIbCheck'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_identify_treaty, "field 'frgIdentifyTreaty' and method 'onClick'");
    target.treatyText = finder.castView(view, R.id.frg_identify_treaty, "field 'frgIdentifyTreaty'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.identify_phone_btn_commit, "field 'identifyPhoneBtnCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.identify_phone_btn_commit, "field 'identifyPhoneBtnCommit'");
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
    // Only the field references are cleared; the click listeners stay attached to the views, which
    // are dropped together with the view hierarchy.
    target.phoneInput = null;
    target.codeInput = null;
    target.getCodeButton = null;
    target.treatyCheckBox = null;
    target.treatyText = null;
    target.commitButton = null;
  }
}
