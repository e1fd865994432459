/*
 * Shows the user's bound bank cards so that one can be chosen for a fund purchase. onCreate
 * inflates the layout, binds the views and fills the list from the list passed in the launching
 * intent. Tapping a row saves that card through PayManager, returns its bank name, icon, last four
 * digits and payment-method id with RESULT_OK, and closes the screen. The add-card view opens
 * SettingUI and closes this screen, and cancel just closes it. loadBands fetches the list from the
 * server and posts it to the handler, which rebuilds the adapter on the main thread.
 */
package com.jallerex.plan.UI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.service.PayManager;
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

/** 更改购买基金所用银行卡的页面
 */
public class ChangeBandDialogUI extends Activity {

    @Bind(R.id.act_change_band_iv_cancel)
    ImageButton cancelButton;

    @Bind(R.id.act_change_band_listview)
    ListView bandListView;

    @Bind(R.id.act_change_band_add_band)
    TextView addBandView;

    /**
     * 所有的已经绑定的银行卡的列表
     */
    private List<BindBandBean> bandList;

    private String bankName;

    private String paymentMethodId;

    /**
     * 异步回调过来的消息
     */
    private static final int MSG_BANDS_LOADED = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_change_band_dialog_ui);
        // Binding must come before initBandList, which uses bandListView.
        ButterKnife.bind(this);
        initBandList();
    }

    @OnClick({
            R.id.act_change_band_add_band,
            R.id.act_change_band_iv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_change_band_add_band:
                Intent intent = new Intent(this, SettingUI.class);
                intent.setFlags(1);
                startActivity(intent);
                // The picker is finished after SettingUI starts, so going back from settings does
                // not return to it.
                finish();
                break;
            // Closing without setResult leaves the caller's result at the default RESULT_CANCELED.
            case R.id.act_change_band_iv_cancel:
                finish();
                break;
            default:
        }
    }

    /**dialog的消息回调*/
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Runs on the thread that created the handler, which is the main thread because it is a
        // field initializer of the activity, so it may touch bandListView. Only MSG_BANDS_LOADED
        // is acted on. It replaces bandList with the message's list, then attaches a fresh adapter
        // and the same row-click behaviour as initBandList.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_BANDS_LOADED) {
                bandList = (List<BindBandBean>) msg.obj;
                bandListView.setAdapter(new BandAdapter());

                bandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String title = ToolsUtils.getBankName(bandList.get(position).paymentType);
                        String paymentMethodId = bandList.get(position).paymentMethodId;
                        String paymentType = bandList.get(position).paymentType;
                        int bankIconRes = ToolsUtils.getBankIconRes(bandList.get(position).paymentType);
                        String paymentNo = bandList.get(position).paymentNo;
                        String idNum = paymentNo.substring(paymentNo.length() - 4, paymentNo.length());

                        Intent intent = new Intent();
                        intent.putExtra("title", title);
                        intent.putExtra("icon", bankIconRes);
                        intent.putExtra("idNum", idNum);
                        intent.putExtra("paymentMethodId", paymentMethodId);
                        PayManager.savePayment(new PaymentBean(title, paymentNo, bankIconRes, paymentMethodId, 2, paymentMethodId, "", paymentType));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }
    };

    private void initBandList() {
        // Precondition: the launching intent must carry a Serializable list under "mBindBandList".
        // If the intent has no extras, getExtras() returns null and this line throws.
        bandList = (List<BindBandBean>) getIntent().getExtras().getSerializable("mBindBandList");
        // The adapter reads bandList directly on every call, so bandList must be set before the
        // adapter is attached.
        bandListView.setAdapter(new BandAdapter());

        bandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title = ToolsUtils.getBankName(bandList.get(position).paymentType);
                String paymentMethodId = bandList.get(position).paymentMethodId;
                String paymentType = bandList.get(position).paymentType;
                int bankIconRes = ToolsUtils.getBankIconRes(bandList.get(position).paymentType);
                String paymentNo = bandList.get(position).paymentNo;
                // Keeps only the last four characters. For example, a paymentNo of
                // "6222020012345678" gives an idNum of "5678". A number shorter than four
                // characters makes substring throw StringIndexOutOfBoundsException.
                String idNum = paymentNo.substring(paymentNo.length() - 4, paymentNo.length());

                Intent data = new Intent();
                data.putExtra("title", title);
                data.putExtra("icon", bankIconRes);
                data.putExtra("idNum", idNum);
                data.putExtra("paymentMethodId", paymentMethodId);
                // The chosen card is handed to PayManager.savePayment as well as returned to the
                // caller.
                PayManager.savePayment(new PaymentBean(title, paymentNo, bankIconRes, paymentMethodId, 2, paymentMethodId, "", paymentType));
                // The caller receives the keys title, icon, idNum and paymentMethodId in
                // onActivityResult.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * 加载所有的银行
     */
    private void loadBands() {
        // The URL is a plain concatenation of port, host and path, so the cached values must
        // already contain any separators they need.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");

        String url = port + host + "/pl/trade/payment_methods_and_wallet_share";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // data and paymentMethods are read before the code check, so the body must
                    // contain them even when the code is not 200. If either is absent, get throws
                    // JSONException and the body is skipped.
                    int code = (int) jsonObject.get("code");
                    JSONObject data = (JSONObject) jsonObject.get("data");
                    JSONArray array = (JSONArray) data.get("paymentMethods");
                    // Only code 200 replaces the list; any other code leaves the screen unchanged.
                    if (200 == code) {
                        Gson gson = new Gson();
                        // A new list is built in which each element of paymentMethods is mapped by
                        // Gson onto one BindBandBean, in server order.
                        bandList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            BindBandBean bindBandBeen = gson.fromJson(array.get(i)
                                    .toString(), BindBandBean.class);
                            bandList.add(bindBandBeen);
                        }
                        // Passing the list through the handler moves the adapter update onto the
                        // main thread. Message.obtain reuses a pooled message.
                        Message message = Message.obtain();
                        message.obj = bandList;
                        message.what = MSG_BANDS_LOADED;
                        handler.sendMessage(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid));
    }

    private class BandAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Equals bandList.size(), so an empty list shows no rows.
            return bandList.size() == 0 ? 0 : bandList.size();
        }

        @Override
        public Object getItem(int position) {
            return bandList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Row views are recycled. Only when convertView is null is a new row inflated and its
            // child views cached in a ViewHolder stored as the tag; otherwise the cached holder is
            // reused.
            if (convertView == null) {
                // The row is inflated with the application context and no parent.
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_change_band_listview, null);
                viewHolder = new ViewHolder();
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.item_change_band_iv_band_icon);
                viewHolder.changeCardIcon = (ImageView) convertView.findViewById(R.id.item_change_band_tv_change_card);
                viewHolder.bandNameView = (TextView) convertView.findViewById(R.id.item_change_band_tv_band);
                viewHolder.bandNumView = (TextView) convertView.findViewById(R.id.item_change_band_tv_band_num);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String paymentType = bandList.get(position).paymentType;
            

            String title = ToolsUtils.getBankName(paymentType);
            viewHolder.bandNameView.setText(title);
            int bankIconRes = ToolsUtils.getBankIconRes(paymentType);
            viewHolder.icon.setImageResource(bankIconRes);
            String paymentNo = bandList.get(position).paymentNo;
            // Shows "尾号" followed by the last four characters, for example "尾号5678". Like the
            // click handler, this expects paymentNo to have at least four characters.
            String cardNo = paymentNo.substring(paymentNo.length() - 4, paymentNo.length());
            viewHolder.bandNumView.setText("尾号" + cardNo);
            // The change-card icon is hidden in every row, including recycled ones.
            viewHolder.changeCardIcon.setVisibility(View.INVISIBLE);

            return convertView;
        }

        private class ViewHolder {
            ImageView icon;
            ImageView changeCardIcon;
            TextView bandNameView, bandNumView;
        }
    }
}
