/*
 * Lists RecommendNewBean.ProdsBean products as rows inflated from v3_item_quan_shang_list_item.
 * setData swaps in a list and notifies. RecyclerView then asks getItemCount for the row count,
 * onCreateViewHolder for a new row and holder, and onBindViewHolder to copy one product's name,
 * status and three label/value pairs into that holder. applyBuyType styles the status view from
 * the product's buy type string.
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
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v3.bean.RecommendNewBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendNewQuanShangAdapter extends RecyclerView.Adapter<RecommendNewQuanShangAdapter.RecommendPoHolder>{

    /**
     * Empty until setData, so the list starts with no rows; setData stores the caller's list
     * itself, not a copy.
     */
    private List<RecommendNewBean.ProdsBean> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private Context context;

    public RecommendNewQuanShangAdapter(Context context) {
        this.context = context;
    }

    /**
     * notifyDataSetChanged makes RecyclerView re-read the count and rebind every visible row with
     * the new list.
     */
    public void setData(List<RecommendNewBean.ProdsBean> list, RecyclerView recyclerView){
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
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_quan_shang_list_item, parent, false);
        return new RecommendPoHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendPoHolder holder, int position) {
        if (items != null && items.size() > 0){
            // Each tv0N gets a label text and the view after it gets the matching value, for
            // example getRoeName goes to tv01 and getRoe to qsYearRoe.
            RecommendNewBean.ProdsBean prodsBean = items.get(position);
            holder.itemName.setText(prodsBean.getProductName());

            // 状态
            String buyType = prodsBean.getBuyType();
            applyBuyType(buyType,holder.itemStatus);
            // 标签
            holder.tv01.setText(prodsBean.getRoeName());
            holder.qsYearRoe.setText(prodsBean.getRoe());
            holder.tv02.setText(prodsBean.getDurationName());
            holder.qsDay.setText(prodsBean.getDuration());
            holder.tv03.setText(prodsBean.getMinIndividualAllotAmountName());
            holder.qsMoney.setText(prodsBean.getMinIndividualAllotAmount());
        }
    }

    /**
     * "1" shows 开售中 in the sale colors and "2" shows 预约中 in the blue colors. "3", "4" and "5" hide
     * the view, and any other string matches no case and leaves the view as it was. buyType must
     * not be null, because a switch on a null String throws NullPointerException.
     */
    private void applyBuyType(String buyType, TextView itemStatus) {
        switch (buyType){
            case "1":
                itemStatus.setVisibility(View.VISIBLE);
                itemStatus.setText("开售中");
                itemStatus.setTextColor(UIUtils.getResources().getColor(R.color.item_org_sale_color));
                itemStatus.setBackgroundColor(UIUtils.getResources().getColor(R.color.item_half_org_sale_color));
                break;
            case "2":
                itemStatus.setVisibility(View.VISIBLE);
                itemStatus.setText("预约中");
                itemStatus.setTextColor(UIUtils.getResources().getColor(R.color.item_blue_book_color));
                itemStatus.setBackgroundColor(UIUtils.getResources().getColor(R.color.item_half_blue_book_color));
                break;
            case "3":
                itemStatus.setVisibility(View.GONE);
                break;
            case "4":
                itemStatus.setVisibility(View.GONE);
                break;
            case "5":
                itemStatus.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Its $$ViewBinder fills these fields when the constructor calls ButterKnife.bind.
     */
    class RecommendPoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.v3_item_name)
        TextView itemName;
        @Bind(R.id.v3_item_status)
        TextView itemStatus;
        @Bind(R.id.v3_item_tv_01)
        TextView tv01;
        @Bind(R.id.v3_item_qs_year_roe)
        TextView qsYearRoe;
        @Bind(R.id.v3_item_tv_02)
        TextView tv02;
        @Bind(R.id.v3_item_qs_day)
        TextView qsDay;
        @Bind(R.id.v3_item_tv_03)
        TextView tv03;
        @Bind(R.id.v3_item_qs_money)
        TextView qsMoney;

        public RecommendPoHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
