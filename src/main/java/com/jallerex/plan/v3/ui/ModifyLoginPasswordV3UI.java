/*
 * Lets the user set a new login password. A TextWatcher on the single password field disables and
 * greys out the submit button while the field is empty, and the eye checkbox flips the field
 * between hidden and visible text. Submit checks for 4 to 12 characters, then posts the text with
 * the cached uid, device id and token. A reply with code 200 opens MainActivity, broadcasts
 * "reloading" over EventBus and closes this screen, and the server's msg is toasted.
 */
package com.jallerex.plan.v3.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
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
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.MainActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyLoginPasswordV3UI extends BaseActivity implements TextWatcher {

    /**
     * Created only on KitKat and newer; stays null on older devices.
     */
    private SystemBarTintManager tintManager;
    @Bind(R.id.v3_modify_login_password_see)
    CheckBox seePassword;
    private boolean passwordVisible = false;
    @Bind(R.id.v3_modify_login_new_password)
    EditText newPassword;
    @Bind(R.id.v3_modify_btn)
    Button modifyBtn;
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


    @OnClick({R.id.common_back, R.id.v3_modify_login_password_see, R.id.v3_modify_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                this.finish();
                break;
            case R.id.v3_modify_login_password_see:
                modifyPasswordType();
                break;
            case R.id.v3_modify_btn:
                // Bounds are inclusive: 3 characters ("abc") or 13 are rejected with a toast and
                // nothing is sent, while 4 through 12 pass. The count is the String's UTF-16
                // length, not digits.
                if (newPassword.getText().toString().length() < 4 || newPassword.getText().toString().length() > 12) {
                    ToolsUtils.showToast("请输入正确的位数");
                    return;
                }
                submitPassword();
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupSystemBar() {
        // @TargetApi only silences lint, so this runtime check is what keeps the KitKat flags off
        // older versions, where the bars stay normal and tintManager is never made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //支持 4.4 以上版本
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().
                    getColor(R.color.main_title_bg));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    /*
    * 提交修改
    * */
    private void submitPassword() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String password = newPassword.getText().toString();
        // Plain concatenation of the cached port value, then host, then the path, so those cached
        // strings must already combine into a valid prefix in that order.
        String url = port + host + "/user/change_password";
        // The Params after the callback form the request body. The new password goes out as both
        // password and repassword, with fixed action and type values, so this screen needs no
        // second entry field.
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("修改密码失败，请检查网络");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // getInt throws if code is absent or not numeric, which drops into the catch
                    // below.
                    int code = json.getInt("code");
                    // The main screen is started and "reloading" listeners are notified before
                    // this activity finishes.
                    if (200 == code) {
                        Intent i = new Intent(ModifyLoginPasswordV3UI.this, MainActivity.class);
                        startActivity(i);
                        EventBus.getDefault().post("reloading");
                        finish();
                    }
                    // Runs for every parsed reply, success or not. If msg is missing, the
                    // JSONException goes to the catch; after a 200 the activity is already
                    // finishing, so the failure toast there is suppressed.
                    ToolsUtils.showToast(json.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (!isFinishing()) ToolsUtils.showToast("修改密码失败，请检查网络");
                }
            }
        }, new OkHttpClientManager.Param("action", "change_password"),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid),
                new OkHttpClientManager.Param("type", "2"),
                new OkHttpClientManager.Param("password", password),
                new OkHttpClientManager.Param("repassword", password));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_password_v3_ui);
        // Must come before modifyBtnStatus and the listener below, which read the bound fields;
        // until then they are null.
        ButterKnife.bind(this);
        //设置状态栏颜色
        setupSystemBar();
        // Sets the button state before any typing, so an empty field starts with a disabled, grey
        // button.
        modifyBtnStatus();
        newPassword.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        modifyBtnStatus();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Only emptiness is checked here: "ab" enables the button, and the 4–12 rule in onClick then
     * rejects it.
     */
    private void modifyBtnStatus() {
        if (TextUtils.isEmpty(this.newPassword.getText().toString())) {
            this.modifyBtn.setClickable(false);
            this.modifyBtn.setBackgroundResource(R.drawable.unlogin_btn_bg);
        } else {
            this.modifyBtn.setClickable(true);
            this.modifyBtn.setBackgroundResource(R.drawable.login_btn_bg);
        }
    }



    /**
     * passwordVisible starts false and is flipped at the end of every call. Taps therefore alternate
     * between the two input types and the two eye icons.
     */
    public void modifyPasswordType() {

        if (!passwordVisible) {
            //设置密码为可见的
            newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.seePassword.setBackgroundResource(R.drawable.eye_pressed);

        } else {
            //设置密码为不可见的
            newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            this.seePassword.setBackgroundResource(R.drawable.eye_normal);
        }
        // Changing the input type can move the caret, so it is put back at the end of the current
        // text.
        newPassword.setSelection(newPassword.getText().toString().length());
        passwordVisible = !passwordVisible;


    }
}
