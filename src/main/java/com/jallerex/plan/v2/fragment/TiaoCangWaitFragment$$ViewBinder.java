/*
 * Binds the cost and time text views and the finish button into TiaoCangWaitFragment, and sends
 * finish clicks to its onClick through a debouncing listener. bind runs inside onCreateView before
 * initView, so initView can write to costText and timeText. unbind nulls the three fields but
 * leaves the click listener on the old view.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class TiaoCangWaitFragment$$ViewBinder<T extends TiaoCangWaitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_tiaocang_cost, "field 'frgTiaocangCost'");
    target.costText = finder.castView(view, R.id.frg_tiaocang_cost, "field 'frgTiaocangCost'");
    view = finder.findRequiredView(source, R.id.frg_tiaocang_time, "field 'frgTiaocangTime'");
    target.timeText = finder.castView(view, R.id.frg_tiaocang_time, "field 'frgTiaocangTime'");
    // The description names both the field and the method, so a missing id reports both bindings
    // that depend on it.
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
    target.costText = null;
    target.timeText = null;
    target.finishButton = null;
  }
}
