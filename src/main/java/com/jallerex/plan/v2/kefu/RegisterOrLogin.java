/*
 * Opens the helpdesk chat for the current user and signs in to the chat service first when needed.
 * onCreate shows a progress dialog, then starts the chat at once if a login is remembered, or
 * registers an account otherwise. Both the success and error callbacks of registration call
 * loginUser. A successful login calls startChat, which launches ChatActivity, hides the dialog and
 * finishes this activity. A failed login only hides the dialog and logs the error, leaving this
 * screen open.
 */
package com.jallerex.plan.v2.kefu;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

public class RegisterOrLogin extends BaseActivity{
    private ProgressDialog progressDialog;
    private boolean isCancelled;
    /**
     * A field rather than a local because the register callbacks read it after registerUser
     * returns.
     */
    String userName;

    private void registerUser() {
        UserBean userBean = ToolsUtils.loadUserBean();
        if(userBean == null){
            userName =CacheUtils.getString(UIUtils.getAppContext(),"device_id");
            // Hyphens are stripped from the device id before it becomes the account name, e.g.
            // "ab-12-cd" becomes "ab12cd".
            userName = userName.replaceAll("-","");
        }else{
            userName = userBean.account;

		}
        try {
            // The error callback also logs in, so an account that already exists still reaches
            // login; the try only catches exceptions thrown synchronously by the register call,
            // not failures reported through the callback.
            ChatClient.getInstance().register(userName, "123456", new com.hyphenate.helpdesk.callback.Callback() {
                @Override
                public void onSuccess() {
                    loginUser(userName, "123456");
                }

                @Override
                public void onError(int i, String s) {
                    LogUtils.log(i+s);
                    loginUser(userName, "123456");
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private ProgressDialog getProgressDialog() {
        // Created lazily once; onCreate calls this before any callback can run, which is why the
        // later dismiss calls can use the field without a null check.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    isCancelled = false;
                }
            });
        }
        return progressDialog;
    }


    private void startChat() {

        String nickName = "";
        String fullName = "";
        String phone = "";
        UserBean userBean = ToolsUtils.loadUserBean();
        if(userBean == null){
            // Without a stored user the device id becomes the nickname while name and phone stay
            // empty, so the visitor name is just "visitor_".
            nickName =CacheUtils.getString(UIUtils.getAppContext(),"device_id");
        }else{
            nickName=userBean.nickname;
            fullName = userBean.fullName;
            phone = userBean.phone;
        }

        Intent intent = new IntentBuilder(RegisterOrLogin.this)
                .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                .setTargetClass(ChatActivity.class)
                .setTitleName("在线客服")
                .setVisitorInfo(ContentFactory.createVisitorInfo(null)
                        .phone(phone)
                        .name("visitor_"+fullName)
                        .nickName(nickName))
                .build();
        startActivity(intent);

        // The dialog is hidden after the chat is launched, and finishing removes this screen so
        // that leaving the chat does not return to it.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();
    }

    private void loginUser(String username, String password){
        ChatClient.getInstance().login(username, password, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                LogUtils.log("登录聊天服务器成功！");
                startChat();
            }

            @Override
            public void onError(int i, String s) {
                // On login failure the screen stays open without the dialog, and no retry is
                // attempted.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                LogUtils.log(i+s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        progressDialog = getProgressDialog();
        progressDialog.setMessage("正在联系客服，请稍等...");
        progressDialog.show();
        // A remembered session skips registration and goes straight to startChat, which dismisses
        // the dialog that was just shown.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            startChat();
        } else {
            registerUser();
        }
    }
}
