/*
 * Picks and remembers the payment method for an order from two lists in a map: wallets under
 * "walletAndBandList" and bound bank cards under "mBindBandList". Each candidate becomes a
 * PaymentBean, type 1 for a wallet and type 2 for a card. The chosen one is saved as JSON under
 * the cache key "new_band_msg". The public getters differ only in which lists resolvePayment may
 * draw from, while getPaymentById looks up an exact payment method id, and all of them read or
 * write that same cache entry.
 */
package com.jallerex.plan.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

import java.util.List;
import java.util.Map;

public class PayManager {

    /**
     * A wallet's id is its walletId, which is what resolvePayment matches a cached type-1
     * selection against; every wallet gets the same fixed icon.
     */
    private static PaymentBean walletToPayment(WalletBean walletBean) {
        PaymentBean paymentBean = null;
        if (walletBean != null) {
            paymentBean = new PaymentBean();
            paymentBean.setType(1);
            paymentBean.setId(walletBean.walletId);
            paymentBean.setPaymentId(walletBean.paymentMethodId);
            paymentBean.setWalletId(walletBean.walletId);
            paymentBean.setTitle(ToolsUtils.getBankName(walletBean.paymentType));
            paymentBean.setIcon(R.drawable.ying_mi_bao_money_icon);
            paymentBean.setNum(walletBean.paymentNo);
            paymentBean.setPaymentType(walletBean.paymentType);
        }
        return paymentBean;
    }

    /**
     * Wallets only: a cached card selection is ignored and a card is never returned.
     */
    public static PaymentBean getWalletPayment(Map<String, List<?>> orderMapBean) {
        return resolvePayment(orderMapBean, true, false);
    }

    public static PaymentBean getDefaultPayment(Map<String, ?> orderMapBean) {
        return resolvePayment(orderMapBean, true, true);
    }

    /**
     * Matches paymentMethodId across both lists, wallets first. The first hit is converted, saved
     * as the new selection and returned, and null comes back when nothing matches. A non-empty map
     * must hold both lists, because each is checked with isEmpty without a null test, and
     * paymentId must be non-null.
     */
    private static PaymentBean findPaymentById(Map<String, ?> orderMapBean, String paymentId) {
        PaymentBean paymentBean = null;
        if (orderMapBean != null && !orderMapBean.isEmpty()) {
            List<WalletBean> walletBeanList = (List<WalletBean>) orderMapBean.get("walletAndBandList");
            List<BindBandBean> bindBeanList = (List<BindBandBean>) orderMapBean.get("mBindBandList");
            if (!walletBeanList.isEmpty()) {
                for (WalletBean walletBean : walletBeanList) {
                    if (paymentId.equals(walletBean.paymentMethodId)) {
                        paymentBean = walletToPayment(walletBean);
                        if (paymentBean != null) {
                            savePayment(paymentBean);
                        }
                        return paymentBean;
                    }
                }
            }
            if (!bindBeanList.isEmpty()) {
                for (BindBandBean bindBandBean : bindBeanList) {
                    if (paymentId.equals(bindBandBean.paymentMethodId)) {
                        paymentBean = bindBandToPayment(bindBandBean);
                        if (paymentBean != null) {
                            savePayment(paymentBean);
                        }
                        return paymentBean;
                    }
                }
            }
        }
        return paymentBean;
    }

    /**
     * A card has no wallet, so walletId is an empty string and its id is the paymentMethodId.
     */
    private static PaymentBean bindBandToPayment(BindBandBean bindBandBean) {
        PaymentBean paymentBean = null;
        if (bindBandBean != null) {
            paymentBean = new PaymentBean();
            paymentBean.setType(2);
            paymentBean.setId(bindBandBean.paymentMethodId);
            paymentBean.setPaymentId(bindBandBean.paymentMethodId);
            paymentBean.setWalletId("");
            paymentBean.setTitle(ToolsUtils.getBankName(bindBandBean.paymentType));
            paymentBean.setIcon(ToolsUtils.getBankIconRes(bindBandBean.paymentType));
            paymentBean.setNum(bindBandBean.paymentNo);
            paymentBean.setPaymentType(bindBandBean.paymentType);
        }
        return paymentBean;
    }

    /**
     * Cards only; wallets are never considered.
     */
    public static PaymentBean getBindBandPayment(Map<String, ?> paymentBankMap) {
        return resolvePayment(paymentBankMap, false, true);
    }

    public static PaymentBean getPaymentById(Map<String, ?> paymentWayMap, String paymentId) {
        return findPaymentById(paymentWayMap, paymentId);
    }

    /**
     * Resolution order is the cached selection if its type is allowed and its id is still in the
     * matching list, then the first wallet if wallets are allowed and present, otherwise the first
     * card. With cache {type 2, id "b"}, wallets [w1] and cards [a, b], getDefaultPayment skips
     * the wallet pass, finds card b and returns it. With cache {type 1, id "gone"} nothing matches
     * and it falls back to w1.
     */
    private static PaymentBean resolvePayment(Map<String, ?> orderMapBean, boolean walletBank, boolean bindBank) {
        PaymentBean paymentBean = null;
        if (orderMapBean != null && !orderMapBean.isEmpty()) {
            List<WalletBean> walletBeanList = (List<WalletBean>) orderMapBean.get("walletAndBandList");
            List<BindBandBean> bindBeanList = (List<BindBandBean>) orderMapBean.get("mBindBandList");
            PaymentBean tempPaymentBean;
            String walletJson = CacheUtils.getString(UIUtils.getAppContext(), "new_band_msg");
            if (!TextUtils.isEmpty(walletJson)) {
                tempPaymentBean = new Gson().fromJson(walletJson, PaymentBean.class);
            } else {
                tempPaymentBean = null;
            }
            // Prefer the previously selected payment method, else fall back to the first available one
            if (!walletBeanList.isEmpty() && walletBank) {
                if (tempPaymentBean != null && tempPaymentBean.getType() == 1) {
                    for (WalletBean walletBean : walletBeanList) {
                        if (tempPaymentBean.getId().equals(walletBean.walletId)) {
                            paymentBean = walletToPayment(walletBean);
                            break;
                        }
                    }
                }
            }
            if (paymentBean == null && bindBank && !bindBeanList.isEmpty()) {
                if (tempPaymentBean != null && tempPaymentBean.getType() == 2) {
                    for (BindBandBean bindBandBean : bindBeanList) {
                        if (tempPaymentBean.getId().equals(bindBandBean.paymentMethodId)) {
                            paymentBean = bindBandToPayment(bindBandBean);
                            break;
                        }
                    }
                }
            }
            // The else means that in this fallback step a wallet is taken over a card whenever
            // both kinds are allowed and wallets exist.
            if (walletBank && paymentBean == null && !walletBeanList.isEmpty()) {
                paymentBean = walletToPayment(walletBeanList.get(0));
            } else if (bindBank && paymentBean == null && !bindBeanList.isEmpty()) {
                paymentBean = bindBandToPayment(bindBeanList.get(0));
            }
            // Whatever was resolved becomes the cached selection, so the next call prefers it.
            if (paymentBean != null) {
                savePayment(paymentBean);
            }
        }
        return paymentBean;
    }

    public static void savePayment(PaymentBean paymentBean) {
        Gson gson = new Gson();
        String json = gson.toJson(paymentBean);
        CacheUtils.putString(UIUtils.getAppContext(), "new_band_msg", json);
    }

    /**
     * Returns the last saved selection parsed from the cache; if saveBasicPayment wrote it, only
     * type and id are filled.
     */
    public static PaymentBean loadSavedPayment() {
        String paymentJson = CacheUtils.getString(UIUtils.getAppContext(), "new_band_msg");
        Gson gson = new Gson();
        return gson.fromJson(paymentJson, PaymentBean.class);
    }

    /**
     * Type and id are the only fields resolvePayment reads from the cached bean, so these two are
     * enough to steer the next resolution.
     */
    public static void saveBasicPayment(int type, String id) {
        PaymentBean paymentBean = new PaymentBean();
        paymentBean.setType(type);
        paymentBean.setId(id);
        savePayment(paymentBean);
    }
}
