/*
 * Shows the wallet's funds and the cards each is bound to. getLoadedResult, the load hook
 * overridden from BaseFragment, calls loadWalletFunds, which posts to the wallet_funds endpoint
 * with postForm and maps the returned code to a LoadingPager state. On code 200, loadWalletFunds
 * turns the data array into CurrentFundBean objects and posts the list to dataHandler, which
 * attaches a fresh adapter. createContentView disables the host's back view. Every path through
 * loadWalletFunds that reaches a send posts a message to dataHandler, and that message turns the
 * back view on again. onActivityCreated starts the load through reload.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.GetYingMiBaoUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.CurrentFundBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YingMiBaoListFragment extends BaseFragment {

    private ListView listView;
    /**
     * Filled by loadWalletFunds and set again by dataHandler to the same list; the adapter reads
     * it on every call.
     */
    private List<CurrentFundBean> fundList;
    private GetYingMiBaoUI activity;
    private TextView backView;

    private static final int MSG_DATA_LOADED = 1;
    @SuppressLint("HandlerLeak")
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The back view becomes clickable again only here. It stays disabled until a load
            // finishes, successfully or not, and sends a message.
            backView.setClickable(true);
            if (msg.what == MSG_DATA_LOADED) {
                // Only loadWalletFunds sends MSG_DATA_LOADED, always with the ArrayList it built,
                // so this unchecked cast holds.
                fundList = (List<CurrentFundBean>) msg.obj;
                // Each successful load sets a new adapter rather than refreshing the old one.
                listView.setAdapter(new ExpressionAdapter());
            }

        }
    };

    // 获得应米宝绑卡列表
    private int loadWalletFunds() {

        final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        final String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        // Stays 0 if the request throws before a code is read, and getLoadedResult treats 0 as an
        // error.
        int code = 0;
        try {
            String str = OkHttpClientManager.postForm(port + host + "/pl/trade/wallet_funds",
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", uuid)).body().string();
            JSONObject root = new JSONObject(str);
            code = (Integer) root.get("code");
            if (200 == code) {
                Gson gson = new Gson();
                JSONArray jsonArray = (JSONArray) root.get("data");
                fundList = new ArrayList<CurrentFundBean>();
                // Each element is turned back into JSON text and parsed by Gson into a bean. An
                // empty array gives an empty list, which still counts as success.
                for (int i = 0; i < jsonArray.length(); i++) {
                    CurrentFundBean currentFundBean = gson.fromJson(jsonArray.get(i).toString(), CurrentFundBean.class);
                    fundList.add(currentFundBean);
                }

                Message msg = Message.obtain();
                msg.obj = fundList;
                msg.what = MSG_DATA_LOADED;
                dataHandler.sendMessage(msg);
            } else {
                // A non-200 code still frees the back view through an empty message, and the code
                // is returned for getLoadedResult to map.
                dataHandler.sendEmptyMessage(0);
            }

        } catch (IOException e) {
            e.printStackTrace();
            dataHandler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
            dataHandler.sendEmptyMessage(0);
        }

        return code;
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {

        // Indexed as 0 EMPTY, 1 ERROR, 2 SUCCESS; only indexes 1 and 2 are returned, so an empty
        // fund list shows as success.
        LoadingPager.LoadedResult[] loadedResults = {LoadingPager.LoadedResult.EMPTY,
                LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};

        int code = loadWalletFunds();

        if (code == 200) {
            return loadedResults[2];
        }

        // Codes 70001 and 70002 also post the "reloading" string on the default EventBus before
        // reporting an error. For example, 70001 posts the event and returns ERROR, while 500
        // returns ERROR with no event.
        if (code == 70001 || code == 70002) {
            EventBus.getDefault().post("reloading");
            return loadedResults[1];
        }
        return loadedResults[1];
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_ying_mi_bao_list, null);
        listView = (ListView) view.findViewById(R.id.frg_yingmi_list);
        // The cast ties this fragment to a GetYingMiBaoUI host; the back view is in that
        // activity's layout, not in this fragment's view.
        activity = (GetYingMiBaoUI) getActivity();
        backView = (TextView) activity.findViewById(R.id.common_back);
        // Disabled until the first load finishes, as handled in dataHandler.
        backView.setClickable(false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the load once the host activity exists.
        reload();
    }

    // 内部类, 优化ListView效率
    class ViewHolder {
        private TextView expressionView;
        private TextView moneyView;
        private TextView bandView;
        private TextView bandNumView;
        private ImageView imageView;
    }

    class ExpressionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Gives fundList.size() in both branches; fundList is set before dataHandler attaches
            // this adapter.
            return fundList.size() != 0 ? fundList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return fundList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row reuses the ViewHolder kept in its tag, so findViewById runs only once
            // for each inflated row.
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_yingmi_bao_list, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_yingmi_bao_iv_band);
                viewHolder.moneyView = (TextView) convertView.findViewById(R.id.item_yingmi_bao_tv_money);
                viewHolder.bandView = (TextView) convertView.findViewById(R.id.item_yingmi_bao_band);
                viewHolder.bandNumView = (TextView) convertView.findViewById(R.id.item_yingmi_bao_bandnum);
                viewHolder.expressionView = (TextView) convertView.findViewById(R.id.item_yingmi_bao_expression);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.imageView.setImageResource(ToolsUtils.getBankIconRes(fundList.get(position).paymentType));
            // totalShare is shown with a ¥ prefix through formatMoney, while payShare below goes
            // through format2Decimals.
            viewHolder.moneyView.setText("¥" + UIUtils.formatMoney(fundList.get(position).totalShare)); // 总份额
            viewHolder.expressionView.setText(UIUtils.format2Decimals(fundList.get(position).payShare));
            viewHolder.bandView.setText(ToolsUtils.getBankName(fundList.get(position).paymentType));
            String paymentNo = fundList.get(position).paymentNo;
            // Shows the last four characters, so paymentNo "6222001234" gives "尾号1234". A
            // paymentNo shorter than four characters throws StringIndexOutOfBoundsException.
            viewHolder.bandNumView.setText("尾号" + paymentNo.substring(paymentNo.length() - 4, paymentNo.length()));
            return convertView;
        }
    }

}
