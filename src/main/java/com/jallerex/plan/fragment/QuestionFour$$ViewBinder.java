/*
 * Connects the QuestionFour fragment's views for ButterKnife. bind finds each view by id under the
 * source, casts it into the fragment's field and routes clicks on the four row layouts to the
 * fragment's onClick. unbind reverses the field assignments. The fragment reaches this class only
 * through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields
 * are non-null only between those two calls.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class QuestionFour$$ViewBinder<T extends QuestionFour> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field description, and a view of
    // the wrong type makes castView throw, so layout and field types must agree.
    view = finder.findRequiredView(source, R.id.frg_question_four_rb_1, "field 'frgQuestionFourRb1'");
    target.optionOneRadio = finder.castView(view, R.id.frg_question_four_rb_1, "field 'frgQuestionFourRb1'");
    // The description names both the field and the method because this one row view fills
    // optionOneLayout and also carries the click hook.
    view = finder.findRequiredView(source, R.id.question_rl_one, "field 'questionRlOne' and method 'onClick'");
    target.optionOneLayout = finder.castView(view, R.id.question_rl_one, "field 'questionRlOne'");
    // Debounced so that a second tap arriving before the listener re-arms on the main thread is
    // dropped instead of running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_question_four_rb_2, "field 'frgQuestionFourRb2'");
    target.optionTwoRadio = finder.castView(view, R.id.frg_question_four_rb_2, "field 'frgQuestionFourRb2'");
    view = finder.findRequiredView(source, R.id.question_rl_two, "field 'questionRlTwo' and method 'onClick'");
    target.optionTwoLayout = finder.castView(view, R.id.question_rl_two, "field 'questionRlTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_question_four_rb_3, "field 'frgQuestionFourRb3'");
    target.optionThreeRadio = finder.castView(view, R.id.frg_question_four_rb_3, "field 'frgQuestionFourRb3'");
    view = finder.findRequiredView(source, R.id.question_rl_three, "field 'questionRlThree' and method 'onClick'");
    target.optionThreeLayout = finder.castView(view, R.id.question_rl_three, "field 'questionRlThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_question_four_rb_4, "field 'frgQuestionFourRb4'");
    target.optionFourRadio = finder.castView(view, R.id.frg_question_four_rb_4, "field 'frgQuestionFourRb4'");
    view = finder.findRequiredView(source, R.id.question_rl_four, "field 'questionRlFour' and method 'onClick'");
    target.optionFourLayout = finder.castView(view, R.id.question_rl_four, "field 'questionRlFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The group is looked up with its own question-four id, while the row layouts use the shared
    // question_rl ids, so the layout must hold both.
    view = finder.findRequiredView(source, R.id.frg_question_four_rg, "field 'mRadioGroup'");
    target.radioGroup = finder.castView(view, R.id.frg_question_four_rg, "field 'mRadioGroup'");
  }

  @Override
  public void unbind(T target) {
    // Sets each of the nine fields bind filled back to null; the click listeners stay on the views
    // themselves.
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
