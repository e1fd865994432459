/*
 * Shows one fund and hosts a fragment in the content frame, chosen from what the launching intent
 * carries. onCreate binds the views, then initView reads either a serialized SelfFundMsgBean or
 * separate extras. It stores the fund details in fields and commits one of three fragments. The
 * fields are exposed through public getters and setters, so they hold whatever was last written to
 * them. Taps on the back and robot chat views are routed to onClick by the generated binder.
 */
package com.jallerex.plan.UI;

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
import com.jallerex.plan.fragment.FirstBuyFundFragment;
import com.jallerex.plan.fragment.MarketFundMessageFragment;
import com.jallerex.plan.fragment.RegularBuyMarketFundFragemnt;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;

public class FundMarkFundMessage extends BaseActivity {
    @Bind(R.id.common_back)
    TextView backView;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.act_fund_msg_content)
    FrameLayout contentContainer;
    @Bind(R.id.common_go)
    TextView goView;
    @Bind(R.id.common_robot_chat)
    ImageView robotChatView;
    @Bind(R.id.common_ll_bg)
    LinearLayout bgLayout;

    /**
     * These values are null or 0 until initView fills them; the doubles stay 0.0 when the extras
     * lack their key.
     */
    private String fundName;
    private String fundCode;
    private double firstTimeMinAmount;
    private double lowestInvestAmount;

    public String getFundRemark() {
        return fundRemark;
    }

    private String fundRemark;
    private int type;//1是首次，0是定投

    public String getFundNote() {
        return fundNote;
    }

    private String fundNote;
    private int sendDay;

    public double getFeeRatio() {
        return feeRatio;
    }

    /**
     * Stays 0 unless a bean with a non-null allotRate is supplied.
     */
    private double feeRatio = 0;

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public int getPlanType() {
        return planType;
    }

    private int planType;

    public int getType() {
        return type;
    }

    public double getFirstTimeMinAmount() {
        return firstTimeMinAmount;
    }

    public double getLowestInvestAmount() {
        return lowestInvestAmount;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public int getSendDay() {
        return sendDay;
    }

    /**
     * Set only when a bean is present; otherwise it stays 0.
     */
    private int riskLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_mark_fund_message);
        // Binding must come before initView, which writes to titleView; without it titleView would
        // still be null.
        ButterKnife.bind(this);
        initView();
    }

    public void setFeeRatio(double feeRatio) {
        this.feeRatio = feeRatio;
    }

    public void setFirstTimeMinAmount(double firstTimeMinAmount) {
        this.firstTimeMinAmount = firstTimeMinAmount;
    }

    public void setLowestInvestAmount(double lowestInvestAmount) {
        this.lowestInvestAmount = lowestInvestAmount;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setSendDay(int sendDay) {
        this.sendDay = sendDay;
    }

    public void setFundRemark(String fundRemark) {
        this.fundRemark = fundRemark;
    }

    public void setFundNote(String fundNote) {
        this.fundNote = fundNote;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    private void initView() {
        SelfFundMsgBean selfFundMsgBean = (SelfFundMsgBean) getIntent().getSerializableExtra("selfFundMsgBean");
        // Without a bean, the title and code come from the separate string extras; neither branch
        // below changes the title set here.
        if (selfFundMsgBean == null) {
            titleView.setText(getIntent().getStringExtra("fundName"));
            setFundCode(getIntent().getStringExtra("fundCode"));
        } else {
            titleView.setText(selfFundMsgBean.fundName);
            setFundCode(selfFundMsgBean.fundCode);
            setRiskLevel(selfFundMsgBean.amacRisk5Level);
        }
        // The whole flag value must equal 11 or 13; if any other flag bit is set as well, the
        // intent takes the else branch.
        int flag = getIntent().getFlags();
        if (flag == 11 || flag == 13) {
            Bundle extras = getIntent().getExtras();
            // With null extras on this path, no fragment is committed and the frame stays empty.
            if (extras != null) {
                // getInt and getDouble return 0 for a missing key. For example, with type 1 the
                // code commits FirstBuyFundFragment, while type 0 or no type at all gives
                // RegularBuyMarketFundFragemnt.
                int type = extras.getInt("type");
                String fundName = extras.getString("fundName");
                String fundCode = extras.getString("fundCode");
                double personalLowestInvestPlanAllotAmount = extras.getDouble("personalLowestInvestPlanAllotAmount");
                double personalLowestAllotAmountFirstTime = extras.getDouble("personalLowestAllotAmountFirstTime");
                setType(type);
                setFundName(fundName);//基金名字
                // This overwrites any code taken from the bean above, so on this path the extras
                // win.
                setFundCode(fundCode);
                setLowestInvestAmount(personalLowestInvestPlanAllotAmount);
                setFirstTimeMinAmount(personalLowestAllotAmountFirstTime);
                // replace removes whatever fragment the container already holds, so only the one
                // committed here stays in the frame.
                if (type == 1)
                    getSupportFragmentManager().beginTransaction().replace(R.id.act_fund_msg_content, new FirstBuyFundFragment()).commit();
                else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.act_fund_msg_content, new RegularBuyMarketFundFragemnt()).commit();
                }
            }
        } else {
            // With no bean, the activity only shows MarketFundMessageFragment and stores none of
            // type, name or amounts.
            if (selfFundMsgBean == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.act_fund_msg_content, new MarketFundMessageFragment()).commit();
            } else {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    int type = extras.getInt("type");
                    setType(type);
                    setFundName(selfFundMsgBean.fundName);
                    setFundCode(selfFundMsgBean.fundCode);
                    setLowestInvestAmount(selfFundMsgBean.personalLowestInvestPlanAllotAmount);
                    setFirstTimeMinAmount(selfFundMsgBean.personalLowestAllotAmountFirstTime);
                    SelfFundMsgBean.AllotRate allotRate = selfFundMsgBean.allotRate;
                    // allotRate may be absent; feeRatio then keeps its default of 0.
                    if (null != allotRate) {
                        setFeeRatio(allotRate.feeRatio);
                    }
                    if (type == 1)
                        getSupportFragmentManager().beginTransaction().replace(R.id.act_fund_msg_content, new FirstBuyFundFragment()).commit();
                    else {
                        getSupportFragmentManager().beginTransaction().replace(R.id.act_fund_msg_content, new RegularBuyMarketFundFragemnt()).commit();
                    }
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back leaves through onBackPressed; robot chat starts RegisterOrLogin on top of this screen.
     */
    @OnClick({R.id.common_back, R.id.common_robot_chat})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.common_robot_chat: {
                Intent intent = new Intent(this, RegisterOrLogin.class);
                startActivity(intent);
            }
            break;

        }
    }
}
