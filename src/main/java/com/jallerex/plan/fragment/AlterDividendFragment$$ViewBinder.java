/*
 * Connects the dividend fragment's fields to views found by ID in the source. It routes clicks
 * from both option rows and from the commit button to the fragment's single onClick, which
 * branches on the clicked view's ID. bind must run before the fragment touches these fields.
 * unbind clears them, so the fragment no longer holds the views after teardown.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AlterDividendFragment$$ViewBinder<T extends com.jallerex.plan.fragment.AlterDividendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the ID is absent from the
    // source, and castView converts the found view to the field's type. A layout lacking any of
    // these IDs therefore stops binding.
    target.dividendCheck1 = finder.castView(finder.findRequiredView(source, R.id.alter_dividend_check1, "field 'alterDividendCheck1'"), R.id.alter_dividend_check1, "field 'alterDividendCheck1'");
    View view;
    view = finder.findRequiredView(source, R.id.alter_dividend_rl1, "field 'alterDividendRl1' and method 'onClick'");
    target.dividendRl1 = finder.castView(view, R.id.alter_dividend_rl1, "field 'alterDividendRl1'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // reset, which filters near-simultaneous taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    target.dividendCheck2 = finder.castView(finder.findRequiredView(source, R.id.alter_dividend_check2, "field 'alterDividendCheck2'"), R.id.alter_dividend_check2, "field 'alterDividendCheck2'");
    view = finder.findRequiredView(source, R.id.alter_dividend_rl2, "field 'alterDividendRl2' and method 'onClick'");
    target.dividendRl2 = finder.castView(view, R.id.alter_dividend_rl2, "field 'alterDividendRl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.alter_dividend_commit, "field 'alterDividendCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.alter_dividend_commit, "field 'alterDividendCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners stay attached to the views.
    target.dividendCheck1 = null;
    target.dividendRl1 = null;
    target.dividendCheck2 = null;
    target.dividendRl2 = null;
    target.commitButton = null;
  }
}
