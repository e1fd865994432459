/*
 * Binds IdentifyFragment's views from its inflated layout and sends their clicks to the fragment's
 * single onClick, where a switch on the view id picks the action. bind looks up each id with
 * findRequiredView, casts it into the matching field, and gives each clickable view a
 * DebouncingOnClickListener. unbind clears the same five fields, so bind must run again before the
 * fragment reads them.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class IdentifyFragment$$ViewBinder<T extends IdentifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method in the error that ButterKnife raises when the id
    // is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.frg_identify_username, "field 'frgIdentifyUsername'");
    target.usernameEdit = finder.castView(view, R.id.frg_identify_username, "field 'frgIdentifyUsername'");
    view = finder.findRequiredView(source, R.id.frg_identify_id_number, "field 'frgIdentifyIdNumber'");
    target.idNumberEdit = finder.castView(view, R.id.frg_identify_id_number, "field 'frgIdentifyIdNumber'");
    view = finder.findRequiredView(source, R.id.identify_btn_next, "field 'identifyBtnNext' and method 'onClick'");
    target.nextButton = finder.castView(view, R.id.identify_btn_next, "field 'identifyBtnNext'");
    // The debouncing listener drops rapid repeat taps, so a double tap on Next reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ib_check, "field 'frgIbCheck' and method 'onClick'");
    target.agreeCheckBox = finder.castView(view, R.id.frg_ib_check, "field 'frgIbCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_tv_treaty, "field 'frgTvTreaty' and method 'onClick'");
    target.treatyText = finder.castView(view, R.id.frg_tv_treaty, "field 'frgTvTreaty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is only wired for clicks and never stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.usernameEdit = null;
    target.idNumberEdit = null;
    target.nextButton = null;
    target.agreeCheckBox = null;
    target.treatyText = null;
  }
}
