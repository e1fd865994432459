/*
 * Shows the holding its host activity exposes and redeems the whole share on request. Commit opens
 * an action sheet of payout targets, and the picked item sets redeemToWallet. Users with a pay
 * password then go to PayPasswordUI for a result under request code 1, and onActivityResult stores
 * the returned password and posts; other users post at once with an empty password. Fund code,
 * share, share id and payment method come from the host, which initView casts to
 * HaveBuyFundMessageUI. A 200 reply opens the trade record for the returned orderId and finishes
 * the host.
 */
package com.jallerex.plan.v2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.HaveBuyFundMessageUI;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllRedeemFundFragment extends Fragment {


    @Bind(R.id.frg_all_redeem_fund_tv_redeem_money)
    TextView redeemMoney;
    @Bind(R.id.frg_all_redeem_fund_tv_redeem_share)
    TextView redeemShare;
    @Bind(R.id.frg_all_redeem_fund_tv_redeem_charge)
    TextView redeemCharge;
    @Bind(R.id.frg_all_redeem_fund_tv_redeem_charge_precent)
    TextView redeemChargePrecent;
    @Bind(R.id.frg_all_redeem_fund_tv_redeem_period)
    TextView redeemPeriod;
    @Bind(R.id.frg_all_redeem_fund_btn_commit)
    Button redeemFundBtnCommit;
    @Bind(R.id.frg_all_redeem_fund_tv_fund_money)
    TextView fundMoney;
    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout layoutInfo;

    private HaveBuyFundMessageUI fundMessageUI;

    private String fundTitle;//名称
    private String fundCode;

    private List<String> payMethods;//支付方式
    /**
     * Both submit paths share this field: it is cleared before a direct submit, or replaced by the
     * returned password before a submit after password entry, and submitRedeem sends whatever it
     * holds.
     */
    private String password = "";//支付密码

    /**
     * Sent as the redeemToWallet parameter: the sheet sets it to 1 for item 1 and to 0 for item 2,
     * and it stays 1 until item 2 is picked.
     */
    private int redeemToWallet = 1;//默认按钮选中余额

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all_redeem_fund, container, false);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    @OnClick({R.id.frg_all_redeem_fund_btn_commit, R.id.item_market_fund_yingmi_msg})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.frg_all_redeem_fund_btn_commit://提交

                showPayMethodDialog();
                break;
            case R.id.item_market_fund_yingmi_msg:
                startActivity(new Intent(getActivity(),YingMiMsgUI.class));
                break;
        }
    }

    /*显示支付方式*/
    private void showPayMethodDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(fundMessageUI)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        // Adds one sheet item per entry in payMethods, in list order, and gives every item the
        // same listener, which branches on which.
        for (int i = 0; i < payMethods.size(); i++) {
            dialog.addSheetItem(payMethods.get(i), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // A which value other than 1 or 2 keeps the previous choice, and the
                            // password step still runs.
                            if (which == 1) {
                                redeemToWallet = 1;
                            } else if (which == 2) {
                                redeemToWallet = 0;
                            }
                            verifyPasswordThenRedeem();//校验密码
                        }
                    });
        }
        dialog.show();
    }

    private void verifyPasswordThenRedeem(){//赎回
        // An isPassword of 1 routes through PayPasswordUI under request code 1, which
        // onActivityResult checks before posting; any other value posts straight away with an
        // empty password.
        if (ToolsUtils.loadUserBean().isPassword==1){//去输入密码
            Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
            Bundle bundle = new Bundle();
            bundle.putString("fundName","赎回");
            bundle.putString("buyMoney",fundMessageUI.getShare() + " 份");
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }else {
            password = "";//空密码
            submitRedeem();//提交赎回
        }
    }

    /*提交赎回*/
    private void submitRedeem() {
        // The base URL is the cached port string followed directly by the cached host string, with
        // no separator added, so the two cached values must join into a working base by
        // themselves.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String shareId = fundMessageUI.getShareId();
        String paymentMethodId = fundMessageUI.getPaymentMethodId();
        // The whole held share is redeemed, and it is the same share value that initView shows on
        // screen.
        String tradeShare = fundMessageUI.getShare() + "";

        // TextUtils.isEmpty is also true for null, so a missing cached uid is sent as an empty
        // string.
        if (TextUtils.isEmpty(uid))
            uid = "";
        String url = port + host + "/v2/trade/fund/redeem_fund";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            // Network failures show a toast, and the screen stays open.
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("赎回失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Only code 200 leads to the trade record; any other code shows the server's
                    // msg field as a toast.
                    if (200 == ((int) json.get("code"))) {
                        // A screen the user has already left opens nothing.
                        if (getActivity() == null) {
                            return;
                        }
                        JSONObject data = (JSONObject) json.get("data");
                        Intent intent = new Intent(UIUtils.getAppContext(), TradeRecordMsgUI.class);
                        intent.putExtra("orderId", data.getString("orderId"));
                        startActivity(intent);
                        // Finishing the host after starting the record screen keeps Back from
                        // returning to the finished redemption.
                        getActivity().finish();
                    }else {
                        ToolsUtils.showToast(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks a field read here, only prints the
                    // stack trace; the user sees nothing.
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid),
                new OkHttpClientManager.Param("shareId", shareId),
                new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("paymentMethodId", paymentMethodId),
                new OkHttpClientManager.Param("password", password),
                new OkHttpClientManager.Param("tradeShare", tradeShare),
                new OkHttpClientManager.Param("redeemToWallet", String.valueOf(redeemToWallet))
        );
    }

    /*UI初始化*/
    private void initView() {
        /*初始化可支付参数*/
        payMethods = new ArrayList<>();
        // The wallet name is added first and the bank card second, and the sheet lists its items
        // in this order.
        payMethods.add(ToolsUtils.getWalletName());
        payMethods.add("银行卡");

        // The host must be HaveBuyFundMessageUI or this cast throws; every amount, share and id
        // this fragment shows or sends is read from it.
        fundMessageUI = (HaveBuyFundMessageUI) getActivity();
        fundTitle = fundMessageUI.getFundName();
        fundCode = fundMessageUI.getFundCode();
        // Both money views show the same hold amount formatted by UIUtils.formatMoney, and the
        // second one adds a ¥ prefix.
        redeemMoney.setText(UIUtils.formatMoney(fundMessageUI.getHoldAmount()) + "元");
        fundMoney.setText("¥" + UIUtils.formatMoney(fundMessageUI.getHoldAmount()) + "元");
        redeemShare.setText(fundMessageUI.getShare() + "份");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so no code may touch them after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled password entry sends nothing.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            if (null != data) {
                // The password comes back under the extra key payPassword and replaces the shared
                // password field before the post.
                password = data.getExtras().getString("payPassword");
                submitRedeem();//密码回来提交赎回
            }
        }
    }
}
