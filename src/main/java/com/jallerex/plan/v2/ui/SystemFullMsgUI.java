/*
 * Shows a full message handed over by the caller. The intent's "title" extra becomes the header
 * text, and its "content" extra fills the body view. The back view leaves the screen.
 */
package com.jallerex.plan.v2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;

public class SystemFullMsgUI extends BaseActivity {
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
    @Bind(R.id.act_full_msg)
    TextView actFullMsg;

    private void initView() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // When the intent has no extras, both text views keep whatever the layout defines.
        if (extras != null) {
            String title = extras.getString("title");
            String content = extras.getString("content");
            commonTitle.setText(title);
            actFullMsg.setText(content);
        }
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        // The check compares against the bound field rather than the id, so it relies on bind
        // having set commonBack.
        if (view == commonBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_full_msg_ui);
        ButterKnife.bind(this);
        initView();
    }
}
