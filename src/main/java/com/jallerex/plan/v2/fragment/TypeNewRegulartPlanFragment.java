/*
 * Shows one status group of the user's recurring investment plans in a list, and sends pause,
 * resume, terminate and hide requests for a plan. loadPlans fetches the plan list synchronously
 * and keeps only entries whose statusPlan equals statusFilter. It hands the result to the handler,
 * which swaps in a new PlanAdapter and toggles the empty view. A password screen returns through
 * onActivityResult, which routes the chosen action through the same handler to pausePlan,
 * resumePlan or terminatePlan. Each of these reloads the list on a new thread after a 200 reply,
 * and an EventBus "update" string does the same.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.ChangePlanUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.WalletPlanBean;
import com.jallerex.plan.v2.ui.RegulartPlanMsgUI;
import com.jallerex.plan.v2.ui.WalletPlanDetailUI;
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
 * Item clicks open a detail screen, and the footer row links to a message screen. statusFilter
 * must be non-null before any load or row render, because loadPlans and getView call equals on it.
 */
public class TypeNewRegulartPlanFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private LinearLayout emptyLayout;   //空项布局
    private TextView emptyText; //显示空项

    private ListView planListView;  //计划单显示
    private PlanAdapter planAdapter;
    private List<FixBuyFundBean> plans;
    /**
     * Plan status kept in this fragment; getView compares it to "A", "P" and "T". It is saved and
     * restored through the instance state under "statusFilter".
     */
    private String statusFilter;
    /**
     * Filled from the password screen's result and sent as the "password" parameter by pausePlan,
     * resumePlan and terminatePlan.
     */
    private String payPassword; //密码
    /**
     * Action code read by the handler: 1 pauses, 2 resumes and 3 terminates the selected plan. The
     * default 0 matches no case, so nothing is sent.
     */
    private int pendingAction = 0;
    /**
     * Plan id from the password screen's result, used by whichever action the handler runs.
     */
    private String selectedPlanId;
    /**
     * Footer row added to the list in initFooter; initView hides it when there are no plans.
     */
    View footerView;
    /**
     * Back control found in the host activity, not in this fragment's layout; createContentView
     * disables it until the handler gets its first message.
     */
    private TextView backButton;

    /**
     * MSG_ACTION carries an action code and MSG_LOAD_LIST carries a new plan list; loadPlans also
     * sends what 0 on failure.
     */
    private static final int MSG_ACTION = 1;
    private static final int MSG_LOAD_LIST = 2;
    /**
     * Handles every message sent by this fragment. Any message, including what 0 from a failed
     * load, makes the back control clickable again and rebinds the item listener, since both steps
     * run after the switch.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            backButton.setClickable(true);

            switch (msg.what) {
                case MSG_ACTION:    //从输入密码页面返回
                    // msg.obj holds the value pendingAction had when onActivityResult posted it,
                    // so the value written back here is the same one.
                    pendingAction = (int) msg.obj;
                    switch (pendingAction) {
                        case 1:
                            pausePlan(selectedPlanId);
                            break;
                        case 2:
                            resumePlan(selectedPlanId);
                            break;
                        case 3:
                            terminatePlan(selectedPlanId);
                            break;
                    }
                    break;
                case MSG_LOAD_LIST:
                    // The list built by loadPlans replaces the field here, on the handler's
                    // thread, rather than on the thread that fetched it.
                    plans = (List<FixBuyFundBean>) msg.obj;

                    // A new adapter is created for each loaded list, so no adapter state carries
                    // over between loads.
                    planAdapter = new PlanAdapter();
                    planListView.setAdapter(planAdapter);
                    planAdapter.notifyDataSetChanged();

                    // Must run after plans is replaced, because it reads plans.size() to pick the
                    // empty view or the footer.
                    initView();
                    break;
            }
            bindListener();
        }
    };

    /**
     * With zero plans it shows the empty layout with its text and hides the footer; otherwise it
     * hides the empty layout and shows the footer.
     */
    private void initView() {
        if (plans.size() == 0) {    //无计划单
            emptyLayout.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.GONE);
            emptyText.setText("暂无定投计划");
        } else {
            emptyLayout.setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
        }
    }

    private void bindListener() {
        planListView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment is rebuilt through the no-argument constructor, so
        // statusFilter comes back only from here. The current value is the fallback when the key
        // is absent.
        if (null != savedInstanceState) {
            statusFilter = savedInstanceState.getString("statusFilter", statusFilter);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("statusFilter", statusFilter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load once the host activity exists; the data itself comes through
        // getLoadedResult.
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the password screen. A cancelled return or one without data sends no
        // request.
        if (1 == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            // The plan id comes from the result extras, not from the row tapped earlier, so the
            // password screen must return "investPlanId".
            payPassword = data.getExtras().getString("payPassword");
            selectedPlanId = data.getExtras().getString("investPlanId");


            // The action is queued on the handler rather than run here, so it goes through the
            // same path as other messages and also restores the back control.
            Message msg = Message.obtain();
            msg.what = MSG_ACTION;
            msg.obj = pendingAction;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in createContentView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer is added after the plan rows, so its position equals plans.size(). For
        // example, with 3 plans the footer is position 3, which is greater than 2 and takes this
        // branch.
        if (position > plans.size() - 1) {
            parent.requestDisallowInterceptTouchEvent(false);
        } else {    //从下标为0开始
            final FixBuyFundBean bean = plans.get(position);
            Bundle bundle = new Bundle();
            Intent intent;
            // Wallet rows were marked with isWallet = 1 in loadPlans. They open a different screen
            // and carry a WalletPlanBean under "bean", while ordinary plans pass the bean itself
            // under "fixBuyFundBean".
            if (bean.isWallet == 1) {   //钱包计划单
                intent = new Intent(getActivity(), WalletPlanDetailUI.class);
                bundle.putSerializable("bean", toWalletPlan(bean));
            } else {    //普通计划单
                intent = new Intent(getActivity(), RegulartPlanMsgUI.class);
                bundle.putSerializable("fixBuyFundBean", bean);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Sends a terminate request for the plan, with the payment password from the last
     * password-screen result.
     */
    private void terminatePlan(String investPlanId) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // The base address is the cached "port" value followed by the cached "host" value.
        String url = port + host + "/pl/trade/plan/terminate";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Network failures show a failure toast and the list is not reloaded; pause and
                // resume behave the same way.
                System.out.println(e);
                ToolsUtils.showToast("终止失败");
            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        ToolsUtils.showToast("终止成功");
                        // loadPlans blocks on a synchronous network call, so it runs on a new
                        // thread. It then returns its list through the handler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadPlans();
                            }
                        }).start();
                    } else {
                        // Any non-200 reply shows the server's "msg" text if present. Without
                        // "msg" the user sees nothing.
                        if (jsonObject.has("msg")) {
                            ToolsUtils.showToast(jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("investPlanId", investPlanId),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("uid", uid));
    }

    /**
     * Fetches all plans in one blocking form post and returns the server's code, or 0 if the
     * request or parsing fails before the code is read. It must not run on the UI thread.
     */
    private int loadPlans() {
        int code = 0;
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String url = port + host + "/v2/trade/plan/list";
        try {
            // The form carries token, uid and the cached device id as "uuid".
            String result = OkHttpClientManager.postForm(url, new OkHttpClientManager.Param("token",
                    token), new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", device_id))
                    .body().string();
            JSONObject jsonObject = new JSONObject(result);

            // The cast expects "code" to be an integer in the JSON.
            code = (int) jsonObject.get("code");
            if (200 == code) {
                Gson gson = new Gson();
                // "data" holds up to four arrays, "poList", "po", "fund" and "wallet", and each is
                // read only if present.
                JSONObject object = (JSONObject) jsonObject.get("data");

                // Entries are appended in the order poList, po, fund, wallet. Each keeps only
                // plans whose statusPlan equals statusFilter; for example, with filter "P",
                // entries with statusPlan "A" and "P" yield only the "P" entry.
                List<FixBuyFundBean> planBeans = new ArrayList<>();
                if (object.has("poList")) {
                    JSONArray poListArray = object.getJSONArray("poList");
                    for (int i = 0; i < poListArray.length(); i++) {
                        FixBuyFundBean fixBuyFundBean = gson.fromJson(poListArray.get(i).toString(), FixBuyFundBean.class);
                        if (statusFilter.equals(fixBuyFundBean.statusPlan)) {
                            planBeans.add(fixBuyFundBean);
                        }
                    }
                }

                if (object.has("po")) {
                    JSONArray poListArray = object.getJSONArray("po");

                    for (int i = 0; i < poListArray.length(); i++) {
                        FixBuyFundBean fixBuyFundBean = gson.fromJson(poListArray.get(i).toString(), FixBuyFundBean.class);
                        if (statusFilter.equals(fixBuyFundBean.statusPlan)) {
                            planBeans.add(fixBuyFundBean);
                        }
                    }
                }

                if (object.has("fund")) {
                    JSONArray fundeListArray = object.getJSONArray("fund");

                    for (int i = 0; i < fundeListArray.length(); i++) {
                        FixBuyFundBean fixBuyFundBean = gson.fromJson(fundeListArray.get(i).toString(), FixBuyFundBean.class);
                        if (statusFilter.equals(fixBuyFundBean.statusPlan)) {
                            planBeans.add(fixBuyFundBean);
                        }
                    }
                }

                if (object.has("wallet")) {//零钱定投
                    JSONArray walletListArray = object.getJSONArray("wallet");
                    for (int i = 0; i < walletListArray.length(); i++) {
                        FixBuyFundBean fixBuyFundBean = gson.fromJson(walletListArray.get(i).toString(), FixBuyFundBean.class);
                        // The wallet flag is set before filtering, so it comes from which array
                        // held the entry and not from the server's fields.
                        fixBuyFundBean.isWallet = 1;
                        if (statusFilter.equals(fixBuyFundBean.statusPlan)) {
                            planBeans.add(fixBuyFundBean);
                        }
                    }
                }

                // The list goes to the handler rather than being set here. On any code other than
                // 200 only an empty message is sent, and the displayed list stays as it was.
                Message msg = Message.obtain();
                msg.obj = planBeans;
                msg.what = MSG_LOAD_LIST;
                handler.sendMessage(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed or non-200 load still sends what 0, which re-enables the back control through
        // the handler.
        if (200 != code) {
            handler.sendEmptyMessage(0);
        }
        return code;
    }

    //获取底部布局
    private void initFooter() {
        // Inflates the footer row; clicking its inner layout opens the message screen.
        // planListView must already be found, so this runs after the view lookups in
        // createContentView.
        footerView = View.inflate(UIUtils.getAppContext(), R.layout.item_gray_bg_yingmi_msg, null);
        LinearLayout linearLayout = (LinearLayout) footerView.findViewById(R.id.item_market_fund_yingmi_msg);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                startActivity(intent);
            }
        });
        planListView.addFooterView(footerView);
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Index 0 (EMPTY) is never returned; an empty plan list is shown through initView instead.
        LoadingPager.LoadedResult[] loadedResults = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
        // The result depends only on the code returned by loadPlans. The list itself reaches the
        // screen through the handler.
        int result = loadPlans();
        // 20002 also counts as success. loadPlans sends no list for it, so the list on screen
        // stays as it was.
        if (200 == result || 20002 == result) {
            return loadedResults[2];
        } else if (70001 == result || 70002 == result) {
            // For 70001 and 70002 the string "reloading" is posted on EventBus before returning
            // ERROR. This class's own subscriber reacts only to "update".
            EventBus.getDefault().post("reloading");
            return loadedResults[1];
        } else {
            return loadedResults[1];
        }
    }

    @Override
    protected View createContentView() {
        // Builds the content view, finds the list, empty views and the host's back control, and
        // registers for EventBus.
        ViewGroup container = getContainer();
        View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_type_new_regulart_plan, container, false);
        emptyLayout = (LinearLayout) layoutView.findViewById(R.id.empty_ll_view);
        emptyText = (TextView) layoutView.findViewById(R.id.empty_tv_text);
        planListView = (ListView) layoutView.findViewById(R.id.frg_type_listview);
        backButton = (TextView) getActivity().findViewById(R.id.common_back);
        backButton.setClickable(false);
        // Replaces any list passed to the constructor with an empty one, so initView and the
        // adapter never see null before the first load.
        plans = new ArrayList<>();

        EventBus.getDefault().register(this);

        initFooter();
        return layoutView;
    }

    /**
     * Caches row views so recycled rows skip findViewById. planId is set only when a row is first
     * inflated and is not refreshed when the row is reused.
     */
    class ViewHolder {
        private TextView fundNameText;
        private TextView stateText;
        private TextView bankNameText;
        private TextView moneyText, buyTimeText, nextCostTimeText, label1, label2, label3, tagText;
        private LinearLayout amountRow, feeRow, dateRow, statusRow, walletRow;
        private String planId = "";
        private ImageView iconView;
    }

    /**
     * Same request shape and reply handling as terminatePlan, sent to the pause path.
     */
    private void pausePlan(String investPlanId) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String url = port + host + "/pl/trade/plan/pause";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("暂停失败");
            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        ToolsUtils.showToast("暂停成功");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadPlans();
                            }
                        }).start();
                    } else {
                        if (jsonObject.has("msg")) {
                            ToolsUtils.showToast(jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("investPlanId", investPlanId),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("uid", uid));

    }

    /**
     * Same request shape and reply handling as terminatePlan, sent to the resume path.
     */
    private void resumePlan(String investPlanId) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String url = port + host + "/pl/trade/plan/resume";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("恢复失败");
            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        ToolsUtils.showToast("恢复成功");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadPlans();
                            }
                        }).start();
                    } else {
                        if (jsonObject.has("msg")) {
                            ToolsUtils.showToast(jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("investPlanId", investPlanId),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("uid", uid));
    }

    /**
     * No-argument constructor used when the fragment is recreated; statusFilter is then restored
     * in onCreate.
     */
    public TypeNewRegulartPlanFragment() {
    }

    @SuppressLint("ValidFragment")
    public TypeNewRegulartPlanFragment(String statusFilter) {
        this.statusFilter = statusFilter;
    }

    @SuppressLint("ValidFragment")
    public TypeNewRegulartPlanFragment(List<FixBuyFundBean> plans, String statusFilter) {
        // The passed list is replaced by an empty one in createContentView, so only statusFilter
        // survives until the first load.
        this.plans = plans;
        this.statusFilter = statusFilter;
    }

    /**
     * Any other string posted on EventBus is ignored here.
     */
    @Subscribe
    public void onUpdateEvent(String msg) {
        // Reloads on a new thread because loadPlans blocks on the network.
        if (msg.equals("update")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadPlans();
                }
            }).start();
        }
    }

    //内部类
    private class PlanAdapter extends BaseAdapter {
        /**
         * The adapter reads the fragment's plans field on each call, so its rows follow whichever
         * list the handler last stored.
         */
        @Override
        public int getCount() {
            if (plans.size() != 0) {
                return plans.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return plans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Opens the plan-editing screen with the bean under "fixBuyFundBean".
         */
        private void openChangePlan(FixBuyFundBean bean) {
            Intent intent = new Intent(getActivity(), ChangePlanUI.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("fixBuyFundBean", bean);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The bean is looked up before the view check, so position must be below plans.size().
            FixBuyFundBean fundBean = plans.get(position);
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_new_regular_plan, null);
                holder = new ViewHolder();
                holder.fundNameText = (TextView) convertView.findViewById(R.id.item_plan_fundname);
                holder.stateText = (TextView) convertView.findViewById(R.id.item_plan_state);
                holder.bankNameText = (TextView) convertView.findViewById(R.id.item_plan_bandname);
                holder.moneyText = (TextView) convertView.findViewById(R.id.item_plan_money);
                holder.buyTimeText = (TextView) convertView.findViewById(R.id.item_plan_buy_time);
                holder.nextCostTimeText = (TextView) convertView.findViewById(R.id.item_plan_next_cost_time);
                holder.label1 = (TextView) convertView.findViewById(R.id.item_tv1);
                holder.label2 = (TextView) convertView.findViewById(R.id.item_tv2);
                holder.label3 = (TextView) convertView.findViewById(R.id.item_tv3);
                holder.planId = fundBean.investPlanId;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //基金长名
            if (TextUtils.isEmpty(fundBean.poCode)) {
                holder.fundNameText.setText(String.format("%s(%s)", fundBean.fundName, fundBean.fundCode));
            } else {
                holder.fundNameText.setText(String.format("%s(%s)", fundBean.poName, fundBean.poCode));
            }

            holder.moneyText.setText(fundBean.tradeAmount + "元");

            // Status text and colors follow statusFilter, not each bean's own status. This works
            // because loadPlans kept only beans whose statusPlan equals statusFilter. For a filter
            // other than "A", "P" or "T", a recycled row keeps its previous colors and state text.
            if (statusFilter.equals("A")) {  //计划单状态---活跃
                holder.stateText.setText("活跃");
                holder.stateText.setTextColor(UIUtils.getResources().getColor(R.color.green_color));
                holder.fundNameText.setTextColor(UIUtils.getResources().getColor(R.color.main_text_3color));
                holder.bankNameText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.moneyText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.buyTimeText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.label1.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.label2.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.label3.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.nextCostTimeText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));

                // Only active plans show the next trigger date; paused and terminated rows show
                // "--".
                holder.nextCostTimeText.setText(fundBean.nextTriggerDate);
            } else if (statusFilter.equals("P")) {   //计划单状态---暂停
                holder.stateText.setText("暂停");
                holder.stateText.setTextColor(UIUtils.getResources().getColor(R.color.question_rb_color));
                holder.fundNameText.setTextColor(UIUtils.getResources().getColor(R.color.main_text_3color));
                holder.bankNameText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.moneyText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.buyTimeText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.label1.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.label2.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.label3.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                holder.nextCostTimeText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));

                holder.nextCostTimeText.setText("--");
            } else if (statusFilter.equals("T")) {   //计划单状态---终止
                holder.stateText.setText("终止");
                holder.stateText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));

                holder.stateText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.fundNameText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.bankNameText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.moneyText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.buyTimeText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.label1.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.label2.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.label3.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.nextCostTimeText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));

                holder.nextCostTimeText.setText("--");
            }

            //显示支付方式名字
            if (TextUtils.isEmpty(fundBean.walletId)) {
                ToolsUtils.setBankCardView(holder.bankNameText, fundBean.paymentType, fundBean.paymentNo);
            } else {
                String number = "";
                if (fundBean.paymentNo.length() != 0) {
                    // Keeps the last four characters, so "6222001234567890" becomes "7890". An
                    // empty paymentNo leaves number as "", giving "(尾号)".
                    number = fundBean.paymentNo.substring(fundBean.paymentNo.length() - 4, fundBean.paymentNo.length());
                }
                holder.bankNameText.setText(String.format(ToolsUtils.getWalletName() + "(尾号%s)", number));
                Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.ying_mi_bao_money_icon);
                drawable.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
                holder.bankNameText.setCompoundDrawables(drawable, null, null, null);
                holder.bankNameText.setCompoundDrawablePadding(UIUtils.dp2px(7));
            }

            //定投时间
            String fixed_time;
            // intervalTimeUnit 1 gives "每周" plus sendDay, 0 gives "每日", and any other value is
            // treated as monthly. For example, sendDay 15 gives "每月15日".
            if (fundBean.intervalTimeUnit == 1) {   //每周
                fixed_time = "每周" + fundBean.sendDay;
            } else if (fundBean.intervalTimeUnit == 0) {     //每日
                fixed_time = "每日";
            } else {    //每月
                fixed_time = "每月" + fundBean.sendDay + "日";
            }
            holder.buyTimeText.setText(fixed_time);

            return convertView;
        }
    }

    /**
     * Copies the fields the wallet detail screen reads into a WalletPlanBean. The source field
     * createOn maps to createdOn, and isWallet and the name fields are not copied.
     */
    private WalletPlanBean toWalletPlan(FixBuyFundBean fundBean) {
        WalletPlanBean bean = new WalletPlanBean();
        bean.sendDay = fundBean.sendDay;
        bean.paymentType = fundBean.paymentType;
        bean.paymentNo = fundBean.paymentNo;
        bean.intervalTimeUnit = fundBean.intervalTimeUnit;
        bean.accountId = fundBean.accountId;
        bean.interval = fundBean.interval;
        bean.createdOn = fundBean.createOn;
        bean.fundCode = fundBean.fundCode;
        bean.investPlanId = fundBean.investPlanId;
        bean.paymentMethodId = fundBean.paymentMethodId;
        bean.nextTriggerDate = fundBean.nextTriggerDate;
        bean.tradeAmount = fundBean.tradeAmount;
        bean.pausedOn = fundBean.pausedOn;
        bean.resumedOn = fundBean.resumedOn;
        bean.terminatedOn = fundBean.terminatedOn;
        bean.status = fundBean.status;
        return bean;
    }

    /**
     * Builds a confirmation dialog whose title and message start with the given action word. For
     * example, action "暂停", fundName "X", fundCode "000001", tradeAmount 100 and a weekly plan
     * give "确定暂停X(000001)100元/周定投计划".
     */
    private void showConfirmDialog(final String action, final FixBuyFundBean fixBuyFundBean, final String planId) {
        String cycleButtonText = "周";  //周期单位
        // Only intervalTimeUnit 1 shows "周"; daily (0) and monthly plans both show "月".
        if (fixBuyFundBean.intervalTimeUnit != 1) {
            cycleButtonText = "月";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(action + "定投计划")
                .setMessage("确定" + action + fixBuyFundBean.fundName + "(" + fixBuyFundBean.fundCode + ")"
                        + fixBuyFundBean.tradeAmount + "元/" + cycleButtonText + "定投计划")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sends a hide request for a plan, identified by plan id and fund code, with no password.
     * Unlike the other actions it shows a toast for any reply code but does not reload the list.
     */
    private void hidePlan(String investPlanId, String fundCode) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String url = port + host + "/pl/trade/plan/terminate_hide";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure here is only printed, with no toast.
                System.out.println(e);
            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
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
                new OkHttpClientManager.Param("investPlanId", investPlanId),
                new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("uid", uid));
    }
}
