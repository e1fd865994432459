/*
 * Binds HoldFundFragment's sticky-header list and its empty-state image, text, button and
 * container into the fragment's fields, and nulls them again on unbind. The fragment binds in
 * createContentView and unbinds in onDestroyView, so these fields hold views only between those
 * two calls.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HoldFundUI$HoldFundFragment$$ViewBinder<T extends HoldFundUI.HoldFundFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required: a content view missing any of these ids makes bind throw with
        // the quoted field name instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.frg_hold_fund_listview, "field 'frgHoldFundListview'");
        target.listView = finder.castView(view, R.id.frg_hold_fund_listview, "field 'frgHoldFundListview'");
        view = finder.findRequiredView(source, R.id.empty_iv_image, "field 'emptyIvImage'");
        target.emptyIconView = finder.castView(view, R.id.empty_iv_image, "field 'emptyIvImage'");
        view = finder.findRequiredView(source, R.id.empty_tv_text, "field 'emptyTvText'");
        target.emptyTextView = finder.castView(view, R.id.empty_tv_text, "field 'emptyTvText'");
        view = finder.findRequiredView(source, R.id.empty_tv_btn, "field 'emptyTvBtn'");
        target.emptyButton = finder.castView(view, R.id.empty_tv_btn, "field 'emptyTvBtn'");
        view = finder.findRequiredView(source, R.id.empty_ll_view, "field 'emptyLlView'");
        target.emptyLayout = finder.castView(view, R.id.empty_ll_view, "field 'emptyLlView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.emptyIconView = null;
        target.emptyTextView = null;
        target.emptyButton = null;
        target.emptyLayout = null;
    }
}
