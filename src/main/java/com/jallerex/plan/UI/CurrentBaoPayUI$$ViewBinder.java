/*
 * Connects a CurrentBaoPayUI screen to its layout. bind looks up each required view by resource
 * id, casts it to the type of the matching field, and stores it on the target. For the tappable
 * views it also installs a click listener that forwards to the target's single onClick(View)
 * handler. unbind clears the same fields, so it is meant to run after bind on the same target. The
 * quoted description strings only label the field or method in error messages when a view is
 * missing or has the wrong type.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * The type parameter lets one binder serve CurrentBaoPayUI or a subclass. It writes the fields
 * directly, so the bound fields in CurrentBaoPayUI must stay non-private and in this package.
 */
public class CurrentBaoPayUI$$ViewBinder<T extends CurrentBaoPayUI> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups are required lookups, so an id absent from the inflated layout makes bind throw
   * instead of leaving a field null; every field is therefore non-null once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_type_of_huo_qi_bao, "field 'typeOfHuoQiBao'");
    target.typeOfHuoQiBao = finder.castView(view, R.id.act_type_of_huo_qi_bao, "field 'typeOfHuoQiBao'");
    view = finder.findRequiredView(source, R.id.frg_first_buy_title, "field 'frgFirstBuyTitle'");
    target.frgFirstBuyTitle = finder.castView(view, R.id.frg_first_buy_title, "field 'frgFirstBuyTitle'");
    view = finder.findRequiredView(source, R.id.frg_first_buy_iv_band_icon, "field 'mFirstBuyIvBandIcon'");
    // The label says 'mFirstBuyIvBandIcon' while the view is stored in bandIconImage; only the
    // assignment decides which field is filled, and the label only shows up in error text.
    target.bandIconImage = finder.castView(view, R.id.frg_first_buy_iv_band_icon, "field 'mFirstBuyIvBandIcon'");
    view = finder.findRequiredView(source, R.id.frg_first_buy_tv_band, "field 'mFirstBuyTvBand'");
    target.bandNameText = finder.castView(view, R.id.frg_first_buy_tv_band, "field 'mFirstBuyTvBand'");
    view = finder.findRequiredView(source, R.id.frg_first_buy_tv_band_num, "field 'mFirstBuyTvBandNum'");
    target.bandNumText = finder.castView(view, R.id.frg_first_buy_tv_band_num, "field 'mFirstBuyTvBandNum'");
    view = finder.findRequiredView(source, R.id.frg_first_buy_tv_change_card, "field 'frgFirstBuyTvChangeCard' and method 'onClick'");
    target.changeCardText = finder.castView(view, R.id.frg_first_buy_tv_change_card, "field 'frgFirstBuyTvChangeCard'");
    // DebouncingOnClickListener suppresses repeated taps that arrive in quick succession, so a
    // fast double tap on the change-card text reaches onClick once instead of opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_first_buy_et_single_buy, "field 'frgFirstBuyEtSingleBuy'");
    target.singleBuyEditText = finder.castView(view, R.id.frg_first_buy_et_single_buy, "field 'frgFirstBuyEtSingleBuy'");
    view = finder.findRequiredView(source, R.id.frg_first_buy_btn_confirm_buy, "field 'frgFirstBuyBtnConfirmBuy' and method 'onClick'");
    target.confirmBuyButton = finder.castView(view, R.id.frg_first_buy_btn_confirm_buy, "field 'frgFirstBuyBtnConfirmBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBackView = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleText = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.goText = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.rootLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    // The checkbox gets both a field and the click route; onClick then reads its checked state to
    // enable or disable the confirm button.
    view = finder.findRequiredView(source, R.id.frg_ib_check, "field 'frgIbCheck' and method 'onClick'");
    target.checkBox = finder.castView(view, R.id.frg_ib_check, "field 'frgIbCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_tv_treaty, "field 'frgTvTreaty' and method 'onClick'");
    target.treatyText = finder.castView(view, R.id.frg_tv_treaty, "field 'frgTvTreaty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonChat' and method 'onClick'");
    target.robotChatImage = finder.castView(view, R.id.common_robot_chat, "field 'commonChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This link has no field, only a click route, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.frg_tv_treaty2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind remain attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.typeOfHuoQiBao = null;
    target.frgFirstBuyTitle = null;
    target.bandIconImage = null;
    target.bandNameText = null;
    target.bandNumText = null;
    target.changeCardText = null;
    target.singleBuyEditText = null;
    target.confirmBuyButton = null;
    target.commonBackView = null;
    target.titleText = null;
    target.goText = null;
    target.rootLayout = null;
    target.checkBox = null;
    target.treatyText = null;
    target.robotChatImage = null;
  }
}
