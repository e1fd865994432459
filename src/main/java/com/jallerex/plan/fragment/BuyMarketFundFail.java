/*
 * Shows the fund-market submission failure screen by inflating its layout, without binding views,
 * changing the host or handling clicks.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;

/**
 *   基金超市提交失败界面
 */
public class BuyMarketFundFail extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy_market_fund_fail,container,false);
    }
}
