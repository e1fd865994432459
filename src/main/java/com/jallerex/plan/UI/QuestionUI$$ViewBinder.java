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
 * Assigns each bound QuestionUI field by view id and routes back, Previous and Next to onClick.
 * findRequiredView fails when the layout lacks an id. The quoted names appear only in that error
 * message.
 */
public class QuestionUI$$ViewBinder<T extends QuestionUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backView = (TextView) finder.castView(view, R.id.common_back, "field 'commonBack'");
    // The debouncing listener ignores a second click arriving before the main loop has run again.
    // A quick double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleView = (TextView) finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = (View) finder.findRequiredView(source, R.id.act_question_iv_first, "field 'actQuestionIvFirst'");
    target.firstIcon = (ImageView) finder.castView(view, R.id.act_question_iv_first, "field 'actQuestionIvFirst'");
    view = (View) finder.findRequiredView(source, R.id.act_question_tv_first, "field 'actQuestionTvFirst'");
    target.firstLabel = (TextView) finder.castView(view, R.id.act_question_tv_first, "field 'actQuestionTvFirst'");
    view = (View) finder.findRequiredView(source, R.id.act_question_iv_second, "field 'actQuestionIvSecond'");
    target.secondIcon = (ImageView) finder.castView(view, R.id.act_question_iv_second, "field 'actQuestionIvSecond'");
    view = (View) finder.findRequiredView(source, R.id.act_question_tv_second, "field 'actQuestionTvSecond'");
    target.secondLabel = (TextView) finder.castView(view, R.id.act_question_tv_second, "field 'actQuestionTvSecond'");
    view = (View) finder.findRequiredView(source, R.id.act_question_iv_third, "field 'actQuestionIvThird'");
    target.thirdIcon = (ImageView) finder.castView(view, R.id.act_question_iv_third, "field 'actQuestionIvThird'");
    view = (View) finder.findRequiredView(source, R.id.act_question_tv_third, "field 'actQuestionTvThird'");
    target.thirdLabel = (TextView) finder.castView(view, R.id.act_question_tv_third, "field 'actQuestionTvThird'");
    view = (View) finder.findRequiredView(source, R.id.act_question_iv_fourth, "field 'actQuestionIvFourth'");
    target.fourthIcon = (ImageView) finder.castView(view, R.id.act_question_iv_fourth, "field 'actQuestionIvFourth'");
    view = (View) finder.findRequiredView(source, R.id.act_question_tv_fourth, "field 'actQuestionTvFourth'");
    target.fourthLabel = (TextView) finder.castView(view, R.id.act_question_tv_fourth, "field 'actQuestionTvFourth'");
    view = (View) finder.findRequiredView(source, R.id.act_question_iv_fifth, "field 'actQuestionIvFifth'");
    target.fifthIcon = (ImageView) finder.castView(view, R.id.act_question_iv_fifth, "field 'actQuestionIvFifth'");
    view = (View) finder.findRequiredView(source, R.id.act_question_tv_fifth, "field 'actQuestionTvFifth'");
    target.fifthLabel = (TextView) finder.castView(view, R.id.act_question_tv_fifth, "field 'actQuestionTvFifth'");
    view = (View) finder.findRequiredView(source, R.id.act_question_mid_content, "field 'actQuestionMidContent'");
    target.contentPager = (ViewPager) finder.castView(view, R.id.act_question_mid_content, "field 'actQuestionMidContent'");
    view = (View) finder.findRequiredView(source, R.id.act_question_tv_pre, "field 'actQuestionTvPre' and method 'onClick'");
    target.prevView = (TextView) finder.castView(view, R.id.act_question_tv_pre, "field 'actQuestionTvPre'");
    // Previous shares onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.act_question_btn_next, "field 'actQuestionBtnNext' and method 'onClick'");
    target.nextButton = (Button) finder.castView(view, R.id.act_question_btn_next, "field 'actQuestionBtnNext'");
    // Next shares the same debounced onClick path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. Click listeners set in bind remain on the views.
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
