/*
 * Shows how a list of funds is spread across markets: initView totals each fund's percent by
 * market code, writes three grouped totals into progress bars and labels, and writes four regional
 * shares into text labels whose icons are sized by share. Views come from ButterKnife, bound in
 * onCreateView before initView runs and released in onDestroyView. The fund list arrives only
 * through the one-argument constructor and is read once per view creation.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.utils.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketDistributionTab extends Fragment
{
    /**
     * Null after the no-arg constructor, which Android uses when it re-creates the fragment;
     * initView then returns at once and the layout keeps its default contents.
     */
    private List<MyGroupBean.MyGroupFundBean> funds;

    @Bind(R.id.frg_market_america_iv_icon)
    ImageView americaIcon;
    @Bind(R.id.frg_market_america_tv_value)
    TextView americaValue;
    @Bind(R.id.frg_market_america_ll_container)
    LinearLayout americaContainer;

    @Bind(R.id.frg_market_europe_iv_icon)
    ImageView europeIcon;
    @Bind(R.id.frg_market_europe_tv_value)
    TextView europeValue;
    @Bind(R.id.frg_market_europe_ll_container)
    LinearLayout europeContainer;

    @Bind(R.id.frg_market_china_iv_icon)
    ImageView chinaIcon;
    @Bind(R.id.frg_market_china_tv_value)
    TextView chinaValue;
    @Bind(R.id.frg_market_china_ll_container)
    LinearLayout chinaContainer;

    @Bind(R.id.frg_mature_market_pb)
    ProgressBar matureMarketProgress;
    @Bind(R.id.frg_mature_market_tv_value)
    TextView matureMarketValue;

    @Bind(R.id.frg_new_market_pb)
    ProgressBar newMarketProgress;
    @Bind(R.id.frg_new_market_tv_value)
    TextView newMarketValue;

    @Bind(R.id.frg_foreword_market_pb)
    ProgressBar forewordMarketProgress;
    @Bind(R.id.frg_foreword_market_tv_value)
    TextView forewordMarketValue;

    @Bind(R.id.frg_market_other_iv_icon)
    ImageView otherIcon;
    @Bind(R.id.frg_market_other_tv_value)
    TextView otherValue;
    @Bind(R.id.frg_market_other_ll_container)
    LinearLayout otherContainer;

    public MarketDistributionTab()
    {
    }

    /**
     * Stores the caller's list reference without copying it, so changes the caller makes to the
     * list before onCreateView appear in the figures.
     */
    @SuppressLint("ValidFragment")
    public MarketDistributionTab(List<MyGroupBean.MyGroupFundBean> funds)
    {
        this.funds = funds;
    }

    /**
     * A share of exactly 0 hides the container, and other shares leave its visibility as it is.
     * Only shares of 20 or more resize the icon, making it square with the side that UIUtils.dp2px
     * returns for the percent: 54 gives dp2px(54) on both sides, while 16 keeps the size set in
     * the layout.
     */
    private void updateMarketIcon(int percent, LinearLayout container, ImageView imageView)
    {
        if (percent == 0)
        {
            container.setVisibility(View.INVISIBLE);
        } else
        {
            if (percent >= 20)
            {
                // The cast assumes the icon's direct parent is a LinearLayout; layout params of
                // any other type make it throw ClassCastException.
                final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                ((LinearLayout.LayoutParams) layoutParams).height = UIUtils.dp2px(percent);
                ((LinearLayout.LayoutParams) layoutParams).width = UIUtils.dp2px(percent);
                // Passing the params back through setLayoutParams is what requests a new layout
                // pass; editing the params object alone would not resize the icon on screen.
                imageView.setLayoutParams(layoutParams);
            }
        }
    }

    private void initView()
    {
        if (funds == null)
            return;
        // Sums shares per market code. Each fraction becomes a whole percent by rounding before
        // adding, so 0.129 gives 13.
        Map<Integer, Integer> markets = new HashMap<>();
        for (int i = 0; i < funds.size(); i++)
        {
            MyGroupBean.MyGroupFundBean fundBean = funds.get(i);
            if (markets.containsKey(fundBean.market))
            {
                int percent = markets.get(fundBean.market);
                markets.put(fundBean.market, percent + (int) Math.round(fundBean.percent * 100.0));
            } else
            {
                markets.put(fundBean.market, (int) Math.round(fundBean.percent * 100.0));
            }
        }

        // Codes 8 and 7 feed the foreword and new totals directly, and an absent code counts as 0,
        // so an empty fund list shows 0 everywhere.
        int forewordMarket = 0;
        if (markets.containsKey(8))
            forewordMarket = markets.get(8);
        int newMarket = markets.containsKey(7) ? markets.get(7) : 0;
        int chinaMarket = 0;
        if (markets.containsKey(2))
            chinaMarket = markets.get(2);
        // China's share is counted in the new-market total and is also shown later on its own row.
        newMarket += chinaMarket;

        int americaMarket = 0;
        if (markets.containsKey(1))
            americaMarket = markets.get(1);
        int europeMarket = 0;
        if (markets.containsKey(3))
            europeMarket = markets.get(3);
        // America plus Europe is kept separately because it feeds both the mature total and the
        // regional split below.
        int developedMarket = americaMarket + europeMarket;
        // The mature total is codes 4, 5 and 6 plus America and Europe; codes outside 1 to 8 reach
        // none of the three totals.
        int matureMarket = markets.containsKey(4) ? markets.get(4) : 0;
        matureMarket += developedMarket;
        matureMarket += markets.containsKey(5) ? markets.get(5) : 0;
        matureMarket += markets.containsKey(6) ? markets.get(6) : 0;

        // The whole-number percents are passed to setProgress as they are, so how full each bar
        // looks depends on the maximum set for it in the layout.
        newMarketProgress.setProgress(newMarket);
        forewordMarketProgress.setProgress(forewordMarket);
        matureMarketProgress.setProgress(matureMarket);

        newMarketValue.setText(newMarket + "%");
        forewordMarketValue.setText(forewordMarket + "%");
        matureMarketValue.setText(matureMarket + "%");

        // The share outside America, Europe and China is spread 60% to America and 15% to Europe
        int other = 100 - developedMarket - chinaMarket;
        // Adding 0.5 before the int cast rounds to the nearest whole number for non-negative
        // values. With America 30, Europe 10 and China 20, other is 40, so America gains 24 and
        // becomes 54, and Europe gains 6 and becomes 16.
        americaMarket += (int) ((double) other * 0.6 + 0.5);
        europeMarket += (int) ((double) other * 0.15 + 0.5);
        // Recomputing other after the split makes the four shown shares add up to exactly 100
        // whatever the rounding did; in the example above it becomes 100 − 54 − 16 − 20 = 10.
        other = 100 - americaMarket - europeMarket - chinaMarket;

        americaValue.setText("美国市场" + americaMarket + "%");
        europeValue.setText("欧洲市场" + europeMarket + "%");
        chinaValue.setText("中国市场" + chinaMarket + "%");
        otherValue.setText("其他市场" + other + "%");

        // Icon sizing uses the adjusted shares shown in the labels, not the raw market totals.
        updateMarketIcon(americaMarket, americaContainer, americaIcon);
        updateMarketIcon(europeMarket, europeContainer, europeIcon);
        updateMarketIcon(chinaMarket, chinaContainer, chinaIcon);
        updateMarketIcon(other, otherContainer, otherIcon);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_market_distribution_tab, container, false);
        // Binding must come before initView, because initView writes to every bound field.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding after the superclass tears down the view clears all bound fields, so the
        // fragment keeps no references to views while it exists without a view.
        ButterKnife.unbind(this);
    }
}
