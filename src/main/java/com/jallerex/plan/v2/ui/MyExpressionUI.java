/*
 * Shows the positions list. onCreate inflates the layout, binds the views and calls initView,
 * which sets the title and puts a MyExpressionFragment into the container frame. Besides its
 * views, the activity holds one stock position's values: code, name, cost and market price, buy
 * and sell dates, remark, status, count, profit and income. These are reached only through plain
 * getters and setters. Each value keeps its Java default (null, 0 or 0.0) until its setter is
 * called, and is stored exactly as passed.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.fragment.MyExpressionFragment;

public class MyExpressionUI extends BaseActivity {
    @Bind(R.id.act_my_expression_container)
    FrameLayout actMyExpressionContainer;
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;

    /**
     * Position values shared through the accessors below. No setter checks ranges or rounds, so a
     * negative count or price is kept as given.
     */
    private String stockCode;
    private String stockName;
    private double costPrice;
    private double marketPrice;
    private String buyDate;
    private String sellDate;
    private String remark;
    private String status;
    private int count;
    private double profit;
    private double income;

    private void initView() {
        // The title is set directly rather than through a setTitleBar helper, so the background
        // and the right-hand view keep whatever the layout gives them.
        commonTitle.setText("持仓列表");
        // Replaced without a tag each time onCreate runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_my_expression_container, new MyExpressionFragment()).commit();
    }

    /**
     * 得到盈亏
     */
    public double getProfit() {
        // Returns 0.0 if setProfit was never called.
        return profit;
    }

    /**
     * 得到状态
     */
    public String getStatus() {
        return status;
    }

    /**
     * 得到持仓数量
     */
    public int getCount() {
        // Returns 0 before setCount, which cannot be told apart from a real count of zero.
        return count;
    }

    /**
     * 得到股票编码
     */
    public String getStockCode() {
        // Returns null before setStockCode, so callers that format the code should expect null.
        return stockCode;
    }

    /**
     * 得到股票成本价
     */
    public double getCostPrice() {
        return costPrice;
    }

    /**
     * 得到股票名称
     */
    public String getStockName() {
        return stockName;
    }

    /**
     * 得到备注
     */
    public String getRemark() {
        return remark;
    }


    /**
     * 得到收益
     */
    public double getIncome() {
        return income;
    }

    /**
     * 获取股票市价
     */
    public double getMarketPrice() {
        return marketPrice;
    }

    /**
     * 获取股票买入日期
     */
    public String getBuyDate() {
        return buyDate;
    }

    /**
     * 得到卖出日期
     */
    public String getSellDate() {
        return sellDate;
    }

    /**
     * 以下为所有页面赋值的相关内容--begin
     *
     * @param profit
     */
    public void setProfit(double profit) {
        // Stores the value as passed. For example, setProfit(-12.5) makes getProfit return -12.5,
        // with no sign handling.
        this.profit = profit;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public void setSellDate(String sellDate) {
        this.sellDate = sellDate;
    }

    /* 以下为所有页面赋值的相关内容--end*/


    @OnClick({R.id.common_back})
    public void onClick(View v) {
        // Only common_back is wired here, so other ids do nothing.
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_expression_ui);
        // Binding follows setContentView and precedes initView, which uses commonTitle.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Paired with getCostPrice, and stores the value the same way as the other setters.
     */
    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }
}
