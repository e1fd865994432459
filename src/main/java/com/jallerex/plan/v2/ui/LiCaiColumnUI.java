/*
 * Shows a tabbed page with one tab per author in the list passed in the intent under "value".
 * initView builds parallel title and fragment lists from it, then setupTabs puts a
 * FragmentPagerAdapter over those lists on the pager and links the tab strip to it. The adapter
 * reads the lists directly, so they must be filled before setupTabs. The back button finishes the
 * activity.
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
import com.jallerex.plan.bean.DiscoverMsgBean;
import com.jallerex.plan.v2.fragment.TeacherMsgFragment;

import java.util.ArrayList;
import java.util.List;

public class LiCaiColumnUI extends BaseActivity {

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
    TabLayout frgFindTablayout;
    @Bind(R.id.frg_find_pager)
    ViewPager frgFindPager;

    /**
     * Filled together in one loop, so index i of pageTitles names the fragment at index i of
     * pageFragments.
     */
    private List<String> pageTitles;
    private List<Fragment> pageFragments;
    private List<DiscoverMsgBean.FinancialBean.AuthorMsgBean> authorMsgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_li_cai_column_ui);
        ButterKnife.bind(this);
        initView();
        // Runs after initView because the adapter reads the lists initView fills.
        setupTabs();
    }

    private void setupTabs() {
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager());
        frgFindPager.setAdapter(tabAdapter);
        // setupWithViewPager builds the tabs from the adapter, taking each label from
        // getPageTitle.
        frgFindTablayout.setupWithViewPager(frgFindPager);
        frgFindTablayout.setTabsFromPagerAdapter(tabAdapter);
    }

    private void initView() {
        commonTitle.setText("理财专栏");
        pageTitles = new ArrayList<>();
        pageFragments = new ArrayList<>();
        // Unchecked cast of the serializable extra; if the extra is absent this is null and both
        // lists stay empty, giving zero tabs.
        authorMsgs = (List<DiscoverMsgBean.FinancialBean.AuthorMsgBean>) getIntent().getSerializableExtra("value");
        if (null != authorMsgs) {
            for (int i = 0; i < authorMsgs.size(); i++) {
                pageTitles.add(authorMsgs.get(i).getName());
                // Three authors give three tabs in list order, each titled by getName.
                pageFragments.add(new TeacherMsgFragment(authorMsgs.get(i)));
            }
        }
    }

    @OnClick({R.id.common_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }

    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            // Both branches give the list size; an empty list yields 0 and the pager shows no
            // pages.
            if (pageFragments.size() != 0) {
                return pageFragments.size();
            } else {
                return 0;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid only for positions below getCount, which the matching list sizes keep in
            // range.
            return pageTitles.get(position);
        }
    }
}
