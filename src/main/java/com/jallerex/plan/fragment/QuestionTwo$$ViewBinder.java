/*
 * Binds QuestionTwo's four option radio buttons, their four row layouts and the radio group, and
 * routes row taps to the fragment's onClick. Each row gets its own debouncing listener rather than
 * one shared instance, but all four forward the tapped row unchanged, so onClick picks the answer
 * by row id. The radio buttons and the group get no listener here; QuestionTwo attaches its change
 * listener to the group after bind. Every lookup is required, so bind fails if any of the nine ids
 * is missing or has the wrong type.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class QuestionTwo$$ViewBinder<T extends QuestionTwo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The View from finder.b is passed to finder.a with the same id, and finder.a's result is
    // stored in the field.
    view = finder.findRequiredView(source, R.id.frg_question_two_rb_1, "field 'frgQuestionTwoRb1'");
    // Radio buttons are stored but not made clickable through this binder; onClick checks and
    // unchecks them in code.
    target.optionOneRadio = finder.castView(view, R.id.frg_question_two_rb_1, "field 'frgQuestionTwoRb1'");
    view = finder.findRequiredView(source, R.id.question_rl_one, "field 'questionRlOne' and method 'onClick'");
    target.optionOneLayout = finder.castView(view, R.id.question_rl_one, "field 'questionRlOne'");
    // Registers on the row stored just above, so it must stay after that lookup.
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick runs only for a tap that the debouncing base class lets through.
      @Override
      public void doClick(View p0) {
        // Passes the tapped row on, and onClick selects the answer from its id.
        target.onClick(p0);
      }
    });
    // view is reused for each lookup, so each row's listener must be set before view is reassigned
    // to the next radio button.
    view = finder.findRequiredView(source, R.id.frg_question_two_rb_2, "field 'frgQuestionTwoRb2'");
    target.optionTwoRadio = finder.castView(view, R.id.frg_question_two_rb_2, "field 'frgQuestionTwoRb2'");
    view = finder.findRequiredView(source, R.id.question_rl_two, "field 'questionRlTwo' and method 'onClick'");
    target.optionTwoLayout = finder.castView(view, R.id.question_rl_two, "field 'questionRlTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_question_two_rb_3, "field 'frgQuestionTwoRb3'");
    target.optionThreeRadio = finder.castView(view, R.id.frg_question_two_rb_3, "field 'frgQuestionTwoRb3'");
    view = finder.findRequiredView(source, R.id.question_rl_three, "field 'questionRlThree' and method 'onClick'");
    target.optionThreeLayout = finder.castView(view, R.id.question_rl_three, "field 'questionRlThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_question_two_rb_4, "field 'frgQuestionTwoRb4'");
    target.optionFourRadio = finder.castView(view, R.id.frg_question_two_rb_4, "field 'frgQuestionTwoRb4'");
    view = finder.findRequiredView(source, R.id.question_rl_four, "field 'questionRlFour' and method 'onClick'");
    target.optionFourLayout = finder.castView(view, R.id.question_rl_four, "field 'questionRlFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last and without a click listener; only the rows react to taps through this binder.
    view = finder.findRequiredView(source, R.id.frg_question_two_rg, "field 'mRadioGroup'");
    target.radioGroup = finder.castView(view, R.id.frg_question_two_rg, "field 'mRadioGroup'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set. The row listeners stay attached and still hold target.
    target.optionOneRadio = null;
    target.optionOneLayout = null;
    target.optionTwoRadio = null;
    target.optionTwoLayout = null;
    target.optionThreeRadio = null;
    target.optionThreeLayout = null;
    target.optionFourRadio = null;
    target.optionFourLayout = null;
    target.radioGroup = null;
  }
}
