/*
 * Shows a portfolio rebalancing notice, with current against new fund weights, and walks the user
 * from the adjust button to a posted adjustment order. getLoadedResult runs loadSummary, a
 * blocking form post whose parsed lists and summary go through resultHandler to be merged by fund
 * code into sorted rows; accountBean and tiaoCangListBean are set straight from the response. A
 * tap with canAdjust "1" passes a risk prompt, checkRiskAndConfirm, maybe showRiskConfirm, then
 * requestPayPassword and, directly or through onActivityResult, submitAdjust. initView must run
 * before loadSummary, and a successful load before submitting, since both read fields those steps
 * set.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.bean.TiaoCangAccountBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.utils.ZhengJianDialogUtils;
import com.jallerex.plan.utils.ZhengShouUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;
import com.jallerex.plan.v2.bean.TiaoCangBean;
import com.jallerex.plan.v2.bean.TiaoCangListBean;
import com.jallerex.plan.v2.bean.TiaoCangResultBean;
import com.jallerex.plan.v2.bean.TiaoCangSummary;
import com.jallerex.plan.v2.ui.AdjustionNotifitionUI;
import com.jallerex.plan.v2.ui.SingleRegularPlanUI;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdjustionNotifyFragment extends BaseFragment {

    @Bind(R.id.act_adjustion_reason)
    TextView reasonView;
    @Bind(R.id.act_adjustion_listview)
    ListView listView;
    @Bind(R.id.act_adjustion_btn)
    Button adjustButton;

    /**
     * Request code for PayPasswordUI; onActivityResult acts only on this code.
     */
    private static final int REQUEST_PAY_PASSWORD = 0x1;

    private static final String BEFORE_KEY = "before";
    private static final String AFTER_KEY = "after";
    private static final String ONLY_REGULAR_KEY = "only_regular";
    private static final String OTHER_TYPE_KEY = "other_type";

    private String sourceText = "";
    /**
     * Sent as the password form field by submitAdjust: the PayPasswordUI result, or empty when the
     * user has no pay password set.
     */
    private String payPassword = "";
    private AdjustionNotifitionUI adjustionUI;
    /**
     * Taken from the host activity in initView; gives poCode and paymentMethodId for the summary
     * request, plus canAdjust and the warning texts used by onClick.
     */
    private TiaoCangBean tiaoCangBean;
    private TiaoCangResultBean currentResult;
    private List<TiaoCangResultBean> beforeList;
    private List<TiaoCangResultBean> afterList;
    private List<com.jallerex.plan.v2.bean.AdjustedBean> adjustedList;
    private TiaoCangSummary summary;
    /**
     * Parsed from the summary response's account object; submitAdjust reads its paymentMethodId
     * and poCode, so it needs a successful load first.
     */
    private TiaoCangAccountBean accountBean;
    /**
     * Set only when the summary carries adjustMessage; while null, the see-detail tap does
     * nothing.
     */
    private TiaoCangListBean tiaoCangListBean;
    /**
     * Insertion-ordered map from fund code to merged row; rebuilt on each successful load.
     */
    private Map<String, com.jallerex.plan.v2.bean.AdjustedBean> adjustedMap;
    private ProgressDialog progressDialog;
    private TextView backView;
    private ImageView robotView;

    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Back stays unclickable until a message arrives. Every finished load sends one.
            backView.setClickable(true);
            // what 1 comes only from a successful loadSummary; the reasonView check skips the
            // update once onDestroyView has unbound the views.
            if (1 == msg.what && null != reasonView) {
                Map<String, Object> result = (Map<String, Object>) msg.obj;
                beforeList = (List<TiaoCangResultBean>) result.get("beforeTiaoCangList");
                afterList = (List<TiaoCangResultBean>) result.get("afterTiaoCangList");
                // The summary field is filled only here, so requestPayPassword's fee text depends
                // on this message having arrived.
                summary = (TiaoCangSummary) result.get("tiaoCangSummary");

                adjustedList = new ArrayList<>();
                adjustedMap = new LinkedHashMap<>();

                reasonView.setText(summary.adjustCommon);

                int beforeSize = beforeList.size();
                int afterSize = afterList.size();

                // Each current fund starts with a new weight of 0.0; a repeated fund code keeps
                // only its last entry.
                for (int i = 0; i < beforeSize; ++i) {
                    TiaoCangResultBean tmpBean = beforeList.get(i);
                    adjustedMap.put(tmpBean.fundCode, new com.jallerex.plan.v2.bean.AdjustedBean(tmpBean.fundName, tmpBean.fundCode, tmpBean.percent, 0.0));
                }

                // New funds missing from the current list get a current weight of 0.0. Example:
                // current A 0.6, B 0.4 and new B 0.5, C 0.5 give rows A 0.6 to 0.0, B 0.4 to 0.5,
                // C 0.0 to 0.5.
                for (int i = 0; i < afterSize; ++i) {
                    TiaoCangResultBean tmpBean = afterList.get(i);
                    com.jallerex.plan.v2.bean.AdjustedBean tmpAdjustedBean = adjustedMap.get(tmpBean.fundCode);
                    if (null == tmpAdjustedBean) {
                        tmpAdjustedBean = new com.jallerex.plan.v2.bean.AdjustedBean(tmpBean.fundName, tmpBean.fundCode, 0.0, tmpBean.percent);
                        adjustedMap.put(tmpBean.fundCode, tmpAdjustedBean);
                    }
                    // For a row just created this repeats the constructor value; for an existing
                    // row it fills in the new weight, and a repeated code in the new list keeps
                    // its last percent.
                    tmpAdjustedBean.setPrecentAfter(tmpBean.percent);
                }

                Set<String> keys = adjustedMap.keySet();
                List<String> codeList = new ArrayList<>();
                for (String key : keys) {
                    codeList.add(key);
                }
                // Rows are ordered by fund code compared as strings, not by insertion, so "000123"
                // comes before "110022".
                Collections.sort(codeList);

                com.jallerex.plan.v2.bean.AdjustedBean tmpAdjustedBean;
                for (int i = 0; i < codeList.size(); ++i) {
                    tmpAdjustedBean = adjustedMap.get(codeList.get(i));
                    adjustedList.add(tmpAdjustedBean);
                }

                listView.setAdapter(new TiaoCangMsgAdapter(getActivity(), adjustedList, R.layout.item_adjustion_notify_listview));
                // Runs after setAdapter because it measures rows through the adapter.
                fitListViewHeight(listView);
            }
        }
    };

    /**
     * Sent as string form fields by submitAdjust; only showRiskConfirm changes them and nothing
     * resets them, so the direct path sends whatever values the last confirm left.
     */
    private String isRiskConfirmHigh = "false";
    private String isRiskConfirmAgain = "false";

    /**
     * Needs the host to be an AdjustionNotifitionUI. Back is disabled here until resultHandler
     * gets a message, and the robot icon shown here is hidden again in onDestroyView.
     */
    private void initView() {
        adjustionUI = (AdjustionNotifitionUI) getActivity();
        progressDialog = new ProgressDialog(adjustionUI);
        tiaoCangBean = adjustionUI.getTiaoCangBean();
        adjustionUI.setTitleText(tiaoCangBean.poName);
        backView = (TextView) adjustionUI.findViewById(R.id.common_back);
        backView.setClickable(false);
        robotView = (ImageView) adjustionUI.findViewById(R.id.common_robot_chat);
        robotView.setVisibility(View.VISIBLE);
        // The notice is fetched while the cached flag is true, which is also the default when the
        // flag is absent.
        if (CacheUtils.getBoolean(UIUtils.getAppContext(), "zheng_shou_tiao_cang", true)) {
            ZhengShouUtils.fetchAndShowNotice(adjustionUI, "3", "zheng_shou_tiao_cang");
        }
    }

    /**
     * Blocks the calling thread on a synchronous form post and returns the server code, or 0 if an
     * IOException or JSONException is thrown before code is read.
     */
    private int loadSummary() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        int code = 0;
        try {
            // The URL is the cached port and host strings joined in that order, followed by the
            // path.
            Response response = OkHttpClientManager.postForm(port + host + "/v2/trade/po/v2/adjust_summary", new OkHttpClientManager.Param("token",token),
                    new OkHttpClientManager.Param("uid",uid),
                    new OkHttpClientManager.Param("uuid",device_id),
                    new OkHttpClientManager.Param("poCode",tiaoCangBean.poCode),
                    new OkHttpClientManager.Param("paymentMethodId", tiaoCangBean.paymentMethodId));

            String result = response.body().string();
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(result);
            code = (int)jsonObject.get("code");
            if (200 == code) {
                beforeList = new ArrayList<>();
                afterList = new ArrayList<>();

                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONObject summaryObject = dataObject.getJSONObject("summary");
                JSONObject accountObject = dataObject.getJSONObject("account");
                JSONArray beforeArray = dataObject.getJSONArray("curr");
                JSONArray afterArray = dataObject.getJSONArray("new");
                // Each array element is turned back into a string and read by Gson into a bean.
                for (int i = 0; i < beforeArray.length(); ++i) {
                    TiaoCangResultBean bean = gson.fromJson(beforeArray.get(i).toString(), TiaoCangResultBean.class);
                    beforeList.add(bean);
                }
                for (int i = 0; i < afterArray.length(); ++i) {
                    TiaoCangResultBean bean = gson.fromJson(afterArray.get(i).toString(), TiaoCangResultBean.class);
                    afterList.add(bean);
                }

                if (summaryObject.has("adjustMessage")) {
                    tiaoCangListBean = gson.fromJson(summaryObject.getJSONObject("adjustMessage").toString(), TiaoCangListBean.class);
                }
                // This local summary goes to the host activity and into the message; the field of
                // the same name is set only when the handler runs.
                TiaoCangSummary summary = gson.fromJson(summaryObject.toString(), TiaoCangSummary.class);
                adjustionUI.setTiaoCangSummary(summary);

                accountBean = gson.fromJson(accountObject.toString(), TiaoCangAccountBean.class);

                // The lists and summary travel in the message so the handler, bound to the looper
                // of the thread that built the fragment, does the view work.
                Message msg = Message.obtain();
                Map<String, Object> map = new HashMap<>();
                map.put("beforeTiaoCangList", beforeList);
                map.put("afterTiaoCangList", afterList);
                map.put("tiaoCangSummary", summary);
                msg.obj = map;
                msg.what = 1;
                resultHandler.sendMessage(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A non-200 code, including 0 from an exception before code was read, sends message 0,
        // which re-enables back and leaves the list untouched.
        if (200 != code) {
            resultHandler.sendEmptyMessage(0);
        }
        return code;
    }

    /**
     * Hands the portfolio's code, payment method and name, plus the host intent's raw myGroupBean
     * JSON, to SingleRegularPlanUI.
     */
    private void startSingleRegularPlan() {
        String jsonStr = adjustionUI.getIntent().getStringExtra("myGroupBean");
        SelfFundMsgBean selfFundMsgBean = new SelfFundMsgBean();
        selfFundMsgBean.poCode = tiaoCangBean.poCode;
        selfFundMsgBean.paymentMethodId = tiaoCangBean.paymentMethodId;
        selfFundMsgBean.poName = tiaoCangBean.poName;
        Intent intent = new Intent(UIUtils.getAppContext(), SingleRegularPlanUI.class);
        intent.putExtra("selfFundMsgBean", selfFundMsgBean);
        intent.putExtra("myGroupBean", jsonStr);
        startActivity(intent);
    }

    private void showStopWarningDialog() {
        // Every '#' is stripped from the warning before display; the positive button opens the
        // regular plan screen and the negative one only closes the dialog.
        String warnText = tiaoCangBean.adjustWarn.replace("#", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(adjustionUI);
        builder.setTitle(tiaoCangBean.adjustWarnTitle)
                .setMessage(warnText)
                .setPositiveButton("去暂停日定投", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startSingleRegularPlan();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void showConfirmWarningDialog() {
        // Same warning text as the stop dialog, but its one button just closes it.
        String warnText = tiaoCangBean.adjustWarn.replace("#", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(adjustionUI);
        builder.setTitle(tiaoCangBean.adjustWarnTitle)
                .setMessage(warnText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * The type parameter named AdjustedBean hides the bean class inside this adapter, so the class
     * must be written with its full package name.
     */
    class TiaoCangMsgAdapter<AdjustedBean> extends CommonAdapter<com.jallerex.plan.v2.bean.AdjustedBean> {

        public TiaoCangMsgAdapter(Context mContext, List<com.jallerex.plan.v2.bean.AdjustedBean> mDatas, int mItemLayoutId) {
            super(mContext, mDatas, mItemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, com.jallerex.plan.v2.bean.AdjustedBean bean) {
            holder.setText(R.id.item_adjustion_fundname, bean.getFundName());
            // Weights are fractions: 0.35 becomes 35 before formatting, and %% prints a literal
            // percent sign.
            holder.setText(R.id.item_adjustion_before_ratio, String.format("%s%%", UIUtils.format2Decimals(bean.getPrecentBefore()*100)));
            holder.setText(R.id.item_adjustion_after_ratio, String.format("%s%%", UIUtils.format2Decimals(bean.getPrecentAfter()*100)));
        }
    }

    /**
     * onSuccess dismisses the progress dialog in its finally block. onError dismisses it too.
     */
    private void submitAdjust() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // TextUtils.isEmpty is true for null as well, so a missing uid is sent as an empty string.
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        OkHttpClientManager.postAsync(
                port + host + "/v2/trade/po/adjust",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToolsUtils.dismissProgressDialog(progressDialog);
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // A 200 with a non-empty orderId opens the trade record, posts
                            // "update" on EventBus and finishes the host; an empty orderId shows
                            // resultMsg, a missing data or orderId shows nothing, and any other
                            // code shows msg.
                            if (200 == (int)object.get("code")) {
                                if (object.has("data")) {
                                    JSONObject dataObject = object.getJSONObject("data");
                                    if (dataObject.has("orderId")) {
                                        String orderId = dataObject.getString("orderId");
                                        if (!TextUtils.isEmpty(orderId)) {
                                            Intent intent = new Intent(getActivity(), TradeRecordMsgUI.class);
                                            intent.putExtra("orderId", orderId);
                                            startActivity(intent);
                                            EventBus.getDefault().post("update");
                                            getActivity().finish();
                                        } else {
                                            ToolsUtils.showToast(dataObject.getString("resultMsg"));
                                        }
                                    }
                                }
                            } else {
                                ToolsUtils.showToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            ToolsUtils.dismissProgressDialog(progressDialog);
                        }

                    }
                },
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", deviceId),
                new OkHttpClientManager.Param("paymentMethodId", accountBean.paymentMethodId),
                new OkHttpClientManager.Param("poCode", accountBean.poCode),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("isRiskConfirmAgain", isRiskConfirmAgain),
                new OkHttpClientManager.Param("isRiskConfirmHigh", isRiskConfirmHigh)
        );
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PAY_PASSWORD:
                // A cancelled password entry submits nothing.
                if (Activity.RESULT_OK == resultCode && data != null) {
                    payPassword = data.getExtras().getString("payPassword");
                    // The progress dialog is shown before the async call, whose callbacks dismiss
                    // it.
                    ToolsUtils.showProgressDialog(progressDialog, adjustionUI);
                    submitAdjust();
                }
                break;
        }
    }

    @OnClick({R.id.act_adjustion_see_detail, R.id.act_adjustion_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_adjustion_see_detail:
                // Opens the adjustment detail page only when the summary supplied adjustMessage
                // with its openUrl.
                if (null != tiaoCangListBean) {
                    Intent intent = new Intent(getActivity(), SchoolWebUI.class);
                    intent.putExtra("url", tiaoCangListBean.openUrl);
                    intent.putExtra("name", "调仓详情");
                    intent.putExtra("treaty", "1");
                    startActivity(intent);
                }
                break;
            case R.id.act_adjustion_btn:
                // canAdjust "1" goes through the risk or adequacy prompt to checkRiskAndConfirm,
                // "2" shows an informational warning, "4" offers the regular plan screen, and any
                // other value does nothing.
                if ("1".equals(tiaoCangBean.canAdjust)) {
                    ZhengJianDialogUtils.showRiskOrAdequacyPrompt(ToolsUtils.loadUserBean(), adjustionUI, new ZhengJianDialogUtils.Go2NextStep() {
                        @Override
                        public void proceed() {
                            checkRiskAndConfirm();
                        }
                    });
                } else if ("2".equals(tiaoCangBean.canAdjust)) {
                    showConfirmWarningDialog();
                } else if ("4".equals(tiaoCangBean.canAdjust)) {
                    showStopWarningDialog();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        robotView.setVisibility(View.GONE);
        // After unbind the bound fields are null, so a late resultHandler message fails its
        // reasonView check and leaves the views alone.
        ButterKnife.unbind(this);
    }

    private void checkRiskAndConfirm() {
        UserBean userBean = ToolsUtils.loadUserBean();
        String jsonStr = adjustionUI.getIntent().getStringExtra("myGroupBean");
        Gson gson = new Gson();
        MyGroupBean myGroupBean = gson.fromJson(jsonStr, MyGroupBean.class);

        // The confirm step is skipped only for users not flagged minimum grade whose level is at
        // least the fund's and whose fund level is below 5. Examples: user 3 with fund 2 goes
        // straight to the password; user 3 with fund 4, or user 5 with fund 5, gets the confirm.
        if (1 != userBean.isMinRiskGrade) {
            // riskGrade5 must be a numeric string or parseInt throws NumberFormatException.
            int userRiskLevel = Integer.parseInt(userBean.riskGrade5);
            int fundRiskLevel = myGroupBean.amacRisk5Level;
            if (userRiskLevel >= fundRiskLevel && fundRiskLevel < 5) {
                requestPayPassword();
                return;
            }
        }
        showRiskConfirm(myGroupBean);
    }

    private void requestPayPassword() {
        UserBean userBean = ToolsUtils.loadUserBean();
        // isPassword 1 opens PayPasswordUI for a result with the estimated fee text; otherwise the
        // adjustment is sent at once with an empty password.
        if (1 == userBean.isPassword) {
            Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
            Bundle bundle = new Bundle();
            bundle.putString("fundName", "调仓");
            // summary is the field filled by resultHandler, so this needs a load that reached the
            // handler.
            bundle.putString("buyMoney", "预估手续费:"+ String.valueOf(summary.totalFee));

            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_PAY_PASSWORD);
        } else {
            payPassword = "";
            ToolsUtils.showProgressDialog(progressDialog, adjustionUI);
            submitAdjust();
        }
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Index 2 is SUCCESS and 1 is ERROR; EMPTY at index 0 is never returned.
        LoadingPager.LoadedResult[] loadedResults = {LoadingPager.LoadedResult.EMPTY,
                LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
        int code = loadSummary();
        if (200 == code) {
            return loadedResults[2];
        } else if (70001 == code || 70002 == code) {
            EventBus.getDefault().post("reloading");
            return loadedResults[1];
        } else {
            return loadedResults[1];
        }
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_adjustion_notify, null);
        // Views are bound before initView and before any handler message reads reasonView or
        // listView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    // Sizes the list to the measured height of its first (count / 2 + 1) items.
    private void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (null == adapter) {
            return;
        }

        int allHeight = 0;
        // Example: 5 rows give 5 / 2 + 1 = 3 measured rows, so the list's height covers only those
        // 3 rows.
        int listSize = adapter.getCount() / 2 + 1;
        for (int i = 0; i < listSize; ++i) {
            // Each row is built fresh with no recycled view and measured with both specs 0, which
            // is UNSPECIFIED, so it takes its natural height.
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            allHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = allHeight;
        listView.setLayoutParams(layoutParams);
    }

    private void showRiskConfirm(MyGroupBean groupBean) {
        UserBean userBean = ToolsUtils.loadUserBean();
        int fundRiskLevel = groupBean.amacRisk5Level;
        // Retest sets both flags to "true"; continue sets again to "true" and high to "false";
        // both then go on to requestPayPassword.
        ZhengJianDialogUtils.showSecondConfirm(adjustionUI, userBean, fundRiskLevel, new ZhengJianDialogUtils.SecondCommit() {

            @Override
            public void onRetest() {
                isRiskConfirmHigh = "true";
                isRiskConfirmAgain = "true";
                requestPayPassword();
            }

            @Override
            public void onContinue() {
                isRiskConfirmAgain = "true";
                isRiskConfirmHigh = "false";
                requestPayPassword();
            }
        });
    }
}
