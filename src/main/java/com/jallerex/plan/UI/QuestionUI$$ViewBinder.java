/*
 * Connects QuestionUI's annotated view fields and its click handler to the inflated layout. bind
 * looks up each of the fifteen ids in source, casts each view to its field's type and stores it in
 * the target. It attaches click listeners to the back, previous and next views, and all three
 * forward to the single target.onClick, which tells them apart by id. unbind clears the same
 * fields so the activity stops holding the views. bind must run after the layout is set, since a
 * missing id makes findRequiredView fail with the quoted description.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * Typed on T, so it also serves subclasses of QuestionUI; it writes the package-private fields
 * directly and therefore has to live in the same package.
 */
public class QuestionUI$$ViewBinder<T extends QuestionUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; right after each assignment it holds the view that may also get a
    // click listener below.
    View view;
    // The description names both the field and the method, so an error for a missing id points at
    // everything that needs this view.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backView = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // The debouncing listener drops a click that follows too closely on an earlier one before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.act_question_iv_first, "field 'actQuestionIvFirst'");
    target.firstIcon = finder.castView(view, R.id.act_question_iv_first, "field 'actQuestionIvFirst'");
    view = finder.findRequiredView(source, R.id.act_question_tv_first, "field 'actQuestionTvFirst'");
    target.firstLabel = finder.castView(view, R.id.act_question_tv_first, "field 'actQuestionTvFirst'");
    view = finder.findRequiredView(source, R.id.act_question_iv_second, "field 'actQuestionIvSecond'");
    target.secondIcon = finder.castView(view, R.id.act_question_iv_second, "field 'actQuestionIvSecond'");
    view = finder.findRequiredView(source, R.id.act_question_tv_second, "field 'actQuestionTvSecond'");
    target.secondLabel = finder.castView(view, R.id.act_question_tv_second, "field 'actQuestionTvSecond'");
    view = finder.findRequiredView(source, R.id.act_question_iv_third, "field 'actQuestionIvThird'");
    target.thirdIcon = finder.castView(view, R.id.act_question_iv_third, "field 'actQuestionIvThird'");
    view = finder.findRequiredView(source, R.id.act_question_tv_third, "field 'actQuestionTvThird'");
    target.thirdLabel = finder.castView(view, R.id.act_question_tv_third, "field 'actQuestionTvThird'");
    view = finder.findRequiredView(source, R.id.act_question_iv_fourth, "field 'actQuestionIvFourth'");
    target.fourthIcon = finder.castView(view, R.id.act_question_iv_fourth, "field 'actQuestionIvFourth'");
    view = finder.findRequiredView(source, R.id.act_question_tv_fourth, "field 'actQuestionTvFourth'");
    target.fourthLabel = finder.castView(view, R.id.act_question_tv_fourth, "field 'actQuestionTvFourth'");
    view = finder.findRequiredView(source, R.id.act_question_iv_fifth, "field 'actQuestionIvFifth'");
    target.fifthIcon = finder.castView(view, R.id.act_question_iv_fifth, "field 'actQuestionIvFifth'");
    view = finder.findRequiredView(source, R.id.act_question_tv_fifth, "field 'actQuestionTvFifth'");
    target.fifthLabel = finder.castView(view, R.id.act_question_tv_fifth, "field 'actQuestionTvFifth'");
    view = finder.findRequiredView(source, R.id.act_question_mid_content, "field 'actQuestionMidContent'");
    // The pager is only bound here; the activity sets its adapter later, in initView.
    target.contentPager = finder.castView(view, R.id.act_question_mid_content, "field 'actQuestionMidContent'");
    view = finder.findRequiredView(source, R.id.act_question_tv_pre, "field 'actQuestionTvPre' and method 'onClick'");
    target.prevView = finder.castView(view, R.id.act_question_tv_pre, "field 'actQuestionTvPre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_question_btn_next, "field 'actQuestionBtnNext' and method 'onClick'");
    target.nextButton = finder.castView(view, R.id.act_question_btn_next, "field 'actQuestionBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field bound above to null; the click listeners stay on the views, so a click would
   * still reach target.onClick.
   */
  @Override
  public void unbind(T target) {
    target.backView = null;
    target.titleView = null;
    target.firstIcon = null;
    target.firstLabel = null;
    target.secondIcon = null;
    target.secondLabel = null;
    target.thirdIcon = null;
    target.thirdLabel = null;
    target.fourthIcon = null;
    target.fourthLabel = null;
    target.fifthIcon = null;
    target.fifthLabel = null;
    target.contentPager = null;
    target.prevView = null;
    target.nextButton = null;
  }
}
