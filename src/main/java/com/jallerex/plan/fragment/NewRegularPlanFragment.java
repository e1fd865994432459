/*
 * Shows plans grouped by status in three tabs, one page fragment per status code "A", "P" and "T",
 * inside a ViewPager tied to a TabLayout. onCreateView binds the views and then calls initView,
 * which fills the titles and fragments lists in matching order; RegularPlanAdapter serves pages
 * and titles from those two lists. fetchPlans posts a decoded plan list to the handler, which
 * splits it by status and builds tabs and pages that carry the data. The fragment also drives the
 * host activity's shared title and back views, setting the title on creation and replacing it when
 * its view is destroyed.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.SettingUI;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRegularPlanFragment  extends Fragment{
    @Bind(R.id.frg_plan_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.frg_plan_pager)
    ViewPager viewPager;
    /**
     * Index i here must line up with index i in fragments, because the adapter looks up both lists
     * by the same position.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    /**
     * The message.what value that fetchPlans sets and the handler checks; the handler ignores any
     * other value.
     */
    private static final int MSG_PLANS_LOADED = 1;
    private TextView titleView;
    private SettingUI settingUi;
    private TextView backView;
    private List<FixBuyFundBean> plans;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PLANS_LOADED) {

                List<FixBuyFundBean> normalPlans = new ArrayList<>();
                List<FixBuyFundBean> pausePlans = new ArrayList<>();
                List<FixBuyFundBean> termalPlans = new ArrayList<>();
                // msg.obj is the list built in fetchPlans, and reverse works in place, so the
                // filters below see the server order reversed, e.g. [p1, p2, p3] becomes [p3, p2,
                // p1].
                plans = (List<FixBuyFundBean>) msg.obj;
                Collections.reverse(plans);
                // Each pass scans the whole list and keeps a plan only when its status equals the
                // code exactly, so a plan with any other status appears in no tab.
                filterPlansByStatus(plans, normalPlans, "A");
                filterPlansByStatus(plans, pausePlans, "P");
                filterPlansByStatus(plans, termalPlans, "T");

                titles.add("正常");
                titles.add("暂停");
                titles.add("终止");

                // Pages are added in the same order as the titles, so position 0 pairs the first
                // title with the "A" list, and so on.
                fragments.add(new TypeNewRegulartPlanFragment(normalPlans, "A"));
                fragments.add(new TypeNewRegulartPlanFragment(pausePlans, "P"));
                fragments.add(new TypeNewRegulartPlanFragment(termalPlans, "T"));
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                for (int i = 0; i < titles.size(); i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
                }
                // A new adapter replaces the one installed by initView, and notifyDataSetChanged
                // makes the pager query the count and pages again.
                RegularPlanAdapter adapter = new RegularPlanAdapter(getChildFragmentManager());
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setTabsFromPagerAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        }
    };

    /**
     * Posts a form with the cached token, uid and device id to a URL made by joining the cached
     * port and host strings, in that order, with the plan-list path, and reads the whole response
     * body. On code 200, Gson decodes each element of data into a plan bean, and the list goes to
     * the handler; any other code sends nothing. Returns 0 if the request or JSON parsing fails
     * before code is read, otherwise the code that was read.
     */
    private int fetchPlans() {
        int code = 0;
        final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        final String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        final String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        final String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        final String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        try {
            String json = OkHttpClientManager.postForm(port + host + "/pl/trade/plan/list", new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", deviceId)).body().string();
            JSONObject jsonObject = new JSONObject(json);
            code = (int) jsonObject.get("code");
            if (200 == code) {
                Gson gson = new Gson();
                JSONArray array = (JSONArray) jsonObject.get("data");
                List<FixBuyFundBean> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    FixBuyFundBean fixBuyFundBean = gson.fromJson(array.get(i).toString(), FixBuyFundBean.class);
                    list.add(fixBuyFundBean);
                }
                Message message = Message.obtain();
                message.obj = list;
                message.what = MSG_PLANS_LOADED;
                handler.sendMessage(message);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Must run after ButterKnife.bind, because tabLayout and viewPager are bound fields. The host
     * activity must be a SettingUI that holds the shared back and title views. The pages built
     * here receive only their status code.
     */
    private void initView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        settingUi = (SettingUI) getActivity();
        backView = (TextView) settingUi.findViewById(R.id.common_back);
        backView.setClickable(false);
        titleView = (TextView) settingUi.findViewById(R.id.common_title);
        titleView.setText("定投计划管理");
        titles.add("正常");
        titles.add("暂停");
        titles.add("终止");
        TypeNewRegulartPlanFragment normalPlanFragment = new TypeNewRegulartPlanFragment("A");
        TypeNewRegulartPlanFragment pausePlanFragment = new TypeNewRegulartPlanFragment("P");
        TypeNewRegulartPlanFragment terminatedPlanFragment = new TypeNewRegulartPlanFragment("T");
        fragments.add(normalPlanFragment);
        fragments.add(pausePlanFragment);
        fragments.add(terminatedPlanFragment);
        backView.setClickable(true);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        // This uses the child fragment manager, so the pages belong to this fragment.
        RegularPlanAdapter adapter = new RegularPlanAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager makes the tabs follow the pager and rebuilds them from the adapter's
        // getPageTitle, replacing the tabs added by the loop above.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);

        //此处添加观察者模式
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every page switch posts the plain string "update" on the default EventBus, and
                // String subscribers decide what to refresh.
                EventBus.getDefault().post("update");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_regular_plan, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The host title is reset before unbind; titleView is a plain field, not a bound one, so it is
     * still set at this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        titleView.setText("设置");
        ButterKnife.unbind(this);
    }

    /**
     * A state pager adapter that reads the enclosing fragment's fragments and titles lists, so it
     * stays valid only while those lists keep matching sizes.
     */
    class RegularPlanAdapter extends FragmentStatePagerAdapter {


        public RegularPlanAdapter(FragmentManager fm) {

            super(fm);
        }
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // Both branches return fragments.size(), which gives 0 for an empty list, so the pager
            // then shows no pages.
            if (fragments.size() != 0) {
                return fragments.size();
            }
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Appends every element of plans to targetPlans, keeping their order; plans itself is not
     * changed.
     */
    private void addAllPlans(List<FixBuyFundBean> targetPlans, List<FixBuyFundBean> plans) {
        for (int i = 0; i < plans.size(); i++) {
            targetPlans.add(plans.get(i));
        }
    }

    /**
     * Appends each plan whose status equals status to filterPlans, in input order, leaving plans
     * unchanged. equals is called on bean.status, so every plan needs a non-null status.
     */
    private void filterPlansByStatus(List<FixBuyFundBean> plans, List<FixBuyFundBean> filterPlans, String status) {
        for (int i = 0; i < plans.size(); i++) {
            FixBuyFundBean bean = plans.get(i);
            if (bean.status.equals(status)) {
                filterPlans.add(bean);
            }
        }
    }
}
