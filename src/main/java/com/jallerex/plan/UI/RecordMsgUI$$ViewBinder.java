/*
 * Connects RecordMsgUI's five annotated view fields to its layout. bind looks up each id in
 * source, casts the view into the target's field and routes clicks on the back view to
 * target.onClick. unbind clears the same fields. Only the back view gets a listener, matching the
 * single id in the activity's @OnClick.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class RecordMsgUI$$ViewBinder<T extends RecordMsgUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backView = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.goView = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.bgLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    view = finder.findRequiredView(source, R.id.record_contian, "field 'recordContian'");
    target.contentFrame = finder.castView(view, R.id.record_contian, "field 'recordContian'");
  }

  /**
   * Clears the fields but leaves the back view's listener in place.
   */
  @Override
  public void unbind(T target) {
    target.backView = null;
    target.titleView = null;
    target.goView = null;
    target.bgLayout = null;
    target.contentFrame = null;
  }
}
