/*
 * Lists the funds of one group with name, represent text and share percentage. Tapping a row opens
 * GroupFundMessageUI with the group's poCode and the fund's fundCode as extras. The list comes
 * from the MyGroupBean passed to the constructor. With the no-argument constructor, which Android
 * uses when it recreates a fragment, funds is null and the list is empty.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.GroupFundMessageUI;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.utils.UIUtils;

import java.util.List;

public class GroupContentTab extends Fragment implements android.widget.AdapterView.OnItemClickListener {

    private MyGroupBean group;
    private List<MyGroupBean.MyGroupFundBean> funds;
    private ListView listView;

    /**
     * group must not be null, because its funds list is read right away.
     */
    @SuppressLint("ValidFragment")
    public GroupContentTab(MyGroupBean group) {
        this.group = group;
        funds = group.funds;
    }

    /**
     * Leaves group and funds null; the adapter then reports 0 rows, so there is no row to click.
     */
    public GroupContentTab() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_content_tab, container, false);
        listView = (ListView) view.findViewById(R.id.frg_group_tab_lv);
        listView.setAdapter(new GroupTabAdapter());
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes funds directly, which holds because the adapter shows funds in order
        // with no header rows.
        Intent intent = new Intent(getActivity(), GroupFundMessageUI.class);
        intent.putExtra("poCode", group.poCode);
        intent.putExtra("fundCode", funds.get(position).fundCode);
        startActivity(intent);
    }

    private class GroupTabAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns 0 when funds is null, otherwise funds.size().
            return funds == null ? 0 : funds.size();
        }

        @Override
        public Object getItem(int position) {
            return funds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_group_tab_listview, null);
                holder = new ViewHolder();
                holder.companyText = (TextView) convertView.findViewById(R.id.item_group_tab_tv_company);
                holder.typeText = (TextView) convertView.findViewById(R.id.item_group_tab_tv_type);
                holder.percentText = (TextView) convertView.findViewById(R.id.item_group_tab_tv_precent);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Even rows get the gray line color and odd rows white, e.g. positions 0, 2 and 4 are
            // gray. The color is set on every call because recycled rows keep their previous
            // background.
            int gray = UIUtils.getResources().getColor(R.color.fp_line_color);
            convertView.setBackgroundColor(position % 2 == 0 ? gray : Color.WHITE);

            holder.companyText.setText(funds.get(position).fundName);
            holder.typeText.setText(funds.get(position).represent);
            // percent is a fraction and is rounded to the nearest whole percent: 0.29 * 100.0 is
            // 28.999999999999996, and it shows "29%".
            holder.percentText.setText(Math.round(funds.get(position).percent * 100.0) + "%");
            return convertView;
        }
    }

    /**
     * Holds the three text views found once per inflated row and stored as the row's tag.
     */
    class ViewHolder {
        TextView companyText;
        TextView typeText;
        TextView percentText;
    }
}
