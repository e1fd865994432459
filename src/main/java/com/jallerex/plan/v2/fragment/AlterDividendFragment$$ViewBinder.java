/*
 * Connects AlterDividendFragment's five annotated fields to views in the inflated layout, and
 * nulls them on unbind. The two selectable rows and the commit button each get a debouncing
 * listener that passes taps to the fragment's one onClick, which tells them apart by id. The two
 * check images are bound but get no listener. The finder reports a missing id or a wrong view type
 * using the description string.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AlterDividendFragment$$ViewBinder<T extends AlterDividendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alter_dividend_check1, "field 'alterDividendCheck1'");
    target.alterDividendCheck1 = finder.castView(view, R.id.alter_dividend_check1, "field 'alterDividendCheck1'");
    view = finder.findRequiredView(source, R.id.alter_dividend_rl1, "field 'alterDividendRl1' and method 'onClick'");
    target.alterDividendRl1 = finder.castView(view, R.id.alter_dividend_rl1, "field 'alterDividendRl1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.alter_dividend_check2, "field 'alterDividendCheck2'");
    target.alterDividendCheck2 = finder.castView(view, R.id.alter_dividend_check2, "field 'alterDividendCheck2'");
    view = finder.findRequiredView(source, R.id.alter_dividend_rl2, "field 'alterDividendRl2' and method 'onClick'");
    target.alterDividendRl2 = finder.castView(view, R.id.alter_dividend_rl2, "field 'alterDividendRl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.alter_dividend_commit, "field 'alterDividendCommit' and method 'onClick'");
    target.alterDividendCommit = finder.castView(view, R.id.alter_dividend_commit, "field 'alterDividendCommit'");
    // Debouncing drops a tap that arrives close after another, so a fast double tap on commit does
    // not post the change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, which happens when the fragment unbinds in
    // onDestroyView.
    target.alterDividendCheck1 = null;
    target.alterDividendRl1 = null;
    target.alterDividendCheck2 = null;
    target.alterDividendRl2 = null;
    target.alterDividendCommit = null;
  }
}
