/*
 * Activity that takes a fixed-buy fund and a fund list from its starting intent and shows one of
 * two plan-editing fragments, chosen by whether the fund has a poCode. It keeps these and several
 * other values as state behind public getters and setters, and also exposes two header views.
 */
package com.jallerex.plan.v2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jallerex.plan.v2.bean.RegulartPlanMsgBean;
import com.jallerex.plan.v2.fragment.ChangePoRegularPlanFragment;
import com.jallerex.plan.v2.fragment.ChangeRegularPlanFragment;

import java.util.List;

public class ChangePlanUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_change_plan_content)
    FrameLayout changePlanContent;

    /**
     * index, mode, tag and payment are never set in this class. They stay 0, 0, null and null
     * until a setter is called.
     */
    private FixBuyFundBean fixBuyFund;
    private int index;
    private int mode;
    private String tag;
    private PaymentBean payment;
    private List<RegulartPlanMsgBean.MyGroupFundBean> fundList;

    private void initView() {

        Intent intent = getIntent();
        // Both extras are read as Serializable. A missing "mFundList" leaves fundList null, and
        // the list's elements are not type-checked by the cast.
        fixBuyFund = (FixBuyFundBean) intent.getSerializableExtra("fixBuyFundBean");
        fundList = (List<RegulartPlanMsgBean.MyGroupFundBean>) intent.getSerializableExtra("mFundList");
        // Without "fixBuyFundBean", nothing is added to the content frame and only the header
        // shows.
        if (fixBuyFund != null) {
            setFixBuyFund(fixBuyFund);
            setFundList(fundList);
            // An empty or null poCode selects ChangeRegularPlanFragment, and any other value
            // selects ChangePoRegularPlanFragment. Each is added with its class name as tag, so
            // findFragmentByTag can find it later.
            if(TextUtils.isEmpty(fixBuyFund.poCode)){
                getSupportFragmentManager().beginTransaction().replace(R.id.act_change_plan_content, new ChangeRegularPlanFragment(), "ChangeRegularPlanFragment").commit();
            }else {
                getSupportFragmentManager().beginTransaction().replace(R.id.act_change_plan_content, new ChangePoRegularPlanFragment(), "ChangePoRegularPlanFragment").commit();
            }
        }
    }

    /**
     * Lets other code change the header's go button and title. Both are null before onCreate binds
     * them.
     */
    public TextView getCommonGo(){

        return commonGo;

    }
    public TextView getCommonTitle(){

        return commonTitle;
    }

    public int getIndex() {
        return index;
    }

    public int getMode() {
        return mode;
    }

    public PaymentBean getPayment() {
        return payment;
    }

    public String getTag() {
        return tag;
    }

    public void setFixBuyFund(FixBuyFundBean fixBuyFund) {
        this.fixBuyFund = fixBuyFund;
    }

    public void setFundList(List<RegulartPlanMsgBean.MyGroupFundBean> fundList) {
        this.fundList = fundList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPayment(PaymentBean payment) {
        this.payment = payment;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public FixBuyFundBean getFixBuyFund() {
        return fixBuyFund;
    }

    public List<RegulartPlanMsgBean.MyGroupFundBean> getFundList() {
        return fundList;
    }

    @OnClick(R.id.common_back)
    public void onClick(View v) {

        // Compares by reference with the bound button, so it matches only after ButterKnife.bind
        // has run.
        if (v == commonBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout first, then bind, then initView. The fragment transaction
        // needs the act_change_plan_content frame from this layout.
        setContentView(R.layout.activity_change_plan_ui);
        ButterKnife.bind(this);
        initView();
    }
}
