/*
 * Hosts the screen for editing a fixed-investment plan. onCreate inflates the layout, binds the
 * title bar and content frame, then places a ChangeRegularPlanFragment in the frame. The activity
 * holds the plan's state: payment card, period, trade amount, plan type and FixBuyFundBean. These
 * sit behind public getters and setters that any code holding the activity can use. Only the
 * FixBuyFundBean is filled here, from the launching intent.
 */
package com.jallerex.plan.UI;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.fragment.ChangeRegularPlanFragment;

/** 修改定投计划页面
 */
public class ChangePlanUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView backView;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goView;

    @Bind(R.id.common_ll_bg)
    LinearLayout bottomLayout;
    /**
     * 修改定投计划内容页面视图
     */
    @Bind(R.id.act_change_plan_content)
    FrameLayout contentFrame;

    private PaymentBean paymentBean;

    private int period;

    private String tradeAmount;

    /**计划类型 */
    private int planType;

    private FixBuyFundBean fixBuyFundBean;

    /**
     * 顶部标题
     */
    public TextView getTitleView() {
        return titleView;
    }

    public TextView getGoView() {
        return goView;
    }

    public int getPlanType() {
        return planType;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public PaymentBean getPaymentBean() {
        return paymentBean;
    }

    public int getPeriod() {
        return period;
    }

    public FixBuyFundBean getFixBuyFundBean() {
        return fixBuyFundBean;
    }

    public void setPaymentBean(PaymentBean paymentBean) {
        this.paymentBean = paymentBean;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setFixBuyFundBean(FixBuyFundBean fixBuyFundBean) {
        this.fixBuyFundBean = fixBuyFundBean;
    }

    private void initView() {
        FixBuyFundBean mFixBuyFundBean = (FixBuyFundBean)getIntent().getSerializableExtra("fixBuyFundBean");

        // A missing extra leaves fixBuyFundBean as it was, which is null on a new instance.
        if(mFixBuyFundBean!=null){
            setFixBuyFundBean(mFixBuyFundBean);
        }

        ChangeRegularPlanFragment changeRegularPlanFragment = new ChangeRegularPlanFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the frame, so each onCreate, including after
        // recreation, puts a new fragment there. The tag lets it be found later with
        // findFragmentByTag.
        transaction.replace(R.id.act_change_plan_content,changeRegularPlanFragment,"ChangeRegularPlanFragment").commit();

    }

    @OnClick({R.id.common_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.common_back:
                if(backView==v){
                    // Delegates to onBackPressed, so the button behaves like the system back key.
                    onBackPressed();
                }
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_plan_ui);
        ButterKnife.bind(this);
        // initView runs after setContentView and binding, because the transaction needs the
        // content frame to exist in the layout.
        initView();
    }
}
