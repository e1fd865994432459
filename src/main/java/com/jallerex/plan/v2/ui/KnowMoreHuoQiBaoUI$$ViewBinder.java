/*
 * Fills the guide pager, the dot container, the moving highlight dot and the open-account button
 * on the target from the given source by resource id, and unbind clears all four fields. The
 * moving dot is stored as a plain View with no cast. No click listener is attached here, so the
 * activity has to set the button's listener itself.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class KnowMoreHuoQiBaoUI$$ViewBinder<T extends KnowMoreHuoQiBaoUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_bao_guide_pager, "field 'currentBaoGuidePager'");
    target.guidePager = finder.castView(view, R.id.current_bao_guide_pager, "field 'currentBaoGuidePager'");
    view = finder.findRequiredView(source, R.id.account_point_contianer, "field 'accountPointContianer'");
    target.pointContainer = finder.castView(view, R.id.account_point_contianer, "field 'accountPointContianer'");
    view = finder.findRequiredView(source, R.id.account_move_point, "field 'accountMovePoint'");
    target.movePoint = view;
    view = finder.findRequiredView(source, R.id.current_bao_open_account, "field 'currentBaoOpenAccount'");
    target.openAccountButton = finder.castView(view, R.id.current_bao_open_account, "field 'currentBaoOpenAccount'");
  }

  @Override

  public void unbind(T target) {

    target.guidePager = null;
    target.pointContainer = null;
    target.movePoint = null;
    target.openAccountButton = null;
  }
}
