/*
 * Fund market screen with one scrollable tab per fund category, each page an EquityFundFragment
 * built with its own category string. onCreate binds the views, then initView creates the two
 * empty lists. initTabs fills them in matching order and links the tab strip to the pager through
 * the inner adapter, which reads the same lists.
 */
package com.jallerex.plan.UI;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.fragment.EquityFundFragment;

import java.util.ArrayList;
import java.util.List;

public class FundMarketUI extends BaseActivity {


    private List<String> titles;
    private List<Fragment> fragments;
    @Bind(R.id.act_fund_market_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.act_fund_market_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_market_ui);
        ButterKnife.bind(this);
        // initView must run first, because initTabs adds to the lists it creates and would
        // otherwise throw on null.
        initView();
        initTabs();
    }

    /**
     * 初始化Tabs
     */

    private void initTabs() {
        titles.add("股票基金");
        titles.add("指数基金");
        titles.add("债券基金");
        titles.add("混合基金");
        titles.add("保本基金");
        titles.add("QDII基金");
        // Fragment i belongs to title i; both lists must keep the same length and order, since the
        // adapter indexes both with one position.
        fragments.add(new EquityFundFragment("1"));
        fragments.add(new EquityFundFragment("6"));
        fragments.add(new EquityFundFragment("2"));
        fragments.add(new EquityFundFragment("3"));
        fragments.add(new EquityFundFragment("5"));
        fragments.add(new EquityFundFragment("7"));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < titles.size(); i++) {
            //添加 Tab的名称
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }

        FundMarketAdapter pagerAdapter = new FundMarketAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        //关联TabLayout和ViewPager
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    private void initView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    class FundMarketAdapter extends FragmentPagerAdapter {

        public FundMarketAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Both branches give the list size, so an empty list yields 0 pages.
            return (fragments.size() != 0) ? fragments.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
