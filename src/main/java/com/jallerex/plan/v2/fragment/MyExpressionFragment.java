/*
 * Fetches the user's fund holdings from the server and shows them in a list, with a detail screen
 * opened on click. getLoadedResult reads the stored UserBean and calls loadVirtualFunds when there
 * is no identity number, loadFunds otherwise. Each load method parses the reply into
 * ExpressionBean objects and hands them to messageHandler, which installs a new adapter and
 * toggles the empty view. createContentView must bind the views before any message arrives,
 * because the handler writes to expressionList and emptyView. Clicks copy the chosen row into the
 * host MyExpressionUI.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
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

import com.google.gson.Gson;
import com.jallerex.plan.BaseApplication;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.MyExpressionUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.ExpressionBean;
import com.jallerex.plan.bean.UserBean;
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

public class MyExpressionFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "MyExpressionFragment";

    private ListView expressionList;

    /**
     * Null until the first MSG_DATA_LOADED message, then replaced whole on each load; the adapter
     * and onItemClick both read it by position.
     */
    private List<ExpressionBean> expressions;

    private MyExpressionUI activity;

    private TextView backButton;

    private Handler uiHandler = BaseApplication.getMainHandler();

    /**
     * The load methods also send a message with what 0 after every attempt; the handler uses that
     * only to re-enable the back button.
     */
    private static final int MSG_DATA_LOADED = 1;

    private LinearLayout emptyView;
    private LinearLayout contentLayout;
    private TextView emptyText;
    /**
     * Set in getLoadedResult from the stored user; a non-empty value is what makes list rows
     * clickable.
     */
    private String identityNo;

    /**
     * Every message re-enables back, whatever its what value. After a successful load the list
     * message comes first and the what-0 message second. After a failed load only the what-0
     * message is sent, so back is still freed on error.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            backButton.setClickable(true);
            if (msg.what == MSG_DATA_LOADED) {
                MyExpressionFragment.this.expressions = (List<ExpressionBean>) msg.obj;
                expressionList.setAdapter(new ExpressionAdapter());
                if (expressions.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyText.setText("暂无持仓数据");
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * The URL is the cached port, host and path joined in that order with no separator, posted as
     * a form with token, uid and uuid. It returns the server's code, or 0 when the request or JSON
     * parsing throws.
     */
    private int loadFunds() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String api = "/account/v2/funds";
        int code = 0;

        try {
            String responseData = OkHttpClientManager.postForm(port + host + api,
                new OkHttpClientManager.Param("token", token), new
                    OkHttpClientManager.Param("uid", uid), new OkHttpClientManager
                    .Param("uuid", uuid)).body().string();
            JSONObject jsonObject = new JSONObject(responseData);
            code = (Integer) jsonObject.get("code");
            if (200 == code) {
                Gson gson = new Gson();
                JSONObject data = (JSONObject) jsonObject.get("data");
                JSONArray funds = (JSONArray) data.get("funds");
                // For example, 2 allots and 3 funds give 5 rows, with positions 0 and 1 being
                // allots.
                List<ExpressionBean> expressions = new ArrayList<>();

                // allots, when present, are listed before the funds
                if (data.has("allots")) {
                    JSONArray allots = (JSONArray) data.get("allots");
                    for (int i = 0; i < allots.length(); i++) {
                        ExpressionBean expression = gson.fromJson(allots.get(i).toString(), ExpressionBean.class);
                        expressions.add(expression);
                    }

                }

                for (int i = 0; i < funds.length(); i++) {
                    ExpressionBean expression = gson.fromJson(funds.get(i).toString(), ExpressionBean.class);
                    expressions.add(expression);
                }
                Message msg = Message.obtain();
                msg.obj = expressions;
                msg.what = MSG_DATA_LOADED;
                messageHandler.sendMessage(msg);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent on every path, success or failure, so the back button disabled in initView is
        // always released.
        messageHandler.sendEmptyMessage(0);
        return code;


    }

    /**
     * The back button belongs to the activity's layout, not this fragment's view, so the host must
     * be a MyExpressionUI.
     */
    private void initView() {
        activity = ((MyExpressionUI) getActivity());
        backButton = ((TextView) activity.findViewById(R.id.common_back));
        // back stays disabled until the list data has arrived
        backButton.setClickable(false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the base class's load cycle, which leads to getLoadedResult and
        // createContentView.
        reload();
    }

    /**
     * Same request flow as loadFunds, but here "data" is itself the array of holdings, with no
     * allots or funds sub-keys.
     */
    private int loadVirtualFunds() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String api = "/account/virtual_funds";
        int code = 0;

        try {
            String responseData = OkHttpClientManager.postForm(port + host + api,
                new OkHttpClientManager.Param("token", token), new
                    OkHttpClientManager.Param("uid", uid), new OkHttpClientManager
                    .Param("uuid", uuid)).body().string();
            JSONObject jsonObject = new JSONObject(responseData);
            code = (Integer) jsonObject.get("code");
            if (200 == code) {
                Gson gson = new Gson();


                JSONArray array = (JSONArray) jsonObject.get("data");

                List<ExpressionBean> expressions = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    ExpressionBean expression = gson.fromJson(array.get(i).toString(), ExpressionBean.class);
                    expressions.add(expression);
                }
                Message msg = Message.obtain();
                msg.obj = expressions;
                msg.what = MSG_DATA_LOADED;
                messageHandler.sendMessage(msg);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        messageHandler.sendEmptyMessage(0);
        return code;


    }

    /**
     * With no identity number, no listener is set, so virtual-fund rows cannot be clicked.
     */
    private void bindItemClickListener() {
        if (!TextUtils.isEmpty(identityNo)) {
            expressionList.setOnItemClickListener(this);

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Copies the row's fields into the activity: fundCode to setPositionId, shareId to setMarket,
     * share to setCurrentPrice, fundName to setStockName, paymentMethodId to setCode, sourceAmount
     * to setBuyPrice. These are set for every clicked row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String code = expressions.get(position).fundCode;
        activity.setPositionId(code);

        String shareId = expressions.get(position).shareId;
        activity.setMarket(shareId);

        activity.setCurrentPrice(expressions.get(position).share);

        activity.setStockName(expressions.get(position).fundName);
        activity.setCode(expressions.get(position).paymentMethodId);

        activity.setBuyPrice(expressions.get(position).sourceAmount);

        // The detail fragment is opened only when the row has a shareId; without one, the activity
        // fields change but the screen stays.
        if (!TextUtils.isEmpty(expressions.get(position).shareId)){
            activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.act_my_expression_container, new com.jallerex.plan.fragment.HaveBuyFundMessage())
                .addToBackStack(null).commit();
        }


    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip the findViewById calls.
     */
    class ViewHolder {
        private ImageView goIcon;
        private TextView moneyText;
        private TextView expressionText;
        private TextView titleText;
        private TextView summoneyText;

    }

    /**
     * Reads the outer expressions field at call time, so it always reflects the list the handler
     * last stored.
     */
    class ExpressionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Both branches return expressions.size(): an empty list gives 0 either way.
            if (expressions.size() != 0) {
                return expressions.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return expressions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means no recycled row is available, so a new one is inflated and
            // its holder attached.
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout
                    .item_act_expression_list, null);
                holder = new ViewHolder();
                holder.goIcon = ((ImageView) convertView.findViewById(R.id.item_expression_iv_go));
                holder.moneyText = ((TextView) convertView.findViewById(R.id
                    .item_expression_tv_money));
                holder.expressionText = ((TextView) convertView.findViewById(R.id
                    .item_expression_tv_expression));
                holder.titleText = ((TextView) convertView.findViewById(R.id
                    .item_expression_tv_title));
                holder.summoneyText = ((TextView) convertView.findViewById(R.id
                    .item_expression_tv_summoney));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // accumulatedAmount is shown with a yen sign prefix.
            holder.moneyText.setText("\u00a5" + UIUtils.formatMoney(expressions.get(position)
                .accumulatedAmount));
            // accumulatedRoe is a fraction: 0.0523 becomes 5.23 before format2Decimals and is
            // shown with a percent sign.
            holder.expressionText.setText(UIUtils.format2Decimals(expressions.get(position)
                .accumulatedRoe * 100.0) + "%");

            // Called after the percentage text is set, so the helper receives the view holding the
            // final text.
            ToolsUtils.setTrendArrow(holder.expressionText);
            holder.titleText.setText(expressions.get(position)
                .fundName);
            holder.summoneyText.setText("\u00a5" + UIUtils.formatMoney(expressions.get(position)
                .sourceAmount));
            // Rows with a positive applyAmount get the buying icon and 20 px right padding. The
            // else branch resets both, because a recycled row could otherwise keep another row's
            // icon and padding.
            if (expressions.get(position)
                .applyAmount > 0.0) {
                holder.goIcon.setImageResource(R.drawable.buying);
                holder.goIcon.setPadding(0, 0, 20, 0);
            } else {
                holder.goIcon.setImageResource(R.drawable.gray_go);
                holder.goIcon.setPadding(0, 0, 0, 0);
            }
            return convertView;
        }
    }

    /**
     * Maps the server code to a page state: 200 gives SUCCESS, any other code gives ERROR.
     */
    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {

        int code = 0;
        LoadingPager.LoadedResult[] checkData = {
            LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR,
            LoadingPager.LoadedResult.SUCCESS
        };
        UserBean bean = ToolsUtils.loadUserBean();
        // users without an identity number only see the virtual funds
        if (bean == null) {
            code = loadVirtualFunds();
        } else {
            identityNo = bean.identityNo;
            if (TextUtils.isEmpty(identityNo)) {
                code = loadVirtualFunds();

            } else {
                code = loadFunds();

            }
        }
        // Must follow the assignment of identityNo above, since the listener is bound only when it
        // is non-empty.
        bindItemClickListener();

        if (code == 200) {
            return checkData[2];
        }
        // Codes 70001 and 70002 also post the string event "reloading" on the default EventBus
        // before returning ERROR. A network failure returns code 0 and gives ERROR with no event.
        if (code == 70001 || code == 70002) {
            EventBus.getDefault().post("reloading");
        }
        return checkData[1];
    }

    /**
     * Inflates the layout and stores the list, empty view and empty text that messageHandler later
     * uses, then disables back through initView until data arrives.
     */
    @Override
    protected View createContentView() {
        View rootView = View.inflate(UIUtils.getAppContext(), R.layout.fragment_my_expression2,
            null);
        expressionList = (ListView) rootView.findViewById(R.id.act_my_expression_lv);
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_ll_view);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.frg_my_expression_ll);
        emptyText = (TextView) rootView.findViewById(R.id.empty_tv_text);

        initView();
        return rootView;
    }
}
