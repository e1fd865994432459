/*
 * Hosts the lock-screen settings. onCreate inflates the layout, binds the title bar and container,
 * sets the title and background, and places a new LockScreenFragmnet in the container. Back clicks
 * go through onClick to onBackPressed.
 */
package com.jallerex.plan.v3.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.fragment.LockScreenFragmnet;

public class LockStateV3UI extends BaseActivity {
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_my_setting_container)
    FrameLayout actMySettingContainer;

    /**
     * 初始化界面
     */
    private void initView() {
        //设置标题 和美化
        setTitleAndBackground("锁屏密码", R.color.main_title_bg);

        //加载设置页面Fragment
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.act_my_setting_container, new LockScreenFragmnet(), "LockScreenFragmnet")
                .commit();
    }

    /**
     * 标题和美化
     *
     * @param title   标题
     * @param bg_type 背景
     */
    public void setTitleAndBackground(String title, int bg_type) {
        //设置标题
        commonTitle.setText(title);
        //设置背景
        commonGo.setVisibility(View.INVISIBLE);
        // bg_type is a resource id, passed from initView as R.color.main_title_bg, which
        // setBackgroundResource applies as the title bar background.
        commonLlBg.setBackgroundResource(bg_type);
    }

    /**
     * Only common_back is wired to this method, and the id check makes any other view a no-op.
     */
    @OnClick(R.id.common_back)
    public void onClick(View view) {
        if (view.getId() == R.id.common_back) {
            //点击返回按钮
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate restores any saved fragments first, so the replace in initView swaps a
        // restored LockScreenFragmnet for a new instance.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_state_v3_ui);
        ButterKnife.bind(this);

        //初始化界面
        initView();
    }
}
