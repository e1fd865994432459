package com.jallerex.plan.utils;

import com.google.gson.Gson;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.WalletBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the reply of /pl/trade/payment_methods_and_wallet_share into the map that PayManager
 * chooses a payment method from.
 */
public class BankUtils {

    /**
     * Returns a map with two lists: "mBindBandList" holds the bound cards (data.paymentMethods, as
     * BindBandBean) and "walletAndBandList" the wallets (data.walletShares, as WalletBean) whose
     * paymentMethodId matches a bound card, each completed with that card's paymentNo,
     * paymentType and phone; wallets without a matching card are left out. Both lists are always
     * present: an unreadable reply gives two empty lists, and a broken entry ends the parse with
     * the entries read so far.
     */
    public static Map<String, Object> parsePaymentMethods(String json) {
        List<BindBandBean> bindBandList = new ArrayList<BindBandBean>();
        List<WalletBean> walletAndBandList = new ArrayList<WalletBean>();
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            JSONArray paymentMethods = data.optJSONArray("paymentMethods");
            JSONArray walletShares = data.optJSONArray("walletShares");
            Gson gson = new Gson();
            if (paymentMethods != null) {
                for (int i = 0; i < paymentMethods.length(); i++) {
                    bindBandList.add(gson.fromJson(paymentMethods.get(i).toString(), BindBandBean.class));
                }
            }
            if (walletShares != null) {
                for (int i = 0; i < walletShares.length(); i++) {
                    WalletBean wallet = gson.fromJson(walletShares.get(i).toString(), WalletBean.class);
                    for (BindBandBean card : bindBandList) {
                        if (card.paymentMethodId != null && card.paymentMethodId.equals(wallet.paymentMethodId)) {
                            wallet.paymentNo = card.paymentNo;
                            wallet.paymentType = card.paymentType;
                            wallet.phone = card.phone;
                            walletAndBandList.add(wallet);
                            break;
                        }
                    }
                }
            }
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mBindBandList", bindBandList);
        map.put("walletAndBandList", walletAndBandList);
        return map;
    }
}
