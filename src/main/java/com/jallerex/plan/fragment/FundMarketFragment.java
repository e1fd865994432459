/*
 * Shows fund rankings as six swipeable tabs, one EquityFundFragment per fund category, each built
 * with the current time, index and ranking-type filters. Tapping the filter bar opens a drop-down
 * popup of three radio groups. Their listeners write choices into timeFilter, indexFilter and
 * typeFilter and hide options that don't combine. The popup's commit button updates the three
 * labels and rebuilds the tabs. The titles and fragments lists are shared with the inner adapter,
 * which reads them at whatever positions the pager asks for.
 */
package com.jallerex.plan.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jallerex.plan.R;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金行情的Fragment
 *
 */
public class FundMarketFragment extends Fragment implements View.OnClickListener{
    @Bind(R.id.act_fund_market_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.act_fund_market_pager)
    ViewPager viewPager;
    @Bind(R.id.frg_fund_market_time_select)
    TextView timeSelectText;
    @Bind(R.id.frg_fund_market_sort_index_select)
    TextView sortIndexSelectText;
    @Bind(R.id.frg_fund_market_sort_way_select)
    TextView sortWaySelectText;

    @Bind(R.id.frg_fund_market_ll_select)
    LinearLayout selectLayout;
    /**
     * Page fragments and tab titles, index-aligned; setupTabs clears and refills both together, so
     * entry i of each list describes the same tab.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Created on the first showFilterPopup call and reused afterwards; onDestroyView dismisses it
     * if it is still showing.
     */
    private PopupWindow filterPopup;
    /**
     * Popup anchor, taken from the host activity's layout rather than from this fragment's view.
     */
    private LinearLayout backgroundLayout;

    public void onClick(View v) {
        // Only selectLayout is registered with this listener; it logs an event through ToolsUtils
        // and then opens the popup.
        if(v==selectLayout){
            ToolsUtils.logUmengEvent("licai_zx_paixu");
            showFilterPopup();
        }
    }
    private void bindSelectClick() {
        selectLayout.setOnClickListener(this);
    }
    /**
     * Current filters, passed to every page in setupTabs; the defaults match the radio buttons
     * checked when the popup opens.
     */
    private String  timeFilter = "year1";
    private String  indexFilter = "rt";
    private String  typeFilter = "nature";
    private void showFilterPopup() {

        View contentView = View.inflate(UIUtils.getAppContext(), R.layout.item_market_fund_filter, null);
        Button commitButton = (Button) contentView.findViewById(R.id.frg_fund_filter_commit);
        View transparentContainer = contentView.findViewById(R.id.frg_transparent_container);
        final RadioGroup timeGroup = (RadioGroup) contentView.findViewById(R.id.frg_fund_filter_time_group);
        final RadioGroup indexGroup = (RadioGroup) contentView.findViewById(R.id.frg_fund_filter_index_group);
        final RadioGroup typeGroup = (RadioGroup) contentView.findViewById(R.id.frg_fund_filter_type_group);
        // These defaults are checked before bindFilterListeners attaches the listeners, so they
        // leave the three filter fields as they were.
        timeGroup.check(R.id.frg_fund_filter_time_1year);
        indexGroup.check(R.id.frg_fund_filter_index_rose);
        typeGroup.check(R.id.frg_fund_filter_type_nature);
        // The popup is built once, full width and wrapped height, and set so that outside touches
        // and focus let it close when the user taps elsewhere; later calls show the existing
        // popup.
        if(filterPopup!=null){
            filterPopup.showAsDropDown(backgroundLayout);
        }else{
            filterPopup = new PopupWindow(
                    contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            filterPopup.setOutsideTouchable(true);
            filterPopup.setFocusable(true);
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.showAsDropDown(backgroundLayout);
        }
        bindFilterListeners(contentView,timeGroup, indexGroup, typeGroup);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the final checked ids and shows them as labels, then rebuilds every page
                // with the filter fields the listeners have set.
                int timeId = timeGroup.getCheckedRadioButtonId();
                int indexId = indexGroup.getCheckedRadioButtonId();
                int typeId = typeGroup.getCheckedRadioButtonId();
                updateFilterLabels(timeId,indexId,typeId );
                setupTabs();
                filterPopup.dismiss();
            }
        });
        // A tap on the transparent area closes the popup without relabelling or rebuilding, but
        // any filter fields the listeners already changed stay changed.
        transparentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.dismiss();
            }
        });
    }
    private void initView() {
        // Needs the host activity's layout to contain common_ll_bg; the view is used only as the
        // popup's anchor.
        backgroundLayout = (LinearLayout) getActivity().findViewById(R.id.common_ll_bg);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }


    /**
     * Adapter over the shared lists. setupTabs creates a new one on each call with the child
     * fragment manager, so the pages are nested in this fragment.
     */
    class FundMarketAdapter extends FragmentStatePagerAdapter {

        public FundMarketAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            // Both branches return the list size, so an empty list gives 0 pages.
            if( fragments.size() != 0 ) {
                return fragments.size();
            } else {
                return 0;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance stored by setupTabs rather than a new one, so each page carries
            // the filters in force at the last rebuild.
            return fragments.get(position);
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * 初始化Tablayout
     */
    private void setupTabs() {
        // Clearing first keeps titles and fragments the same length; without it each commit would
        // append six more entries to each list.
        titles.clear();
        fragments.clear();
        titles.add("股票基金");
        titles.add("指数基金");
        titles.add("债券基金");
        titles.add("混合基金");
        titles.add("保本基金");
        titles.add("QDII基金");
        // The first argument is a category code for each tab, in title order. The three filter
        // fields are read now, so later changes apply only after the next rebuild.
        fragments.add(new EquityFundFragment("1",timeFilter,indexFilter,typeFilter));
        fragments.add(new EquityFundFragment("6",timeFilter,indexFilter,typeFilter));
        fragments.add(new EquityFundFragment("2",timeFilter,indexFilter,typeFilter));
        fragments.add(new EquityFundFragment("3",timeFilter,indexFilter,typeFilter));
        fragments.add(new EquityFundFragment("5",timeFilter,indexFilter,typeFilter));
        fragments.add(new EquityFundFragment("7",timeFilter,indexFilter,typeFilter));
        // Scrollable mode lets the six titles run wider than the screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        FundMarketAdapter adapter =new FundMarketAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Links the tab strip to the pager so that selecting a tab or swiping a page keeps the two
        // in step.
        tabLayout.setupWithViewPager(viewPager);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fund_market, container, false);
        // Views are bound before initView, setupTabs and bindSelectClick use tabLayout, viewPager
        // and selectLayout.
        ButterKnife.bind(this, view);
        initView();
        setupTabs();
        bindSelectClick();
        return view;
    }
    @Override
    public void onDestroyView() {
        // Closes a popup that is still on screen before the views its commit updates are unbound.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setRadioVisible(View view, int res,boolean visible) {
        RadioButton rb = (RadioButton) view.findViewById(res);
        // INVISIBLE rather than GONE keeps the button's space, so the radio group's layout does
        // not shift.
        rb.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }
    /**
     * Maps the checked ids to label texts, and an id not listed keeps the default label. indexId
     * is not consulted, so the index label is always 收益率. Example: the 3-year time and regular
     * type ids give 近3年, 收益率 and 定投排名.
     */
    private void updateFilterLabels(int timeId, int indexId, int typeId) {
        String timeValue = "近1年";
        String indexValue = "收益率";
        String  typeValue = "自然排名";
        switch (timeId){
            case R.id.frg_fund_filter_time_1year:
                timeValue = "近1年";
                break;
            case R.id.frg_fund_filter_time_2year:
                timeValue = "近2年";
                break;
            case R.id.frg_fund_filter_time_3year:
                timeValue = "近3年";
                break;
            case R.id.frg_fund_filter_time_5year:
                timeValue = "近5年";
                break;
            case R.id.frg_fund_filter_time_fromnow:
                timeValue = "近年来";
                break;
        }
        switch (typeId){
            case R.id.frg_fund_filter_type_nature:
                typeValue = "自然排名";

                break;
            case R.id.frg_fund_filter_type_regular:
                typeValue = "定投排名";

                break;
            case R.id.frg_fund_filter_type_zonghe:
                typeValue = "综合排名";
                break;

        }
        indexValue = "收益率";
        timeSelectText.setText(timeValue);
        sortIndexSelectText.setText(indexValue);
        sortWaySelectText.setText(typeValue);
    }
    private void bindFilterListeners(final View view,RadioGroup timeGroup,
                                     RadioGroup indexGroup,
                                     RadioGroup typeGroup) {
        timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every time choice except fromnow leaves the 综合 and 定投 type options visible;
                // fromnow sets year0 and hides both.
                boolean visible = true;
                switch (checkedId) {
                    case R.id.frg_fund_filter_time_1year:
                        visible = true;
                        timeFilter="year1";
                        break;
                    case R.id.frg_fund_filter_time_2year:
                        timeFilter="year2";
                        break;
                    case R.id.frg_fund_filter_time_3year:
                        timeFilter="year3";
                        break;
                    case R.id.frg_fund_filter_time_5year:
                        timeFilter="year5";
                        break;
                    case R.id.frg_fund_filter_time_fromnow:
                        visible = false;
                        timeFilter="year0";
                        break;
                    default:
                        // An unknown id, such as -1 after the group's check is cleared, falls back
                        // to year1 and keeps the type options visible.
                        timeFilter="year1";
                        break;
                }

                setRadioVisible(view,R.id.frg_fund_filter_type_zonghe, visible);
                setRadioVisible(view,R.id.frg_fund_filter_type_regular, visible);
            }
        });
        indexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    // Every id, known or not, sets the index to rt.
                    case R.id.frg_fund_filter_index_rose:
                    default:
                        indexFilter="rt";
                        break;
                }
            }
        });
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only natural ranking keeps the fromnow time option visible; 综合, 定投 or an unknown
                // id hides it. Example: picking 定投 logs its event, sets typeFilter to invest and
                // hides fromnow.
                boolean visible=false;
                switch (checkedId) {
                    case R.id.frg_fund_filter_type_nature:
                        ToolsUtils.logUmengEvent("licai_zx_paixu_ziran");
                        visible=true;
                        typeFilter="nature";
                        break;
                    case R.id.frg_fund_filter_type_zonghe:
                        ToolsUtils.logUmengEvent("licai_zx_paixu_zonghe");
                        typeFilter="mult";
                        break;
                    case R.id.frg_fund_filter_type_regular:
                        ToolsUtils.logUmengEvent("licai_zx_paixu_dingtou");
                        typeFilter="invest";
                        break;
                    default:
                        typeFilter="nature";

                        break;
                }
                setRadioVisible(view,R.id.frg_fund_filter_time_fromnow, visible);
            }
        });
    }
}
