/*
 * Shows the last-day earnings of a portfolio as a signed, colored total above a list with one row
 * per share. Each row holds the share's name, a trimmed date and its signed, colored profit. The
 * constructor stores the pager, the total and the share list. onCreateView then inflates the
 * layout, binds the view fields and fills them in initView, and finally hands the view to the
 * pager with index 0. onDestroyView unbinds, which clears the view fields again.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.SinglePoMsgBean;
import com.jallerex.plan.v2.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PoDetailLastEarnFragment extends Fragment {

    @Bind(R.id.item_title_key)
    TextView titleKey;

    @Bind(R.id.item_title_value)
    TextView titleValue;

    @Bind(R.id.po_detail_earn_listview)
    ListView earnListView;

    //数据
    private ArrayList<SinglePoMsgBean.CompositionShares> shares;
    private double earnAmount;
    private CustomViewPager pager;

    /**
     * Data arrives through the constructor and is kept only in fields, not in the fragment's
     * arguments.
     */
    @SuppressLint("ValidFragment")
    public PoDetailLastEarnFragment(CustomViewPager pager, double earnAmount,ArrayList<SinglePoMsgBean.CompositionShares> shares) {
        this.shares=shares;
        this.earnAmount=earnAmount;
        this.pager=pager;
    }

    private void initView() {
        // Zero takes the red up color because this test uses >=, but the sign test below uses >,
        // so zero gets no plus sign: 0 shows as the plain formatted value plus 元, and 12.5 gets a
        // leading plus.
        titleValue.setTextColor(UIUtils.getResources().getColor(Double.parseDouble(UIUtils.format2Decimals(earnAmount))>=0?R.color.up_red_color: R.color.down_green_color));

        if (Double.parseDouble(UIUtils.format2Decimals(earnAmount))>0) {
            titleValue.setText("+"+UIUtils.format2Decimals(earnAmount)+"元");
        }else {
            titleValue.setText(UIUtils.format2Decimals(earnAmount)+"元");
        }

        // The adapter wraps the same list object passed to the constructor, and each share in it
        // becomes one row built from item_po_detail_last_earn_listview.
        PoDetailLastEarnAdapter adapter = new PoDetailLastEarnAdapter<SinglePoMsgBean.CompositionShares>(UIUtils.getAppContext(), shares, R.layout.item_po_detail_last_earn_listview);
        earnListView.setAdapter(adapter);

        // The list gets a fixed height from ToolsUtils.getListViewHeight. This must follow
        // setAdapter, because the height is worked out from the list with its adapter in place.
        int listViewHeight = ToolsUtils.getListViewHeight(earnListView);
        ViewGroup.LayoutParams lp = earnListView.getLayoutParams();
        lp.height = listViewHeight;
        earnListView.setLayoutParams(lp);

    }

    /**
     * Fills a row from one share. The profit is a string, so it is parsed for the color and sign
     * tests but shown as received.
     */
    class PoDetailLastEarnAdapter<CompositionShares> extends CommonAdapter<SinglePoMsgBean.CompositionShares> {

        public PoDetailLastEarnAdapter(Context context, List<SinglePoMsgBean.CompositionShares> mDatas, final int R2lastItemLayout) {
            super(context, mDatas, R2lastItemLayout);
        }

        @Override
        public void convert(ViewHolder holder, final SinglePoMsgBean.CompositionShares bean) {
            holder.setText(R.id.item_left_tv,bean.prodName);
            TextView item_mid_tv = (TextView) holder.getView(R.id.item_mid_tv);
            TextView item_right_tv = (TextView) holder.getView(R.id.item_right_tv);

            // The share's navDate goes through DataUtils.removeLeadingSegment before it is shown
            // in the middle column.
            item_mid_tv.setText(DataUtils.removeLeadingSegment(bean.navDate));

            // Double.parseDouble throws on a null or non-numeric previousProfit, and nothing in
            // convert catches it.
            item_right_tv.setTextColor(UIUtils.getResources().getColor(Double.parseDouble(bean.previousProfit)>=0?R.color.up_red_color: R.color.down_green_color));

            // Same rule as the total: a profit of exactly 0 is red but has no plus sign.
            if (Double.parseDouble(bean.previousProfit) > 0) {
                item_right_tv.setText("+" + bean.previousProfit + "元");
            } else {
                item_right_tv.setText(bean.previousProfit + "元");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_po_detail_last_earn, container, false);
        // The bound fields exist from here on, so initView and the pager call must come after this
        // line.
        ButterKnife.bind(this, view);
        initView();
        pager.putPageView(view,0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated unbind.
        ButterKnife.unbind(this);
    }
}
