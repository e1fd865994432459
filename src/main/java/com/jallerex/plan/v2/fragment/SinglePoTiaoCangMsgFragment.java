/*
 * Shows one adjustment: its comment, its time and a list of per-product ratio changes. initView
 * takes the bean that the list fragment stored on the activity before adding this fragment. It
 * fills the two texts and attaches PoHoldAdapter, which reads detailList for each row.
 * onCreateView binds the views before initView, since initView writes to them.
 */
package com.jallerex.plan.v2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.SinglePoTiaoCangBean;
import com.jallerex.plan.v2.ui.SinglePoTiaoCangUI;

import java.util.ArrayList;
import java.util.List;

/**
 * 调仓详细数据
 */

public class SinglePoTiaoCangMsgFragment extends Fragment {

    private SinglePoTiaoCangUI ui;
    @Bind(R.id.act_adjustion_reason)
    TextView adjustmentReason;
    @Bind(R.id.act_adjustion_time)
    TextView adjustmentTime;
    @Bind(R.id.act_adjustion_listview)
    ListView adjustmentListView;
    private List<SinglePoTiaoCangBean.TiaoCangDetail> detailList;
    private SinglePoTiaoCangBean bean;

    private void initView() {
        ui = (SinglePoTiaoCangUI) getActivity();
        // Requires the activity to be SinglePoTiaoCangUI with a bean already set; a null bean
        // fails on the following lines.
        bean = ui.getPoBean();
        detailList = new ArrayList<>();
        // The empty list is replaced at once by the bean's own list, so bean.details must be
        // non-null for getCount.
        detailList = bean.details;
        adjustmentReason.setText(bean.comment);
        adjustmentTime.setText(bean.adjustedOn);
        adjustmentListView.setAdapter(new PoHoldAdapter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_po_tiao_cang_msg, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private class PoHoldAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Both branches return detailList.size(); an empty list gives 0 rows.
            if (detailList.size() != 0) {
                return detailList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return detailList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are inflated once and reused through the tag holder; text is set on every call,
            // so a reused row shows current data.
            if (view == null) {
                view = View.inflate(UIUtils.getAppContext(), R.layout.item_adjustion_notify_listview, null);
                holder = new ViewHolder();
                holder.fundName = (TextView) view.findViewById(R.id.item_adjustion_fundname);
                holder.beforeRatio = (TextView) view.findViewById(R.id.item_adjustion_before_ratio);
                holder.afterRatio = (TextView) view.findViewById(R.id.item_adjustion_after_ratio);
                holder.colorView = (ImageView) view.findViewById(R.id.item_group_tab_iv_color);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.fundName.setText(detailList.get(i).prodName);
            // Fractions are scaled to percent before formatting: a fromPercent of 0.125 becomes
            // 12.5, goes through format2Decimals, and gets a literal % from "%%".
            holder.beforeRatio.setText(String.format("%s%%", UIUtils.format2Decimals(detailList.get(i).fromPercent * 100.0)));
            holder.afterRatio.setText(String.format("%s%%", UIUtils.format2Decimals(detailList.get(i).toPercent * 100.0)));
            // INVISIBLE hides the color marker but keeps its space in the row.
            holder.colorView.setVisibility(View.INVISIBLE);
            return view;
        }
        private class ViewHolder {
            TextView fundName;
            TextView beforeRatio;
            TextView afterRatio;
            ImageView colorView;
        }
    }
}
