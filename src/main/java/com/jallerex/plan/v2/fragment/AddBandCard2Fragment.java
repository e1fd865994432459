/*
 * Second step of adding a bank card: the user enters a phone number and an SMS code, ticks an
 * agreement, and the card is bound through two POST calls. onCreateView binds the views, sets the
 * commit button's first state and a 60-second countdown for the get-code button, then attaches
 * text watchers. Get-code posts to prepared_bind and starts the countdown on code 200; commit
 * posts to confirm_bind. Both calls read the server address, uid and token from CacheUtils, along
 * with the bank code and card number that the first step cached under "bandCode" and "bandNumber".
 */
package com.jallerex.plan.v2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

import com.jallerex.plan.R;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.bean.UserBean;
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
 * The fragment is itself the TextWatcher for both edit fields, so any edit re-runs the commit
 * button rule.
 */
public class AddBandCard2Fragment extends Fragment implements TextWatcher {


    @Bind(R.id.frg_identify_phone)
    EditText phoneEdit;
    @Bind(R.id.frg_identify_code)
    EditText codeEdit;
    @Bind(R.id.frg_identify_get_code)
    Button getCodeButton;
    @Bind(R.id.frg_identify_phone_ib_check)
    CheckBox agreeCheckBox;
    @Bind(R.id.frg_identify_treaty)
    TextView treatyText;
    @Bind(R.id.identify_phone_btn_commit)
    Button commitButton;

    /**
     * Created in initView with 60000 ms total and 1000 ms steps for getCodeButton; started only
     * after a code request returns 200, and cancelled in onDestroyView.
     */
    private TimeCount timeCount;

    /**
     * Confirms the binding with type "2" and the SMS code the user typed. On code 200 it clears
     * the cached bank list, opens MainActivity and posts "login_2_account" on EventBus. A network
     * error shows a toast and leaves the screen as it is.
     */
    private void bindCard(){
        // The URL is the cached "port" value, then "host", then the path, joined with nothing in
        // between.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String phone = phoneEdit.getText().toString();
        String smsCode = codeEdit.getText().toString();
        String umengChannel = ToolsUtils.getRid(UIUtils.getAppContext());
        UserBean userBean = ToolsUtils.loadUserBean();
        // When no user bean is loaded, empty strings are sent for name and identity number; the
        // request is still made.
        String identityNumber = "";
        String userName = "";
        if (userBean != null){
            identityNumber = userBean.identityNo;
            userName = userBean.fullName;
        }
        OkHttpClientManager.postAsync(port+host+"/pl/account/confirm_bind", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("网络异常，请重试");
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A body without a "code" key throws JSONException, which is only printed: no
                    // toast is shown and the activity is not finished.
                    int code = (int) jsonObject.get("code");
                    if (200==code){
                        // Overwrites the "bank_and_huo_qi_list_cache" entry with an empty string,
                        // so it no longer holds the list cached before this binding.
                        CacheUtils.putString(UIUtils.getAppContext(),"bank_and_huo_qi_list_cache","");
                        ToolsUtils.showToast("绑定成功");
                        Intent intent = new Intent(UIUtils.getAppContext(),MainActivity.class);
                        // The reply can arrive after the fragment is detached, when getActivity()
                        // returns null, so both uses are guarded.
                        if (getActivity() != null) {
                            getActivity().startActivity(intent);
                        }
                        EventBus.getDefault().post("login_2_account");
                    }else {
                        ToolsUtils.showToast("绑定失败");
                    }
                    // Finishing runs for a 200 code and for any other code alike, so a failed
                    // binding also closes the screen; only network and JSON errors leave it open.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new OkHttpClientManager.Param("uid",uid),
           new OkHttpClientManager.Param("token",token),
           new OkHttpClientManager.Param("accountName",userName),
           new OkHttpClientManager.Param("identityNo",identityNumber),
           new OkHttpClientManager.Param("type","2"),
           new OkHttpClientManager.Param("paymentType","bank:"+CacheUtils.getString(UIUtils.getAppContext(), "bandCode")),
           new OkHttpClientManager.Param("paymentNo",CacheUtils.getString(UIUtils.getAppContext(), "bandNumber")),
           new OkHttpClientManager.Param("verifyCode",smsCode),
           new OkHttpClientManager.Param("rid",umengChannel),
           new OkHttpClientManager.Param("phone",phone));


    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every edit of either field, so the button state follows the text as it is typed.
        updateCommitButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Commit is clickable only when both phone and code are non-empty and the agreement box is
     * checked; the background drawable always follows the clickable state.
     */
    private void updateCommitButton(){
        // Example: phone "13800000000", empty code and a ticked box give a non-clickable button
        // with the unlogin drawable; typing one code digit switches it to clickable.
        if (TextUtils.isEmpty(phoneEdit.getText().toString())||TextUtils.isEmpty(codeEdit.getText().toString())||!agreeCheckBox.isChecked()){
            commitButton.setClickable(false);
            commitButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
        }else {
            commitButton.setClickable(true);
            commitButton.setBackgroundResource(R.drawable.login_btn_bg);
        }
    }

    /**
     * Called once per onCreateView, on freshly inflated fields.
     */
    private void addTextWatchers(){
        phoneEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
    }


    private void requestVerifyCode(){
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String phone = phoneEdit.getText().toString();
        UserBean userBean = ToolsUtils.loadUserBean();
        String identityNumber ="";
        String userName = "";
        if (null != userBean){
            identityNumber = userBean.identityNo;
            userName = userBean.fullName;
        }
        // Sends the same account, bank and phone fields as confirm_bind, without type, verifyCode
        // or rid.
        OkHttpClientManager.postAsync(port+host+"/pl/account/prepared_bind", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("获取验证码失败");
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = (int) jsonObject.get("code");
                    if (200==code){
                        // Only code 200 starts the countdown; any other code shows the server's
                        // "msg" text as a toast.
                        timeCount.start();
                    }else {
                        String msg = jsonObject.getString("msg");
                        ToolsUtils.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("uid",uid),
           new OkHttpClientManager.Param("accountName",userName),
           new OkHttpClientManager.Param("token",token),
           new OkHttpClientManager.Param("identityNo",identityNumber),
           new OkHttpClientManager.Param("paymentType","bank:"+CacheUtils.getString(UIUtils.getAppContext(), "bandCode")),
           new OkHttpClientManager.Param("paymentNo",CacheUtils.getString(UIUtils.getAppContext(), "bandNumber")),
           new OkHttpClientManager.Param("phone",phone));


    }

    private void initView() {
        updateCommitButton();
        // 60000 ms in 1000 ms steps is 60 one-second ticks, with getCodeButton handed over as the
        // view the countdown works on.
        timeCount = new TimeCount(60000, 1000, getCodeButton);
    }

    @OnClick({R.id.frg_identify_get_code, R.id.frg_identify_phone_ib_check, R.id.frg_identify_treaty, R.id.identify_phone_btn_commit})
    public void onClick(View view) {
        // The four cases match the ids in @OnClick; any other id does nothing.
        switch (view.getId()) {
            case R.id.frg_identify_get_code:
                // Only the length is checked: "13800000000" (11 characters) passes, while a
                // 10-character entry shows the format toast.
                if (phoneEdit.getText().toString().length()==11){
                    requestVerifyCode();
                }else {
                    ToolsUtils.showToast("手机号码格式不对");
                }
                break;
            case R.id.frg_identify_phone_ib_check:
                // Same rule as a text change: the fields and the box.
                updateCommitButton();
                break;
            case R.id.frg_identify_treaty:
                Intent intent = new Intent(getActivity(), SchoolWebUI.class);
                // SchoolWebUI gets a "treaty" marker and a page URL as extras.
                intent.putExtra("treaty","treaty");
                intent.putExtra("url","http://www.app.example/yingmi_policy.html");
                getActivity().startActivity(intent);
                break;
            case R.id.identify_phone_btn_commit:
                // Commit repeats the 11-character check, because updateCommitButton only tests for
                // empty fields and the unticked box.
                if (phoneEdit.getText().toString().length()==11){
                    bindCard();
                }else {
                    ToolsUtils.showToast("手机号码格式不对");
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_band_card2, container, false);
        // Binding must come before initView and addTextWatchers, which both use the bound fields.
        ButterKnife.bind(this, view);
        initView();
        addTextWatchers();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the fields are cleared by unbind.
        timeCount.cancel();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
