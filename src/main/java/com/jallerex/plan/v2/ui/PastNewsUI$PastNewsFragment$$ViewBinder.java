/*
 * Binds the six view fields of PastNewsFragment to views in its inflated layout, and clears them
 * again. bind looks up each id in source through the Finder and casts it to the field's type. A
 * missing view or a wrong type fails with the quoted field description. unbind nulls the same six
 * fields, so the fragment keeps no views after its view is torn down.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;

public class PastNewsUI$PastNewsFragment$$ViewBinder<T extends PastNewsUI.PastNewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each id is found first and then cast,
        // so a missing view and a view of the wrong type fail with separate messages.
        View view;
        view = finder.findRequiredView(source, R.id.frg_tv_date, "field 'frgTvDate'");
        target.tvDate = finder.castView(view, R.id.frg_tv_date, "field 'frgTvDate'");
        view = finder.findRequiredView(source, R.id.frg_tv_day, "field 'frgTvDay'");
        target.tvDay = finder.castView(view, R.id.frg_tv_day, "field 'frgTvDay'");
        view = finder.findRequiredView(source, R.id.frg_tv_big_date, "field 'frgTvBigDate'");
        target.tvBigDate = finder.castView(view, R.id.frg_tv_big_date, "field 'frgTvBigDate'");
        view = finder.findRequiredView(source, R.id.frg_tv_title, "field 'frgTvTitle'");
        target.tvTitle = finder.castView(view, R.id.frg_tv_title, "field 'frgTvTitle'");
        view = finder.findRequiredView(source, R.id.frg_recycler, "field 'frgRecycler'");
        target.recycler = finder.castView(view, R.id.frg_recycler, "field 'frgRecycler'");
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
        target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    }

    @Override
    public void unbind(T target) {
        target.tvDate = null;
        target.tvDay = null;
        target.tvBigDate = null;
        target.tvTitle = null;
        target.recycler = null;
        target.swipeContainer = null;
    }
}
