/*
 * Connects SettingFragment's layout views to its fields and sends their clicks to the fragment's
 * one onClick method, then drops those references again. bind takes each id from source through
 * the finder, which fails with the given description when a required view is missing, and castView
 * converts the view to the field's declared type. Each clickable view gets a
 * DebouncingOnClickListener that passes the view to target.onClick, so all click handling is one
 * switch on the view id in the fragment. unbind must follow bind and nulls the twenty fields that
 * bind set.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;
import com.jallerex.plan.widget.CircleImageView;

/**
 * SettingFragment控件绑定
 */
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each setOnClickListener call must stay
    // directly after the lookup it belongs to or it would attach to the wrong view.
    View view;
    // The quoted text is only used in the error raised when the id is absent from the inflated
    // layout or the view can't be cast, so a renamed field or layout id fails here at bind time
    // instead of later as a null.
    view = finder.findRequiredView(source, R.id.frg_setting_cv_user_photo, "field 'frgSettingCvUserPhoto'");
    target.userPhoto = finder.castView(view, R.id.frg_setting_cv_user_photo, "field 'frgSettingCvUserPhoto'");
    // Views with both a field and a click binding say so in their description, so the failure
    // message also names the click handler that would be lost.
    view = finder.findRequiredView(source, R.id.frg_setting_ib_change_photo, "field 'frgSettingIbChangePhoto' and method 'onClick'");
    target.changePhotoButton = finder.castView(view, R.id.frg_setting_ib_change_photo, "field 'frgSettingIbChangePhoto'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on in a posted runnable, so a second tap on any of these views before that runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Passes the clicked view itself, which the fragment's onClick uses to pick its branch by
        // getId.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_setting_ib_change_selfmessage, "field 'frgSettingIbChangeSelfmessage' and method 'onClick'");
    target.changeSelfMessageButton = finder.castView(view, R.id.frg_setting_ib_change_selfmessage, "field 'frgSettingIbChangeSelfmessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_setting_tv_username, "field 'frgSettingTvUsername'");
    target.usernameText = finder.castView(view, R.id.frg_setting_tv_username, "field 'frgSettingTvUsername'");
    view = finder.findRequiredView(source, R.id.frg_setting_ll_had_fund, "field 'frgSettingLlHadFund' and method 'onClick'");
    target.hadFundLayout = finder.castView(view, R.id.frg_setting_ll_had_fund, "field 'frgSettingLlHadFund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_setting_ll_regular_paln, "field 'frgSettingLlRegularPaln' and method 'onClick'");
    target.regularPlanLayout = finder.castView(view, R.id.frg_setting_ll_regular_paln, "field 'frgSettingLlRegularPaln'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_setting_ll_band_card, "field 'frgSettingLlBandCard' and method 'onClick'");
    target.bandCardLayout = finder.castView(view, R.id.frg_setting_ll_band_card, "field 'frgSettingLlBandCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Whether a row needs a logged-in user is decided in the fragment's onClick, not here; this
    // listener only forwards the tap.
    view = finder.findRequiredView(source, R.id.frg_setting_rl_risk_scheme, "field 'frgSettingRlRiskScheme' and method 'onClick'");
    target.riskSchemeLayout = finder.castView(view, R.id.frg_setting_rl_risk_scheme, "field 'frgSettingRlRiskScheme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_setting_rl_lock_screen, "field 'frgSettingRlLockScreen' and method 'onClick'");
    target.lockScreenLayout = finder.castView(view, R.id.frg_setting_rl_lock_screen, "field 'frgSettingRlLockScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_setting_rl_safe_shield, "field 'frgSettingRlSafeShield' and method 'onClick'");
    target.safeShieldLayout = finder.castView(view, R.id.frg_setting_rl_safe_shield, "field 'frgSettingRlSafeShield'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_setting_rl_good_reputation, "field 'frgSettingRlGoodReputation' and method 'onClick'");
    target.goodReputationLayout = finder.castView(view, R.id.frg_setting_rl_good_reputation, "field 'frgSettingRlGoodReputation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_setting_rl_recommend, "field 'frgSettingRlRecommend' and method 'onClick'");
    target.recommendLayout = finder.castView(view, R.id.frg_setting_rl_recommend, "field 'frgSettingRlRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_setting_rl_feedback, "field 'frgSettingRlFeedback' and method 'onClick'");
    target.feedbackLayout = finder.castView(view, R.id.frg_setting_rl_feedback, "field 'frgSettingRlFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_setting_rl_about_us, "field 'frgSettingRlAboutUs' and method 'onClick'");
    target.aboutUsLayout = finder.castView(view, R.id.frg_setting_rl_about_us, "field 'frgSettingRlAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // versionText and lockStateText, like the username and the three count texts, are only written
    // by the fragment and get no listener.
    view = finder.findRequiredView(source, R.id.frg_setting_version, "field 'frgSettingVersion'");
    target.versionText = finder.castView(view, R.id.frg_setting_version, "field 'frgSettingVersion'");
    view = finder.findRequiredView(source, R.id.frg_setting_tv_lock_state, "field 'frgSettingTvLockState'");
    target.lockStateText = finder.castView(view, R.id.frg_setting_tv_lock_state, "field 'frgSettingTvLockState'");
    view = finder.findRequiredView(source, R.id.frg_setting_rl_push_notify, "field 'frgSettingRlPushNotify' and method 'onClick'");
    target.pushNotifyLayout = finder.castView(view, R.id.frg_setting_rl_push_notify, "field 'frgSettingRlPushNotify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The three count texts are filled by the fragment's handler from indices 0, 1 and 2 of its
    // count list.
    view = finder.findRequiredView(source, R.id.frg_setting_tv_hold_funds_num, "field 'frgSettingTvHoldFundsNum'");
    target.holdFundsNumText = finder.castView(view, R.id.frg_setting_tv_hold_funds_num, "field 'frgSettingTvHoldFundsNum'");
    view = finder.findRequiredView(source, R.id.frg_setting_tv_hold_plans_num, "field 'frgSettingTvHoldPlansNum'");
    target.holdPlansNumText = finder.castView(view, R.id.frg_setting_tv_hold_plans_num, "field 'frgSettingTvHoldPlansNum'");
    view = finder.findRequiredView(source, R.id.frg_setting_tv_hold_bands_num, "field 'frgSettingTvHoldBandsNum'");
    target.holdBandsNumText = finder.castView(view, R.id.frg_setting_tv_hold_bands_num, "field 'frgSettingTvHoldBandsNum'");
    // The pay-password row is bound for clicks only: it has no field, so unbind has nothing to
    // clear for it, while its taps still reach onClick.
    view = finder.findRequiredView(source, R.id.frg_setting_rl_pay_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls every field that bind assigned; the click listeners stay on the views. Fragment code
   * that can run after this, such as a late handler message, has to check the fields for null,
   * which is why the fragment's handler tests holdFundsNumText before writing.
   */
  @Override
  public void unbind(T fragment) {
    fragment.userPhoto = null;
    fragment.changePhotoButton = null;
    fragment.changeSelfMessageButton = null;
    fragment.usernameText = null;
    fragment.hadFundLayout = null;
    fragment.regularPlanLayout = null;
    fragment.bandCardLayout = null;
    fragment.riskSchemeLayout = null;
    fragment.lockScreenLayout = null;
    fragment.safeShieldLayout = null;
    fragment.goodReputationLayout = null;
    fragment.recommendLayout = null;
    fragment.feedbackLayout = null;
    fragment.aboutUsLayout = null;
    fragment.versionText = null;
    fragment.lockStateText = null;
    fragment.pushNotifyLayout = null;
    fragment.holdFundsNumText = null;
    fragment.holdPlansNumText = null;
    fragment.holdBandsNumText = null;
  }
}
