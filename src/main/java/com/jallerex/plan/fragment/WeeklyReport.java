/*
 * Shows a fixed set of six sample messages in a swipeable list whose rows slide open to reveal a
 * remove button. onCreateView rebuilds the messages, attaches the adapter and sets a listener that
 * toasts the tapped position and manages open rows. pendingReset is shared between that listener
 * and the remove button and decides whether a new swipe first closes rows already open. Removing a
 * row deletes it from messageList, refreshes the adapter and closes open rows.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;
import com.jallerex.plan.bean.OtherMessageBean;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.widget.BaseSwipeListViewListener;
import com.jallerex.plan.widget.SwipeListView;

import java.util.ArrayList;
import java.util.List;

public class WeeklyReport extends Fragment {
    private SwipeListView listView;
    private List<OtherMessageBean> messageList;
    /**
     * False until the first swipe after creation or after a removal; while true, each new swipe
     * first closes rows that are already open.
     */
    private boolean pendingReset;

    /**
     * Rebuilt on every onCreateView, so rows removed earlier come back whenever the view is
     * recreated.
     */
    private void buildMessages() {
        messageList = new ArrayList<>();
        OtherMessageBean messageBean0 = new OtherMessageBean("系统维护通知", "星河系统将于23号凌晨3点进行系统升级.维护期间可能会出现链接不上服务器的情况", "星河系统", "2015-6-13", "16周");
        OtherMessageBean messageBean1 = new OtherMessageBean("系统维护通知", "星河系统将送你一堆钱", "星河系统", "2015-8-13", "16周");
        OtherMessageBean messageBean2 = new OtherMessageBean("系统维护通知", "哇哈哈哈哈哈哈.维护期间可能会出现链接不上服务器的情况", "星河系统", "2015-6-13", "18周");
        OtherMessageBean messageBean3 = new OtherMessageBean("系统维护通知", "你好啊啊啊啊啊啊啊啊啊.维护期间可能会出现链接不上服务器的情况", "星河系统", "2015-6-13", "15周");
        OtherMessageBean messageBean4 = new OtherMessageBean("系统维护通知", "星河系统将于23号凌晨3点进行系统升级.维护期间可能会出现链接不上服务器的情况", "星河系统", "2015-6-13", "16周");
        OtherMessageBean messageBean5 = new OtherMessageBean("系统维护通知", "星河系统将于23号凌晨3点进行系统升级.维护期间可能会出现链接不上服务器的情况", "星河系统", "2015-6-13", "16周");
        messageList.add(messageBean0);
        messageList.add(messageBean1);
        messageList.add(messageBean2);
        messageList.add(messageBean3);
        messageList.add(messageBean4);
        messageList.add(messageBean5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_weekly_report, container, false);
        listView = (SwipeListView) convertView.findViewById(R.id.frg_weekly_report_sv);
        // Runs before the adapter is attached, because the adapter reads messageList without a
        // null check.
        buildMessages();
        listView.setAdapter(new SwipeAdapter());

        listView.setSwipeListViewListener(new BaseSwipeListViewListener() {

            @Override
            public void onClickFrontView(int position) {
                Toast.makeText(UIUtils.getAppContext(), "当前点击" + position, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStartOpen(int position, int action, boolean right) {
                super.onStartOpen(position, action, right);
                // Trace: the first swipe, on row A, only sets the flag; a swipe on row B then
                // closes A before B opens, and the flag stays true for every later swipe until a
                // removal clears it.
                if (pendingReset) {
                    listView.closeOpenedItems();
                } else {
                    pendingReset = true;
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        private TextView titleView;//消息标题
        private TextView contentView;//消息内容
        private TextView dateView;//消息的时间戳
        private TextView fromWhoView;//消息发送者
        private TextView specificDateView;//消息的具体日期
    }

    private class SwipeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Both branches return the size; an empty list gives zero rows.
            if (messageList.size() != 0) {
                return messageList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return messageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            WeeklyReport.ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_weekly_report_swipelistview, null);
                viewHolder = new WeeklyReport.ViewHolder();
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_weekly_report_title);//消息标题
                viewHolder.contentView = (TextView) convertView.findViewById(R.id.item_weekly_report_content);//消息内容
                viewHolder.dateView = (TextView) convertView.findViewById(R.id.item_weekly_report_date);//消息时间戳
                viewHolder.fromWhoView = (TextView) convertView.findViewById(R.id.item_weekly_report_who);//消息发送者
                viewHolder.specificDateView = (TextView) convertView.findViewById(R.id.item_weekly_report_specific_date);//消息具体日期
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (WeeklyReport.ViewHolder) convertView.getTag();
            }
           //填充数据
            viewHolder.titleView.setText(messageList.get(position).getTitle());
            viewHolder.contentView.setText(messageList.get(position).getContent());
            viewHolder.dateView.setText(messageList.get(position).getDate());
            viewHolder.fromWhoView.setText(messageList.get(position).getFromWho());
            viewHolder.specificDateView.setText(messageList.get(position).getSpecificDate());

            //获取删除按钮
            Button removeButton = (Button) convertView.findViewById(R.id.id_remove);
            //设置删除操作
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除数据
                    messageList.remove(position);
                    //刷新Adapter
                    notifyDataSetChanged();
                    //关闭左滑删除
                    listView.closeOpenedItems();
                    // Clearing the flag lets the next swipe after a removal open without closing
                    // other rows first.
                    pendingReset = false;
                }
            });

            return convertView;
        }



    }
}
