/*
 * Hosts either a settings screen or an add-bank-card screen in one content frame, chosen by the
 * launching intent's flags, and sets the shared title bar to match. ButterKnife.bind fills the
 * view fields and has to come after setContentView so the ids exist. getGoText and getTitleText
 * hand the title-bar views to other code so it can change them.
 */
package com.jallerex.plan.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.fragment.AddBandCardFragment;
import com.jallerex.plan.fragment.SettingFragment;

import de.greenrobot.event.EventBus;

public class SettingUI extends BaseActivity {


    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.act_setting_content)
    FrameLayout mFlContent;
    @Bind(R.id.common_go)
    TextView commonGo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_ui);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        commonTitle.setText("设置");
        // The comparison is exact: flags of 1 choose the card fragment, while 0 or 3 fall through
        // to SettingFragment.
        if (getIntent().getFlags() == 1) {
            commonTitle.setText("添加银行卡");
            getSupportFragmentManager().beginTransaction().replace(R.id.act_setting_content, new AddBandCardFragment()).commit();
        } else getSupportFragmentManager().beginTransaction().replace(R.id.act_setting_content, new SettingFragment(), "SettingFragment").commit();
    }

    public TextView getGoText() {
        return commonGo;
    }

    public TextView getTitleText() {
        return commonTitle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        if (view == commonBack) {
            onBackPressed();

            // After going back, the Integer 1 is posted on the default EventBus for any subscriber
            // to Integer events.
            EventBus.getDefault().post(1);
        }
    }
}
