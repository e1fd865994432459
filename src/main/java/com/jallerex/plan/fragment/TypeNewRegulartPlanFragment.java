/*
 * Lists one status group of a user's fixed-amount fund purchase plans and lets the user pause,
 * resume, terminate, adjust or delete each plan through form posts to the server. Loading goes
 * through getLoadedResult. That calls fetchPlans, which posts the status to the list endpoint,
 * maps the JSON array onto FixBuyFundBean objects and sends them to the handler. The handler then
 * installs a new PlanAdapter and toggles the empty view. When the user has a pay password, row
 * buttons open PayPasswordUI with request code 1; onActivityResult stores the password and plan id
 * in fields and posts MSG_ACTION, so the handler runs whichever action the row dialog recorded.
 * Successful pause, resume and terminate calls, and an EventBus update event, refetch the list on
 * a new thread.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.ChangePlanUI;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The status given to a constructor picks which plans the list endpoint returns and how every row
 * is styled. It is kept across recreation through the saved instance state, because a recreated
 * fragment comes back through the no-argument constructor.
 */
public class TypeNewRegulartPlanFragment extends BaseFragment {

    private TextView titleText, emptyText;
    private LinearLayout emptyLayout;
    private ListView listView;
    private PlanAdapter adapter;
    /**
     * createContentView resets this to an empty list, and each MSG_LOAD_PLANS message replaces it
     * with the freshly fetched list; PlanAdapter and initView read it directly.
     */
    private List<FixBuyFundBean> plans;
    /**
     * Holds A, P or T. It is sent to the server as the list filter and compared with equals in
     * getView and the row dialogs, so it must be non-null before any row is bound.
     */
    private String status;
    /**
     * Sent as the password parameter by pausePlan, resumePlan and terminatePlan. It is set from
     * the PayPasswordUI result, or to an empty string when the user has no pay password, before
     * any of those calls is made.
     */
    String payPassword;
    /**
     * Plan id read by the MSG_ACTION branch; it is filled only from the activity result, not from
     * the row that was tapped.
     */
    private String investPlanId;
    /**
     * Pending action code: 1 pause, 2 resume, 3 terminate, set by the row dialogs before
     * PayPasswordUI opens and read back when its result arrives. The initial 0, or any other
     * value, makes MSG_ACTION do nothing.
     */
    int action = 0;
    private static final int MSG_ACTION = 1;
    private static final int MSG_LOAD_PLANS = 2;
    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the fragment. fetchPlans runs on worker threads and touches the list and
     * adapter only through the messages handled here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_ACTION:
                    action = (Integer) msg.obj;
                    switch (action) {
                        case 1:
                            pausePlan(investPlanId);
                            break;
                        case 2:
                            resumePlan(investPlanId);
                            break;
                        case 3:
                            terminatePlan(investPlanId);
                            break;
                    }
                    break;
                case MSG_LOAD_PLANS:
                    // The unchecked cast holds because fetchPlans is the only sender of
                    // MSG_LOAD_PLANS, and it always attaches a List of FixBuyFundBean.
                    plans = (List<FixBuyFundBean>) msg.obj;
                    // Each load builds and attaches a new adapter instead of reusing the old one,
                    // so the ListView rebinds every row against the new list.
                    adapter = new PlanAdapter();
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Log.d("update","notifyDataSetChanged");
                    // initView reads plans, so it has to run after the field has been replaced
                    // above.
                    initView();
                    break;
            }
        }
    };

    /**
     * 从服务器加载定投计划信息，需要在子线程里执行
     */
    private int fetchPlans() {
        // Returns the server's code field, or 0 when the request or JSON parsing throws. Only code
        // 200 posts the parsed list to the handler, so any other code leaves the displayed rows
        // unchanged.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uriPath = "";
        String uri;
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        uriPath = "/pl/trade/plan/list_by_status";
        // The address is the cached port string, then the host string, then the path, joined in
        // that order with no separator added.
        uri = port + host + uriPath;
        int code = 0;
        try {
            // The response body is read in full right here, so this call blocks the calling thread
            // for the whole network round trip.
            String s = OkHttpClientManager.postForm(uri, new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", uuid),
                    new OkHttpClientManager.Param("status", status)).body().string();
            JSONObject jsonObject = new JSONObject(s);
            code = (int) jsonObject.get("code");
            if (200 == code) {
                Gson gson = new Gson();
                // data must be a JSON array of plan objects. Each element is turned back into text
                // and mapped onto FixBuyFundBean by Gson; an empty array yields an empty list,
                // which initView shows as the placeholder.
                JSONArray jsonArray = (JSONArray) jsonObject.get("data");
                List<FixBuyFundBean> data = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    data.add(gson.fromJson(jsonArray.get(i).toString(), FixBuyFundBean.class));
                }
                Message message = Message.obtain();
                message.obj = data;
                message.what = MSG_LOAD_PLANS;
                handler.sendMessage(message);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Shows the placeholder layout with its text when plans has no rows and hides it otherwise;
     * plans must already be non-null here.
     */
    private void initView() {
        //为空时显示缺省图
        if (plans.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText("暂无定投计划");
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restored, the saved status wins; if the key is absent, the value the constructor
        // set is kept as the default.
        if (null != savedInstanceState) {
            status = savedInstanceState.getString("status", status);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate so the status filter survives process death and configuration
        // changes.
        outState.putString("status", status);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the row dialogs use for PayPasswordUI. A cancelled result or a
        // null intent leaves action and payPassword untouched and sends nothing; getExtras is
        // dereferenced without a check, so a successful result must carry extras.
        if (1 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            payPassword = data.getExtras().getString("payPassword");
            investPlanId = data.getExtras().getString("investPlanId");
            Message message = Message.obtain();
            message.what = MSG_ACTION;
            // Posts the action the row dialog chose before the password screen opened; the handler
            // then calls pausePlan, resumePlan or terminatePlan with the plan id read above.
            message.obj = action;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in createContentView; after this, onUpdate receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Only ERROR and SUCCESS are ever returned from this array. A list with no rows is still
        // SUCCESS and is shown through initView's placeholder.
        LoadingPager.LoadedResult[] loadedResult = new LoadingPager.LoadedResult[]{
                LoadingPager.LoadedResult.EMPTY,
                LoadingPager.LoadedResult.ERROR,
                LoadingPager.LoadedResult.SUCCESS
        };
        // fetchPlans blocks on the network, so this method must be called off the main thread.
        int code = fetchPlans();
        // Codes 200 and 20002 both count as success, but only 200 posts data, so with 20002 the
        // previous rows stay. A failed connection yields 0 and falls through to ERROR.
        if (200 == code || 20002 == code) {
            return loadedResult[2];
        } else if (70001 == code || 70002 == code) {
            // Codes 70001 and 70002 also broadcast the string reloading on EventBus; this
            // fragment's own onUpdate ignores it, because it reacts only to update.
            EventBus.getDefault().post("reloading");
            return loadedResult[1];
        } else {
            return loadedResult[1];
        }
    }

    @Override
    protected View createContentView() {
        ViewGroup container = getContainer();
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_type_new_regulart_plan, container, false);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_ll_view);
        emptyText = (TextView) rootView.findViewById(R.id.empty_tv_text);
        listView = (ListView) rootView.findViewById(R.id.frg_type_listview);
        // Starts from an empty list, so getCount and initView work before the first fetch arrives.
        plans = new ArrayList<>();
        // Registering only after the views are looked up means an update event cannot start a
        // fetch whose result would reach a null listView.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Used when the system recreates the fragment; status is then filled from the saved state in
     * onCreate.
     */
    public TypeNewRegulartPlanFragment() {
    }

    /**
     * 暂停定投计划
     */
    final void pausePlan(String planId) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uriPath = "/pl/trade/plan/pause";
        String uri = port + host + uriPath;

        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // Posts the plan id, token, uid and the current payPassword without blocking. On code 200
        // the list is refetched on a new thread, because fetchPlans blocks; any other code or a
        // transport error only shows a failure toast and leaves the rows as they are.
        OkHttpClientManager.postAsync(uri, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("暂停失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        ToolsUtils.showToast("暂停成功");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                fetchPlans();
                            }
                        }).start();
                    } else {
                        ToolsUtils.showToast("暂停失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("investPlanId", planId),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("uid", uid));
    }

    /**
     * 恢复定投计划
     */
    final void resumePlan(String planId) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uriPath = "/pl/trade/plan/resume";
        String uri = port + host + uriPath;

        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // Same request and reply handling as pausePlan, against the resume path; payPassword must
        // already be set by the dialog or the activity result.
        OkHttpClientManager.postAsync(uri, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("恢复失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        ToolsUtils.showToast("恢复成功");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                fetchPlans();
                            }
                        }).start();
                    } else {
                        ToolsUtils.showToast("恢复失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("investPlanId", planId),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("uid", uid));
    }

    /**
     * 终止定投计划
     */
    final void terminatePlan(String planId) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uriPath = "/pl/trade/plan/terminate";
        String uri = port + host + uriPath;
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // Same request and reply handling as pausePlan, against the terminate path; a success
        // refetches the current status group on a new thread.
        OkHttpClientManager.postAsync(uri, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("终止失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        ToolsUtils.showToast("终止成功");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                fetchPlans();
                            }
                        }).start();
                    } else {
                        ToolsUtils.showToast("终止失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("investPlanId", planId),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("uid", uid));
    }

    /**
     * Stores both values, but createContentView later replaces plans with a new empty list, so the
     * rows shown always come from fetchPlans.
     */
    @SuppressLint("ValidFragment")
    public TypeNewRegulartPlanFragment(List<FixBuyFundBean> plans, String status) {
        this.plans = plans;
        this.status = status;
    }
    /**
     * Every String posted on the default bus reaches this subscriber; only update triggers a
     * refetch, which runs on a new thread because fetchPlans blocks.
     */
    @Subscribe
    public void onUpdate(String message) {
        if(message.equals("update")){
            Log.d("update","update");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetchPlans();
                }
            }).start();
        }
    }
    /**
     * Sets only status; plans is created in createContentView.
     */
    @SuppressLint("ValidFragment")
    public TypeNewRegulartPlanFragment(String status) {
        this.status = status;
    }

    /**
     * intervalTimeUnit 1 gives weekly wording and any other value monthly. For example, type 暂停 on
     * a weekly plan of 100 yuan gives the message 确定暂停 + fundName(fundCode) + 100元/周定投计划. Both
     * buttons only dismiss the dialog.
     */
    private void showConfirmDialog(final String type, final FixBuyFundBean plan, String tips) {
        final String tradeDays;
        if (1 == plan.intervalTimeUnit)
            tradeDays = "周";
        else
            tradeDays = "月";
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(type + "定投计划")
                .setMessage("确定" + type + plan.fundName + "(" + plan.fundCode + ")" + plan.tradeAmount + "元/" + tradeDays + "定投计划")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 删除定投计划
     */
    private void deletePlan(String planId, String fundCode) {
        // Calls the terminate_hide path with the plan id and fund code and no password. The caller
        // has already removed the row locally; a non-200 reply only shows a toast, while a
        // transport error refetches the list.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uriPath = "/pl/trade/plan/terminate_hide";
        String uri = port + host + uriPath;
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        OkHttpClientManager.postAsync(uri, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("删除失败");
                // The row was already dropped locally, so reload the list to show it again.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        fetchPlans();
                    }
                }).start();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        ToolsUtils.showToast("删除成功");
                    } else {
                        ToolsUtils.showToast("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("investPlanId", planId),
                new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("uid", uid));
    }

    /**
     * Caches one row's views so getView looks each one up only once per inflated row; planId is
     * filled only when the row is first inflated.
     */
    class ViewHolder {
        private TextView fundNameText;
        private TextView stateText;
        private TextView bankNameText;
        private TextView moneyText;
        private TextView buyTimeText;
        private TextView nextCostTimeText;
        private LinearLayout leftBtn, midBtn, rightBtn, delBtn,bottomLayout;
        private ImageView leftImg;
        private TextView leftText,tv1,tv2,tv3;
        private String planId = "";
    }

    /**
     * Binds plans to item_new_regular_plan rows. Every row is styled from the fragment's status
     * rather than from fields of the item, so one adapter serves exactly one status group.
     */
    class PlanAdapter extends BaseAdapter {

        private PlanAdapter() {
        }

        @Override
        public int getCount() {
            // Both branches yield plans.size(), so an empty list gives 0 rows.
            return plans.size() != 0 ? plans.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return plans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so the ids of later rows shift down by one when the delete button
            // removes a row.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // The bean is read fresh on every bind while the holder may be recycled, so the texts,
            // colors and listeners below are set again on each call.
            final FixBuyFundBean item = plans.get(position);
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_new_regular_plan, null);
                holder = new ViewHolder();
                holder.fundNameText = (TextView) convertView.findViewById(R.id.item_plan_fundname);
                holder.stateText = (TextView) convertView.findViewById(R.id.item_plan_state);
                holder.bankNameText = (TextView) convertView.findViewById(R.id.item_plan_bandname);
                holder.moneyText = (TextView) convertView.findViewById(R.id.item_plan_money);
                holder.buyTimeText = (TextView) convertView.findViewById(R.id.item_plan_buy_time);
                holder.nextCostTimeText = (TextView) convertView.findViewById(R.id.item_plan_next_cost_time);
                holder.leftText = (TextView) convertView.findViewById(R.id.item_plan_left_text);
                holder.leftImg = (ImageView) convertView.findViewById(R.id.item_plan_left_img);
                holder.tv1 = (TextView) convertView.findViewById(R.id.item_tv1);
                holder.tv2 = (TextView) convertView.findViewById(R.id.item_tv2);
                holder.tv3 = (TextView) convertView.findViewById(R.id.item_tv3);
                holder.leftBtn = (LinearLayout) convertView.findViewById(R.id.item_plan_left_btn);
                holder.midBtn = (LinearLayout) convertView.findViewById(R.id.item_plan_mid_btn);
                holder.rightBtn = (LinearLayout) convertView.findViewById(R.id.item_plan_right_btn);
                holder.delBtn = (LinearLayout) convertView.findViewById(R.id.item_plan_del_btn);
                holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.item_bottom_ll);

                holder.planId = item.investPlanId;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.fundNameText.setText(item.fundName + "(" + item.fundCode + ")");
            holder.moneyText.setText(item.tradeAmount + "元");

            //状态，A正常，P暂停，T终止
            if (status.equals("A")) {
                holder.stateText.setText("正常");
                holder.stateText.setTextColor(UIUtils.getResources().getColor(R.color.green_color));
                holder.fundNameText.setTextColor(UIUtils.getResources().getColor(R.color.main_text_3color));
                holder.bankNameText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.moneyText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.buyTimeText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.tv1.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.tv2.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.tv3.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.nextCostTimeText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));

                holder.nextCostTimeText.setText(item.nextTriggerDate);
                holder.leftText.setText("暂停");
                holder.leftImg.setImageResource(R.drawable.plan_pause_icon);
                holder.delBtn.setVisibility(View.GONE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
            } else if (status.equals("P")) {
                holder.stateText.setText("暂停");
                holder.stateText.setTextColor(UIUtils.getResources().getColor(R.color.red_color));
                holder.fundNameText.setTextColor(UIUtils.getResources().getColor(R.color.main_text_3color));
                holder.bankNameText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.moneyText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.buyTimeText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.tv1.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.tv2.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.tv3.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.nextCostTimeText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));

                holder.nextCostTimeText.setText(item.nextTriggerDate);
                holder.leftText.setText("恢复");
                holder.leftImg.setImageResource(R.drawable.plan_recover_icon);
                holder.delBtn.setVisibility(View.GONE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
            } else if (status.equals("T")) {
                holder.stateText.setText("终止");
                holder.stateText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.stateText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.fundNameText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.bankNameText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.moneyText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.buyTimeText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.tv1.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.tv2.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.tv3.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.nextCostTimeText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));


                holder.nextCostTimeText.setText("--");
                holder.delBtn.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.INVISIBLE);
            }
            // A non-empty walletId shows the payment name with the last four digits of paymentNo.
            // For example, paymentNo 6222001234 shows 尾号1234; a shorter one is shown whole.
            // paymentNo must be non-null.
            if(!TextUtils.isEmpty(item.walletId)){
                String s = "";
                if(item.paymentNo.length() != 0){
                    s = item.paymentNo.substring(Math.max(0, item.paymentNo.length() - 4),item.paymentNo.length());
                }
                holder.bankNameText.setText(ToolsUtils.getBankName(item.paymentType)+"(尾号"+ s +")");
                Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.ying_mi_bao_money_icon);
                drawable.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
                holder.bankNameText.setCompoundDrawables(drawable, null, null, null);
                holder.bankNameText.setCompoundDrawablePadding(UIUtils.dp2px(7));
            }else{
                ToolsUtils.setBankCardView(holder.bankNameText, item.paymentType, item.paymentNo);// 银行卡有关信息
            }
            // intervalTimeUnit 1 is weekly; any other value is shown as monthly. For example,
            // sendDay 15 shows 每月15日 on a monthly plan and 每周15 on a weekly one.
            if (1 == item.intervalTimeUnit) {
                holder.buyTimeText.setText("每周"+item.sendDay);
            } else {
                holder.buyTimeText.setText("每月"+item.sendDay+"日");
            }

            // Loaded once per bind and captured by the dialogs below; isPassword equal to 1 sends
            // the actions through PayPasswordUI.
            final UserBean user = ToolsUtils.loadUserBean();
            //暂停、恢复按钮
            holder.leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tradeDays;
                    if (1 == item.intervalTimeUnit)
                        tradeDays = "周";
                    else
                        tradeDays = "月";
                    String type;
                    // Status A means the plan is running, so the button pauses it; P, or any other
                    // status, resumes it.
                    if (status.equals("A"))
                        type = "暂停";
                    else
                        type = "恢复";
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(type + "定投计划")
                            .setMessage("确定" + type + item.fundName + "(" + item.fundCode + ")" + item.tradeAmount + "元/" + tradeDays + "定投计划")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The action code is stored before the password screen opens, because
                            // onActivityResult posts whatever action holds when the result
                            // returns.
                            if (1 == user.isPassword) {
                                Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("fundName", item.fundName + "(" + item.fundCode + ")");
                                bundle.putString("investPlanId", item.investPlanId);
                                if (status.equals("A")) {
                                    action = 1;
                                    bundle.putString("buyMoney", "暂停定投");
                                } else {
                                    action = 2;
                                    bundle.putString("buyMoney", "恢复定投");
                                }
                                intent.putExtras(bundle);
                                // Request code 1 is the value onActivityResult checks before it
                                // reads the password.
                                startActivityForResult(intent, 1);

                            } else {
                                // Without a pay password, an empty password is sent and the
                                // request goes out at once, with no activity round trip.
                                payPassword = "";
                                if (status.equals("A"))
                                    pausePlan(item.investPlanId);
                                else
                                    resumePlan(item.investPlanId);
                            }
                        }
                    })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });

            //终止按钮
            holder.midBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tradeDays;
                    if (1 == item.intervalTimeUnit)
                        tradeDays = "周";
                    else
                        tradeDays = "月";
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("终止" + "定投计划")
                            .setMessage("确定终止"+item.fundName + "(" + item.fundCode + ")" + item.tradeAmount + "元/" + tradeDays
                            + "定投计划" + "吗?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Set before the branch so it is already in place when the password
                            // screen returns; the direct call below does not read it.
                            action = 3;
                            if (1 == user.isPassword) {
                                Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("fundName", item.fundName + "(" + item.fundCode + ")");
                                bundle.putString("buyMoney", "终止计划");
                                bundle.putString("investPlanId", item.investPlanId);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 1);
                            } else {
                                payPassword = "";
                                terminatePlan(item.investPlanId);
                            }
                        }
                    })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });

            //调整计划
            holder.rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChangePlan(item);
                }
            });

            //删除计划
            holder.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row leaves plans and the list redraws before the server replies.
                    // position is the index captured when this row was last bound, and
                    // notifyDataSetChanged rebinds the remaining rows with their new positions.
                    deletePlan(item.investPlanId, item.fundCode);
                    plans.remove(position);
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        /**
         * Passes the whole bean as a Serializable extra under fixBuyFundBean. ChangePlanUI is
         * started without a result, so this fragment sees any change only through an EventBus
         * update or another reload.
         */
        private void openChangePlan(FixBuyFundBean plan){
            Intent intent = new Intent(getActivity(), ChangePlanUI.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("fixBuyFundBean", plan);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
