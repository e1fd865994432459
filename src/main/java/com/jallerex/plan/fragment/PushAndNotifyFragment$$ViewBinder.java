/*
 * Wires PushAndNotifyFragment to its layout. bind looks up six views in the source by id, casts
 * each to its field's type and stores it on the target. It also gives the push switch and the two
 * stop-rate rows a debouncing listener that forwards to the target's onClick. findRequiredView
 * fails when an id is missing, so the layout must contain all six. unbind nulls the same six
 * fields, which is why the fragment's async callbacks check those fields for null before touching
 * them.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class PushAndNotifyFragment$$ViewBinder<T extends PushAndNotifyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a lookup failure reports every
        // binding that needed this view.
        view = finder.findRequiredView(source, R.id.frg_push_and_notify_cb_control, "field 'frgPushAndNotifyCbControl' and method 'onClick'");
        target.controlCheckBox = finder.castView(view, R.id.frg_push_and_notify_cb_control, "field 'frgPushAndNotifyCbControl'");
        // There is one listener per clickable view, and all three call the same onClick, which
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_push_and_notify_tv_stop_increscence, "field 'frgPushAndNotifyTvStopIncrescence'");
        target.stopIncrescenceText = finder.castView(view, R.id.frg_push_and_notify_tv_stop_increscence, "field 'frgPushAndNotifyTvStopIncrescence'");
        view = finder.findRequiredView(source, R.id.frg_push_and_notify_rl_stop_increscence, "field 'frgPushAndNotifyRlStopIncrescence' and method 'onClick'");
        target.stopIncrescenceLayout = finder.castView(view, R.id.frg_push_and_notify_rl_stop_increscence, "field 'frgPushAndNotifyRlStopIncrescence'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_push_and_notify_tv_stop_damage, "field 'frgPushAndNotifyTvStopDamage'");
        target.stopDamageText = finder.castView(view, R.id.frg_push_and_notify_tv_stop_damage, "field 'frgPushAndNotifyTvStopDamage'");
        view = finder.findRequiredView(source, R.id.frg_push_and_notify_rl_stop_damage, "field 'frgPushAndNotifyRlStopDamage' and method 'onClick'");
        target.stopDamageLayout = finder.castView(view, R.id.frg_push_and_notify_rl_stop_damage, "field 'frgPushAndNotifyRlStopDamage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The notify area gets no listener; the fragment only shows or hides it as push is turned
        // on or off.
        view = finder.findRequiredView(source, R.id.frg_push_and_notify_ll_isnotify, "field 'frgPushAndNotifyLlIsnotify'");
        target.notifyLayout = finder.castView(view, R.id.frg_push_and_notify_ll_isnotify, "field 'frgPushAndNotifyLlIsnotify'");
    }

    @Override
    public void unbind(T target) {
        // Runs when the fragment's view is destroyed, and clears each field set in bind.
        target.controlCheckBox = null;
        target.stopIncrescenceText = null;
        target.stopIncrescenceLayout = null;
        target.stopDamageText = null;
        target.stopDamageLayout = null;
        target.notifyLayout = null;
    }
}
