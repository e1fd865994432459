/*
 * Binds PayPasswordUI's views for ButterKnife, which finds this class by name when PayPasswordUI
 * calls ButterKnife.bind(this). bind looks up each view by id, casts it to its field type and
 * assigns it. Only the cancel image button also gets a click listener, which forwards to
 * target.onClick. unbind nulls every field that bind set.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jungly.gridpasswordview.GridPasswordView;
import com.jallerex.plan.R;

public class PayPasswordUI$$ViewBinder<T extends PayPasswordUI> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The description names both the field and the method, so a missing cancel view reports that
    // both bindings failed.
    View view = finder.findRequiredView(source, R.id.act_change_band_iv_cancel, "field 'actChangeBandIvCancel' and method 'onClick'");
    target.cancelBtn = finder.castView(view, R.id.act_change_band_iv_cancel, "field 'actChangeBandIvCancel'");
    // Debounced, so a quick second tap on cancel is ignored while the first is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup is required: it throws if the layout lacks the id, or if the view is not the
    // TextView, GridPasswordView or LinearLayout its field expects.
    target.fundNameTv = finder.castView(finder.findRequiredView(source, R.id.act_pay_fund_name, "field 'actPayFundName'"), R.id.act_pay_fund_name, "field 'actPayFundName'");
    target.fundMoneyTv = finder.castView(finder.findRequiredView(source, R.id.act_pay_fund_money, "field 'actPayFundMoney'"), R.id.act_pay_fund_money, "field 'actPayFundMoney'");
    target.passwordView = finder.castView(finder.findRequiredView(source, R.id.pswView, "field 'pswView'"), R.id.pswView, "field 'pswView'");
    target.forgetPasswordTv = finder.castView(finder.findRequiredView(source, R.id.act_forget_pay_password, "field 'actForgetPayPassword'"), R.id.act_forget_pay_password, "field 'actForgetPayPassword'");
    target.buyFeeRatioTv = finder.castView(finder.findRequiredView(source, R.id.frg_market_buyfeeratio, "field 'frgMarketBuyfeeratio'"), R.id.frg_market_buyfeeratio, "field 'frgMarketBuyfeeratio'");
    target.buyFeeRatioDiscountTv = finder.castView(finder.findRequiredView(source, R.id.frg_market_buyfeeratio_discount, "field 'frgMarketBuyfeeratioDiscount'"), R.id.frg_market_buyfeeratio_discount, "field 'frgMarketBuyfeeratioDiscount'");
    target.discountMoneyTv = finder.castView(finder.findRequiredView(source, R.id.frg_market_discount_money, "field 'frgMarketDiscountMoney'"), R.id.frg_market_discount_money, "field 'frgMarketDiscountMoney'");
    // The container is bound like the other views, although PayPasswordUI makes it visible only
    // when fee data arrives.
    target.ratioContainer = finder.castView(finder.findRequiredView(source, R.id.frg_market_ratio_container, "field 'frgMarketRatioContainer'"), R.id.frg_market_ratio_container, "field 'frgMarketRatioContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the cancel listener from bind attached.
    target.cancelBtn = null;
    target.fundNameTv = null;
    target.fundMoneyTv = null;
    target.passwordView = null;
    target.forgetPasswordTv = null;
    target.buyFeeRatioTv = null;
    target.buyFeeRatioDiscountTv = null;
    target.discountMoneyTv = null;
    target.ratioContainer = null;
  }
}
