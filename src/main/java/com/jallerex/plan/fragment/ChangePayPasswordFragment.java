/*
 * Lets the user change the payment password from inside a settings host activity. onCreateView
 * binds views, then initView reuses the host's shared confirm and title views, showing the confirm
 * button and retitling the screen. Every click goes to this fragment's onClick: confirm checks the
 * new password length and posts a reset request, and each eye checkbox toggles whether its
 * password field shows plain text. A success code from the server finishes the host. onDestroyView
 * hides confirm and resets the title.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import android.app.Activity;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置支付密码
 */

public class ChangePayPasswordFragment extends Fragment implements View.OnClickListener{
    //当前支付密码
    @Bind(R.id.frg_current_pay_password)
    EditText currentPasswordEdit;

    //当前支付密码眼睛按钮
    @Bind(R.id.frg_see_current_pay_password)
    CheckBox currentPasswordToggle;

    //新支付密码
    @Bind(R.id.frg_new_pay_password)
    EditText newPasswordEdit;

    //新支付密码眼睛按钮
    @Bind(R.id.frg_see_new_pay_password)
    CheckBox newPasswordToggle;

    //确认按钮
    private TextView confirmView;

    //主界面标题
    private TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view; bind must come before
        // initView, which sets listeners on the bound checkboxes.
        View view=inflater.inflate(R.layout.fragment_change_pay_password,container,false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // confirmView and titleView are set in initView, so this needs onCreateView to have run;
        // they are host views, so they must be reset or the next screen would keep this fragment's
        // confirm button and title.
        super.onDestroyView();
        ButterKnife.unbind(this);
        //隐藏确认按钮
        confirmView.setVisibility(View.INVISIBLE);
        //修改主界面标题
        titleView.setText("设置");

    }

    //密码是否可见标识
    //当前密码是否可见标识
    private boolean currentPasswordVisible=false;
    //新密码是否可见标识
    private boolean newPasswordVisible=false;

    /**
     *  初始化View
     */
    private void initView() {
        // The host (MySettingUI or SettingUI) has common_go and common_title, shared header views
        // this screen borrows while it is shown.
        Activity activity=getActivity();
        //确认按钮
        confirmView=(TextView)activity.findViewById(R.id.common_go);
        //可见
        confirmView.setVisibility(View.VISIBLE);
        //内容
        confirmView.setText("确定");

        // Setting this fragment as the host button's listener routes its clicks to onClick below.
        confirmView.setOnClickListener(this);

        //新密码眼睛按钮点击事件
        newPasswordToggle.setOnClickListener(this);
        //当前密码眼睛按钮点击事件
        currentPasswordToggle.setOnClickListener(this);
        //主界面标题
        titleView=(TextView)activity.findViewById(R.id.common_title);
        //标题
        titleView.setText("修改支付密码");
    }


    //提交重置支付密码请求
    private void resetPassword() {

        // The URL pieces and credentials are read from CacheUtils storage on every submit, so a
        // cleared value there ends up empty or null in the request.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String resetPw = "/pl/account/reset_password";
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid =  CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String oPassword = currentPasswordEdit.getText().toString();
        String password = newPasswordEdit.getText().toString();

        // The URL is the cached port string, then the cached host string, then the endpoint path,
        // joined with no separator.
        String path = port + host + resetPw;



        // The call is asynchronous, and the five form parameters travel with the POST.
        OkHttpClientManager.postAsync(path, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Network errors are printed and the user is told that the request failed.
                System.out.println(e);
                ToolsUtils.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // The server message is shown whatever the code; only code 200 goes on to
                    // close the screen.
                    int code = (int) json.get("code");
                   ToolsUtils.showToast(json.getString("msg"));
                    if (200 == code){
                        // The response may arrive after the fragment has left its activity, when
                        // getActivity returns null, so the finish is skipped then.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, so the user sees no toast in that case.
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid),
                new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("oPassword", oPassword)
                , new OkHttpClientManager.Param("password", password));
    }

    //密码是可见切换
    public void togglePasswordVisibility(EditText editText, CheckBox checkBox, boolean isVisibility){
        // isVisibility is the state before the click: false switches to plain text, true back to
        // masked.
        if(!isVisibility){
            //显示（文本类别加可见密码变体，以明文显示）
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            //按钮的背景变为睁开眼睛图标
            checkBox.setBackgroundResource(R.drawable.eye_pressed);
        }else {
            //隐藏
            editText.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            //按钮的背景变为闭上眼睛图标
            checkBox.setBackgroundResource(R.drawable.eye_normal);
        }

        //获取editText的长度，让光标重新回到最后的位置
        CharSequence charSequence=editText.getText().toString();
        // setInputType can move the cursor, so it is placed at the text length, for example 4
        // after four typed digits, to keep typing at the end.
        editText.setSelection(charSequence.length());
    }

    @Override
    public void onClick(View v) {
        // Visibility is tracked by this fragment's own flags rather than the CheckBox checked
        // state.
        if(v==confirmView) {
            // Only the length is checked, so any six characters pass, e.g. "123456" sends a
            // request while "12345" shows a toast; the current password is not checked.
            if (newPasswordEdit.getText().toString().length() != 6) {
                ToolsUtils.showToast("请输入六位数密码");
            } else
                resetPassword();
        }else if(v==currentPasswordToggle){
            //当前密码切换可见按钮点击事件
            togglePasswordVisibility(currentPasswordEdit,currentPasswordToggle,currentPasswordVisible);
            // Flipping after the toggle keeps the flag equal to the field's new state: first tap
            // shows plain text and sets true, second tap masks and sets false.
            currentPasswordVisible=!currentPasswordVisible;
        }else if(v==newPasswordToggle){
            //新密码切换可见按钮点击事件
            togglePasswordVisibility(newPasswordEdit,newPasswordToggle,newPasswordVisible);
            newPasswordVisible=!newPasswordVisible;
        }
    }
}
