/*
 * Builds the fund-category page as a scrollable TabLayout wired to a ViewPager. The pager's
 * adapter creates one EquityFundFragment per category, using the index-matched fund type.
 * setupWithViewPager then makes one tab per page and titles it from TITLES. Binding happens in
 * onCreateView, and unbinding in onDestroyView.
 */
package com.jallerex.plan.v3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jallerex.plan.R;
import com.jallerex.plan.fragment.EquityFundFragment;

/**
 * 基金专区, the second page of MarketV3Fragment: one tab per fund category, as in FundMarketFragment
 * (fundType 1 股票, 6 指数, 2 债券, 3 混合, 5 保本, 7 QDII), each an EquityFundFragment listing the
 * funds by their 1-year return; a fund row opens FundMarkFundMessage.
 */
public class FundDivisionV3Fragment extends Fragment {

    /**
     * TITLES and FUND_TYPES are index-matched: position 0 is "股票基金" with type "1", position 1 is
     * "指数基金" with "6", and so on.
     */
    private static final String[] TITLES = {"股票基金", "指数基金", "债券基金", "混合基金", "保本基金", "QDII基金"};
    private static final String[] FUND_TYPES = {"1", "6", "2", "3", "5", "7"};

    @Bind(R.id.v3_division_tab)
    TabLayout divisionTab;
    @Bind(R.id.v3_division_page)
    ViewPager divisionPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fund_division_v3, container, false);
        ButterKnife.bind(this, view);
        // Scrollable mode lets all six titles keep their width instead of being squeezed into the
        // screen.
        divisionTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        divisionPage.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it holds no fragment for the position,
                // so each category's list is built once while this manager keeps it.
                return new EquityFundFragment(FUND_TYPES[position], "year1", "rt", "nature");
            }

            @Override
            public int getCount() {
                // The page count comes from TITLES, so FUND_TYPES must be at least as long, or
                // getItem would go out of bounds.
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Tabs are created from the adapter's count and page titles, so this call must come after
        // setAdapter.
        divisionTab.setupWithViewPager(divisionPage);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
