/*
 * Shows a list of banks to choose from. onCreateView inflates the layout and finds the list view,
 * then loadBands fills the shared bands list and attaches a BandAdapter, which reads that same
 * list to draw each row through a ViewHolder kept on the row.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;
import com.jallerex.plan.bean.BandBean;
import com.jallerex.plan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseBandFragment extends Fragment {

    private ListView listView;
    /**
     * Filled by loadBands and read by the adapter; it stays null until onCreateView has run.
     */
    private List<BandBean> bands;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_choose_band, container, false);

        // The list view must be found before loadBands runs, because loadBands sets the adapter on
        // it.
        listView = (ListView) v.findViewById(R.id.frg_choose_band_lv);
        loadBands();
        return v;
    }

    private void loadBands() {

        // Ten identical entries are added, each with the same icon, title and limit text, so every
        // row looks the same.
        bands = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            BandBean band = new BandBean(R.drawable.icbc_icon, "工商银行", "单笔限额500W,单月累计限额5000万");
            bands.add(band);
        }
        listView.setAdapter(new BandAdapter());
    }

    class BandAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Both branches return the list size, so an empty list gives zero rows.
            if (bands.size() != 0) {
                return bands.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return bands.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id names a row only while the list order stays
            // fixed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A null convertView means no recycled row is available, so the row is inflated once
            // and its three child views are stored in the tag; recycled rows then skip the
            // findViewById lookups.
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_choose_band_listview, null);
                viewHolder.contentView = ((TextView) convertView.findViewById(R.id.item_choose_band_tv_comtent));
                viewHolder.titleView = ((TextView) convertView.findViewById(R.id.item_choose_band_tv_title));
                viewHolder.iconView = ((ImageView) convertView.findViewById(R.id.item_choose_band_iv_icon));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = ((ViewHolder) convertView.getTag());
            }

            // Every field is set on each call, because a recycled row still shows the previous
            // item's values.
            viewHolder.iconView.setImageResource(bands.get(position).getImgRes());
            viewHolder.titleView.setText(bands.get(position).getTitle());
            viewHolder.contentView.setText(bands.get(position).getContent());
            return convertView;
        }
    }

    class ViewHolder {
        private TextView titleView;
        private TextView contentView;
        private ImageView iconView;
    }


}
