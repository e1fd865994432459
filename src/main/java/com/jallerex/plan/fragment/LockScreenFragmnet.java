/*
 * Shows a switch for the lock screen and, while it is on, a row for changing the password, both
 * driven by the cached flag v3_lock_service. Tapping the switch flips the local flag and the
 * icons, then saves the flag only if a lock password is already cached; otherwise it opens
 * LockSetv3UI without saving. onResume rereads the flag, so the display returns to the stored
 * value after that screen closes. The host activity's common_title text is set on creation and
 * reset when the fragment is destroyed.
 */
package com.jallerex.plan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v3.ui.LockSetv3UI;

/**
 * 设置锁屏
 */
public class LockScreenFragmnet extends Fragment {

    @Bind(R.id.frg_lock_screen_cb_control) CheckBox controlCheckBox;
    @Bind(R.id.frg_lock_screen_change_password)
    RelativeLayout changePasswordLayout;
    /**
     * Local copy of the cached flag; after a tap with no password set it differs from the cache
     * until onResume reloads it.
     */
    private boolean lockEnabled; // 锁屏是否开启

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_screen_fragmnet, container, false);
        ButterKnife.bind(this, view);
        lockEnabled = CacheUtils.getBoolean(UIUtils.getAppContext(), "v3_lock_service", false);
        controlCheckBox.setBackgroundResource(lockEnabled ? R.drawable.open_icon : R.drawable.close_icon);
        // INVISIBLE hides the password row but keeps its space in the layout.
        changePasswordLayout.setVisibility(lockEnabled ? View.VISIBLE : View.INVISIBLE);
        // 设置标题
        TextView title = (TextView) getActivity().findViewById(R.id.common_title);
        title.setText("设置锁屏");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 设置标题
        TextView title = (TextView) getActivity().findViewById(R.id.common_title);
        title.setText("设置");
    }

    /**
     * 设置锁屏的状态
     * @param lockEnabled 锁屏是否开启
     */
    public void setLockEnabled(boolean lockEnabled) {
        // 检测密码是否设定
        if(TextUtils.isEmpty(CacheUtils.getString(UIUtils.getAppContext(), "v3_key_lock_password"))) {
            Intent intent = new Intent(getActivity(), LockSetv3UI.class);
            getActivity().startActivity(intent);
        }else {// 设置过
            // Reached only when a password exists; the value passed in is written as given.
            CacheUtils.putBoolean(UIUtils.getAppContext(), "v3_lock_service", lockEnabled);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onCreateView once the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.frg_lock_screen_cb_control, R.id.frg_lock_screen_change_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_lock_screen_cb_control://开关
                ToolsUtils.logUmengEvent("wode_shezhi_suopingmima_open");
                lockEnabled = !lockEnabled;
                controlCheckBox.setBackgroundResource(lockEnabled ? R.drawable.open_icon : R.drawable.close_icon);
                changePasswordLayout.setVisibility(lockEnabled ? View.VISIBLE : View.INVISIBLE);
                setLockEnabled(lockEnabled);
                break;
            case R.id.frg_lock_screen_change_password:// 修改密码
                Intent intent = new Intent(getActivity(), LockSetv3UI.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded here because the password screen may have saved or skipped the change made by
        // the last tap.
        lockEnabled = CacheUtils.getBoolean(UIUtils.getAppContext(), "v3_lock_service", false);
        controlCheckBox.setBackgroundResource(lockEnabled ? R.drawable.open_icon : R.drawable.close_icon);
        changePasswordLayout.setVisibility(lockEnabled ? View.VISIBLE : View.INVISIBLE);
    }
}
