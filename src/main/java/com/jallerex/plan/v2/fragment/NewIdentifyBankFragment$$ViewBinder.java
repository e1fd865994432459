/*
 * Wires the views of a NewIdentifyBankFragment layout into the fragment's fields and sends the
 * clicks of five views to its single onClick handler. bind finds each view by id in the source,
 * casts it to the field's widget type and assigns it. unbind clears those fields again. bind must
 * run before the fragment reads any bound field, and unbind after its last use of them.
 */
package com.jallerex.plan.v2.fragment;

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
 * The type bound accepts the fragment or any subclass, so a subclass reuses these bindings for the
 * fields it inherits.
 */
public class NewIdentifyBankFragment$$ViewBinder<T extends NewIdentifyBankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each field is assigned it still holds the view
    // that the following click listener, if any, is attached to.
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the quoted text
    // names the field or method in that error. A renamed or removed layout id therefore breaks
    // binding during view creation rather than later.
    view = finder.findRequiredView(source, R.id.frg_identify_username, "field 'frgIdentifyUsername'");
    target.usernameInput = finder.<EditText>castView(view, R.id.frg_identify_username, "field 'frgIdentifyUsername'");
    view = finder.findRequiredView(source, R.id.frg_identify_id_number, "field 'frgIdentifyIdNumber'");
    target.idNumberInput = finder.<EditText>castView(view, R.id.frg_identify_id_number, "field 'frgIdentifyIdNumber'");
    view = finder.findRequiredView(source, R.id.frg_bind_bank_tv_choose_bank, "field 'frgBindBankTvChooseBank'");
    target.chooseBankText = finder.<TextView>castView(view, R.id.frg_bind_bank_tv_choose_bank, "field 'frgBindBankTvChooseBank'");
    view = finder.findRequiredView(source, R.id.frg_bind_bank_ll_choose_bank, "field 'frgBindBankLlChooseBank' and method 'onClick'");
    target.chooseBankLayout = finder.<LinearLayout>castView(view, R.id.frg_bind_bank_ll_choose_bank, "field 'frgBindBankLlChooseBank'");
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous one has
    // been processed, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_bind_bank_et_card_number, "field 'frgBindBankEtCardNumber'");
    target.cardNumberInput = finder.<EditText>castView(view, R.id.frg_bind_bank_et_card_number, "field 'frgBindBankEtCardNumber'");
    view = finder.findRequiredView(source, R.id.frg_bind_bank_et_phone, "field 'frgBindBankEtPhone'");
    target.phoneInput = finder.<EditText>castView(view, R.id.frg_bind_bank_et_phone, "field 'frgBindBankEtPhone'");
    view = finder.findRequiredView(source, R.id.frg_bind_bank_ll_container, "field 'frgBindBankLlContainer'");
    target.containerLayout = finder.<LinearLayout>castView(view, R.id.frg_bind_bank_ll_container, "field 'frgBindBankLlContainer'");
    // The check box also gets a listener. A CheckBox toggles itself before calling its click
    // listener, so onClick already sees the new checked state.
    view = finder.findRequiredView(source, R.id.frg_ib_check, "field 'frgIbCheck' and method 'onClick'");
    target.agreementCheck = finder.<CheckBox>castView(view, R.id.frg_ib_check, "field 'frgIbCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_tv_treaty, "field 'frgTvTreaty' and method 'onClick'");
    target.treatyText = finder.<TextView>castView(view, R.id.frg_tv_treaty, "field 'frgTvTreaty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_bank_btn_next, "field 'bindBankBtnNext' and method 'onClick'");
    target.nextButton = finder.<Button>castView(view, R.id.bind_bank_btn_next, "field 'bindBankBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click and has no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.frg_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten bound fields are nulled. The click listeners stay on the views and keep their
    // reference to target.
    target.usernameInput = null;
    target.idNumberInput = null;
    target.chooseBankText = null;
    target.chooseBankLayout = null;
    target.cardNumberInput = null;
    target.phoneInput = null;
    target.containerLayout = null;
    target.agreementCheck = null;
    target.treatyText = null;
    target.nextButton = null;
  }
}
