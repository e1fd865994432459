/*
 * First step of an additional purchase of a held fund. It shows the fund title, a payment card and
 * an amount box, then checks the amount and hands over to AppendSingleBuyFragment. onCreateView
 * binds the views, and initView either shows the cached payment list at once or opens a progress
 * dialog. It then calls loadBankList, whose 200 response is cached and posted through the handler
 * to showBankInfo. showBankInfo fills the two lists that the change-card tap passes to
 * ChangeBandAndWalletUI, and the chosen card comes back through onActivityResult under request
 * code 0. The confirm tap stores the amount on the HaveBuyFundMessageUI host and replaces the
 * container with the second step.
 */
package com.jallerex.plan.v2.fragment;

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
import com.jallerex.plan.UI.SettingUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.service.PayManager;
import com.jallerex.plan.utils.BankUtils;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.HaveBuyFundMessageUI;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 持有基金主页 追加购买页面 基金追加购买第一页面
 */
public class AppendBuyFragment extends Fragment implements TextWatcher {
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.frg_first_buy_title)
    TextView firstBuyTitle;
    @Bind(R.id.frg_first_buy_iv_band_icon)
    ImageView bandIcon;
    @Bind(R.id.frg_first_buy_tv_band)
    TextView bandName;
    @Bind(R.id.frg_first_buy_tv_band_num)
    TextView bandNum;
    @Bind(R.id.frg_first_buy_tv_change_card)
    TextView changeCardView;
    @Bind(R.id.frg_first_buy_et_single_buy)
    EditText singleBuyInput;
    @Bind(R.id.frg_first_buy_btn_confirm_buy)
    Button confirmBuyButton;
    /**
     * This value tags the handler message that carries a successful payment-list response.
     */
    private static final int MSG_BANK_LIST = 2;
    /**
     * Host activity, cast in initView; it supplies the fund name, code and minimum amount, and it
     * stores the entered amount for the next fragment.
     */
    private HaveBuyFundMessageUI fundActivity;
    /*数据*/
    private List<BindBandBean> bindBandList;
    private List<WalletBean> walletList;
    /**
     * Set by showBankInfo from the parsed response and passed, together with bindBandList, to the
     * change-card screen.
     */
    private List<WalletBean> walletAndBandList;
    private String paymentMethodId;//选中的付款方式ID
    /**
     * A Handler built without a Looper is tied to the thread that creates the fragment, so
     * showBankInfo runs on that thread and can touch views, wherever the network callback posts
     * from.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_BANK_LIST:
                    try {
                        // Only a first load with no cache has a dialog to close; parse or view
                        // errors thrown below are printed and not rethrown.
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        String jsonData = (String) msg.obj;
                        showBankInfo(jsonData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };
    /**
     * Created only in initView when no cached list exists, so it stays null when the cache is
     * used; that is why every use checks for null.
     */
    ProgressDialog progressDialog;

    //加载付款方式及钱包列表
    private void loadBankList() {
        // The address is the cached "port" value, then the "host" value, then the path, joined
        // with nothing in between.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String address = port + host + "/pl/trade/payment_methods_and_wallet_share";
        OkHttpClientManager.postAsync(address, new OkHttpClientManager.ResultCallback<String>() {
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
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    Integer code = (Integer) jsonObject.get("code");
                    // Only a 200 response is cached and shown. Any other code only ends a waiting
                    // dialog, with the server's message.
                    if (200 == code) {
                        // The raw response is cached before it is shown, so the next visit can
                        // display it in initView without waiting.
                        CacheUtils.putString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache", response);
                        // The views are not updated here; the response goes through the handler so
                        // that showBankInfo runs on the handler's thread.
                        Message message = Message.obtain();
                        message.obj = response;
                        message.what = MSG_BANK_LIST;
                        handler.sendMessage(message);
                    } else if (progressDialog != null && progressDialog.isShowing()) {
                        ToolsUtils.dismissProgressDialog(progressDialog);
                        ToolsUtils.showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid));
    }

    //添加输入框内容监听
    private void addInputWatcher() {
        // The fragment is its own watcher; only onTextChanged does any work.
        singleBuyInput.addTextChangedListener(this);
    }

    private void initView() {
        // This cast requires the host to be HaveBuyFundMessageUI; any other activity throws here.
        fundActivity = (HaveBuyFundMessageUI) getActivity();
        // The title shows the fund name with its code in parentheses, for example name A and code
        // 000001 give "A(000001)".
        firstBuyTitle.setText(fundActivity.getFundName() + "(" + fundActivity.getFundCode() + ")");
        // The hint shows the host's minimum append amount, formatted by format2Decimals, with the
        // 元 suffix.
        singleBuyInput.setHint(UIUtils.format2Decimals(fundActivity.getLowestAppendAmount()) + "元");
        String cacheBandListJson = CacheUtils.getString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache");
        // With no cache the user waits behind a dialog; with a cache the list shows at once. In
        // both cases loadBankList still refreshes it.
        if (TextUtils.isEmpty(cacheBandListJson)) {
            progressDialog = new ProgressDialog(fundActivity);
            ToolsUtils.showProgressDialog(progressDialog, fundActivity);
        } else {
            //解析银行卡列表JSON显示界面
            showBankInfo(cacheBandListJson);
        }

        loadBankList();//加载银行列表
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the change-card launch in onClick.
        if (0 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    // The change-card screen returns its choice as title, paymentMethodId, an icon
                    // resource id and the trailing digits in idNum; these replace what
                    // showBankInfo displayed.
                    String mTitle = data.getExtras().getString("title");
                    paymentMethodId = data.getExtras().getString("paymentMethodId");
                    int iconRes = data.getExtras().getInt("icon");
                    String bandLastNum = data.getExtras().getString("idNum");
                    bandName.setText(mTitle);
                    bandIcon.setImageResource(iconRes);
                    bandNum.setText(bandLastNum);
                }
            }
        }
    }

    @OnClick({R.id.frg_first_buy_tv_change_card, R.id.frg_first_buy_btn_confirm_buy,
            R.id.item_market_fund_yingmi_msg, R.id.frg_buy_group_iv_change_card})
    public void onClick(View view) {
        switch (view.getId()) {
    /*更换银行卡*/
            case R.id.frg_first_buy_tv_change_card:
            // Both change-card views share this branch.
            case R.id.frg_buy_group_iv_change_card:
                // Until showBankInfo has run once, from the cache or the response, the tap does
                // nothing. With no bound card the user is sent to settings instead.
                if (bindBandList == null) {
                    break;
                }
                if (bindBandList.size() != 0) {
                    Intent intent = new Intent(getActivity(), ChangeBandAndWalletUI.class);
                    // The lists are sent as Serializable extras, so the list objects returned by
                    // BankUtils must be serializable at runtime.
                    intent.putExtra("mBindBandList", (Serializable) bindBandList);
                    intent.putExtra("walletAndBandList", (Serializable) walletAndBandList);
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(UIUtils.getAppContext(), SettingUI.class);
                    intent.setFlags(1);
                    startActivity(intent);
                }
                break;
    /*跳转单笔购买页面*/
            case R.id.frg_first_buy_btn_confirm_buy:
                // The text is already limited to two decimals by onTextChanged.
                String fundCategoryMoney = singleBuyInput.getText().toString();//用户选择购买金额
                double leastAmount = fundActivity.getLowestAppendAmount();//本基金当前最小购买金额
                //判断输入内容格式
                if (TextUtils.isEmpty(fundCategoryMoney)) {
                    ToolsUtils.showToast("请输入正确的金额");
                    return;
                }
                double inputMoney;
                try {
                    // A failed parse gets the same toast as empty input.
                    inputMoney = Double.parseDouble(fundCategoryMoney);
                } catch (NumberFormatException e) {
                    ToolsUtils.showToast("请输入正确的金额");
                    return;
                }
                // The check is strict: with a minimum of 100, an input of 100 passes and 99.99 is
                // refused.
                if (inputMoney < leastAmount) {
                    ToolsUtils.showToast("请输入比最小金额大的金额");
                    return;
                }
                // The raw input string, not the parsed double, is stored; AppendSingleBuyFragment
                // reads it back as tradeAmount and sends it unchanged.
                fundActivity.setFundCategory(fundCategoryMoney);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // addToBackStack(null) lets back return to this step with its input still in
                // place.
                fragmentTransaction.replace(R.id.act_self_licai_container, new AppendSingleBuyFragment()).addToBackStack(null).commit();
                break;
    /*查看盈米信息*/
            case R.id.item_market_fund_yingmi_msg:
                Intent yingMiIntent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                startActivity(yingMiIntent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with the app context and a null parent means the root's layout parameters are
        // not resolved against the container.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_append_buy, null);
        // Binding must come before initView, which writes into the bound views.
        ButterKnife.bind(this, view);
        initView();
        addInputWatcher();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the fields are null; a late response reaching showBankInfo skips its write
        // when bandName is null, but only in the card branch.
        ButterKnife.unbind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    //限制输入最多两位小数
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Cuts the text to two digits after the first dot: for "12.345" the dot is at 2, 2+3=5 is
        // less than the length 6, so the text becomes "12.34" and the cursor moves to the end. The
        // setText call fires onTextChanged again, but then 5 is not less than 5, so it stops.
        String text = charSequence.toString();
        if (text.contains(".")) {
            int dotIndex = text.indexOf(".");
            if ((dotIndex + 3) < text.length()) {
                String substring = text.substring(0, dotIndex + 3);
                singleBuyInput.setText(substring);
                singleBuyInput.setSelection(substring.length());
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //解析银行卡列表JSON显示界面
    private void showBankInfo(String data) {
        // parsePaymentMethods returns a raw Map keyed "mBindBandList" and "walletAndBandList"; the
        // unchecked casts rely on those keys holding those list types.
        Map parseData = BankUtils.parsePaymentMethods(data);
        bindBandList = (List<BindBandBean>) parseData.get("mBindBandList");
        walletAndBandList = (List<WalletBean>) parseData.get("walletAndBandList");
        // An empty card list switches the four card views to the unbound state; otherwise
        // PayManager picks the default payment from the same map.
        if (bindBandList.size() == 0) {
            ToolsUtils.showUnboundBankCard(bandName,bandNum,changeCardView,bandIcon);
        } else {
            PaymentBean paymentBean = PayManager.getDefaultPayment(parseData);
            if (bandName != null) {
                bandName.setText(paymentBean.getTitle());
                String bandLastNumber = paymentBean.getNum();
                // Only the last four characters of the number are shown, for example "12345678"
                // gives "5678".
                bandNum.setText(bandLastNumber.substring(bandLastNumber
                        .length() - 4, bandLastNumber.length()));
                bandIcon.setImageResource(paymentBean.getIcon());
            }
        }
    }
}
