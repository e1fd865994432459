/*
 * Generated ButterKnife binder that connects the fragment's view fields to the views of its
 * inflated layout. bind looks up each id in the source view and casts it to the type of the field
 * it fills. unbind sets the same ten fields back to null so the fragment stops holding views once
 * its layout is torn down. bind must run before any of these fields is read, and every id must
 * exist in the layout.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;

public class ZhiNengAccountFragment$$ViewBinder<T extends ZhiNengAccountFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is missing, and the quoted
        // field description appears only in that error message. castView then casts to the field's
        // type and fails with a message if the view has another class.
        view = finder.findRequiredView(source, R.id.frg_sum_zhineng_account, "field 'frgSumZhinengAccount'");
        target.totalAmountView = finder.castView(view, R.id.frg_sum_zhineng_account, "field 'frgSumZhinengAccount'");
        view = finder.findRequiredView(source, R.id.frg_zhineng_licai_account_listview, "field 'frgZhinengLicaiAccountListview'");
        target.listView = finder.castView(view, R.id.frg_zhineng_licai_account_listview, "field 'frgZhinengLicaiAccountListview'");
        view = finder.findRequiredView(source, R.id.empty_iv_image, "field 'emptyIvImage'");
        target.emptyImage = finder.castView(view, R.id.empty_iv_image, "field 'emptyIvImage'");
        view = finder.findRequiredView(source, R.id.empty_tv_text, "field 'emptyTvText'");
        target.emptyText = finder.castView(view, R.id.empty_tv_text, "field 'emptyTvText'");
        view = finder.findRequiredView(source, R.id.empty_ll_view, "field 'emptyLlView'");
        target.emptyLayout = finder.castView(view, R.id.empty_ll_view, "field 'emptyLlView'");
        view = finder.findRequiredView(source, R.id.empty_tv_btn, "field 'emptyTvBtn'");
        target.emptyButton = finder.castView(view, R.id.empty_tv_btn, "field 'emptyTvBtn'");
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
        target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
        view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
        target.yingMiMsgLayout = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
        view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
        target.bottomLayout = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
        view = finder.findRequiredView(source, R.id.view_empty_head, "field 'viewEmptyHead'");
        target.emptyHeadLayout = finder.castView(view, R.id.view_empty_head, "field 'viewEmptyHead'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields assigned in bind, so a field added there also needs a line
        // here. After this runs, any callback that touches these fields must check for null.
        target.totalAmountView = null;
        target.listView = null;
        target.emptyImage = null;
        target.emptyText = null;
        target.emptyLayout = null;
        target.emptyButton = null;
        target.swipeContainer = null;
        target.yingMiMsgLayout = null;
        target.bottomLayout = null;
        target.emptyHeadLayout = null;
    }
}
