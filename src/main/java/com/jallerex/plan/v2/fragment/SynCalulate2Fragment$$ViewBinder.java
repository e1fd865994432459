/*
 * Connects the second planning screen's layout to its fragment. The two text fields, the two row
 * layouts, the monthly-spend input and the submit button are looked up, cast and stored on the
 * target. The two rows and the button forward clicks to the target's onClick, and unbind clears
 * those six fields again.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SynCalulate2Fragment$$ViewBinder<T extends SynCalulate2Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frg_old_tv_age, "field 'frgOldTvAge'");
        target.ageText = finder.castView(view, R.id.frg_old_tv_age, "field 'frgOldTvAge'");

        view = finder.findRequiredView(source, R.id.frg_old_rl_age, "field 'frgOldRlAge' and method 'onClick'");
        target.ageLayout = finder.castView(view, R.id.frg_old_rl_age, "field 'frgOldRlAge'");
        // The debouncing listener drops a click that arrives while a previous one is still
        // pending, which keeps a quick double tap from opening two dialogs.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
              @Override public void doClick(View v) {
                  target.onClick(v);
              }
          });

        view = finder.findRequiredView(source, R.id.frg_old_tv_retire, "field 'frgOldTvRetire'");
        target.retireText = finder.castView(view, R.id.frg_old_tv_retire, "field 'frgOldTvRetire'");

        view = finder.findRequiredView(source, R.id.frg_old_rl_retire, "field 'frgOldRlRetire' and method 'onClick'");
        target.retireLayout = finder.castView(view, R.id.frg_old_rl_retire, "field 'frgOldRlRetire'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
              @Override public void doClick(View v) {
                  target.onClick(v);
              }
          });

        view = finder.findRequiredView(source, R.id.frg_old_tv_expend, "field 'frgOldTvExpend'");
        target.expendEdit = finder.castView(view, R.id.frg_old_tv_expend, "field 'frgOldTvExpend'");

        view = finder.findRequiredView(source, R.id.frg_old_btn, "field 'frgOldBtn' and method 'onClick'");
        target.submitButton = finder.castView(view, R.id.frg_old_btn, "field 'frgOldBtn'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
              @Override public void doClick(View v) {
                  target.onClick(v);
              }
          });
    }

    @Override
    public void unbind(T target) {
        target.ageText = null;
        target.ageLayout = null;
        target.retireText = null;
        target.retireLayout = null;
        target.expendEdit = null;
        target.submitButton = null;
    }
}
