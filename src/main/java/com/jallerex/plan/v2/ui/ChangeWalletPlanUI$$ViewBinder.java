/*
 * Binds the views of the plan-change screen to fields of its target activity and routes their
 * clicks back to the activity's single onClick handler. bind looks up each view by id, casts it to
 * the field's declared type and stores it; seven of those views also get a click listener that
 * forwards to target.onClick(v). unbind clears the same nineteen fields, so bind must run before
 * the fields are used and unbind releases the views afterwards.
 */
package com.jallerex.plan.v2.ui;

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
 * The generic bound T extends ChangeWalletPlanUI so the binder can write the activity's
 * package-private fields directly, without reflection.
 */
public class ChangeWalletPlanUI$$ViewBinder<T extends ChangeWalletPlanUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every view that needs both a field and a click listener; the
        // listener is attached to the same instance that was just stored in the field.
        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted description
        // only feeds that error message, so a missing view fails at bind time rather than later as
        // a null field.
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        // castView checks the found view against the field's type, e.g. a TextView here, and
        // reports the same id and description if the type does not match.
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners forward to the same method, which tells the source apart by
                // v.getId().
                target.onClick(v);
            }
        });
        // Views without a click handler are found and cast in a single expression, since nothing
        // else needs the view reference.
        target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
        view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat' and method 'onClick'");
        target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
        target.frgFirstBuyTitle = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_title, "field 'frgFirstBuyTitle'"), R.id.frg_first_buy_title, "field 'frgFirstBuyTitle'");
        // This field name differs from the description text; only the description appears in error
        // messages, so the mismatch does not change behaviour.
        target.bandIconView = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_iv_band_icon, "field 'mFirstBuyIvBandIcon'"), R.id.frg_first_buy_iv_band_icon, "field 'mFirstBuyIvBandIcon'");
        target.bandNameView = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_tv_band, "field 'mFirstBuyTvBand'"), R.id.frg_first_buy_tv_band, "field 'mFirstBuyTvBand'");
        target.bandNumView = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_tv_band_num, "field 'mFirstBuyTvBandNum'"), R.id.frg_first_buy_tv_band_num, "field 'mFirstBuyTvBandNum'");
        view = finder.findRequiredView(source, R.id.frg_first_buy_tv_change_card, "field 'frgFirstBuyTvChangeCard' and method 'onClick'");
        target.changeCardView = finder.castView(view, R.id.frg_first_buy_tv_change_card, "field 'frgFirstBuyTvChangeCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.singleBuyEdit = finder.castView(finder.findRequiredView(source, R.id.frg_first_buy_et_single_buy, "field 'frgFirstBuyEtSingleBuy'"), R.id.frg_first_buy_et_single_buy, "field 'frgFirstBuyEtSingleBuy'");
        target.buyTimeView = finder.castView(finder.findRequiredView(source, R.id.frg_huoqi_plan_tv_buytime, "field 'frgHuoqiPlanTvBuytime'"), R.id.frg_huoqi_plan_tv_buytime, "field 'frgHuoqiPlanTvBuytime'");
        view = finder.findRequiredView(source, R.id.frg_huoqi_plan_ll_buytime, "field 'frgHuoqiPlanLlBuytime' and method 'onClick'");
        target.buyTimeLayout = finder.castView(view, R.id.frg_huoqi_plan_ll_buytime, "field 'frgHuoqiPlanLlBuytime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.huoQiTypeView = finder.castView(finder.findRequiredView(source, R.id.act_type_of_huo_qi_bao, "field 'typeOfHuoQiBao'"), R.id.act_type_of_huo_qi_bao, "field 'typeOfHuoQiBao'");
        view = finder.findRequiredView(source, R.id.frg_ib_check, "field 'frgIbCheck' and method 'onClick'");
        target.checkBox = finder.castView(view, R.id.frg_ib_check, "field 'frgIbCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_tv_treaty, "field 'frgTvTreaty' and method 'onClick'");
        target.treatyView = finder.castView(view, R.id.frg_tv_treaty, "field 'frgTvTreaty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The confirm button is bound like the others, but the activity may later switch its
        // clickability through the check box handler.
        view = finder.findRequiredView(source, R.id.frg_first_buy_btn_confirm_buy, "field 'frgFirstBuyBtnConfirmBuy' and method 'onClick'");
        target.confirmBuyButton = finder.castView(view, R.id.frg_first_buy_btn_confirm_buy, "field 'frgFirstBuyBtnConfirmBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.yingMiMsgLayout = finder.castView(finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'"), R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
        target.bottomLayout = finder.castView(finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'"), R.id.bottom_ll, "field 'bottomLl'");
    }

    /**
     * Clears every field that bind set so the activity holds no view references after unbinding;
     * listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonRobotChat = null;
        target.commonLlBg = null;
        target.frgFirstBuyTitle = null;
        target.bandIconView = null;
        target.bandNameView = null;
        target.bandNumView = null;
        target.changeCardView = null;
        target.singleBuyEdit = null;
        target.buyTimeView = null;
        target.buyTimeLayout = null;
        target.huoQiTypeView = null;
        target.checkBox = null;
        target.treatyView = null;
        target.confirmBuyButton = null;
        target.yingMiMsgLayout = null;
        target.bottomLayout = null;
    }
}
