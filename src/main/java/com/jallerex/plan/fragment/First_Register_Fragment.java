/*
 * Registers a new account from a phone number, an SMS code and a password, all checked on the
 * client before anything is sent. onCreateView binds the views, takes the hosting LoginUI, and
 * builds the progress dialog and the get-code TimeCount that the click handlers use. The get-code
 * tap sends a code and starts the TimeCount on the button, and the commit tap posts /user/register
 * through register. LoginFragment.LoginCallback handles that answer exactly as it handles a login
 * answer. onDestroyView cancels the TimeCount before unbinding.
 */
package com.jallerex.plan.fragment;

import android.app.ProgressDialog;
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

import com.jallerex.plan.R;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.TimeCount;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

/**
 * 注册：手机号、短信验证码(/user/send_code)和登录密码，/user/register。成功后与登录一样保存会话并继续。
 */
public class First_Register_Fragment extends Fragment {

    @Bind(R.id.frg_register_phone)
    EditText phoneInput;
    @Bind(R.id.frg_register_code)
    EditText codeInput;
    @Bind(R.id.frg_register_get_code)
    Button getCodeButton;
    @Bind(R.id.frg_register_password)
    EditText passwordInput;
    @Bind(R.id.frg_register_btn_commit)
    Button commitButton;
    @Bind(R.id.frg_register_login)
    TextView loginText;

    private LoginUI loginActivity;
    private ProgressDialog progressDialog;
    private TimeCount timeCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_register, container, false);
        ButterKnife.bind(this, view);
        // The host must be a LoginUI, or this cast throws.
        loginActivity = (LoginUI) getActivity();
        loginActivity.setTitle("注册");
        progressDialog = new ProgressDialog(loginActivity);
        // Created after ButterKnife.bind because it is handed getCodeButton, which bind assigns.
        timeCount = new TimeCount(60000, 1000, getCodeButton);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer that holds getCodeButton before the view fields are released.
        timeCount.cancel();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.frg_register_get_code, R.id.frg_register_btn_commit, R.id.frg_register_login})
    public void onClick(View view) {
        // Read once for every case; the login-text case ignores it.
        String phone = phoneInput.getText().toString().trim();
        switch (view.getId()) {
            case R.id.frg_register_get_code:
                if (!LoginFragment.isPhone(phone)) {
                    ToolsUtils.showToast("请输入正确的手机号码");
                } else {
                    // The countdown starts as soon as sendVerifyCode returns, whatever the server
                    // later answers.
                    ToolsUtils.sendVerifyCode(phone);
                    timeCount.start();
                }
                break;
            case R.id.frg_register_btn_commit:
                String code = codeInput.getText().toString().trim();
                // Not trimmed, so spaces count toward the length: 5 characters are rejected, 6 and
                // 20 pass, and 21 is rejected.
                String password = passwordInput.getText().toString();
                // Only the first failing check is shown, in the order phone, code, password.
                if (!LoginFragment.isPhone(phone)) {
                    ToolsUtils.showToast("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(code)) {
                    ToolsUtils.showToast("请输入验证码");
                } else if (password.length() < 6 || password.length() > 20) {
                    ToolsUtils.showToast("密码为6-20位");
                } else {
                    register(phone, code, password);
                }
                break;
            case R.id.frg_register_login:
                // Replaced without addToBackStack; the new LoginFragment prefills its phone field
                // from the account that register stored on LoginUI.
                loginActivity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.act_login_fl_content, new LoginFragment()).commit();
                break;
        }
    }

    private void register(String phone, String code, String password) {
        ToolsUtils.showProgressDialog(progressDialog, loginActivity);
        // Stored on LoginUI before the request, so they remain there even if registration fails.
        loginActivity.setAccount(phone);
        loginActivity.setPassword(password);
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        // The URL joins the cached "port" and "host" strings and the path with no separator added.
        // The one password field is sent as both password and repassword, and LoginCallback
        // dismisses the dialog on error and on success.
        OkHttpClientManager.postAsync(port + host + "/user/register",
                new LoginFragment.LoginCallback(loginActivity, progressDialog),
                new OkHttpClientManager.Param("account", phone),
                new OkHttpClientManager.Param("code", code),
                new OkHttpClientManager.Param("password", password),
                new OkHttpClientManager.Param("repassword", password),
                new OkHttpClientManager.Param("uuid", CacheUtils.getString(UIUtils.getAppContext(), "device_id")),
                new OkHttpClientManager.Param("phoneType", "2"),
                new OkHttpClientManager.Param("phoneModel", Build.MODEL),
                new OkHttpClientManager.Param("version", ToolsUtils.getVersionName(loginActivity)),
                new OkHttpClientManager.Param("rid", ToolsUtils.getRid(UIUtils.getAppContext())));
    }
}
