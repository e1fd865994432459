/*
 * Builds a market screen with two swipeable tabs, a recommendation page and a fund page, under a
 * search box, icon buttons and an advert marquee. onCreateView inflates and binds the layout, then
 * initView fills the parallel title and fragment lists, hands them to TabAdapter and links the tab
 * strip to the pager. Advert display and the activity-icon flag are set up in the same pass. Click
 * handling reads sign-in state fresh each time and sends a signed-out user to LoginUI for the
 * actions that need an account.
 */
package com.jallerex.plan.v3.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.AppAdvUtils;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.jallerex.plan.v2.widget.UPMarqueeView;
import com.jallerex.plan.v3.ui.SearchV3UI;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财市场页面，包含优选推荐和基金专区
 */
public class MarketV3Fragment extends Fragment {

    /**
     * Serves pages straight from the outer fragments and tabTitles lists, using one position for
     * both, so they must stay the same length and order; position 1 gives fundDivisionFragment
     * with the second title.
     */
    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Both branches return fragments.size(), which is 0 when the list is empty.
            if (fragments.size() != 0) {
                return fragments.size();
            }
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    @Bind(R.id.v3_market_search)
    TextView v3MarketSearch;
    @Bind(R.id.v3_market_robot)
    ImageView v3MarketRobot;
    @Bind(R.id.v3_market_warning)
    ImageView v3MarketWarning;
    @Bind(R.id.v3_market_tab)
    TabLayout v3MarketTab;
    @Bind(R.id.v3_market_line)
    View v3MarketLine;
    @Bind(R.id.v3_market_page)
    ViewPager v3MarketPage;
    @Bind(R.id.marquee_view)
    UPMarqueeView marqueeView;
    @Bind(R.id.v3_market_tab_container)
    RelativeLayout v3MarketTabContainer;
    @Bind(R.id.act_icon)
    ImageView actIcon;

    /**
     * Filled in initView in the same order as fragments, so index i of each list describes the
     * same tab.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private RecommendV3NewFragment recommendFragment;
    private FundDivisionV3Fragment fundDivisionFragment;

    private void startLoginActivity() {
        startActivity(new Intent(getActivity(), LoginUI.class));
    }

    private void initView() {
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        tabTitles.add("小蓝优选推荐");
        tabTitles.add("基金专区");
        recommendFragment = new RecommendV3NewFragment();
        fundDivisionFragment = new FundDivisionV3Fragment();
        fragments.add(recommendFragment);
        fragments.add(fundDivisionFragment);
        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        TabAdapter adapter = new TabAdapter(getChildFragmentManager());
        v3MarketPage.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle, and keeps
        // tab selection and pager position in step.
        v3MarketTab.setupWithViewPager(v3MarketPage);
        v3MarketTab.setTabsFromPagerAdapter(adapter);
        // Both advert calls use the same page key; the marquee call also gets the tab container.
        AppAdvUtils.getInstance().showMarqueeAndShift(getActivity(), marqueeView, v3MarketTabContainer, "financial_page");
        AppAdvUtils.getInstance().showPopUpAdvert(getActivity(), "financial_page");

        // A missing cache entry reads as "0" and hides the icon; any other value shows it.
        String _isExperienceShow = CacheUtils.getString(UIUtils.getAppContext(), "IS_EXPERIENCE_SHOW", "0");
        actIcon.setVisibility("0".equals(_isExperienceShow) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.v3_market_search, R.id.v3_market_robot, R.id.v3_market_warning, R.id.act_icon})
    public void onClick(View view) {
        // Read before the switch on every click; the robot and search branches ignore it.
        UserBean userBean = ToolsUtils.loadUserBean();
        switch (view.getId()) {
            case R.id.v3_market_robot:
                launchActivity(RegisterOrLogin.class);
                break;
            case R.id.v3_market_warning:
                //消息提醒
                if (userBean == null) {
                    startLoginActivity();
                } else {
                    Intent intent = new Intent(getActivity(), OnlyH5UI.class);
                    intent.putExtra("url", String.format("%s?t=%d#/account/notification/center", "https://app.example/assets/projs/appview/v2/index.html", System.currentTimeMillis()));
                    startActivity(intent);
                }
                break;
            case R.id.v3_market_search:
                launchActivity(SearchV3UI.class);
                break;
            case R.id.act_icon:
                if (userBean == null) {
                    startLoginActivity();
                } else {
                    // A signed-in user whose unionId is empty gets a toast, and the method returns
                    // without opening the activity page.
                    if (TextUtils.isEmpty(userBean.unionId)) {
                        ToolsUtils.showToast("请使用微信登陆");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), OnlyH5UI.class);
                    intent.putExtra("url", String.format("%s?t=%d#/activity/newTrain/index", "https://app.example/assets/projs/appview/v2/index.html", System.currentTimeMillis()));
                    intent.putExtra("title", "体验金活动");
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view; binding
        // comes before initView, which reads the bound fields.
        View view = inflater.inflate(R.layout.fragment_market_v3, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Opens the given activity class with no extras, for the robot and search taps.
     */
    private void launchActivity(Class activity) {
        startActivity(new Intent(this.getActivity(), activity));
    }

}
