/*
 * Wires the QuestionResult activity's layout to its fields. bind looks up each required view by id
 * in the given source, casts it to the field's type and stores it on the target. For the back,
 * commit and reanswer views it also installs a click listener that forwards to target.onClick.
 * unbind clears the same eight fields, so it pairs with an earlier bind call.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class QuestionResult$$ViewBinder<T extends QuestionResult> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so each listener is
        // attached to the view just found before the variable is reassigned.
        View view;
        // The description string names the field and method in the error raised when the id is
        // missing from the source.
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.backView = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // The debouncing listener ignores a click that follows too quickly after one it has just
        // handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in one expression; the id is passed
        // again so a wrong view type can be reported against it.
        target.titleView = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.goView = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
        target.bgLayout = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
        target.levelView = finder.castView(finder.findRequiredView(source, R.id.act_result_level, "field 'actResultLevel'"), R.id.act_result_level, "field 'actResultLevel'");
        target.resultTextView = finder.castView(finder.findRequiredView(source, R.id.act_result_text, "field 'actResultText'"), R.id.act_result_text, "field 'actResultText'");
        view = finder.findRequiredView(source, R.id.act_result_commit, "field 'actResultCommit' and method 'onClick'");
        target.commitButton = finder.castView(view, R.id.act_result_commit, "field 'actResultCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.act_result_reanswer, "field 'actResultReanswer' and method 'onClick'");
        target.reanswerButton = finder.castView(view, R.id.act_result_reanswer, "field 'actResultReanswer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners set in bind stay attached to the
        // views.
        target.backView = null;
        target.titleView = null;
        target.goView = null;
        target.bgLayout = null;
        target.levelView = null;
        target.resultTextView = null;
        target.commitButton = null;
        target.reanswerButton = null;
    }
}
