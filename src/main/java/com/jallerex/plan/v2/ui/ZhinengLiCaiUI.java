/*
 * Hosts the portfolio screen: onCreate binds views, runs initView and then puts a GroupFragment in
 * the container. initView registers with EventBus, sets the title bar, and copies poLevel,
 * paymentMethodId and poCode from the launching intent into fields exposed by public getters. A
 * "po_reload" string event replaces the fragment with a fresh GroupFragment, and onDestroy
 * unregisters. Back either opens MainActivity or does a normal back press, depending on the
 * welcome2question extra.
 */
package com.jallerex.plan.v2.ui;

import android.content.Intent;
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
import com.jallerex.plan.fragment.GroupFragment;
import com.jallerex.plan.utils.UIUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class ZhinengLiCaiUI extends BaseActivity {

    /**
     * 头部
     */
    @Bind(R.id.common_back)
    TextView backButton;

    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goView;
    @Bind(R.id.common_ll_bg)
    LinearLayout bgLayout;

    @Bind(R.id.act_zhineng_licai_zuhe_container)
    FrameLayout containerLayout;
    /**
     * These defaults stand when the intent has no extras; otherwise the bundle values replace
     * them, with getInt giving 0 and getString null for a missing key.
     */
    private int poLevel=0;

    private String poCode="";
    private String paymentMethodId = "";
    /**
     * Holds the extra's text; only the value "welcome2question" changes what back does.
     */
    private String welcomeSource;
    private void initView(){
        // Registering before any fragment is added means a po_reload posted while the screen lives
        // is received; onDestroy undoes this.
        EventBus.getDefault().register(this);
        setTitleBar("享定投组合", R.color.main_title_bg);
        welcomeSource = getIntent().getStringExtra("welcome2question");
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            poLevel = bundle.getInt("poLevel");
            paymentMethodId = bundle.getString("paymentMethodId");
            poCode = bundle.getString("poCode");
            setPoLevel(poLevel);
            setPaymentMethodId(paymentMethodId);
            setPoCode(poCode);
            
        }
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPoCode() {
        return poCode;
    }

    public int getPoLevel() {
        return poLevel;
    }

    public void setTitleBar(String title,int resId){
        titleView.setText(title);
        goView.setVisibility(View.INVISIBLE);
        bgLayout.setBackgroundResource(resId);
    }

    public void setPoLevel(int poLevel) {
        this.poLevel = poLevel;
    }

    @Subscribe
    public void onPoReload(String poReload) {
        // Any other string posted on the bus is ignored here.
        if (poReload.equals("po_reload")) {
            // Switched to the UI thread because the subscriber runs on the poster's thread.
            // commitAllowingStateLoss lets the swap go through even after state has been saved.
            UIUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                   getSupportFragmentManager().beginTransaction().replace(R.id.act_zhineng_licai_zuhe_container, new GroupFragment()).commitAllowingStateLoss();
                }
            });

        }
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPoCode(String poCode) {
        this.poCode = poCode;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhineng_li_cai_ui);
        ButterKnife.bind(this);
        initView();
        // The fragment is added after initView, so the fields are already set from the intent when
        // it is created.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_zhineng_licai_zuhe_container, new GroupFragment()).commitAllowingStateLoss();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.common_back})
    public void onClick(View view) {
        // Compared by identity with the bound back view, the only view routed here.
        if(view == backButton) {
            // Coming from the welcome flow, back posts "keep_guide", opens MainActivity and closes
            // this screen instead of returning to the previous one.
            if("welcome2question".equals(welcomeSource)) {
                Intent intent = new Intent(this, MainActivity.class);
                EventBus.getDefault().post("keep_guide");
                startActivity(intent);
                finish();
            } else {
                onBackPressed();
            }
        }
    }
}
