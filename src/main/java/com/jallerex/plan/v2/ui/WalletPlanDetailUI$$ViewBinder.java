/*
 * ButterKnife view binder for WalletPlanDetailUI. bind looks up six required views by id in
 * source, casts each to its field's declared type and stores it on the activity. unbind sets the
 * same six fields back to null.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class WalletPlanDetailUI$$ViewBinder<T extends WalletPlanDetailUI> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView reports a missing id using the description string, so the activity's layout
    // must contain all six ids. castView checks the found view against the field type.
    target.commonBack = finder.castView(finder.findRequiredView(source, R.id.common_back, "field 'commonBack'"), R.id.common_back, "field 'commonBack'");
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonRobotChat = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    target.actWalletPlanDetailContainer = finder.castView(finder.findRequiredView(source, R.id.act_wallet_plan_detail_container, "field 'actWalletPlanDetailContainer'"), R.id.act_wallet_plan_detail_container, "field 'actWalletPlanDetailContainer'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here. The views themselves are left as they are.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.actWalletPlanDetailContainer = null;
  }
}
