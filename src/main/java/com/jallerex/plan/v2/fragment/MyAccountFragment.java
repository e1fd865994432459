/*
 * Drives an account overview screen with three account tiles, each showing a line chart and daily
 * and cumulative figures, plus a title bar that swaps into a combined-total panel.
 * `createContentView` binds the views, runs `initView` and immediately renders the last cached
 * response. `getLoadedResult`, pull-to-refresh and the "account_refresh" event all call
 * `requestAccountData`, whose successful reply is cached and passed as a message to `handler`. The
 * handler then calls `parseAccountData`, `updateCharts` and `updateAccountViews` in that order,
 * because the last two read the lists, beans, `virtualFlag` and `poNoVirtualCount` that parsing
 * fills. `onClick` hands the same parsed state to the detail screens, and a set of guide dialogs
 * and event-bus callbacks chain to one another through `guideDialog` and the handler.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.iflytek.autoupdate.IFlytekUpdate;
import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.iflytek.autoupdate.UpdateType;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.base.CacheBaseFragment;
import com.jallerex.plan.base.CacheLoadingPager;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.AnswerOrNoImpl;
import com.jallerex.plan.utils.AppAdvUtils;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ChartUtils;
import com.jallerex.plan.utils.DialogUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowAnswerOrNotDialogUilts;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.DictBean;
import com.jallerex.plan.v2.bean.JiFenActBean;
import com.jallerex.plan.v2.bean.PoBean;
import com.jallerex.plan.v2.bean.SelfAccountBean;
import com.jallerex.plan.v2.bean.WalletAccountBean;
import com.jallerex.plan.v2.guide.NewbieGuide;
import com.jallerex.plan.v2.guide.NewbieGuideManager;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;
import com.jallerex.plan.v2.ui.HuoQiAccountUI;
import com.jallerex.plan.v2.ui.KnowMoreAccountWebUI;
import com.jallerex.plan.v2.ui.MessageCenterUI;
import com.jallerex.plan.v2.ui.MyIntegralUI;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.jallerex.plan.v2.ui.SelfLiCaiAccountUI;
import com.jallerex.plan.v2.ui.SelfMarketUI;
import com.jallerex.plan.v2.ui.ZhiNengAccountUI;
import com.jallerex.plan.v2.ui.ZhinengLiCaiUI;
import com.jallerex.plan.v2.widget.UPMarqueeView;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户中心
 */

public class MyAccountFragment extends CacheBaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * Message codes for the handler.
     */
    private static final int MSG_ACCOUNT_DATA = 1;
    /**
     * `handleMessage` acts only on `MSG_ACCOUNT_DATA` and `MSG_SHOW_GUIDE`. A message carrying
     * this code or `MSG_DEFAULT` passes through without effect.
     */
    private static final int MSG_RESERVED = 3;
    public static final int MSG_DEFAULT = 0;
    private static final int MSG_SHOW_GUIDE = 2;

    @Bind(R.id.frg_self_yesterday_rose)
    TextView selfYesterdayRose;
    /**
     * Assigned in `initUpdate` and used again inside `updateListener` to present the update offer.
     * It is null if `initUpdate` threw.
     */
    IFlytekUpdate updateClient;
    @Bind(R.id.frg_self_earn)
    TextView selfEarn;
    @Bind(R.id.frg_huoqi_name)
    TextView huoqiName;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout swipeContainer;
    @Bind(R.id.frg_xuni_account)
    TextView xuniAccount;
    @Bind(R.id.common_robot_chat)
    ImageView robotChatButton;
    @Bind(R.id.notify_user_hongbao)
    ImageView hongbaoIcon;
    @Bind(R.id.frg_account_sum_rl)
    RelativeLayout accountSumRelative;
    @Bind(R.id.marquee_view)
    UPMarqueeView marqueeView;
    @Bind(R.id.outer_container)
    FrameLayout outerContainer;

    /**
     * Chart points for the self-managed account. Each `parseAccountData` replaces the list, so it
     * is null until the first parse. `onClick` passes it as a `Serializable` extra to
     * `SelfLiCaiAccountUI`.
     */
    private List<Float> selfValues;

    /**
     * Wallet chart points. Unlike the other two lists, `updateCharts` plots these as they are,
     * without `ChartUtils.prepareValues`. `onClick` also passes them to `HuoQiAccountUI`.
     */
    private List<Float> walletValues;

    /**
     * Chart points for the `po` block, filled only when that JSON object is non-empty. Otherwise
     * it stays as the empty list created at the start of the parse.
     */
    private List<Float> poValues;

    @Bind(R.id.chart_huo_qi_bao)
    LineChart huoqiChart;

    @Bind(R.id.frg_huoqi_account)
    LinearLayout huoqiLayout;

    @Bind(R.id.chart_intelligent)
    LineChart intelligentChart;


    @Bind(R.id.frg_intelligent_account)
    LinearLayout intelligentLayout;

    @Bind(R.id.chart_self)
    LineChart selfChart;

    @Bind(R.id.frg_self_account)
    LinearLayout selfLayout;

    @Bind(R.id.common_back)
    TextView backText;

    @Bind(R.id.common_title)
    TextView titleText;

    @Bind(R.id.common_go)
    TextView goText;

    @Bind(R.id.common_ll_bg)
    LinearLayout bgLayout;

    @Bind(R.id.frg_account_sum)
    TextView accountSum;

    @Bind(R.id.frg_account_sum_yesterday)
    TextView accountSumYesterday;

    @Bind(R.id.frg_account_sum_earn)
    TextView accountSumEarn;

    /**
     * Starts as an empty bean from `initView` and is replaced only when the response's "fund"
     * object is non-empty. An empty object therefore keeps the previous figures on screen.
     */
    private SelfAccountBean selfAccountBean;

    @Bind(R.id.frg_account_sum_ll)
    LinearLayout accountSumContainer;

    /**
     * When the wallet JSON has both "account" and "fund", the "fund" object is parsed second and
     * wins.
     */
    private WalletAccountBean walletAccountBean;

    @Bind(R.id.frg_sum_huoqi_account)
    TextView huoqiSum;

    /**
     * Read by `updateAccountViews` and `updateSumAmounts` as plain numeric fields, unlike the
     * boxed numbers of the other two beans.
     */
    private PoBean poBean;
    @Bind(R.id.frg_huoqi_yesterday_earn)
    TextView huoqiYesterdayEarn;

    /**
     * Loaded in `initView` and reloaded in `showJifenActivity`. `checkNewbieGuide` and
     * `openMigrationDetail` read its `version` and `level` from whichever load happened last.
     */
    private UserBean userBean;
    @Bind(R.id.frg_huoqi_yesterday_rose)
    TextView huoqiYesterdayRose;

    @Bind(R.id.frg_huoqi_sum_earn)
    TextView huoqiSumEarn;
    /**
     * 是否展开
     */
    private boolean expanded = false;

    /**
     * Holds whichever guide dialog was shown most recently. `showSuccessDialog` overwrites it, and
     * `onGuideEvent` dismisses the current one.
     */
    Dialog guideDialog;
    @Bind(R.id.frg_sum_zhineng_account)
    TextView intelligentSum;

    /**
     * This dialog and `tipDialog` and `promptDialog` are only ever dismissed, when the
     * "login_2_account" event arrives, and only if non-null.
     */
    private Dialog loginDialog;

    @Bind(R.id.frg_zhineng_yesterday_earn)
    TextView intelligentYesterdayEarn;

    private Dialog tipDialog;

    @Bind(R.id.frg_zhineng_yesterday_rose)
    TextView intelligentYesterdayRose;

    private Dialog promptDialog;

    @Bind(R.id.frg_zhineng_sum_earn)
    TextView intelligentSumEarn;

    // 虚拟账户标志，1为虚拟账户
    private int virtualFlag = 0;
    // po数据中没有virtual字段的次数
    private int poNoVirtualCount = 0;

    Bitmap bitmap;
    @Bind(R.id.frg_sum_self_account)
    TextView selfSum;
    @Bind(R.id.frg_self_yesterday_earn)
    TextView selfYesterdayEarn;

    @Override
    protected View createContentView() {
        // Inflation uses the application context. `ButterKnife.bind` must precede `initView`,
        // because `initView` touches the bound views straight away.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_my_account, null);
        ButterKnife.bind(this, view);
        initView();

        // 先显示上次缓存到本地的数据
        String cache = CacheUtils.getString(UIUtils.getAppContext(), "my_account_cache");
        // Rendering the cached response lets the screen show the last known figures before the
        // network reply. With no cache, for example on a first run, the views keep their layout
        // defaults until `handler` receives data.
        if (!TextUtils.isEmpty(cache)) {
            parseAccountData(cache);
            updateCharts();
            updateAccountViews();
        }
        return view;
    }

    private void initView() {
        // Appends the word "账号" to the name returned by `ToolsUtils.getWalletName()` for the
        // wallet tile label.
        huoqiName.setText(ToolsUtils.getWalletName() + "账号");

        userBean = ToolsUtils.loadUserBean();

        // Registration here is paired with `unregister` in `onDestroyView`, so each content view
        // lifetime subscribes exactly once.
        EventBus.getDefault().register(this);
        // These arguments are the collapsed state. They match the `else` branch of the toggle in
        // `onClick`, consistent with `expanded` starting as false.
        setTitleBar(0, "账户总额", 10, "账户", R.drawable.v2_center_msg_icon, "", 10, true);
        robotChatButton.setVisibility(View.VISIBLE);
        selfAccountBean = new SelfAccountBean();
        walletAccountBean = new WalletAccountBean();
        poBean = new PoBean();

        swipeContainer.setOnRefreshListener(this);
        // An empty no-data text keeps the three charts blank, rather than showing a placeholder,
        // until data is set.
        huoqiChart.setNoDataText("");
        selfChart.setNoDataText("");
        intelligentChart.setNoDataText("");

        // Any exception from the update library is printed and swallowed, so the rest of
        // `initView`, including the advert choice below, still runs.
        try {
            initUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String isShow = getActivity().getIntent().getStringExtra("show_adv_key");
        // Exactly one of the two adverts is shown. The simple dialog is used when a user is saved
        // and the hosting activity's intent carries a non-empty "show_adv_key"; otherwise the
        // "account_page" popup is requested.
        if(userBean != null && !TextUtils.isEmpty(isShow)){
            ShowYingmiDialogUtils.showSimpleDialog(getActivity());
        }else{
            AppAdvUtils.getInstance().showPopUpAdvert(getActivity(), "account_page");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }


    @Override
    protected CacheLoadingPager.LoadedResult getLoadedResult() {
        // The request is asynchronous, so SUCCESS is returned before any reply. Network failures
        // never change the pager's state; the data reaches the views later through `handler`.
        requestAccountData();
        return CacheLoadingPager.LoadedResult.SUCCESS;
    }

    /**
     * 初始化升级
     */
    private void initUpdate() {
        // Configures the update client (debug mode, the "update_wifi" and "update_style"
        // parameters) before `autoUpdate`, whose result arrives in `updateListener`.
        updateClient = IFlytekUpdate.getInstance(UIUtils.getAppContext());
        updateClient.setDebugMode(true);
        updateClient.setParameter("update_wifi", "true");
        updateClient.setParameter("update_style", "dialog");
        updateClient.autoUpdate(getActivity(), updateListener);
    }

    private IFlytekUpdateListener updateListener = new IFlytekUpdateListener() {

        @Override
        public void onResult(int code, UpdateInfo info) {
            // Only code 0 with non-null info is treated as a valid answer. A `NoNeed` type does
            // nothing, while any other type lets the library show its own update dialog. Every
            // other code is just logged.
            if (code == 0 && info != null) {

                if (info.getUpdateType() == UpdateType.NoNeed) {
                    // 无需更新
                } else {
                    //提示自动更新,会自行处理更新相关的操作
                    updateClient.showUpdateInfo(getActivity(), info);
                }
            } else {
                LogUtils.log("fht", "请求更新失败！\n" + "更新错误码：" + code);
            }
        }

    };

    /**
     * 请求总体的接口
     */
    private void requestAccountData() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        // The address is the cached "port" string followed by the cached "host" string and the
        // path. The token, uid and device id also come from the cache and are sent as form
        // parameters.
        String url = port + host + "/v2/account/get";

        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    int code = new JSONObject(response).getInt("code");
                    // On code 200 the spinner stops and the raw reply is stored under
                    // "my_account_cache", the key `createContentView` reads next time. The reply
                    // is then handed to `handler`, created with the fragment on its constructing
                    // thread, so parsing and view updates run there.
                    if (200 == code) {

                        if (swipeContainer.isRefreshing()) {
                            swipeContainer.setRefreshing(false);
                        }

                        CacheUtils.putString(UIUtils.getAppContext(), "my_account_cache", response);
                        Message message = Message.obtain();
                        message.obj = response;
                        message.what = MSG_ACCOUNT_DATA;
                        handler.sendMessage(message);

                    } else if (code == 70001 || code == 70002) {
                        EventBus.getDefault().post("reloading");

                    }


                } catch (Exception e) {
                    // The null check matters because `ButterKnife.unbind` in `onDestroyView`
                    // clears `swipeContainer`, and a reply can arrive after that.
                    if (swipeContainer != null && swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                if (swipeContainer != null && swipeContainer.isRefreshing()) {
                    swipeContainer.setRefreshing(false);
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid));

    }

    @OnClick({R.id.common_back, R.id.common_go, R.id.frg_self_account, R.id.frg_huoqi_account, R.id.frg_intelligent_account,R.id.frg_transparent_container,R.id.common_robot_chat,R.id.notify_user_hongbao})
    public void onClick(View v) {
        // The user and dict beans are reloaded on every click. A null user means no one is logged
        // in, which sends the message, self-managed and wallet clicks to `gotoLogin`.
        UserBean bean = ToolsUtils.loadUserBean();
        DictBean dictBean = ToolsUtils.loadDictBean();
        Intent intent;
        switch (v.getId()) {
            case R.id.common_robot_chat:
                ToolsUtils.logUmengEvent("zhanghu_kefu");
                intent = new Intent(getActivity(), RegisterOrLogin.class);
                startActivity(intent);
                break;
            // This case has no `break`. After logging its event, it falls through into the toggle
            // below, so the left title item and the transparent container behave the same.
            case R.id.common_back:
                ToolsUtils.logUmengEvent("zhanghu_zonge");
            case R.id.frg_transparent_container:
                // Both branches below overwrite it before use.
                int visibility = View.GONE;
                // Expanding shows the total panel, swaps the title bar to a close icon with the
                // right item hidden, and recomputes the totals. Collapsing uses INVISIBLE, which
                // keeps the panel's space, and restores the original title bar. The marquee's
                // visibility is set opposite to the panel's.
                expanded = !expanded;
                if (expanded) {
                    accountSumContainer.setVisibility(View.VISIBLE);

                    setTitleBar(R.drawable.v2_close_icon, "", 10, "账户总额", 0, "", 0, false);
                    // Totals are recomputed on every expand, so they always reflect the beans from
                    // the latest parse.
                    updateSumAmounts();
                    visibility = View.GONE;
                } else {
                    accountSumContainer.setVisibility(View.INVISIBLE);
                    visibility = View.VISIBLE;
                    setTitleBar(0, "账户总额", 10, "账户", R.drawable.v2_center_msg_icon, "", 10, true);
                }
                marqueeView.setVisibility(visibility);

                break;
            case R.id.common_go:
                ToolsUtils.logUmengEvent("zhanghu_xiaoxi");
                if (bean == null) {
                    gotoLogin();
                } else {
                    intent = new Intent(getActivity(), MessageCenterUI.class);
                    startActivity(intent);
                }

                break;
            case R.id.frg_self_account:
                ToolsUtils.logUmengEvent("zhanghu_zx");

                if (bean == null) {
                    gotoLogin();
                } else {
                    // A logged-in user with an empty `identityNo` goes to `SelfMarketUI`, and
                    // `return` skips the rest of the method.
                    if(TextUtils.isEmpty(ToolsUtils.loadUserBean().identityNo)){
                        intent = new Intent(getActivity(), SelfMarketUI.class);
                        startActivity(intent);
                        return;
                    }
                    if (dictBean != null) {
                        // `equalsIgnoreCase` means "on" and "On" also select the web page. A null
                        // dict bean falls back to the native screen, the same as any value other
                        // than "ON".
                        if (dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")) {
                            intent = new Intent(getActivity(), OnlyH5UI.class);
                            String url = ToolsUtils.loadDictBean().getSYS_H5_FUND_LIST();
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            intent = new Intent(getActivity(), SelfLiCaiAccountUI.class);
                            Bundle bundle = new Bundle();
                            // The bean travels in a `Bundle` merged by `putExtras`, while the list
                            // is a separate `Serializable` extra. The target screen reads them
                            // under the keys "selfBean" and "selfAccount".
                            bundle.putSerializable("selfBean", selfAccountBean);

                            intent.putExtra("selfAccount", (Serializable) selfValues);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        intent = new Intent(getActivity(), SelfLiCaiAccountUI.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selfBean", selfAccountBean);

                        intent.putExtra("selfAccount", (Serializable) selfValues);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.frg_huoqi_account:
                // 货币基金账户展示
                ToolsUtils.logUmengEvent("zhanghu_hqb");
                if (bean == null) {
                    gotoLogin();
                    return;
                }
                if (dictBean != null) {

                    // Same web-or-native choice as the self-managed tile, using the wallet list
                    // URL from the dict bean and the keys "walletAccountBean" and "walletValues".
                    if (dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")) {
                        intent = new Intent(getActivity(), OnlyH5UI.class);
                        String url = ToolsUtils.loadDictBean().getSYS_H5_WALLET_LIST();
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), HuoQiAccountUI.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("walletAccountBean", walletAccountBean);
                        intent.putExtra("walletValues", (Serializable) walletValues);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(getActivity(), HuoQiAccountUI.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("walletAccountBean", walletAccountBean);
                    intent.putExtra("walletValues", (Serializable) walletValues);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
            case R.id.frg_intelligent_account:
                // 智能理财账户展示
                ToolsUtils.logUmengEvent("zhanghu_zh");
                // This tile has no login check. It depends on the cached "have_answer" flag, which
                // `parseAccountData` resets to false whenever the "po" object is empty. A virtual
                // account (`virtualFlag` 1) always opens `ZhinengLiCaiUI`, whatever the dict says.
                if (CacheUtils.getBoolean(UIUtils.getAppContext(), "have_answer")) {
                    if (virtualFlag == 1) {
                        intent = new Intent(getActivity(), ZhinengLiCaiUI.class);
                        startActivity(intent);
                    } else {
                        if (dictBean != null) {
                            if (dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")) {
                                intent = new Intent(getActivity(), OnlyH5UI.class);
                                String url = ToolsUtils.loadDictBean().getSYS_H5_PO_LIST();
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(getActivity(), ZhiNengAccountUI.class));
                            }
                        } else {
                            startActivity(new Intent(getActivity(), ZhiNengAccountUI.class));
                        }
                    }
                } else {
                    // Without a saved answer, the questionnaire dialog is shown, and only a
                    // completed save (`onAccountSettingsSaved`) opens `ZhinengLiCaiUI`.
                    ShowAnswerOrNotDialogUilts.show(getActivity(), new AnswerOrNoImpl(getActivity()) {
                        @Override
                        public void onAccountSettingsSaved() {
                            Intent intent = new Intent(getActivity(), ZhinengLiCaiUI.class);
                            startActivity(intent);
                        }
                    });
                }


                break;
            default:
                break;
        }
    }

    private void gotoLogin() {
        Intent intent;
        intent = new Intent(getActivity(), LoginUI.class);
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After `unbind`, every bound view field is null. Network replies or timer messages that
        // arrive later must not assume the views still exist.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * handler,用户账户详情请求
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The parse and both view updates run in a fixed order, because the updates read
                // the fields parsing fills. The whole block sits in a try, so a bad reply or a
                // cleared view only prints a stack trace.
                if (msg.what == MSG_ACCOUNT_DATA) {
                    String result = (String) msg.obj;
                    parseAccountData(result);
                    updateCharts();
                    updateAccountViews();

                    // The marquee and the points-activity dialog are handled only after live data,
                    // never when the cached copy is rendered in `createContentView`.
                    AppAdvUtils.getInstance().showMarqueeAndShift(getActivity(), marqueeView, outerContainer, "account_page");

                    showJifenActivity();

                } else if (msg.what == MSG_SHOW_GUIDE) {
                    showNewbieGuide();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Expects `data` to contain "fund", "po" and "wallet" objects. The three lists are reset
     * first, and any exception aborts the rest of the parse. For example, a reply without "po"
     * keeps the parsed fund data, but leaves `walletValues` empty and the old `poBean` and
     * `walletAccountBean` in place.
     */
    private void parseAccountData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            Gson gson = new Gson();
            selfValues = new ArrayList<>();
            poValues = new ArrayList<>();
            walletValues = new ArrayList<>();

            JSONObject object = (JSONObject) jsonObject.get("data");
            //自主理财数据
            JSONObject self = (JSONObject) object.get("fund");


            // An empty "fund" object skips both the bean and the list, so the bean from the
            // previous parse stays.
            if (self.length() != 0) {
                JSONArray selfArray = (JSONArray) self.get("values");

                JSONObject selfData = self.getJSONObject("account");

                selfAccountBean = gson.fromJson(selfData.toString(), SelfAccountBean.class);


                for (int i = 0; i < selfArray.length(); i++) {
                    // Each entry is read as a string and parsed, so "1.25" and 1.25 both become
                    // 1.25f. A non-numeric entry throws and ends the whole parse.
                    selfValues.add(Float.parseFloat(selfArray.getString(i)));
                }

            }

            //智能理财数据

            JSONObject poObj = (JSONObject) object.get("po");
            if (poObj.length() != 0) {
                // 有virtual字段时以其为准，1是虚拟账户
                if (poObj.has("virtual")) {
                    virtualFlag = poObj.getInt("virtual");
                } else {
                    virtualFlag = 0;
                    poNoVirtualCount++;
                }
                JSONObject poData = poObj.getJSONObject("account");
                poBean = gson.fromJson(poData.toString(), PoBean.class);

                JSONArray poArray = poObj.getJSONArray("values");
                for (int i = 0; i < poArray.length(); i++) {
                    poValues.add(Float.parseFloat(poArray.getString(i)));
                }
            } else {
                // 没有智能理财数据时标记为未做过回答
                CacheUtils.putBoolean(UIUtils.getAppContext(), "have_answer", false);
            }


            //货币基金数据
            JSONObject walletObj = (JSONObject) object.get("wallet");
            if (walletObj.length() != 0) {
                JSONArray walletArray = (JSONArray) walletObj.get("values");
                // Either object can supply the wallet bean. When both appear, the "fund" block
                // below runs last and its bean replaces the one from "account".
                if (walletObj.has("account")) {
                    JSONObject walletData;
                    if (virtualFlag == 1) {
                        walletData = walletObj.getJSONObject("account");
                    } else {
                        walletData = walletObj.getJSONObject("account");
                    }
                    walletAccountBean = gson.fromJson(walletData.toString(), WalletAccountBean.class);
                }
                if(walletObj.has("fund")){
                    JSONObject walletData;
                    if (virtualFlag == 1) {
                        walletData = walletObj.getJSONObject("fund");
                    } else {
                        walletData = walletObj.getJSONObject("fund");
                    }
                    walletAccountBean = gson.fromJson(walletData.toString(), WalletAccountBean.class);
                }



                for (int i = 0; i < walletArray.length(); i++) {
                    walletValues.add(Float.parseFloat(walletArray.getString(i)));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新三个理财的折线图
     */
    private void updateCharts() {
        LineData huoqiLineData;
        LineData selfLineData;
        LineData intelligentLineData;
        // The wallet and self-managed charts are filled only while empty. After the first data,
        // including cached data, later refreshes no longer redraw them.
        if (huoqiChart.isEmpty()) {
            huoqiLineData = ChartUtils.createLineData(walletValues);
            ChartUtils.setChartData(huoqiChart, huoqiLineData);
        }

        if (selfChart.isEmpty()) {
            selfLineData = ChartUtils.createLineData(ChartUtils.prepareValues(selfValues));
            ChartUtils.setChartData(selfChart, selfLineData);
        }

        // The other chart is redrawn on every call until a second reply without "virtual" has been
        // parsed. For example, after one such reply the count is 1 and the chart is refreshed each
        // time; from the second onward (count 2) it is filled only if empty.
        if (poNoVirtualCount > 1) {
            if (intelligentChart.isEmpty()) {
                intelligentLineData = ChartUtils.createLineData(ChartUtils.prepareValues(poValues));
                ChartUtils.setChartData(intelligentChart, intelligentLineData);
            }
        } else {
            intelligentLineData = ChartUtils.createLineData(ChartUtils.prepareValues(poValues));
            ChartUtils.setChartData(intelligentChart, intelligentLineData);
        }

    }


    /**
     * 该页面控件填充
     */
    private void updateAccountViews() {
        if (walletAccountBean != null) {
            UserBean user = ToolsUtils.loadUserBean();
            // The wallet total is shown only when the saved user has `isWallet` equal to 1, at
            // 26sp. Otherwise "--" is shown at 15sp. The other wallet figures are filled either
            // way.
            if(user  != null && user.isWallet ==1 ){
                huoqiSum.setText(UIUtils.format2Decimals(walletAccountBean.wallet.doubleValue()));
                huoqiSum.setTextSize(26);
            }else{
                huoqiSum.setText("--");
                huoqiSum.setTextSize(15);
            }

            huoqiSumEarn.setText(UIUtils.format2Decimals(walletAccountBean.accumulatedRoe.doubleValue()));
            // The rate is multiplied by 100 before formatting, so a stored fraction of 0.0234
            // becomes 2.34 before the "%" suffix is added.
            huoqiYesterdayRose.setText(UIUtils.format3Decimals(walletAccountBean.yearlyRoe.doubleValue() * 100) + "%");
            huoqiYesterdayEarn.setText(UIUtils.format2Decimals(walletAccountBean.dayRoe.doubleValue()));
        }
        if (selfAccountBean != null) {
            selfSum.setText(UIUtils.format2Decimals(selfAccountBean.totalAmount.doubleValue()));
            selfYesterdayEarn.setText(UIUtils.format2Decimals(selfAccountBean.dayAmount.doubleValue()));
            selfYesterdayRose.setText(UIUtils.format2Decimals(selfAccountBean.dayRoe.doubleValue() * 100) + "%");
            selfEarn.setText(UIUtils.format2Decimals(selfAccountBean.accumulativeAmount.doubleValue()));
        }
        if (poBean != null) {
            // `poBean` fields are passed as they are, with no `doubleValue()` call as the boxed
            // fields of the other beans need.
            intelligentSum.setText(UIUtils.format2Decimals(poBean.totalAmount));
            intelligentYesterdayEarn.setText(UIUtils.format2Decimals(poBean.dayReturn));
            intelligentYesterdayRose.setText(UIUtils.format2Decimals(poBean.dayRoe * 100) + "%");
            intelligentSumEarn.setText(UIUtils.format2Decimals(poBean.accumulatedReturn));
        }
        // The virtual-account label is visible only when the latest parsed "virtual" value was 1.
        xuniAccount.setVisibility(virtualFlag == 1 ? View.VISIBLE : View.GONE);

    }

    private void updateSumAmounts() {
        // 虚拟账户的总额不计入智能理财
        if (!(virtualFlag == 1)) {

            // Adds the same figure from each of the three accounts. For example, totals of 100, 50
            // and 30 show as 180 here, while a virtual account drops the third and shows 150.
            accountSum.setText(UIUtils.format2Decimals(selfAccountBean.totalAmount.doubleValue()
                    + walletAccountBean.wallet.doubleValue() + poBean.totalAmount));
            accountSumYesterday.setText(UIUtils.format2Decimals(selfAccountBean.dayAmount.doubleValue()
                    + walletAccountBean.dayRoe.doubleValue() + poBean.dayReturn));
            accountSumEarn.setText(UIUtils.format2Decimals(selfAccountBean.accumulativeAmount.doubleValue()
                    + walletAccountBean.accumulatedRoe.doubleValue() + poBean.accumulatedReturn));


        } else {
            accountSum.setText(UIUtils.format2Decimals(selfAccountBean.totalAmount.doubleValue()
                    + walletAccountBean.wallet.doubleValue()));
            accountSumYesterday.setText(UIUtils.format2Decimals(selfAccountBean.dayAmount.doubleValue()
                    + walletAccountBean.dayRoe.doubleValue()));
            accountSumEarn.setText(UIUtils.format2Decimals(selfAccountBean.accumulativeAmount.doubleValue()
                    + walletAccountBean.accumulatedRoe.doubleValue()));


        }

    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top starts a new request; a bottom pull is ignored.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            requestAccountData();
        }
    }

    @Subscribe
    public void onAccountEvent(String event) {
        if (event.equals("account_refresh")) {
            requestAccountData();
        } else if (event.equals("login_2_account")) {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            if (promptDialog != null) {
                promptDialog.dismiss();
            }
        }else if (event.equals("from_wx")) {
            DialogUtils.showTipDialog(getActivity(), "提示", "该微信号已被绑定，如需解绑，请联系客服");
        }
    }


    private void checkNewbieGuide() {
        // 检测是否要进行引导页的跳转
        if (userBean != null) {

            // An empty version is treated as "1" and written back to the bean. A version below 2
            // gets the guide that highlights the intelligent tile. For example, "1" shows it and
            // "2" does not; a non-numeric value makes `parseInt` throw.
            if (TextUtils.isEmpty(userBean.version)) {
                userBean.version = "1";
            }
            if (Integer.parseInt(userBean.version) < Integer.parseInt("2")) {

                NewbieGuideManager newbieGuideManager = new NewbieGuideManager(getActivity(), 1).addHighlight(intelligentLayout, 1);
                newbieGuideManager.show();

                // 显示老用户引导
                newbieGuideManager.setOnGuideChangedListener(new NewbieGuide.OnGuideChangedListener() {
                    @Override
                    public void onRemoved() {
                        showGuideDialog();
                    }

                    @Override
                    public void onShowed() {

                    }

                    @Override
                    public void onMaskClicked() {

                    }
                });
            }

        }

    }

    /**
     * Posts version "2" for the saved account, with "" as the account when no user is saved. A 200
     * reply only sets `version` on the bean object loaded here; nothing in this method stores it.
     */
    private void postAccountVersion() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String url = port + host + "/v2/user/set_version";
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        final UserBean user = ToolsUtils.loadUserBean();
        String account = user != null ? user.account : "";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject userObj = new JSONObject(response);
                    if (200 == ((Integer) userObj.get("code")).intValue()) {
                        user.version = "2";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, new OkHttpClientManager.Param("account", account)
                , new OkHttpClientManager.Param("version", "2")
                , new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("uuid", uuid));
    }

    /**
     * po合并接口
     */
    private void mergePo() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String url = port + host + "/v2/trade/po/merge_po";
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject userObj = new JSONObject(response);
                    // The version update is sent only after the merge call returns 200, so the two
                    // requests always run in that order.
                    if (200 == ((Integer) userObj.get("code")).intValue()) {
                        postAccountVersion();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("uuid", uuid));
    }

    // 高亮自主理财账户的引导页
    public void showNewbieGuide() {
        // Shown after the migration steps (event "zero", the success dialog, or its timer).
        // Removing the highlight sends the version update through `postAccountVersion`.
        NewbieGuideManager newbieGuideManager = new NewbieGuideManager(getActivity(), 0).addHighlight(selfLayout, 1);
        newbieGuideManager.show();


        newbieGuideManager.setOnGuideChangedListener(new NewbieGuide.OnGuideChangedListener() {
            @Override
            public void onRemoved() {
                postAccountVersion();
            }

            @Override
            public void onShowed() {

            }

            @Override
            public void onMaskClicked() {

            }
        });

    }

    private void showJifenActivity() {
        // The dialog appears only when all of these hold: a user is saved, "is_already_show" is
        // false, the cached "jifen_activity" JSON is non-empty, its activity list is non-empty,
        // and the chosen image URL is non-empty.
        userBean = ToolsUtils.loadUserBean();
        if (userBean != null) {
            Gson gson = new Gson();
            String jifenJson = CacheUtils.getString(UIUtils.getAppContext(), "jifen_activity");
            boolean isAlreadyShow = CacheUtils.getBoolean(UIUtils.getAppContext(), "is_already_show", false);
            if (!isAlreadyShow) { // 还没有展示过
                if (!TextUtils.isEmpty(jifenJson)) {
                    JiFenActBean jiFenActBean = gson.fromJson(jifenJson, JiFenActBean.class);
                    if (jiFenActBean.getActivity().size() == 0) // activity为空直接返回
                        return;

                    final Dialog dialog = new Dialog(getActivity(), R.style.transcute_style);
                    dialog.setContentView(R.layout.jifen_act_dialog);
                    ImageView itemImage = (ImageView) dialog.findViewById(R.id.item_image);
                    ImageView itemClose = (ImageView) dialog.findViewById(R.id.item_close);
                    TextView commitButton = (TextView) dialog.findViewById(R.id.item_commit_btn);
                    String imgUrl;
                    // Users without an `accountId` get the "new" image and the rest get the "old"
                    // one.
                    if (TextUtils.isEmpty(userBean.accountId)) {
                        imgUrl = jiFenActBean.getContent().getNewImgUrl();
                    } else {
                        imgUrl = jiFenActBean.getContent().getOldImgUrl();
                    }
                    Picasso.with(UIUtils.getAppContext()).load(imgUrl).into(itemImage);
                    // Closing only dismisses the dialog and leaves the flag false, so it can
                    // appear again after the next data load. Only the commit button below stops it
                    // permanently.
                    itemClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    commitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            CacheUtils.putBoolean(UIUtils.getAppContext(), "is_already_show", true); // 展示过后再也不展示
                            Intent intent = new Intent(getActivity(), MyIntegralUI.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });

                    // Picasso has already been asked to load the image, but the dialog is shown
                    // only when the URL is non-empty.
                    if (!TextUtils.isEmpty(imgUrl))
                        dialog.show();
                }

            }

        }

    }

    private void showGuideDialog() {

        // Full-screen guide whose button opens the migration page. It stays open until
        // `onGuideEvent` dismisses it.
        guideDialog = new Dialog(getActivity(), R.style.dialog_fullscreen);
        guideDialog.setContentView(R.layout.fragment_old2_new_guide1);
        ImageView use_button = (ImageView) guideDialog.findViewById(R.id.guide_use_plan);

        use_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMigrationDetail();
            }
        });

        guideDialog.show();
    }

    private void openMigrationDetail() {
        Intent intent = new Intent(UIUtils.getAppContext(), KnowMoreAccountWebUI.class);
        // The page address is built by substituting `userBean.level` into the format string.
        intent.putExtra("url", String.format("http://web.example/switch/p%s.html", userBean.level));
        intent.putExtra("name", "迁移细节");
        startActivity(intent);
    }

    @Subscribe
    public void onGuideEvent(String event) {
        // "zero" skips to the highlight guide, while "one" shows the success dialog first. Both
        // rely on `guideDialog` having been set by `showGuideDialog`.
        if (event.equals("zero")) {
            guideDialog.dismiss();
            showNewbieGuide();

        } else if (event.equals("one")) {
            guideDialog.dismiss();
            showSuccessDialog();
        }

    }

    private void showSuccessDialog() {

        // Replaces `guideDialog`, so later dismissals reach this dialog. Tapping it shows the
        // highlight guide at once.
        guideDialog = new Dialog(getActivity(), R.style.dialog_fullscreen);
        guideDialog.setContentView(R.layout.fragment_old2new_success);
        RelativeLayout container = (RelativeLayout) guideDialog.findViewById(R.id.guide_success_container);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNewbieGuide();
                guideDialog.dismiss();
            }
        });

        guideDialog.show();
        // When the dialog is actually showing, a single 2000 ms timer closes it and requests the
        // guide through `handler`. The timer then cancels itself, so it runs once.
        if (guideDialog.isShowing()) {
            final Timer timer = new Timer();
            // run executes on the timer's thread, so the newbie guide is requested through the
            // handler with MSG_SHOW_GUIDE.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    guideDialog.dismiss();
                    Message msg = Message.obtain();
                    msg.what = MSG_SHOW_GUIDE;
                    handler.sendMessage(msg);
                    timer.cancel();
                }
            }, 1000 * 2);

        }
    }

    /**
     * 设置标题栏左右两侧的文字和图标
     */
    private void setTitleBar(int leftIcon, String leftText, int leftPadding, String title, int rightIcon,
                             String rightText, int rightPadding, boolean showRight) {
        // A `leftIcon` of 0 clears the left drawable. Bounds of 25dp square are set because
        // `setCompoundDrawables` draws using the drawable's own bounds.
        titleText.setText(title);
        backText.setText(leftText);
        backText.setTextSize(15.0F);
        backText.setPadding(UIUtils.dp2px(leftPadding), 0, 0, 0);
        if (leftIcon == 0) {
            backText.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = UIUtils.getResources().getDrawable(leftIcon);
            drawable.setBounds(0, 0, UIUtils.dp2px(25), UIUtils.dp2px(25));
            backText.setCompoundDrawables(drawable, null, null, null);
        }
        // With `showRight`, `rightIcon` must be a real drawable id, since it is always loaded.
        // Hiding uses INVISIBLE, so the title keeps its position.
        if (showRight) {
            goText.setVisibility(View.VISIBLE);
            goText.setText(rightText);
            Drawable drawable = UIUtils.getResources().getDrawable(rightIcon);
            drawable.setBounds(0, 0, UIUtils.dp2px(25), UIUtils.dp2px(25));
            goText.setCompoundDrawables(drawable, null, null, null);
        } else {
            goText.setVisibility(View.INVISIBLE);
        }
    }
}
