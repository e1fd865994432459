/*
 * Shows the phone number held by the BindWXUI host, runs a 60-second resend countdown, and posts
 * the verify code to wx_register as soon as VerifyCodeView reports complete input. onCreateView
 * must bind the views before initInputListener and initView run, because both use the bound views.
 * On code 200 the response's login data is saved. Then either fetchUserInfo loads the profile and
 * opens MainActivity, or WXSetPasswordFragment is pushed when the returned uid is empty. initView,
 * the resend click and onDestroyView all use the one countdown timer, and onDestroyView cancels it
 * before the views are unbound.
 */
package com.jallerex.plan.v2.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.jallerex.plan.v2.widget.VerifyCodeView;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送验证码fragment
 */
public class WXBindSendCodeFragment extends Fragment {

    @Bind(R.id.frg_tv_bind_phonenum)
    TextView phoneNumberView;
    @Bind(R.id.frg_tv_resend)
    TextView resendView;
    @Bind(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;

    /**
     * Copied from the host in initView. While it is empty, a resend click starts neither the timer
     * nor a new code request.
     */
    String phoneNumber;
    /**
     * Cast from getActivity() in initView, so a host of any other type throws ClassCastException
     * there.
     */
    BindWXUI bindActivity;
    /**
     * Created and started in initView. onClick restarts it, and onDestroyView cancels it.
     */
    TimeCount countDownTimer;

    /**
     * When input completes, the code is stored on the host first, where WXSetPasswordFragment
     * later reads it through getVerifyCode. The same code is then posted to wx_register at once.
     */
    private void initInputListener(){
       verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                bindActivity.setVerifyCode(verifyCodeView.getEditContent());
                wxRegister(verifyCodeView.getEditContent());
            }

            // Partial input does nothing. A request goes out only on completion.
            @Override
            public void onInputIncomplete() {

            }
        });
    }

    /**
     * The countdown lasts 60000 ms with a tick every 1000 ms, so the resend view counts seconds
     * down before it returns to the resend label.
     */
    private void initView(){
        bindActivity = (BindWXUI)getActivity();
        phoneNumber = bindActivity.getPhoneNumber();
        phoneNumberView.setText(phoneNumber);
        countDownTimer = new TimeCount(60000, 1000, resendView);
        countDownTimer.start();
    }

    /**
     * Only the resend id is handled.
     */
    @OnClick({R.id.frg_tv_resend})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.frg_tv_resend: // 重新获取
                // An empty phone number turns the click into a no-op.
                if (!TextUtils.isEmpty(phoneNumber)){
                    countDownTimer.start();
                    ToolsUtils.sendVerifyCode(phoneNumber);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wxbind_send_code, container, false);
        // Binding must come before initInputListener and initView, which use verifyCodeView,
        // phoneNumberView and resendView.
        ButterKnife.bind(this, view);
        initInputListener();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // TimeCount keeps its own reference to the resend view, which unbind does not clear.
        // Cancelling is therefore what stops onTick and onFinish from writing to that view after
        // the fragment's view is gone.
        countDownTimer.cancel();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 微信注册（绑定）
     */
    private void wxRegister(final String verifyCode){
        // The endpoint is the cached port string followed by the cached host string. For example,
        // port P and host H give P + H + "/v3/user/wx_register", and fetchUserInfo builds its URL
        // the same way.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String unionId = CacheUtils.getString(UIUtils.getAppContext(), "union_id");
        // The same nonce and timestamp go into both the sign string and the posted params.
        String nonce = ToolsUtils.createNonce();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The string joins action, uuid, nonce and timestamp with '&', and the final value is
        // appended with no separator. For example, uuid D, nonce N and time T give
        // "action=wx_login&uuid=D&nonce=N&timestamp=T" followed by that value.
        String signString = String.format("action=%s&uuid=%s&nonce=%s&timestamp=%s%s",
                "wx_login", deviceId, nonce, timestamp, "SIGN_SECRET_PLACEHOLDER");
        // The hex MD5 of the sign string is posted as the sign param.
        String sign = ToolsUtils.md5Hex(signString);
        String rid = ToolsUtils.getRid(UIUtils.getAppContext());
        // In this step the password param is an empty string, phoneType is fixed at "2", and the
        // rid from ToolsUtils.getRid is included.
        OkHttpClientManager.postAsync(port + host + "/v3/user/wx_register", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure only shows a toast. Nothing is retried, and the entered code
                // stays where it was.
                ToolsUtils.showToast("网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int code = obj.getInt("code");
                    // Only code 200 counts as success. Any other code shows the server's msg text
                    // as a toast.
                    if (200 == code) {
                        Gson gson = new Gson();
                        JSONObject data = obj.getJSONObject("data");
                        JSONObject user = data.getJSONObject("user");
                        LoginUserBean loginUserBean = gson.fromJson(user.toString(), LoginUserBean.class);
                        //缓存user_id, token, port, host
                        String port = data.getString("port");
                        String host = data.getString("host");
                        String token = data.getString("token");
                        String id = data.getString("id");
                        String uid = user.getString("uid");

                        // Login data is saved before the branch. fetchUserInfo reads uid, port,
                        // host and token back from CacheUtils rather than using these locals.
                        ToolsUtils.saveLoginInfo(port, host, token, id, uid, loginUserBean.getAccount());
                        // A non-empty uid goes straight on to load the profile. An empty uid sends
                        // the user to WXSetPasswordFragment to finish registering with a password,
                        // if the screen is still open.
                        if (!TextUtils.isEmpty(uid)) {
                            fetchUserInfo(loginUserBean);
                        }else if (getActivity() != null) {
                            // The password fragment is added over R.id.content and put on the back
                            // stack, so Back returns to this code screen.
                            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content,new WXSetPasswordFragment())
                                    .addToBackStack("WXSetPasswordFragment").commit();
                        }
                    } else {
                        String msg = obj.getString("msg");
                        ToolsUtils.showToast(msg);
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only printed, and the user sees no
                    // message.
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
                new OkHttpClientManager.Param("password", ""),
                new OkHttpClientManager.Param("phoneType", "2"),
                new OkHttpClientManager.Param("timestamp", timestamp),
                new OkHttpClientManager.Param("sign", sign),
                new OkHttpClientManager.Param("rid", rid),
                new OkHttpClientManager.Param("version", ToolsUtils.getVersionName(getActivity())),
                new OkHttpClientManager.Param("phoneModel", Build.MODEL),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", deviceId)
        );


    }

    /**
     * Posts the cached session values to getUserInfo. On code 200 it copies account, nickname,
     * unionId and wxOpenId from the wx_register user into the fetched profile. The profile is then
     * cached, and the host is replaced with MainActivity.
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
                // A failure is only logged, and the user stays on this screen.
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
                        // The merged profile is stored as JSON under the userInfo key and also
                        // passed to ToolsUtils.saveUserBean.
                        CacheUtils.putString(UIUtils.getAppContext(),"userInfo", gson.toJson(user));
                        ToolsUtils.saveUserBean(user);

                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                        // After the host finishes, a GuideUIClose object and the string
                        // "login_2_account" are posted on the default EventBus for subscribers
                        // elsewhere.
                        EventBus.getDefault().post(new GuideUIClose());
                        EventBus.getDefault().post("login_2_account");
                    }
                } catch (Exception e) {
                    // The catch takes any Exception, so a null field or a missing key in the
                    // response is only printed.
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("phoneSystemType", "2"),
                new OkHttpClientManager.Param("uuid", deviceId));
    }

    /**
     * Drives the given TextView as a countdown. Each tick makes it unclickable and shows the
     * seconds left. onFinish restores the resend label, the color and the icon, and makes the view
     * clickable again.
     */
    class TimeCount extends CountDownTimer {
        TextView textView;

        public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.textView = textView;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            textView.setText("重新获取");
            textView.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
            textView.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
            Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.resend_icon);
            // setCompoundDrawables draws the drawable within the bounds already set on it, so the
            // icon is sized to 20dp square here before it is attached.
            drawable.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(UIUtils.dp2px(4));
            // Clicks are accepted again only after the countdown ends, so onClick can restart the
            // timer only once a countdown has finished.
            textView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            textView.setClickable(false);
            // Integer division truncates. For example, 45500 ms left shows "(45)s".
            textView.setText("(" + millisUntilFinished / 1000 + ")s");
            textView.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
            // Removes the resend icon that onFinish adds.
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

}
