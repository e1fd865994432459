/*
 * Binds the finish button into TiaoCangRegularSueecssFragment and routes its clicks to the
 * fragment's onClick through DebouncingOnClickListener, which ignores further clicks until a
 * re-enable it posts has run. unbind clears only the field and leaves the listener on the old
 * view.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class TiaoCangRegularSueecssFragment$$ViewBinder<T extends TiaoCangRegularSueecssFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_tiaocang_finish, "field 'frgTiaocangFinish' and method 'onClick'");
    target.finishButton = finder.castView(view, R.id.frg_tiaocang_finish, "field 'frgTiaocangFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.finishButton = null;
  }
}
