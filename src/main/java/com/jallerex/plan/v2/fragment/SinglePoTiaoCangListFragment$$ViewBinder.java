/*
 * Connects SinglePoTiaoCangListFragment's three view fields to views in an inflated layout, and
 * clears them again. bind looks up each id in source, casts the view to the field's type and
 * assigns it. unbind nulls the same fields, so code that runs after the view is gone must check
 * them for null.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;

public class SinglePoTiaoCangListFragment$$ViewBinder<T extends SinglePoTiaoCangListFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error quoting the given field description when the id is
		// absent from source.
		view = finder.findRequiredView(source, R.id.frg_po_name, "field 'frgPoName'");
		target.poNameView = finder.castView(view, R.id.frg_po_name, "field 'frgPoName'");
		view = finder.findRequiredView(source, R.id.frg_single_po_tiao_cang_listview, "field 'frgSinglePoTiaoCangListview'");
		target.listView = finder.castView(view, R.id.frg_single_po_tiao_cang_listview, "field 'frgSinglePoTiaoCangListview'");
		view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
		target.refreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
	}

	@Override
	public void unbind(T target) {
		target.poNameView = null;
		target.listView = null;
		target.refreshLayout = null;
	}
}
