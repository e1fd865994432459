/*
 * Connects the fragment's view fields to the inflated layout. bind looks up ten views by resource
 * id in the given source, casts each one to its field's type and stores it on the target. unbind
 * sets the same ten fields back to null. bind must run after the layout is inflated and before the
 * fields are read, and after unbind the fields stay null until the next bind.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SelfLicaiAccountFragment$$ViewBinder<T extends com.jallerex.plan.v2.fragment.SelfLicaiAccountFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id is required: ButterKnife's findRequiredView fails when the id is absent from
     * source, and the quoted field description is the text it reports. castView then converts the
     * view to the declared field type, so a layout view of another class fails here rather than at
     * first use.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; it only carries the found view from findRequiredView to
        // castView.
        View view;
        view = finder.findRequiredView(source, R.id.frg_sum_self_account, "field 'frgSumSelfAccount'");
        target.totalAmountText = finder.castView(view, R.id.frg_sum_self_account, "field 'frgSumSelfAccount'");
        view = finder.findRequiredView(source, R.id.frg_self_licai_account_listview, "field 'frgSelfLicaiAccountListview'");
        target.listView = finder.castView(view, R.id.frg_self_licai_account_listview, "field 'frgSelfLicaiAccountListview'");
        view = finder.findRequiredView(source, R.id.empty_iv_image, "field 'emptyIvImage'");
        target.emptyImage = finder.castView(view, R.id.empty_iv_image, "field 'emptyIvImage'");
        view = finder.findRequiredView(source, R.id.empty_tv_text, "field 'emptyTvText'");
        target.emptyText = finder.castView(view, R.id.empty_tv_text, "field 'emptyTvText'");
        view = finder.findRequiredView(source, R.id.empty_tv_btn, "field 'emptyTvBtn'");
        target.emptyButton = finder.castView(view, R.id.empty_tv_btn, "field 'emptyTvBtn'");
        view = finder.findRequiredView(source, R.id.empty_ll_view, "field 'emptyLlView'");
        target.emptyLayout = finder.castView(view, R.id.empty_ll_view, "field 'emptyLlView'");
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
        target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
        view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
        target.yingmiMsgLayout = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
        view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
        target.bottomLayout = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
        view = finder.findRequiredView(source, R.id.view_empty_head, "field 'viewEmptyHead'");
        target.emptyHeadLayout = finder.castView(view, R.id.view_empty_head, "field 'viewEmptyHead'");
    }

    /**
     * Clears exactly the fields bind set, so the target holds no views after its layout is
     * discarded.
     */
    @Override
    public void unbind(T target) {
        target.totalAmountText = null;
        target.listView = null;
        target.emptyImage = null;
        target.emptyText = null;
        target.emptyButton = null;
        target.emptyLayout = null;
        target.swipeContainer = null;
        target.yingmiMsgLayout = null;
        target.bottomLayout = null;
        target.emptyHeadLayout = null;
    }
}
