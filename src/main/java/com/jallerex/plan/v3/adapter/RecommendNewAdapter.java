/*
 * Turns the newer recommendation groups into one RecyclerView list. Each group yields a title row
 * and then one row per product, stored in parallel row and type lists. getItemViewType picks the
 * layout, and onBindViewHolder fills it. The static helpers for layout, text, status label and
 * opening a product are also used by RecommendAdapter.
 */
package com.jallerex.plan.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.jallerex.plan.v2.ui.ZhinengLiCaiUI;
import com.jallerex.plan.v3.bean.RecommendNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommendations of RecommendV3NewFragment (/v3/fund_market/getFinancialAdvicePlus): each group
 * in the server's order as a title row followed by its products, broker (securities) groups in the
 * quan shang row layout. A product row opens its page: a fund FundMarkFundMessage, a portfolio
 * ZhinengLiCaiUI, a broker product its detailUrl in OnlyH5UI.
 */
public class RecommendNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These type values index both layoutOf and the bind branches, and RecommendAdapter reuses
     * them too.
     */
    static final int TYPE_GROUP = 0;
    static final int TYPE_PRODUCT = 1;
    static final int TYPE_SECURITY = 2;

    private final Context context;
    /**
     * rows holds RecommendNewBean group objects and ProdsBean products. types gives the matching
     * view type at the same index.
     */
    private final List<Object> rows = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();

    public RecommendNewAdapter(Context context, List<RecommendNewBean> recommends, List<RecommendNewBean> securities, List<RecommendNewBean> other) {
        this.context = context;
        setData(recommends, securities, other);
    }

    /** recommends gives the order; a group in securities gets the broker rows. */
    public void setData(List<RecommendNewBean> recommends, List<RecommendNewBean> securities, List<RecommendNewBean> other) {
        rows.clear();
        types.clear();
        // A null recommends list yields no rows, and a null product list leaves a group with only
        // its title row.
        for (RecommendNewBean group : recommends == null ? new ArrayList<RecommendNewBean>() : recommends) {
            rows.add(group);
            types.add(TYPE_GROUP);
            for (RecommendNewBean.ProdsBean prod : group.getProds() == null ? new ArrayList<RecommendNewBean.ProdsBean>() : group.getProds()) {
                rows.add(prod);
                // Example: recommends [G1(p1, p2), G2(p3)] with G2 in securities gives rows [G1,
                // p1, p2, G2, p3] and types [0, 1, 1, 0, 2].
                types.add(securities.contains(group) ? TYPE_SECURITY : TYPE_PRODUCT);
            }
        }
        notifyDataSetChanged();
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
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutOf(viewType), parent, false)) {
        };
    }

    /**
     * Group rows map to the group layout, type 2 to the broker layout, and every other value to
     * the plain product layout.
     */
    static int layoutOf(int viewType) {
        return viewType == TYPE_GROUP ? R.layout.v3_recommend_group_item
                : viewType == TYPE_SECURITY ? R.layout.v3_item_quan_shang_list_item : R.layout.v3_recommend_list_item;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (types.get(position) == TYPE_GROUP) {
            RecommendNewBean group = (RecommendNewBean) rows.get(position);
            setText(view, R.id.v3_item_group_title, group.getTitle());
            setText(view, R.id.v3_item_group_content, group.getContent());
            return;
        }
        final RecommendNewBean.ProdsBean prod = (RecommendNewBean.ProdsBean) rows.get(position);
        if (types.get(position) == TYPE_SECURITY) {
            setText(view, R.id.v3_item_name, prod.getProductName());
            showBuyType(view, prod.getBuyType());
            setText(view, R.id.v3_item_tv_01, prod.getRoeName());
            setText(view, R.id.v3_item_qs_year_roe, prod.getRoe());
            setText(view, R.id.v3_item_tv_02, prod.getDurationName());
            setText(view, R.id.v3_item_qs_day, prod.getDuration());
            setText(view, R.id.v3_item_tv_03, prod.getMinIndividualAllotAmountName());
            setText(view, R.id.v3_item_qs_money, prod.getMinIndividualAllotAmount());
        } else {
            setText(view, R.id.v3_item_type, prod.getProductName());
            setText(view, R.id.v3_item_yearly_earn, prod.getRoe());
            setText(view, R.id.v3_item_view, prod.getRoeName());
            // The advice message is appended only when present; for example, content "Low risk"
            // with advice "Hold 1 year" shows "Low risk · Hold 1 year".
            setText(view, R.id.v3_item_type_msg, TextUtils.isEmpty(prod.getAdviceMsg()) ? prod.getProductContent()
                    : prod.getProductContent() + " · " + prod.getAdviceMsg());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProduct(context, prod.getProductType(), prod.getProductCode(), prod.getProductName(), prod.getDetailUrl());
            }
        });
    }

    /**
     * The id must exist in the row's layout; otherwise findViewById returns null and the cast call
     * fails.
     */
    static void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    /** Status label of a broker product: "1" 开售中, "2" 预约中, anything else hidden. */
    static void showBuyType(View row, String buyType) {
        // The status label must be present in the row layout, which is the broker layout in both
        // adapters.
        TextView status = (TextView) row.findViewById(R.id.v3_item_status);
        boolean onSale = "1".equals(buyType);
        // "1" shows 开售中 in the orange colors and "2" shows 预约中 in the blue ones. Any other value
        // hides the label, though its text and colors are still set to the 预约中 style.
        status.setVisibility(onSale || "2".equals(buyType) ? View.VISIBLE : View.GONE);
        status.setText(onSale ? "开售中" : "预约中");
        status.setTextColor(UIUtils.getResources().getColor(onSale ? R.color.item_org_sale_color : R.color.item_blue_book_color));
        status.setBackgroundColor(UIUtils.getResources().getColor(onSale ? R.color.item_half_org_sale_color : R.color.item_half_blue_book_color));
    }

    /** Opens a recommended product by its type: po, securities (detailUrl) or else a fund. */
    static void openProduct(Context context, String type, String code, String name, String detailUrl) {
        Intent intent;
        // A portfolio opens at poLevel 0 with an empty paymentMethodId; only its code comes from
        // the product.
        if ("po".equals(type)) {
            intent = new Intent(context, ZhinengLiCaiUI.class);
            intent.putExtra("poLevel", 0);
            intent.putExtra("poCode", code);
            intent.putExtra("paymentMethodId", "");
        } else if ("securities".equals(type)) {
            intent = new Intent(context, OnlyH5UI.class);
            intent.putExtra("url", detailUrl);
            intent.putExtra("title", "产品详情");
        } else {
            intent = new Intent(context, FundMarkFundMessage.class);
            intent.putExtra("fundCode", code);
            intent.putExtra("fundName", name);
        }
        context.startActivity(intent);
    }
}
