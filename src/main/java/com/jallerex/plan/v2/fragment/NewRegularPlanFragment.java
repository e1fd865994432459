/*
 * Shows a user's regular investment plans in three tabs, one for each status code A, P and T,
 * inside a NewRegularPlanUI whose shared title and back views it also sets. initView builds the
 * tabs with pages that each get only their status code. loadPlans can instead fetch all plans,
 * after which planHandler rebuilds the tabs with pages given plans already split by status. The
 * pages and titles lists are shared by initView, the handler and RegularPlanAdapter, which reads
 * them on every call. Selecting a page posts an update event on the default EventBus.
 */
package com.jallerex.plan.v2.fragment;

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
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.NewRegularPlanUI;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRegularPlanFragment extends Fragment {

    @Bind(R.id.frg_plan_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.frg_plan_pager)
    ViewPager viewPager;
    /**
     * Set by a cast in initView, so the fragment must be hosted by NewRegularPlanUI; the title and
     * back views are found through it.
     */
    private NewRegularPlanUI hostActivity;

    private TextView backButton;
    private TextView titleView;
    private List<FixBuyFundBean> plans;
    /**
     * The only what value planHandler acts on. loadPlans sets it on the message that carries the
     * parsed list.
     */
    private static final int MSG_PLANS_LOADED = 1;

    @SuppressLint("HandlerLeak")
    private Handler planHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PLANS_LOADED) {
                // msg.obj must be the List<FixBuyFundBean> that loadPlans built; the cast is
                // unchecked.
                plans = (List<FixBuyFundBean>) msg.obj;
                List<FixBuyFundBean> normalFundBeans = new ArrayList<FixBuyFundBean>();
                List<FixBuyFundBean> pauseFundBeans = new ArrayList<FixBuyFundBean>();
                List<FixBuyFundBean> outFundBeans = new ArrayList<FixBuyFundBean>();
                // Reverses the list in place before splitting it, so each tab lists plans in the
                // reverse of server order. Example: server order x(A), y(P), z(A) becomes z, y, x,
                // which gives an A page of z then x, a P page of y and an empty T page.
                Collections.reverse(plans);
                // A plan whose status matches none of the three codes appears in no tab.
                filterByStatus(plans, normalFundBeans, "A");
                filterByStatus(plans, pauseFundBeans, "P");
                filterByStatus(plans, outFundBeans, "T");
                // The loaded pages take the place of the empty ones that initView made.
                titles.clear();
                pages.clear();
                titles.add("活跃");
                titles.add("暂停");
                titles.add("终止");
                pages.add(new TypeNewRegulartPlanFragment(normalFundBeans, "A"));
                pages.add(new TypeNewRegulartPlanFragment(pauseFundBeans, "P"));
                pages.add(new TypeNewRegulartPlanFragment(outFundBeans, "T"));
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                for (int i = 0; i < titles.size(); i++) {//添加tab选项卡
                    tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
                }
                // A new adapter on the child fragment manager replaces the one from initView and
                // shows the new page instances now in pages.
                RegularPlanAdapter adapter = new RegularPlanAdapter(getChildFragmentManager());
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setTabsFromPagerAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    };
    private List<Fragment> pages;
    private List<String> titles;

    /**
     * Reads the body straight from postForm's return value, so the call waits for the network on
     * the calling thread. It returns the server code, or 0 if the request or parsing throws before
     * a code is read.
     */
    private int loadPlans() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        int code = 0;
        try {
            String responseBody = OkHttpClientManager.postForm(port + host + "/pl/trade/plan/list",
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", deviceId)).body().string();
            JSONObject json = new JSONObject(responseBody);
            // The code is read before the 200 test. A non-200 code is returned without posting a
            // message, and the tabs stay as initView built them.
            code = (Integer) json.get("code");
            if (200 == code) {
                Gson gson = new Gson();
                JSONArray array = (JSONArray) json.get("data");
                List<FixBuyFundBean> plans = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Each array element is turned back into JSON text and parsed by Gson into one
                    // bean, keeping server order.
                    FixBuyFundBean plan = gson.fromJson(array.get(i).toString(), FixBuyFundBean.class);
                    plans.add(plan);
                }
                Message msg = Message.obtain();
                msg.obj = plans;
                msg.what = MSG_PLANS_LOADED;
                planHandler.sendMessage(msg);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater rather than the one passed in and does not attach
        // to container; the framework adds the returned view.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_regular_plan, container, false);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts different text back into the host's shared title, which initView had replaced,
        // before unbinding the pager and tabs.
        titleView.setText("设置");
        ButterKnife.unbind(this);
    }

    private void initView() {
        titles = new ArrayList<>();
        pages = new ArrayList<>();
        hostActivity = (NewRegularPlanUI) getActivity();
        backButton = (TextView) hostActivity.findViewById(R.id.common_back);
        backButton.setClickable(false);
        titleView = (TextView) hostActivity.findViewById(R.id.common_title);
        titleView.setText("定投计划管理");
        titles.add("活跃");
        titles.add("暂停");
        titles.add("终止");
        // The pages get only a status, and each loads the plans of its own status.
        TypeNewRegulartPlanFragment fm1 = new TypeNewRegulartPlanFragment("A");
        TypeNewRegulartPlanFragment fm2 = new TypeNewRegulartPlanFragment("P");
        TypeNewRegulartPlanFragment fm3 = new TypeNewRegulartPlanFragment("T");
        pages.add(fm1);
        pages.add(fm2);
        pages.add(fm3);
        backButton.setClickable(true);
        // MODE_FIXED spreads the three tabs evenly across the bar.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < titles.size(); i++) {//添加tab选项卡
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        RegularPlanAdapter adapter = new RegularPlanAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change, whether by swipe or by tab tap, posts the String "update",
                // which reaches every subscriber to String events on the default bus.
                EventBus.getDefault().post("update");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Appends every element of source to the end of target in order and leaves source unchanged.
     */
    private void appendPlans(List<FixBuyFundBean> target, List<FixBuyFundBean> source) {
        for (int i = 0; i < source.size(); i++) {
            target.add(source.get(i));
        }
    }

    /**
     * Keeps the order of src. equals is called on plan.status, so each plan must have a non-null
     * status.
     */
    private void filterByStatus(List<FixBuyFundBean> src, List<FixBuyFundBean> dst, String status) {
        for (int i = 0; i < src.size(); i++) {
            FixBuyFundBean plan = src.get(i);
            if (plan.status.equals(status))
                dst.add(plan);
        }

    }

    /**
     * Reads pages and titles on each call, so their contents and order decide the tabs.
     * FragmentStatePagerAdapter may destroy off-screen pages and keep only their saved state.
     */
    class RegularPlanAdapter extends FragmentStatePagerAdapter {

        public RegularPlanAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            // Gives the same result as pages.size(); an empty list yields 0 either way.
            return pages.size() == 0 ? 0 : pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles is looked up by page position, so it must be at least as long as pages.
            return titles.get(position);
        }
    }

}
