/*
 * Shows the points-record screen. After the layout is set and the header views are bound, initView
 * sets the header's title and colour and places a JiFenMsgFragment in the container. initWindow
 * then makes the system bars translucent and tints the status bar orange on API 19 and above.
 * Tapping back finishes the activity.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.fragment.JiFenMsgFragment;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Des:积分记录
 */

public class JiFenMsgUI extends AppCompatActivity {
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
    //沉浸式状态栏
    private SystemBarTintManager tintManager;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWindow() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Translucent bars let the window's content extend beneath them, and the tint manager
            // then paints an orange band behind the status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.title_orange));
            tintManager.setStatusBarTintEnabled(true);
        }
    }


    private void initView() {
        commonTitle.setText("积分记录");
        //修改标题布局背景色
        commonLlBg.setBackgroundColor(UIUtils.getResources().getColor(R.color.title_orange));
        // R.id.container is looked up in this activity's layout, so activity_ji_fen_msg_ui must
        // contain it even though it is not a bound field.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new JiFenMsgFragment()).commit();
    }

    @OnClick(R.id.common_back)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_msg_ui);
        ButterKnife.bind(this);

        initView();
        initWindow();
    }
}
