/*
 * Binds the four views of WxShareUI's layout to its fields and sends clicks on tv_cancel, wx_icon
 * and wxcircle_icon to the single onClick method, which tells them apart by view id; unbind clears
 * those fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class WxShareUI$$ViewBinder<T extends WxShareUI> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        // The field names differ from the quoted names, which only label the error raised when a
        // view is missing.
        target.cancelButton = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title view is bound without a listener, so taps on it never reach onClick.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.titleView = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.wx_icon, "field 'wxIcon' and method 'onClick'");
        target.wxIcon = finder.castView(view, R.id.wx_icon, "field 'wxIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.wxcircle_icon, "field 'wxcircleIcon' and method 'onClick'");
        target.wxCircleIcon = finder.castView(view, R.id.wxcircle_icon, "field 'wxcircleIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the view fields are cleared; the target's other state is left as it is.
     */
    @Override public void unbind(T target) {
        target.cancelButton = null;
        target.titleView = null;
        target.wxIcon = null;
        target.wxCircleIcon = null;
    }
}
