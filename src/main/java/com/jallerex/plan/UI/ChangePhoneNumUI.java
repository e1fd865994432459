/*
 * Lets a signed-in user switch the account's phone number. The user enters the new number and taps
 * get-code, which checks the number, sends a verification code and starts a 60-second countdown on
 * the button. The commit button is enabled only while both the number and code fields are
 * non-empty, and this is rechecked on every edit. Commit posts the number and code to the server.
 * On success, the stored user and the cached phone number are updated and the screen closes.
 */
package com.jallerex.plan.UI;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.TimeCount;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneNumUI extends BaseActivity implements TextWatcher {

    /**手机号输入框*/
    @Bind(R.id.frg_forget_phone)
    EditText phoneInput;
    /**验证码输入的框*/
    @Bind(R.id.frg_forget_code)
    EditText codeInput;
    /**获取验证码*/
    @Bind(R.id.frg_forget_get_code)
    Button getCodeButton;
    /**提交按钮*/
    @Bind(R.id.forget_password_btn_commit)
    Button commitButton;
    @Bind(R.id.common_back)
    TextView backView;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goView;
    @Bind(R.id.common_robot_chat)
    ImageView robotChatView;
    @Bind(R.id.common_ll_bg)
    LinearLayout bottomLayout;

    /**
     * Created in initView, then shown and dismissed around each update request.
     */
    ProgressDialog progressDialog;
    /**获取验证码后的60s倒数*/
    private TimeCount countDownTimer;

    private void updateAccount(){
        // Shown before the request is sent; every callback path dismisses it again.
        ToolsUtils.showProgressDialog(progressDialog,this);
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        final String code = codeInput.getText().toString();
        final String account = phoneInput.getText().toString();
        // Sends account, code, uid, uuid (the cached device_id) and token as POST parameters.
        String url = port + host + "/v2/user/update_account";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 200 updates local state and closes the screen. The server's msg is
                    // shown whatever the code, so failures show the server's reason.
                    if (200 == jsonObject.getInt("code")) {
                        UserBean userBean = ToolsUtils.loadUserBean();
                        // With no stored UserBean, only the cached "telphone" value is updated.
                        if (userBean != null) {
                            userBean.account = account;
                            ToolsUtils.saveUserBean(userBean);
                        }
                        CacheUtils.putString(UIUtils.getAppContext(), "telphone", account);
                        ChangePhoneNumUI.this.finish();
                    }
                    ToolsUtils.showToast(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToolsUtils.showToast("网络错误，请稍后重试");
                } finally {
                    // In finally, so a JSON error still closes the dialog. onError closes it
                    // and shows an error message.
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        }, new OkHttpClientManager.Param("account", account), new OkHttpClientManager.Param("code", code),
                new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", deviceId),
                new OkHttpClientManager.Param("token", token));
    }

    /**
     * 更新确定按钮的状态
     */
    private void updateCommitButton() {
        // If either field is empty, the button becomes unclickable and gets the disabled
        // background. Once both are filled, it becomes clickable with the enabled background.
        if (TextUtils.isEmpty(phoneInput.getText().toString()) ||
                TextUtils.isEmpty(codeInput.getText().toString())) {
            commitButton.setClickable(false);
            commitButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
        } else {
            commitButton.setClickable(true);
            commitButton.setBackgroundResource(R.drawable.login_btn_bg);
        }
    }

    private void addInputWatchers(){
        // One watcher serves both fields, so an edit to either one reruns updateCommitButton
        // through onTextChanged.
        phoneInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
    }

    private void initView() {
        titleView.setText("验证新手机号码");
        progressDialog = new ProgressDialog(this);
        // Counts down 60000 ms in 1000 ms ticks, driving getCodeButton.
        countDownTimer = new TimeCount(60000, 1000, getCodeButton);
        // Sets the initial state before any watcher is attached, so with both fields empty the
        // button starts disabled.
        updateCommitButton();
    }

    @OnClick({R.id.frg_forget_get_code, R.id.forget_password_btn_commit,R.id.common_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frg_forget_get_code:
                String phone = phoneInput.getText().toString().trim();
                // The trimmed number must be exactly 11 characters long; for example, a
                // 10-character entry is rejected with a toast.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToolsUtils.showToast("请输入正确的手机号码");
                    return;
                }
                UserBean userBean = ToolsUtils.loadUserBean();
                // Rejects the current account number, so the change always targets a different
                // number. This check is skipped when no user is stored.
                if (userBean != null && phone.equals(userBean.account)) {
                    ToolsUtils.showToast("新手机号码不能与原来的相同.");
                    return;
                }
                ToolsUtils.sendVerifyCode(phone);
                // The countdown starts as soon as sendVerifyCode returns, without waiting for any
                // reply.
                countDownTimer.start();
                break;
            case R.id.forget_password_btn_commit:
                // There is no recheck here; the button is clickable only while both fields are
                // filled.
                updateAccount();
                break;
            case R.id.common_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num_ui);
        // Views must be bound before initView and addInputWatchers use them.
        ButterKnife.bind(this);
        initView();
        addInputWatchers();
    }
    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer ticks against this activity's button after
        // destruction. The timer is the one created in initView.
        countDownTimer.cancel();
        super.onDestroy();
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateCommitButton();
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
}
