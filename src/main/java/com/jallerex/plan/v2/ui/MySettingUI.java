/*
 * Shows the settings screen. onCreate inflates the layout, binds the views and calls initView,
 * which sets the title bar and places a MySettingFragment under the tag "SettingFragment".
 * setStatusBarColor is public and is not called in this class. tintManager stays null until some
 * caller uses it, and only on API 19 and above. Activity results are passed straight to the
 * superclass.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.v2.fragment.MySettingFragment;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class MySettingUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_my_setting_container)
    FrameLayout actMySettingContainer;
    /**
     * Created anew on each setStatusBarColor call, and otherwise null.
     */
    private SystemBarTintManager tintManager;

    /**
     * 初始化--
     **/
    private void initView() {
        //设置标题栏
        setTitleBar("设置", R.color.main_title_bg);
        // The "SettingFragment" tag registers the fragment under that name. replace runs on every
        // onCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_my_setting_container, new MySettingFragment(), "SettingFragment").commit();
    }

    /**
     * 设置页面标题去活动标题
     *
     * @param src
     * @param color 标题栏背景资源
     */
    public void setTitleBar(String src, int color) {
        // Needs the fields bound first, so it is only usable after ButterKnife.bind in onCreate.
        commonTitle.setText(src);
        commonGo.setVisibility(View.INVISIBLE);//右边隐藏掉
        commonLlBg.setBackgroundResource(color);//设置导航颜色
    }

    /**
     * Takes a resolved colour value, not a resource id, because it is passed straight to
     * setStatusBarTintColor.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatusBarColor(int color) {
        // Below KitKat the call does nothing, so callers need no version check of their own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Each call builds a new tint manager and replaces the field.
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(color);
            tintManager.setStatusBarTintEnabled(true);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only calls super, which in a FragmentActivity passes the result on to the hosted
        // fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.common_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                // Back goes through onBackPressed, so the normal back handling applies.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting_ui);
        ButterKnife.bind(this);
        initView();
    }

}
