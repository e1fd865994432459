/*
 * Connects the views of the redeem-success screen to the fields of a RedeemSuccessUI and sends
 * taps on the confirm button to its onClick. bind requires each of the eight ids to exist in the
 * source and casts each view to its field's type. unbind sets the same eight fields back to null.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class RedeemSuccessUI$$ViewBinder<T extends RedeemSuccessUI> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Seven display fields are looked up and cast in one expression each. A missing id or a
        // wrong view type fails here, with the quoted field name in the message.
        target.titleType = finder.castView(finder.findRequiredView(source, R.id.frg_redeem_success_tv_title_type, "field 'frgRedeemSuccessTvTitleType'"), R.id.frg_redeem_success_tv_title_type, "field 'frgRedeemSuccessTvTitleType'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.frg_redeem_success_tv_title, "field 'frgRedeemSuccessTvTitle'"), R.id.frg_redeem_success_tv_title, "field 'frgRedeemSuccessTvTitle'");
        target.money = finder.castView(finder.findRequiredView(source, R.id.frg_redeem_success_tv_money, "field 'frgRedeemSuccessTvMoney'"), R.id.frg_redeem_success_tv_money, "field 'frgRedeemSuccessTvMoney'");
        target.orderType = finder.castView(finder.findRequiredView(source, R.id.frg_redeem_success_tv_order_type, "field 'frgRedeemSuccessTvOrderType'"), R.id.frg_redeem_success_tv_order_type, "field 'frgRedeemSuccessTvOrderType'");
        target.orderId = finder.castView(finder.findRequiredView(source, R.id.frg_redeem_success_tv_orderid, "field 'frgRedeemSuccessTvOrderid'"), R.id.frg_redeem_success_tv_orderid, "field 'frgRedeemSuccessTvOrderid'");
        target.time = finder.castView(finder.findRequiredView(source, R.id.frg_redeem_success_tv_time, "field 'frgRedeemSuccessTvTime'"), R.id.frg_redeem_success_tv_time, "field 'frgRedeemSuccessTvTime'");
        target.typeReason = finder.castView(finder.findRequiredView(source, R.id.frg_redeem_success_tv_type_reason, "field 'frgRedeemSuccessTvTypeReason'"), R.id.frg_redeem_success_tv_type_reason, "field 'frgRedeemSuccessTvTypeReason'");
        // Only the confirm button is clickable, so it alone is kept in a local that receives both
        // the field assignment and a listener.
        View view = finder.findRequiredView(source, R.id.frg_redeem_success_btn_confirm, "field 'frgRedeemSuccessBtnConfirm' and method 'onClick'");
        target.confirmButton = finder.castView(view, R.id.frg_redeem_success_btn_confirm, "field 'frgRedeemSuccessBtnConfirm'");
        // The debouncing listener hands the tapped view to the target's onClick, which switches on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the fields so the target no longer refers to the views; the listener on the button is
     * not removed.
     */
    @Override
    public void unbind(T target) {
        target.titleType = null;
        target.title = null;
        target.money = null;
        target.orderType = null;
        target.orderId = null;
        target.time = null;
        target.typeReason = null;
        target.confirmButton = null;
    }
}
