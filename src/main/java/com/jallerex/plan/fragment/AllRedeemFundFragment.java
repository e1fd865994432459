/*
 * Confirms and submits a full redemption of a fund held by the host MyExpressionUI activity.
 * onCreateView inflates and binds the layout, then initView copies the fund name, code, amount and
 * share count from the activity into fields and text views. On commit, a user whose stored
 * isPassword flag is 1 first goes through PayPasswordUI for a result, and onActivityResult keeps
 * the returned password and submits. Otherwise submitRedeem runs at once with an empty password.
 * submitRedeem posts the redemption asynchronously and opens RedeemSuccessUI on success.
 */
package com.jallerex.plan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.MyExpressionUI;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.RedeemSuccessUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AllRedeemFundFragment extends Fragment {
    /**
     * 赎回金额
     */
    @Bind(R.id.frg_all_redeem_fund_tv_redeem_money)
    TextView redeemMoneyView;
    /**
     * 赎回份数
     */
    @Bind(R.id.frg_all_redeem_fund_tv_redeem_share)
    TextView redeemShareView;
    /**
     * 赎回费
     */
    @Bind(R.id.frg_all_redeem_fund_tv_redeem_charge)
    TextView redeemChargeView;
    /**
     * 赎回费百分比
     */
    @Bind(R.id.frg_all_redeem_fund_tv_redeem_charge_precent)
    TextView redeemChargePercentView;
    /**
     * 赎回时间及预计到账时间
     */
    @Bind(R.id.frg_all_redeem_fund_tv_redeem_period)
    TextView redeemPeriodView;
    /**
     * 确定按钮
     */
    @Bind(R.id.frg_all_redeem_fund_btn_commit)
    Button commitButton;
    /**
     * 提交赎回的总金额(到账金额)
     */
    @Bind(R.id.frg_all_redeem_fund_tv_fund_money)
    TextView fundMoneyView;
    /**
     * Set in initView; onClick and submitRedeem dereference it, so they depend on onCreateView
     * having run.
     */
    private MyExpressionUI activity;
    /**
     * 基金名称
     */
    private String fundName;
    private String fundCode;
    /**
     * Sent as the "password" parameter; it stays "" when no payment password is required.
     */
    private String payPassword = "";

    @OnClick(R.id.frg_all_redeem_fund_btn_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_all_redeem_fund_btn_commit:
                //  开始赎回, 需要支付密码时先输入密码, 再发送请求
                if (ToolsUtils.loadUserBean().isPassword==1){
                    Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                    Bundle data = new Bundle();
                    data.putString("fundName", "赎回");
                    // The password screen shows the same value that is later sent as tradeShare,
                    // followed by " 份".
                    data.putString("buyMoney", String.valueOf(activity.getCurrentPrice()) +" 份");
                    intent.putExtras(data);
                    // Request code 1 is the only case handled in onActivityResult.
                    startActivityForResult(intent,1);
                }else {
                    // Reset to "" so that a password kept from an earlier password-screen round is
                    // not sent when no password is required.
                    payPassword = "";
                    submitRedeem();
                }
                break;
        }
    }

    /**
     * Sends the redemption asynchronously. On code 200 it opens RedeemSuccessUI with the data
     * object as a JSON string; other codes show the server's "msg" as a toast. A network
     * error shows "赎回失败".
     */
    private void submitRedeem(){
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // shareId comes from getMarket(), paymentMethodId from getCode(), and tradeShare is the
        // string form of getCurrentPrice(), the same value shown as the share count.
        String shareId = activity.getMarket();
        String paymentMethodId = activity.getCode();
        String tradeShare = String.valueOf(activity.getCurrentPrice());
        // TextUtils.isEmpty is also true for null, so a missing uid is sent as an empty string;
        // token and device_id are passed exactly as read.
        if(TextUtils.isEmpty(uid)){
            uid = "";
        }

        OkHttpClientManager.postAsync(port+host+"/pl/trade/redeem_fund", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("赎回失败");
            }
            @Override
            public void onSuccess(String response) {
                try {

                    JSONObject json = new JSONObject(response);
                    // An integer "code" is expected; any other type throws ClassCastException,
                    // which the JSONException catch does not handle.
                    int code  = (int) json.get("code");
                    if(200==code){
                        // A screen the user has already left opens nothing.
                        if (getActivity() == null) {
                            return;
                        }
                        // The "data" object is passed to the success screen as a JSON string,
                        // together with the fund name and code read in initView.
                        JSONObject data = (JSONObject) json.get("data");
                        Gson gson = new Gson();
                        Intent intent = new Intent(activity, RedeemSuccessUI.class);

                        intent.putExtra("data", data.toString());
                        intent.putExtra("fundName", fundName);
                        intent.putExtra("fundCode", fundCode);

                        startActivity(intent);
                    }else{
                        // getString throws JSONException when "msg" is absent; the catch only
                        // prints it, so no toast appears.
                        String msg = json.getString("msg");
                        ToolsUtils.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid),new OkHttpClientManager.Param("uuid", device_id),  new OkHttpClientManager.Param("shareId", shareId)
                , new OkHttpClientManager.Param("fundCode", fundCode), new OkHttpClientManager.Param("paymentMethodId", paymentMethodId)
                , new OkHttpClientManager.Param("password", payPassword), new OkHttpClientManager.Param("tradeShare", tradeShare));
    }

    // 初始化的方法
    private void initView() {
        activity = (MyExpressionUI) getActivity();
        fundName = activity.getStockName();
        fundCode = activity.getPositionId();
        // The activity's profit value is shown both as the redeem amount and, with a ¥ prefix, as
        // the total to arrive, formatted by UIUtils.formatMoney.
        redeemMoneyView.setText(UIUtils.formatMoney(activity.getProfit()) + "元");
        fundMoneyView.setText("¥" + UIUtils.formatMoney(activity.getProfit()) + "元");
        redeemShareView.setText(activity.getCurrentPrice() + "份");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                if(Activity.RESULT_OK==resultCode&&data!=null){
                    payPassword = data.getExtras().getString("payPassword");
                    submitRedeem();
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the fragment manager adds the view to the container;
        // initView runs after binding because it writes the bound text views.
        View view = inflater.inflate(R.layout.fragment_all_redeem_fund, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
