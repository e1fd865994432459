/*
 * Shows a reset-password form inside LoginUI with a phone field, a verification code field, a new
 * password field with a show/hide toggle, and a commit button. An edit in any of the three fields
 * re-checks whether commit is clickable. The get-code button checks the phone length, asks
 * ToolsUtils to send a code and starts a countdown on that button. Commit shows a progress dialog
 * and posts a signed form to the host and port read from CacheUtils, and the reply's code decides
 * whether MainActivity opens and the login screen closes. Views must be bound before initView
 * runs, and the countdown is cancelled before the views are unbound.
 */
package com.jallerex.plan.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.eventbus.LockUIClose;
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
 * 忘记密码的Fragment
 *
 */
public class ForgetPasswordFragment extends Fragment implements TextWatcher {
    @Bind(R.id.frg_forget_phone)
    EditText phoneInput;
    @Bind(R.id.frg_forget_code)
    EditText codeInput;
    @Bind(R.id.frg_forget_get_code)
    Button getCodeButton;
    @Bind(R.id.frg_forget_new_password)
    EditText newPasswordInput;
    @Bind(R.id.frg_forget_see_new_password)
    Button togglePasswordButton;
    @Bind(R.id.forget_password_btn_commit)
    Button commitButton;
    /**
     * Countdown on the get-code button, created in initView; onClick and onDestroyView both expect
     * it to exist.
     */
    private TimeCount timeCount;


    /**
     * Whether the new password shows as plain text; flipped at the end of every toggle.
     */
    private boolean passwordVisible=false;
    /**
     * Host activity cast in initView, so the fragment works only when placed in a LoginUI; in any
     * other activity the cast throws.
     */
    private LoginUI loginActivity;
    /**
     * Created once in initView, shown when commit is pressed and dismissed in both request
     * callbacks.
     */
    ProgressDialog progressDialog ;

    @OnClick({R.id.forget_password_btn_commit,R.id.frg_forget_get_code,R.id.frg_forget_see_new_password})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.frg_forget_get_code://点击获取验证码
                // Only the trimmed length is checked, and it must be exactly 11: a 10-digit entry
                // shows the toast, sends no code and starts no countdown.
                if(11!=phoneInput.getText().toString().trim().length()){
                    ToolsUtils.showToast("请输入正确的手机号码");
                }else{
                    ToolsUtils.sendVerifyCode(phoneInput.getText().toString()); //向服务端发送验证码请求
                    timeCount.start();
                }
                break;
            case R.id.forget_password_btn_commit:
                // The dialog is shown before resetPassword starts the asynchronous post, and both
                // callbacks dismiss it.
                ToolsUtils.showProgressDialog(progressDialog,loginActivity);
                resetPassword();
                break;
            case R.id.frg_forget_see_new_password:
                togglePasswordVisibility();
                break;
        }
    }
    /**
     * Example: with passwordVisible false the first branch shows the characters and the pressed
     * eye, then the flag becomes true; the next call takes the other branch.
     */
    public void togglePasswordVisibility(){
        if(!passwordVisible){
            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            togglePasswordButton.setBackgroundResource(R.drawable.eye_pressed);
        }else{
            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            togglePasswordButton.setBackgroundResource(R.drawable.eye_normal);
        }
        // Puts the cursor after the last character so that typing carries on at the end after the
        // input type changes.
        newPasswordInput.setSelection(newPasswordInput.getText().toString().length());
        passwordVisible =!passwordVisible;
    }
    /**
     * Must run after ButterKnife.bind, because updateCommitButtonState reads the bound fields;
     * here it sets the starting state of commit for the empty form.
     */
    private void initView() {
        loginActivity=(LoginUI) getActivity();
        progressDialog  = new ProgressDialog(loginActivity);
        updateCommitButtonState();
        // 获取验证码的倒计时：总时长 60s，间隔 1s
        timeCount = new TimeCount(60000, 1000, getCodeButton);
    }
    private void registerTextWatchers() {
        // The fragment is the watcher for all three fields, so onTextChanged cannot tell which
        // field changed and re-checks all of them.
        phoneInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
        newPasswordInput.addTextChangedListener(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        // Order matters: bind fills the view fields, initView uses them and creates the countdown,
        // and only then are the watchers attached.
        ButterKnife.bind(this, view);
        initView();
        registerTextWatchers();
        return view;
    }
    @Override
    public void onDestroyView() {
        // Cancels the countdown, which holds getCodeButton, before unbind clears the fields.
        timeCount.cancel();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit of any watched field, keeping the commit button in step with the
        // current text.
        updateCommitButtonState();
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
    //修改密码
    private void resetPassword() {
        // The URL is the cached "port" value followed by the cached "host" value, then the
        // endpoint path; uid, device id and token come from the same cache.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String url = port + host + "/user/forget_password";
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");

        String code = codeInput.getText().toString();
        String nonce = ToolsUtils.createNonce();
        String phone = phoneInput.getText().toString();
        String newPasswordString = newPasswordInput.getText().toString();
        Long timestamp = System.currentTimeMillis();
        // Keys are listed in alphabetical order with type fixed at 2, then '#' and a fixed key
        // string. For phone 13800000000 and code 1234 the string starts
        // "account=13800000000&action=forget_password&code=1234&nonce=". Its MD5 hex becomes sign,
        // and the same nonce and timestamp go into the form so the sent values match the signed
        // ones.
        String sign = String.format("account=%s&action=%s&code=%s&nonce=%s&timestamp=%s&type=%d#%s", phone, "forget_password", code, nonce, timestamp, 2, "YOUR_SIGN_SECRET");
        sign = ToolsUtils.md5Hex(sign);
        // Both password and repassword carry the same value, because the form has only one
        // password field.
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Network failure: the dialog closes and a retry message shows, and the
                        // form keeps its contents.
                        ToolsUtils.dismissProgressDialog(progressDialog);
                        ToolsUtils.showToast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // This is the server's status field; it shadows the verification code
                            // local inside the callback.
                            int code = jsonObject.getInt("code");
                            // Only 200 opens MainActivity and finishes LoginUI. If LoginUI was
                            // started with the lock-to-login extra set to the matching value, a
                            // LockUIClose event is posted as well.
                            if (200 == code) {
                                Intent intent = new Intent(UIUtils.getAppContext(),MainActivity.class);
                                startActivity(intent);
                                loginActivity.finish();
                                String lock2login = loginActivity.getIntent().getStringExtra("v3_lock2login_key");
                                if ("v3_lock2login_value".equals(lock2login)) {
                                    EventBus.getDefault().post(new LockUIClose());
                                }
                            }
                            // The server's msg shows on success and failure alike. If code or msg
                            // is missing, a JSONException is printed and no message appears, but
                            // finally still dismisses the dialog.
                            ToolsUtils.showToast(jsonObject.getString("msg"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }finally {
                            ToolsUtils.dismissProgressDialog(progressDialog);
                        }
                    }

                }, new OkHttpClientManager.Param("action", "forget_password"),
                new OkHttpClientManager.Param("account", phone),
                new OkHttpClientManager.Param("code", code),
                new OkHttpClientManager.Param("nonce", nonce),
                new OkHttpClientManager.Param("timestamp", String.valueOf(timestamp)),
                new OkHttpClientManager.Param("type", "2"),
                new OkHttpClientManager.Param("sign", sign),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("password", newPasswordString),
                new OkHttpClientManager.Param("repassword", newPasswordString));
    }
    /**
     * Sends the same signed form as resetPassword but returns the response directly, so the caller
     * waits on its own thread for the server's code. Any failure is printed and 0 is returned,
     * including a network error, a body that is not JSON, or a code that is not an Integer.
     */
    private int resetPasswordSync(String account ,String code, String newPassword) {

        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String url = port +host + "/user/forget_password";
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");

        String nonce = ToolsUtils.createNonce();
        Long timestamp = System.currentTimeMillis();
        String sign = String.format("account=%s&action=%s&code=%s&nonce=%s&timestamp=%s&type=%d#%s", account, "forget_password", code, nonce, timestamp, 2, "YOUR_SIGN_SECRET");
        sign = ToolsUtils.md5Hex(sign);
        int code1 = 0;
        try {
            String result = OkHttpClientManager.postForm(url,
                    new OkHttpClientManager.Param("action", "forget_password"),
                    new OkHttpClientManager.Param("account", account),
                    new OkHttpClientManager.Param("code", code),
                    new OkHttpClientManager.Param("nonce", nonce),
                    new OkHttpClientManager.Param("timestamp", String.valueOf(timestamp)),
                    new OkHttpClientManager.Param("type", "2"),
                    new OkHttpClientManager.Param("sign", sign),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", uuid),
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("password", newPassword),
                    new OkHttpClientManager.Param("repassword",newPassword)).body().string();
            JSONObject jsonObject = new JSONObject(result);
            // get returns the raw value, so a code sent as a string fails the Integer cast and
            // lands in the catch.
            return (Integer) jsonObject.get("code");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code1;
    }
    private void updateCommitButtonState() {
        // Commit is clickable only when phone, code and new password are all non-empty, and
        // whitespace counts as content. Example: with phone and code filled but the password
        // empty, the button is not clickable and shows the unlogin background.
        if (TextUtils.isEmpty(phoneInput.getText().toString())
                || TextUtils.isEmpty(codeInput.getText().toString())
                || TextUtils.isEmpty(newPasswordInput.getText().toString())) {
            commitButton.setClickable(false);
            commitButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
        } else {
            commitButton.setClickable(true);
            commitButton.setBackgroundResource(R.drawable.login_btn_bg);
        }
    }
}
