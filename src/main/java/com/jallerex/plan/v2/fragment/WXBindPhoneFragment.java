/*
 * Handles the first step of binding a phone number to a WeChat login. The typed number is checked,
 * stored on the BindWXUI host, and sent a verification code. Then WXBindSendCodeFragment takes
 * this fragment's place in R.id.content, and the back stack lets back return to the number entry.
 */
package com.jallerex.plan.v2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.ui.BindWXUI;

/**
 * 微信登录绑定手机号的第一步：输入手机号，发送验证码，然后进入 WXBindSendCodeFragment。
 */
public class WXBindPhoneFragment extends Fragment {

    @Bind(R.id.frg_wxbind_et_phone)
    EditText phoneInput;
    @Bind(R.id.frg_wxbind_btn_next)
    Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wxbind_phone, container, false);
        // Binding must come after inflation, so the two fields are set before any click can reach
        // onClick.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the view hierarchy is gone, so the fields are not used
        // after that.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.frg_wxbind_btn_next)
    public void onClick(View view) {
        String phone = phoneInput.getText().toString().trim();
        // Only exactly 11 digits pass: a 10-digit entry or one with an inner space or dash gets
        // the toast, and no code is sent.
        if (phone.length() != 11 || !TextUtils.isDigitsOnly(phone)) {
            ToolsUtils.showToast("请输入正确的手机号码");
            return;
        }
        // The code fragment reads the number back from the host and starts its resend countdown.
        BindWXUI bindActivity = (BindWXUI) getActivity();
        // The host must be BindWXUI, or the cast above throws ClassCastException before any code
        // is sent.
        bindActivity.setPhoneNumber(phone);
        ToolsUtils.sendVerifyCode(phone);
        bindActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content, new WXBindSendCodeFragment())
                .addToBackStack("WXBindSendCodeFragment").commit();
    }
}
