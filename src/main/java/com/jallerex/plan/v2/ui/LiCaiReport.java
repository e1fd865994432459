/*
 * Activity that shows a financial report as two swipeable tabs, monthly and yearly, each backed by
 * a LiCaiReportFragment given a report key. onCreate sets the layout, binds views, creates the two
 * shared lists in initView, and then calls setupTabs to fill them and attach the pager adapter and
 * tabs. The adapter reads those lists directly, so titles and fragments must stay at matching
 * indices. The back view closes the activity.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.v2.fragment.LiCaiReportFragment;

import java.util.ArrayList;
import java.util.List;

//理财报告

public class LiCaiReport extends BaseActivity {

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.frg_find_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.frg_find_pager)
    ViewPager viewPager;

    private List<Fragment> pageFragments;
    private List<String> pageTitles;

    private void setupTabs() {
        commonTitle.setText("云帆定投理财报告");
        pageTitles.add("月报");
        pageTitles.add("年报");
        // Fragments are added in the same order as the titles, so index 0 pairs "月报" with
        // monthReport and index 1 pairs "年报" with yearReport.
        pageFragments.add(new LiCaiReportFragment("monthReport"));
        pageFragments.add(new LiCaiReportFragment("yearReport"));
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Tabs are created from the adapter's page titles, and selecting a tab moves the pager.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
    }

    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance at that position rather than creating a new fragment.
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            // Both branches return the list size; an empty list yields zero pages.
            if (pageFragments.size() != 0) {
                return pageFragments.size();
            } else {
                return 0;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }


    @OnClick({R.id.common_back})
    public void onClick(View v) {
        // Only common_back is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }

    private void initView() {
        pageTitles = new ArrayList<>();
        pageFragments = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_li_cai_report);
        // Must run before setupTabs, which uses commonTitle, viewPager and tabLayout and would
        // otherwise find them null.
        ButterKnife.bind(this);
        // Lists must exist before setupTabs adds to them.
        initView();
        setupTabs();
    }
}
