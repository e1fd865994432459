/*
 * Binds OldCalculate1Fragment's views for ButterKnife. bind looks up each view by id in the
 * inflated layout and casts it into the matching package-visible field of the fragment. On the age
 * row, the retirement row and the submit button it also installs a DebouncingOnClickListener that
 * forwards to the fragment's single onClick, which branches on the view id. unbind clears the same
 * six fields so the fragment holds no views after its view is destroyed.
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

public class OldCalculate1Fragment$$ViewBinder<T extends OldCalculate1Fragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_old_tv_age, "field 'frgOldTvAge'");
    target.ageText = finder.castView(view, R.id.frg_old_tv_age, "field 'frgOldTvAge'");
    // The same looked-up view both fills ageLayout and gets the click listener, so the whole row
    // is the click target, not the age text inside it.
    view = finder.findRequiredView(source, R.id.frg_old_rl_age, "field 'frgOldRlAge' and method 'onClick'");
    target.ageLayout = finder.castView(view, R.id.frg_old_rl_age, "field 'frgOldRlAge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.frg_old_tv_retire, "field 'frgOldTvRetire'");
    target.retireText = finder.castView(view, R.id.frg_old_tv_retire, "field 'frgOldTvRetire'");
    view = finder.findRequiredView(source, R.id.frg_old_rl_retire, "field 'frgOldRlRetire' and method 'onClick'");
    target.retireLayout = finder.castView(view, R.id.frg_old_rl_retire, "field 'frgOldRlRetire'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.frg_old_tv_expend, "field 'frgOldTvExpend'");
    // The id frg_old_tv_expend is cast into an EditText field, so the layout must hold an editable
    // view under that id for the cast to succeed.
    target.expendEdit = finder.castView(view, R.id.frg_old_tv_expend, "field 'frgOldTvExpend'");
    view = finder.findRequiredView(source, R.id.frg_old_btn, "field 'frgOldBtn' and method 'onClick'");
    target.submitButton = finder.castView(view, R.id.frg_old_btn, "field 'frgOldBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind from the fragment's onDestroyView; it runs after the views
    // have stopped being used.
    target.ageText = null;
    target.ageLayout = null;
    target.retireText = null;
    target.retireLayout = null;
    target.expendEdit = null;
    target.submitButton = null;
  }
}
