/*
 * Shows a fund detail screen with a progress ring, star images, comparison texts, period tabs and
 * a two-column grid of names and values, backed by ten generated sample entries. createContentView
 * inflates the layout, binds the fields and runs initView, which fills the grid, sizes it and
 * clips the reason section. The section stays clipped until the see-more text is clicked.
 * getLoadedResult reports the load outcome after a one-second pause, and onDestroyView unbinds the
 * fields.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.FundMessageBean;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.widget.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FundMessage extends BaseFragment  {
    /**
     * Fields are package-private so the generated FundMessage$$ViewBinder can assign them; they
     * are null before binding and after onDestroyView.
     */
    @Bind(R.id.frg_fund_msg_cpb)
    CircleProgressBar frgFundMsgCpb;
    @Bind(R.id.frg_fund_msg_value)
    TextView frgFundMsgValue;
    @Bind(R.id.frg_fund_msg_iv_star_1)
    ImageView starOne;
    @Bind(R.id.frg_fund_msg_iv_star_2)
    ImageView starTwo;
    @Bind(R.id.frg_fund_msg_iv_star_3)
    ImageView starThree;
    @Bind(R.id.frg_fund_msg_iv_star_4)
    ImageView starFour;
    @Bind(R.id.frg_fund_msg_iv_star_5)
    ImageView starFive;
    @Bind(R.id.frg_fund_msg_tv_see_more)
    TextView seeMore;
    @Bind(R.id.frg_fund_msg_tv_first)
    TextView firstValue;
    @Bind(R.id.frg_fund_msg_tv_second)
    TextView secondValue;
    @Bind(R.id.frg_fund_msg_tv_thrid)
    TextView thirdValue;
    @Bind(R.id.frg_fund_msg_tv_compare_first)
    TextView compareFirst;
    @Bind(R.id.frg_fund_msg_tv_compare_second)
    TextView compareSecond;
    @Bind(R.id.frg_fund_msg_tv_first_summary)
    TextView firstSummary;
    @Bind(R.id.frg_fund_msg_tv_compare_first_under)
    TextView compareFirstUnder;
    @Bind(R.id.frg_fund_msg_tv_compare_thrid)
    TextView compareThird;
    @Bind(R.id.frg_fund_msg_tv_second_summary)
    TextView secondSummary;
    @Bind(R.id.frg_fund_msg_tv_fund_type)
    TextView fundType;
    @Bind(R.id.frg_fund_msg_tv_asset_type)
    TextView assetType;
    @Bind(R.id.frg_fund_msg_tv_xiapu)
    TextView xiapu;
    @Bind(R.id.frg_fund_msg_tv_risk_level)
    TextView riskLevel;
    @Bind(R.id.tab_weekend)
    RadioButton tabWeekend;
    @Bind(R.id.tab_one_mouth)
    RadioButton tabOneMonth;
    @Bind(R.id.tab_three_mouth)
    RadioButton tabThreeMonth;
    @Bind(R.id.tab_year)
    RadioButton tabYear;

    @Bind(R.id.tab_all)
    RadioButton tabAll;
    @Bind(R.id.fund_msg_rg_content)
    RadioGroup fundMsgRgContent;
    @Bind(R.id.frg_fund_msg_tv_left_vola)
    TextView frgFundMsgTvLeftVola;
    @Bind(R.id.frg_fund_msg_tv_right_vola)
    TextView frgFundMsgTvRightVola;
    @Bind(R.id.frg_fund_msg_gv)
    GridView frgFundMsgGv;
    @Bind(R.id.item_fund_choose_reason_ll)
    LinearLayout itemFundChooseReasonLl;
    /**
     * Grid data that is only filled in initView, so the adapter must not be queried before
     * initView has run.
     */
    private List<FundMessageBean> fundBeans;

    /**
     * Order matters here: the list is filled before the adapter is set, and the adapter is set
     * before adjustGridHeight, which returns early when there is no adapter.
     */
    private void initView() {
        fundBeans = new ArrayList<FundMessageBean>();
        for (int i = 0; i < 10; i++) {
            FundMessageBean bean = new FundMessageBean("苹果公司"+i,"13%");
            fundBeans.add(bean);
        }
        frgFundMsgGv.setAdapter(new FundMsgAdapter());
        adjustGridHeight( frgFundMsgGv);
        
        // Sizes the reason section once the first layout pass has given seeMore real coordinates;
        // before layout, getBottom and getHeight both return 0.
        seeMore.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int bottom = seeMore.getBottom();
                int height = seeMore.getHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemFundChooseReasonLl
                        .getLayoutParams();
                // Cuts the section just below the see-more text: with bottom 300 and height 40 it
                // becomes 300 + 60 = 360 pixels tall.
                layoutParams.height = bottom + (int) (height * 1.5d);
                itemFundChooseReasonLl.setLayoutParams(layoutParams);
                // Removing the listener makes this run only once, so later layouts, including the
                // one after onClick sets WRAP_CONTENT, do not clip the section again.
                seeMore.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // 默认选中的按钮
        fundMsgRgContent.check(R.id.tab_weekend);

    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        LoadingPager.LoadedResult[] result = {LoadingPager.LoadedResult.SUCCESS};
        try {
            // Blocks the calling thread for one second; an interrupt only prints the stack trace,
            // and the method still returns a result.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // With a one-element array, nextInt(1) always returns 0, so SUCCESS is always reported.
        int index = new Random().nextInt(result.length);
        return result[index];
    }


    @Override

    protected View createContentView() {
        View inflate = View.inflate(UIUtils.getAppContext(), R.layout.fragment_fund_message,null);
        // Binding must come before initView, because initView uses bound fields such as
        // frgFundMsgGv and seeMore.
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }
    @OnClick(R.id.frg_fund_msg_tv_see_more)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_fund_msg_tv_see_more:
                // INVISIBLE keeps the text's space in the layout; the section then switches to
                // WRAP_CONTENT and grows to show all of its children.
                seeMore.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemFundChooseReasonLl
                        .getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                itemFundChooseReasonLl.setLayoutParams(layoutParams);
                break;

        }
    }
    private class FundMsgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fundBeans.size()!= 0? fundBeans.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return fundBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder holder = null;
             // A fresh row inflates item_fund_grid and caches its two text views in a ViewHolder
             // tag; a recycled convertView reuses that holder, so only the texts are set for each
             // position.
             if (convertView == null){
                 holder = new ViewHolder();
                 view = View.inflate(UIUtils.getAppContext(), R.layout.item_fund_grid,null);
                 holder.nameView = (TextView) view.findViewById(R.id.frg_fund_msg_tv_awkwardness_name);
                 holder.valueView = (TextView) view.findViewById(R.id.frg_fund_msg_tv_awkwardness_value);
                 view.setTag(holder);
             }else {
                 view = convertView;
                 holder = (ViewHolder) convertView.getTag();
             }

            holder.nameView.setText(fundBeans.get(position).getCompanyName());
            holder.valueView.setText(fundBeans.get(position).getValue());
            return view;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    class ViewHolder{
        TextView nameView;
        TextView valueView;
    }
    // 根据子项的测量高度设置gridview的高度
    private void adjustGridHeight(GridView gv) {

        // 获取gridview的adapter
        ListAdapter adapter = gv.getAdapter();
        if (adapter == null) {
            return;
        }
        // Assumes two columns. Ten items give (10 + 1) / 2 = 5 rows, each measured from one item.
        int rowCounts = (adapter.getCount() + 1) / 2;
        int totalHeight = 0;
        // Each pass adds the height of the item at position i rather than a whole row, so the
        // total is the sum of the first rowCounts item heights; an empty adapter gives 0 passes.
        for (int i = 0; i < rowCounts; i++) {
            // A null convertView makes the adapter inflate a new item view outside the grid, so
            // measuring it leaves the grid's own children untouched.
            View temp = adapter.getView(i, null, gv);
            // 计算子项View 的宽高
            temp.measure(0, 0);
            // The measure call above passes 0, an UNSPECIFIED spec, for both sides, so this is the
            // item's unconstrained natural height.
            totalHeight += temp.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = gv.getLayoutParams();
        // Fixing the grid's height to the summed value makes it as tall as the rows measured
        // above; with no items the height becomes 0.
        layoutParams.height = totalHeight;
        gv.setLayoutParams(layoutParams);
    }
}
