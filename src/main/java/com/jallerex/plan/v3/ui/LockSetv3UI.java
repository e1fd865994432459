/*
 * Lets the user set a gesture unlock pattern in two passes. onCreate binds views, tints the status
 * bar, and sets up the display and gesture views with three dots and a minimum of three
 * connections. It then registers the reset listener. The first finished pattern is shown on
 * lockDisplayView and the user draws it again. A match stores the pattern string and a lock flag
 * through CacheUtils and closes the screen, while a short or mismatched pattern clears the drawing
 * after 200 ms. The shared handler carries those delayed resets, and onDestroy drops any still
 * pending.
 */
package com.jallerex.plan.v3.ui;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zyyoona7.lock.GestureLockDisplayView;
import com.zyyoona7.lock.GestureLockLayout;

import java.util.List;

/**
 * 设置锁屏
 */

public class LockSetv3UI extends BaseActivity {
    @Bind(R.id.l_display_view)
    GestureLockDisplayView lockDisplayView;
    @Bind(R.id.tv_setting_hint)
    TextView settingHintText;
    @Bind(R.id.l_gesture_view)
    GestureLockLayout gestureLockLayout;

    /**
     * Created only on KitKat and later, so it stays null on older releases.
     */
    private SystemBarTintManager tintManager;
    /**
     * Built with the thread creating the activity, the main thread, so the delayed reset runnables
     * run there and may touch views.
     */
    private Handler handler = new Handler();

    private void setupLockListener() {
        gestureLockLayout.setOnLockResetListener(new GestureLockLayout.OnLockResetListener() {
            @Override
            public void onConnectCountUnmatched(int mode, int minCount) {
                // minCount is the minimum set in initView (3), so a stroke through only two dots
                // shows the hint with 3.
                settingHintText.setText("最少连接" + minCount + "个点");

                resetGestureLayout();
            }

            @Override
            public void onFirstPasswordFinished(List<Integer> password) {
                // 二次绘制
                settingHintText.setText("确认解锁图案");
                // The first pattern is shown on lockDisplayView before the second drawing; the
                // library reports whether the two drawings match in onSetPasswordFinished.
                lockDisplayView.setAnswer(password);
                resetGestureLayout();
            }

            @Override
            public void onSetPasswordFinished(boolean isMatch, List<Integer> password) {
                if (isMatch) {
                    ToolsUtils.showToast("设置锁屏密码成功");
                    //存储Password到本地
                    CacheUtils.putString(UIUtils.getAppContext(), "v3_key_lock_password", password.toString());
                    // The v3_lock_service flag is set only after a matched pattern has been saved.
                    CacheUtils.putBoolean(UIUtils.getAppContext(),"v3_lock_service",true);
                    finish();
                } else {
                    // No hint text is set on a mismatch, so the screen keeps showing the text set
                    // after the first pattern while the drawing clears.
                    resetGestureLayout();
                }
            }
        });
    }

    /**
     * 打开沉浸式状态栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupSystemBar() {
        // The translucent flags and the tint manager need KitKat; below it the window keeps its
        // default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_title_bg));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    private void resetGestureLayout() {

        // The drawn path stays on screen for 200 ms before gestureLockLayout.resetGesture() runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gestureLockLayout.resetGesture();
            }
        }, 200);
    }


    /**
     * 初始化界面
     */
    private void initView() {
        // Both this view and gestureLockLayout use 3 dots, so the preview matches the drawing
        // grid.
        lockDisplayView.setDotCount(3);//设置圆点个数
        lockDisplayView.setDotSelectedColor(Color.parseColor("#D0E3FF"));//设置选中颜色
        lockDisplayView.setDotUnSelectedColor(Color.parseColor("#3575D3"));//设置未选中颜色
        lockDisplayView.setDotSelectedColor(Color.WHITE);

        gestureLockLayout.setPathWidth(1F); // 设置手势轨迹的宽度
        gestureLockLayout.setTouchedPathColor(Color.parseColor("#D0E3FF"));  // 设置绘制轨迹的颜色
        gestureLockLayout.setMatchedPathColor(Color.parseColor("#D0E3FF")); // 设置匹配成功的轨迹颜色
        gestureLockLayout.setUnmatchedPathColor(Color.RED); // 设置匹配失败的轨迹颜色
        gestureLockLayout.setDotCount(3); // 设置点的个数为3
        gestureLockLayout.setMinCount(3); // 设置最少连接点的个数为3
        gestureLockLayout.setMode(0); //设置模式
    }


    @OnClick(R.id.common_back)
    public void onClick(View view) {
        if (view.getId() == R.id.common_back) {
            //点击返回
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setv3_ui);
        ButterKnife.bind(this);
        // initView and setupLockListener use the bound fields, so both must follow
        // ButterKnife.bind.
        setupSystemBar();

        initView();
        setupLockListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback with a null token cancels a pending 200 ms reset, so it cannot
        // touch the layout after the activity is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
