/*
 * Shows the banks available for payment in a list and hands the one the user taps back to the
 * calling activity. On creation it binds views, sets the title, opens a progress dialog and posts
 * the cached uid, device id and token to the payment-provider endpoint. A successful reply is
 * parsed into the shared banks list, which is passed to the handler so it can attach a
 * BandAdapter. Every path through the network callbacks closes the dialog. Tapping a row ends the
 * activity with RESULT_OK and an intent carrying the bank's name, code and icon resource.
 */
package com.jallerex.plan.UI;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.BandBean;
import com.jallerex.plan.bean.UsableBank;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceBandUI extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.common_back)
    TextView backButton;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goButton;
    @Bind(R.id.common_ll_bg)
    LinearLayout bgLayout;
    @Bind(R.id.act_choice_band_listview)
    ListView listView;
    /**
     * Backing list for the adapter. It is created empty in initView, filled by loadBanks, and read
     * by position in getView and onItemClick.
     */
    List<UsableBank> banks;

    private ProgressDialog progressDialog;
    private static final int MSG_LOAD_BANKS = 1;

    @OnClick(R.id.common_back)
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * The handler is built with no Looper argument, so it dispatches on the thread that creates
     * the activity, which is the main thread. The adapter is therefore attached there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_BANKS:
                    // msg.obj is the same list that loadBanks filled, so banks keeps pointing at
                    // it. A fresh adapter is set so the list view reads the full contents.
                    banks = (List<UsableBank>) msg.obj;
                    listView.setAdapter(new BandAdapter());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_band_ui);
        ButterKnife.bind(this);
        initView();
        setListeners();
    }

    private void setListeners() {
        listView.setOnItemClickListener(this);
    }

    private void initView() {
        titleView.setText("选择银行");

        // The list must exist before loadBanks runs, because the success callback appends straight
        // into it.
        banks = new ArrayList<>();

        progressDialog = new ProgressDialog(this);
        ToolsUtils.showProgressDialog(progressDialog, this);

        loadBanks();
    }

    private class BandAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Same as banks.size(): an empty list gives zero rows.
            return banks.size() == 0 ? 0 : banks.size();
        }

        @Override
        public Object getItem(int position) {
            return banks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // A recycled row arrives with its ViewHolder in the tag, so the three child lookups
            // run only when a row is first inflated.
            if (null == convertView) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_choose_band_listview, null);
                viewHolder = new ViewHolder();
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.item_choose_band_iv_icon);
                viewHolder.title = (TextView) convertView.findViewById(R.id.item_choose_band_tv_title);
                viewHolder.content = (TextView) convertView.findViewById(R.id.item_choose_band_tv_comtent);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The icon, name and limit text all come from the bank at this position, and the icon
            // resource is chosen from its paymentType.
            viewHolder.icon.setImageResource(ToolsUtils.getBankIconRes(banks.get(position).paymentType));
            viewHolder.title.setText(banks.get(position).name);
            viewHolder.content.setText(formatLimits(banks.get(position).maxRapidPayAmountPerTxn, banks.get(position).maxRapidPayAmountPerMonth));

            return convertView;
        }
    }

    private class ViewHolder {
        ImageView icon;
        TextView title;
        TextView content;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String title = banks.get(position).name;
        // The bank code is the part of paymentType after the colon
        String bandCode = banks.get(position).paymentType.split(":")[1];
        int icon = ToolsUtils.getBankIconRes(banks.get(position).paymentType);

        // The caller reads the selection from the "title", "bandCode" and "icon" extras after
        // RESULT_OK. finish hands control back to it at once.
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("bandCode", bandCode);
        intent.putExtra("icon", icon);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds a row's limit text from the per-transaction and per-month limits. A null or empty
     * limit shows as "--". Any other value is parsed as a double and formatted by ToolsUtils, so a
     * non-numeric string throws NumberFormatException. For example, ("", "50000") gives "--" in
     * the first slot and the formatted 50000.0 in the second.
     */
    public String formatLimits(String limit1, String limit2) {
        String lim1 = TextUtils.isEmpty(limit1) ? "--" : ToolsUtils.formatAmount(Double.valueOf(limit1));
        String lim2 = TextUtils.isEmpty(limit2) ? "--" : ToolsUtils.formatAmount(Double.valueOf(limit2));
        String limit = String.format("单笔限额%s,单月累计限额%s", lim1, lim2);

        return limit;
    }

    /**
     * The URL is the cached port value, then the host value, then the path, joined with no
     * separator. The request posts uid, uuid (taken from the cached device id) and token as
     * parameters. Banks are appended without clearing the list, so a second call would add
     * duplicates.
     */
    public void loadBanks() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String url = port + host + "/pl/account/payment_providers";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("加载银行列表失败");
            }

            @Override
            public void onSuccess(String response) {
                Message message;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int code = (Integer) jsonObject.get("code");
                    // Only code 200 fills the list. Any other code shows the server's msg text
                    // instead.
                    if (200 == code) {
                        JSONArray jsonArray = (JSONArray) jsonObject.get("data");
                        Gson gson = new Gson();
                        // Each array element is turned back into a JSON string and mapped by Gson
                        // onto UsableBank, kept in server order.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            UsableBank bank = gson.fromJson(jsonArray.get(i).toString(), UsableBank.class);
                            banks.add(bank);
                        }

                        // The list goes through the handler rather than being set here, so the
                        // adapter is attached on the handler's thread.
                        message = Message.obtain();
                        message.obj = banks;
                        message.what = MSG_LOAD_BANKS;
                        handler.sendMessage(message);
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToolsUtils.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success, on a non-200 code and on a JSON error, so the dialog closes
                    // on every path through onSuccess.
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        }, new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid),
                new OkHttpClientManager.Param("token", token));
    }

    private BandBean createBand(int resId, String name, String bank, String band) {
        return new BandBean(resId, name, bank, band);
    }


}
