/*
 * Logs a user in with a phone number and password and decides where the app goes afterwards.
 * onClick checks the input, stores the account and password on the hosting LoginUI and calls
 * login, which posts /user/login with device details. LoginCallback, which First_Register_Fragment
 * also uses, parses the answer and on code 200 calls onLoggedIn. onLoggedIn saves the session and
 * user, starts the screen nextScreen picks, finishes LoginUI and posts close events on EventBus.
 * isPhone is shared with the register screen.
 */
package com.jallerex.plan.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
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
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.UI.CurrentBaoPayUI;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.eventbus.GuideUIClose;
import com.jallerex.plan.eventbus.LockUIClose;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.MainActivity;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：手机号和登录密码，/user/login。成功后保存会话和用户，然后继续登录前被打断的购买
 * (LoginUI 的 flags 12/13/15)，否则回到 MainActivity。
 */
public class LoginFragment extends Fragment {

    @Bind(R.id.frg_login_phone)
    EditText phoneInput;
    @Bind(R.id.frg_login_password)
    EditText passwordInput;
    @Bind(R.id.frg_login_btn_commit)
    Button commitButton;
    @Bind(R.id.frg_login_forget)
    TextView forgetText;
    @Bind(R.id.frg_login_register)
    TextView registerText;

    private LoginUI loginActivity;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        loginActivity = (LoginUI) getActivity();
        loginActivity.setTitle("登录");
        progressDialog = new ProgressDialog(loginActivity);
        // Prefills the phone from the account LoginUI holds, which is stored by a login attempt
        // here or by a registration attempt.
        if (!TextUtils.isEmpty(loginActivity.getAccount())) {
            phoneInput.setText(loginActivity.getAccount());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.frg_login_btn_commit, R.id.frg_login_forget, R.id.frg_login_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_login_btn_commit:
                // The phone is trimmed but the password is not, so a password made only of spaces
                // passes the emptiness check.
                String phone = phoneInput.getText().toString().trim();
                String password = passwordInput.getText().toString();
                if (!isPhone(phone)) {
                    ToolsUtils.showToast("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(password)) {
                    ToolsUtils.showToast("请输入登录密码");
                } else {
                    // Saved on LoginUI before the request, so a failed login still leaves them
                    // there for the next LoginFragment.
                    loginActivity.setAccount(phone);
                    loginActivity.setPassword(password);
                    login(phone, password);
                }
                break;
            case R.id.frg_login_forget:
                // The forget and register screens are both pushed with addToBackStack, so back
                // returns to this login screen.
                loginActivity.getSupportFragmentManager().beginTransaction().replace(R.id.act_login_fl_content,
                        new ForgetPasswordFragment()).addToBackStack("ForgetPasswordFragment").commit();
                break;
            case R.id.frg_login_register:
                loginActivity.getSupportFragmentManager().beginTransaction().replace(R.id.act_login_fl_content,
                        new First_Register_Fragment()).addToBackStack("First_Register_Fragment").commit();
                break;
        }
    }

    /**
     * Accepts exactly 11 characters that are all digits: a 10-digit string fails, and so does an
     * 11-character string holding a letter. The length test runs first, so an empty string is
     * rejected even though isDigitsOnly accepts it.
     */
    static boolean isPhone(String phone) {
        return phone.length() == 11 && TextUtils.isDigitsOnly(phone);
    }

    /**
     * The URL joins the cached "port" and "host" strings and the path with no separator;
     * LoginCallback dismisses the dialog shown here on either outcome.
     */
    private void login(String phone, String password) {
        ToolsUtils.showProgressDialog(progressDialog, loginActivity);
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        OkHttpClientManager.postAsync(port + host + "/user/login", new LoginCallback(loginActivity, progressDialog),
                new OkHttpClientManager.Param("account", phone),
                new OkHttpClientManager.Param("password", password),
                new OkHttpClientManager.Param("uuid", CacheUtils.getString(UIUtils.getAppContext(), "device_id")),
                new OkHttpClientManager.Param("phoneType", "2"),
                new OkHttpClientManager.Param("phoneModel", Build.MODEL),
                new OkHttpClientManager.Param("version", ToolsUtils.getVersionName(loginActivity)),
                new OkHttpClientManager.Param("rid", ToolsUtils.getRid(UIUtils.getAppContext())));
    }

    /**
     * The answer of /user/login and /user/register: on 200 the session and the user are saved and
     * the login goes on (see onLoggedIn), otherwise the server's msg is shown.
     */
    static class LoginCallback extends OkHttpClientManager.ResultCallback<String> {
        private final LoginUI loginActivity;
        private final ProgressDialog progressDialog;

        /**
         * As a static class it holds no fragment reference; the activity and dialog it needs are
         * passed in.
         */
        LoginCallback(LoginUI loginActivity, ProgressDialog progressDialog) {
            this.loginActivity = loginActivity;
            this.progressDialog = progressDialog;
        }

        /**
         * A failed request only dismisses the dialog and shows a generic network toast; nothing is
         * saved.
         */
        @Override
        public void onError(Request request, Exception e) {
            ToolsUtils.dismissProgressDialog(progressDialog);
            ToolsUtils.showToast("网络异常,请稍后再试");
        }

        @Override
        public void onSuccess(String response) {
            ToolsUtils.dismissProgressDialog(progressDialog);
            try {
                JSONObject obj = new JSONObject(response);
                // A missing or non-integer code throws JSONException, which is caught below
                // without a toast, so the user then sees only the dialog close.
                if (200 == obj.getInt("code")) {
                    // A JSONException from onLoggedIn for a missing session field lands in the
                    // same catch.
                    onLoggedIn(loginActivity, obj.getJSONObject("data"));
                } else {
                    // optString gives an empty string when msg is absent, so the toast is then
                    // empty.
                    ToolsUtils.showToast(obj.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the session (data.port, host, token, id, data.user.uid and account, as the WeChat login does)
     * and data.user, then opens the next screen and closes LoginUI.
     */
    static void onLoggedIn(LoginUI loginActivity, JSONObject data) throws JSONException {
        // data.user, data.port, host, token, id and user.uid are all read before saveLoginInfo
        // runs, so any missing one throws before anything is saved; only account may be absent,
        // and it then becomes an empty string.
        JSONObject user = data.getJSONObject("user");
        ToolsUtils.saveLoginInfo(data.getString("port"), data.getString("host"), data.getString("token"),
                data.getString("id"), user.getString("uid"), user.optString("account"));
        UserBean userBean = new Gson().fromJson(user.toString(), UserBean.class);
        ToolsUtils.saveUserBean(userBean);
        CacheUtils.putString(UIUtils.getAppContext(), "nick_name", userBean.nickname);
        CacheUtils.putBoolean(UIUtils.getAppContext(), "v2_key_is_first", false);
        // Saving comes before startActivity, and finish follows it, so LoginUI closes only after
        // the next screen has been requested.
        loginActivity.startActivity(nextScreen(loginActivity, userBean));
        loginActivity.finish();
        // LockUIClose is posted only when LoginUI was opened with the v3_lock2login_key extra set
        // to exactly this value; GuideUIClose and the "login_2_account" string are posted on every
        // login.
        if ("v3_lock2login_value".equals(loginActivity.getIntent().getStringExtra("v3_lock2login_key"))) {
            EventBus.getDefault().post(new LockUIClose());
        }
        EventBus.getDefault().post(new GuideUIClose());
        EventBus.getDefault().post("login_2_account");
    }

    /**
     * The purchase the login interrupted, by LoginUI's flags: 12 a portfolio (BuyGroupUI), 13 a
     * fund (FundMarkFundMessage), 15 the wallet (CurrentBaoPayUI); without an identity these go to
     * TrueNameIdentify with the same flags and extras, as the buy buttons do. Otherwise MainActivity.
     */
    private static Intent nextScreen(LoginUI loginActivity, UserBean user) {
        // Compared by equality, so any extra bit set alongside 12, 13 or 15 sends the user to
        // MainActivity, which gets no flags or extras.
        int flags = loginActivity.getIntent().getFlags();
        Bundle extras = loginActivity.getIntent().getExtras();
        Class<?> target;
        if (flags != 12 && flags != 13 && flags != 15) {
            return new Intent(loginActivity, MainActivity.class);
        } else if (TextUtils.isEmpty(user.identityNo)) {
            target = TrueNameIdentify.class;
        } else if (flags == 12) {
            target = BuyGroupUI.class;
        } else if (flags == 13) {
            target = FundMarkFundMessage.class;
        } else {
            // The wallet case returns at once, so CurrentBaoPayUI gets neither the flags nor the
            // extras.
            return new Intent(loginActivity, CurrentBaoPayUI.class);
        }
        Intent intent = new Intent(loginActivity, target);
        // Trace: flags 13 with an identity gives FundMarkFundMessage with flags 13 and the extras;
        // flags 12 with an identity gives BuyGroupUI with the extras but no flags; flags 12
        // without one gives TrueNameIdentify with flags 12 and the extras.
        if (target != BuyGroupUI.class) {
            intent.setFlags(flags);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
