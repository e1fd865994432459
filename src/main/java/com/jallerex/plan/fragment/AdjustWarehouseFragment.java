/*
 * Shows the detail of one portfolio rebalance. The host RecordMsgUI activity supplies a JSON
 * string: its "up" array fills the sale list, its "down" array fills the buy list, and its
 * "remark" text fills the explanation. createContentView inflates and binds the layout, runs
 * initView to parse that JSON into saleBeans and buyBeans, and then gives each ListView an adapter
 * that reads those fields. The agree button simply goes back through the host, and onDestroyView
 * puts the shared title bar back to the record-list title.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.RecordMsgUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.WarehHouseBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调仓详情
 */

public class AdjustWarehouseFragment extends BaseFragment {
    /**
     * 组合简介
     */
    @Bind(R.id.frg_adjust_warehouse_explanation)
    TextView explanationView;
    /**
     * 卖出列表
     */
    @Bind(R.id.frg_adjust_warehouse_sale)
    ListView saleListView;
    /**
     * 买入列表
     */
    @Bind(R.id.frg_adjust_warehouse_buy)
    ListView buyListView;
    /**
     * 确定按钮
     */
    @Bind(R.id.frg_adjust_warehouse_btn_agree)
    Button agreeButton;
    /**
     * 卖出仓位列表的数据
     */
    private List<WarehHouseBean> saleBeans;


    /**
     * 买入仓位列表的数据
     */
    private List<WarehHouseBean> buyBeans;
    /**
     * 标题栏
     */
    private TextView titleView;
    /**
     * 封装ActivityUI
     */
    private RecordMsgUI recordActivity;
    /**
     * 封装的数据
     */
    private String warehouseJson;

    /**
     * Tag set on the Message that fetchWarehouses builds around the fetched list.
     */
    private static final int MESSAGE_WHAT_LOAD = 1;

    /**
     * Copied from RecordMsgUI.getStatus() in initView.
     */
    private int warehouseType;

    /**
     * Blocks for 1000 ms and then picks from a one-element array, so the index is always 0 and the
     * result is always SUCCESS; an interrupt is only printed, and SUCCESS is still returned.
     */
    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // 等待一秒后固定返回成功状态
        LoadingPager.LoadedResult[] state = {LoadingPager.LoadedResult.SUCCESS};

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return state[new Random().nextInt(state.length)];
    }

    /**
     * Reads "port" and "host" from the cache and joins them as port + host + path, then posts
     * page=0 and waits for the body on the calling thread. On code 200 it replaces saleBeans with
     * a new list of beans, one per "data" entry, and returns 200. A non-200 code, an IOException
     * or a JSONException returns 0 and leaves saleBeans as it was.
     */
    private int fetchWarehouses(){
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        int code = 0;
        try {
            String str = OkHttpClientManager.postForm(port + host + "/financialSchool/list", new OkHttpClientManager.Param("page", "0")).body().string();
            JSONObject json = new JSONObject(str);
            // The cast expects an integer "code"; any other type throws ClassCastException, which
            // neither catch clause handles.
            code = (int) json.get("code");
            // Example: {"code":200,"data":[{...},{...}]} yields a two-bean saleBeans and a return
            // of 200; {"code":500} returns 0 at once.
            if (200==code) {
                JSONArray data = (JSONArray) json.get("data");
                Gson gson = new Gson();
                saleBeans = new ArrayList<WarehHouseBean>();
                for (int i = 0; i<data.length();i++){
                    WarehHouseBean saleBean = gson.fromJson(data.get(i).toString(), WarehHouseBean.class);
                    saleBeans.add(saleBean);
                }
            } else {
                return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
        Message message = Message.obtain();
        message.obj = saleBeans;
        message.what = MESSAGE_WHAT_LOAD;

        return code;
    }

    /**
     * 创建View
     */
    @Override
    protected View createContentView() {
        // The order matters: binding fills explanationView before initView writes to it, and
        // initView creates both bean lists before the adapters first call getCount on them.
        View contentView = View.inflate(UIUtils.getAppContext(), R.layout.fragment_adjust_warehouse, null);
        ButterKnife.bind(this, contentView);
        initView();
        initListeners();
        saleListView.setAdapter(new WareHouseAdapter());
        buyListView.setAdapter(new WareHouseBuyAdapter());
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    /**
     * Casts the host to RecordMsgUI, so any other host activity throws ClassCastException. Both
     * lists are created before parsing, so a JSON failure leaves empty lists rather than null, and
     * the adapters show zero rows. Example: a result with no "up" key throws at json.get("up"),
     * which comes before both loops, so both lists stay empty and the remark is not set.
     */
    private void initView() {
        recordActivity = (RecordMsgUI) getActivity();
        titleView = (TextView) recordActivity.findViewById(R.id.common_title);
        titleView.setText("调仓详情");
        warehouseType = recordActivity.getStatus();
        warehouseJson = recordActivity.getResult();
        saleBeans = new ArrayList<>();
        buyBeans = new ArrayList<>();
        Gson gson = new Gson();
        try {
            JSONObject json = new JSONObject(warehouseJson);

            JSONArray downJson = (JSONArray) json.get("down");
            JSONArray upJson = (JSONArray) json.get("up");
            // Entries under "down" go to buyBeans and entries under "up" go to saleBeans. Example:
            // {"down":[a],"up":[b,c],"remark":"x"} gives 1 buy row and 2 sale rows.
            for (int i = 0; i<downJson.length(); i++) {
                WarehHouseBean downBean = gson.fromJson(downJson.get(i).toString(), WarehHouseBean.class);
                buyBeans.add(downBean);
            }
            for (int i = 0; i<upJson.length(); i++) {
                WarehHouseBean upBean = gson.fromJson(upJson.get(i).toString(), WarehHouseBean.class);
                saleBeans.add(upBean);
            }

            // A "remark" that is not a string throws ClassCastException here, and the
            // JSONException catch does not handle it.
            explanationView.setText((String)json.get("remark"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // 点击事件的处理, 监听
    @OnClick(R.id.frg_adjust_warehouse_btn_agree)
    public void onClick(View view) {
        // Only the agree button's id is handled; it hands control to the host activity's back
        // handling.
        switch (view.getId()) {
            case R.id.frg_adjust_warehouse_btn_agree:
                recordActivity.onBackPressed();
                break;
        }
    }

    private void initListeners() {

    }
    /**
     * Renders saleBeans. The field is read on each call, so a replaced list shows up only on the
     * ListView's next refresh. getCount always returns the list size, since the else branch runs
     * only when the size is already 0.
     */
    class WareHouseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if(saleBeans.size() != 0){
                return saleBeans.size();

            }else{
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return saleBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Standard holder pattern: a new row looks up its three TextViews once and stores them in
         * the view tag, and a recycled row reads them back from the tag. Sale rows never look up
         * arrowView, so their arrow keeps the image from the layout.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_adjust_warehouse_listview, null);
                // 4、设置View内部的组件, 赋值
                viewHolder = new ViewHolder();
                viewHolder.fundNameView = (TextView) convertView.findViewById(R.id.item_adjsut_fundname);
                viewHolder.beforeRateView = (TextView) convertView.findViewById(R.id.item_adjust_before_rate);
                viewHolder.afterRateView = (TextView) convertView.findViewById(R.id.item_adjust_after_rate);
                // 5、绑定 ViewHolder , 缓存
                convertView.setTag(viewHolder);
            } else {
                // 6、复用
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.fundNameView.setText(saleBeans.get(position).fund);
            viewHolder.beforeRateView.setText("" + saleBeans.get(position).oldValue);
            viewHolder.afterRateView.setText("" + saleBeans.get(position).newValue);
            return convertView;
        }
    }


    /**
     * Same as the sale adapter but over buyBeans, and it also fills the row's arrow image.
     */
    class WareHouseBuyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if(buyBeans.size() != 0){
                return buyBeans.size();

            }else{
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return buyBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_adjust_warehouse_listview, null);
                // 4、设置View内部的组件, 赋值
                viewHolder = new ViewHolder();
                viewHolder.fundNameView = (TextView) convertView.findViewById(R.id.item_adjsut_fundname);
                viewHolder.beforeRateView = (TextView) convertView.findViewById(R.id.item_adjust_before_rate);
                viewHolder.afterRateView = (TextView) convertView.findViewById(R.id.item_adjust_after_rate);
                viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.item_adjsut_image);
                // 5、绑定 ViewHolder , 缓存
                convertView.setTag(viewHolder);
            } else {
                // 6、复用
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.fundNameView.setText(buyBeans.get(position).fund);
            viewHolder.beforeRateView.setText("" + buyBeans.get(position).oldValue);
            // The green arrow is set on every bind, so new and recycled rows both show it.
            viewHolder.arrowView.setImageResource(R.drawable.green_right_arrow);
            viewHolder.afterRateView.setText("" + buyBeans.get(position).newValue);
            return convertView;
        }
    }
    /**
     * Shared by both adapters; arrowView is filled only by the buy adapter. Each ListView recycles
     * only its own rows, so a sale-row holder never reaches the buy adapter.
     */
    class ViewHolder {
        private TextView fundNameView;
        private TextView beforeRateView;
        private TextView afterRateView;
        private ImageView arrowView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // titleView belongs to the activity, not to this fragment's layout, so it is still valid
        // here and is reset before the bound fields are cleared.
        titleView.setText("调仓记录");
        ButterKnife.unbind(this);
    }
}
