/*
 * Lets the user change the payment password by entering the current one and a new one. A shared
 * eye checkbox shows or hides both fields together, and the forget and tips texts each open
 * another screen. Submit accepts only a new password of exactly six characters, then posts both
 * passwords with the cached uid, device id and token. The server's msg is toasted, and a code of
 * 200 closes the screen. No text watcher is set, so the submit button stays clickable whatever the
 * fields hold.
 */
package com.jallerex.plan.v3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.ForgetPayPasswordUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPayPasswordV3UI extends BaseActivity {


    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.v3_modify_pay_password_see)
    CheckBox seePassword;
    private boolean passwordVisible = false;
    @Bind(R.id.v3_modify_pay_current_password)
    EditText currentPassword;
    @Bind(R.id.v3_modify_pay_new_password)
    EditText newPassword;
    @Bind(R.id.v3_modify_pay_forget)
    TextView forget;
    @Bind(R.id.v3_modify_btn)
    Button modifyBtn;
    @Bind(R.id.v3_yingmi_tips)
    TextView yingmiTips;

    private void submitPassword() {
        final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        final String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        final String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        final String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        final String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        final String oPassword = currentPassword.getText().toString();
        final String password = newPassword.getText().toString();

        // Cached port, then host, then the reset path, joined with no separator.
        final String url = port + host + "/pl/account/reset_password";

        // The form fields follow the callback: oPassword carries the current password and password
        // the new one.
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Network failures print the exception to standard output and show a generic error
                // toast; the screen stays open.
                System.out.println(e);
                ToolsUtils.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // The msg toast comes before the code check, and getString throws when msg is
                    // absent. A reply like {"code":200} with no msg therefore skips finish and
                    // only logs a stack trace.
                    final int code = json.getInt("code");
                    ToolsUtils.showToast(json.getString("msg"));


                    if(200 == code){
                        finish();
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged; the user sees no toast and stays on the
                    // screen.
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("oPassword", oPassword),
                new OkHttpClientManager.Param("password", password));
    }

    @OnClick({R.id.v3_yingmi_tips, R.id.common_back,
            R.id.v3_modify_pay_password_see, R.id.v3_modify_pay_current_password,
            R.id.v3_modify_pay_new_password, R.id.v3_modify_pay_forget, R.id.v3_modify_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.v3_modify_pay_forget:
                openActivity(ForgetPayPasswordUI.class);
                break;
            case R.id.v3_modify_pay_password_see:
                modifyPasswordType();
                break;
            case R.id.v3_yingmi_tips:
                openActivity(YingMiMsgUI.class);
                break;
            case R.id.v3_modify_btn:
                // Only the new password's length is checked: "12345" is rejected, "123456" and
                // "abcdef" both pass, and the current password is sent as typed, even when empty.
                if (newPassword.getText().toString().length() != 6) {
                    ToolsUtils.showToast("请输入六位数密码");
                    return;
                }
                submitPassword();
                break;
        }
    }

    /**
     * Starts the given screen with no extras and leaves this one open beneath it, so back returns
     * here.
     */
    private void openActivity(Class ui) {
        Intent i = new Intent(this, ui);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_password_v3_ui);
        // Views must be bound before any click handler or modifyPasswordType reads them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

    }

    /**
     * passwordVisible starts false and flips on each call. Both password fields switch input type
     * together, along with the eye icon.
     */
    public void modifyPasswordType() {

        if (!passwordVisible) {
            //设置密码为可见的
            currentPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.seePassword.setBackgroundResource(R.drawable.eye_pressed);

        } else {
            //设置密码为不可见的
            currentPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.seePassword.setBackgroundResource(R.drawable.eye_normal);
        }
        // Setting the input type can move the caret, so each field's caret is put back at the end
        // of its own text.
        currentPassword.setSelection(currentPassword.getText().toString().length());
        newPassword.setSelection(newPassword.getText().toString().length());

        passwordVisible = !passwordVisible;
    }
}
