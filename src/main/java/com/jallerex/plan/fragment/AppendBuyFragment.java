/*
 * Collects a single purchase amount for the activity's product and shows the payment card it will
 * be charged to, then moves on to AppendSingleBuyFragment. initView fills the title and the
 * minimum-amount hint. It shows a cached payment-method response at once, or a progress dialog if
 * there is none, and always starts loadPaymentMethods. A code-200 reply is cached and handed
 * through the handler to showPaymentInfo, which fills bindBandList, walletAndBandList and the card
 * views. The change-card link opens a chooser whose result arrives in onActivityResult, and the
 * text watcher caps input at two decimals.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.ChangeBandAndWalletUI;
import com.jallerex.plan.UI.MyExpressionUI;
import com.jallerex.plan.UI.SettingUI;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.service.PayManager;
import com.jallerex.plan.utils.BankUtils;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppendBuyFragment extends Fragment implements TextWatcher {
    /**
     * Message code that the handler treats as a loaded payment-method response; any other code is
     * ignored.
     */
    private static final int MSG_BANK_LIST_LOADED = 2;
    @Bind(R.id.frg_first_buy_title)
    TextView               titleText;       //产品名 标题
    @Bind(R.id.frg_first_buy_iv_band_icon)
    ImageView              bandIcon;        //银行卡icon
    @Bind(R.id.frg_first_buy_tv_band)
    TextView               bandText;        //银行卡信息
    @Bind(R.id.frg_first_buy_tv_band_num)
    TextView               bandNumText;     //银行尾号
    @Bind(R.id.frg_first_buy_tv_change_card)
    TextView               changeCardText;  //更换银行卡
    @Bind(R.id.frg_first_buy_et_single_buy)
    EditText               singleBuyInput;  //单笔买入输入框
    @Bind(R.id.frg_first_buy_btn_confirm_buy)
    Button                 confirmBuyButton;  //确定定投btn
    /**
     * Created only in initView when the cache is empty; the network callbacks check it for null
     * and isShowing before touching it.
     */
    ProgressDialog progressDialog;
    private MyExpressionUI       expressionUI;//活动容器
    private List<BindBandBean>   bindBandList;
    private List<WalletBean>     walletList;
    private List<WalletBean>     walletAndBandList;
    private String               paymentMethodId;
    @SuppressLint("HandlerLeak")
    private Handler              handler        = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_BANK_LIST_LOADED:
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        showPaymentInfo((String) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 获取银行卡,基金账号
     */
    private void loadPaymentMethods() {
        //访问后台，请求银行卡
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String cacheToken = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // The cache key written on success is the one initView reads, so the next visit shows this
        // response without waiting.
        OkHttpClientManager.postAsync(port + host + "/pl/trade/payment_methods_and_wallet_share", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                // Only a load with no cached list shows the dialog; a refresh behind the cached
                // list fails silently.
                if (progressDialog != null && progressDialog.isShowing()) {
                    ToolsUtils.dismissProgressDialog(progressDialog);
                    ToolsUtils.showToast("网络异常，请稍后重试");
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        CacheUtils.putString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache", response);
                        Message message = Message.obtain();
                        message.obj = response;
                        message.what = MSG_BANK_LIST_LOADED;
                        handler.sendMessage(message);
                    } else if (progressDialog != null && progressDialog.isShowing()) {
                        ToolsUtils.dismissProgressDialog(progressDialog);
                        ToolsUtils.showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", cacheToken), new OkHttpClientManager.Param("uid", uid));
    }

    /**
     * 添加edittext输入监听 (最多输入两位小数)
     */
    private void addInputWatcher() {
        // Registering the fragment itself makes onTextChanged below run on each edit.
        singleBuyInput.addTextChangedListener(this);
    }

    /**
     * 展示UI
     */
    private void initView() {
        expressionUI = (MyExpressionUI) getActivity();
        titleText.setText(expressionUI.getStockName() + "(" + expressionUI.getPositionId() + ")");
        // The hint shows the minimum amount from getRatio, the same value the confirm button
        // enforces.
        singleBuyInput.setHint(UIUtils.format2Decimals(expressionUI.getRatio()) + "元");//设置最小定投金额

        //从缓存获取内容,如果为空,再请求网络
        String bankAndWalletResponse = CacheUtils.getString(UIUtils.getAppContext(),
                "bank_and_huo_qi_list_cache");
        if (TextUtils.isEmpty(bankAndWalletResponse)) {
            progressDialog = new ProgressDialog(expressionUI);
            ToolsUtils.showProgressDialog(progressDialog, expressionUI);
        } else {
            showPaymentInfo(bankAndWalletResponse);
        }
        //请求更新
        loadPaymentMethods();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call in onClick; a cancelled chooser,
        // or one returning no data, leaves the current card shown.
        if (requestCode == 0 && Activity.RESULT_OK == resultCode && data != null) {
            String bankTitle = data.getExtras().getString("title");
            paymentMethodId = data.getExtras().getString("paymentMethodId");
            int bankIcon = data.getExtras().getInt("icon");
            String bankNum = data.getExtras().getString("idNum");
            bandText.setText(bankTitle);
            bandIcon.setImageResource(bankIcon);
            bandNumText.setText(bankNum);
        }
    }

    @OnClick({R.id.frg_first_buy_tv_change_card, R.id.frg_first_buy_btn_confirm_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_first_buy_tv_change_card:
                // bindBandList stays null until showPaymentInfo has run once, so taps before any
                // response is shown do nothing. An empty list instead leads to the settings screen
                // to bind a card.
                if (bindBandList == null) {
                    break;
                }
                if (bindBandList.size() != 0) {
                    Intent intent = new Intent(getActivity(), ChangeBandAndWalletUI.class);
                    intent.putExtra("mBindBandList", (Serializable) bindBandList);
                    intent.putExtra("walletAndBandList", (Serializable) walletAndBandList);
                    startActivityForResult(intent, 0);
                } else {
                    //去绑定银行卡
                    Intent intent = new Intent(UIUtils.getAppContext(), SettingUI.class);
                    intent.setFlags(1);
                    startActivity(intent);
                }
                break;

            case R.id.frg_first_buy_btn_confirm_buy:
                String singleBuyMoneyStr = singleBuyInput.getText().toString();
                double singleBuyMin = expressionUI.getRatio();
                // A lone "." is rejected here because Double.parseDouble would throw on it. With a
                // minimum of 100, "50" gets the too-small toast while "100" passes, since only
                // amounts strictly below the minimum fail.
                if (TextUtils.isEmpty(singleBuyMoneyStr) || ".".equals(singleBuyMoneyStr)) {
                    ToolsUtils.showToast("请输入正确的金额");
                } else if (Double.parseDouble(singleBuyMoneyStr) < singleBuyMin) {
                    ToolsUtils.showToast("请输入比最小金额大的金额");
                } else {
                    // Stores the amount string on the activity before replacing this fragment; the
                    // back-stack entry lets Back return here.
                    expressionUI.setType(singleBuyMoneyStr); //放入单笔买入金额
                    //进入AppendSingleBuyFragment
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.act_my_expression_container, new AppendSingleBuyFragment()).addToBackStack(null).commit();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root view.
        View inflate = View.inflate(UIUtils.getAppContext(), R.layout.fragment_append_buy, null);
        ButterKnife.bind(this, inflate);
        // Binding must come first, since initView and addInputWatcher both use the bound views.
        initView();
        addInputWatcher();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trims anything past two digits after the first dot. For "12.345" the dot is at index 2,
        // and 2 + 3 = 5 is less than 6, so the text becomes "12.34" with the cursor at the end.
        // Setting the text calls this method again, but then 5 is not less than 5, so it stops.
        String text = s.toString();
        if (text.contains(".")) {
            int index = text.indexOf(".");
            if ((index + 2 + 1) < text.length()) {
                String substring = text.substring(0, index + 2 + 1);
                singleBuyInput.setText(substring);
                singleBuyInput.setSelection(substring.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 展示银行卡信息、用户信息
     */
    private void showPaymentInfo(String bankAndWalletResponse) {
        // parsePaymentMethods returns a map whose "mBindBandList" and "walletAndBandList" entries
        // become the lists passed to the chooser. With no bound card, the views switch to the
        // unbound state. Otherwise the default payment from PayManager fills in the name, the icon
        // and the last four characters of the number.
        Map<String, Object> bankAndWalletMap = BankUtils.parsePaymentMethods(bankAndWalletResponse);
        //绑定的银行卡信息集合
        bindBandList = (List<BindBandBean>) bankAndWalletMap.get("mBindBandList");
        //购买的基金账号
        walletAndBandList = (List<WalletBean>) bankAndWalletMap.get("walletAndBandList");

        if (bindBandList.size() == 0) {
            ToolsUtils.showUnboundBankCard(bandText, bandNumText, changeCardText, bandIcon);
        } else {
            PaymentBean defaultPayment = PayManager.getDefaultPayment(bankAndWalletMap);
            // bandText is null after unbind, so a response delivered after the view is destroyed
            // skips this update.
            if (null != bandText) {
                bandText.setText(defaultPayment.getTitle());
                String num = defaultPayment.getNum();
                bandNumText.setText(num.substring(num.length() - 4, num.length()));
                bandIcon.setImageResource(defaultPayment.getIcon());
            }
        }
    }
}
