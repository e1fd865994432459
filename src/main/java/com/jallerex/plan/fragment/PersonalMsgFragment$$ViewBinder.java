/*
 * Binds the personal-info screen's four value texts into PersonalMsgFragment's fields and makes
 * four rows clickable through one debouncing listener that forwards to onClick. The rows are
 * looked up as required views but never stored, so unbind nulls only the four text fields while
 * the row listeners stay attached. bind fails if any of the eight ids is missing or if a text view
 * has the wrong type.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class PersonalMsgFragment$$ViewBinder<T extends PersonalMsgFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.phoneText = finder.castView(finder.findRequiredView(source, R.id.frg_personal_msg_tv_phone, "field 'phoneText'"), R.id.frg_personal_msg_tv_phone, "field 'phoneText'");
    target.nicknameText = finder.castView(finder.findRequiredView(source, R.id.frg_personal_msg_tv_nickname, "field 'nicknameText'"), R.id.frg_personal_msg_tv_nickname, "field 'nicknameText'");
    target.genderText = finder.castView(finder.findRequiredView(source, R.id.frg_personal_msg_tv_gender, "field 'genderText'"), R.id.frg_personal_msg_tv_gender, "field 'genderText'");
    target.areaText = finder.castView(finder.findRequiredView(source, R.id.frg_personal_msg_tv_area, "field 'areaText'"), R.id.frg_personal_msg_tv_area, "field 'areaText'");
    // Each row passes itself, so onClick sees the row's id and not the id of the text inside it.
    View.OnClickListener click = new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    ((View) finder.findRequiredView(source, R.id.frg_personal_msg_ll_phone, "method 'onClick'")).setOnClickListener(click);
    ((View) finder.findRequiredView(source, R.id.frg_personal_msg_ll_nickname, "method 'onClick'")).setOnClickListener(click);
    ((View) finder.findRequiredView(source, R.id.frg_personal_msg_ll_gender, "method 'onClick'")).setOnClickListener(click);
    ((View) finder.findRequiredView(source, R.id.frg_personal_msg_ll_area, "method 'onClick'")).setOnClickListener(click);
  }

  @Override
  public void unbind(T target) {
    target.phoneText = null;
    target.nicknameText = null;
    target.genderText = null;
    target.areaText = null;
  }
}
