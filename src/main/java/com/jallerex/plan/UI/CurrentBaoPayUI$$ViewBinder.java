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

public class CurrentBaoPayUI$$ViewBinder<T extends CurrentBaoPayUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.act_type_of_huo_qi_bao, "field 'typeOfHuoQiBao'");
    target.typeOfHuoQiBao = (TextView) finder.castView(view, R.id.act_type_of_huo_qi_bao, "field 'typeOfHuoQiBao'");
    view = (View) finder.findRequiredView(source, R.id.frg_first_buy_title, "field 'frgFirstBuyTitle'");
    target.frgFirstBuyTitle = (TextView) finder.castView(view, R.id.frg_first_buy_title, "field 'frgFirstBuyTitle'");
    view = (View) finder.findRequiredView(source, R.id.frg_first_buy_iv_band_icon, "field 'mFirstBuyIvBandIcon'");
    target.bandIconImage = (ImageView) finder.castView(view, R.id.frg_first_buy_iv_band_icon, "field 'mFirstBuyIvBandIcon'");
    view = (View) finder.findRequiredView(source, R.id.frg_first_buy_tv_band, "field 'mFirstBuyTvBand'");
    target.bandNameText = (TextView) finder.castView(view, R.id.frg_first_buy_tv_band, "field 'mFirstBuyTvBand'");
    view = (View) finder.findRequiredView(source, R.id.frg_first_buy_tv_band_num, "field 'mFirstBuyTvBandNum'");
    target.bandNumText = (TextView) finder.castView(view, R.id.frg_first_buy_tv_band_num, "field 'mFirstBuyTvBandNum'");
    view = (View) finder.findRequiredView(source, R.id.frg_first_buy_tv_change_card, "field 'frgFirstBuyTvChangeCard' and method 'onClick'");
    target.changeCardText = (TextView) finder.castView(view, R.id.frg_first_buy_tv_change_card, "field 'frgFirstBuyTvChangeCard'");
    // butterknife's debouncing listener drops taps that come in right after one is handled, so a
    // quick double tap on confirm does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.frg_first_buy_et_single_buy, "field 'frgFirstBuyEtSingleBuy'");
    target.singleBuyEditText = (EditText) finder.castView(view, R.id.frg_first_buy_et_single_buy, "field 'frgFirstBuyEtSingleBuy'");
    view = (View) finder.findRequiredView(source, R.id.frg_first_buy_btn_confirm_buy, "field 'frgFirstBuyBtnConfirmBuy' and method 'onClick'");
    target.confirmBuyButton = (Button) finder.castView(view, R.id.frg_first_buy_btn_confirm_buy, "field 'frgFirstBuyBtnConfirmBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBackView = (TextView) finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleText = (TextView) finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = (View) finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.goText = (TextView) finder.castView(view, R.id.common_go, "field 'commonGo'");
    view = (View) finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.rootLayout = (LinearLayout) finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    view = (View) finder.findRequiredView(source, R.id.frg_ib_check, "field 'frgIbCheck' and method 'onClick'");
    target.checkBox = (CheckBox) finder.castView(view, R.id.frg_ib_check, "field 'frgIbCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.frg_tv_treaty, "field 'frgTvTreaty' and method 'onClick'");
    target.treatyText = (TextView) finder.castView(view, R.id.frg_tv_treaty, "field 'frgTvTreaty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonChat' and method 'onClick'");
    target.robotChatImage = (ImageView) finder.castView(view, R.id.common_robot_chat, "field 'commonChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // frg_tv_treaty2 only has a click handler and no field, so it is looked up without being
    // stored.
    view = (View) finder.findRequiredView(source, R.id.frg_tv_treaty2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets every bound field to null. Listeners already attached to the views stay in place, so any
   * code that runs afterwards sees null fields.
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
