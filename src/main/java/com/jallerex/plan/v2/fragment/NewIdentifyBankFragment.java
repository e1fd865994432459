/*
 * Collects a name, ID number, chosen bank, card number and phone, checks them, and posts them to a
 * prepare-bind endpoint before handing them to a password step. After ButterKnife binds the views,
 * initView, onViewsReady and addInputWatchers run in that order. Every text edit and agreement
 * tick then calls refreshNextButton to enable or disable the next button. Choosing a bank opens
 * another activity, whose result fills bankCode and shows the rest of the form. Tapping next
 * validates the fields, shows a progress dialog and calls submitPrepareBind, whose callback adds
 * the password fragment to the host on a 200 code.
 */
package com.jallerex.plan.v2.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.NewNameIdentify;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher itself, so this one instance listens to all four inputs; only
 * onTextChanged does any work.
 */
public class NewIdentifyBankFragment extends Fragment implements TextWatcher {

    /**
     * Created once in initView and reused. On success it receives the form values as arguments and
     * is added to the host's content container.
     */
    NewIdentifyPasswordFragment passwordFragment;
    /**
     * Set by a cast in initView, so the fragment must be hosted by NewNameIdentify or view
     * creation throws ClassCastException.
     */
    private NewNameIdentify hostActivity;

    @Bind(R.id.frg_identify_username)
    EditText usernameInput;
    @Bind(R.id.frg_identify_id_number)
    EditText idNumberInput;

    @Bind(R.id.frg_bind_bank_tv_choose_bank)
    TextView chooseBankText;

    @Bind(R.id.frg_bind_bank_ll_choose_bank)
    LinearLayout chooseBankLayout;

    @Bind(R.id.frg_bind_bank_et_card_number)
    EditText cardNumberInput;

    @Bind(R.id.frg_bind_bank_et_phone)
    EditText phoneInput;
    @Bind(R.id.frg_bind_bank_ll_container)
    LinearLayout containerLayout;
    @Bind(R.id.frg_ib_check)
    CheckBox agreementCheck;

    @Bind(R.id.frg_tv_treaty)
    TextView treatyText;

    @Bind(R.id.bind_bank_btn_next)
    Button nextButton;

    /**
     * Built once per view in initView and shared: onClick shows it and both callbacks of
     * submitPrepareBind dismiss it.
     */
    private ProgressDialog progressDialog;
    private boolean ready = true;
    /**
     * Filled only by onActivityResult from the bank picker. It is sent in the request and passed
     * to the password fragment under the bandCode key.
     */
    private String bankCode;

    public NewIdentifyBankFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_identify_bank, container, false);
        // Binding must come first because the three setup calls after it read the bound fields. It
        // also attaches click listeners, which makes the next button clickable until initView's
        // refreshNextButton turns that off.
        ButterKnife.bind(this, v);
        initView();
        onViewsReady();
        // Watchers are added after initView, so the refreshNextButton call there is the only check
        // before the user types.
        addInputWatchers();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the fields the binder set; progressDialog, passwordFragment, hostActivity
        // and bankCode keep their values.
        ButterKnife.unbind(this);
    }

    /**
     * The next button is clickable, with the active background, only when the agreement box is
     * ticked and all four fields are non-empty. It runs on every field edit and whenever the
     * agreement box is ticked.
     */
    private void refreshNextButton() {
        // Example: with the agreement ticked and name, ID and card filled but phone empty, the
        // phone test is true and the button is disabled. The test uses untrimmed text, so a field
        // holding only spaces counts as filled here and is caught later by the trimmed checks in
        // onClick.
        if (!agreementCheck.isChecked() || TextUtils.isEmpty(cardNumberInput.getText().toString()) || TextUtils.isEmpty(phoneInput.getText().toString())
                || TextUtils.isEmpty(usernameInput.getText().toString()) || TextUtils.isEmpty(idNumberInput.getText().toString())) {
            nextButton.setClickable(false);
            nextButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
        } else {
            nextButton.setClickable(true);
            nextButton.setBackgroundResource(R.drawable.login_btn_bg);
        }
    }

    private void onViewsReady() {
    }

    /**
     * All four fields get the watcher, so any edit re-checks the next button.
     */
    private void addInputWatchers() {
        cardNumberInput.addTextChangedListener(this);
        phoneInput.addTextChangedListener(this);
        usernameInput.addTextChangedListener(this);
        idNumberInput.addTextChangedListener(this);
    }

    /**
     * Reads the connection and session values cached under port, host, uid, device_id and token,
     * plus the four form values trimmed as onClick trims them. It then posts them asynchronously,
     * and the result arrives only through the callback below.
     */
    private void submitPrepareBind() {
        // The URL is the cached port value, then the host value, then the path, joined with no
        // separator. The two cached strings must therefore already form a complete address prefix.
        final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        final String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        final String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        final String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        final String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        final String username = usernameInput.getText().toString().trim();
        final String idNumber = idNumberInput.getText().toString().trim();
        final String phone = phoneInput.getText().toString().trim();
        final String cardNumber = cardNumberInput.getText().toString().trim();
        OkHttpClientManager.ResultCallback<String> myBinkCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络异常,请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Success means a code of exactly 200. Any other code shows the response's msg
                    // text as a toast, and the form stays as it is.
                    if (200 == (Integer) json.get("code")) {
                        Bundle b = new Bundle();
                        b.putString("userName", username);
                        b.putString("userId", idNumber);
                        b.putString("phone", phone);
                        b.putString("bankNum", cardNumber);
                        b.putString("bandCode", bankCode);
                        passwordFragment.setArguments(b);
                        // add rather than replace keeps this fragment underneath the password
                        // fragment. addToBackStack lets Back remove the password fragment and show
                        // this form again with its entries.
                        hostActivity.getSupportFragmentManager().beginTransaction()
                                .add(R.id.act_identify_content, passwordFragment)
                                .addToBackStack(null)
                                .commit();
                    } else {
                        ToolsUtils.showToast((String) json.get("msg"));
                    }

                } catch (JSONException e) {
                    // A malformed body only prints the stack trace. The finally still dismisses
                    // the dialog, and the user sees no message.
                    e.printStackTrace();
                } finally {
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        };
        // Sends eight form fields. The device id goes under uuid, and the bank code is prefixed
        // with "bank:" as paymentType, so a bankCode of X is sent as bank:X.
        OkHttpClientManager.postAsync(port + host + "/pl/account/ac_prepared_bind",
                myBinkCallback,
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", deviceId),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("accountName", username),
                new OkHttpClientManager.Param("identityNo", idNumber),
                new OkHttpClientManager.Param("paymentType", "bank:" + bankCode),
                new OkHttpClientManager.Param("paymentNo", cardNumber),
                new OkHttpClientManager.Param("phone", phone));
    }

    private void initView() {
        // Runs before any input, so with empty fields the button starts out disabled.
        refreshNextButton();
        hostActivity = (NewNameIdentify) getActivity();
        // Stays hidden until a bank is chosen in onActivityResult.
        containerLayout.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(getActivity());
        passwordFragment = new NewIdentifyPasswordFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches startActivityForResult below.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker returns the bank name under title, its code under bandCode and a
                // drawable resource id under icon. getExtras is used without a null check, so the
                // result intent must carry extras.
                String bandName = data.getExtras().getString("title");
                bankCode = data.getExtras().getString("bandCode");
                int bandLogo = data.getExtras().getInt("icon");
                chooseBankText.setText(bandName);
                Drawable drawable = UIUtils.getResources().getDrawable(bandLogo);
                // setCompoundDrawables uses the drawable's own bounds, so the logo is sized here
                // to a 25 dp square, converted to pixels by UIUtils.dp2px.
                drawable.setBounds(0, 0, UIUtils.dp2px(25), UIUtils.dp2px(25));
                chooseBankText.setCompoundDrawables(drawable, null, null, null);
                containerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.frg_tv_treaty, R.id.frg_ib_check, R.id.bind_bank_btn_next, R.id.frg_login, R.id.frg_bind_bank_ll_choose_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_bank_btn_next:
                String username = usernameInput.getText().toString().trim();
                String idNumber = idNumberInput.getText().toString().trim();
                String phone = phoneInput.getText().toString().trim();
                String cardNumber = cardNumberInput.getText().toString().trim();
                // Checks run in this order and stop at the first failure with a toast. The phone
                // must be exactly 11 characters after trimming, the card and name must be
                // non-empty, and the ID number must pass ToolsUtils.isIdNumberValid. Example: a
                // name of three spaces enables the button through refreshNextButton, but it trims
                // to empty and is rejected here.
                if (phone.length() != 11) {
                    ToolsUtils.showToast("手机号码格式不对");
                    return;
                }
                if (TextUtils.isEmpty(cardNumber)) {
                    ToolsUtils.showToast("银行卡不能为空");
                    return;
                }
                if (TextUtils.isEmpty(username)) {
                    ToolsUtils.showToast("姓名不能为空");
                    return;
                }
                if (!ToolsUtils.isIdNumberValid(idNumber)) {
                    ToolsUtils.showToast("您输入的身份证格式不正确");
                    return;
                }
                // Shown before the async post and dismissed in onError or in the success
                // callback's finally.
                ToolsUtils.showProgressDialog(progressDialog, getActivity());
                submitPrepareBind();
                break;
            case R.id.frg_login:
                // Opens the login screen from the host activity and leaves this fragment as it is.
                Intent intentOld = new Intent(getActivity(), LoginUI.class);
                getActivity().startActivity(intentOld);
                break;
            case R.id.frg_tv_treaty:
                Intent intent = new Intent(getActivity(), SchoolWebUI.class);
                // SchoolWebUI receives a treaty marker, a display name and the page address as
                // extras.
                intent.putExtra("treaty", "treaty");
                intent.putExtra("name", "基金电子交易远程服务协议");
                intent.putExtra("url", "http://docs.fundplan.example/eula3.html");
                getActivity().startActivity(intent);
                break;
            case R.id.frg_ib_check:
                // The box has already toggled when this runs, so isChecked is the new state.
                // Unticking disables the button directly, while ticking re-checks all four fields.
                if (!agreementCheck.isChecked()) {
                    nextButton.setClickable(false);
                    nextButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
                } else {
                    refreshNextButton();
                }
                break;
            case R.id.frg_bind_bank_ll_choose_bank:
                Intent chooseBankIntent = new Intent(getActivity(), ChoiceBandUI.class);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with request code 0. This case has no break and falls into
                // default, which only breaks.
                startActivityForResult(chooseBankIntent, 0);
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every character change in any of the four inputs.
        refreshNextButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
