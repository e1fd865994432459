/*
 * Switches the settings screen into a green shield-active style while this fragment's view exists.
 * On view creation it sets the host's title text, header background and status bar colour. In
 * onDestroyView it puts back "设置" and the main title colour. The host activity must be a
 * MySettingUI, and it is kept in a field so the restore step can reach the same views after
 * onCreateView.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;
import com.jallerex.plan.v2.ui.MySettingUI;

public class SafeFragment extends Fragment {

    private MySettingUI settingActivity;

    /**
     * 动态设置界面
     */
    private void initView() {
        settingActivity = (MySettingUI) getActivity();
        TextView titleView = (TextView) settingActivity.findViewById(R.id.common_title);
        titleView.setText("安全盾已启动");
        LinearLayout backView = (LinearLayout) settingActivity.findViewById(R.id.common_ll_bg);
        backView.setBackgroundColor(getResources().getColor(R.color.safe_green));
        settingActivity.setStatusBarColor(getResources().getColor(R.color.safe_green));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_safe, container, false);
        // Runs after inflation and changes only the host activity's views, not the inflated
        // layout.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TextView titleView = (TextView) settingActivity.findViewById(R.id.common_title);
        titleView.setText("设置");
        LinearLayout backView = (LinearLayout) settingActivity.findViewById(R.id.common_ll_bg);
        backView.setBackgroundColor(getResources().getColor(R.color.main_title_bg));
        settingActivity.setStatusBarColor(getResources().getColor(R.color.main_title_bg));
    }

}
