/*
 * Lists the outcome of each fund purchase in a group order. initView takes the plan type, cycle,
 * fund-name map and a JSON array of results from the hosting BuyGroupUI. It parses each element
 * into a BuyGroupResultBean and hands the list to an adapter that draws one row per result. A row
 * counts as success when resultMsg is empty and then shows an order number; otherwise it shows
 * resultMsg. The confirm button posts a refresh event and closes the activity.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.bean.BuyGroupResultBean;
import com.jallerex.plan.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/***
 * 认购结果
 */
public class GroupBuyResultFragment extends Fragment {


    @Bind(R.id.frg_group_buy_result_lv)
    ListView listView;
    @Bind(R.id.frg_group_buy_result_commit)
    Button commitButton;
    private BuyGroupUI activity;
    private List<BuyGroupResultBean> results;
    /**
     * 1 selects the 定投 row format in getView; any other value gets the 空仓 format.
     */
    private int planType;//类型:通过空仓这里展示的布局不同
    /**
     * Read only when planType is 1: 1 gives a per-week suffix, any other value a per-month suffix.
     */
    private int cycleType; //循环周期(只对定投有效) 1：每周
    private String resultJson;//认购成功
    /**
     * Maps fundCode to display name; for a fundCode that is not a key, get returns null.
     */
    private Map<String, String> fundNames;

    @OnClick({R.id.frg_group_buy_result_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_group_buy_result_commit:
                // Posted before finish(); subscribers registered for Integer events receive the
                // value 1.
                EventBus.getDefault().post(1);//定投成功将定投计划数据刷新的
                activity.finish();
                break;
        }
    }

    private void initView() {
        results = new ArrayList<>();
        // The cast requires a BuyGroupUI host; right after it, the title-bar back button is made
        // INVISIBLE, which hides it but keeps its space in the layout.
        activity = (BuyGroupUI) getActivity();

        ((TextView) activity.findViewById(R.id.common_back)).setVisibility(View.INVISIBLE);//隐藏返回的按钮
        planType = activity.getBuyType();
        cycleType = activity.getGroupFlag();
        fundNames = activity.getFundMap();
        resultJson = activity.getGroupCode();//认购成功的数据

        // A malformed resultJson makes new JSONArray throw; that exception is caught and leaves
        // results empty, so the list shows no rows.
        try {
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(resultJson);
            for (int i = 0; i < jsonArray.length(); i++) { //获取结果
                BuyGroupResultBean result = gson.fromJson(jsonArray.get(i).toString(), BuyGroupResultBean.class);
                results.add(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter reads results, planType, cycleType and fundNames from the fields set above,
        // so all of them must be assigned before this line.
        listView.setAdapter(new BuyResultAdapter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_buy_result, container, false);
        ButterKnife.bind(this, view);
        // initView runs after bind because it writes to listView.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    class BuyResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Both arms give results.size(), so the count equals the number of parsed results.
            return results.size() == 0 ? 0 : results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when there is no recycled view; a recycled row reuses the
            // ViewHolder in its tag, so every text and icon below is set on each call to replace
            // old values.
            if (convertView == null) {

                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_group_buy_listview, null);
                holder = new ViewHolder();
                holder.statusIcon = (ImageView) convertView.findViewById(R.id.item_group_buy_iv_status);
                holder.fundNameText = (TextView) convertView.findViewById(R.id.item_group_buy_fundname); //基金名称
                holder.orderText = (TextView) convertView.findViewById(R.id.item_group_buy_order_num); //订单编号
                holder.amountText = (TextView) convertView.findViewById(R.id.item_group_buy_money); //金额或者周期
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //类型 0 空仓  1 定投
            if (planType == 1) { //定投
                // Example: with tradeAmount formatted as 100.00, cycleType 1 shows ¥100.00元/周 and
                // any other cycle shows ¥100.00元/月; the 空仓 branch shows ¥100.00元.
                if (cycleType == 1) {//每周
                    holder.amountText.setText("¥" + UIUtils.formatMoney(results.get(position).tradeAmount) + "元/周");
                } else {
                    holder.amountText.setText("¥" + UIUtils.formatMoney(results.get(position).tradeAmount) + "元/月");
                }

                if (TextUtils.isEmpty(results.get(position).resultMsg)) { //认购成功
                    holder.statusIcon.setImageResource(R.drawable.order_success);
                    holder.orderText.setText("订单编号" + results.get(position).investPlanId);
                } else {//认购失败
                    holder.statusIcon.setImageResource(R.drawable.order_fail);
                    holder.orderText.setText(results.get(position).resultMsg);
                }

            } else {//空仓
                holder.amountText.setText("¥" + UIUtils.formatMoney(results.get(position).tradeAmount) + "元");
                if (TextUtils.isEmpty(results.get(position).resultMsg)) { //认购成功
                    holder.statusIcon.setImageResource(R.drawable.order_success);
                    holder.orderText.setText("订单编号" + results.get(position).orderId);
                } else {//认购失败
                    holder.statusIcon.setImageResource(R.drawable.order_fail);
                    holder.orderText.setText(results.get(position).resultMsg);
                }

            }

            holder.fundNameText.setText(fundNames.get(results.get(position).fundCode)); //基金名称

            // Runs after both branches above and overwrites the icon and order text. On success
            // investPlanId shows for 定投 and orderId for 空仓.
            if (TextUtils.isEmpty(results.get(position).resultMsg)) { //认购成功
                holder.statusIcon.setImageResource(R.drawable.order_success);
                holder.orderText.setText("订单编号" + results.get(position).orderId);
                if (planType == 1) {
                    holder.orderText.setText("订单编号" + results.get(position).investPlanId);
                }
            } else {//认购失败
                holder.statusIcon.setImageResource(R.drawable.order_fail);
                holder.orderText.setText(results.get(position).resultMsg);
            }

            return convertView;
        }
    }

    /**
     * Caches a row's four views in the row's tag so getView avoids repeating findViewById.
     */
    class ViewHolder {
        ImageView statusIcon;
        TextView fundNameText;
        TextView orderText;
        TextView amountText;
    }

}
