/*
 * Shows the reminder screen. onCreate inflates the layout, binds the annotated views, fills in the
 * shared title bar and then places a ZhiNengNotifyFragment into the container. The title bar must
 * be set only after binding, because setTitleBar reads the bound fields, which are null before
 * that.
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
import com.jallerex.plan.v2.fragment.ZhiNengNotifyFragment;

public class ZhinengNotifitionUI extends BaseActivity {
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_zhineng_notify_container)
    FrameLayout actZhinengNotifyContainer;

    private void initView() {
        setTitleBar("智能提醒", R.color.main_title_bg);
    }

    public void setTitleBar(String title, int color) {
        commonTitle.setText(title);
        // The right-hand action view keeps its space in the bar but is not drawn; color is applied
        // as a background resource id, not as a color value.
        commonGo.setVisibility(View.INVISIBLE);
        commonLlBg.setBackgroundResource(color);
    }

    @OnClick(R.id.common_back)
    public void onClick(View v) {
        // The binder routes only the back view here, so this check just keeps other callers from
        // closing the screen.
        if (v == commonBack) {
            onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhineng_notifition_ui);
        ButterKnife.bind(this);
        initView();
        // replace swaps out any fragment already in the container, so it holds only this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_zhineng_notify_container,new ZhiNengNotifyFragment()).commit();
    }
}
