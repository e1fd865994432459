/*
 * Binds PersonalMsgUI's header and content views for ButterKnife, which finds this class by name
 * when PersonalMsgUI calls ButterKnife.bind(this). Only the back view gets a click listener, which
 * forwards to target.onClick. unbind nulls all five fields.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class PersonalMsgUI$$ViewBinder<T extends PersonalMsgUI> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The back field is a TextView, so castView fails if the layout puts any other view type under
    // this id.
    View view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // Debounced so that repeated taps on back do not invoke onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.goTv = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.bgLayout = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    // This container must exist, because PersonalMsgUI places its fragment into this id.
    target.contentLayout = finder.castView(finder.findRequiredView(source, R.id.act_personal_msg_content, "field 'actPersonalMsgContent'"), R.id.act_personal_msg_content, "field 'actPersonalMsgContent'");
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.titleTv = null;
    target.goTv = null;
    target.bgLayout = null;
    target.contentLayout = null;
  }
}
