/*
 * Collects a bank card number and a reserved phone number and sends a prepared bind request for
 * the account held by the TrueNameIdentify activity, which also keeps the user's real name, ID
 * number and chosen bank code. onCreateView binds the views, then initView reads the identity from
 * the activity, loads the per-bank opening conditions from cache and sets the Next button state.
 * Text edits and the agreement checkbox keep that state current. Choosing a bank opens
 * ChoiceBandUI, and onActivityResult stores the returned code on the activity. Next checks the
 * phone length and posts to prepared_bind. On success it moves to IdentifyPhone; on failure it
 * shows either that bank's conditions or a toast.
 */
package com.jallerex.plan.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.ChoiceBandUI;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own TextWatcher, so one callback serves both input fields.
 */
public class BindBankCardFragment extends Fragment implements TextWatcher {
    /**
     * Fields are package-visible because the generated ViewBinder assigns them directly; they are
     * null outside the span between onCreateView and onDestroyView.
     */
    @Bind(R.id.frg_bind_bank_tv_choose_bank)
    TextView tvChooseBank;
    @Bind(R.id.frg_bind_bank_ll_choose_bank)
    LinearLayout llChooseBank;
    @Bind(R.id.frg_bind_bank_et_card_number)
    EditText etCardNumber;
    @Bind(R.id.bind_bank_btn_next)
    Button btnNext;
    @Bind(R.id.frg_bind_bank_et_phone)
    EditText etPhone;
    @Bind(R.id.frg_ib_check)
    CheckBox cbAgree;
    @Bind(R.id.frg_tv_treaty)
    TextView tvTreaty;

    @Bind(R.id.frg_bind_bank_ying_mi_error_msg)
    TextView tvYingMiErrorMsg;
    @Bind(R.id.frg_bank_error_title_msg)
    TextView tvBankErrorTitle;
    @Bind(R.id.frg_bank_error_content_ll)
    TextView tvBankErrorContent;
    @Bind(R.id.frg_bank_error_bottom_msg)
    TextView tvBankErrorBottom;
    @Bind(R.id.frg_bank_ke_fu_phone)
    TextView tvKefuPhone;
    @Bind(R.id.frg_bind_bank_error_contain)
    LinearLayout llBankErrorContainer;

    /**
     * Host activity, cast once in initView; it is both the source of identity data and the store
     * for the chosen bank, card and phone.
     */
    private TrueNameIdentify trueNameActivity;
    private String identityNo;
    private String accountName;
    /**
     * One dialog is created per view and reused for every request; each callback path dismisses
     * it.
     */
    private ProgressDialog progressDialog;
    /**
     * Each bank's opening conditions (its "text", HTML) from the cached "bank_res_json" array,
     * keyed by its "code" field. Lookups below use the "bank:" prefixed code.
     */
    private Map<String,String> bankConditions = new HashMap<>();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_bank_card, container, false);
        // Binding must come before initView, because updateNextButton reads the bound checkbox and
        // fields.
        ButterKnife.bind(this, view);
        initView();
        setupViews();
        registerTextWatchers();
        return view;
    }

    /**
     * A missing or malformed cache value, or an entry without "text" or "code", is printed and
     * stops the loop. Entries read before that point stay in the map. With an empty map every
     * failed request falls back to a toast.
     */
    private void loadBankConditions() {
        try {
            String string = CacheUtils.getString(UIUtils.getAppContext(), "bank_res_json"); //后台返回的完整json串
            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject bank = jsonArray.getJSONObject(i);
                String conditions = bank.getString("text");
                String code = bank.getString("code");
                // A repeated code overwrites the earlier conditions.
                bankConditions.put(code, conditions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
    }

    /**
     * The checkbox case in onClick applies the same rule inline. The button is never disabled; it
     * only stops taking clicks and changes background.
     */
    private void updateNextButton() {
        // Every edit recomputes clickability from the agreement checkbox and the two fields.
        if (!cbAgree.isChecked() || TextUtils.isEmpty(etCardNumber.getText().toString()) || TextUtils.isEmpty(etPhone.getText().toString())) {
            btnNext.setClickable(false);
            btnNext.setBackgroundResource(R.drawable.unlogin_btn_bg);
        } else {
            btnNext.setClickable(true);
            btnNext.setBackgroundResource(R.drawable.login_btn_bg);
        }
    }

    /**
     * Both fields share one watcher, so onTextChanged cannot tell which one changed and recomputes
     * from both.
     */
    private void registerTextWatchers() {
        etCardNumber.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
    }

    private void requestPreparedBind() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        // These values are final copies taken before the async call, so onSuccess saves exactly
        // what was sent even if the user edits the fields meanwhile.
        final String cardNumber = etCardNumber.getText().toString();
        final String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        final String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        final String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        final String phone = etPhone.getText().toString();
        // The bank code picked on ChoiceBandUI is stored on the activity through setBankCode in
        // onActivityResult and read back here. If no bank was picked yet, it is whatever the
        // activity holds.
        final String bankCode = trueNameActivity.getBankCode();
        // The URL is the cached "port" string, then "host", then the path, joined with no
        // separators.
        String url = port + host + "/pl/account/prepared_bind";

        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure dismisses the dialog and shows a generic toast; the fields and
                // error panel are left as they were.
                System.out.println(e);
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络异常,请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without an integer "code" throws JSONException; it is printed,
                    // the finally block dismisses the dialog, and the user sees no message.
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        // Card and phone are saved on the activity only after the server accepts
                        // them. addToBackStack lets Back return to this form.
                        trueNameActivity.setCardNumber(cardNumber);
                        trueNameActivity.setPhone(phone);
                        trueNameActivity.getSupportFragmentManager()
                                .beginTransaction().replace(R.id.act_identify_content, new IdentifyPhone()).addToBackStack(null).commit();
                        ToolsUtils.showToast("验证码发送成功");
                    } else {
                        // The null check covers a response that arrives after onDestroyView has
                        // unbound the views. A bank with no cached conditions also falls back to
                        // the plain toast.
                        if (llBankErrorContainer != null && bankConditions.containsKey("bank:" + bankCode)){ //每家银行错误信息不同
                            llBankErrorContainer.setVisibility(View.VISIBLE);
                            tvYingMiErrorMsg.setVisibility(View.VISIBLE);
                            tvYingMiErrorMsg.setText(jsonObject.getString("msg"));
                            String content = bankConditions.get("bank:" + bankCode);
                            // The conditions are HTML; LinkMovementMethod makes any links in them
                            // tappable.
                            tvBankErrorContent.setText(Html.fromHtml(content));
                            tvBankErrorContent.setMovementMethod(LinkMovementMethod.getInstance());
                            tvBankErrorTitle.setText(ToolsUtils.getBankName("bank:" + bankCode) + "开户条件");
                            tvBankErrorBottom.setText("温馨提示:更改预留手机号码请联系" + ToolsUtils.getBankName("bank:" + bankCode));
                        } else {
                            ToolsUtils.showToast(jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after every success-path outcome, including a parse failure, so the
                    // dialog never stays up after a response.
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
            }, new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("accountName", accountName),
                new OkHttpClientManager.Param("identityNo", identityNo),
                new OkHttpClientManager.Param("paymentType", "bank:" + bankCode),
                new OkHttpClientManager.Param("paymentNo", cardNumber),
                new OkHttpClientManager.Param("phone", phone));
    }

    /**
     * The identity is read once here, so later changes on the activity are not sent. The cast
     * fails if the fragment is hosted by any other activity.
     */
    private void initView() {
        trueNameActivity = (TrueNameIdentify) getActivity();
        identityNo = trueNameActivity.getIdNumber();
        accountName = trueNameActivity.getRealName();
        progressDialog = new ProgressDialog(trueNameActivity);
        loadBankConditions();
        // On a fresh view with empty fields, this leaves Next unclickable.
        updateNextButton();
    }

    //获取银行信息的返回值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 matches the ChoiceBandUI launch in onClick. A cancelled pick or null data
        // keeps the previous bank.
        if (requestCode == 0 && Activity.RESULT_OK == resultCode && data != null) {
            String title = data.getExtras().getString("title");
            String bandCode = data.getExtras().getString("bandCode");
            trueNameActivity.setBankCode(bandCode);
            int icon = data.getExtras().getInt("icon");
            tvChooseBank.setText(title);
            Drawable drawable = UIUtils.getResources().getDrawable(icon);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first; here
            // the icon is 25dp square, placed left of the bank name.
            drawable.setBounds(0, 0, UIUtils.dp2px(25), UIUtils.dp2px(25));
            tvChooseBank.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field; see the null check in the failed-request branch.
        ButterKnife.unbind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        updateNextButton();
        // Any edit hides the error panel, because it described the previous submission.
        llBankErrorContainer.setVisibility(View.GONE);
        tvYingMiErrorMsg.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * The same six ids are wired in the generated binder; each case below handles one of them.
     */
    @OnClick({R.id.bind_bank_btn_next, R.id.frg_bind_bank_ll_choose_bank, R.id.frg_ib_check, R.id.frg_tv_treaty, R.id.item_market_fund_yingmi_msg, R.id.frg_bank_ke_fu_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_bank_btn_next:
                // Only the length is checked. Exactly 11 characters passes, so a 10-digit entry
                // shows the format toast and sends nothing.
                if (etPhone.getText().toString().length() != 11) {
                    ToolsUtils.showToast("手机号码格式不对");
                } else {
                    ToolsUtils.showProgressDialog(progressDialog, trueNameActivity);
                    requestPreparedBind();
                    // Logged as soon as the request starts, whatever its outcome.
                    ToolsUtils.logUmengEvent("tongy_kaihu_next_yanzhengma");
                }
                break;
            case R.id.frg_bind_bank_ll_choose_bank:
                Intent intent = new Intent(getActivity(), ChoiceBandUI.class);
                // Uses request code 0, which onActivityResult checks for.
                startActivityForResult(intent, 0);
                // The panel is hidden because a different bank may be picked, and the old
                // conditions would no longer apply.
                llBankErrorContainer.setVisibility(View.GONE);
                tvYingMiErrorMsg.setVisibility(View.GONE);
                break;
            case R.id.frg_ib_check:
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state here.
                if (!cbAgree.isChecked() || TextUtils.isEmpty(etCardNumber.getText().toString()) || TextUtils.isEmpty(etPhone.getText().toString())) {
                    btnNext.setClickable(false);
                    btnNext.setBackgroundResource(R.drawable.unlogin_btn_bg);
                } else{
                    btnNext.setClickable(true);
                    btnNext.setBackgroundResource(R.drawable.login_btn_bg);
                }
                break;
            case R.id.frg_tv_treaty:
                // Opens the agreement page in SchoolWebUI, passing the "treaty" flag, the page
                // title and a fixed URL.
                Intent jumpWeb = new Intent(getActivity(), SchoolWebUI.class);
                jumpWeb.putExtra("treaty", "treaty");
                jumpWeb.putExtra("name", "基金电子交易远程服务协议");
                jumpWeb.putExtra("url", "http://pl.agreements.example/eula3.html");
                getActivity().startActivity(jumpWeb);
                break;
            case R.id.item_market_fund_yingmi_msg:
                startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
                break;
            case R.id.frg_bank_ke_fu_phone:
                // ACTION_CALL places the call directly. It needs the call-phone permission, and
                // the string resource must hold a tel: URI.
                Intent intent1 = new Intent(Intent.ACTION_CALL);
                Uri phoneUri = Uri.parse(UIUtils.getString(R.string.kefu_phone_num));
                intent1.setData(phoneUri);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
}
