/*
 * Looks up each view of the risk question screen by resource id and stores it in the matching
 * field of the target activity. It also routes clicks on the commit and back views to the
 * activity's onClick. bind must run after the layout is set, because findRequiredView expects
 * every id to be found in source. unbind clears the same seven fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class YingMiRiskQuestionUI$$ViewBinder<T extends YingMiRiskQuestionUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_quesion_container, "field 'llQuesionContainer'");
    target.questionContainer = finder.castView(view, R.id.ll_quesion_container, "field 'llQuesionContainer'");
    view = finder.findRequiredView(source, R.id.frg_commit_yingmi_question, "field 'frgCommitYingmiQuestion' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_commit_yingmi_question, "field 'frgCommitYingmiQuestion'");
    // The commit view gets both a field and a debounced listener, so a second tap that arrives
    // right after one just passed on is dropped instead of submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.goView = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'");
    target.robotChatView = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.bgLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the seven fields set in bind so the target stops referencing the views of its layout.
    target.questionContainer = null;
    target.commitButton = null;
    target.backButton = null;
    target.titleView = null;
    target.goView = null;
    target.robotChatView = null;
    target.bgLayout = null;
  }
}
