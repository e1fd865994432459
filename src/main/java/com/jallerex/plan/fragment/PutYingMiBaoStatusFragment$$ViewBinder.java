/*
 * Connects PutYingMiBaoStatusFragment to its layout: bind finds twelve views in the source by id,
 * casts each to the type of its field and assigns it to the target. Only the commit button also
 * gets a click listener. Every lookup uses findRequiredView, so a layout missing any of these ids
 * fails at bind time with a message naming the field. unbind sets the same twelve fields back to
 * null once the fragment's view is gone.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class PutYingMiBaoStatusFragment$$ViewBinder<T extends PutYingMiBaoStatusFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // This variable is reused for each lookup, so it must still hold the commit button when
        // that button's listener is attached below.
        View view;
        view = finder.findRequiredView(source, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
        target.titleMoneyText = finder.castView(view, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
        view = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
        target.viewLayout = finder.castView(view, R.id.view_ll, "field 'viewLl'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
        target.bandText = finder.castView(view, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
        target.bandNumText = finder.castView(view, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
        // subscribeBgLayout is the block that the fragment recolours red on failure or green on
        // success.
        view = finder.findRequiredView(source, R.id.frg_subscribe_bg, "field 'frgSubscribeBg'");
        target.subscribeBgLayout = finder.castView(view, R.id.frg_subscribe_bg, "field 'frgSubscribeBg'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
        target.typeText = finder.castView(view, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
        target.fundNameText = finder.castView(view, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
        target.moneyText = finder.castView(view, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
        target.timeText = finder.castView(view, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
        target.statusText = finder.castView(view, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_fail_reason, "field 'frgSubscribeFailReason'");
        target.failReasonText = finder.castView(view, R.id.frg_subscribe_fail_reason, "field 'frgSubscribeFailReason'");
        // The commit button's description mentions the method too, because its view also carries
        // the onClick binding.
        view = finder.findRequiredView(source, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit' and method 'onClick'");
        target.commitButton = finder.castView(view, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit'");
        // The debouncing listener forwards a tap to the fragment's onClick, which hands it to the
        // activity's Back handling.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears each field set in bind so the fragment keeps no reference to the destroyed view tree.
     * The activity views the fragment holds in its own fields are not touched here.
     */
    @Override
    public void unbind(T target) {
        target.titleMoneyText = null;
        target.viewLayout = null;
        target.bandText = null;
        target.bandNumText = null;
        target.subscribeBgLayout = null;
        target.typeText = null;
        target.fundNameText = null;
        target.moneyText = null;
        target.timeText = null;
        target.statusText = null;
        target.failReasonText = null;
        target.commitButton = null;
    }
}
