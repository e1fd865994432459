/*
 * Shows the first guide screen. When its view is created, it tints the status bar white, records
 * an analytics event through ToolsUtils, and then inflates its layout. setStatusBarColor is a
 * protected helper that acts only on API 19 or higher, and it keeps the SystemBarTintManager it
 * builds in a field.
 */
package com.jallerex.plan.v2.animation.newguide;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.ToolsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class V2Guide1AnimationFragment extends Fragment {

    /**
     * Takes a color resource id, not a color value, and resolves it with getResources().getColor.
     * Below API 19 the call does nothing and leaves tintManager unchanged.
     */
    @TargetApi(19)
    protected void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //修改状态栏背景色，需要的标记
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //, 沉浸式状态栏，需要的标记
            tintManager = new SystemBarTintManager(getActivity());
            tintManager.setStatusBarTintColor(getResources().getColor(color)); // 通知栏所需颜色
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    private SystemBarTintManager tintManager;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStatusBarColor(R.color.white_font);
        ToolsUtils.logUmengEvent("yindaoye_huibao");
        return inflater.inflate(R.layout.fragment_v2_guide1_animation, container, false);
    }
}
