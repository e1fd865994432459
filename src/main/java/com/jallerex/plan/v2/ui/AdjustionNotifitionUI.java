/*
 * Hosts AdjustionNotifyFragment in a titled screen. onCreate sets the layout, binds views,
 * registers on the default EventBus and reads an optional TiaoCangBean from the intent. On first
 * creation only, it adds the fragment to the container frame. A TiaoCangBean and a TiaoCangSummary
 * are held here behind public getters and setters. The activity closes itself when a matching
 * String arrives on the bus.
 */
package com.jallerex.plan.v2.ui;

import android.content.Intent;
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
import com.jallerex.plan.v2.bean.TiaoCangBean;
import com.jallerex.plan.v2.bean.TiaoCangSummary;
import com.jallerex.plan.v2.fragment.AdjustionNotifyFragment;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class AdjustionNotifitionUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_adjustion_notify_contianer)
    FrameLayout actAdjustionNotifyContianer;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;

    private TiaoCangBean tiaoCangBean;
    private TiaoCangSummary tiaoCangSummary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjustion_notifition_ui);
        // Binding must follow setContentView so the views exist, and precede initView, because
        // setTitleText writes to commonTitle.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding only when savedInstanceState is null avoids a second copy stacked in the
        // container.
        if (savedInstanceState == null) {
            showAdjustionNotifyFragment();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showAdjustionNotifyFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.act_adjustion_notify_contianer,new AdjustionNotifyFragment(),
                "AdjustionNotifyFragment").commit();
    }
    private void initView() {
        setTitleText("调仓通知");
        // Read from the "fundBean" extra. When it is absent, tiaoCangBean stays null and
        // getTiaoCangBean returns null. tiaoCangSummary is set only through its setter.
        tiaoCangBean = (TiaoCangBean)getIntent().getSerializableExtra("fundBean");
        if(tiaoCangBean!=null){
            setTiaoCangBean(tiaoCangBean);
        }
    }

    public TiaoCangBean getTiaoCangBean(){
        return tiaoCangBean;
    }

    public TiaoCangSummary getTiaoCangSummary(){
        return tiaoCangSummary;
    }

    public void setTiaoCangBean(TiaoCangBean bean){
        this.tiaoCangBean = bean;
    }
    public void setTiaoCangSummary(TiaoCangSummary tiaoCangSummary){
        this.tiaoCangSummary = tiaoCangSummary;
    }
    @Subscribe
    public void onShutDownEvent(String usage){
        if(usage.equals(String.valueOf("shut_dowm_tiao_cang_ui"))){
            finish();
        }

    }

    public void setTitleText(String title){
        commonTitle.setText(title);
    }
    @OnClick({R.id.common_back, R.id.common_robot_chat})
    public void onClick(View view) {
        // Back goes through onBackPressed, so the title-bar button behaves like the system back
        // key. The robot-chat image opens RegisterOrLogin on top of this screen.
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();

                break;
            case R.id.common_robot_chat:
                startActivity(new Intent(AdjustionNotifitionUI.this, RegisterOrLogin.class));
                break;
        }
    }

}
