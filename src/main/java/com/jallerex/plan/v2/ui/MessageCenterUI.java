/*
 * Shows the message center. onCreate inflates the layout and binds the views. It then puts a
 * MsgCenterFragment into the container frame, and initView sets the title, hides the right-hand
 * button and colours the bar. The back view calls onBackPressed.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.v2.fragment.MsgCenterFragment;

public class MessageCenterUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_message_center_container)
    FrameLayout actMessageCenterContainer;

    /**
     * 初始化数据
     */
    private void initView() {
        // The title text and the main_title_bg colour resource go through setTitleBar, which also
        // hides commonGo.
        setTitleBar("消息中心", R.color.main_title_bg);

    }

    /**
     * 设置页面标题去活动标题
     *
     * @param src
     * @param color 标题栏背景资源
     */
    public void setTitleBar(String src, int color) {
        commonTitle.setText(src);
        commonGo.setVisibility(View.INVISIBLE);//右边隐藏掉
        commonLlBg.setBackgroundResource(color);//设置导航颜色
    }

    @OnClick({R.id.common_back})
    public void onClick(View v) {
        // Compares the clicked view with the bound back view by identity rather than by id. Only
        // commonBack is wired to this handler, so the branch runs on each call.
        if (v == commonBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center_ui);
        ButterKnife.bind(this);
        // The fragment is replaced without a tag on every onCreate, before the title is set. The
        // order of these two steps does not matter, because they touch separate views.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_message_center_container, new MsgCenterFragment()).commit();
        initView();
    }
}
