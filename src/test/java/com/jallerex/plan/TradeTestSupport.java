package com.jallerex.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallerex.plan.UI.ChangeBandAndWalletUI;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;
import com.jallerex.plan.v2.ui.SelfFundMessageUI;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;
import com.jallerex.plan.v2.ui.SingePoMessageUI;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import planserver.PlanServer;
import planserver.Request;
import planserver.State;

/** What the buying and redeeming tests share: the cached profile, the pay password screen, tapping a text. */
public final class TradeTestSupport {

    private TradeTestSupport() {
    }

    /** Caches the signed-in user's profile as the app does after a login (getUserInfo's userInfo). */
    public static void cacheProfile(Context context, PlanServer server) throws Exception {
        Map<String, String> session = new HashMap<>();
        session.put("token", CacheUtils.getString(context, "token"));
        JSONObject answer = new JSONObject(server.answer(Request.of("/v3/account/getUserInfo", session, server.state())));
        ToolsUtils.saveUserBean(new Gson().fromJson(answer.getJSONObject("data").getJSONObject("userInfo").toString(), UserBean.class));
    }

    /**
     * Buys at the server (path: /pl/trade/buy_fund, the broker's buy_securities or /v2/trade/po/buy)
     * from the user's wallet with the pay password 123456.
     */
    public static void buyFromWallet(Context context, PlanServer server, State.User user, String path, String code, String amount) {
        Map<String, String> buy = new HashMap<>();
        buy.put("token", CacheUtils.getString(context, "token"));
        buy.put("fundCode", code);
        buy.put("poCode", code);
        buy.put("walletId", "W" + user.uid);
        buy.put("password", "123456");
        buy.put("signEContract", "1"); // the broker's contract, signed
        buy.put("tradeAmount", amount);
        server.answer(Request.of(path, buy, server.state()));
    }

    /** Redeems shares of a held fund at the server, to the wallet, with the pay password 123456. */
    public static void redeemToWallet(Context context, PlanServer server, String fundCode, String shares) {
        Map<String, String> redeem = new HashMap<>();
        redeem.put("token", CacheUtils.getString(context, "token"));
        redeem.put("fundCode", fundCode);
        redeem.put("password", "123456");
        redeem.put("tradeShare", shares);
        redeem.put("redeemToWallet", "1");
        server.answer(Request.of("/v2/trade/fund/redeem_fund", redeem, server.state()));
    }

    /**
     * Opens the PayPasswordUI the caller started for a result, types the password and hands the
     * result back to the caller; returns the texts the password screen showed.
     */
    public static String enterPayPassword(Activity caller, String password) {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).getNextStartedActivity(); // the same start, in the list of all starts
        assertEquals(PayPasswordUI.class.getName(), request.getComponent().getClassName());
        PayPasswordUI pay = Robolectric.buildActivity(PayPasswordUI.class, request).setup().get();
        String shown = TestViews.texts(pay.getWindow().getDecorView());
        ((EditText) ((ViewGroup) pay.findViewById(R.id.pswView)).getChildAt(0)).setText(password);
        shadowOf(caller).receiveResult(request, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        return shown;
    }

    /** The holding page of a held fund as SelfLicaiAccountFragment opens it, once its data has loaded. */
    public static SelfFundMessageUI openHolding(Context context, State.User user, String fundCode, String fundName, String shares) {
        MyHoldPoAndFundBean bean = new MyHoldPoAndFundBean();
        bean.fundCode = fundCode;
        bean.fundName = fundName;
        bean.shareId = user.uid + "-" + fundCode;
        bean.shareType = "A";
        bean.paymentMethodId = user.cards.get(0).paymentMethodId;
        SelfFundMessageUI holding = Robolectric.buildActivity(SelfFundMessageUI.class,
                new Intent(context, SelfFundMessageUI.class).putExtra("fundBean", bean)).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(holding.getWindow().getDecorView()).contains(shares + "份"));
        return holding;
    }

    /** The holding page of the held P002 as the smart account's list (or, as a self-built portfolio, the self-managed account's) opens it. */
    public static SingePoMessageUI openPortfolio(Context context, State.User user, boolean selfPo) {
        MyHoldPoAndFundBean bean = new MyHoldPoAndFundBean();
        bean.poCode = "P002";
        bean.poName = "平衡增长组合";
        bean.level = 3;
        bean.paymentMethodId = user.cards.get(0).paymentMethodId;
        bean.isSelfPo = selfPo;
        SingePoMessageUI holding = Robolectric.buildActivity(SingePoMessageUI.class,
                new Intent(context, SingePoMessageUI.class).putExtra("myPoBean", bean)).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(holding.getWindow().getDecorView()).contains("300.53"));
        return holding;
    }

    /** Waits for the trade to open its order record screen and answers the user's newest order, the one it shows. */
    public static State.Order orderRecordOpened(Application app, State.User user) {
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent record = shadowOf(app).getNextStartedActivity();
        assertEquals(TradeRecordMsgUI.class.getName(), record.getComponent().getClassName());
        State.Order order = user.orders.get(user.orders.size() - 1);
        assertEquals(order.orderId, record.getStringExtra("orderId"));
        return order;
    }

    /** The texts of the order record screen the intent opens, once it shows its order. */
    public static String recordShown(Intent record) {
        TradeRecordMsgUI ui = Robolectric.buildActivity(TradeRecordMsgUI.class, record).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(ui.getWindow().getDecorView()).contains("订单号："));
        return TestViews.texts(ui.getWindow().getDecorView());
    }

    /** Waits for the trade notice (/v2/message/get_msg_notice) with this title and taps 已了解. */
    public static void dismissNotice(String title) {
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && TestViews.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(title));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已了解");
    }

    /** Clicks the first view in the tree that shows exactly this text. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + TestViews.texts(root));
        }
        AppTestSupport.click(view);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the bound card in the ChangeBandAndWalletUI the caller started for a result (its rows: the wallet, then the card). */
    public static void pickCard(Activity caller) {
        Intent pick = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).getNextStartedActivity();
        assertEquals(ChangeBandAndWalletUI.class.getName(), pick.getComponent().getClassName());
        ChangeBandAndWalletUI picker = Robolectric.buildActivity(ChangeBandAndWalletUI.class, pick).setup().get();
        ((ListView) picker.findViewById(R.id.act_change_band_listview)).performItemClick(null, 1, 1);
        shadowOf(caller).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The SMS code dialog (ShowMsgCodeDialogUtils), once it shows. */
    public static AlertDialog smsDialog() {
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && TestViews.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("短信验证"));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
