/*
 * Connects the QuestionOne fragment's views for ButterKnife. bind fills five radio-button fields,
 * two row-layout fields and the radio group, and it wires five row layouts to the fragment's
 * onClick through debouncing listeners. Rows three to five are found only to attach a click hook
 * and are not kept in any field. unbind nulls the eight fields that bind set. The fragment reaches
 * this class through ButterKnife.bind and ButterKnife.unbind.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class QuestionOne$$ViewBinder<T extends QuestionOne> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if this id is not in the layout, so
    // every id here must exist even if onClick never uses it.
    view = finder.findRequiredView(source, R.id.frg_question_one_rb_1, "field 'frgQuestionOneRb1'");
    target.optionOneRadio = finder.castView(view, R.id.frg_question_one_rb_1, "field 'frgQuestionOneRb1'");
    // This row is both stored and wired, so its description names the field and the method.
    view = finder.findRequiredView(source, R.id.question_rl_one, "field 'questionRlOne' and method 'onClick'");
    target.optionOneLayout = finder.castView(view, R.id.question_rl_one, "field 'questionRlOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_question_one_rb_2, "field 'frgQuestionOneRb2'");
    target.optionTwoRadio = finder.castView(view, R.id.frg_question_one_rb_2, "field 'frgQuestionOneRb2'");
    view = finder.findRequiredView(source, R.id.question_rl_two, "field 'questionRlTwo' and method 'onClick'");
    target.optionTwoLayout = finder.castView(view, R.id.question_rl_two, "field 'questionRlTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_question_one_rb_3, "field 'frgQuestionOneRb3'");
    target.optionThreeRadio = finder.castView(view, R.id.frg_question_one_rb_3, "field 'frgQuestionOneRb3'");
    // Options four and five have radio fields but no layout fields; their rows are handled further
    // down.
    view = finder.findRequiredView(source, R.id.frg_question_one_rb_4, "field 'frgQuestionOneRb4'");
    target.optionFourRadio = finder.castView(view, R.id.frg_question_one_rb_4, "field 'frgQuestionOneRb4'");
    view = finder.findRequiredView(source, R.id.frg_question_one_rb_5, "field 'frgQuestionOneRb5'");
    target.optionFiveRadio = finder.castView(view, R.id.frg_question_one_rb_5, "field 'frgQuestionOneRb5'");
    view = finder.findRequiredView(source, R.id.frg_question_one_rg, "field 'mRadioGroup'");
    target.radioGroup = finder.castView(view, R.id.frg_question_one_rg, "field 'mRadioGroup'");
    // Only "method 'onClick'" appears because this row view is looked up just to receive the click
    // listener and is not assigned to the fragment.
    view = finder.findRequiredView(source, R.id.question_rl_three, "method 'onClick'");
    // The debouncing listener drops a tap that lands before it re-arms on the next main-thread
    // pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.question_rl_four, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.question_rl_five, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Eight fields are cleared, matching exactly the fields bind assigned; the three rows wired by
    // click only have nothing to clear.
    target.optionOneRadio = null;
    target.optionOneLayout = null;
    target.optionTwoRadio = null;
    target.optionTwoLayout = null;
    target.optionThreeRadio = null;
    target.optionFourRadio = null;
    target.optionFiveRadio = null;
    target.radioGroup = null;
  }
}
