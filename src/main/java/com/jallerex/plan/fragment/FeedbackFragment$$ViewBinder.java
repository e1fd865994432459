/*
 * Finds the two feedback text fields and the commit button by id and stores them on the
 * FeedbackFragment. Commit clicks are routed to its onClick through a debouncing listener, and
 * unbind nulls the three fields.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_feedback_suggestion, "field 'frgFeedbackSuggestion'");
    target.suggestionEdit = finder.castView(view, R.id.frg_feedback_suggestion, "field 'frgFeedbackSuggestion'");
    view = finder.findRequiredView(source, R.id.frg_feedback_connection, "field 'frgFeedbackConnection'");
    target.connectionEdit = finder.castView(view, R.id.frg_feedback_connection, "field 'frgFeedbackConnection'");
    // The quoted label names both the field and onClick, because a missing commit button leaves
    // both of them without a view.
    view = finder.findRequiredView(source, R.id.frg_feedback_commit, "field 'frgFeedbackCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_feedback_commit, "field 'frgFeedbackCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.suggestionEdit = null;
    target.connectionEdit = null;
    target.commitButton = null;
  }
}
