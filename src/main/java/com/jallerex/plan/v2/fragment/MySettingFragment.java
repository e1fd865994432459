/*
 * Shows the settings list and sends each row to its next screen. onCreateView binds the views and
 * writes the version text. onResume refreshes the lock state and the logout button each time the
 * page comes back. onClick maps the tapped id to an activity, a fragment swap or a confirm dialog.
 * Rows that need an account go to the login screen when no user is cached. Logout blanks the
 * cached session before reopening the main tabs.
 */
package com.jallerex.plan.v2.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.UI.PersonalMsgUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.fragment.PushAndNotifyFragment;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.DialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.MainActivity;
import com.jallerex.plan.v3.ui.AboutUsV3UI;
import com.jallerex.plan.v3.ui.LockStateV3UI;
import com.jallerex.plan.v3.ui.ModifyLoginPasswordV3UI;
import com.jallerex.plan.v3.ui.ModifyPayPasswordV3UI;

/**
 * 设置列表(MySettingUI)：个人信息、登录密码、交易密码、手势密码、推送通知、关于我们和退出登录。
 */
public class MySettingFragment extends Fragment {

    @Bind(R.id.frg_my_setting_tv_lock_state)
    TextView lockStateText;
    @Bind(R.id.frg_my_setting_tv_version)
    TextView versionText;
    @Bind(R.id.frg_my_setting_btn_logout)
    Button logoutButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_setting, container, false);
        // Binding must run before versionText is used, or the field is still null.
        ButterKnife.bind(this, view);
        versionText.setText("当前版本:V " + ToolsUtils.getVersionName(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is read again on every resume, so a change made in LockStateV3UI shows up when the
        // user comes back. A flag that is not true shows "未开启".
        lockStateText.setText(CacheUtils.getBoolean(UIUtils.getAppContext(), "v3_lock_service") ? "已开启" : "未开启");
        // With no cached user the logout button is hidden, so logout can only be reached while a
        // user is loaded.
        logoutButton.setVisibility(ToolsUtils.loadUserBean() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound widgets, so nothing may touch them until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.frg_my_setting_ll_personal, R.id.frg_my_setting_ll_login_password, R.id.frg_my_setting_ll_pay_password,
            R.id.frg_my_setting_ll_lock, R.id.frg_my_setting_ll_push, R.id.frg_my_setting_ll_about_us,
            R.id.frg_my_setting_btn_logout})
    public void onClick(View view) {
        Class<?> next = null;
        // Rows need a login by default; only the lock and about-us cases clear this below.
        boolean needsLogin = true;
        switch (view.getId()) {
            case R.id.frg_my_setting_ll_personal:
                next = PersonalMsgUI.class;
                break;
            case R.id.frg_my_setting_ll_login_password:
                next = ModifyLoginPasswordV3UI.class;
                break;
            case R.id.frg_my_setting_ll_pay_password:
                next = ModifyPayPasswordV3UI.class;
                break;
            case R.id.frg_my_setting_ll_lock:
                next = LockStateV3UI.class;
                needsLogin = false;
                break;
            case R.id.frg_my_setting_ll_about_us:
                next = AboutUsV3UI.class;
                needsLogin = false;
                break;
            case R.id.frg_my_setting_ll_push:
                // The push settings replace this fragment inside the host's
                // act_my_setting_container and go on the back stack, so Back returns to this list.
                // No login check applies to this row.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_my_setting_container,
                        new PushAndNotifyFragment()).addToBackStack("PushAndNotifyFragment").commit();
                return;
            case R.id.frg_my_setting_btn_logout:
                // The dialog's after-dismiss callback runs logout, and the return skips the login
                // check below.
                DialogUtils.showConfirmDialog(getActivity(), new DialogUtils.AfterDismissInterface() {
                    @Override
                    public void onAfterDismiss() {
                        logout();
                    }
                }, "退出登录", "确定退出当前账号吗?");
                return;
        }
        UserBean user = ToolsUtils.loadUserBean();
        // A logged-out tap on personal, login password or pay password opens LoginUI instead.
        // Because this branch comes first, user is non-null whenever the pay password check reads
        // isPassword.
        if (needsLogin && user == null) {
            next = LoginUI.class;
        } else if (next == ModifyPayPasswordV3UI.class && user.isPassword == 0) {
            // The pay password is first set when the account is opened.
            ToolsUtils.showToast("开户后才能修改交易密码");
            return;
        }
        // Example: a tap on the lock row starts LockStateV3UI whether or not a user is cached,
        // since needsLogin is false there.
        startActivity(new Intent(getActivity(), next));
    }

    /**
     * Ends the session on this device: the token, uid, user id and phone written by saveLoginInfo
     * and the cached user are cleared, then the tabs open again logged out.
     */
    private void logout() {
        Context context = UIUtils.getAppContext();
        // Blank strings overwrite the stored values; the keys themselves are not removed.
        CacheUtils.putString(context, "token", "");
        CacheUtils.putString(context, "uid", "");
        CacheUtils.putString(context, "user_id", "");
        CacheUtils.putString(context, "telphone", "");
        CacheUtils.putString(context, "userInfo", "");
        CacheUtils.putString(context, "nick_name", "");
        ToolsUtils.showToast("已退出登录");
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TOP drops any activities above an existing MainActivity. Finishing the host then
        // removes it, so Back does not land on this settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }
}
