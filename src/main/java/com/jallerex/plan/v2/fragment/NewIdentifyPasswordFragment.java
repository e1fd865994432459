/*
 * Collects the SMS code and the pay password for the last account-opening step, and submits them
 * with the identity and card data passed in as arguments. onCreateView reads those arguments and
 * starts the resend countdown. onClick either resends the code or validates the form before
 * posting. post merges the shared session and card fields with step-specific ones, and Callback
 * handles both kinds of reply through the same progress dialog and toasts.
 */
package com.jallerex.plan.v2.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.TimeCount;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.MainActivity;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开户的最后一步(NewNameIdentify)：NewIdentifyBankFragment 的 ac_prepared_bind 已向预留手机发了验证码；
 * 这里输入验证码和两次六位交易密码，/pl/account/ac_confirm_bind 完成实名、绑卡并设置交易密码。
 * Arguments: userName, userId (the ID number), phone, bankNum, bandCode.
 */
public class NewIdentifyPasswordFragment extends Fragment {

    @Bind(R.id.frg_new_identify_tv_phone)
    TextView phoneText;
    @Bind(R.id.frg_new_identify_et_code)
    EditText codeInput;
    @Bind(R.id.frg_new_identify_btn_get_code)
    Button getCodeButton;
    @Bind(R.id.frg_new_identify_et_password)
    EditText passwordInput;
    @Bind(R.id.frg_new_identify_et_repassword)
    EditText repasswordInput;
    @Bind(R.id.frg_new_identify_btn_commit)
    Button commitButton;

    private String userName, identityNo, phone, bankNum, bankCode;
    private TimeCount timeCount;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_identify_password, container, false);
        ButterKnife.bind(this, view);
        // The arguments must carry these keys; with no bundle this line throws. The card code is
        // read from the key "bandCode".
        Bundle args = getArguments();
        userName = args.getString("userName");
        identityNo = args.getString("userId");
        phone = args.getString("phone");
        bankNum = args.getString("bankNum");
        bankCode = args.getString("bandCode");
        phoneText.setText("验证码已发送至 " + phone);
        progressDialog = new ProgressDialog(getActivity());
        // The code was sent by ac_prepared_bind just before this step opened.
        timeCount = new TimeCount(60000, 1000, getCodeButton);
        timeCount.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it no longer acts on getCodeButton once the views are unbound.
        timeCount.cancel();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.frg_new_identify_btn_get_code, R.id.frg_new_identify_btn_commit})
    public void onClick(View view) {
        if (view.getId() == R.id.frg_new_identify_btn_get_code) {
            // A resend carries only the base fields from post and shows no progress dialog. The
            // countdown restarts as soon as the request is queued, before any reply.
            post("/pl/account/ac_prepared_bind", new Callback(false));
            timeCount.start();
            return;
        }
        String password = passwordInput.getText().toString();
        // Checks run in order and stop at the first failure. For example, code "  " fails as empty
        // after trim, "12345a" fails isDigitsOnly, "1234567" fails the length, and "123456"
        // against "123465" fails the match.
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            ToolsUtils.showToast("请输入验证码");
        } else if (password.length() != 6 || !TextUtils.isDigitsOnly(password)) {
            ToolsUtils.showToast("交易密码为6位数字");
        } else if (!password.equals(repasswordInput.getText().toString())) {
            ToolsUtils.showToast("两次输入的密码不一致");
        } else {
            ToolsUtils.showProgressDialog(progressDialog, getActivity());
            // The four extras follow the eight base fields, giving twelve params. The code is sent
            // trimmed, the password as typed.
            post("/pl/account/ac_confirm_bind", new Callback(true),
                    new OkHttpClientManager.Param("verifyCode", codeInput.getText().toString().trim()),
                    new OkHttpClientManager.Param("password", password),
                    new OkHttpClientManager.Param("type", "2"),
                    new OkHttpClientManager.Param("rid", ToolsUtils.getRid(UIUtils.getAppContext())));
        }
    }

    /** Posts the session and the identity and card data of this flow, plus the extra fields. */
    private void post(String path, Callback callback, OkHttpClientManager.Param... extra) {
        String[][] fields = {
                {"uid", CacheUtils.getString(UIUtils.getAppContext(), "uid")},
                {"uuid", CacheUtils.getString(UIUtils.getAppContext(), "device_id")},
                {"token", CacheUtils.getString(UIUtils.getAppContext(), "token")},
                {"accountName", userName}, {"identityNo", identityNo}, {"paymentType", "bank:" + bankCode},
                {"paymentNo", bankNum}, {"phone", phone}};
        // Example: a resend passes no extras, so params holds 8 entries; a confirm passes 4, so it
        // holds 12, with the extras copied from index 8 on.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[fields.length + extra.length];
        for (int i = 0; i < fields.length; i++) {
            params[i] = new OkHttpClientManager.Param(fields[i][0], fields[i][1]);
        }
        System.arraycopy(extra, 0, params, fields.length, extra.length);
        // The URL is the cached "port" string, then "host", then path, joined with no separator.
        OkHttpClientManager.postAsync(CacheUtils.getString(UIUtils.getAppContext(), "port")
                + CacheUtils.getString(UIUtils.getAppContext(), "host") + path, callback, params);
    }

    /**
     * confirm: on 200 data.user is cached, the tabs open and the host closes; resend: a toast.
     * Refusals show the server's msg.
     */
    private class Callback extends OkHttpClientManager.ResultCallback<String> {
        /**
         * Set per request to choose which of the two replies this callback handles.
         */
        private final boolean confirm;

        Callback(boolean confirm) {
            this.confirm = confirm;
        }

        @Override
        public void onError(Request request, Exception e) {
            // The dialog is dismissed on failure too, so a failed confirm does not leave it
            // showing; a resend reaches the same call without having shown it.
            ToolsUtils.dismissProgressDialog(progressDialog);
            ToolsUtils.showToast("网络异常,请稍后再试");
        }

        @Override
        public void onSuccess(String response) {
            ToolsUtils.dismissProgressDialog(progressDialog);
            try {
                JSONObject json = new JSONObject(response);
                // A reply without a numeric code makes getInt throw, and the catch only prints the
                // trace, so no toast appears. optString gives an empty toast text when msg is
                // missing.
                if (200 != json.getInt("code")) {
                    ToolsUtils.showToast(json.optString("msg"));
                } else if (!confirm) {
                    ToolsUtils.showToast("重新获取验证码成功");
                } else if (getActivity() != null) {
                    JSONObject data = json.getJSONObject("data");
                    // The cached user is replaced only when the reply holds data.user. A reply
                    // with no data object throws and ends in the catch.
                    if (data.has("user")) {
                        ToolsUtils.saveUserBean(new Gson().fromJson(data.getJSONObject("user").toString(), UserBean.class));
                    }
                    ToolsUtils.showToast("开户成功");
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                    // Posted after the host finishes, so EventBus subscribers for String events
                    // learn that the account is now open.
                    EventBus.getDefault().post("login_2_account");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
