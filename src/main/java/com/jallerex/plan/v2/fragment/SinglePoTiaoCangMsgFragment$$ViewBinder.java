/*
 * Connects SinglePoTiaoCangMsgFragment's reason text, time text and detail list fields to views in
 * its inflated layout, and clears them on unbind. Each lookup fails with an error quoting the
 * field description if the id is missing or the view has another type.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class SinglePoTiaoCangMsgFragment$$ViewBinder<T extends SinglePoTiaoCangMsgFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.act_adjustion_reason, "field 'actAdjustionReason'");
		target.adjustmentReason = finder.castView(view, R.id.act_adjustion_reason, "field 'actAdjustionReason'");
		view = finder.findRequiredView(source, R.id.act_adjustion_time, "field 'actAdjustionTime'");
		target.adjustmentTime = finder.castView(view, R.id.act_adjustion_time, "field 'actAdjustionTime'");
		view = finder.findRequiredView(source, R.id.act_adjustion_listview, "field 'actAdjustionListview'");
		target.adjustmentListView = finder.castView(view, R.id.act_adjustion_listview, "field 'actAdjustionListview'");
	}

	@Override
	public void unbind(T target) {
		// After unbind these fields stay null until the next bind.
		target.adjustmentReason = null;
		target.adjustmentTime = null;
		target.adjustmentListView = null;
	}
}
