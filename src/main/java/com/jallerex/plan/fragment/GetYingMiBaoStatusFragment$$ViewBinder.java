/*
 * Binds the status screen's twelve views into a GetYingMiBaoStatusFragment and wires its confirm
 * button. bind looks up each view by id in the inflated layout, casts it to the target field's
 * type and stores it. The confirm button also gets a click listener that forwards to the
 * fragment's onClick. unbind clears the same twelve fields, so the two calls bracket the life of
 * the fragment's view.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * T may be GetYingMiBaoStatusFragment or any subclass, so the same field assignments apply to
 * either.
 */
public class GetYingMiBaoStatusFragment$$ViewBinder<T extends GetYingMiBaoStatusFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each find/cast pair overwrites it before it is
        // used.
        View view;
        // findRequiredView fails with an error quoting the description when the id is absent, so a
        // layout missing any of these ids stops binding instead of leaving a null field. The
        // quoted names appear only in that message and differ from the real field names.
        view = finder.findRequiredView(source, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
        target.titleMoney = finder.castView(view, R.id.frg_subscribe_title_money, "field 'frgSubscribeTitleMoney'");
        view = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
        target.viewLl = finder.castView(view, R.id.view_ll, "field 'viewLl'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
        target.titleBand = finder.castView(view, R.id.frg_subscribe_title_band, "field 'frgSubscribeTitleBand'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
        target.titleBandNum = finder.castView(view, R.id.frg_subscribe_title_band_num, "field 'frgSubscribeTitleBandNum'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_bg, "field 'frgSubscribeBg'");
        target.subscribeBg = finder.castView(view, R.id.frg_subscribe_bg, "field 'frgSubscribeBg'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
        target.type = finder.castView(view, R.id.frg_subscribe_type, "field 'frgSubscribeType'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
        target.fundName = finder.castView(view, R.id.frg_subscribe_fundname, "field 'frgSubscribeFundname'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
        target.money = finder.castView(view, R.id.frg_subscribe_money, "field 'frgSubscribeMoney'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
        target.time = finder.castView(view, R.id.frg_subscribe_time, "field 'frgSubscribeTime'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
        target.status = finder.castView(view, R.id.frg_subscribe_status, "field 'frgSubscribeStatus'");
        view = finder.findRequiredView(source, R.id.frg_subscribe_fail_reason, "field 'frgSubscribeFailReason'");
        target.failReason = finder.castView(view, R.id.frg_subscribe_fail_reason, "field 'frgSubscribeFailReason'");
        // The last lookup leaves view pointing at the confirm button, which is why the listener
        // below attaches to it.
        view = finder.findRequiredView(source, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit' and method 'onClick'");
        target.commitButton = finder.castView(view, R.id.frg_subscribe_commit, "field 'frgSubscribeCommit'");
        // ButterKnife's debouncing listener drops repeat clicks that arrive before its pending
        // re-enable runs, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clears every field set in bind so the fragment holds no views once its view is gone; the
     * click listener stays on the button itself.
     */
    @Override
    public void unbind(T target) {
        target.titleMoney = null;
        target.viewLl = null;
        target.titleBand = null;
        target.titleBandNum = null;
        target.subscribeBg = null;
        target.type = null;
        target.fundName = null;
        target.money = null;
        target.time = null;
        target.status = null;
        target.failReason = null;
        target.commitButton = null;
    }
}
