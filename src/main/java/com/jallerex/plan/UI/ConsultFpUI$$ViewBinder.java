/*
 * Looks up the five views that ConsultFpUI declares, by id in the given source, casts each to its
 * field's type and stores it, then routes clicks on the back view to the activity's onClick.
 * unbind clears all five fields. Every lookup is required, so binding fails when the layout lacks
 * any of these ids.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ConsultFpUI$$ViewBinder<T extends com.jallerex.plan.UI.ConsultFpUI> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // Only the back view gets a listener here; the commit button and both inputs are just
        // stored. The debouncing wrapper ignores a repeat tap that comes before the main thread
        // returns to its queue.
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
        android.view.View v
        ) {
      target.onClick(v);
    }
      });
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.frg_consult_suggestion, "field 'frgConsultSuggestion'");
        target.suggestionInput = finder.castView(view, R.id.frg_consult_suggestion, "field 'frgConsultSuggestion'");
        view = finder.findRequiredView(source, R.id.frg_consult_connection, "field 'frgConsultConnection'");
        target.connectionInput = finder.castView(view, R.id.frg_consult_connection, "field 'frgConsultConnection'");
        view = finder.findRequiredView(source, R.id.frg_consult_commit, "field 'frgConsultCommit'");
        target.commitButton = finder.castView(view, R.id.frg_consult_commit, "field 'frgConsultCommit'");
    }

    /**
     * The fields are null afterwards and must not be used until the activity is bound again.
     */
    @Override public void unbind(T target) {
        target.backButton = null;
        target.titleView = null;
        target.suggestionInput = null;
        target.connectionInput = null;
        target.commitButton = null;
    }
}
