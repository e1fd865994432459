/*
 * Hosts a fragment in the content frame beneath a shared header whose title is set here. After
 * binding, initView writes the title and swaps in the fragment. The title and "go" views and a
 * string array are exposed to outside code through public getters and a setter.
 */
package com.jallerex.plan.UI;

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
import com.jallerex.plan.fragment.PersonalMsgFragment;

/**
 * 个人信息页面，内容由 PersonalMsgFragment 显示。
 */

public class PersonalMsgUI extends BaseActivity {
    @Bind(R.id.common_back)
    TextView backBtn;
    @Bind(R.id.common_title)
    TextView titleTv;
    @Bind(R.id.common_go)
    TextView goTv;
    @Bind(R.id.common_ll_bg)
    LinearLayout bgLayout;
    @Bind(R.id.act_personal_msg_content)
    FrameLayout contentLayout;

    /**
     * This class never reads or writes the array itself. getValues returns the same array
     * reference, not a copy.
     */
    private String[] values;

    public TextView getGoText() {
        return goTv;
    }

    public TextView getTitleText() {
        return titleTv;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_msg_ui);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleTv.setText("个人信息");
        // This runs on every onCreate, including recreation, so a fragment restored into the
        // container is replaced by a new PersonalMsgFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_personal_msg_content,new PersonalMsgFragment()).commit();
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                // Sends the header's back view through onBackPressed, so it behaves like the
                // system back key.
                onBackPressed();
                break;
        }
    }
}
