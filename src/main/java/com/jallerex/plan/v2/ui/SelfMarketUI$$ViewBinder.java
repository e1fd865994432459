/*
 * Connects SelfMarketUI to its inflated layout: bind looks up each view by id, casts it to the
 * field's type and stores it on the activity, and gives the back and search views a click listener
 * that forwards to the activity's onClick. unbind clears the same ten fields. bind must run after
 * the activity has set its content view, because every lookup is required.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;
import com.jallerex.plan.widget.TipRadioButton;

/**
 * The binder writes the activity's package-private fields directly, so every field name assigned
 * here must exist, with a compatible type, in SelfMarketUI.
 */
public class SelfMarketUI$$ViewBinder<T extends SelfMarketUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description as its message when the id is missing from
        // the layout, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // The debouncing listener drops a repeated click that arrives before the previous click
        // has been dispatched, so a quick double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo' and method 'onClick'");
        target.goButton = finder.castView(view, R.id.common_go, "field 'commonGo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'");
        target.robotChatIcon = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
        view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
        target.backgroundLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
        // castView checks the found view against the field type, so these three ids must be
        // TipRadioButton views in the layout.
        view = finder.findRequiredView(source, R.id.item_self_group_btn, "field 'itemSelfGroupBtn'");
        target.selfGroupTab = finder.castView(view, R.id.item_self_group_btn, "field 'itemSelfGroupBtn'");
        view = finder.findRequiredView(source, R.id.item_self_fund_btn, "field 'itemSelfFundBtn'");
        target.fundTab = finder.castView(view, R.id.item_self_fund_btn, "field 'itemSelfFundBtn'");
        view = finder.findRequiredView(source, R.id.item_self_borker_btn, "field 'itemSelfBorkerBtn'");
        target.brokerTab = finder.castView(view, R.id.item_self_borker_btn, "field 'itemSelfBorkerBtn'");
        view = finder.findRequiredView(source, R.id.item_radiogroup, "field 'itemRadiogroup'");
        target.tabGroup = finder.castView(view, R.id.item_radiogroup, "field 'itemRadiogroup'");
        view = finder.findRequiredView(source, R.id.act_self_market_container, "field 'actSelfMarketContainer'");
        target.fragmentContainer = finder.castView(view, R.id.act_self_market_container, "field 'actSelfMarketContainer'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields set in bind; after this, any use of them in the activity throws
        // a NullPointerException.
        target.backButton = null;
        target.titleView = null;
        target.goButton = null;
        target.robotChatIcon = null;
        target.backgroundLayout = null;
        target.selfGroupTab = null;
        target.fundTab = null;
        target.brokerTab = null;
        target.tabGroup = null;
        target.fragmentContainer = null;
    }
}
