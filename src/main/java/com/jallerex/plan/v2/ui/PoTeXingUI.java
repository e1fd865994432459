/*
 * Shows a features screen titled 特性优势 with two exits: the back label closes it, and the go-back
 * button opens MainActivity and then closes it.
 */
package com.jallerex.plan.v2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;

public class PoTeXingUI extends BaseActivity {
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
    @Bind(R.id.btn_go_back)
    Button btnGoBack;

    /**
     * Reached through the binder's listeners; an id other than the two bound ones falls through
     * with no action.
     */
    @OnClick({R.id.common_back, R.id.btn_go_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.btn_go_back:
                //回到首页
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                // Finishing after startActivity removes this screen, so back from MainActivity
                // does not return here. Other activities in the task are left as they are.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_po_te_xing_ui);
        ButterKnife.bind(this);
        // commonTitle is set only after ButterKnife.bind has assigned it.
        commonTitle.setText("特性优势");
    }
}
