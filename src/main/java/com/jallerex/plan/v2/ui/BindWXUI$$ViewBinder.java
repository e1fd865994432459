/*
 * Connects BindWXUI's view fields to the views of its layout by id and forwards taps on the back
 * button to the activity's onClick. unbind clears the same six fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class BindWXUI$$ViewBinder<T extends BindWXUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, so bind fails at once instead
    // of leaving a null field. The text names the field in that error.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // The debouncing listener drops further taps until the main thread has run once more after the
    // first, then calls onClick with the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.commonGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.commonLlBg = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    // The id content fills the field contentLayout, the frame that BindWXUI fills with a fragment.
    target.contentLayout = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Nulls every bound field, so the activity no longer refers to its views and reads of them give
   * null.
   */
  @Override public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.contentLayout = null;
  }
}
