/*
 * Sets the title to 持仓列表 and places MyExpressionFragment in the container frame. It also keeps one
 * position's details (code, name, market, currency, count, prices, profit and ratio) in fields
 * behind plain getters and setters. Values are stored exactly as set; nothing here derives profit
 * or ratio from the prices. The back button is the only click handled.
 */
package com.jallerex.plan.UI;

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
    FrameLayout container;
    @Bind(R.id.common_back)
    TextView backButton;
    @Bind(R.id.common_title)
    TextView titleText;
    @Bind(R.id.common_go)
    TextView goButton;
    /**
     * These fields start at null or 0 until a setter runs, and the getters return them unchanged.
     */
    private String type;
    private int count;
    private double buyPrice, currentPrice, profit, ratio;
    private String code, stockName, positionId, market, currency;

    private void initView() {
        titleText.setText("持仓列表");
        // replace removes any fragment already in the container before adding the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_my_expression_container, new MyExpressionFragment()).commit();
    }

    public double getProfit() {
        return profit;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public String getPositionId() {
        return positionId;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public String getStockName() {
        return stockName;
    }

    public String getCode() {
        return code;
    }

    public double getRatio() {
        return ratio;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public String getMarket() {
        return market;
    }

    public String getCurrency() {
        return currency;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        // Only the back button is routed here, and it gets the default back behaviour.
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView, which writes to titleText.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_expression_ui);
        ButterKnife.bind(this);
        initView();
    }
}
