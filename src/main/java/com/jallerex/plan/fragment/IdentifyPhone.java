/*
 * Runs the final account-opening step. The user sets a payment password twice, enters an SMS code
 * and accepts an agreement. initView copies the bank code, card number, ID number, real name and
 * flow type from the host TrueNameIdentify, then starts a 60-second countdown on the get-code
 * button. Commit is enabled once all three edits hold text and the box is ticked. A tap on it
 * checks that the code is present, that the password is six characters long and that both password
 * entries match, then confirmBind posts everything to confirm_bind. On a 200 reply, confirmBind
 * saves the user, builds an extras bundle that depends on the flow type, opens OpenAccountSuccess
 * and finishes the host. Get-code restarts the timer and posts prepared_bind to request a new
 * code.
 */
package com.jallerex.plan.fragment;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.OpenAccountSuccess;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.TimeCount;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentifyPhone extends Fragment implements TextWatcher {


    @Bind(R.id.frg_identify_pay_password)
    EditText payPasswordEdit; //支付密码
    @Bind(R.id.frg_identify_code)
    EditText codeEdit;//验证码
    @Bind(R.id.frg_identify_get_code)
    Button getCodeButton;//获取验证码
    @Bind(R.id.frg_identify_phone_ib_check)
    CheckBox agreeCheckBox; //同意协议
    @Bind(R.id.frg_identify_treaty)
    TextView treatyText;//协议
    @Bind(R.id.identify_phone_btn_commit)
    Button commitButton; //提交
    @Bind(R.id.frg_identify_pay_repassword)
    EditText repasswordEdit; // 重复输入密码
    @Bind(R.id.frg_identify_see_password)
    CheckBox seePasswordCheckBox; //点击显示或者不显示密码
    @Bind(R.id.frg_identify_see_repassword)
    CheckBox seeRepasswordCheckBox; // 点击显示或者不显示重复密码


    /**
     * False means the field currently hides its text, so the next toggle switches it to plain
     * text; each toggle flips the flag after applying the change.
     */
    private boolean passwordVisible = false; //密码是否可见
    private boolean repasswordVisible = false;//第二次输入的密码状态

    private TrueNameIdentify trueNameActivity;
    /**
     * Built with a 60000 ms total and a 1000 ms step for getCodeButton. It is started in initView
     * and on each get-code tap, and cancelled in onDestroyView.
     */
    private TimeCount countDownTimer;

    /**
     * These four values and flowType are copied once from the host each time the view is created
     * and then sent with confirmBind.
     */
    private String paymentType;
    private String paymentNo;
    private String identityNo;
    private String accountName;
    /**
     * Taken from the flags of the Intent that launched the host activity, and used as a numeric
     * flow selector rather than as real Intent flags.
     */
    private int flowType;



    //后台确认绑定
    private void confirmBind() {
        // Session values come from CacheUtils; only uid is turned into "" when empty or null, and
        // the others are sent exactly as read.
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String rid = ToolsUtils.getRid(UIUtils.getAppContext());

        String phone = trueNameActivity.getPhone();
        String password = payPasswordEdit.getText().toString();
        String verifyCode = codeEdit.getText().toString();

        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }

        // paymentType gets a "bank:" prefix, type is fixed at "2", and the password goes out as
        // typed.
        OkHttpClientManager.Param[] param = {
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("accountName", accountName),
                new OkHttpClientManager.Param("identityNo", identityNo),
                new OkHttpClientManager.Param("paymentType", "bank:" + paymentType),
                new OkHttpClientManager.Param("paymentNo", paymentNo),
                new OkHttpClientManager.Param("verifyCode", verifyCode),
                new OkHttpClientManager.Param("type", "2"),
                new OkHttpClientManager.Param("phone", phone),
                new OkHttpClientManager.Param("rid", rid),
                new OkHttpClientManager.Param("password", password),
        };

        // The address is the cached "port" value, then the cached "host" value, then the path,
        // joined in that order.
        OkHttpClientManager.postAsync(CacheUtils.getString(UIUtils.getAppContext(), "port") + CacheUtils.getString(UIUtils.getAppContext(), "host") + "/pl/account/confirm_bind", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // A network failure is only printed; the screen stays as it is and the user can
                // tap commit again.
                System.out.println(e);
            }

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int code = (int) jsonObject.get("code");
                    Gson gson = new Gson();

                    // Any code other than 200 shows the server's msg text and leaves the user on
                    // this screen.
                    if (200 == code) {
                        Intent intent = new Intent(UIUtils.getAppContext(), OpenAccountSuccess.class);
                        JSONObject data = (JSONObject) jsonObject.get("data");
                        Bundle bundle = new Bundle();
                        // The user is saved and forwarded as "userInfo" only when the reply's data
                        // contains a "user" object.
                        if (data.has("user")) {//保存用户信息
                            JSONObject user = (JSONObject) data.get("user");
                            UserBean userBean = gson.fromJson(user.toString(), UserBean.class);
                            ToolsUtils.saveUserBean(userBean);
                            bundle.putString("userInfo", user.toString());
                        }
                        // For example, a host launched with flags 13 copies type, fundName,
                        // fundCode and the two minimum amounts into the bundle and sets flags 13
                        // on the success Intent. Flows 14 and 15 pass only the flag, and any other
                        // value leaves the new Intent's flags at 0.
                        if (12 == flowType) { //根据不同flag调转到不同的页面
                            int type = trueNameActivity.getIntent().getExtras().getInt("switchBuy");
                            int switchText = trueNameActivity.getIntent().getExtras().getInt("switchText");
                            // Bundle.getInt returns 0 for a missing key, so switchText is
                            // forwarded only when it was set to a nonzero value.
                            if (0 != switchText) {
                                bundle.putInt("switchText", switchText);
                            }
                            bundle.putInt("switchBuy", type);
                            intent.setFlags(12);
                        } else if (13 == flowType) {
                            int type = trueNameActivity.getIntent().getExtras().getInt("type");
                            String fundName = trueNameActivity.getIntent().getExtras().getString("fundName");
                            String fundCode = trueNameActivity.getIntent().getExtras().getString("fundCode");
                            double personalLowestInvestPlanAllotAmount = trueNameActivity.getIntent().getExtras().getDouble("personalLowestInvestPlanAllotAmount");
                            double personalLowestAllotAmountFirstTime = trueNameActivity.getIntent().getExtras().getDouble("personalLowestAllotAmountFirstTime"); // 最低申购金额
                            bundle.putInt("type", type);
                            bundle.putString("fundName", fundName);
                            bundle.putString("fundCode", fundCode);
                            bundle.putDouble("personalLowestInvestPlanAllotAmount", personalLowestInvestPlanAllotAmount);
                            bundle.putDouble("personalLowestAllotAmountFirstTime", personalLowestAllotAmountFirstTime);
                            intent.setFlags(13);
                        } else if (14 == flowType) {
                            intent.setFlags(14);
                        } else if (15 == flowType) {
                            intent.setFlags(15);
                        }

                        // These extras are added for every flow and travel together inside the
                        // single "userBundle" extra.
                        bundle.putString("tradePassword", password);
                        bundle.putString("phone", phone);
                        bundle.putString("paymentType", "bank:" + paymentType);
                        bundle.putString("paymentNo", paymentNo);
                        intent.putExtra("userBundle", bundle);
                        startActivity(intent);  //跳转到成功界面
                        // Finishing the host closes the whole identification flow, including this
                        // fragment.
                        trueNameActivity.finish();
                    } else {
                        ToolsUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, param);

    }

    /**
     * Commit needs all three fields to be non-empty and the agreement box to be checked. Length
     * and equality are checked only on tap.
     */
    private void updateCommitButton() {
        if (!agreeCheckBox.isChecked()
                || TextUtils.isEmpty(payPasswordEdit.getText().toString())
                || TextUtils.isEmpty(codeEdit.getText().toString())
                || TextUtils.isEmpty(repasswordEdit.getText().toString())) {
            commitButton.setClickable(false);
            commitButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
        } else {
            commitButton.setClickable(true);
            commitButton.setBackgroundResource(R.drawable.login_btn_bg);
        }
    }


    // 给EditText控件添加监听器
    private void addTextWatchers() {
        // The same watcher serves all three edits, so a change in any of them reevaluates commit.
        payPasswordEdit.addTextChangedListener(this);
        repasswordEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
    }

    /**
     * Must run after bind because it uses getCodeButton. It also depends on earlier steps having
     * already stored these values on the host.
     */
    private void initView() {
        trueNameActivity = (TrueNameIdentify) getActivity();
        paymentType = trueNameActivity.getBankCode();
        paymentNo = trueNameActivity.getCardNumber();
        identityNo = trueNameActivity.getIdNumber();
        accountName = trueNameActivity.getRealName();
        flowType = trueNameActivity.getIntent().getFlags(); //获取检查flag的值
        updateCommitButton();
        // 60000 ms with a 1000 ms interval gives 60 one-second ticks, and the countdown starts as
        // soon as the view is created.
        countDownTimer = new TimeCount(60000L, 1000L, getCodeButton);
        countDownTimer.start();
    }

    /**
     * Sends the same identity and card fields as confirmBind, without a code, password or type. It
     * reads the card number and bank code from the host again into locals that shadow the fields.
     */
    private void resendVerifyCode() {
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");

        String phone = trueNameActivity.getPhone();
        String paymentNo = trueNameActivity.getCardNumber();
        String paymentType = trueNameActivity.getBankCode();

        OkHttpClientManager.Param[] param = {
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("accountName", accountName),
                new OkHttpClientManager.Param("identityNo", identityNo),
                new OkHttpClientManager.Param("paymentType", "bank:" + paymentType),
                new OkHttpClientManager.Param("paymentNo", paymentNo),
                new OkHttpClientManager.Param("phone", phone)
        };
        OkHttpClientManager.postAsync(CacheUtils.getString(UIUtils.getAppContext(), "port") + CacheUtils.getString(UIUtils.getAppContext(), "host") + "/pl/account/prepared_bind", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        ToolsUtils.showToast("重新获取验证码成功");
                    } else {
                        ToolsUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, param);
    }

    /**
     * Only passwordVisible decides the direction; the check box's own checked state is never read.
     */
    public void togglePasswordVisibility() {
        if (!passwordVisible) {
            // 文本类别加可见密码变体，密码以明文显示
            payPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            seePasswordCheckBox.setBackgroundResource(R.drawable.eye_pressed);
        } else {
            payPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            seePasswordCheckBox.setBackgroundResource(R.drawable.eye_normal);
        }

        //把光标定位到当前已有密码的最后
        payPasswordEdit.setSelection(payPasswordEdit.getText()
                .toString().length());
        passwordVisible = !passwordVisible;
    }

    /**
     * Works like togglePasswordVisibility but on the repeated-password edit and its own flag.
     */
    public void toggleRepasswordVisibility() {
        if (!repasswordVisible) {
            // 文本类别加可见密码变体，密码以明文显示
            repasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            seeRepasswordCheckBox.setBackgroundResource(R.drawable.eye_pressed);
        } else {
            repasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            seeRepasswordCheckBox.setBackgroundResource(R.drawable.eye_normal);
        }
        //把光标定位到当前已有密码的最后
        repasswordEdit.setSelection(repasswordEdit.getText()
                .toString().length());
        repasswordVisible = !repasswordVisible;
    }


    /**
     * Each tap is matched by view id, and the matching case runs its action.
     */
    @OnClick({R.id.identify_phone_btn_commit, R.id.frg_identify_treaty, R.id.frg_identify_phone_ib_check, R.id.frg_identify_get_code, R.id.item_market_fund_yingmi_msg, R.id.frg_identify_see_password, R.id.frg_identify_see_repassword})
    public void onClick(View view) {
        switch (view.getId()) {
            // Ticking the box recomputes clickability from the three fields and the box, as an
            // edit does.
            case R.id.frg_identify_phone_ib_check:
                updateCommitButton();
                break;


            case R.id.frg_identify_get_code: //重新获取验证码
                // The timer restarts before the request goes out, whether or not the request
                // succeeds.
                countDownTimer.start();
                resendVerifyCode();
                break;

            case R.id.identify_phone_btn_commit://提交
                String password = payPasswordEdit.getText().toString();
                String repassword = repasswordEdit.getText().toString();
                String verifyCode = codeEdit.getText().toString();
                // The checks run in order and the first failure toasts and stops. For example,
                // "12345" or "1234567" fails the length check, and "123456" against "123457" fails
                // the match. Length counts characters, not digits.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToolsUtils.showToast("请输入验证码");//验证码
                } else if (password.length() != 6) {
                    ToolsUtils.showToast("请输入六位数的密码");//再判断密码位数
                } else if (!password.equals(repassword)) {
                    ToolsUtils.showToast("两次密码不一致");//验证两次密码是否一致
                } else {
                    // confirmBind reads the password and code from the edits again itself rather
                    // than taking these locals.
                    confirmBind();
                    ToolsUtils.logUmengEvent("tongy_kaihu_next_queren");
                }
                break;
            case R.id.frg_identify_see_password://密码框可见性是否切换
                togglePasswordVisibility();
                break;
            case R.id.frg_identify_see_repassword://密码框可见性是否切换
                toggleRepasswordVisibility();
                break;

            case R.id.frg_identify_treaty://协议

                // Unlike the identity step, no "name" extra is passed here, only "treaty" and the
                // policy "url".
                Intent intent = new Intent(getActivity(), SchoolWebUI.class);
                intent.putExtra("treaty", "treaty");
                intent.putExtra("url", "http://www.fundsite.example/yingmi_policy.html");
                getActivity().startActivity(intent);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_identify_phone, container, false);
        ButterKnife.bind(this, view);
        initView();
        addTextWatchers();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The timer was given getCodeButton, so it is cancelled before the view is destroyed and
        // the fields are nulled by unbind.
        countDownTimer.cancel();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires for each edit in any of the three watched fields, keeping the commit button's
        // state current.
        updateCommitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
