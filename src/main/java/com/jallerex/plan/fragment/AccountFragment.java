/*
 * Shows an account summary: it fetches account and hs300 figures from the server, parses them, and
 * passes them to the handler, which fills a three-page header pager, four rate labels and a line
 * chart. getLoadedResult calls fetchAccountData, which blocks on the request and, only for code
 * 200, builds the beans and value lists and sends them in one MSG_LOAD_DATA message. The handler
 * stores them in the shared fields, calls initView, creates the chart and attaches the period
 * radio listener. createContentView must have looked up the views before that message arrives,
 * since the handler and initView use them directly.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallerex.plan.MainActivity;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.AccountBean;
import com.jallerex.plan.bean.Hs300Bean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.chart.LineChartFragment;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ViewPager listener, but only onPageScrolled does work: it slides the moving
 * indicator dot under the pages.
 */
public class AccountFragment extends BaseFragment implements ViewPager.OnPageChangeListener{

    /**
     * Three tab pages built in initView and read by TabAdapter and the indicator code; null before
     * the first load, so getCount returns 0 until then.
     */
    private List<Fragment> fragments;
    TabAdapter tabAdapter;
    /**
     * Pixel distance between the first two indicator dots, measured once after layout; while it is
     * still 0 the moving dot stays at left margin 0 whatever the scroll.
     */
    private int pointOffset;
    /**
     * The only message code the handler acts on; any other what value is ignored.
     */
    private static final int MSG_LOAD_DATA = 1;
    /**
     * 标签
     */
    private static final String TAG ="AccountFragment";
    /**
     * The views below are looked up in createContentView, not injected.
     */
    ViewPager viewPager;

    RadioGroup radioGroup;
    LinearLayout pointContainer;
    View movePoint;

    TextView groupVolatility;

    TextView groupReturnRate;

    TextView ashareVolatility;

    TextView ashareReturnRate;

    TextView typeAccount;
    FrameLayout chartContainer;
    /**
     * Replaced with a new instance on each load and on each period tab change.
     */
    private LineChartFragment chartFragment;

    /**
     * These four are written by fetchAccountData and then written again by the handler from the
     * message, with the same objects.
     */
    private AccountBean account;
    private Hs300Bean hs300;
    private List<Double> accountValues;
    private List<Double> hs300Values;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_LOAD_DATA){
                List<Object> dataList = (List<Object>) msg.obj;
                account = (AccountBean) dataList.get(0);
                hs300 = (Hs300Bean) dataList.get(1);
                accountValues = (List<Double>) dataList.get(2);
                hs300Values = (List<Double>) dataList.get(3);

                // initView checks the week tab before the listener below is attached, so on the
                // first load that check does not trigger the listener and initView fills the week
                // labels itself.
                initView();
                // Pads the account series at the front to at least five points: with two values
                // [a, b] it inserts zeros at indexes 0, 1 and 2, giving [0, 0, 0, a, b]. The hs300
                // series is not padded.
                int size = accountValues.size();
                if (size<5){
                    for (int i=0;i<5-size;i++){
                        accountValues.add(i,0.0);
                    }
                }

                // Mode 1 is the week mode, matching the tab that initView has just checked.
                chartFragment = new LineChartFragment(accountValues,hs300Values,1);
                MainActivity mainactivity = (MainActivity) getActivity();
                if(mainactivity!=null){
                    // Uses the activity's fragment manager, so the container id is looked up among
                    // the activity's views; commitAllowingStateLoss lets the replace go ahead even
                    // if the activity's state has already been saved.
                    mainactivity.getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.account_chart_contianer,chartFragment)
                            .commitAllowingStateLoss();
                }

                // Each load installs a new listener that replaces the old one. It maps tabs to a
                // period field and a chart mode: week 1, month 2, quarter 3, year 4, all 5. It
                // always reuses the same two value lists, and only the mode changes.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.tab_weekend:
                                groupReturnRate.setText(UIUtils.format2Decimals(account.roes.week.roe) + "%");
                                groupVolatility.setText(UIUtils.format2Decimals(account.roes.week.volatility) + "%");
                                ashareReturnRate.setText(UIUtils.format2Decimals(hs300.roes.week.roe) + "%");
                                ashareVolatility.setText(UIUtils.format2Decimals(hs300.roes.week.volatility) + "%");

                                chartFragment = new LineChartFragment(accountValues, hs300Values, 1);
                                // Here a plain commit is used, unlike the first chart, which was
                                // added with commitAllowingStateLoss.
                                getActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.account_chart_contianer, chartFragment)
                                        .commit();
                                break;
                            case R.id.tab_one_mouth:
                                groupReturnRate.setText(UIUtils.format2Decimals(account.roes.month.roe) + "%");
                                groupVolatility.setText(UIUtils.format2Decimals(account.roes.month.volatility) + "%");
                                ashareReturnRate.setText(UIUtils.format2Decimals(hs300.roes.month.roe) + "%");
                                ashareVolatility.setText(UIUtils.format2Decimals(hs300.roes.month.volatility) + "%");

                                chartFragment = new LineChartFragment(accountValues, hs300Values, 2);
                                getActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.account_chart_contianer, chartFragment)
                                        .commit();
                                break;
                            case R.id.tab_three_mouth:
                                groupReturnRate.setText(UIUtils.format2Decimals(account.roes.quarter.roe) + "%");
                                groupVolatility.setText(UIUtils.format2Decimals(account.roes.quarter.volatility) + "%");
                                ashareReturnRate.setText(UIUtils.format2Decimals(hs300.roes.quarter.roe) + "%");
                                ashareVolatility.setText(UIUtils.format2Decimals(hs300.roes.quarter.volatility) + "%");

                                chartFragment = new LineChartFragment(accountValues, hs300Values, 3);
                                getActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.account_chart_contianer, chartFragment)
                                        .commit();
                                break;
                            case R.id.tab_year:
                                groupReturnRate.setText(UIUtils.format2Decimals(account.roes.year.roe) + "%");
                                groupVolatility.setText(UIUtils.format2Decimals(account.roes.year.volatility) + "%");
                                ashareReturnRate.setText(UIUtils.format2Decimals(hs300.roes.year.roe) + "%");
                                ashareVolatility.setText(UIUtils.format2Decimals(hs300.roes.year.volatility) + "%");

                                chartFragment = new LineChartFragment(accountValues, hs300Values, 4);
                                getActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.account_chart_contianer, chartFragment)
                                        .commit();
                                break;
                            case R.id.tab_all:
                                groupReturnRate.setText(UIUtils.format2Decimals(account.roes.all.roe) + "%");
                                groupVolatility.setText(UIUtils.format2Decimals(account.roes.all.volatility) + "%");
                                ashareReturnRate.setText(UIUtils.format2Decimals(hs300.roes.all.roe) + "%");
                                ashareVolatility.setText(UIUtils.format2Decimals(hs300.roes.all.volatility) + "%");

                                chartFragment = new LineChartFragment(accountValues, hs300Values, 5);
                                getActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.account_chart_contianer, chartFragment)
                                        .commit();
                                break;
                            // Any other checked id leaves the labels and the chart as they were.
                            default:
                                break;
                        }
                    }
                });
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding made here is released in onDestroyView.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only after the host activity exists; reload is inherited from
        // BaseFragment.
        reload();
    }

    @Override
    protected View createContentView() {
        // Inflated with the application context and no parent; every later view lookup in this
        // class depends on this layout.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_account, null);
        viewPager = view.findViewById(R.id.account_header_pager);
        radioGroup = view.findViewById(R.id.account_mid_rg_content);
        pointContainer = view.findViewById(R.id.account_point_contianer);
        movePoint = view.findViewById(R.id.account_move_point);
        groupVolatility = view.findViewById(R.id.account_tv_group_volatility);
        groupReturnRate = view.findViewById(R.id.account_tv_group_return_rate);
        ashareVolatility = view.findViewById(R.id.account_tv_ashare_volatility);
        ashareReturnRate = view.findViewById(R.id.account_tv_ashare_return_rate);
        typeAccount = view.findViewById(R.id.account_tv_type_account);

        // Registered once for each content view that is created.
        registerPageListener();
        return view;
    }

    private void registerPageListener() {
        viewPager.addOnPageChangeListener(this);
    }


    /**
     * 获取账户信息
     */
    private int fetchAccountData() {

        // Connection settings come from CacheUtils and are joined with no separator as port, then
        // host, then the fixed path, so the stored port value forms the start of the URL.
        final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        String url = port + host + "/v2/account/get";
        // Stays 0 if the request fails before a code is read, and getLoadedResult treats 0 as an
        // error.
        int code = 0;

        try {
            // A blocking form post; the whole response body is read into one string before
            // parsing.
            String data = OkHttpClientManager.postForm(url, new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid",uid), new OkHttpClientManager.Param("uuid",uuid)).body().string();

            JSONObject jsonObject = new JSONObject(data);
            code = (Integer) jsonObject.get("code");
            // Only code 200 parses data and notifies the handler; any other code just returns.
            if (200 == code){
                Gson gson = new Gson();
                // Fresh lists replace the previous ones, so each load starts from empty series.
                accountValues = new ArrayList<>();
                hs300Values = new ArrayList<>();
                JSONObject dataObj = (JSONObject) jsonObject.get("data");
                JSONObject accountObj = (JSONObject) dataObj.get("account");
                JSONArray accountValueArray = (JSONArray) accountObj.get("values");
                // Copies each element of the values array as a double, keeping the server's order,
                // which becomes the chart's point order.
                for (int i=0;i<accountValueArray.length();i++){
                    accountValues.add(accountValueArray.getDouble(i));
                }
                // The whole account object, its values array included, is turned back into text
                // for Gson to map onto AccountBean.
                String account = accountObj.toString();

                JSONObject hs300Obj = (JSONObject) dataObj.get("hs300");
                JSONArray hs300ValueArray = (JSONArray) hs300Obj.get("values");
                for (int i=0;i<hs300ValueArray.length();i++){
                    hs300Values.add(hs300ValueArray.getDouble(i));
                }
                String hs300 = hs300Obj.toString();

                this.account = gson.fromJson(account, AccountBean.class);
                this.hs300  = gson.fromJson(hs300, Hs300Bean.class);
                // Order matters: the handler casts items 0 to 3 by position.
                List<Object> dataList = new ArrayList<>();
                dataList.add(this.account);
                dataList.add(this.hs300);
                dataList.add(accountValues);
                dataList.add(hs300Values);
                //通知主线程更新UI
                Message msg = Message.obtain();
                msg.obj = dataList;
                msg.what = MSG_LOAD_DATA;
                handler.sendMessage(msg);

            }


        } catch (IOException e) {
            // Both kinds of failure are printed and swallowed; the method then returns whatever
            // code it had read.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 初始化页面数据
     */
    private void initView() {
        // Rebuilt on each call, so a reload gets new page fragments holding the latest account
        // bean.
        fragments = new ArrayList<>();
        fragments.add(new AccountFgTab01(account));
        fragments.add(new AccountFgTab02(account));
        fragments.add(new AccountFgTab03(account));
        // The child fragment manager is used because the pages sit inside this fragment.
        tabAdapter = new TabAdapter(getChildFragmentManager());
        // If the pager view is null, nothing in this method touches the views.
        if (viewPager != null) {
            viewPager.setAdapter(tabAdapter);
            radioGroup.check(R.id.tab_weekend);
            groupReturnRate.setText(UIUtils.format2Decimals(account.roes.week.roe) + "%");
            groupVolatility.setText(UIUtils.format2Decimals(account.roes.week.volatility) + "%");
            ashareReturnRate.setText(UIUtils.format2Decimals(hs300.roes.week.roe) + "%");
            ashareVolatility.setText(UIUtils.format2Decimals(hs300.roes.week.volatility) + "%");

            //设置我的账户或虚拟账号
            UserBean info = ToolsUtils.loadUserBean();
            if(info != null ){
                if(TextUtils.isEmpty(info.identityNo)){
                    typeAccount.setText("虚拟账号");
                }else{
                    typeAccount.setText("我的账号");
                }
            }else{
                typeAccount.setText("虚拟账号");
            }

            //添加指示点
            for (int i = 0; i < fragments.size(); i++) {
                View view = new View(UIUtils.getAppContext());
                view.setBackgroundResource(R.drawable.nor_point);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dp2px(10),
                        UIUtils.dp2px(10));
                if (i != 0) {
                    params.leftMargin = UIUtils.dp2px(20);
                }
                pointContainer.addView(view, params);
            }
            // Left positions are valid only after layout, so the spacing is read in a global
            // layout callback that removes itself after its first run.
            movePoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // With no pages there is no dot to measure.
                    if (fragments.size() == 0){
                        return;
                    }
                    // The difference between the first two dots is dot width plus margin, 10dp +
                    // 20dp = 30dp, in pixels.
                    pointOffset = pointContainer.getChildAt(1).getLeft() - pointContainer
                            .getChildAt(0).getLeft();
                    movePoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The cast requires the moving dot's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) movePoint.getLayoutParams();
        // Moves one dot spacing per page. With position 1, offset 0.5 and pointOffset 90px: 90 +
        // 45 + 0.5 = 135.5, truncated to 135. The added 0.5 rounds to the nearest pixel for
        // non-negative values.
        layoutParams.leftMargin = (int) (position * pointOffset + positionOffset * pointOffset + 0.5f);
        movePoint.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Only SUCCESS (index 2) and ERROR (index 1) are returned; EMPTY is never chosen.
        LoadingPager.LoadedResult[] arr = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager
                .LoadedResult.SUCCESS};
        // Runs the network request in this call and blocks until it returns.
        int code = fetchAccountData();
        if (code == 200){
            return arr[2];
        }else if (code == 70001 || code == 70002){
            EventBus.getDefault().post("reloading");
        }
        return arr[1];
    }

    /**
     * Pager adapter that serves the shared fragments list; it is created anew in initView on each
     * load.
     */
    class TabAdapter extends FragmentStatePagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Guards the time before initView has built the list.
            if (fragments != null) {
                return fragments.size();
            }
            return 0;
        }

    }

    private void updateRates(double accountReturnRate, double accountVolatility, double ashareReturnRate, double ashareVolatility, int flag){


    }

}
