/*
 * Connects MyMessageFragment's view fields and click handling to its inflated layout. bind looks
 * up each required view by id in source, casts it to the field's type and stores it on target. For
 * 14 ids it also installs a debouncing click listener that passes the tapped view to
 * target.onClick, which switches on the id. unbind sets the 26 view fields back to null and leaves
 * the listeners on the views. MyMessageFragment calls ButterKnife.bind after inflating its layout
 * and ButterKnife.unbind in onDestroyView, so fields are usable only between those two calls.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;
import com.jallerex.plan.widget.CircleImageView;

/**
 * 绑定控件
 */
public class MyMessageFragment$$ViewBinder<T extends MyMessageFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup below is made in source, so source must be the view the fragment passed to
     * ButterKnife.bind, the inflated fragment_my_message layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if source has no view with this id, and the description string
        // names the field in that error. castView then casts to the field's declared type, so a
        // layout view of another class fails here at bind time rather than later.
        target.commonBackView = finder.castView(finder.findRequiredView(
                source, R.id.common_back, "field 'commonBack'"), R.id.common_back, "field 'commonBack'");
        target.commonTitleView = finder.castView(finder.findRequiredView(
                source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        // Reused for each view that needs both a field and a listener, so the one lookup result is
        // both stored and given the click handler.
        View view;
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo' and method 'onClick'");
        target.commonGoView = finder.castView(view, R.id.common_go, "field 'commonGo'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // debounced, so a quick double tap reaches onClick once; all these listeners forward to
        // that same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.commonBgLayout = finder.castView(finder.findRequiredView(
                source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
        // The photo and the change-info button further down both land in one case of onClick that
        // opens the personal info screen; the change-photo button has its own case.
        view = finder.findRequiredView(source, R.id.frg_setting_cv_user_photo, "field 'frgSettingCvUserPhoto' and method 'onClick'");
        target.userPhotoView = finder.castView(view, R.id.frg_setting_cv_user_photo, "field 'frgSettingCvUserPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_setting_ib_change_photo, "field 'frgSettingIbChangePhoto' and method 'onClick'");
        target.changePhotoButton = finder.castView(view, R.id.frg_setting_ib_change_photo, "field 'frgSettingIbChangePhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(
                source, R.id.frg_setting_ib_change_selfmessage, "field 'frgSettingIbChangeSelfmessage' and method 'onClick'");
        target.changeSelfMessageButton = finder.castView(view, R.id.frg_setting_ib_change_selfmessage, "field 'frgSettingIbChangeSelfmessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.usernameView = finder.castView(finder.findRequiredView(
                source, R.id.frg_setting_tv_username, "field 'frgSettingTvUsername'"), R.id.frg_setting_tv_username, "field 'frgSettingTvUsername'");
        target.holdFundsNumView = finder.castView(finder.findRequiredView(
                source, R.id.frg_setting_tv_hold_funds_num, "field 'frgSettingTvHoldFundsNum'"), R.id.frg_setting_tv_hold_funds_num, "field 'frgSettingTvHoldFundsNum'");
        view = finder.findRequiredView(source, R.id.frg_setting_ll_had_fund, "field 'frgSettingLlHadFund' and method 'onClick'");
        target.holdFundLayout = finder.castView(view, R.id.frg_setting_ll_had_fund, "field 'frgSettingLlHadFund'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.holdPlansNumView = finder.castView(finder.findRequiredView(
                source, R.id.frg_setting_tv_hold_plans_num, "field 'frgSettingTvHoldPlansNum'"), R.id.frg_setting_tv_hold_plans_num, "field 'frgSettingTvHoldPlansNum'");
        view = finder.findRequiredView(source, R.id.frg_setting_ll_regular_paln, "field 'frgSettingLlRegularPaln' and method 'onClick'");
        target.regularPlanLayout = finder.castView(view, R.id.frg_setting_ll_regular_paln, "field 'frgSettingLlRegularPaln'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.holdBandsNumView = finder.castView(finder.findRequiredView(
                source, R.id.frg_setting_tv_hold_bands_num, "field 'frgSettingTvHoldBandsNum'"), R.id.frg_setting_tv_hold_bands_num, "field 'frgSettingTvHoldBandsNum'");
        view = finder.findRequiredView(source, R.id.frg_setting_ll_band_card, "field 'frgSettingLlBandCard' and method 'onClick'");
        target.bandCardLayout = finder.castView(view, R.id.frg_setting_ll_band_card, "field 'frgSettingLlBandCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_setting_rl_risk_scheme, "field 'frgSettingRlRiskScheme' and method 'onClick'");
        target.riskSchemeLayout = finder.castView(view, R.id.frg_setting_rl_risk_scheme, "field 'frgSettingRlRiskScheme'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_setting_rl_zhineng_invest, "field 'frgSettingRlZheingInvest' and method 'onClick'");
        target.zhinengInvestLayout = finder.castView(view, R.id.frg_setting_rl_zhineng_invest, "field 'frgSettingRlZheingInvest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without listeners are only looked up and cast here; initView and onResume fill
        // them with text.
        target.lockStateView = finder.castView(finder.findRequiredView(
                source, R.id.frg_setting_tv_lock_state, "field 'frgSettingTvLockState'"), R.id.frg_setting_tv_lock_state, "field 'frgSettingTvLockState'");
        view = finder.findRequiredView(source, R.id.frg_setting_rl_can_handle_risk, "field 'frgSettingRlCanHandleRisk' and method 'onClick'");
        target.canHandleRiskLayout = finder.castView(view, R.id.frg_setting_rl_can_handle_risk, "field 'frgSettingRlCanHandleRisk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.eduMoneyView = finder.castView(finder.findRequiredView(
                source, R.id.frg_setting_tv_edu_money, "field 'frgSettingTvEduMoney'"), R.id.frg_setting_tv_edu_money, "field 'frgSettingTvEduMoney'");
        target.oldMoneyView = finder.castView(finder.findRequiredView(
                source, R.id.frg_setting_tv_old_money, "field 'frgSettingTvOldMoney'"), R.id.frg_setting_tv_old_money, "field 'frgSettingTvOldMoney'");
        target.riskLevelView = finder.castView(finder.findRequiredView(
                source, R.id.frg_setting_rl_risk_level, "field 'frgSettingRlRiskLevel'"), R.id.frg_setting_rl_risk_level, "field 'frgSettingRlRiskLevel'");
        // The customer chat icon is both a field, so initTitleBar can make it visible, and a click
        // target.
        view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat' and method 'onClick'");
        target.robotChatView = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bottomLayout = finder.castView(finder.findRequiredView(
                source, R.id.bottom_ll, "field 'bottomLl'"), R.id.bottom_ll, "field 'bottomLl'");
        // No listener is set on swipeContainer or itemListView here; the fragment registers itself
        // as refresh listener and sets the list adapter in initView.
        target.swipeContainer = finder.castView(finder.findRequiredView(
                source, R.id.swipe_container, "field 'swipeContainer'"), R.id.swipe_container, "field 'swipeContainer'");
        target.itemListView = finder.castView(finder.findRequiredView(
                source, R.id.item_listview, "field 'itemListview'"), R.id.item_listview, "field 'itemListview'");
        target.welfareLayout = finder.castView(finder.findRequiredView(
                source, R.id.frg_setting_ll_welfare, "field 'frgSettingLlWelfare'"), R.id.frg_setting_ll_welfare, "field 'frgSettingLlWelfare'");
        // These three ids are bound only for clicks; no field keeps them, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.frg_setting_rl_edu_plan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_setting_rl_old_plan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears only the fields; the fragment's handler and refresh code check some fields for null
     * because they can run after this.
     */
    @Override
    public void unbind(final T target) {
        target.commonBackView = null;
        target.commonTitleView = null;
        target.commonGoView = null;
        target.commonBgLayout = null;
        target.userPhotoView = null;
        target.changePhotoButton = null;
        target.changeSelfMessageButton = null;
        target.usernameView = null;
        target.holdFundsNumView = null;
        target.holdFundLayout = null;
        target.holdPlansNumView = null;
        target.regularPlanLayout = null;
        target.holdBandsNumView = null;
        target.bandCardLayout = null;
        target.riskSchemeLayout = null;
        target.zhinengInvestLayout = null;
        target.lockStateView = null;
        target.canHandleRiskLayout = null;
        target.eduMoneyView = null;
        target.oldMoneyView = null;
        target.riskLevelView = null;
        target.robotChatView = null;
        target.bottomLayout = null;
        target.swipeContainer = null;
        target.itemListView = null;
        target.welfareLayout = null;
    }
}
