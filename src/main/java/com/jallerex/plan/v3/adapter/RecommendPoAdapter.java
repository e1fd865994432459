/*
 * Shows RecommendBean.ProdsBean products as rows of v3_recommend_list_item. setData replaces the
 * list and triggers a full rebind. RecyclerView then inflates rows in onCreateViewHolder and fills
 * each one in onBindViewHolder with the product name, the return value, the return label and the
 * content text.
 */
package com.jallerex.plan.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.v3.bean.RecommendBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendPoAdapter extends RecyclerView.Adapter<RecommendPoAdapter.RecommendPoHolder>{

    private List<RecommendBean.ProdsBean> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private Context context;

    public RecommendPoAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RecommendBean.ProdsBean> list, RecyclerView recyclerView){
        // Keeps the caller's list itself, so getItemCount reads that list's current size.
        items = list;
        this.recyclerView = recyclerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecommendPoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_recommend_list_item, parent, false);
        return new RecommendPoHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendPoHolder holder, int position) {
        if (items != null && items.size() > 0){
            RecommendBean.ProdsBean prodsBean = items.get(position);
            // The mapping goes by field, not by view name: getProdName goes to type, getRoeName to
            // the TextView named view, and getProdContent to typeMsg.
            holder.type.setText(prodsBean.getProdName());
            holder.yearlyEarn.setText(prodsBean.getRoe());
            holder.view.setText(prodsBean.getRoeName());
            holder.typeMsg.setText(prodsBean.getProdContent());
        }
    }

    class RecommendPoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.v3_item_type)
        TextView type;
        @Bind(R.id.v3_item_type_msg)
        TextView typeMsg;
        @Bind(R.id.v3_item_yearly_earn)
        TextView yearlyEarn;
        @Bind(R.id.v3_item_view)
        TextView view;

        /**
         * Inside this constructor the parameter view is the row, and it shadows the TextView field
         * of the same name.
         */
        public RecommendPoHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
