/*
 * Lets the user edit an existing regular investment plan held by the host ChangePlanUI activity:
 * the amount, a weekly or monthly schedule with its day, and the paying card or wallet. The host
 * is the shared state: it holds the plan, the chosen payment, and the schedule as an index (1
 * weekly, 2 monthly) plus a mode (the day number), which the widgets write and submitUpdate reads.
 * Submitting runs a chain: a risk or adequacy prompt, amount validation, an optional second risk
 * confirmation, an optional payment password screen, and then the update request. That request
 * finishes the host once the server returns a readable reply. Payment methods load asynchronously
 * and reach the UI through a Handler.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.ChangeBandAndWalletUI;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.service.PayManager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.utils.ZhengJianDialogUtils;
import com.jallerex.plan.v2.ui.ChangePlanUI;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the amount field's text watcher, used only to cap the input at two decimal places.
 */
public class ChangeRegularPlanFragment extends Fragment implements TextWatcher {


    @Bind(R.id.frg_change_plan_title)
    TextView title;
    @Bind(R.id.frg_change_plan_iv_band_icon)
    ImageView bandIcon;
    @Bind(R.id.frg_change_plan_tv_band)
    TextView bandName;
    @Bind(R.id.frg_change_plan_tv_band_num)
    TextView bandNum;
    @Bind(R.id.frg_change_plan_tv_change_card)
    TextView changeCard;
    @Bind(R.id.frg_change_plan_et_month_buy)
    EditText monthBuyEdit;
    @Bind(R.id.frg_rb_weekly)
    RadioButton weeklyRadio;
    @Bind(R.id.frg_rb_monthly)
    RadioButton monthlyRadio;
    @Bind(R.id.frg_regular_buy_rg)
    RadioGroup buyRadioGroup;
    @Bind(R.id.frg_change_plan_tv_buytime)
    TextView buyTime;
    @Bind(R.id.frg_change_plan_ll_buytime)
    LinearLayout buyTimeLayout;
    @Bind(R.id.frg_ib_check)
    CheckBox checkBox;
    @Bind(R.id.frg_tv_treaty)
    TextView treaty;
    @Bind(R.id.frg_change_plan_btn_confirm_buy)
    Button confirmBuy;
    @Bind(R.id.use_huoqi_buy_before_fee)
    TextView beforeFee;
    @Bind(R.id.use_huoqi_buy_after_fee)
    TextView afterFee;
    @Bind(R.id.use_huoqi_buy_fee)
    LinearLayout feeLayout;
    @Bind(R.id.frg_buy_group_iv_change_card)
    ImageView changeCardIcon;
    @Bind(R.id.frg_buy_group_rl_change_card)
    RelativeLayout changeCardLayout;

    /**
     * The host activity, cast in initView; every step that reads or writes the plan, payment or
     * schedule goes through it.
     */
    private ChangePlanUI changePlanUI;
    /**
     * These views belong to the host's title bar, not this layout, so unbind does not clear them.
     */
    private TextView commonBack;
    private TextView commonTitle;
    private FixBuyFundBean fixBuyFund;
    private String tag;
    /**
     * Labels for the day picker, rebuilt whenever the schedule type changes: five weekday entries
     * or 28 day-of-month entries, ordered from day 1.
     */
    private List<String> dateOptions = new ArrayList<>();
    /**
     * Null until the payment request succeeds; the change-card click does nothing while it is null
     * or empty.
     */
    private List<BindBandBean> bandList;
    private List<WalletBean> walletList;
    /**
     * Holds only the wallets that were matched to a bound card in loadPaymentMethods.
     */
    private List<WalletBean> walletAndBandList;
    /**
     * Request code for the password screen; the card picker uses 0, which onActivityResult handles
     * separately.
     */
    private static final int PASSWORD_REQUEST_CODE = 1;
    /**
     * Empty means no password is sent; it is filled from the password screen's result just before
     * submitUpdate.
     */
    private String payPassword = "";
    /**
     * Both risk flags are sent to the server as the text "true" or "false"; they change only in
     * the second-confirmation callbacks and stay "false" when that step is skipped.
     */
    private String isRiskConfirmHigh = "false";
    private String isRiskConfirmAgain = "false";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_regular_plan, container, false);
        // Binding must come before initView, which writes to the bound fields.
        ButterKnife.bind(this, view);
        initView();
        // The watcher is added after initView sets the initial amount, so that first text does not
        // pass through onTextChanged.
        addAmountWatcher();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The host's title bar outlives this view, so its text is replaced with the management
        // title before the bound fields are cleared.
        commonTitle.setText("管理定投计划");
        ButterKnife.unbind(this);
    }

    private void initView() {
        // Host views are looked up through the activity because they lie outside this fragment's
        // layout.
        changePlanUI = (ChangePlanUI) getActivity();
        commonBack = changePlanUI.findViewById(R.id.common_back);
        commonTitle = changePlanUI.findViewById(R.id.common_title);
        commonTitle.setText("修改定投计划");

        fixBuyFund = changePlanUI.getFixBuyFund();
        title.setText(fixBuyFund.fundName + "(" +fixBuyFund.fundCode + ")");
        // Appending an empty string turns the numeric amount into text; the cursor is then moved
        // to its end.
        monthBuyEdit.setText(fixBuyFund.tradeAmount + "");
        monthBuyEdit.setSelection(ToolsUtils.getTextLength(monthBuyEdit));
        monthBuyEdit.setHint(fixBuyFund.personalLowestInvestPlanAllotAmount + "元起投");

        // Seeds the host's shared schedule from the plan, so submitting without changes sends the
        // plan's current day and unit.
        changePlanUI.setMode(fixBuyFund.sendDay);
        changePlanUI.setIndex(fixBuyFund.intervalTimeUnit);
        changePlanUI.setTag(fixBuyFund.tradeAmount + "");

        // Unit 1 is weekly; every other value is treated as monthly, and the host index is forced
        // to 2 so the submitted unit matches the monthly labels.
        if (1 == fixBuyFund.intervalTimeUnit) {
            buyRadioGroup.check(R.id.frg_rb_weekly);
            buyTime.setText("星期" + fixBuyFund.sendDay);

            dateOptions.clear();
            for (int i = 0; i < 5; i++) {
                dateOptions.add("星期" + (1 + i));
            }
        } else {
            buyRadioGroup.check(R.id.frg_rb_monthly);
            buyTime.setText("每月" + fixBuyFund.sendDay+ "号");

            dateOptions.clear();
            for (int i = 0; i < 28; i++) {
                dateOptions.add((1 + i) + "号");
            }
            changePlanUI.setIndex(2);
        }

        // Order matters: ensurePayment must give the host a payment before showSelectedPayment
        // reads it, and the list request runs last because it only fills the picker data.
        ensurePayment();
        showSelectedPayment();
        loadPaymentMethods();
    }

    // 若尚未设置支付方式，则根据定投计划生成
    private void ensurePayment() {
        // A payment already held by the host is kept instead of being rebuilt from the plan, so a
        // card chosen earlier survives a recreated view.
        PaymentBean payment = ((ChangePlanUI) getActivity()).getPayment();
        if (null != payment) {
            return;
        }
        payment = new PaymentBean();
        payment.setPaymentId(fixBuyFund.paymentMethodId);
        payment.setWalletId(fixBuyFund.walletId);
        payment.setNum(fixBuyFund.paymentNo);
        payment.setTitle(ToolsUtils.getBankName(fixBuyFund.paymentType));
        // An empty walletId means the plan pays by card: type 2, a card icon and the id from
        // paymentMethodId; otherwise it is type 1, the wallet icon and the id from walletId.
        // updateFeeVisibility relies on this type.
        payment.setIcon(TextUtils.isEmpty(fixBuyFund.walletId) ? ToolsUtils.getBankIconRes(fixBuyFund.paymentType) : R.drawable.ying_mi_bao_money_icon);
        payment.setType(TextUtils.isEmpty(fixBuyFund.walletId) ? 2 : 1);
        payment.setId(TextUtils.isEmpty(fixBuyFund.walletId) ? fixBuyFund.paymentMethodId : fixBuyFund.walletId);
        ((ChangePlanUI) getActivity()).setPayment(payment);
    }

    /**
     * With a payment password set (isPassword 1), submitting waits for PayPasswordUI to return
     * through onActivityResult; otherwise it submits at once with an empty password.
     */
    private void verifyPasswordAndSubmit() {
        if (1 == ToolsUtils.loadUserBean().isPassword) {
            Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
            Bundle bundle = new Bundle();
            bundle.putString("fundName", fixBuyFund.fundName);
            bundle.putString("buyMoney", monthBuyEdit.getText().toString());
            intent.putExtras(bundle);
            startActivityForResult(intent, PASSWORD_REQUEST_CODE);
        } else {
            payPassword = "";
            submitUpdate();
        }
    }

    private void showRiskConfirm() {
        UserBean userbean = ToolsUtils.loadUserBean();
        int amacRisk5Level = fixBuyFund.amacRisk5Level;
        // Both choices end in the password step and differ only in the flags: continue sends again
        // "true" and high "false", while retest sends both as "true".
        ZhengJianDialogUtils.showSecondConfirm(changePlanUI, userbean, amacRisk5Level, new ZhengJianDialogUtils.SecondCommit() {
            @Override
            public void onContinue() {
                isRiskConfirmAgain = "true";
                isRiskConfirmHigh = "false";
                verifyPasswordAndSubmit();
            }

            @Override
            public void onRetest() {
                isRiskConfirmHigh = "true";
                isRiskConfirmAgain = "true";
                verifyPasswordAndSubmit();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns its display data in the extras "title", "icon" and "idNum".
        if (0 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            String band = data.getExtras().getString("title");
            int icon = data.getExtras().getInt("icon");
            String idNum = data.getExtras().getString("idNum");
            bandName.setText(band);
            bandIcon.setImageResource(icon);
            bandNum.setText(idNum);

            // The picker returns only display data; the payment itself is read from what
            // PayManager saved, and the fee row follows that payment's type.
            PaymentBean payment = PayManager.loadSavedPayment();
            if (null != payment) {
                updateFeeVisibility(payment.getType());
                changePlanUI.setPayment(payment);
            }
        }
        // Second half of verifyPasswordAndSubmit: a cancelled password screen returns no OK
        // result, so nothing is submitted.
        if (PASSWORD_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            payPassword = data.getExtras().getString("payPassword");
            submitUpdate();
        }

    }

    @OnClick({R.id.item_market_fund_yingmi_msg, R.id.frg_tv_treaty, R.id.frg_change_plan_btn_confirm_buy, R.id.frg_rb_monthly, R.id.frg_rb_weekly, R.id.frg_change_plan_ll_buytime, R.id.frg_ib_check, R.id.frg_change_plan_tv_change_card, R.id.frg_tv_new_group_treaty, R.id.frg_buy_group_rl_change_card, R.id.frg_tv_agreement_group_treaty})
    public void onClick(View view) {
        // Every view that has a listener in the binder lands here; the two change-card views share
        // one branch.
        switch (view.getId()) {
            case R.id.frg_change_plan_tv_change_card:
            case R.id.frg_buy_group_rl_change_card:
                // Opens the picker only after the payment methods have loaded and at least one
                // card is bound; its answer comes back with request code 0.
                if (bandList != null && bandList.size() != 0) {
                    Intent intent = new Intent(getActivity(), ChangeBandAndWalletUI.class);
                    // 传递银行卡和钱包列表
                    intent.putExtra("mBindBandList", (Serializable) bandList);
                    intent.putExtra("walletAndBandList", (Serializable) walletAndBandList);
                    intent.putExtra("feeRatio", fixBuyFund.allotRate.feeRatio);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.frg_change_plan_btn_confirm_buy:
                // Amount validation runs only once the risk or adequacy prompt lets the user
                // proceed.
                ZhengJianDialogUtils.showRiskOrAdequacyPrompt(ToolsUtils.loadUserBean(), changePlanUI, new ZhengJianDialogUtils.Go2NextStep() {
                    @Override
                    public void proceed() {
                        validateAndConfirm();
                    }
                });
                break;
            case R.id.frg_rb_weekly:
                dateOptions.clear();
                for (int i = 0; i < 5; i++) {
                    dateOptions.add("星期" + (1 + i));
                }
                // Switching the schedule type resets the day to a default from ToolsUtils and
                // rebuilds the picker labels; index 1 or 2 is what submitUpdate sends as
                // intervalTimeUnit.
                int weekDay = ToolsUtils.getWeekdayIndex();
                buyTime.setText("星期" + weekDay);
                changePlanUI.setIndex(1);
                changePlanUI.setMode(weekDay);
                break;
            case R.id.frg_rb_monthly:
                dateOptions.clear();
                for (int i = 0; i < 28; i++) {
                    dateOptions.add((1 + i) + "号");
                }
                int Date = ToolsUtils.getNextScheduledDay();
                buyTime.setText("每月" + Date + "号");
                changePlanUI.setIndex(2);
                changePlanUI.setMode(Date);
                break;
            case R.id.frg_change_plan_ll_buytime:
                showDatePicker(dateOptions);
                break;
            case R.id.frg_ib_check:

                // Reads the state after the tap has toggled it: unchecked disables the confirm
                // button and switches it to the disabled background.
                if (!checkBox.isChecked()) {
                    confirmBuy.setClickable(false);
                    confirmBuy.setBackgroundResource(R.drawable.unlogin_btn_bg);
                } else {
                    confirmBuy.setClickable(true);
                    confirmBuy.setBackgroundResource(R.drawable.login_btn_bg);
                }
                break;

            case R.id.frg_tv_treaty:
                // The three agreement links all open the same web screen, passing it a title and
                // an address.
                Intent intent = new Intent(getActivity(), SchoolWebUI.class);
                intent.putExtra("treaty", "treaty");
                intent.putExtra("name", "委托支付协议");
                intent.putExtra("url", "http://app.investservice.example/yingmi_pay.html");
                getActivity().startActivity(intent);
                break;
            case R.id.frg_tv_new_group_treaty:
                Intent group_intent = new Intent(getActivity(), SchoolWebUI.class);
                group_intent.putExtra("treaty", "treaty");
                group_intent.putExtra("name", "基金组合服务协议");
                group_intent.putExtra("url", "http://app.investservice.example/portfolio.html");
                getActivity().startActivity(group_intent);
                break;
            case R.id.frg_tv_agreement_group_treaty:
                Intent agreement_intent = new Intent(getActivity(), SchoolWebUI.class);
                agreement_intent.putExtra("treaty", "treaty");
                agreement_intent.putExtra("name", "基金约定交易服务协议");
                agreement_intent.putExtra("url", "http://app.investservice.example/eula2.html");
                getActivity().startActivity(agreement_intent);
                break;
            case R.id.item_market_fund_yingmi_msg:
                startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
                break;


        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        if (text.contains(".")) {
            int dotIndex = text.indexOf(".");
            if (dotIndex + 3 < text.length()) {
                text = text.substring(0, dotIndex + 3);
                monthBuyEdit.setText(text);
                monthBuyEdit.setSelection(text.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Sends the edited plan: the amount from the field, the schedule from the host's index and
     * mode, the payment ids from the host's payment, plus the password and both risk flags. The
     * cached port and host strings are joined in that order to form the base address.
     */
    private void submitUpdate() {

        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        final PaymentBean payment = changePlanUI.getPayment();
        String paymentMethodId = payment.getPaymentId();
        int sendDay = changePlanUI.getMode();
        int intervalTimeUnit = changePlanUI.getIndex();

        String iswalletId = payment.getWalletId();
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }

        OkHttpClientManager.postAsync(port + host + "/pl/trade/plan/update", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("修改失败，请检查网络后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = (int) json.get("code");
                    // Code 200 is success; any other code shows the server's msg and closes the
                    // host without a dialog.
                    if (200 == code) {

                        JSONObject datajson = json.getJSONObject("data");
                        String nextTriggerDate = (String) datajson.get("nextTriggerDate");
                        String tradeAmount = datajson.getString("tradeAmount");
                        double money = Double.parseDouble(tradeAmount);

                        // 将支付方式拼接
                        String paymentNum = payment.getNum();
                        // Shows the payment title followed by the last four characters of the
                        // payment number.
                        String paymentType = payment.getTitle() + "  尾号" + paymentNum.substring(paymentNum.length() - 4, paymentNum.length());

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("定投计划修改成功").setMessage("下一个定投交易日" + nextTriggerDate + ",定投金额" + money + "元"
                                + ",支付方式 " + paymentType)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Both dialog buttons post msg_update and close the host;
                                        // only the positive button also posts update.
                                        EventBus.getDefault().post("msg_update");
                                        EventBus.getDefault().post("update");
                                        dialogInterface.dismiss();
                                        changePlanUI.finish();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                EventBus.getDefault().post("msg_update");
                                dialogInterface.dismiss();
                                changePlanUI.finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        String msg = (String) json.get("msg");
                        ToolsUtils.showToast(msg);
                        changePlanUI.finish();
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, and the screen stays open.
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("investPlanId", fixBuyFund.investPlanId),
                new OkHttpClientManager.Param("paymentMethodId", paymentMethodId),
                new OkHttpClientManager.Param("walletId", iswalletId),
                new OkHttpClientManager.Param("fundCode", fixBuyFund.fundCode),
                new OkHttpClientManager.Param("tradeAmount", monthBuyEdit.getText().toString()),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("intervalTimeUnit", String.valueOf(intervalTimeUnit)),
                new OkHttpClientManager.Param("isRiskConfirmAgain", isRiskConfirmAgain),
                new OkHttpClientManager.Param("isRiskConfirmHigh", isRiskConfirmHigh),
                new OkHttpClientManager.Param("sendDay", String.valueOf(sendDay))
        );
    }

    //    展示已选中的支付方式
    private void showSelectedPayment() {
        PaymentBean payment = ((ChangePlanUI) getActivity()).getPayment();
        if (null != payment && null != bandName) {
            bandName.setText(payment.getTitle());
            String num = payment.getNum();
            num = num.substring(num.length() - 4, num.length());
            bandNum.setText(num);
            bandIcon.setImageResource(payment.getIcon());
            updateFeeVisibility(payment.getType());
        }
    }

    // 获取支付方式
    private void loadPaymentMethods() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // Requests bound cards and wallet shares; on success the lists are built in the callback
        // and handed to the handler with what 1.
        OkHttpClientManager.postAsync(port + host + "/pl/trade/payment_methods_and_wallet_share", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("获取支付方式失败，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = (int) json.get("code");
                    if (200 == code) {
                        JSONObject datajson = (JSONObject) json.get("data");
                        JSONArray bindBand = (JSONArray) datajson.get("paymentMethods");
                        JSONArray walletShares = (JSONArray) datajson.get("walletShares");
                        Gson gson = new Gson();
                        bandList = new ArrayList<>();
                        walletList = new ArrayList<>();
                        walletAndBandList = new ArrayList<>();
                        for (int i = 0; i < bindBand.length(); i++) {
                            BindBandBean bank = gson.fromJson(bindBand.get(i).toString(), BindBandBean.class);
                            bandList.add(bank);
                        }
                        for (int i = 0; i < walletShares.length(); i++) {
                            WalletBean wallet = gson.fromJson(walletShares.get(i).toString(), WalletBean.class);
                            walletList.add(wallet);
                        }
                        // Keeps only wallets whose paymentMethodId matches a bound card and copies
                        // that card's number, type and phone onto the wallet. The first match
                        // wins, so an unmatched wallet never reaches walletAndBandList.
                        for (int i = 0; i < walletList.size(); i++) {
                            for (int j = 0; j < bandList.size(); j++) {
                                if (bandList.get(j).paymentMethodId.equals(walletList.get(i).paymentMethodId)) {
                                    walletList.get(i).paymentNo = bandList.get(j).paymentNo;
                                    walletList.get(i).paymentType = bandList.get(j).paymentType;
                                    walletList.get(i).phone = bandList.get(j).phone;
                                    walletAndBandList.add(walletList.get(i));
                                    break;
                                }
                            }
                        }
                        Map<String, List> map = new HashMap<>();
                        map.put("mBindBandList", bandList);
                        map.put("walletAndBandList", walletAndBandList);
                        // 发送消息进行通知
                        Message msg = Message.obtain();
                        msg.obj = map;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid));

    }

    // 支付方式加载完成后更新界面
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        // Makes the host's back view clickable whatever the message, then stores the lists; when
        // no card is bound, ToolsUtils shows the unbound-card state in the payment row.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            commonBack.setClickable(true);
            if (msg.what == 1) {
                Map<String, List> map = new HashMap<>();
                map = (Map<String, List>) msg.obj;
                bandList = map.get("mBindBandList");
                walletAndBandList = map.get("walletAndBandList");

                if (bandList.size() == 0) {
                    ToolsUtils.showUnboundBankCard(bandName, bandNum, changeCard, bandIcon);
                }

            }
        }
    };

    // 校验金额后进入风险确认或支付
    private void validateAndConfirm() {
        // Empty, non-numeric or below-minimum amounts stop here with a toast; with a minimum of
        // 100, for example, "99.5" is rejected and "100" passes.
        UserBean userBean = ToolsUtils.loadUserBean();
        String buyMoney = monthBuyEdit.getText().toString();
        if (TextUtils.isEmpty(buyMoney)) {
            ToolsUtils.showToast("请输入正确的金额");
            return;
        }

        double amount;
        try {
            amount = Double.parseDouble(buyMoney);
        } catch (NumberFormatException e) {
            ToolsUtils.showToast("请输入正确的金额");
            return;
        }
        if (amount < fixBuyFund.personalLowestInvestPlanAllotAmount) {
            ToolsUtils.showToast("请输入比最小金额大的金额");
            return;
        }
        // 用户风险等级不低于基金风险等级且基金风险等级低于5时，无需二次确认
        if (userBean.isMinRiskGrade != 1
                && Integer.parseInt(userBean.riskGrade5) >= fixBuyFund.amacRisk5Level
                && (fixBuyFund.amacRisk5Level < 5)) {
            // Example: a user at grade 4 who is not at minimum risk, buying a level 3 fund, goes
            // straight to the password step, while a level 5 fund always gets the second
            // confirmation.
            verifyPasswordAndSubmit();
            return;
        }
        // 风险及适当性，二次确认部分
        showRiskConfirm();
    }

    private void addAmountWatcher() {
        // Registered each time a view is created, on that view's own new field, so watchers do not
        // pile up on one field.
        monthBuyEdit.addTextChangedListener(this);
    }

    // 设置手续费信息
    private void updateFeeVisibility(int type) {
        // Type 1 (wallet) shows the fee row with the full rate struck through and a tenth of it
        // beside it, for example 1.5 gives 1.5% and 0.15%; any other type hides the row and shows
        // the change-card icon.
        if (1 == type) {
            feeLayout.setVisibility(View.VISIBLE);
            changeCardIcon.setVisibility(View.GONE);
            beforeFee.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            beforeFee.setText(fixBuyFund.allotRate.feeRatio + "%");
            afterFee.setText(fixBuyFund.allotRate.feeRatio / 10.0 + "%");
        } else {
            changeCardIcon.setVisibility(View.VISIBLE);
            feeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one sheet entry per label. The item index is used as 1-based, so item which maps to
     * dates.get(which - 1) and is stored as the host mode; that index equals the day number
     * because the labels run from 1 in order.
     */
    private void showDatePicker(final List<String> dates) {
        ActionSheetDialog dialog = new ActionSheetDialog(changePlanUI).builder()
                .setTitle("请选择日期")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        for (int i = 0; i < dates.size(); i++) {
            dialog.addSheetItem(dates.get(i), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // More than five labels means the monthly list, whose labels get the monthly
                    // prefix; weekly labels are shown as they are.
                    if (dates.size() > 5) {
                        buyTime.setText("每月" + dates.get(which - 1));
                    } else {
                        buyTime.setText(dates.get(which - 1));
                    }
                    changePlanUI.setMode(which);
                }
            });
        }
        dialog.show();
    }


}
