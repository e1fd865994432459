/*
 * Shows one regular-investment plan with its purchase records, and pauses, resumes, terminates or
 * hides that plan through the server. The activity reads a FixBuyFundBean from its intent extras
 * and hosts a nested fragment that takes the same bean, loads page 0 with a blocking form post,
 * and hands the parsed header and rows to a main-thread Handler that fills the views and the list
 * adapter. An empty poCode selects the single-fund endpoints and a non-empty one the portfolio
 * endpoints, for every request here. Plan actions pass through confirmation dialogs, an optional
 * payment-password screen whose result is replayed through the handler, and then asynchronous
 * posts. A successful pause, resume or terminate posts "msg_update" on EventBus, which reloads
 * page 0.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.utils.ZhengJianDialogUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.RegulartPlanMsgBean;
import com.jallerex.plan.v2.bean.RegulartPlanMsgListBean;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *v2 --> 定投详情
 */
public class RegulartPlanMsgUI extends BaseActivity {
    /**
     * These five fields are filled by ButterKnife.bind in onCreate through the generated
     * ViewBinder.
     */
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_regulart_plan_msg_container)
    FrameLayout actRegulartPlanMsgContainer;
    /**
     * Set from the launching intent in initView and left null when there are no extras. The
     * fragment takes this same object in onActivityCreated and copyPlanFields rewrites its fields
     * from server data, so those changes are visible here too.
     */
    FixBuyFundBean fixBuyFundBean;

    /**
     * Must run after ButterKnife.bind, because setTitle writes to commonTitle and commonGo.
     */
    private void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fixBuyFundBean = (FixBuyFundBean) extras.get("fixBuyFundBean");
        }
        setTitle("定投详情");
    }
    /**
     * Overloads Activity.setTitle(CharSequence) rather than overriding it: a String argument
     * resolves to this method, so it writes the custom title bar and hides commonGo instead of
     * setting the window title. INVISIBLE keeps commonGo's space in the layout.
     */
    public void setTitle(String title) {
        commonTitle.setText(title);
        commonGo.setVisibility(View.INVISIBLE);
    }

    /**
     * Only common_back is bound to this handler, so the comparison with commonBack is the one
     * branch that acts.
     */
    @OnClick(R.id.common_back)
    public void onClick(View view) {
        if (view == commonBack) {
            onBackPressed();
        }
    }

    /**
     * A static nested fragment, so the fragment manager can recreate it by class. It takes the
     * activity's fixBuyFundBean in onActivityCreated and keeps funds, pageIndex and the risk flags.
     */
    @SuppressLint("ValidFragment")
    public static class NewRegularPlanMsgFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {
        /**
         * Same object as the activity's field and null until onActivityCreated; every request,
         * dialog and button handler reads it, so none of them may run before that point.
         */
        FixBuyFundBean fixBuyFundBean;
        /**
         * Filled only by requestPlanPage when the portfolio's investPlan JSON has a "funds" key;
         * otherwise it stays null and gotoChangePlan passes null as mFundList.
         */
        private List<RegulartPlanMsgBean.MyGroupFundBean> funds;
        /**
         * Zero-based page number, sent as "page". The fragment's worker threads share it.
         * Pull-to-refresh increments it first, and "msg_update" resets it to 0.
         */
        private int pageIndex = 0;
        /**
         * Kept as the strings "true" and "false" that resumePlan sends verbatim as form values;
         * both start as "false" and only checkRiskConfirm changes them.
         */
        private String riskConfirmAgain = "false";
        private String riskConfirmHigh = "false";
        /**
         * MSG_LOAD rebuilds the header and list, MSG_REFRESH appends a load-more page and notifies
         * the adapter, and MSG_ACTION replays a pending action after the password screen.
         */
        private static final int MSG_LOAD = 1;
        private static final int MSG_ACTION = 2;
        private static final int MSG_REFRESH = 3;
        @Bind(R.id.item_plan_fundname)
        TextView fundNameView;
        @Bind(R.id.item_plan_state)
        TextView stateView;
        @Bind(R.id.item_plan_bandname)
        TextView bankNameView;
        @Bind(R.id.item_tv2)
        TextView timeView;
        @Bind(R.id.item_plan_money)
        TextView moneyView;
        @Bind(R.id.item_plan_sign_time)
        TextView signTimeView;
        @Bind(R.id.item_plan_next_cost_time)
        TextView nextCostTimeView;
        @Bind(R.id.item_plan_has_buy_time)
        TextView hasBuyTimeView;
        @Bind(R.id.item_plan_accmulate_money)
        TextView accumulateMoneyView;
        @Bind(R.id.frg_regulart_plan_lv)
        ListView listView;
        @Bind(R.id.swipe_container)
        SwipyRefreshLayout swipeRefreshLayout;
        @Bind(R.id.bottom_left_btn)
        TextView bottomLeftButton;
        @Bind(R.id.bottom_mid_btn)
        TextView bottomMidButton;
        @Bind(R.id.bottom_right_btn)
        TextView bottomRightButton;
        @Bind(R.id.item_plan_record_title)
        TextView recordTitleView;
        @Bind(R.id.item_tv_empty_plan)
        TextView emptyTextView;
        @Bind(R.id.item_rl_empty_plan)
        RelativeLayout emptyLayout;

        /**
         * Sent as "password" by pause, resume and terminate. onActivityResult fills it from the
         * password screen, and each direct path without a password sets it to "" just before
         * calling its action.
         */
        String payPassword = "";
        /**
         * Set by the dialog flows before the password screen opens, and overwritten by MSG_ACTION
         * from the value the message carries. It starts at 0, which MSG_ACTION ignores.
         */
        int pendingAction = 0;
        /**
         * Filled only from the password screen's result, so it is the id that the actions replayed
         * by MSG_ACTION use; the direct paths pass fixBuyFundBean.investPlanId instead.
         */
        private String investPlanId;
        /**
         * Null until a MSG_LOAD with at least one row builds it.
         */
        RegulartPlanAdapter<RegulartPlanMsgListBean> planAdapter;

        /**
         * Rows of the loaded pages, in order. The handler replaces it on MSG_LOAD and appends
         * each load-more page on MSG_REFRESH, on the main thread.
         */
        private List<RegulartPlanMsgListBean> planList = new ArrayList();

        /*-----------------页面生命周期--------------------*/
        @Override
        protected LoadingPager.LoadedResult getLoadedResult() {
            // The array order fixes index 1 to ERROR and index 2 to SUCCESS, the two results
            // chosen below.
            LoadingPager.LoadedResult[] loadedResults = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
            int resultCode=0;
            // The request runs synchronously and returns the server's code, or 0 when it or the
            // parsing threw; the data itself reaches the views later through messageHandler as
            // MSG_LOAD.
            if(TextUtils.isEmpty(fixBuyFundBean.poCode)){
               resultCode = requestInvestPlanPage(pageIndex, false);
            }else {
              resultCode = requestPlanPage(pageIndex, false);
            }

            // Example: code 200 gives SUCCESS, 70001 posts "reloading" and gives ERROR, and 0 from
            // a network failure gives ERROR.
            if (200 == resultCode) {
                return loadedResults[2];
            } else if (70001 == resultCode || 70002 == resultCode) {
                // "reloading" reaches every String subscriber on the default EventBus, this
                // fragment's onUpdateEvent included, which ignores it.
                EventBus.getDefault().post("reloading");
                return loadedResults[1];
            } else {
                return loadedResults[1];
            }
        }
        @Override
        protected View createContentView() {
            View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_new_regular_plan_msg, null);
            // Runs the generated fragment ViewBinder on this view, so the @Bind fields and the
            // bottom-button clicks work from here on; onDestroyView undoes it.
            ButterKnife.bind(this, view);
            // Pairs with the unregister in onDestroy, and is what delivers "msg_update" to
            // onUpdateEvent while the fragment lives.
            EventBus.getDefault().register(this);

            return view;
        }
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The cast requires the host to be RegulartPlanMsgUI. The bean has to be in place
            // before reload(), because the loading path reads its poCode and investPlanId.
            fixBuyFundBean = ((RegulartPlanMsgUI) getActivity()).fixBuyFundBean;
            reload();
        }
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 1 is the code every PayPasswordUI launch in this fragment uses. The
            // password and investPlanId come back from that screen. The
            // action is then replayed through the handler using pendingAction, which was set
            // before the screen opened (1 pause, 2 resume, 3 terminate).
            if (1 == requestCode) {
                if (Activity.RESULT_OK == resultCode && null != data) {
                    payPassword = data.getExtras().getString("payPassword");
                    investPlanId = data.getExtras().getString("investPlanId");

                    // Routing through the handler runs the chosen action in handleMessage; obj
                    // carries pendingAction boxed as an Integer and unboxed there.
                    Message getPayPassMsg = Message.obtain();
                    getPayPassMsg.what = MSG_ACTION;
                    getPayPassMsg.obj = pendingAction;
                    messageHandler.sendMessage(getPayPassMsg);
                }
            }
        }
        @OnClick({R.id.bottom_left_btn, R.id.bottom_mid_btn, R.id.bottom_right_btn})
        public void onClick(View view) {
            // fundName and fundCode are the portfolio's when poCode is set and the single fund's
            // otherwise, and are used only in dialog texts.
            UserBean userBean = ToolsUtils.loadUserBean();
            String fundName = TextUtils.isEmpty(fixBuyFundBean.poCode)?fixBuyFundBean.fundName:fixBuyFundBean.poName;
            String fundCode = TextUtils.isEmpty(fixBuyFundBean.poCode)?fixBuyFundBean.fundCode:fixBuyFundBean.poCode;
            // The branches use fixBuyFundBean.statusPlan, which copyPlanFields keeps in step with
            // the server. Example: "A" makes left terminate, middle pause and right open the
            // change screen; "P" makes left terminate and right resume; "T" makes the middle
            // button hide the plan.
            switch (view.getId()) {
                case R.id.bottom_left_btn:
                    showTerminateDialog(userBean, fundName, fundCode);
                    break;
                case R.id.bottom_mid_btn:
                    if (fixBuyFundBean.statusPlan.equals("A")) {
                        showPauseDialog(userBean, fundName, fundCode);
                    } else if (fixBuyFundBean.statusPlan.equals("P")) {
                    /*修改计划*/
                        gotoChangePlan(fixBuyFundBean);
                    } else if (fixBuyFundBean.statusPlan.equals("T")) {
                    /*删除计划*/
                        hidePlan(fixBuyFundBean.investPlanId, fixBuyFundBean.fundCode);
                        // "update" is posted and the screen closes right after hidePlan queues its
                        // request, without waiting for its result.
                        EventBus.getDefault().post("update");
                        getActivity().finish();
                    }
                    break;
                case R.id.bottom_right_btn:
                    // For a new plan ("1" in isNew) updateBottomButtons shows only this button as
                    // a confirm, and tapping it just closes the screen.
                    if ("1".equals(fixBuyFundBean.isNew)) {
                        getActivity().finish();
                    } else {
                        if (fixBuyFundBean.statusPlan.equals("A")) {
                        /*修改计划*/
                            gotoChangePlan(fixBuyFundBean);
                        } else if (fixBuyFundBean.statusPlan.equals("P")) {
                        /*恢复计划  判断投资风险*/
                            showResumeDialog(userBean, fundName, fundCode);
                        }
                    }
                    break;
            }

        }
        /**
         * Each step continues only from the previous one's callback: this confirm dialog, then the
         * ShowYingmiDialogUtils dialog keyed "item_resume_plan", then the risk or adequacy prompt,
         * then checkRiskThenProceed. Cancelling the first dialog ends the flow with nothing sent.
         */
        private void showResumeDialog(UserBean bean, String fundName, String fundCode){
            String feq = ToolsUtils.getIntervalUnitName(fixBuyFundBean.intervalTimeUnit);
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("恢复定投计划").setMessage("确定恢复" + fundName + "(" + fundCode + ")" + fixBuyFundBean.tradeAmount + "元/" + feq + "定投计划").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    ShowYingmiDialogUtils.showDialogOnce(getActivity(), "item_resume_plan",new ShowYingmiDialogUtils.AfterDismissInterface() {
                        @Override
                        public void onDismiss() {
                            ZhengJianDialogUtils.showRiskOrAdequacyPrompt(ToolsUtils.loadUserBean(), getActivity(), new ZhengJianDialogUtils.Go2NextStep() {
                                @Override
                                public void proceed() {
                                    checkRiskThenProceed(fundName,fundCode);
                                }
                            });
                        }
                    });
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();

                }
            });
            builder.create().show();
        }
        /**
         * Reloads the user, so this check uses the profile as stored at this moment rather than
         * the one read when the button was tapped.
         */
        private void checkRiskThenProceed(String fundName, String fundCode) {
            UserBean bean = ToolsUtils.loadUserBean();
            // The direct path needs all three conditions: isMinRiskGrade is not 1, riskGrade5 read
            // as an integer is at least the fund's amacRisk5Level, and that level is below 5.
            // Example: riskGrade5 "4" with level 3 goes straight to the password step, while level
            // 5, or riskGrade5 "2" with level 3, goes to the second confirmation. riskGrade5 must
            // be an integer string, or parseInt throws.
            if (bean.isMinRiskGrade != 1 && Integer.parseInt(bean.riskGrade5) >= fixBuyFundBean.amacRisk5Level&&fixBuyFundBean.amacRisk5Level<5) {
                requestPayPassword(bean, fundName, fundCode);
            } else {
                checkRiskConfirm(bean, fundName, fundCode);
            }
        }
        private void checkRiskConfirm(UserBean userBean, String fundName, String fundCode) {
            int fundRisk = fixBuyFundBean.amacRisk5Level;
            // Both onContinue and onRetest mark the request as confirmed again, and only onRetest
            // also sets riskConfirmHigh. These are fragment fields, so they stay set for any later
            // resume on this screen. Only resumePlan sends them.
            ZhengJianDialogUtils.showSecondConfirm(getActivity(), userBean, fundRisk, new ZhengJianDialogUtils.SecondCommit() {
                @Override
                public void onContinue() {
                    riskConfirmAgain = "true";
                    riskConfirmHigh = "false";
                    requestPayPassword(userBean, fundName, fundCode);
                }

                @Override
                public void onRetest() {
                    riskConfirmHigh = "true";
                    riskConfirmAgain = "true";
                    requestPayPassword(userBean, fundName, fundCode);
                }
            });

        }
        /**
         * Used only by the resume flow. With isPassword 1 it opens PayPasswordUI under request
         * code 1 so that onActivityResult replays resumePlan; otherwise it clears payPassword and
         * resumes at once with the bean's plan id.
         */
        private void requestPayPassword(UserBean bean, String fundName, String fundCode) {
            if (1 == bean.isPassword) {
                Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                Bundle bundle = new Bundle();
                bundle.putString("fundName", fundName + "(" + fundCode + ")");
                bundle.putString("investPlanId", fixBuyFundBean.investPlanId);
                // Must be set before startActivityForResult, since onActivityResult reads it when
                // the screen returns.
                pendingAction = 2;
                bundle.putString("buyMoney", "恢复定投");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            } else {
                payPassword = "";
                resumePlan(fixBuyFundBean.investPlanId);
            }
        }
        /**
         * Posts asynchronously with the current payPassword and both risk flags. On code 200 it
         * marks the header active in green and posts "update" and then "msg_update", and the
         * latter reloads page 0 here, which also redraws the buttons through fillView. Any other
         * code shows the server's "msg" if one is present, and network errors are only printed.
         */
        private void resumePlan(String investPlanId){
            String requestUrl = null;
            String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
            String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
            String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
            String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
            // Example: an empty poCode picks "/pl/trade/plan/resume" and a non-empty one
            // "/v2/trade/po/plan/resume". The cached "port" value is placed before "host", so
            // together they must form the base URL.
            requestUrl = TextUtils.isEmpty(fixBuyFundBean.poCode)?"/pl/trade/plan/resume":"/v2/trade/po/plan/resume";
            OkHttpClientManager.postAsync(port + host + requestUrl, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, final Exception e) {
                    System.out.println(e);
                }
                @Override
                public void onSuccess(final String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        //成功
                        if (200 == (Integer)json.get("code")) {
                            ToolsUtils.showToast("恢复成功");
                            stateView.setText("活跃");
                            stateView.setTextColor(UIUtils.getResources().getColor(R.color.green_color));
                            EventBus.getDefault().post("update");
                            EventBus.getDefault().post("msg_update");
                        } else {//失败
                            if (json.has("msg")) {
                                ToolsUtils.showToast(json.getString("msg"));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            },new OkHttpClientManager.Param("token", token) ,
                    new OkHttpClientManager.Param("investPlanId", investPlanId),
                    new OkHttpClientManager.Param("password", payPassword),
                    new OkHttpClientManager.Param("poCode", fixBuyFundBean.poCode),
                    new OkHttpClientManager.Param("isRiskConfirmAgain", riskConfirmAgain),
                    new OkHttpClientManager.Param("isRiskConfirmHigh", riskConfirmHigh),
                    new OkHttpClientManager.Param("uid", uid));
        }
        /**
         * Pairs with the register in createContentView; after this, EventBus posts no longer reach
         * onUpdateEvent.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            ButterKnife.unbind(this);
        }
        /*-----------主线程更新UI的handler---------------*/
        @SuppressLint("HandlerLeak")
        private Handler messageHandler = new Handler() {
            // The no-argument Handler uses the looper of the thread that created the fragment, the
            // main thread in the activity's onCreate, so the view updates here run on the main
            // thread while the request methods send from other threads.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // An exception from casting msg.obj or from filling the views is printed and the
                // message is dropped.
                try {
                    if (msg.what == MSG_LOAD) {
                        /*设置数据*/
                        Map data = (Map) msg.obj;
                        RegulartPlanMsgBean regulartPlanBean = (RegulartPlanMsgBean) data.get("regulartPlanMsgBean");
                        // A new list holding the request's page, so the adapter built below and
                        // later MSG_REFRESH appends work on it.
                        planList = (List<RegulartPlanMsgListBean>) data.get("msgList");

                        fillView(regulartPlanBean, planList);
                        // An empty page shows the empty state and builds no adapter.
                        if(planList.size()==0){
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyTextView.setText("暂无定投记录");
                        }else {
                            emptyLayout.setVisibility(View.GONE);
                            // A fresh adapter is created for each MSG_LOAD. Load-more pages are
                            // appended to planList on MSG_REFRESH, which notifies this adapter.
                            planAdapter = new RegulartPlanAdapter<>(getActivity(), planList, R.layout.item_regulart_plan_msg_listview);
                            listView.setAdapter(planAdapter);
                        }


                    } else if (msg.what == MSG_REFRESH) {
                        // obj has the same map shape as for MSG_LOAD, but its header bean is
                        // ignored here, so a load-more page never redraws the header even though
                        // copyPlanFields has already updated fixBuyFundBean.
                        planList.addAll((List<RegulartPlanMsgListBean>) ((Map) msg.obj).get("msgList"));
                        // Null when no MSG_LOAD has built an adapter yet, for instance after an
                        // empty first page.
                        if (null != planAdapter) {
                            planAdapter.notifyDataSetChanged();
                        }
                    } else if (msg.what == MSG_ACTION) {
                        // Codes other than 1, 2 and 3 fall through the switch and do nothing.
                        pendingAction = (int) msg.obj;
                        // Each action uses the investPlanId field from the password screen's
                        // result, not fixBuyFundBean.investPlanId.
                        switch (pendingAction) {
                            case 1://pause
                                pausePlan(investPlanId);
                                break;
                            case 2://resume
                                resumePlan(investPlanId);
                                break;
                            case 3://termination
                                terminatePlan(investPlanId);
                                break;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        /*-----------数据请求-----------*/
        private int requestInvestPlanPage(int index, final boolean isLoadMore) {
            //请求数据
            int code = 0;
            // postForm blocks on the network, so callers run this on worker threads, as onRefresh
            // and onUpdateEvent do.
            try {
                String port = CacheUtils.getString( UIUtils.getAppContext(), "port" );
                String host = CacheUtils.getString( UIUtils.getAppContext(), "host" );
                String token = CacheUtils.getString( UIUtils.getAppContext(), "token" );
                String uid = CacheUtils.getString( UIUtils.getAppContext(), "uid" );
                String uuid = CacheUtils.getString( UIUtils.getAppContext(), "device_id" );
                String requestUrl = port + host + "/v2/InvestPlan/get";
                // "page" carries the zero-based index, so the first pull-to-refresh asks for "1".
                Response response = OkHttpClientManager.postForm(requestUrl,
                        new OkHttpClientManager.Param( "token", token ), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid),
                        new OkHttpClientManager.Param("page",String.valueOf(index)),
                        new OkHttpClientManager.Param("investPlanId",fixBuyFundBean.investPlanId)
                        );
                String strResponse = response.body().string();
                JSONObject json = new JSONObject( strResponse );
                // code stays 0 when the request or JSON parsing throws before this point;
                // getLoadedResult maps 0 to ERROR, and onRefresh does not advance pageIndex for
                // it.
                code = (Integer) json.get( "code" );
                // Only a 200 response sends a message; any other code is just returned and the
                // views stay as they are.
                if (200 == code) {
                    Gson gson = new Gson();
                    JSONObject data = (JSONObject) json.get( "data" );
                    RegulartPlanMsgBean planBean = null;
                    // When investPlan is present, its values overwrite fixBuyFundBean, so dialogs
                    // and later pause, resume and terminate calls use the server's current state.
                    // isPo is 0 on this path and 1 in requestPlanPage. Without investPlan, planBean
                    // stays null and fillView leaves the header untouched.
                    if (data.has("investPlan")){
                        JSONObject object = (JSONObject) data.get("investPlan");
                        planBean = gson.fromJson(object.toString(),RegulartPlanMsgBean.class);
                        planBean.isPo = 0;
                        copyPlanFields(planBean);
                    }
                    // Each element of "list" is turned back into a JSON string and parsed by Gson
                    // into one record bean, keeping the server's order.
                    JSONArray jsonArray = (JSONArray) data.get( "list" );
                    List<RegulartPlanMsgListBean> pageList = new ArrayList<>();
                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            RegulartPlanMsgListBean recordBean = gson.fromJson( jsonArray.get( i ).toString(), RegulartPlanMsgListBean.class );
                            pageList.add( recordBean );

                        }
                    } else {
                        // An empty page still sends its message below, and this toast appears on a
                        // first load or reload as well as on load-more.
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToolsUtils.showToast( "没有更多数据了" );
                            }
                        });
                    }
                    // handleMessage reads these two keys; the header bean is null when investPlan
                    // was absent.
                    Map data1 = new HashMap<>();
                    data1.put("regulartPlanMsgBean",planBean);
                    data1.put("msgList",pageList);
                    Message msg = Message.obtain();
                    msg.obj = data1;
                    // Load-more only appends the page and notifies the adapter. A first load or
                    // reload rebuilds both the header and the adapter.
                    msg.what = isLoadMore ? MSG_REFRESH : MSG_LOAD;
                    messageHandler.sendMessage( msg );

                }
            }
            catch (IOException e){
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return code;

        }
        /**
         * Portfolio counterpart of requestInvestPlanPage, with the same parameters, response
         * handling and message flow. It differs in the endpoint, in setting isPo to 1, and in
         * keeping the "funds" array for the change-plan screen.
         */
        private int requestPlanPage(int index, final boolean isLoadMore) {
            //请求数据
            int code = 0;
            try {
                String port = CacheUtils.getString( UIUtils.getAppContext(), "port" );
                String host = CacheUtils.getString( UIUtils.getAppContext(), "host" );
                String token = CacheUtils.getString( UIUtils.getAppContext(), "token" );
                String uid = CacheUtils.getString( UIUtils.getAppContext(), "uid" );
                String uuid = CacheUtils.getString( UIUtils.getAppContext(), "device_id" );
                String requestUrl = port + host + "/v2/trade/po/plan/get";
                Response response = OkHttpClientManager.postForm(requestUrl,
                        new OkHttpClientManager.Param( "token", token ), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid),
                        new OkHttpClientManager.Param("page",String.valueOf(index)),
                        new OkHttpClientManager.Param("investPlanId",fixBuyFundBean.investPlanId));
                String strResponse = response.body().string();
                JSONObject json = new JSONObject( strResponse );
                code = (Integer) json.get( "code" );
                if (200 == code) {
                    Gson gson = new Gson();
                    JSONObject data = (JSONObject) json.get( "data" );
                    RegulartPlanMsgBean planBean = null;
                    if (data.has("investPlan")){
                        JSONObject object = (JSONObject) data.get("investPlan");
                        planBean = gson.fromJson(object.toString(),RegulartPlanMsgBean.class);
                        planBean.isPo = 1;
                        // A response without "funds" leaves the funds from an earlier response in
                        // place.
                        if (object.has("funds")){
                            funds = planBean.funds;
                        }
                        copyPlanFields(planBean);
                    }
                    JSONArray jsonArray = (JSONArray) data.get( "list" );
                    List<RegulartPlanMsgListBean> pageList = new ArrayList<>();
                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            RegulartPlanMsgListBean recordBean = gson.fromJson( jsonArray.get( i ).toString(), RegulartPlanMsgListBean.class );
                            pageList.add( recordBean );

                        }
                    } else {
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToolsUtils.showToast( "没有更多数据了" );
                            }
                        });
                    }
                    Map data1 = new HashMap<>();
                    data1.put("regulartPlanMsgBean",planBean);
                    data1.put("msgList",pageList);
                    Message msg = Message.obtain();
                    msg.obj = data1;
                    msg.what = isLoadMore ? MSG_REFRESH : MSG_LOAD;
                    messageHandler.sendMessage( msg );

                }
            }
            catch (IOException e){
                e.printStackTrace();
            } catch (Exception e) {
                // Unlike requestInvestPlanPage, this catch takes any exception, and the method
                // then returns whatever code had been read, 0 if none.
                e.printStackTrace();
            }
            return code;
        }
        /*-----------页面填充数据----------*/
        private void fillView(RegulartPlanMsgBean regulartPlanBean, List<RegulartPlanMsgListBean> planList) {

            // A null bean, from a response without investPlan, skips every header and button
            // update; only the refresh listener is attached.
            if (null != regulartPlanBean) {
                // Shown as "name(code)" of the single fund when poCode is empty, else of the
                // portfolio.
                if(TextUtils.isEmpty(regulartPlanBean.poCode)){
                    fundNameView.setText(String.format("%s(%s)",regulartPlanBean.fundName,regulartPlanBean.fundCode));
                }else {
                    fundNameView.setText(String.format("%s(%s)",regulartPlanBean.poName,regulartPlanBean.poCode));
                }
                ToolsUtils.setPlanStatusText(regulartPlanBean.statusPlan,stateView);
                // uId will hold the last four characters of paymentNo for the wallet label, and
                // cFeq the schedule label.
                String uId = "", cFeq = "";
                /*是否是智盈宝用户*/

                if (!TextUtils.isEmpty(regulartPlanBean.walletId)) {
                    /*是智盈宝用户*/
                    if (regulartPlanBean.paymentNo.length() != 0) {
                        uId = regulartPlanBean.paymentNo;
                        // Example: a paymentNo of "123456789" gives "6789".
                        uId = uId.substring(uId.length() - 4, regulartPlanBean.paymentNo.length());
                    }
                    bankNameView.setText(ToolsUtils.getWalletName() + "(尾号" + uId + ")");
                    Drawable yingLeft = UIUtils.getResources().getDrawable(R.drawable.ying_mi_bao_money_icon);
                    yingLeft.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
                    bankNameView.setCompoundDrawables(yingLeft, null, null, null);
                    bankNameView.setCompoundDrawablePadding(UIUtils.dp2px(7));
                } else {
                    /*不是智盈宝用户*/
                    ToolsUtils.setBankCardView(bankNameView,regulartPlanBean.paymentType,regulartPlanBean.paymentNo);

                }
                moneyView.setText(String.format("%s元", UIUtils.formatMoney(regulartPlanBean.tradeAmount)));
                /*定投日期*/

                int weekAndMonth = regulartPlanBean.intervalTimeUnit;
                // Example: intervalTimeUnit 2 with sendDay 15 gives "每月15号投:", 1 gives the weekly
                // form with sendDay, and any other value an empty label.
                if (weekAndMonth == 2) {//月投
                    cFeq = String.format("每月%s号投:",regulartPlanBean.sendDay);
                } else if (weekAndMonth == 1) {//周投
                    cFeq = String.format("每周%s投:",regulartPlanBean.sendDay);
                } else {
                    cFeq = "";
                }
                timeView.setText(cFeq);
                String signTime = regulartPlanBean.createdOn;
                if (null != signTime) {
                    // Keeps only the text before the first space of createdOn; a value without a
                    // space is shown whole.
                    String[] split = signTime.split(" ");
                    signTimeView.setText(split[0]);
                }
                nextCostTimeView.setText(regulartPlanBean.nextTriggerDate);
                hasBuyTimeView.setText(String.valueOf(regulartPlanBean.investNum));
                accumulateMoneyView.setText(String.format("%s元", UIUtils.formatMoney(regulartPlanBean.accumulateAmount)));
                // updateBottomButtons reads isNew from fixBuyFundBean but the plan status from
                // this header bean.
                updateBottomButtons(regulartPlanBean);
                // Re-sets commonGo's listener on every header fill; each call replaces the
                // previous listener.
                bindEditClick();

            }

            // Set on every MSG_LOAD, so pull-to-refresh starts working only after a first page has
            // loaded; repeat calls set the same listener again.
            swipeRefreshLayout.setOnRefreshListener( this );

        }
        /**
         * Changes only text, colour, visibility and clickability; a status other than "A", "P" or
         * "T" leaves the buttons as the layout or an earlier call left them.
         */
        private void updateBottomButtons(RegulartPlanMsgBean regulartPlanBean) {
            /*新建单*/
            if("1".equals(fixBuyFundBean.isNew)){
                // For a new plan only the right button stays, labelled as a confirm, and onClick
                // closes the screen for it.
                bottomLeftButton.setVisibility(View.GONE);
                bottomMidButton.setVisibility(View.GONE);
                bottomRightButton.setText("确定");
            /*正常*/
            }else if (regulartPlanBean.statusPlan.equals("A")) {
                bottomLeftButton.setText("终止");
                bottomMidButton.setText("暂停");
                bottomMidButton.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
                bottomMidButton.setClickable(true);
                bottomRightButton.setText("修改");

            }
            /*暂停*/
            else if (regulartPlanBean.statusPlan.equals("P")) {
                bottomLeftButton.setText("终止");
                bottomMidButton.setText("修改");
                bottomMidButton.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                // In the paused layout the middle button is greyed and made unclickable, and the
                // resume label goes on the right button.
                bottomMidButton.setClickable(false);
                bottomRightButton.setText("恢复");


            } /*终止*/
            else if (regulartPlanBean.statusPlan.equals("T")) {
                // Terminated: only the middle button remains, offering deletion, which onClick
                // handles through hidePlan.
                bottomLeftButton.setVisibility(View.GONE);
                bottomRightButton.setVisibility(View.GONE);
                bottomMidButton.setText("删除");
                bottomMidButton.setTextColor(UIUtils.getResources().getColor(R.color.question_rb_color));
                bottomMidButton.setClickable(true);
            }

        }
        /*----------事件监听-----------*/
        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            // The next page is requested and pageIndex advances only when the server answers 200,
            // so the first pull asks for page 1 after the initial page 0. The spinner stops
            // whatever the outcome.
            Thread thread = new Thread( new Runnable() {
                @Override
                public void run() {
                    //刷新
                    int code;
                    // Requests pageIndex + 1 without changing pageIndex until the code is known,
                    // so a failed load-more asks for the same page next time.
                    if(TextUtils.isEmpty(fixBuyFundBean.poCode)){
                        code = requestInvestPlanPage(pageIndex + 1, true);
                    }else {
                        code = requestPlanPage(pageIndex + 1,true);

                    }
                    if (200 == code) {
                        pageIndex++;
                    }
                    //刷新完成
                    UIUtils.runOnUiThread( new Runnable() {
                        @Override
                        public void run() {
                            // Covers a view already unbound by onDestroyView when the request
                            // finishes.
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing( false );
                            }
                        }
                    } );
                }
            } );
            thread.start();
        }
        /**
         * Receives every String posted on the default EventBus while registered; "update" and
         * "reloading", which this fragment also posts, fall through.
         */
        @Subscribe
        public void onUpdateEvent(String event) {
            // "msg_update" comes from a successful pause, resume or terminate, this fragment's own
            // included; it reloads page 0 on a new thread and sends MSG_LOAD, which rebuilds the
            // header, buttons and adapter.
            if (event.equals("msg_update")) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //刷新
                        try {
                            // Resetting before the request makes later pull-to-refresh count again
                            // from the reloaded first page.
                            pageIndex = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(fixBuyFundBean.poCode)) {
                            requestInvestPlanPage(pageIndex, false);
                        } else {
                            requestPlanPage(pageIndex, false);
                        }

                    }
                });
                thread.start();
            }
        }

        /*功能函数*/

        final RegulartPlanMsgUI outerActivity() {
            // getActivity() is null once the fragment is detached, and the cast then yields null.
            return (RegulartPlanMsgUI) getActivity();
        }

        /**
         * Same request shape as resumePlan without the risk flags. On code 200 it shows the paused
         * label in question_rb_color and posts "update" and "msg_update"; other codes show the
         * server's "msg" if present.
         */
        private void pausePlan(String investPlanId) {
            String requestUrl = null;
            String port = CacheUtils.getString( UIUtils.getAppContext(), "port" );
            String host = CacheUtils.getString( UIUtils.getAppContext(), "host" );
            String token = CacheUtils.getString( UIUtils.getAppContext(), "token" );
            String uid = CacheUtils.getString( UIUtils.getAppContext(), "uid" );

            // Example: an empty poCode picks "/pl/trade/plan/pause" and a non-empty one
            // "/v2/trade/po/plan/pause".
            requestUrl = TextUtils.isEmpty(fixBuyFundBean.poCode)?"/pl/trade/plan/pause":"/v2/trade/po/plan/pause";

            OkHttpClientManager.postAsync(port + host + requestUrl, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, final Exception e) {
                    System.out.println(e);
                }
                @Override
                public void onSuccess(final String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        //成功
                        if (200 == (Integer)json.get("code")) {
                            ToolsUtils.showToast("暂停成功");
                            stateView.setText("暂停");
                            stateView.setTextColor(UIUtils.getResources().getColor(R.color.question_rb_color));
                            EventBus.getDefault().post("update");
                            EventBus.getDefault().post("msg_update");
                        } else {//失败
                            if (json.has("msg")) {
                                ToolsUtils.showToast(json.getString("msg"));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("investPlanId", investPlanId),
                    new OkHttpClientManager.Param("password", payPassword),
                    new OkHttpClientManager.Param("poCode", fixBuyFundBean.poCode),
                    new OkHttpClientManager.Param("uid", uid));
        }
        /**
         * Like pausePlan, except that a network error also shows a failure toast, and success
         * changes only the status text and leaves its colour as it was.
         */
        final void terminatePlan(String investPlanId) {
            String requestUrl = null;
            String port = CacheUtils.getString( UIUtils.getAppContext(), "port" );
            String host = CacheUtils.getString( UIUtils.getAppContext(), "host" );
            String token = CacheUtils.getString( UIUtils.getAppContext(), "token" );
            String uid = CacheUtils.getString( UIUtils.getAppContext(), "uid" );

            requestUrl = TextUtils.isEmpty(fixBuyFundBean.poCode)?"/pl/trade/plan/terminate":"/v2/trade/po/plan/terminate";

            OkHttpClientManager.postAsync(port + host + requestUrl, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, final Exception e) {
                    System.out.println(e);
                    ToolsUtils.showToast("终止失败");
                }
                @Override
                public void onSuccess(final String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        //成功
                        if (200 == (Integer)json.get("code")) {
                            ToolsUtils.showToast("终止成功");
                            stateView.setText("终止");
                            EventBus.getDefault().post("update");
                            EventBus.getDefault().post("msg_update");
                        } else {//失败
                            if (json.has("msg")) {
                                ToolsUtils.showToast(json.getString("msg"));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("investPlanId", investPlanId),
                    new OkHttpClientManager.Param("password", payPassword),
                    new OkHttpClientManager.Param("poCode", fixBuyFundBean.poCode),
                    new OkHttpClientManager.Param("uid", uid));



        }

        /**
         * Copies the server's plan onto the shared fixBuyFundBean, so later button handling,
         * dialog texts and request endpoints follow the latest data. It runs on the requesting
         * thread before the message is sent. Each field is overwritten with whatever Gson produced
         * for it, even when the JSON lacked that key.
         */
        private void copyPlanFields(RegulartPlanMsgBean planMsg) {
            fixBuyFundBean.investPlanId = planMsg.investPlanId;
            fixBuyFundBean.walletId = planMsg.walletId;
            fixBuyFundBean.tradeAmount = planMsg.tradeAmount;
            fixBuyFundBean.fundCode = planMsg.fundCode;
            fixBuyFundBean.fundName = planMsg.fundName;
            fixBuyFundBean.intervalTimeUnit = planMsg.intervalTimeUnit;
            fixBuyFundBean.sendDay = planMsg.sendDay;
            fixBuyFundBean.nextTriggerDate = planMsg.nextTriggerDate;
            fixBuyFundBean.paymentMethodId = planMsg.paymentMethodId;
            fixBuyFundBean.paymentType = planMsg.paymentType;
            fixBuyFundBean.paymentNo = planMsg.paymentNo;
            fixBuyFundBean.accountId = planMsg.accountId;
            // poCode is copied too, so the choice between single-fund and portfolio endpoints for
            // later requests follows the server.
            fixBuyFundBean.poCode = planMsg.poCode;
            fixBuyFundBean.poName = planMsg.poName;
            fixBuyFundBean.uid = planMsg.uid;
            fixBuyFundBean.statusPlan = planMsg.statusPlan;
            fixBuyFundBean.isPo = planMsg.isPo;
            fixBuyFundBean.feeRate = planMsg.feeRate;
            fixBuyFundBean.feeRatio = planMsg.feeRatio;
            fixBuyFundBean.bankFeeRatio = planMsg.bankFeeRatio;
            fixBuyFundBean.allotRate = planMsg.allotRate;
            // The two names differ: the bean's personalLowestInvestPlanAllotAmount takes the
            // server's personalLowestBuyAmount.
            fixBuyFundBean.personalLowestInvestPlanAllotAmount = planMsg.personalLowestBuyAmount;
            fixBuyFundBean.amacRisk5Level = planMsg.amacRisk5Level;
        }

        /**
         * Posts to the terminate_hide endpoint with the plan id and fundCode. Success and failure
         * are only toasted; nothing on this screen changes, since onClick closes it right away.
         */
        private void hidePlan(String investPlanId,String fundCode){
            String requestUrl = null;
            String port = CacheUtils.getString( UIUtils.getAppContext(), "port" );
            String host = CacheUtils.getString( UIUtils.getAppContext(), "host" );
            String token = CacheUtils.getString( UIUtils.getAppContext(), "token" );
            String uid = CacheUtils.getString( UIUtils.getAppContext(), "uid" );

            requestUrl = TextUtils.isEmpty(fixBuyFundBean.poCode)?"/pl/trade/plan/terminate_hide":"/v2/trade/po/plan/terminate_hide";

            OkHttpClientManager.postAsync(port + host + requestUrl, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, final Exception e) {
                    System.out.println(e);
                }
                @Override
                public void onSuccess(final String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        //成功
                        if (200 == (Integer)json.get("code")) {
                            ToolsUtils.showToast("删除成功");
                        } else {//失败
                            if (json.has("msg")) {
                                ToolsUtils.showToast(json.getString("msg"));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("investPlanId", investPlanId),
                    new OkHttpClientManager.Param("fundCode", fundCode),
                    new OkHttpClientManager.Param("poCode", fixBuyFundBean.poCode),
                    new OkHttpClientManager.Param("uid", uid));
        }

        /**
         * nama and tag are the display name and code passed from onClick. pendingAction is set to
         * 3 on confirm, before the ShowYingmiDialogUtils step. With isPassword 1 the password
         * screen returns through onActivityResult; otherwise terminatePlan runs at once with an
         * empty password.
         */
        private void showTerminateDialog(UserBean bean,String nama,String tag){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String feq = ToolsUtils.getIntervalUnitName(fixBuyFundBean.intervalTimeUnit);
            builder.setTitle("终止定投计划").setMessage("确定终止" + nama+ "(" + tag + ")" + fixBuyFundBean.tradeAmount + "元/" + feq + "定投计划吗?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            pendingAction = 3;
                            ShowYingmiDialogUtils.showDialogOnce(getActivity(),"item_shop_plan",new ShowYingmiDialogUtils.AfterDismissInterface() {
                                @Override
                                public void onDismiss() {
                                    if (1 == bean.isPassword) {
                                        Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("fundName", nama + "(" + tag + ")");
                                        bundle.putString("buyMoney", "终止计划");
                                        bundle.putString("investPlanId", fixBuyFundBean.investPlanId);
                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, 1);
                                    } else {
                                        payPassword = "";
                                        terminatePlan(fixBuyFundBean.investPlanId);
                                    }
                                }
                            } );
                        }
                    }
            ).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
        /**
         * Same chain as termination, with the key "item_pause_plan" and action 1, but here
         * pendingAction is set only on the password path.
         */
        private void showPauseDialog(UserBean bean,String nama,String tag){
            String feq = ToolsUtils.getIntervalUnitName(fixBuyFundBean.intervalTimeUnit);
            final AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
            builder2.setTitle("暂停定投计划").setMessage("确定暂停" + nama + "(" + tag + ")"
                    + fixBuyFundBean.tradeAmount + "元/" + feq + "定投计划").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    ShowYingmiDialogUtils.showDialogOnce(getActivity(), "item_pause_plan",new ShowYingmiDialogUtils.AfterDismissInterface() {
                        @Override
                        public void onDismiss() {
                            if (1 == bean.isPassword) {
                                Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("fundName", nama + "(" + tag + ")");
                                bundle.putString("investPlanId", fixBuyFundBean.investPlanId);
                                pendingAction = 1;
                                bundle.putString("buyMoney", "暂停定投");
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 1);
                            } else {
                                payPassword = "";
                                pausePlan(fixBuyFundBean.investPlanId);
                            }
                        }
                    });
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            builder2.create().show();
        }
        /**
         * Reached from commonGo through bindEditClick. The sheet ignores cancel and outside
         * touches. Its terminate item repeats showTerminateDialog's flow without the
         * ShowYingmiDialogUtils step.
         */
        private void showPlanActionSheet(){
            final UserBean userBean = ToolsUtils.loadUserBean();
            final String  fundName = TextUtils.isEmpty(fixBuyFundBean.poCode)?fixBuyFundBean.fundName:fixBuyFundBean.poName;
            final String  fundCode = TextUtils.isEmpty(fixBuyFundBean.poCode)?fixBuyFundBean.fundCode:fixBuyFundBean.poCode;
            ActionSheetDialog dialog = new ActionSheetDialog( getActivity() ).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
            dialog.addSheetItem( "修改定投", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // outerActivity().fixBuyFundBean is the same object as this fragment's field.
                    gotoChangePlan(outerActivity().fixBuyFundBean);
                }
            } );
            dialog.addSheetItem( "终止定投", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(  getActivity());
                    String feq = ToolsUtils.getIntervalUnitName(fixBuyFundBean.intervalTimeUnit);
                    builder.setTitle( "终止定投计划" ).setMessage( "确定终止" + fundName + "(" + fundCode + ")" + fixBuyFundBean.tradeAmount + "元/" + feq + "定投计划吗?" )
                            .setPositiveButton( "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    pendingAction = 3;
                                    if (1 == userBean.isPassword) {
                                        Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("fundName", fundName + "(" + fundCode + ")");
                                        bundle.putString("buyMoney", "终止计划");
                                        bundle.putString("investPlanId", fixBuyFundBean.investPlanId);
                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, 1);
                                    } else {
                                        payPassword = "";
                                        terminatePlan(fixBuyFundBean.investPlanId);
                                    }
                                }
                            }
                    ).setNegativeButton( "取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    } );
                    builder.create().show();
                }
            } );
            dialog.show();
        }

        /**
         * Called from fillView each time a header bean arrives, so the listener exists only after
         * a successful load with investPlan.
         */
        private void bindEditClick(){
            outerActivity().commonGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPlanActionSheet();
                }
            });

        }

        /**
         * The parameter shadows the field, but every caller passes the same shared object. The
         * screen opens only after the ShowYingmiDialogUtils dialog keyed "item_change_plan" is
         * dismissed, and it is started without asking for a result.
         */
        private void gotoChangePlan(final FixBuyFundBean fixBuyFundBean) {
                    /*跳转到修改计划*/
            ShowYingmiDialogUtils.showDialogOnce(getActivity(), "item_change_plan",new ShowYingmiDialogUtils.AfterDismissInterface() {
                @Override
                public void onDismiss() {
                    Intent intent = new Intent(getActivity(), ChangePlanUI.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("fixBuyFundBean", fixBuyFundBean);
                    // funds is null unless a portfolio response carried "funds"; putSerializable
                    // accepts null, and otherwise the list object must be Serializable at runtime.
                    bundle.putSerializable("mFundList", (Serializable) funds);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } );
        }
        
        /**
         * The type parameter named RegulartPlanMsgListBean shadows the bean class inside this
         * class, so the superclass, the constructor and convert spell out the fully qualified bean
         * name.
         */
        class RegulartPlanAdapter<RegulartPlanMsgListBean> extends CommonAdapter<com.jallerex.plan.v2.bean.RegulartPlanMsgListBean> {
            public RegulartPlanAdapter(Context context, List<com.jallerex.plan.v2.bean.RegulartPlanMsgListBean> datas, int layoutId) {
                super(context, datas, layoutId);
            }
            @Override
            public void convert(ViewHolder holder, com.jallerex.plan.v2.bean.RegulartPlanMsgListBean bean) {
                holder.setText(R.id.item_regulart_plan_time, bean.investDate);
                holder.setText(R.id.item_regulart_plan_money, String.format("%s元", UIUtils.formatMoney(bean.tradeAmount)));
                TextView stateTv = (TextView) holder.getView(R.id.item_regulart_plan_state);
                // Example: status 0 shows the failure label in red, 1 to 3 their own labels in
                // green, and any other value the generic label in green.
                switch (bean.status) {
                    case 0:
                        stateTv.setText("失败");
                        stateTv.setTextColor(getResources().getColor(R.color.red_color));
                        break;
                    case 1:
                        stateTv.setText("处理中");
                        stateTv.setTextColor(getResources().getColor(R.color.green_color));
                        break;
                    case 2:
                        stateTv.setText("定投成功");
                        stateTv.setTextColor(getResources().getColor(R.color.green_color));
                        break;
                    case 3:
                        stateTv.setText("撤单");
                        stateTv.setTextColor(getResources().getColor(R.color.green_color));
                        break;
                    default:
                        stateTv.setText("其它状态");
                        stateTv.setTextColor(getResources().getColor(R.color.green_color));
                        break;

                }
            }
        }

    }


    /**
     * The order matters: bind before initView, which writes commonTitle, and initView before the
     * fragment is added, because the fragment reads fixBuyFundBean from this activity in
     * onActivityCreated. The replace runs on every onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regulart_plan_msg_ui);
        ButterKnife.bind(this);
        initView();


        /*加载主页面*/
        getSupportFragmentManager().beginTransaction().replace(R.id.act_regulart_plan_msg_container, new NewRegularPlanMsgFragment()).commit();


    }


}
