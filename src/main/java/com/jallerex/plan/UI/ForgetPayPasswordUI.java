/*
 * Lets the user reset the payment password by entering a phone number, requesting a verification
 * code, typing a new six-character password and submitting. The activity watches all three inputs
 * and makes the commit button clickable only when none of them is empty. onClick then checks that
 * the phone has 11 characters and the password 6 before posting to the forget-password endpoint. A
 * countdown tied to the get-code button starts after each code request and is cancelled in
 * onDestroy. Any reply that parses as JSON shows a toast and closes the screen.
 */
package com.jallerex.plan.UI;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.TimeCount;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPayPasswordUI extends BaseActivity implements TextWatcher {
    @Bind(R.id.common_back)
    TextView backButton;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goButton;
    @Bind(R.id.common_ll_bg)
    LinearLayout bgLayout;
    @Bind(R.id.frg_forget_phone)
    EditText phoneInput;
    @Bind(R.id.frg_forget_code)
    EditText codeInput;
    @Bind(R.id.frg_forget_get_code)
    Button getCodeButton;
    @Bind(R.id.frg_forget_new_password)
    EditText newPasswordInput;
    @Bind(R.id.frg_forget_see_new_password)
    CheckBox seePasswordCheckBox;
    @Bind(R.id.forget_password_btn_commit)
    Button commitButton;

    /**
     * Created in initView with the get-code button, started each time a code is sent, and
     * cancelled in onDestroy.
     */
    private TimeCount countDown;
    /**
     * Tracks whether the new password is shown. togglePasswordVisibility flips this flag, and the
     * flag, not the check box's checked state, decides the input type and the icon.
     */
    private boolean passwordVisible = false;

    @OnClick({R.id.common_back, R.id.forget_password_btn_commit, R.id.frg_forget_get_code, R.id.frg_forget_see_new_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.frg_forget_get_code:
                String phone = phoneInput.getText().toString();
                // Only the length is checked, not the characters: a 10-character entry is refused
                // and any 11-character text passes.
                if (phone.length() != 11) {
                    ToolsUtils.showToast("请输入正确的手机号码");
                } else {
                    // The countdown starts right after the send call, without waiting for any
                    // result from it.
                    ToolsUtils.sendVerifyCode(phone);
                    countDown.start();
                }
                break;
            case R.id.frg_forget_see_new_password:
                togglePasswordVisibility();
                break;
            case R.id.forget_password_btn_commit:
                String telephone = phoneInput.getText().toString();
                if (telephone.length() != 11) {
                    ToolsUtils.showToast("请输入正确的手机号码");
                } else {
                    String password = newPasswordInput.getText().toString();
                    // Exactly six characters are required. The code is not checked here, because
                    // the commit button stays unclickable while the code field is empty.
                    if (password.length() != 6) {
                        ToolsUtils.showToast("请输入六位数的交易密码");
                    } else {
                        String code = codeInput.getText().toString();
                        resetPassword(telephone, password, code);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_password_ui);
        ButterKnife.bind(this);
        // initView must run after bind. Binding attaches the commit button's listener, which makes
        // the button clickable, and updateCommitState then turns that off while the fields are
        // empty.
        initView();
        addTextWatchers();
    }

    @Override
    protected void onDestroy() {
        // countDown is set in initView during onCreate, so it is non-null by the time the activity
        // is destroyed.
        countDown.cancel();
        super.onDestroy();
    }

    private void updateCommitState() {
        String telephone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        String password = newPasswordInput.getText().toString();

        // For example, with a phone and password typed but the code empty, the button stays
        // unclickable with the unlogin background. Filling in the code switches it to clickable
        // with login_btn_bg.
        if (TextUtils.isEmpty(telephone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            commitButton.setClickable(false);
            commitButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
        } else {
            commitButton.setClickable(true);
            commitButton.setBackgroundResource(R.drawable.login_btn_bg);
        }
    }

    /**
     * The activity itself is the one watcher for all three inputs, and onTextChanged re-checks the
     * whole form on every edit to any of them.
     */
    private void addTextWatchers() {
        phoneInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
        newPasswordInput.addTextChangedListener(this);
    }

    private void resetPassword(String phone, String password, String code) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // Posts token, telephone, code, password and uid. The URL joins the cached port and host
        // values directly in front of the path.
        OkHttpClientManager.postAsync(port + host + "/pl/account/forget_password", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("重置失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Code 200 and any other code both close the screen after their toast. Only a
                    // JSON parse error or a transport failure leaves the user here to try again.
                    if (200 == ((int)json.get("code"))) {
                        ToolsUtils.showToast("重置成功");
                    } else {
                        ToolsUtils.showToast("重置失败");
                    }
                    ForgetPayPasswordUI.this.finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("telephone", phone),
                new OkHttpClientManager.Param("code", code), new OkHttpClientManager.Param("password", password),
                new OkHttpClientManager.Param("uid", uid));

    }

    private void initView() {
        titleView.setText("忘记交易密码");
        updateCommitState();
        countDown = new TimeCount(60000, 1000, getCodeButton);
    }

    public void togglePasswordVisibility() {
        if (!passwordVisible) {
            // Changing the input type can move the cursor, so the setSelection call below puts it
            // back at the end of the text.
            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            seePasswordCheckBox.setBackgroundResource(R.drawable.eye_pressed);
        } else {
            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            seePasswordCheckBox.setBackgroundResource(R.drawable.eye_normal);
        }
        newPasswordInput.setSelection(newPasswordInput.getText().toString().length());
        passwordVisible = !passwordVisible;
    }

    /**
     * Only onTextChanged does any work; this callback and afterTextChanged are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateCommitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
