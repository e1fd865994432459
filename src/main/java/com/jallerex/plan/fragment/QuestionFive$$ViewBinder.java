/*
 * Connects the QuestionFive fragment's views for ButterKnife. bind looks up each view by resource
 * id under the given source and casts it into the matching fragment field. It also attaches the
 * fragment's onClick to each of the four row layouts through a debouncing listener. unbind nulls
 * every field that bind set. The fragment never names this class; ButterKnife.bind and
 * ButterKnife.unbind in its view lifecycle locate it, so bind must run before onClick can touch a
 * view.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class QuestionFive$$ViewBinder<T extends QuestionFive> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the inflated layout lacks this id, and the quoted text names the
    // field in that error, so a mismatched layout fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.frg_question_five_rb_1, "field 'frgQuestionFiveRb1'");
    target.optionOneRadio = finder.castView(view, R.id.frg_question_five_rb_1, "field 'frgQuestionFiveRb1'");
    view = finder.findRequiredView(source, R.id.question_rl_one, "field 'questionRlOne' and method 'onClick'");
    target.optionOneLayout = finder.castView(view, R.id.question_rl_one, "field 'questionRlOne'");
    // The debouncing listener drops a repeat click that arrives before it re-arms on the next
    // main-thread pass, so a fast double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_question_five_rb_2, "field 'frgQuestionFiveRb2'");
    target.optionTwoRadio = finder.castView(view, R.id.frg_question_five_rb_2, "field 'frgQuestionFiveRb2'");
    view = finder.findRequiredView(source, R.id.question_rl_two, "field 'questionRlTwo' and method 'onClick'");
    target.optionTwoLayout = finder.castView(view, R.id.question_rl_two, "field 'questionRlTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_question_five_rb_3, "field 'frgQuestionFiveRb3'");
    target.optionThreeRadio = finder.castView(view, R.id.frg_question_five_rb_3, "field 'frgQuestionFiveRb3'");
    view = finder.findRequiredView(source, R.id.question_rl_three, "field 'questionRlThree' and method 'onClick'");
    target.optionThreeLayout = finder.castView(view, R.id.question_rl_three, "field 'questionRlThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_question_five_rb_4, "field 'frgQuestionFiveRb4'");
    target.optionFourRadio = finder.castView(view, R.id.frg_question_five_rb_4, "field 'frgQuestionFiveRb4'");
    view = finder.findRequiredView(source, R.id.question_rl_four, "field 'questionRlFour' and method 'onClick'");
    target.optionFourLayout = finder.castView(view, R.id.question_rl_four, "field 'questionRlFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group is bound last and gets no click hook here; the fragment attaches its own
    // checked-change listener after bind returns.
    view = finder.findRequiredView(source, R.id.frg_question_five_rg, "field 'mRadioGroup'");
    target.radioGroup = finder.castView(view, R.id.frg_question_five_rg, "field 'mRadioGroup'");
  }

  @Override
  public void unbind(T target) {
    // Clears the nine fields bind assigned, which drops the fragment's view references; onClick
    // would fail on the null radio fields if it ran after this.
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
