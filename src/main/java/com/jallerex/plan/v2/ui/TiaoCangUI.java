/*
 * Screen for adjustment notices. It binds the common title bar, sets the bar's title and
 * background, hides the go button, and places a TiaoCangNotifyFragment in the notice container.
 * The back button calls onBackPressed.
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
import com.jallerex.plan.v2.fragment.TiaoCangNotifyFragment;

public class TiaoCangUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView backButton;

    @Bind(R.id.common_title)
    TextView titleView;

    @Bind(R.id.common_go)
    TextView goButton;

    @Bind(R.id.common_ll_bg)
    LinearLayout titleBar;

    @Bind(R.id.act_tiaocang_notify_container)
    FrameLayout notifyContainer;


    private void initView() {
        setTitleBar("调仓通知",R.color.main_title_bg);
    }

    /**
     * The views must already be bound. INVISIBLE keeps the go button's space in the bar, which
     * GONE would not.
     */
    public void setTitleBar(String title, int colorRes){
        titleView.setText(title);
        goButton.setVisibility(View.INVISIBLE);
        titleBar.setBackgroundResource(colorRes);
    }


    @OnClick(R.id.common_back)
    public void onClick( View v) {
        if (v == backButton){
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiao_cang_ui);
        // Binding has to follow setContentView and come before initView, which writes to the bound
        // views.
        ButterKnife.bind(this);
        initView();

        getSupportFragmentManager().beginTransaction().replace(R.id.act_tiaocang_notify_container,new TiaoCangNotifyFragment()).commit();
    }

}
