/*
 * Runs the second step of binding a bank card: the user enters a phone number, requests a
 * verification code, types it, ticks the agreement box and commits. Both requests are asynchronous
 * POSTs to a base URL built from cached "port" and "host" values, and they send the card code and
 * number that AddBandCardFragment cached under "bandCode" and "bandNumber". The commit button's
 * look and clickability are recomputed on every edit of either field and on every checkbox click.
 * A successful code request starts a countdown bound to the get-code button, and onDestroyView
 * cancels it. The confirm response finishes the host activity.
 */
package com.jallerex.plan.fragment;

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
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.TimeCount;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own TextWatcher, so one listener instance serves both input fields.
 */
public class AddBandCard2Fragment extends Fragment implements TextWatcher
{
    /**
     * These fields are set by the generated ViewBinder in onCreateView and set back to null in
     * onDestroyView; they are only valid between those two calls.
     */
    @Bind(R.id.frg_identify_phone)
    EditText phoneInput;
    @Bind(R.id.frg_identify_code)
    EditText codeInput;
    @Bind(R.id.frg_identify_get_code)
    Button getCodeButton;
    @Bind(R.id.frg_identify_phone_ib_check)
    CheckBox treatyCheckBox;
    @Bind(R.id.frg_identify_treaty)
    TextView treatyText;
    @Bind(R.id.identify_phone_btn_commit)
    Button commitButton;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this
     * constructor has to stay.
     */
    public AddBandCard2Fragment()
    {
    }

    // 绑卡
    private void commitBind()
    {
        // The base URL is the cached "port" string followed by the cached "host" string, and the
        // endpoint path is appended to that.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String addr = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String rid = ToolsUtils.getRid(UIUtils.getAppContext());

        String phone = phoneInput.getText().toString();
        String verifycode = codeInput.getText().toString();

        // If no user bean is loaded, identityNo and accountName are sent as empty strings rather
        // than left out.
        UserBean item = ToolsUtils.loadUserBean();
        String identityNo = "";
        String accountNmae = "";
        if (item != null)
        {
            identityNo = item.identityNo;
            accountNmae = item.fullName;
        }


        // The request sends type "2", paymentType as "bank:" plus the cached bandCode (for example
        // "bank:X1" for code "X1"), paymentNo from the cached bandNumber, and the typed phone and
        // verification code. A response that is not valid JSON is only logged, and the screen
        // stays open.
        OkHttpClientManager.postAsync(port + addr + "/pl/account/confirm_bind",
                new OkHttpClientManager.ResultCallback<String>()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {
                        System.out.println(e);
                        ToolsUtils.showToast("网络异常，请重试");
                    }

                    @Override
                    public void onSuccess(String response)
                    {
                        try
                        {
                            JSONObject jsobj = new JSONObject(response);
                            // Only a numeric code of 200 counts as bound. Any other value shows
                            // the failure toast, but it still finishes the activity, so the user
                            // leaves the flow in either case.
                            int code = (Integer) jsobj.get("code");
                            LogUtils.log(jsobj.toString());
                            if (200 == code)
                            {
                                ToolsUtils.showToast("绑定成功");
                                // The response arrives asynchronously and the fragment may be
                                // detached by then, so getActivity() can be null.
                                if (getActivity() != null)
                                    getActivity().finish();
                            }
                            else
                            {
                                ToolsUtils.showToast("绑定失败");
                                if (getActivity() != null)
                                    getActivity().finish();
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                },
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("accountName", accountNmae),
                new OkHttpClientManager.Param("identityNo", identityNo),
                new OkHttpClientManager.Param("type", "2"),
                new OkHttpClientManager.Param("paymentType", "bank" + ":" + CacheUtils.getString(UIUtils.getAppContext(), "bandCode")),
                new OkHttpClientManager.Param("paymentNo", CacheUtils.getString(UIUtils.getAppContext(), "bandNumber")),
                new OkHttpClientManager.Param("verifyCode", verifycode),
                new OkHttpClientManager.Param("rid", rid),
                new OkHttpClientManager.Param("phone", phone));
    }


    // 更新提交按钮的状态
    private void updateCommitButton()
    {
        // Clickable only while both fields are non-empty and the treaty checkbox is checked.
        if (!treatyCheckBox.isChecked() || TextUtils.isEmpty(phoneInput.getText().toString()) || TextUtils.isEmpty(codeInput.getText().toString()))
        {
            // Clickability and background are changed together, so a grey button is also one that
            // does not take taps.
            commitButton.setClickable(false);
            commitButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
        }
        else
        {
            commitButton.setClickable(true);
            commitButton.setBackgroundResource(R.drawable.login_btn_bg);
        }
    }

    /**
     * This is called after initView, so the button already shows the correct state before the
     * first edit.
     */
    private void addTextWatchers()
    {
        phoneInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
    }

    /**
     * Sends the same identity and card fields as commitBind but without type, rid or verifyCode.
     * The server is expected to send the code to the given phone. On code 200 the countdown
     * starts; any other code shows the server's "msg" text.
     */
    private void requestVerifyCode()
    {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String addr = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");

        String phone = phoneInput.getText().toString();
        UserBean item = ToolsUtils.loadUserBean();
        String identityNo = "";
        String accountNmae = "";
        if (item != null)
        {
            identityNo = item.identityNo;
            accountNmae = item.fullName;
        }

        OkHttpClientManager.postAsync(port + addr + "/pl/account/prepared_bind",
                new OkHttpClientManager.ResultCallback<String>()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {
                        System.out.println(e);
                        ToolsUtils.showToast("网络异常，请重试");
                    }

                    @Override
                    public void onSuccess(String response)
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            int responseCode = (Integer) jsonObject.get("code");
                            if (200 == responseCode)
                            {
                                // timeCount is created in initView during onCreateView, before
                                // this button can be clicked, so it is non-null here.
                                timeCount.start();
                            }
                            else
                            {
                                ToolsUtils.showToast(jsonObject.getString("msg"));
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                },

                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("accountName", accountNmae),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("identityNo", identityNo),
                new OkHttpClientManager.Param("paymentType", "bank" + ":" + CacheUtils.getString(UIUtils.getAppContext(), "bandCode")),
                new OkHttpClientManager.Param("paymentNo", CacheUtils.getString(UIUtils.getAppContext(), "bandNumber")),
                new OkHttpClientManager.Param("phone", phone));
    }

    private void initView()
    {
        updateCommitButton();
        // This is built with a 60000 ms total and a 1000 ms interval on getCodeButton. It is
        // created again for each new view, so onDestroyView cancels the instance tied to the
        // current button.
        timeCount = new TimeCount(60000, 1000, getCodeButton);
    }

    private TimeCount timeCount;

    /**
     * The ViewBinder wires the listeners, and each of the four ids reaches this one method, which
     * branches on the view id.
     */
    @OnClick({R.id.frg_identify_get_code, R.id.frg_identify_phone_ib_check, R.id.frg_identify_treaty, R.id.identify_phone_btn_commit})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.frg_identify_get_code:
                String phone = phoneInput.getText().toString();
                // The only check is a length of exactly 11 characters. For example, "1380013800"
                // has 10 characters and is rejected with a toast, so no request is sent.
                if (phone.length() != 11)
                {
                    ToolsUtils.showToast("手机号码格式不对");
                    return;
                }
                requestVerifyCode();
                break;
            case R.id.frg_identify_phone_ib_check:

                // This repeats updateCommitButton. A CheckBox toggles its checked state before it
                // calls its click listener, so isChecked() already holds the new state here.
                if (!treatyCheckBox.isChecked() || TextUtils.isEmpty(phoneInput.getText().toString()) || TextUtils.isEmpty(codeInput.getText().toString()))
                {
                    commitButton.setClickable(false);
                    commitButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
                }
                else
                {
                    commitButton.setClickable(true);
                    commitButton.setBackgroundResource(R.drawable.login_btn_bg);
                }
                break;
            case R.id.frg_identify_treaty:
                // Opens SchoolWebUI with a "treaty" extra and the agreement page URL. The click
                // comes from this fragment's live view, so getActivity() is attached at this
                // point.
                Intent intent = new Intent(getActivity(), SchoolWebUI.class);
                intent.putExtra("treaty", "treaty");
                intent.putExtra("url", "http://app.example/payment_policy.html");
                getActivity().startActivity(intent);
                break;
            case R.id.identify_phone_btn_commit:
                String phone2 = phoneInput.getText().toString();
                // The commit button's enabled state checks only that the phone is non-empty, so
                // the 11-character rule is enforced again here before confirming.
                if (phone2.length() != 11)
                {
                    ToolsUtils.showToast("手机号码格式不对");
                    return;
                }
                commitBind();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_band_card2, container, false);
        // Binding has to come first because initView and addTextWatchers both read the bound
        // fields.
        ButterKnife.bind(this, view);
        initView();
        addTextWatchers();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        // The countdown is cancelled before the views are unbound, so it stops updating a button
        // from a destroyed view.
        timeCount.cancel();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Either field may have changed, and this one callback serves both, so the whole button
        // state is recomputed.
        updateCommitButton();
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
