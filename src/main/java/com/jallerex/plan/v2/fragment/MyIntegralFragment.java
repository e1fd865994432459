/*
 * Shows the user's points balance, its cash value, the exchange limit and a list of point-earning
 * activities, and lets the user exchange points. getLoadedResult calls loadIntegralInfo, which
 * posts a blocking request, turns the reply code into a loading result and hands the data to the
 * handler. The handler stores dataBean and paymentMethodId, renders the views, and starts
 * loadGroupLevel for the first "AIP" activity; that asynchronous reply fills groupBean for the
 * purchase screens opened from list rows. Clicks read dataBean, and the exchange path ends in
 * exchangeScore, whose success posts MSG_REFRESH to reload. createContentView must run before
 * renderIntegral, because it saves the drawables and button text that the non-zero branch
 * restores.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.UI.QuestionUI;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.MyIntegralBean;
import com.jallerex.plan.v2.ui.JiFenH5UI;
import com.jallerex.plan.v2.ui.PlanBuyAwardUI;
import com.jallerex.plan.v2.ui.ShowJiFenDialogUI;
import com.jallerex.plan.v2.ui.ShowRuleDialogUI;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;
import com.jallerex.plan.v2.ui.ZhinengLiCaiUI;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

public class MyIntegralFragment extends BaseFragment {

    /**
     * Message codes for the handler: MSG_LOAD_INFO carries a MyIntegralBean.DataBean in obj to
     * render, and MSG_REFRESH carries nothing and only triggers reload.
     */
    private static final int MSG_LOAD_INFO = 1;
    private static final int MSG_REFRESH = 2;
    @Bind(R.id.act_current_integral)
    TextView actCurrentIntegral;
    @Bind(R.id.current_integral_below)
    TextView currentIntegralBelow;
    @Bind(R.id.value_mongy_key)
    TextView valueMongyKey;
    @Bind(R.id.value_mongy)
    TextView valueMongy;
    @Bind(R.id.value_rl)
    RelativeLayout valueRl;
    @Bind(R.id.valueable_money)
    TextView valueableMoney;
    @Bind(R.id.integral_rule)
    TextView integralRule;
    @Bind(R.id.integral_btn)
    TextView integralBtn;
    @Bind(R.id.empty_container)
    RelativeLayout emptyContainer;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.container)
    FrameLayout container;
    /**
     * Set by the asynchronous reply of loadGroupLevel and null until a reply with code 200
     * arrives. It is serialised to JSON into the extras of the purchase screens opened from the
     * list.
     */
    MyGroupBean groupBean;
    /**
     * Last data delivered by MSG_LOAD_INFO. onClick and showExchangeDialog read it, so it is null
     * before the first load arrives.
     */
    MyIntegralBean.DataBean dataBean;
    /**
     * Copied on each load and sent unchanged as the paymentMethodId form field in exchangeScore.
     * It stays empty until a load delivers one.
     */
    private String paymentMethodId = "";
    /**
     * Original compound drawables (left, top, right, bottom) of valueableMoney. They are saved in
     * createContentView because the zero-score branch of renderIntegral clears them and the other
     * branch puts these back.
     */
    private Drawable[] moneyDrawables;
    /**
     * Layout text of integralBtn, saved for the same reason: the zero-score branch overwrites it.
     */
    private CharSequence btnText;

    /**
     * Level of the first activity of type AIP. It keeps its previous value when a new list has no
     * AIP entry, and is passed to loadGroupLevel.
     */
    String level = "";
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Any exception is printed and dropped, for example a null data object, or a null
            // activity list reaching the loop after rendering. In that case loadGroupLevel is not
            // called for this load.
            try {
                if (msg.what == MSG_LOAD_INFO) {

                    dataBean = (MyIntegralBean.DataBean) msg.obj;
                    paymentMethodId = dataBean.getPaymentMethodId();
                    renderIntegral(dataBean);
                    // Only the first AIP entry counts. Its level selects the portfolio that
                    // loadGroupLevel stores for the AIP and investment row actions.
                    List<MyIntegralBean.DataBean.ActivityBean> activities =
                            dataBean.getActivity();
                    for (int i = 0; i < activities.size(); i++) {
                        if (activities.get(i).getType().equals("AIP")) {
                            level = activities.get(i).getLevel();
                            break;
                        }
                    }
                    LogUtils.log(level);
                    // Asynchronous: groupBean is replaced only when the reply arrives with code
                    // 200.
                    loadGroupLevel(level);

                } else if (msg.what == MSG_REFRESH) {
                    // Sent by exchangeScore after a successful exchange, so the new balance and
                    // limit are fetched again.
                    reload();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    /**
     * @ 描述: 同步请求积分信息，结果交给handler展示，返回接口状态码
     */
    private int loadIntegralInfo() {
        // Stays 0 if any step throws, such as a network failure, an unparsable body or a null
        // bean. getLoadedResult treats 0 as an error.
        int code = 0;
        MyIntegralBean infoList = null;
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String accessToken = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        LogUtils.log(uid);
        // The base URL is the cached port value followed directly by the cached host value, with
        // no separator added here.
        String url = port + host + "/app/activity/score/userMsgList";
        Response response = null;
        try {
            // Blocking call: the body is read before this method returns, so the caller waits for
            // the network.
            response = OkHttpClientManager.postForm(url,
                    new OkHttpClientManager.Param("token", accessToken),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", device_id));
            String result = response.body().string();
            Gson gson = new Gson();
            infoList = gson.fromJson(result, MyIntegralBean.class);
            // The code is taken before the data is checked. A 200 reply with null data still
            // counts as success, while the handler's catch drops the render.
            code = infoList.getCode();
            Message msg = Message.obtain();
            msg.obj = infoList.getData();
            msg.what = MSG_LOAD_INFO;
            handler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;

    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Maps the status code from loadIntegralInfo. 200 gives SUCCESS. 70001 or 70002 first
        // posts the string "reloading" on the default EventBus and then gives ERROR. Any other
        // code, including 0 from a failed request, gives ERROR.
        LoadingPager.LoadedResult[] results =
                {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
        int code = this.loadIntegralInfo();
        if (code == 200) {
            return results[2];
        }

        if (code == 70001 || code == 70002) {
            EventBus.getDefault().post("reloading");
        }

        return results[1];
    }

    /**
     * @ 描述: 初始化完成布局内容
     */
    @Override
    protected View createContentView() {
        // Inflated with the application context and no parent. ButterKnife.bind must run before
        // the next two lines, because they read bound fields.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_my_integral, null);
        ButterKnife.bind(this, view);
        // Captured on each view creation, before any render, so renderIntegral can restore them
        // after the zero-score branch removes them.
        moneyDrawables = valueableMoney.getCompoundDrawables();
        btnText = integralBtn.getText();


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onResume calls reload as well, so a first display calls it from both steps.
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.valueable_money, R.id.integral_rule, R.id.integral_btn})
    public void onClick(View view) {

        // A score that is missing or unparsable, including when dataBean is null, leaves 0, which
        // selects the earn-points paths below. For example, a score of "1200" gives 1200 and leads
        // to the exchange dialog.
        int score_int = 0;
        try {
            score_int = Integer.parseInt(dataBean.getScore());
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (view.getId()) {
            case R.id.valueable_money:
                // With no points the amount text is only a prompt, so a tap on it does nothing.
                if (score_int != 0) {
                    Intent intent = new Intent(getActivity(), ShowJiFenDialogUI.class);
                    intent.putExtra("bean", dataBean);
                    startActivity(intent);
                }

                break;
            case R.id.integral_rule:
                Intent intent = new Intent(getActivity(), ShowRuleDialogUI.class);
                intent.putExtra("value", dataBean.getText());
                startActivity(intent);
                break;
            case R.id.integral_btn:
                // With zero points this opens the page at dataBean's url to earn points; otherwise
                // it runs the exchange checks.
                if (score_int == 0) {
                    Intent earnIntent = new Intent(getActivity(), JiFenH5UI.class);
                    earnIntent.putExtra("url", dataBean.getUrl());
                    startActivity(earnIntent);
                } else {
                    showExchangeDialog();
                }

                break;
        }

    }

    /**
     * @ 描述: 兑换积分：额度为0、额度或积分低于500时给出提示；额度不足以兑换全部积分时提示部分兑换，否则直接兑换
     */
    private void showExchangeDialog() {
        if (dataBean != null) {
            try {
                // Both values are parsed as doubles. A null or a parse failure jumps to the catch,
                // and no dialog is shown.
                Double userLimit = Double.valueOf(dataBean.getUserLimit());
                Double score_int = Double.valueOf(dataBean.getScore());
                // Branches are checked in order: a limit at or below 0, then a limit or score
                // under 500, then a limit covering the whole score, else a partial exchange. For
                // example, a limit of 800 and a score of 1200 pass the first two checks, fail the
                // third, and lead to the partial-exchange prompt.
                if (userLimit <= 0) {
                    ShowYingmiDialogUtils.showTitledDialog(getActivity(), new ShowYingmiDialogUtils.AfterDismissInterface() {
                        @Override
                        public void onDismiss() {
                            // An empty identityNo leads through the open-account dialog to
                            // real-name verification with switchBuy 2; otherwise the investment
                            // screen opens.
                            if (TextUtils.isEmpty(ToolsUtils.loadUserBean().identityNo)) {
                                ShowYingmiDialogUtils.showOpenAccountDialog(getActivity(),
                                        new ShowYingmiDialogUtils.AfterDismissInterface() {

                                            @Override
                                            public void onDismiss() {
                                                startTrueNameIdentify(2);
                                            }
                                        });
                            } else {
                                Intent intent = new Intent(getActivity(), ZhinengLiCaiUI.class);
                                startActivity(intent);
                            }
                        }
                    }, "可兑换额度为0,暂无法兑换", UIUtils.getString(R.string.value_duihuan_edu), "知道了", "立刻投资");
                } else if (userLimit < 500 || score_int < 500) {
                    ShowYingmiDialogUtils.showTitledDialog(getActivity(), new ShowYingmiDialogUtils.AfterDismissInterface() {
                        @Override
                        public void onDismiss() {
                            Intent intent = new Intent(getActivity(), ZhinengLiCaiUI.class);
                            startActivity(intent);
                        }
                    }, "最低需兑换500积分", "你可兑换的额度低于500,暂不可兑换", "知道了", "申购获取额度");
                } else if (userLimit >= score_int) {
                    exchangeScore();
                } else {
                    // The dismiss callback exchanges and the cancel callback opens the investment
                    // screen. The shown amount divides the limit by 100, so a limit of 800 is
                    // passed to formatMoney as 8.0.
                    ShowYingmiDialogUtils.showConfirmCancelDialog(getActivity(), new ShowYingmiDialogUtils.AfterDismissInterface() {
                        @Override
                        public void onDismiss() {
                            exchangeScore();
                        }
                    }, new ShowYingmiDialogUtils.AfterCancelInterface() {
                        @Override
                        public void onCancel() {
                            Intent intent = new Intent(getActivity(), ZhinengLiCaiUI.class);
                            startActivity(intent);
                        }
                    }, String.format("将兑换%s分,价值%s元", dataBean.getUseScore(), UIUtils.formatMoney(userLimit / 100)),
                            String.format("您的可兑换额度不足以兑换所有积分,本次将兑换%s分,价值%s元.'可兑换额度'" +
                                            "可通过投资组合来1:1等额获得(含申购,定投)", dataBean.getUseScore(),
                                    UIUtils.formatMoney(userLimit / 100)), "立刻投资", "部分兑换");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * @ 描述: 兑换条件成立，兑换功能
     * url/uid/uuid/openId/walletId/paymentMethodId
     */
    private void exchangeScore() {
        // Reads the same cached connection values as loadIntegralInfo. openId and walletId are
        // sent empty, and paymentMethodId comes from the last load.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String accessToken = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String url = port + host + "/app/activity/score/wallet";
        // Asynchronous: the callbacks run after this method returns. A transport error is only
        // printed, and the user is shown nothing.
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Gson gson = new Gson();
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        // Read only on success; a refusal has no orderId.
                        String orderId = jsonObject.getJSONObject("data").optString("orderId");

                        // The refresh goes through the handler before the success dialog appears,
                        // so the balance and limit are fetched again.
                        handler.sendEmptyMessage(MSG_REFRESH);
                        ShowYingmiDialogUtils.showTitledDialog(getActivity(), new ShowYingmiDialogUtils.AfterDismissInterface() {
                            @Override
                            public void onDismiss() {
                                // Dismissing the success dialog opens the trade record for the
                                // orderId returned with this exchange.
                                Intent intent = new Intent(getActivity(), TradeRecordMsgUI.class);
                                intent.putExtra("orderId", orderId);
                                startActivity(intent);
                            }
                        }, "兑换成功!", UIUtils.getString(R.string.value_duihuan_success), "知道了", "查看订单");

                    } else {
                        // A non-200 reply shows the server's msg text as a toast. A reply without
                        // msg throws and is caught below.
                        ToolsUtils.showToast(jsonObject.getString("msg"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", accessToken),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", device_id),
                new OkHttpClientManager.Param("openId", ""),
                new OkHttpClientManager.Param("walletId", ""),
                new OkHttpClientManager.Param("paymentMethodId", paymentMethodId));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder. A handler message that
        // arrives after this hits null views in renderIntegral, and the handler's catch swallows
        // the exception.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("myintegral:onresume");
        this.reload();
    }



    /**
     * Adapter for the activity list. Each row shows a title, a description and an icon chosen by
     * type. Only rows whose status is the string "true" get the orange button and a row click
     * action.
     */
    public class ItemAdapter<ActivityBean> extends CommonAdapter<MyIntegralBean.DataBean.ActivityBean> {

        public ItemAdapter(Context context, List<MyIntegralBean.DataBean.ActivityBean> datas,
                           int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, final MyIntegralBean.DataBean.ActivityBean bean) {

            helper.setText(R.id.item_tv_title, bean.getTitle());
            helper.setText(R.id.item_tv_content, bean.getDescribe());
            final String type = bean.getType();
            helper.setImageResource(R.id.item_iv_icon, ToolsUtils.getActivityIcon(type));

            TextView button = helper.getView(R.id.item_tv_btn);
            RelativeLayout rlOuter = helper.getView(R.id.item_rl_outer);

            // Text containing "待确认" gets its first 3 characters at 10dp and the rest at 14dp; text
            // containing "最高" splits after 2 characters. For example, an 8-character text of the
            // second kind is sized 10dp for indices 0 to 2 and 14dp for 2 to 8.
            String button_text = bean.getButton();
            if (button_text.contains("待确认")) {
                int first_length = 3;
                SpannableString spannableString = new SpannableString(button_text);
                spannableString.setSpan(new AbsoluteSizeSpan(UIUtils.dp2px(10)), 0, first_length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(UIUtils.dp2px(14)), first_length, button_text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                button.setText(spannableString);
            } else if (button_text.contains("最高")) {
                int first_length = 2;
                SpannableString spannableString = new SpannableString(button_text);
                spannableString.setSpan(new AbsoluteSizeSpan(UIUtils.dp2px(10)), 0, first_length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(UIUtils.dp2px(14)), first_length, button_text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                button.setText(spannableString);
            } else {
                button.setText(button_text);
                // Plain text uses setTextSize with one argument, which takes the value in sp.
                button.setTextSize(14);
            }
            String status = bean.getStatus();
            // Status is compared as a string. Anything other than "true", including null, gets the
            // inactive background, and no listener is set in this call.
            if ("true".equals(status)) {
                button.setBackgroundResource(R.drawable.round_rect_title_orange_bg);
                rlOuter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        // Dispatches on the activity type. Types not listed here do nothing on
                        // click.
                        switch (type) {
                            case "InviteActivity":
                                handleActivityClick(bean);
                                break;
                            case "AIP":

                                // Users without an identityNo go to the open-account dialog and
                                // then to real-name verification with switchBuy 3. Others open
                                // PlanBuyAwardUI with groupBean as JSON, the plan number and
                                // switchBuy 3.
                                if (TextUtils.isEmpty(ToolsUtils.loadUserBean().identityNo)) {
                                    ShowYingmiDialogUtils.showOpenAccountDialog(getActivity(),
                                            new ShowYingmiDialogUtils.AfterDismissInterface() {
                                                @Override
                                                public void onDismiss() {
                                                    startTrueNameIdentify(3);
                                                }
                                            });
                                } else {

                                    Intent intent = new Intent(getActivity(), PlanBuyAwardUI.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("myGroupBean", gson.toJson(groupBean));
                                    bundle.putString("planNum", String.valueOf(bean.getPlanNum()));
                                    bundle.putInt("switchBuy", 3);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                                break;
                            case "investment":

                                // Dismissing the first dialog continues to verification with
                                // switchBuy 2 when identityNo is empty, or otherwise to
                                // openBuyGroup.
                                ShowYingmiDialogUtils.showTitledDialog(getActivity(),
                                        new ShowYingmiDialogUtils.AfterDismissInterface() {
                                            @Override
                                            public void onDismiss() {
                                                if (TextUtils.isEmpty(ToolsUtils.loadUserBean().identityNo)) {
                                                    ShowYingmiDialogUtils.showOpenAccountDialog(getActivity(),
                                                            new ShowYingmiDialogUtils.AfterDismissInterface() {

                                                                @Override
                                                                public void onDismiss() {
                                                                    startTrueNameIdentify(2);
                                                                }
                                                            });
                                                } else {
                                                    openBuyGroup();
                                                }
                                            }
                                        }, "本活动仅限参与一次", UIUtils.getString(R.string.value_huodong_single_buy), "容我三思", "立即投资组合");
                                break;
                            case "riskGrade":
                                Intent intent = new Intent(getActivity(), QuestionUI.class);
                                startActivity(intent);
                                break;
                        }

                    }
                });

            } else {
                button.setBackgroundResource(R.drawable.round_rect_title_un_orange_bg);
            }


        }
    }

    /**
     * Opens BuyGroupUI with groupBean as JSON, isActFirst set to the string "true" and switchBuy
     * 2. groupBean here is whatever loadGroupLevel last stored.
     */
    private void openBuyGroup() {
        Gson gson = new Gson();
        Intent intent = new Intent(getActivity(), BuyGroupUI.class);

        Bundle bundle = new Bundle();
        bundle.putString("myGroupBean", gson.toJson(groupBean));
        bundle.putString("isActFirst", "true");
        bundle.putInt("switchBuy", 2);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * The switchBuy value tells the verification screen which path started it: 2 from the exchange
     * and investment dialogs, 3 from the AIP row.
     */
    private void startTrueNameIdentify(int i) {
        Intent intent = new Intent(getActivity(), TrueNameIdentify.class);
        intent.setFlags(12);

        Bundle bundle = new Bundle();
        bundle.putInt("switchBuy", i);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void handleActivityClick(MyIntegralBean.DataBean.ActivityBean bean) {

    }

    /**
     * Requests the portfolio for the given level. Only a reply with code 200 replaces groupBean,
     * parsing data.po into MyGroupBean; errors and other codes leave the old value in place.
     */
    private void loadGroupLevel(String level) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String accessToken = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String url = port + host + "/v2/trade/po/level";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Gson gson = new Gson();
                    int code = jsonObject.getInt("code");
                    if (200 == code) {

                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject po = data.getJSONObject("po");
                        groupBean = gson.fromJson(po.toString(), MyGroupBean.class);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", accessToken),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", device_id),
                new OkHttpClientManager.Param("level", level)
        );
    }
    /**
     * Draws the balance area and the activity list from one DataBean, and is called only from the
     * handler.
     */
    private void renderIntegral(MyIntegralBean.DataBean dataBean) {
        int score_int = 0;
        try {
            // A non-numeric score is printed and treated as 0, so the empty-balance state is
            // shown.
            score_int = Integer.parseInt(dataBean.getScore());
        } catch (Exception e) {
            e.printStackTrace();
        }
        actCurrentIntegral.setText(score_int + "");
        // The zero branch hides the value views and removes the amount's drawables. The other
        // branch sets them back.
        if (score_int == 0) {

            currentIntegralBelow.setText(String.format("100积分=1元", score_int));
            valueMongyKey.setVisibility(View.INVISIBLE);
            valueMongy.setVisibility(View.INVISIBLE);
            valueableMoney.setText("你还没有任何积分");
            valueableMoney.setCompoundDrawables(null, null, null, null); //左,上,右,下
            integralBtn.setText("获取积分");

        } else {
            currentIntegralBelow.setText(String.format("你有%s积分", score_int));
            valueMongyKey.setVisibility(View.VISIBLE);
            valueMongy.setVisibility(View.VISIBLE);
            valueableMoney.setCompoundDrawables(moneyDrawables[0], moneyDrawables[1],
                    moneyDrawables[2], moneyDrawables[3]);
            integralBtn.setText(btnText);

            // The cash value and the exchange limit are shown as the bean's strings, without
            // formatting.
            valueMongy.setText(dataBean.getValue() + "元");
            valueableMoney.setText(String.format("可兑换额度:%s", dataBean.getUserLimit()));
        }
        List<MyIntegralBean.DataBean.ActivityBean> activity = dataBean.getActivity();
        // A null or empty list shows the empty container instead of the list.
        if (activity == null || activity.size() == 0) {
            listview.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            emptyContainer.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            ItemAdapter adapter = new ItemAdapter(getActivity(), dataBean.getActivity(), R
                    .layout.item_integral_listview);
            listview.setAdapter(adapter);
            // The list height is set to the total from getListViewHeight, measured after the
            // adapter is attached because it depends on the rows.
            int totalHeight = ToolsUtils.getListViewHeight(listview);
            ViewGroup.LayoutParams layoutParams = listview.getLayoutParams();
            layoutParams.height = totalHeight;
            listview.setLayoutParams(layoutParams);
            actCurrentIntegral.setFocusable(true);
            actCurrentIntegral.setFocusableInTouchMode(true);
            actCurrentIntegral.requestFocus();

        }
    }

}
