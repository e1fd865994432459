/*
 * Lets the user cash out a wallet balance. The activity takes a HuoQiBean from its intent extras
 * and shows a nested fragment that reads that bean from the host. While the user types, the
 * fragment checks the amount against the cap of the chosen redeem mode, and on commit it posts a
 * redeem request. When the cached user has a pay password, submission detours through
 * PayPasswordUI and returns via onActivityResult; otherwise it goes straight to submitRedeem. A
 * successful response opens the trade record screen, posts an update event and finishes the
 * activity.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.HuoQiBean;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class GetYingMiBaoUI extends BaseActivity {
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_get_yingmi_container)
    FrameLayout actYingmiContainer;

    /**
     * Filled from the "huoQiBean" extra in initView and read directly by the fragment in
     * onCreateView. It stays null when the intent has no extras.
     */
    private HuoQiBean huoQiBean;

    private void initView() {
        commonTitle.setText(ToolsUtils.getWalletName()+"取现");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            huoQiBean = (HuoQiBean) bundle.get("huoQiBean");
        }
        // replace removes whatever fragment sits in the container before adding the new one.
        // huoQiBean is assigned just above, before the commit, so it is set by the time the
        // fragment builds its view.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.act_get_yingmi_container, new GetYingMiBaoFragment());
        ft.commit();
    }

    @OnClick({R.id.common_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                // The back view defers to onBackPressed, so the toolbar and the system back key
                // behave the same.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_ying_mi_bao_ui2);
        // bind must come before initView, because initView writes to commonTitle.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Static nested fragment (the fragment manager recreates it by class): it reads the host
     * activity's huoQiBean and calls the activity's finish().
     */
    @SuppressLint("ValidFragment")
    public static class GetYingMiBaoFragment extends Fragment implements TextWatcher {
        /**
         * The same object as the host's huoQiBean, copied in onCreateView. Every cap, hint and
         * request value below reads from it, so it must be non-null before setupViews runs.
         */
        private HuoQiBean huoQiBean;
        @Bind(R.id.view_tv_01)
        TextView hintText;
        @Bind(R.id.act_get_yingmibao_bankname)
        TextView bankNameText;
        @Bind(R.id.get_yingmibao_input_money)
        EditText moneyInput;
        @Bind(R.id.frg_tv_get_all)
        TextView getAllText;
        @Bind(R.id.frg_tv_get_error)
        TextView errorText;
        @Bind(R.id.frg_get_yingmibao_commit)
        Button commitButton;
        @Bind(R.id.frg_tv_quick_get_value)
        RadioButton quickGetRadio;
        @Bind(R.id.frg_tv_quick_get_tip)
        TextView quickGetTipText;
        @Bind(R.id.frg_ll_quick_get)
        LinearLayout quickGetLayout;
        @Bind(R.id.frg_tv_normol_get_value)
        RadioButton normalGetRadio;
        @Bind(R.id.frg_tv_normol_get_tip)
        TextView normalGetTipText;
        @Bind(R.id.frg_ll_normol_get)
        LinearLayout normalGetLayout;

        private ProgressDialog progressDialog;

        /**
         * "1" is the quick mode, capped by withdrawShare; "0" is the normal mode, capped by
         * outputShare. It starts at "1", matching the withdrawShare hint that setupViews sets.
         */
        private String redeemMode = "1";
        /**
         * These four fields carry the request from the commit tap to onActivityResult, because the
         * pay-password screen returns later. payPassword is sent as the password parameter.
         */
        private String paymentMethodId;
        private String payPassword;
        private String tradeShare;
        private String walletId;

        /**
         * Runs once at setup; afterwards onTextChanged maintains the button state. An empty or
         * zero amount such as "0.00" leaves commit non-clickable with the inactive background.
         */
        private void updateCommitButton() {
            String trim = moneyInput.getText().toString().trim();
            if (TextUtils.isEmpty(trim) || 0.0 == Double.parseDouble(trim)) {
                commitButton.setClickable(false);
                commitButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
            } else {
                commitButton.setClickable(true);
                commitButton.setBackgroundResource(R.drawable.login_btn_bg);
            }
        }

        private void setupViews() {
            hintText.setText(ToolsUtils.getWalletName());
            // Shows the last four characters of paymentNo, e.g. "9876543210" gives "3210", so
            // paymentNo needs at least four characters.
            bankNameText.setText(String.format("(%s 尾号%s)", ToolsUtils.getBankName(huoQiBean.paymentType),
                    huoQiBean.paymentNo.substring(huoQiBean.paymentNo.length() - 4, huoQiBean.paymentNo.length())));
            moneyInput.setHint("最大取现金额" + UIUtils.format2Decimals(huoQiBean.withdrawShare));
            String redeemMsg = huoQiBean.redeemMsg;
            SpannableStringBuilder ssb = new SpannableStringBuilder(redeemMsg);
            // Colors four characters starting at the first space, the space included. For example,
            // a space at index 5 colors indices 5 to 8. redeemMsg must therefore contain a space
            // followed by at least three characters, or setSpan throws.
            int indexOf = redeemMsg.indexOf(" ");
            ssb.setSpan(new ForegroundColorSpan(UIUtils.getResources().getColor(R.color.orange)), indexOf, indexOf + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            quickGetTipText.setText(ssb);
            SpannableStringBuilder ssb2 = new SpannableStringBuilder("T+1日 到账，转出当天仍享收益");
            // The range 0 to 4 covers only the leading "T+1日", so just that part turns orange.
            ssb2.setSpan(new ForegroundColorSpan(UIUtils.getResources().getColor(R.color.orange)), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            normalGetTipText.setText(ssb2);
            updateCommitButton();
        }

        //监听金额
        private void addAmountWatcher() {
            // The fragment itself is the watcher. Every setText on moneyInput, including those in
            // onClick and onTextChanged, passes through onTextChanged again.
            moneyInput.addTextChangedListener(this);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // requestCode 1 matches the startActivityForResult call in onClick. A cancelled
            // password screen submits nothing and shows no dialog.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
                ToolsUtils.showProgressDialog(progressDialog, getActivity());
                payPassword = data.getExtras().getString("payPassword");
                submitRedeem(walletId, paymentMethodId, tradeShare, redeemMode);
            }
        }

        @OnClick({R.id.item_market_fund_yingmi_msg, R.id.frg_get_yingmibao_commit,
                R.id.frg_tv_get_all, R.id.frg_ll_quick_get, R.id.frg_ll_normol_get})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_market_fund_yingmi_msg:
                    startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
                    break;
                case R.id.frg_get_yingmibao_commit:
                    ToolsUtils.logUmengEvent("zhanghu_hqb_quxian_queren");
                    walletId = huoQiBean.walletId;
                    paymentMethodId = huoQiBean.paymentMethodId;
                    String outputShare = String.valueOf(huoQiBean.outputShare);
                    tradeShare = moneyInput.getText().toString();
                    // Only outputShare is compared here, and tradeShare is the untrimmed text. For
                    // example, with outputShare 100, "120" shows the toast and "80" goes on.
                    if (TextUtils.isEmpty(tradeShare) || Double.parseDouble(tradeShare) > Double.parseDouble(outputShare)) {
                        ToolsUtils.showToast("请输入正确的金额");
                    } else {
                        // With a pay password set, the password screen collects it and the request
                        // is sent from onActivityResult. Otherwise the request goes out at once
                        // with an empty password.
                        if (ToolsUtils.loadUserBean().isPassword == 1) {
                            Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("fundName", ToolsUtils.getWalletName());
                            mBundle.putString("buyMoney", tradeShare);
                            intent.putExtras(mBundle);
                            startActivityForResult(intent, 1);
                        } else {
                            payPassword = "";
                            submitRedeem(walletId, paymentMethodId, tradeShare, redeemMode);
                        }
                    }
                    break;
                case R.id.frg_ll_quick_get:
                    // The two radios are checked and unchecked by hand here, so the row tap alone
                    // decides which one shows as selected.
                    normalGetRadio.setChecked(false);
                    quickGetRadio.setChecked(true);
                    moneyInput.setHint("最大取现金额" + UIUtils.format2Decimals(huoQiBean.withdrawShare));
                    redeemMode = "1";
                    // Setting the text to itself re-runs onTextChanged against the new cap. For
                    // example, with 50 typed, withdrawShare 30 and outputShare 100, the error
                    // shows in quick mode and hides after switching to normal.
                    moneyInput.setText(moneyInput.getText());//若之前输入过，则回显
                    moneyInput.setSelection(moneyInput.getText().length());//光标移到末尾
                    break;
                case R.id.frg_ll_normol_get:
                    normalGetRadio.setChecked(true);
                    quickGetRadio.setChecked(false);
                    moneyInput.setHint("最大取现金额" + UIUtils.format2Decimals(huoQiBean.outputShare));
                    redeemMode = "0";
                    moneyInput.setText(moneyInput.getText());//若之前输入过，则回显
                    moneyInput.setSelection(moneyInput.getText().length());//光标移到末尾
                    break;
                case R.id.frg_tv_get_all:
                    ToolsUtils.logUmengEvent("zhanghu_hqb_quxian_quanbu");
                    // Fills in the current mode's cap formatted to two decimals. That setText also
                    // passes through onTextChanged, which re-checks the value.
                    if ("1".equals(redeemMode)) {
                        moneyInput.setText(UIUtils.format2Decimals(huoQiBean.withdrawShare));
                        moneyInput.setSelection(UIUtils.format2Decimals(huoQiBean.withdrawShare).length());
                    } else {
                        moneyInput.setText(UIUtils.format2Decimals(huoQiBean.outputShare));
                        moneyInput.setSelection(UIUtils.format2Decimals(huoQiBean.outputShare).length());
                    }
                    break;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_get_ying_mi_bao2, container, false);
            ButterKnife.bind(this, root);
            // The cast requires this fragment to be hosted by GetYingMiBaoUI, and that activity's
            // huoQiBean must already be set.
            huoQiBean = ((GetYingMiBaoUI) getActivity()).huoQiBean;
            // Created once per view. onActivityResult shows it, and both submitRedeem callbacks
            // dismiss it.
            progressDialog = new ProgressDialog(getActivity());
            setupViews();
            addAmountWatcher();
            return root;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears the twelve bound fields so the fragment keeps no reference to the destroyed
            // view hierarchy.
            ButterKnife.unbind(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Validates against the cap of redeemMode: "0" uses outputShare, "1" uses withdrawShare.
         * An empty field or a lone "." counts as 0, which hides the error but disables commit.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String trim = s.toString();
            if (TextUtils.isEmpty(trim) || ".".equals(trim)) trim = "0";
            // For example, with withdrawShare 30 in mode "1", "30.01" shows the error and disables
            // commit, while "30" hides it and enables commit.
            if (Double.parseDouble(trim) > huoQiBean.outputShare && redeemMode.equals("0")) {
                errorText.setVisibility(View.VISIBLE);
                commitButton.setClickable(false);
                commitButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
            } else if (Double.parseDouble(trim) > huoQiBean.withdrawShare && redeemMode.equals("1")) {
                errorText.setVisibility(View.VISIBLE);
                commitButton.setClickable(false);
                commitButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
            } else {
                errorText.setVisibility(View.GONE);
                // A value within the cap still leaves commit disabled when it is zero, such as "0"
                // or "0.0".
                if (0.0 == Double.parseDouble(trim)) {
                    commitButton.setClickable(false);
                    commitButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
                } else {
                    commitButton.setClickable(true);
                    commitButton.setBackgroundResource(R.drawable.login_btn_bg);
                }
            }
            // Limits input to two decimals. In "12.345" the dot is at 2 and the limit is 5; since
            // 5 < 6, the text is cut to "12.34". That setText re-enters this method with the
            // shorter text, which needs no further cut.
            if (trim.contains(".")) {
                int index = trim.indexOf(".");
                int limitIndex = index + 3;
                if (limitIndex < trim.length()) {
                    String str = trim.substring(0, limitIndex);
                    moneyInput.setText(str);
                    moneyInput.setSelection(str.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        /**
         * The parameters shadow the fields of the same names, but payPassword is read from the
         * field. The URL joins the cached "port" value, then the cached "host" value, then the
         * redeem path.
         */
        private void submitRedeem(String walletId, String paymentMethodId, String tradeShare, String redeemMode) {
            String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
            String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
            String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
            String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
            StringBuilder stringBuilder = new StringBuilder(port).append(host).append("/pl/trade/redeem_wallet");
            OkHttpClientManager.postAsync(stringBuilder.toString(), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A network failure only closes the dialog and shows a retry toast; the screen
                    // stays open with the typed amount.
                    System.out.println(e);
                    ToolsUtils.dismissProgressDialog(progressDialog);
                    ToolsUtils.showToast("网络异常，请稍后重试");
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // code is cast to Integer. A non-integer code, a missing data object or a
                        // missing orderId throws into the catch below, which only prints the
                        // trace.
                        Integer code = (Integer) json.get("code");
                        if (200 == code) {
                            JSONObject data = (JSONObject) json.get("data");
                            String orderId = data.getString("orderId");
                            Intent intent = new Intent(UIUtils.getAppContext(), TradeRecordMsgUI.class);
                            intent.putExtra("orderId", orderId);
                            startActivity(intent);
                            // Subscribers on the default EventBus receive the plain string
                            // "huoqibao_update" as the event.
                            EventBus.getDefault().post("huoqibao_update");
                            getActivity().finish();
                        } else {
                            ToolsUtils.showToast((String) json.get("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block dismisses the dialog on every path through onSuccess,
                        // including parse failures.
                        ToolsUtils.dismissProgressDialog(progressDialog);
                    }
                }
            }, new OkHttpClientManager.Param("token", token)
                    , new OkHttpClientManager.Param("uid", uid)
                    , new OkHttpClientManager.Param("walletId", walletId)
                    , new OkHttpClientManager.Param("paymentMethodId", paymentMethodId)
                    , new OkHttpClientManager.Param("redeemMode", redeemMode)
                    , new OkHttpClientManager.Param("password", payPassword)
                    , new OkHttpClientManager.Param("tradeShare", tradeShare));
        }
    }
}
