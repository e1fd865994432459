/*
 * Connects UserAddressUI's title bar and address field to its fields, and routes taps on the back
 * and save views to its onClick. Each view is found under source and cast to its field's type, and
 * the lookup fails with the quoted description if the view is missing or of another type; unbind
 * later nulls all six fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class UserAddressUI$$ViewBinder<T extends UserAddressUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    // Unlike on the trade-record screen, the action view gets a listener here, because on this
    // screen it is the save button.
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo' and method 'onClick'");
    target.commonGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The chat icon is bound for its field only; no listener is set, so tapping it never reaches
    // onClick.
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.commonLlBg = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    view = finder.findRequiredView(source, R.id.act_modify_user_address, "field 'actModifyUserAddress'");
    target.addressEdit = finder.castView(view, R.id.act_modify_user_address, "field 'actModifyUserAddress'");
  }

  @Override public void unbind(T target) {
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
    target.addressEdit = null;
  }
}
