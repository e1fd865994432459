package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Finds the fragment's views in its inflated layout. It runs through ButterKnife.bind(this, view)
 * in createContentView.
 */
public class HoldFundUI$HoldFundFragment$$ViewBinder<T extends HoldFundUI.HoldFundFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.frg_hold_fund_listview, "field 'frgHoldFundListview'");
        target.listView = (StickyListHeadersListView) finder.castView(view, R.id.frg_hold_fund_listview, "field 'frgHoldFundListview'");
        view = (View) finder.findRequiredView(source, R.id.empty_iv_image, "field 'emptyIvImage'");
        target.emptyIconView = (ImageView) finder.castView(view, R.id.empty_iv_image, "field 'emptyIvImage'");
        view = (View) finder.findRequiredView(source, R.id.empty_tv_text, "field 'emptyTvText'");
        target.emptyTextView = (TextView) finder.castView(view, R.id.empty_tv_text, "field 'emptyTvText'");
        view = (View) finder.findRequiredView(source, R.id.empty_tv_btn, "field 'emptyTvBtn'");
        target.emptyButton = (TextView) finder.castView(view, R.id.empty_tv_btn, "field 'emptyTvBtn'");
        view = (View) finder.findRequiredView(source, R.id.empty_ll_view, "field 'emptyLlView'");
        target.emptyLayout = (LinearLayout) finder.castView(view, R.id.empty_ll_view, "field 'emptyLlView'");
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
