/*
 * The user types a password, can toggle whether it is visible, and submits it to finish
 * wx_register. WXBindSendCodeFragment pushes this screen when the returned uid is empty. initView
 * copies the phone number and verify code that the code step left on the BindWXUI host. wxRegister
 * posts them with the password to the same endpoint the code step uses. On code 200 the login data
 * is saved, and fetchUserInfo loads and merges the profile, caches it and opens MainActivity.
 */
package com.jallerex.plan.v2.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.bean.LoginUserBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.eventbus.GuideUIClose;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.BindWXUI;
import com.jallerex.plan.v2.ui.MainActivity;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写密码fragment
 */
public class WXSetPasswordFragment extends Fragment {

    private String phoneNumber;
    private String verifyCode;
    /**
     * Records which input type is showing. onClick flips it only after it has switched the input
     * type and the checkbox background, so after each click it names the state just applied.
     */
    private boolean isPasswordVisiable = false;
    private BindWXUI bindActivity;

    @Bind(R.id.frg_et_password)
    EditText passwordInput;
    @Bind(R.id.frg_cb_see_password)
    CheckBox seePasswordCheckBox;
    @Bind(R.id.frg_btn_commit)
    Button commitButton;

    /**
     * The phone number and verify code are read once, when the view is created. The host must
     * already hold the code, which the code step stores before it posts.
     */
    private void initView(){
        bindActivity = (BindWXUI)getActivity();
        phoneNumber = bindActivity.getPhoneNumber();
        verifyCode = bindActivity.getVerifyCode();
    }

    /**
     * One handler serves three ids. The password input's id matches no case and has no effect.
     */
    @OnClick({R.id.frg_btn_commit,R.id.frg_cb_see_password,R.id.frg_et_password})
    public  void onClick(View view){
        switch (view.getId()){
            case R.id.frg_btn_commit://点击提交
                String password = passwordInput.getText().toString().trim();
                // The password is trimmed before the length check. For example, " 12345 " becomes
                // five characters and is rejected, while "123456" meets the minimum of six.
                if (!TextUtils.isEmpty(password)&&password.length()>=6){
                    wxRegister(password);
                }else{
                    ToolsUtils.showToast("请输入六位数以上的密码");
                }
                break;
            case R.id.frg_cb_see_password:
                if(!isPasswordVisiable){
                    // The visible-password variation shows plain text, and the password variation
                    // below masks it again.
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    seePasswordCheckBox.setBackgroundResource(R.drawable.eye_pressed);
                }else{
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    seePasswordCheckBox.setBackgroundResource(R.drawable.eye_normal);
                }
                // Moves the cursor back to the end of the text after the input type changes.
                passwordInput.setSelection(passwordInput.getText().toString().length());
                isPasswordVisiable = !isPasswordVisiable;
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wxset_password, container, false);
        // Views must be bound before any click can reach onClick, which uses passwordInput and
        // seePasswordCheckBox.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 微信注册（绑定）
     * @param password 密码
     */
    private void wxRegister(String password){
        // Uses the same cached endpoint and signing as the code step: port + host +
        // "/v3/user/wx_register", and the MD5 hex of the wx_login, device id, nonce and timestamp
        // string with a fixed suffix.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String unionId = CacheUtils.getString(UIUtils.getAppContext(), "union_id");
        String nonce = ToolsUtils.createNonce();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String signString = String.format("action=%s&uuid=%s&nonce=%s&timestamp=%s%s",
                "wx_login", deviceId, nonce, timestamp, "SIGN_SECRET_PLACEHOLDER");
        String sign = ToolsUtils.md5Hex(signString);
        // Unlike the code step, this request carries the typed password and has no rid param.
        OkHttpClientManager.postAsync(port + host + "/v3/user/wx_register", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failure only shows a toast. The password stays in the input, so it can be
                // submitted again.
                ToolsUtils.showToast("网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int code = obj.getInt("code");
                    // Code 200 saves the login data and fetches the profile whatever uid comes
                    // back. Any other code shows the server's msg as a toast.
                    if (200 == code) {
                        Gson gson = new Gson();
                        JSONObject data = obj.getJSONObject("data");
                        JSONObject user = data.getJSONObject("user");
                        final LoginUserBean loginUserBean = gson.fromJson(user.toString(), LoginUserBean.class);
                        //缓存user_id, token, port, host
                        final String port = data.getString("port");
                        String host = data.getString("host");
                        String token = data.getString("token");
                        String id = data.getString("id");
                        String uid = user.getString("uid");

                        // fetchUserInfo reads uid, port, host and token back from CacheUtils, not
                        // from these locals.
                        ToolsUtils.saveLoginInfo(port, host, token, id, uid, loginUserBean.getAccount());

                        fetchUserInfo(loginUserBean);
                    } else {
                        String msg = obj.getString("msg");
                        ToolsUtils.showToast(msg);
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only printed.
                    e.printStackTrace();
                }
            }
        },
                new OkHttpClientManager.Param("code", verifyCode),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("action", "wx_login"),
                new OkHttpClientManager.Param("nonce", nonce),
                new OkHttpClientManager.Param("unionid", unionId),
                new OkHttpClientManager.Param("phone", phoneNumber),
                new OkHttpClientManager.Param("password", password),
                new OkHttpClientManager.Param("phoneType", "2"),
                new OkHttpClientManager.Param("timestamp", timestamp),
                new OkHttpClientManager.Param("sign", sign),
                new OkHttpClientManager.Param("version", ToolsUtils.getVersionName(getActivity())),
                new OkHttpClientManager.Param("phoneModel", Build.MODEL),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", deviceId)
        );
    }

    /**
     * Posts the cached session to getUserInfo. On code 200 it copies account, nickname, unionId
     * and wxOpenId from the registration result into the fetched profile and stores it as JSON
     * under userInfo. It then starts MainActivity and finishes the host.
     */
    private void fetchUserInfo(final LoginUserBean loginUserBean){
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        OkHttpClientManager.postAsync(port + host + "/v3/account/getUserInfo", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failure is only logged, and the user stays on the password screen.
                e.printStackTrace();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    Gson gson = new Gson();

                    int code = obj.getInt("code");
                    if (200 == code) {
                        UserBean user = gson.fromJson(obj.getJSONObject("data").getJSONObject("userInfo").toString(), UserBean.class);
                        user.account = loginUserBean.getAccount();
                        user.nickname = loginUserBean.getNickname();
                        user.unionId = loginUserBean.getUnionId();
                        user.wxOpenId = loginUserBean.getWxOpenId();

                        //存储更新第一次使用app记录
                        CacheUtils.putBoolean(UIUtils.getAppContext(), "v2_key_is_first",false);
                        //存储userInfo
                        CacheUtils.putString(UIUtils.getAppContext(),"userInfo", gson.toJson(user));


                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        // Finishing the host closes the whole binding screen along with this
                        // fragment. The two EventBus posts then notify subscribers elsewhere.
                        getActivity().finish();
                        EventBus.getDefault().post(new GuideUIClose());
                        EventBus.getDefault().post("login_2_account");
                    }
                } catch (Exception e) {
                    // Any exception is only printed, including one from a missing field or from
                    // getActivity() returning null.
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("phoneSystemType", "2"),
                new OkHttpClientManager.Param("uuid", deviceId));
    }
}
