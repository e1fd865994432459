/*
 * Hosts the detail screen for one held fund. initView copies fund code, share id, share, name,
 * payment method id and source amount from a MyHoldPoAndFundBean intent extra into fields. It then
 * adds a HaveBuyFundMessage fragment, and the public getters expose those values. Without the
 * extra nothing is copied and no fragment is added, so the container stays empty. Fields that only
 * have public setters keep their defaults unless other code sets them.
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
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;
import com.jallerex.plan.v2.fragment.HaveBuyFundMessage;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;

public class HaveBuyFundMessageUI extends BaseActivity{

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_self_licai_container)
    FrameLayout actSelfLicaiContainer;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    private String fundCode;
    private String shareId;
    /**
     * The numeric fields here and below stay 0 until a setter runs; holdAmount and
     * lowestAppendAmount are never set inside this class.
     */
    private double share;
    private double sourceAmount;
    private double holdAmount;
    private int dividendMethod;
    private String fundCategory;//基金类型
    private double lowestAppendAmount;
    /**
     * Assigned only through setFundBean; getFundBean returns null until that is called.
     */
    private MyHoldPoAndFundBean fundBean;
    private String fundName;
    private String paymentMethodId;
    private String shareType;

    private void initView() {
        // The robot-chat button is shown whether or not a fund bean arrived.
        commonRobotChat.setVisibility(View.VISIBLE);
        // Reads the serialized bean stored under "fundBean"; a missing extra gives null and skips
        // the block.
        MyHoldPoAndFundBean  fundBean = (MyHoldPoAndFundBean ) getIntent().getSerializableExtra("fundBean");
        if(fundBean != null){
            // The values are copied before the fragment transaction is committed, so they are in
            // place by the time the fragment is created.
            setFundCode(fundBean.fundCode);
            setShareId(fundBean.shareId);
            setShare(fundBean.share);
            setFundName(fundBean.fundName);
            setPaymentMethodId(fundBean.paymentMethodId);
            setSourceAmount(fundBean.sourceAmount);
            // The fragment goes into act_self_licai_container, and only when the bean exists.
            getSupportFragmentManager().beginTransaction().
                    add(R.id.act_self_licai_container, new HaveBuyFundMessage()).commit();
        }
    }

    public double getHoldAmount() {
        return holdAmount;
    }

    public String getFundCategory() {
        return fundCategory;
    }

    public int getDividendMethod() {
        return dividendMethod;
    }

    public String getFundCode() {
        return fundCode;
    }

    public double getSourceAmount() {
        return sourceAmount;
    }

    public String getFundName() {
        return fundName;
    }

    public MyHoldPoAndFundBean getFundBean() {
        return fundBean;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public double getLowestAppendAmount() {
        return lowestAppendAmount;
    }

    public double getShare() {
        return share;
    }

    public String getShareId() {
        return shareId;
    }
    public String getShareType() {
        return shareType;
    }

    public void setFundBean(MyHoldPoAndFundBean fundBean) {
        this.fundBean = fundBean;
    }

    public void setHoldAmount(double holdAmount) {
        this.holdAmount = holdAmount;
    }
    public void setSourceAmount(double sourceAmount){
        this.sourceAmount = sourceAmount;
    }
    public void setDividendMethod(int dividendMethod) {
        this.dividendMethod = dividendMethod;
    }

    public void setLowestAppendAmount(double lowestAppendAmount) {
        this.lowestAppendAmount = lowestAppendAmount;
    }

    public void setShare(double share) {
        this.share = share;
    }

    public void setFundCategory(String fundCategory) {
        this.fundCategory = fundCategory;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    /**
     * The generated binder registers this method for both views; the switch picks the action by
     * view id.
     */
    @OnClick({R.id.common_back, R.id.common_robot_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                // Goes through the default back handling rather than calling finish directly.
                this.onBackPressed();
                break;
            case R.id.common_robot_chat:
                startActivity(new Intent(this, RegisterOrLogin.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_have_buy_fund_message_ui);
        // Binding must come after setContentView and before initView, which uses commonRobotChat.
        ButterKnife.bind(this);
        initView();
    }
}
