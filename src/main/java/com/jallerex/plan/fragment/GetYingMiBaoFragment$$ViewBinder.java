/*
 * Binds the fragment's header pager, dot container, moving dot, amount field and commit button
 * from the source view through ButterKnife's Finder, casting each view to its field's type. The
 * commit button's clicks go through a debouncing listener to the fragment's onClick. unbind nulls
 * the same five fields, so the fragment keeps no view references once its view is gone.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class GetYingMiBaoFragment$$ViewBinder <T extends GetYingMiBaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_header_pager, "field 'accountHeaderPager'");
    target.accountHeaderPager = finder.castView(view, R.id.account_header_pager, "field 'accountHeaderPager'");
    view = finder.findRequiredView(source, R.id.account_point_contianer, "field 'accountPointContianer'");
    target.accountPointContainer = finder.castView(view, R.id.account_point_contianer, "field 'accountPointContianer'");
    view = finder.findRequiredView(source, R.id.account_move_point, "field 'accountMovePoint'");
    // No cast is made because the accountMovePoint field is declared as a plain View.
    target.accountMovePoint = view;
    view = finder.findRequiredView(source, R.id.get_yingmibao_input_money, "field 'getYingmibaoInputMoney'");
    target.inputMoney = finder.castView(view, R.id.get_yingmibao_input_money, "field 'getYingmibaoInputMoney'");
    view = finder.findRequiredView(source, R.id.frg_get_yingmibao_commit, "field 'frgGetYingmibaoCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.frg_get_yingmibao_commit, "field 'frgGetYingmibaoCommit'");
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.accountHeaderPager = null;
    target.accountPointContainer = null;
    target.accountMovePoint = null;
    target.inputMoney = null;
    target.commitButton = null;
  }
}
