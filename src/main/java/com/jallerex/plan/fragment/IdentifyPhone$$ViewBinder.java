/*
 * Binds IdentifyPhone's nine view fields from its inflated layout and sends clicks from seven
 * views to the fragment's onClick, where a switch on the view id picks the action. Each lookup
 * goes through findRequiredView and then castView into the field, and each clickable view also
 * gets a DebouncingOnClickListener so rapid repeat taps arrive once. The payment password,
 * repeated password and code edits get no listener here; IdentifyPhone watches their text itself.
 * unbind nulls the same nine fields, and bind must run again before the fragment reads any of
 * them.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class IdentifyPhone$$ViewBinder<T extends IdentifyPhone> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears in ButterKnife's error if this id is absent from the layout
    // or the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.frg_identify_pay_password, "field 'frgIdentifyPayPassword'");
    target.payPasswordEdit = finder.castView(view, R.id.frg_identify_pay_password, "field 'frgIdentifyPayPassword'");
    view = finder.findRequiredView(source, R.id.frg_identify_code, "field 'frgIdentifyCode'");
    target.codeEdit = finder.castView(view, R.id.frg_identify_code, "field 'frgIdentifyCode'");
    // The get-code button is both stored and made clickable, because the fragment passes the
    // stored button to its countdown timer and also handles taps on it.
    view = finder.findRequiredView(source, R.id.frg_identify_get_code, "field 'btn' and method 'onClick'");
    target.getCodeButton = finder.castView(view, R.id.frg_identify_get_code, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on the agreement box go to onClick, which recomputes whether commit is enabled.
    view = finder.findRequiredView(source, R.id.frg_identify_phone_ib_check, "field 'frgIdentifyPhoneIbCheck' and method 'onClick'");
    target.agreeCheckBox = finder.castView(view, R.id.frg_identify_phone_ib_check, "field 'frgIdentifyPhoneIbCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_identify_treaty, "field 'frgIdentifyTreaty' and method 'onClick'");
    target.treatyText = finder.castView(view, R.id.frg_identify_treaty, "field 'frgIdentifyTreaty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Commit is stored so the fragment can switch its clickability and background, and it is also
    // wired to onClick for the submit checks.
    view = finder.findRequiredView(source, R.id.identify_phone_btn_commit, "field 'identifyPhoneBtnCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.identify_phone_btn_commit, "field 'identifyPhoneBtnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookups are independent of each other, so the repeated-password edit being bound after
    // commit has no effect on the result.
    view = finder.findRequiredView(source, R.id.frg_identify_pay_repassword, "field 'frgIdentifyPayRepassword'");
    target.repasswordEdit = finder.castView(view, R.id.frg_identify_pay_repassword, "field 'frgIdentifyPayRepassword'");
    // The two eye check boxes are stored so the fragment can change their background when it
    // toggles password visibility.
    view = finder.findRequiredView(source, R.id.frg_identify_see_password, "field 'frgIdentifySeePassword' and method 'onClick'");
    target.seePasswordCheckBox = finder.castView(view, R.id.frg_identify_see_password, "field 'frgIdentifySeePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_identify_see_repassword, "field 'frgIdentifySeeRepassword' and method 'onClick'");
    target.seeRepasswordCheckBox = finder.castView(view, R.id.frg_identify_see_repassword, "field 'frgIdentifySeeRepassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is only given a click listener and is not stored in a field, so it does not appear
    // in unbind.
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned; the listeners remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.payPasswordEdit = null;
    target.codeEdit = null;
    target.getCodeButton = null;
    target.agreeCheckBox = null;
    target.treatyText = null;
    target.commitButton = null;
    target.repasswordEdit = null;
    target.seePasswordCheckBox = null;
    target.seeRepasswordCheckBox = null;
  }
}
