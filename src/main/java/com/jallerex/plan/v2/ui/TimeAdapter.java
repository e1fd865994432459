/*
 * Binds news items to a RecyclerView drawn as a timeline grouped by publish date. For each row,
 * bind compares the date part of the publish time with the neighbouring items. A row that starts a
 * new date shows the date header, and a row that continues a date hides it. The vertical line is
 * anchored to match, and the child title and author are shown. Row clicks go to the listener given
 * by setOnItemClickListener, which receives the row view.
 */
package com.jallerex.plan.v2.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.TimeData;

import java.util.List;

/**
 * 按发布日期分组显示的时间轴列表适配器
 */
class TimeAdapter extends RecyclerView.Adapter {

    private List<TimeData> timeList;
    private PastNewsUI activity;
    /**
     * A row click calls this without a null check, so it must be set before rows can be tapped.
     */
    private  OnItemClickListener itemClickListener;
    public TimeAdapter(PastNewsUI activity ,List<TimeData> timeList){
        this.activity = activity;
        this.timeList = timeList;
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bind(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated with the parent but not attached to it, so the parent's layout params apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_past_news_recyclerview, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        // The listener is attached once per holder, not on each bind, and it gets the row view,
        // not a position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v);
            }
        });

        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout titleLayout;
        private View lineView;
        private TextView dateTimeView;
        private TextView dateTitleView;
        private TextView dateNameView;

        private int position;
        private TimeData timeData;


        public ViewHolder(View itemView) {
            super(itemView);

            titleLayout = (RelativeLayout) itemView.findViewById(R.id.rl_title);
            lineView = itemView.findViewById(R.id.v_line);
            dateTimeView = (TextView) itemView.findViewById(R.id.txt_date_time);
            dateTitleView = (TextView) itemView.findViewById(R.id.txt_date_title);
            dateNameView = (TextView) itemView.findViewById(R.id.txt_date_name);

        }



        /**
         * Only neighbours are compared, so one date that appears in two separate runs gets a
         * header at the start of each run. For example, with dates A, A, B: row 0 shows A; row 1
         * is a middle row that matches the previous date, so its header is hidden; row 2 is last
         * and differs from A, so it shows B.
         */
        public void bind( int position) {
            this.position = position;

            timeData = timeList.get(position);

            // The holder's own params are edited in place. Every branch sets the margins, the
            // visibility and both anchors, and addRule replaces an earlier anchor for the same
            // verb, so a recycled row keeps nothing from its last bind.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();

            //最前面
            if (position == 0) {

                // Only row 0 gives the line a 15dp top margin; other rows use 0, and every row has
                // a 20dp left margin.
                layoutParams.setMargins(UIUtils.dp2px(20),UIUtils.dp2px(15) , 0, 0);

                titleLayout.setVisibility(View.VISIBLE);

                dateTimeView.setText(DataUtils.getDatePart(timeData.getPublishTime()));

                // When the header is shown, the line starts at the header's top; rows without a
                // header start it at item_licai_bg_01.
                layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.rl_title);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.view_below);

            } else if (position < timeList.size() - 1){
                //中间

                if (DataUtils.getDatePart(timeData.getPublishTime()).equals(DataUtils.getDatePart(timeList.get(position - 1).getPublishTime()))){
                    // Both outcomes of this check set the same layout, so a middle row that
                    // matches the previous date looks the same whether or not the next row matches
                    // too.
                    if (DataUtils.getDatePart(timeData.getPublishTime()).equals(DataUtils.getDatePart(timeList.get(position + 1).getPublishTime()))){

                        titleLayout.setVisibility(View.GONE);

                        layoutParams.setMargins(UIUtils.dp2px(20),UIUtils.dp2px(0) , 0, 0);

                        layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.item_licai_bg_01);

                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.view_below);
                    } else {  //同一日期的最后一项
                        titleLayout.setVisibility(View.GONE);

                        layoutParams.setMargins(UIUtils.dp2px(20),UIUtils.dp2px(0) , 0, 0);

                        layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.item_licai_bg_01);

                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.view_below);
                    }
                } else { //新日期的第一项
                    layoutParams.setMargins(UIUtils.dp2px(20),UIUtils.dp2px(0) , 0, 0);

                    titleLayout.setVisibility(View.VISIBLE);

                    dateTimeView.setText(DataUtils.getDatePart(timeData.getPublishTime()));

                    layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.rl_title);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.view_below);
                }
            } else {

                // The last row only looks backward. A one-item list never gets here, because
                // position 0 is handled first.
                if (!DataUtils.getDatePart(timeData.getPublishTime()).equals(DataUtils.getDatePart(timeList.get(position - 1).getPublishTime()))){
                    titleLayout.setVisibility(View.VISIBLE);

                    dateTimeView.setText(DataUtils.getDatePart(timeData.getPublishTime()));

                    layoutParams.setMargins(UIUtils.dp2px(20),UIUtils.dp2px(0) , 0, 0);

                    layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.rl_title);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.view_below);
                } else {
                    titleLayout.setVisibility(View.GONE);

                    dateTimeView.setText(DataUtils.getDatePart(timeData.getPublishTime()));

                    layoutParams.setMargins(UIUtils.dp2px(20),UIUtils.dp2px(0) , 0, 0);

                    layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.item_licai_bg_01);

                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.view_below);
                }
            }

            lineView.setLayoutParams(layoutParams);

            dateTitleView.setText(timeData.getChildTitle());

            dateNameView.setText(timeData.getAuthor());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
