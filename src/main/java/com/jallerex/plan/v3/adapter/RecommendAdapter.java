/*
 * Flattens the older recommendation bean into a flat list of group-title rows and product rows for
 * a RecyclerView. setProds builds two parallel lists, one of row objects and one of view types.
 * The item-count, view-type and bind methods then read these lists by position. Layouts, text
 * filling, the status label and the click target are all borrowed from RecommendNewAdapter's
 * static helpers.
 */
package com.jallerex.plan.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.plan.R;
import com.jallerex.plan.v3.bean.RecommendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The older recommendations of RecommendV3Fragment (/v3/fund_market/getFinancialRecommend): the
 * products set with setProds, each group's title and content (long-term, coins, steady of the
 * bean) above its first product; broker (securities) products in the quan shang row layout. A
 * product row opens its page as in RecommendNewAdapter.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final RecommendBean bean;
    /**
     * Each row holds either a String[] of {title, content} or a ProdsBean. rows and types must
     * always grow together, so an index means the same row in both lists.
     */
    private final List<Object> rows = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();

    public RecommendAdapter(Context context, RecommendBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * Example: prods [A, B, C], with a longterm group [A, B] and a steady group [C]. This gives
     * rows [longterm title, A, B, steady title, C] and types [group, product, product, group,
     * product] when none is securities.
     */
    public void setProds(List<RecommendBean.ProdsBean> prods) {
        rows.clear();
        types.clear();
        for (RecommendBean.ProdsBean prod : prods) {
            // Groups are checked in the order longterm, coins, steady. A product that leads
            // several groups gets each of their titles stacked in that order above it.
            if (bean.getLongterm() != null) {
                addTitleIfFirst(prod, bean.getLongterm().getProds(), bean.getLongterm().getTitle(), bean.getLongterm().getContent());
            }
            if (bean.getCoins() != null) {
                addTitleIfFirst(prod, bean.getCoins().getProds(), bean.getCoins().getTitle(), bean.getCoins().getContent());
            }
            if (bean.getSteady() != null) {
                addTitleIfFirst(prod, bean.getSteady().getProds(), bean.getSteady().getTitle(), bean.getSteady().getContent());
            }
            rows.add(prod);
            // Only the prodType "securities" takes the broker row layout; any other value, null
            // included, uses the plain product row.
            types.add("securities".equals(prod.getProdType()) ? RecommendNewAdapter.TYPE_SECURITY : RecommendNewAdapter.TYPE_PRODUCT);
        }
        notifyDataSetChanged();
    }

    private void addTitleIfFirst(RecommendBean.ProdsBean prod, List<RecommendBean.ProdsBean> group, String title, String content) {
        // The comparison is by reference, so prod must be the very object stored first in that
        // group's list. A null or empty group adds no title.
        if (group != null && !group.isEmpty() && group.get(0) == prod) {
            rows.add(new String[]{title, content});
            types.add(RecommendNewAdapter.TYPE_GROUP);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is an empty subclass because rows look up their views with findViewById on
        // each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(RecommendNewAdapter.layoutOf(viewType), parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        int type = types.get(position);
        if (type == RecommendNewAdapter.TYPE_GROUP) {
            // TYPE_GROUP rows were added as String[] {title, content} in addTitleIfFirst, so index
            // 0 is the title and index 1 the content.
            String[] title = (String[]) rows.get(position);
            RecommendNewAdapter.setText(view, R.id.v3_item_group_title, title[0]);
            RecommendNewAdapter.setText(view, R.id.v3_item_group_content, title[1]);
            return;
        }
        final RecommendBean.ProdsBean prod = (RecommendBean.ProdsBean) rows.get(position);
        if (type == RecommendNewAdapter.TYPE_SECURITY) {
            RecommendNewAdapter.setText(view, R.id.v3_item_name, prod.getProdName());
            // String.valueOf turns the buy type into the text form that showBuyType compares
            // against "1" and "2".
            RecommendNewAdapter.showBuyType(view, String.valueOf(prod.getBuyType()));
            RecommendNewAdapter.setText(view, R.id.v3_item_tv_01, prod.getRoeName());
            RecommendNewAdapter.setText(view, R.id.v3_item_qs_year_roe, prod.getRoe());
            RecommendNewAdapter.setText(view, R.id.v3_item_tv_02, prod.getDurationName());
            RecommendNewAdapter.setText(view, R.id.v3_item_qs_day, prod.getDuration());
            RecommendNewAdapter.setText(view, R.id.v3_item_tv_03, prod.getMinIndividualAllotAmountName());
            RecommendNewAdapter.setText(view, R.id.v3_item_qs_money, prod.getMinIndividualAllotAmount());
        } else {
            RecommendNewAdapter.setText(view, R.id.v3_item_type, prod.getProdName());
            RecommendNewAdapter.setText(view, R.id.v3_item_yearly_earn, prod.getRoe());
            RecommendNewAdapter.setText(view, R.id.v3_item_view, prod.getRoeName());
            RecommendNewAdapter.setText(view, R.id.v3_item_type_msg, prod.getProdContent());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The older bean has no detail page address.
                RecommendNewAdapter.openProduct(context, prod.getProdType(), prod.getProdCode(), prod.getProdName(), "");
            }
        });
    }
}
