/*
 * Connects TeXingUI's pager, dot row, sliding dot, finish button and circle image to the
 * activity's fields, and routes finish-button taps to onClick. A missing id or a wrongly typed
 * view fails with an error quoting the given description string. unbind nulls all five fields
 * again.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class TeXingUI$$ViewBinder<T extends TeXingUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.guidePager = finder.castView(finder.findRequiredView(source, R.id.guide_pager, "field 'mPager'"), R.id.guide_pager, "field 'mPager'");
    target.pointContainer = finder.castView(finder.findRequiredView(source, R.id.account_point_contianer, "field 'accountPointContianer'"), R.id.account_point_contianer, "field 'accountPointContianer'");
    // movePoint is held as a plain View, so it is stored without a cast.
    target.movePoint = finder.findRequiredView(source, R.id.account_move_point, "field 'accountMovePoint'");
    view = finder.findRequiredView(source, R.id.guide_btn_finsh, "field 'guideBtnFinsh' and method 'onClick'");
    target.finishButton = finder.castView(view, R.id.guide_btn_finsh, "field 'guideBtnFinsh'");
    // The debouncing listener drops a repeat tap that comes before the previous one is passed on,
    // so the finish action runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.circleView = finder.castView(finder.findRequiredView(source, R.id.guide_circle, "field 'guideCircle'"), R.id.guide_circle, "field 'guideCircle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released after unbinding.
    target.guidePager = null;
    target.pointContainer = null;
    target.movePoint = null;
    target.finishButton = null;
    target.circleView = null;
  }
}
