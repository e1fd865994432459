/*
 * Connects MySettingFragment to its inflated layout. bind finds each required view in source,
 * stores the three widgets the fragment reads, and routes every row and the logout button to
 * target.onClick through one debouncing listener. unbind clears only the stored widgets.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class MySettingFragment$$ViewBinder<T extends MySettingFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One listener serves all seven clickable views, so the fragment tells them apart by view id.
    // Rapid repeat taps are dropped.
    View.OnClickListener click = new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.lockStateText = finder.castView(finder.findRequiredView(source, R.id.frg_my_setting_tv_lock_state, "field 'lockStateText'"), R.id.frg_my_setting_tv_lock_state, "field 'lockStateText'");
    target.versionText = finder.castView(finder.findRequiredView(source, R.id.frg_my_setting_tv_version, "field 'versionText'"), R.id.frg_my_setting_tv_version, "field 'versionText'");
    View view = finder.findRequiredView(source, R.id.frg_my_setting_btn_logout, "field 'logoutButton' and method 'onClick'");
    target.logoutButton = finder.castView(view, R.id.frg_my_setting_btn_logout, "field 'logoutButton'");
    view.setOnClickListener(click);
    int[] rows = {R.id.frg_my_setting_ll_personal, R.id.frg_my_setting_ll_login_password, R.id.frg_my_setting_ll_pay_password,
        R.id.frg_my_setting_ll_lock, R.id.frg_my_setting_ll_push, R.id.frg_my_setting_ll_about_us};
    // These six rows only need the click handler, so no field keeps them. A missing id throws with
    // the "method 'onClick'" text as its description.
    for (int id : rows) {
      ((View) finder.findRequiredView(source, id, "method 'onClick'")).setOnClickListener(click);
    }
  }

  @Override
  public void unbind(T target) {
    target.lockStateText = null;
    target.versionText = null;
    target.logoutButton = null;
  }
}
