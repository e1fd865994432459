/*
 * Shows one investment portfolio as a five-page detail pager with risk-level controls and buy,
 * redeem and risk-change actions. getLoadedResult fetches the data synchronously through
 * requestPoData. parseGroupData turns the JSON into beans and value lists and posts them as
 * message 1 to handler, which rebuilds the tab fragments and fills the summary views. The mode
 * read from the host activity in initView decides the endpoint, which layout shows and what the
 * title-bar button does. Releasing the seek bar reloads by level, the change-risk button saves the
 * loaded level, and redeeming may pass through a pay-password screen before redeemPo.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.QuestionUI;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.bean.MyGroupValueBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.DictBean;
import com.jallerex.plan.v2.ui.KnowMoreZhiNengLiCaiUI;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;
import com.jallerex.plan.v2.ui.ZhinengLiCaiUI;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This one object is the listener for the tab radio group, the pager and the seek bar;
 * bindListeners registers it for all three.
 */
public class GroupFragment extends BaseFragment implements
        RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, SeekBar.OnSeekBarChangeListener {


    /**支付密码页面请求码*/
    private static final int REQUEST_PAY_PASSWORD = 1;


    @Bind(R.id.frg_group_tv_bottom_title)
    TextView bottomTitle;

    /**
     * The five radio buttons act as tabs. onCheckedChanged maps their ids to pages 0-4 and
     * onPageSelected maps the pages back.
     */
    @Bind(R.id.tab_group)
    RadioButton tabGroup;
    @Bind(R.id.tab_asset)
    RadioButton tabAsset;
    @Bind(R.id.tab_market)
    RadioButton tabMarket;
    @Bind(R.id.tab_history)
    RadioButton tabHistory;
    @Bind(R.id.tab_correlation)
    RadioButton tabCorrelation;

    @Bind(R.id.frg_group_rg_content)
    RadioGroup tabRadioGroup;

    @Bind(R.id.frg_group_pager)
    ViewPager viewPager;

    @Bind(R.id.frg_group_btn_execute)
    LinearLayout executeButton;
    /**
     * Shown after a level reload parses and hidden after a level save succeeds.
     */
    @Bind(R.id.frg_group_btn_change_risk)
    LinearLayout changeRiskButton;

    @Bind(R.id.frg_group_tv_level)
    TextView levelText;
    /**
     * Progress starts at 0, so progress p stands for level p + 1; level 5 sits at progress 4.
     */
    @Bind(R.id.frg_group_seekbar)
    SeekBar levelSeekBar;

    @Bind(R.id.frg_group_iv_yearly_earn)
    ImageView yearlyEarnIcon;
    @Bind(R.id.frg_group_tv_yearly_earn)
    TextView yearlyEarnText;

    @Bind(R.id.frg_group_iv_stable)
    ImageView stableIcon;
    @Bind(R.id.frg_group_tv_stable)
    TextView stableText;

    @Bind(R.id.frg_group_iv_flow)
    ImageView flowIcon;
    @Bind(R.id.frg_group_tv_flow)
    TextView flowText;

    @Bind(R.id.view_tv_01)
    TextView riskText;

    @Bind(R.id.frg_group_tv_level_text)
    TextView levelTextView;

    /**
     * showLevelLayout and levelTypeText are shown in one mode and withoutLevelLayout in the other;
     * initView picks between them.
     */
    @Bind(R.id.frg_group_rl_show_level)
    RelativeLayout showLevelLayout;
    @Bind(R.id.frg_group_tv_level_type)
    TextView levelTypeText;

    @Bind(R.id.frg_group_rl_without_level)
    RelativeLayout withoutLevelLayout;

    /**
     * Stays empty when the user has no pay password. Otherwise onActivityResult fills it from
     * PayPasswordUI before redeemPo sends it.
     */
    private String payPassword = "";
    /**
     * Set by the redeem menu, 1 for the first option and 0 for the bank option, and sent to the
     * server as notToWallet.
     */
    private int redeemToWallet = 1;
    /**
     * Read from the host activity in initView and sent unchanged with the redeem request.
     */
    private String paymentMethodId;//赎回时使用

    /**指示点之间的间距*/
    private int dotSpacing;
    /**
     * Its on-screen width is measured once in handler to centre the recommendation marker.
     */
    @Bind(R.id.view_point)
    ImageView pointIcon;

    /**
     * setupDots adds five page dots here, and the spacing of the first two gives dotSpacing.
     */
    @Bind(R.id.account_point_contianer)
    LinearLayout pointContainer;
    /**
     * The highlighted dot, which onPageScrolled slides by changing its left margin.
     */
    @Bind(R.id.account_move_point)
    View movePointView;
    /**
     * Hidden when the portfolio's feeRatio is 0.
     */
    @Bind(R.id.frg_group_discount)
    TextView discountView;


    /**
     * Built in handler in page order: history, content, asset, market, correlation. It stays null
     * until the first data message arrives.
     */
    private List<Fragment> tabFragments;
    private TabAdapter tabAdapter;
    private int currentTab;
    /**
     * The host activity cast in initView. It supplies the mode, poCode, paymentMethodId and the
     * title bar.
     */
    private ZhinengLiCaiUI activity;
    private ProgressDialog progressDialog;
    /**
     * This and the four fields below are written by parseGroupData and then assigned again in
     * handler from the message map.
     */
    private MyGroupBean groupBean;
    private MyGroupValueBean groupValueBean;
    private MyGroupValueBean indexValueBean;
    private List<Double> poValues;
    private List<Double> indexValues;
    /**
     * The level of the last loaded portfolio, taken from groupBean.level in handler. The
     * change-risk button saves this value, not the raw seek-bar position.
     */
    private int level;
    /**
     * A non-zero mode is sent as the level parameter to /v2/trade/po/level in requestPoData.
     */
    private int levelMode;//0:默认
    /**
     * When levelMode is 0, a non-empty code selects the getCode endpoint instead of the default
     * one.
     */
    private String poCode;
    /**
     * Belongs to the host activity's layout, not this fragment's, so it is found by hand in
     * initView and not bound.
     */
    private TextView actionButton;

    /**
     * Made visible whenever the progress changes and hidden when the thumb is released.
     */
    @Bind(R.id.frg_group_recommend_text)
    ImageView recommendTextView;

    /**
     * Its left margin is set once in handler so that it points at the cached answer_level on the
     * bar.
     */
    @Bind(R.id.frg_group_recommend_container)
    RelativeLayout recommendContainer;


    /**
     * Blocks on requestPoData and maps the returned code to a state. 200 gives SUCCESS. 70001 or
     * 70002 first posts "reloading" on the default EventBus and then gives ERROR. Any other code
     * gives ERROR, including 0, which comes back when the request throws IOException or the JSON
     * fails before code is read. EMPTY is never returned.
     */
    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Index 2 is SUCCESS and index 1 is ERROR; index 0 is never picked.
        LoadingPager.LoadedResult[] results = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR,
                LoadingPager.LoadedResult.SUCCESS};
        LoadingPager.LoadedResult result = null;
        int resultCode  = this.requestPoData();
        if (resultCode == 200) {
            result = results[2];
        } else if (resultCode == 70001 || resultCode == 70002) {
            EventBus.getDefault().post("reloading");
            result = results[1];
        } else {
            result = results[1];
        }
        return result;
    }


    /**
     * Created during field initialisation, so the no-argument Handler binds to the looper of the
     * thread that constructs the fragment. parseGroupData hands its results over through
     * sendMessage, so the view updates run on that looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Any failure in the block below, such as a cleared view, a null bean or an
            // unparseable cached level, lands in the catch with only a log line. Whatever steps
            // ran before the failure stay on screen.
            try {
                // Only what == 1 is handled, which is the code parseGroupData sends.
                if(msg.what == 1) {
                    // The first-run guide flag is stored only when the commit area is tapped.
                    // Closing the dialog another way shows it again on the next message.
                    if(!CacheUtils.getBoolean(UIUtils.getAppContext(), "is_group1_first", false)) {
                        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_fullscreen);
                        dialog.setContentView(R.layout.guide_move);
                        RelativeLayout commit = (RelativeLayout) dialog.findViewById(R.id.commit);
                        commit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CacheUtils.putBoolean(UIUtils.getAppContext(), "is_group1_first", true);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                    // These keys must match the ones parseGroupData puts in the map. A mismatched
                    // key gives null, and the bean access below then throws into the catch.
                    Map<String, Object> map = (Map) msg.obj;
                    groupBean = (MyGroupBean) map.get("myGroupBean");
                    groupValueBean = (MyGroupValueBean) map.get("myGroupsBean");
                    indexValueBean = (MyGroupValueBean) map.get("myindexesBean");
                    poValues = (List) map.get("myGroupsValues");
                    indexValues = (List) map.get("indexesValues");

                    // This page order is what onPageSelected, onCheckedChanged and updateTitle
                    // assume: index 0 is history and index 4 is correlation.
                    tabFragments = new ArrayList();
                    tabFragments.add(new HistoryShowTab(groupValueBean.roes, indexValueBean.roes, poValues, indexValues));
                    tabFragments.add(new GroupContentTab(groupBean));
                    tabFragments.add(new AssetDistributionTab(groupBean.funds));
                    tabFragments.add(new MarketDistributionTab(groupBean.funds));
                    tabFragments.add(new CorrelationTab(groupValueBean.roes, indexValueBean.roes, groupBean));
                    // A new adapter is made for each message. Using the child fragment manager
                    // nests the pages inside this fragment.
                    tabAdapter = new TabAdapter(getChildFragmentManager());
                    // viewPager is null once onDestroyView has unbound the fields. This check
                    // keeps a late message from touching any of the cleared views below.
                    if(viewPager != null) {
                        viewPager.setAdapter(tabAdapter);
                        currentTab = 0;
                        // If tab_history is already checked, RadioGroup ignores the call and no
                        // callback fires. Otherwise onCheckedChanged runs, selects page 0 and sets
                        // the title.
                        tabRadioGroup.check(R.id.tab_history);
                        level = groupBean.level;
                        if(levelMode == 0 && TextUtils.isEmpty(poCode)) {
                            levelText.setText(String.valueOf(level));
                            riskText.setText(ToolsUtils.getFundSeriesName(groupBean.level));
                            // When the value changes this fires onProgressChanged with fromUser
                            // false, which refreshes the labels and the marker. For example, level
                            // 3 sets progress 2.
                            levelSeekBar.setProgress(level - 1);

                            // Done once, after the bar has real bounds. It places the recommend
                            // marker at the cached answer_level, splitting the bar into getMax()
                            // steps. Example: bar width 505, max 9 (levels 1-10), level 5 gives
                            // 505 * 4 / 9 = 224 (integer division), plus half the point width. A
                            // non-numeric answer_level makes parseInt throw, and the catch below
                            // absorbs it.
                            if(firstSeekLayout) {
                                int pointWidth = pointIcon.getRight() - pointIcon.getLeft();
                                int barWidth = levelSeekBar.getRight() - levelSeekBar.getLeft();
                                int level = Integer.parseInt(CacheUtils.getString(UIUtils.getAppContext(), "answer_level", "5"));
                                sliderOffset = barWidth * (level - 1) / levelSeekBar.getMax();
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recommendContainer.getLayoutParams();
                                params.leftMargin = sliderOffset + pointWidth / 2;
                                recommendContainer.setLayoutParams(params);
                                firstSeekLayout = false;
                            }


                        } else {
                            // With a code or a fixed level, the level goes in the fixed display
                            // and the portfolio name becomes the activity title.
                            levelTextView.setText(String.valueOf(level));
                            activity.setTitleText(groupBean.poName);
                            levelTypeText.setText(ToolsUtils.getFundSeriesName(groupBean.level));
                        }
                        yearlyEarnText.setText(UIUtils.format2Decimals(groupBean.yearRoe) + "%");
                        setYearlyEarnIcon(groupBean.yearRoe, yearlyEarnIcon);
                        setStabilityStatus(groupBean.levelVolatility, stableText, stableIcon);
                        setLevelStatus(groupBean.levelFlow, flowText, flowIcon);
                        // Only an exact 0 hides the label. Any other ratio is appended to the
                        // label as Java prints it, followed by %.
                        if (0 == groupBean.feeRatio) {
                            discountView.setVisibility(View.GONE);
                        } else {
                            discountView.setVisibility(View.VISIBLE);
                            discountView.setText("手续费" + groupBean.feeRatio + "%");
                        }
                    }


                }
            }catch (Exception e){
                // Only this log line records a failure; the exception itself is dropped.
                LogUtils.log("这个不是问题");
            }

        }
    };


    /**
     * Order matters here. bind fills the fields that initView uses, and bindListeners needs
     * actionButton, which initView assigns.
     */
    @Override
    protected View createContentView() {
        // The layout is inflated with the application context and no parent.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_group, null);
        ButterKnife.bind(this, view);
        initView();
        bindListeners();
        return view;
    }

    /**
     * The host must be a ZhinengLiCaiUI or the cast throws. The mode, poCode and paymentMethodId
     * are read once here, so later changes in the activity are not seen.
     */
    private void initView() {
        activity = (ZhinengLiCaiUI) getActivity();
        progressDialog = new ProgressDialog(activity);
        actionButton = (TextView) activity.findViewById(R.id.common_go);
        // The host's shared action button is forced visible for this screen.
        actionButton.setVisibility(View.VISIBLE);
        levelMode = activity.getPoLevel();
        poCode = activity.getPoCode();
        paymentMethodId = activity.getPaymentMethodId();
        Drawable drawable;
        // Default mode (levelMode 0 and no poCode) shows withoutLevelLayout with a 30dp know-more
        // icon. The other mode shows the level layouts with a 20dp menu icon.
        if (levelMode == 0 && TextUtils.isEmpty(poCode)) {
            drawable = UIUtils.getResources().getDrawable(R.drawable.v2_know_more_po);
            // setCompoundDrawables draws a drawable with the bounds it already has, so bounds must
            // be set first or the icon will not appear.
            drawable.setBounds(0, 0, UIUtils.dp2px(30), UIUtils.dp2px(30));
            showLevelLayout.setVisibility(View.INVISIBLE);
            levelTypeText.setVisibility(View.INVISIBLE);
            withoutLevelLayout.setVisibility(View.VISIBLE);
        } else {
            drawable = UIUtils.getResources().getDrawable(R.drawable.pop_menu_icon);
            drawable.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
            showLevelLayout.setVisibility(View.VISIBLE);
            levelTypeText.setVisibility(View.VISIBLE);
            withoutLevelLayout.setVisibility(View.INVISIBLE);
        }
        actionButton.setCompoundDrawables(null, null, drawable, null);
        // Runs after binding because it adds views to pointContainer and observes movePointView.
        setupDots();
    }

    private void bindListeners() {
        tabRadioGroup.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        levelSeekBar.setOnSeekBarChangeListener(this);
        // In default mode the button opens the intro page; otherwise it opens the redeem menu.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (levelMode == 0 && TextUtils.isEmpty(poCode)) {
                    Intent intent = new Intent(getActivity(), KnowMoreZhiNengLiCaiUI.class);
                    startActivity(intent);
                } else {
                    showRedeemMenu();
                }
            }
        });
    }

    /**
     * firstSeekLayout limits the marker placement in handler to one time, and sliderOffset keeps
     * the computed pixel offset.
     */
    private boolean firstSeekLayout = true;
    private int sliderOffset = 0;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    /**
     * Checking the matching radio button may fire onCheckedChanged. Its setCurrentItem targets the
     * page already shown and it sets the title too, so the title is set twice. Positions outside
     * 0-4 check nothing.
     */
    @Override
    public void onPageSelected(int position) {
        // An analytics event is logged on every page change.
        ToolsUtils.logUmengEvent("licai_zh_fanye");
        switch(position) {
            case 0:
                tabRadioGroup.check(R.id.tab_history);
                break;
            case 1:
                tabRadioGroup.check(R.id.tab_group);
                break;
            case 2:
                tabRadioGroup.check(R.id.tab_asset);
                break;
            case 3:
                tabRadioGroup.check(R.id.tab_market);
                break;
            case 4:
                tabRadioGroup.check(R.id.tab_correlation);
        }

        updateTitle(position);
    }

    /**
     * The indicator margin is dotSpacing × (position + offset), rounded. For example, spacing 75,
     * position 1 and offset 0.4 give 75 + 30 + 0.5 = 105.5, stored as 105. Until setupDots
     * measures the spacing it is 0 and the dot stays at the left.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.movePointView.getLayoutParams();
        params.leftMargin = (int)(this.dotSpacing * position + this.dotSpacing * positionOffset + 0.5F);
        this.movePointView.setLayoutParams(params);

        // The second guide is tied to the last page (index 4). Its flag is stored only when the
        // commit area is tapped.
        if(position == 4 && !CacheUtils.getBoolean(UIUtils.getAppContext(), "is_group2_first", false)) {
            final Dialog dialog = new Dialog(this.getActivity(), R.style.dialog_fullscreen);
            dialog.setContentView(R.layout.guide_start);
            RelativeLayout commit = (RelativeLayout) dialog.findViewById(R.id.commit);
            commit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CacheUtils.putBoolean(UIUtils.getAppContext(), "is_group2_first", true);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * An id outside the five tabs leaves currentTab unchanged, so the pager and title are simply
     * refreshed. This does not loop with onPageSelected, because checking an already-checked
     * button fires nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch(checkedId) {
            case R.id.tab_group:
                currentTab = 1;
                break;
            case R.id.tab_asset:
                currentTab = 2;
                break;
            case R.id.tab_market:
                currentTab = 3;
                break;
            case R.id.tab_history:
                currentTab = 0;
                break;
            case R.id.tab_correlation:
                currentTab = 4;
                break;
        }

        viewPager.setCurrentItem(currentTab);
        updateTitle(currentTab);
    }

    /**
     * Runs for drags and for the setProgress call in handler. The level is compared with the
     * cached answer_level, which defaults to 5: progress 4 matches and hides the marker. The
     * cached value must parse as an int, since nothing here catches the exception.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        levelText.setText(String.valueOf(progress + 1));
        this.riskText.setText(ToolsUtils.getFundSeriesName(progress + 1));
        int level = progress + 1;
        int recommendLevel = Integer.parseInt(CacheUtils.getString(UIUtils.getAppContext(), "answer_level", "5"));
        if(level == recommendLevel) {
            recommendContainer.setVisibility(View.INVISIBLE);
        } else {
            recommendContainer.setVisibility(View.VISIBLE);
        }
        // The recommendation text shows on every progress change and is hidden again in
        // onStopTrackingTouch.
        recommendTextView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The request happens only on release, so a drag costs one request rather than one per step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        int level = Integer.parseInt(CacheUtils.getString(UIUtils.getAppContext(), "answer_level", "5"));
        int selLevel = progress + 1;
        if(selLevel == level) {
            recommendContainer.setVisibility(View.INVISIBLE);
        } else {
            recommendContainer.setVisibility(View.VISIBLE);
        }
        recommendTextView.setVisibility(View.INVISIBLE);
        this.loadLevel(selLevel);
    }

    /**
     * Picks the endpoint by mode: /get in default mode, /getCode with poCode, or /level with
     * levelMode as the level. The URL is the cached "port" and "host" values plus the path, joined
     * in that order. The call is synchronous, and an IOException leaves the result at 0.
     */
    private int requestPoData() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        OkHttpClientManager.Param[] params;
        String query;
        // Both conditions must hold for default mode; an empty or null poCode counts as absent.
        if (levelMode == 0 && TextUtils.isEmpty(poCode)) {
            params =  new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", uuid)
            };
            query = "/v2/trade/po/get";
        } else if (levelMode == 0) {
            params =  new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", uuid),
                    new OkHttpClientManager.Param("poCode", poCode)
            };
            query = "/v2/trade/po/getCode";
        } else {
            params =  new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", uuid),
                    new OkHttpClientManager.Param("level", String.valueOf(levelMode))
            };
            query = "/v2/trade/po/level";
        }
        if(TextUtils.isEmpty(uid)) {
        }
        int resultCode = 0;
        try {
            // body().string() reads the whole response into memory before parsing.
            String body = OkHttpClientManager.postForm(port + host + query, params).body().string();
            resultCode = parseGroupData(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultCode;

    }

    /**
     * switchBuy is 3 for the regular-buy button and 2 for the execute button. The H5 switch sends
     * the user to a web page and drops switchBuy; otherwise BuyGroupUI receives the portfolio as
     * Gson JSON.
     */
    private void openBuyGroupPage(int switchBuy) {
        DictBean dictBean = ToolsUtils.loadDictBean();
        // The comparison ignores case, so "on" also selects the web page.
        if (dictBean != null && dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")) {
            Intent toBuyGroupIntent = new Intent(getActivity(), OnlyH5UI.class);
            toBuyGroupIntent.putExtra("url", ToolsUtils.loadDictBean().getSYS_H5_PO_BUY());
            startActivity(toBuyGroupIntent);
        } else {
            Gson gson = new Gson();
            Intent toBuyGroupIntent = new Intent(getActivity(), BuyGroupUI.class);
            Bundle bundle = new Bundle();
            bundle.putString("myGroupBean", gson.toJson(groupBean));
            bundle.putInt("switchBuy", switchBuy);
            bundle.putString("path_key", "licai_zh");
            toBuyGroupIntent.putExtras(bundle);
            startActivity(toBuyGroupIntent);
        }

    }

    /**
     * Passes switchBuy on to the login screen. The portfolio JSON is included only when one has
     * been loaded.
     */
    private void openLoginPage(final int switchBuy) {
        Gson gson = new Gson();
        Intent toBuyGroupIntent = new Intent(getActivity(), LoginUI.class);
        toBuyGroupIntent.setFlags(12);
        Bundle bundle = new Bundle();
        bundle.putInt("switchBuy", switchBuy);
        if(this.groupBean != null) {
            bundle.putString("myGroupBean", gson.toJson(this.groupBean));
        }

        toBuyGroupIntent.putExtras(bundle);
        startActivity(toBuyGroupIntent);
    }

    /**
     * Returns the code even when the rest fails. {"code":70001} with no data returns 70001, while
     * a body that is not a JSON object returns 0. The message is sent whenever the expected shape
     * parses, whatever the code is.
     */
    private int parseGroupData(String result) {
        Gson gson = new Gson();
        // The lists are replaced before parsing, so a failure leaves them empty or partly filled.
        poValues = new ArrayList<>();
        indexValues = new ArrayList<>();
        int resultCode = 0;

        try {
            JSONObject json = new JSONObject(result);
            // code must be a JSON integer; the cast accepts no other type, and a
            // ClassCastException is not caught here.
            resultCode = ((Integer) json.get("code")).intValue();
            JSONObject data = json.getJSONObject("data");
            // The expected shape is data.po, plus data.poRoes.values and data.indexRoes.values as
            // arrays of numbers.
            JSONObject groups = (JSONObject) data.get("po");
            JSONObject groupValue = (JSONObject) data.get("poRoes");
            JSONObject indexValue = (JSONObject) data.get("indexRoes");
            JSONArray groupValueArray = (JSONArray) groupValue.get("values");
            JSONArray indexValueArray = (JSONArray) indexValue.get("values");

            for(int i = 0; i < groupValueArray.length(); ++i) {
                this.poValues.add(Double.valueOf(groupValueArray.getDouble(i)));
            }

            for(int i = 0; i < indexValueArray.length(); ++i) {
                this.indexValues.add(Double.valueOf(indexValueArray.getDouble(i)));
            }

            this.groupBean = gson.fromJson(groups.toString(), MyGroupBean.class);
            this.groupValueBean = gson.fromJson(groupValue.toString(), MyGroupValueBean.class);
            this.indexValueBean = gson.fromJson(indexValue.toString(), MyGroupValueBean.class);
            // These keys must match the map.get calls in handler.
            HashMap map = new HashMap();
            map.put("myGroupBean", groupBean);
            map.put("myGroupsBean", this.groupValueBean);
            map.put("myindexesBean", this.indexValueBean);
            map.put("myGroupsValues", this.poValues);
            map.put("indexesValues", this.indexValues);
            Message message = Message.obtain();
            message.obj = map;
            message.what = 1;
            this.handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    /**
     * Thresholds: below 10 gives level_5, 10 to 12 gives level_4 and above 12 gives level_3; for
     * example, 11 gives level_4 with 稳健. NaN fails every test and keeps level_1 with empty text.
     */
    private void setStabilityStatus(double levelVolatility, TextView stableText, ImageView stableIcon) {
        String stableDesc = "";
        int stableResId = R.drawable.v2_group_level_1;
        if (levelVolatility < 10) {
            stableResId = R.drawable.v2_group_level_5;
            stableDesc = "极稳健";
        } else if (levelVolatility <= 12) {
            stableResId = R.drawable.v2_group_level_4;
            stableDesc = "稳健";
        } else if (levelVolatility > 12) {
            stableResId = R.drawable.v2_group_level_3;
            stableDesc = "波动小";
        }
        stableIcon.setImageResource(stableResId);
        stableText.setText(stableDesc);
    }

    /**
     * Only a value of exactly 4 gets level_4 and 高; any other value keeps level_1 with empty text.
     */
    private void setLevelStatus(double levelFlow, TextView flowText, ImageView flowIcon) {
        String flowDesc = "";
        int flowResId = R.drawable.v2_group_level_1;
        if (levelFlow == 4) {
            flowResId = R.drawable.v2_group_level_4;
            flowDesc = "高" ;
        }
        flowIcon.setImageResource(flowResId);
        flowText.setText(flowDesc);
    }

    /**
     * Below 8 gives level_3, 8 to 10 gives level_4 and above 10 gives level_5. So 7.5, 10 and
     * 10.01 give levels 3, 4 and 5, and NaN keeps level_1.
     */
    private void setYearlyEarnIcon(double yearRoe, ImageView yearlyEarnIcon) {
        int yearlyEarnResId = R.drawable.v2_group_level_1;
        if (yearRoe < 8) {
            yearlyEarnResId = R.drawable.v2_group_level_3;
        } else if (yearRoe <= 10) {
            yearlyEarnResId = R.drawable.v2_group_level_4;
        } else if (yearRoe > 10) {
            yearlyEarnResId = R.drawable.v2_group_level_5;
        }
        yearlyEarnIcon.setImageResource(yearlyEarnResId);
    }

    /**
     * Indices follow the page order built in handler. Other values leave the title as it was.
     */
    private void updateTitle(int position) {
        switch(position) {
            case 0:
                bottomTitle.setText("历史表现");
                break;
            case 1:
                bottomTitle.setText("组合内容");
                break;
            case 2:
                bottomTitle.setText("资产分布");
                break;
            case 3:
                bottomTitle.setText("市场分布");
                break;
            case 4:
                bottomTitle.setText("综合比较");
        }
    }


    /**
     * Fetches the portfolio for the chosen level. Parsing posts a new message, so handler rebuilds
     * the tabs and sets level, which the change-risk button later saves.
     */
    private void loadLevel(int level) {
        ToolsUtils.showProgressDialog(progressDialog,activity);

        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // TextUtils.isEmpty is also true for null, so a missing uid is sent as an empty string.
        if(TextUtils.isEmpty(uid)){
            uid = "";
        }
        OkHttpClientManager.postAsync(port + host + "/v2/trade/po/level",  new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToolsUtils.dismissProgressDialog(progressDialog);
            }

            @Override
            public void onSuccess(String result) {
                try {
                     parseGroupData(result);
                     // The button is shown whenever parsing throws nothing, whatever code the
                     // server returned.
                     changeRiskButton.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // The progress dialog closes on both paths, including after an exception.
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("level", String.valueOf(level)),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid));
    }

    /**
     * Without a logged-in user the flow goes to login. With an identity number it shows a one-time
     * notice and then the buy page. Otherwise it shows an open-account dialog, after which H5 mode
     * goes to the buy page and native mode goes to identity verification.
     */
    private void startBuyFlow(final int buyMode,UserBean loginUserBean) {
        if(loginUserBean == null) {//用户没有登录
            openLoginPage(buyMode);
        } else if(!TextUtils.isEmpty(loginUserBean.identityNo)) {//用户已经登录 且已经实名认证
            ShowYingmiDialogUtils.showDialogOnce(activity, "item_buy_fund_and_po",  new ShowYingmiDialogUtils.AfterDismissInterface() {
                @Override
                public void onDismiss() {
                    openBuyGroupPage(buyMode);
                }
            });
        } else {
            ShowYingmiDialogUtils.showOpenAccountDialog(activity, new ShowYingmiDialogUtils.AfterDismissInterface() {
                @Override
                public void onDismiss() {
                    DictBean dictBean = ToolsUtils.loadDictBean();
                    if (dictBean != null && dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")) {
                        openBuyGroupPage(buyMode);
                    } else {
                        openTrueNameIdentify(buyMode);
                    }
                }
            });
        }

    }

    /**
     * Only switchBuy is passed on; the portfolio bean is not.
     */
    private void openTrueNameIdentify(int switchBuy) {
        Intent intent = new Intent(getActivity(), TrueNameIdentify.class);
        intent.setFlags(12);
        Bundle bundle = new Bundle();
        bundle.putInt("switchBuy", switchBuy);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the level as "risk". On code 200 it stores data.level in the "old_plan_test" cache key
     * and in the saved user bean, and hides the button. Any other code shows the failure toast and
     * keeps the button visible.
     */
    private void saveRiskLevel(int loadLevel) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        if(TextUtils.isEmpty(uid)){
            uid = "";
        }
        OkHttpClientManager.postAsync(port + host + "/v2/account/set", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = ((Integer) json.get("code")).intValue();
                        if(200 == code) {
                            JSONObject data = json.getJSONObject("data");
                            ToolsUtils.showToast("更改组合成功");
                            changeRiskButton.setVisibility(View.GONE);

                            //设置risk的level
                            CacheUtils.putString(UIUtils.getAppContext(), "old_plan_test", data.getString("level"));
                            UserBean userBean = ToolsUtils.loadUserBean();
                            // Exceptions from updating the user bean, for example when no user is
                            // stored, are ignored. The cache write above has already happened by
                            // then.
                            try {
                                userBean.level = data.getString("level");
                                ToolsUtils.saveUserBean(userBean);
                            } catch (Exception ignored) {

                            }
                        } else {
                            ToolsUtils.showToast("更改组合失败");
                            changeRiskButton.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } finally {
                    // The dialog closes on every outcome of a response, including a JSONException.
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("更改组合失败");
                ToolsUtils.dismissProgressDialog(progressDialog);
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("risk", "" + loadLevel),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid));
    }

    /**
     * Redeems only when all three hold: the pay-password request, RESULT_OK and non-null data.
     * redeemToWallet keeps the choice made in the menu before PayPasswordUI opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_PAY_PASSWORD == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            ToolsUtils.showProgressDialog(progressDialog, activity);
            payPassword = data.getExtras().getString("payPassword");
            redeemPo();
        }
    }

    /**
     * These five ids are the ones the binder attaches listeners to. The user is reloaded on each
     * click, so a login made elsewhere is seen at once.
     */
    @OnClick({R.id.frg_group_btn_regular_buy,R.id.frg_group_btn_execute,R.id.frg_group_newer_read,R.id.frg_group_btn_change_risk,R.id.frg_group_retest})
    public void onClick(View view){
        UserBean loginUserBean = ToolsUtils.loadUserBean();
        switch (view.getId()){
            case R.id.frg_group_btn_regular_buy:
                ToolsUtils.logUmengEvent("licai_zh_dingtou");
                startBuyFlow(3,loginUserBean);
                break;
            case R.id.frg_group_btn_execute:
                ToolsUtils.logUmengEvent("licai_zh_shengou");
                startBuyFlow(2,loginUserBean);
                break;
            case R.id.frg_group_newer_read:
                startActivity(new Intent(getActivity(),KnowMoreZhiNengLiCaiUI.class));
                break;
            case R.id.frg_group_btn_change_risk:
                ToolsUtils.logUmengEvent("licai_zh_tiaozheng");
                ToolsUtils.showProgressDialog(progressDialog, activity);
                // Saves the level of the last loaded portfolio, which is the level from the most
                // recent successful reload.
                saveRiskLevel(level);
                break;
            case R.id.frg_group_retest:
                ToolsUtils.logUmengEvent("licai_zh_chongce");
                startActivity(new Intent(getActivity(),QuestionUI.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * An inner class that reads the outer tabFragments directly. It is created only after handler
     * has filled that list.
     */
    class TabAdapter extends FragmentStatePagerAdapter {

        public TabAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position is 0-4 and indexes the page order built in handler.
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            // Both branches return the list size.
            if(tabFragments.size() != 0){
                return tabFragments.size();
            }else {
                return 0;
            }
        }
    }

    /**
     * Adds five 10dp dots with 15dp gaps after the first, then measures their spacing once layout
     * has run.
     */
    private void setupDots() {
        int margin = UIUtils.dp2px(15);

        // The count of 5 must match the number of pages, or the indicator and the pages drift
        // apart.
        for(int i = 0; i < 5; ++i) {
            View dot = new View(UIUtils.getAppContext());
            dot.setBackgroundResource(R.drawable.blue_ring_point);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dp2px(10), UIUtils.dp2px(10));
            if(i != 0) {
                params.leftMargin = margin;
            }

            this.pointContainer.addView(dot, params);
        }

        this.movePointView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The spacing is the left edge of dot 1 minus that of dot 0. At a density of 3
                // that is 30 + 45 = 75 px.
                dotSpacing = pointContainer.getChildAt(1).getLeft() - pointContainer.getChildAt(0).getLeft();
                // The listener is removed after the first layout, so the spacing is measured once.
                movePointView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Shows two redeem choices below actionButton. Each choice records the wallet choice and then
     * either asks for the pay password or redeems straight away with an empty password.
     */
    private void showRedeemMenu() {
        View contentView = View.inflate(UIUtils.getAppContext(), R.layout.item_group_pop_layout, null);
        TextView btnRedeem = (TextView) contentView.findViewById(R.id.item_group_pop_redeem);
        TextView btnRedeem2Bank = (TextView) contentView.findViewById(R.id.item_group_pop_redeem2bank);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.item_group_pop_cancel);
        // A background drawable is set so that outside touches can dismiss the window on older
        // platform versions.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(actionButton);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The first option sets redeemToWallet to 1. Users with isPassword == 1 go to
        // PayPasswordUI, and onActivityResult continues from there.
        btnRedeem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                redeemToWallet = 1;
                UserBean userBean = ToolsUtils.loadUserBean();
                if(1 == userBean.isPassword) {
                    Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("fundName", "赎回");
                    // The portfolio name travels under the buyMoney key.
                    bundle.putString("buyMoney", groupBean.poName);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, GroupFragment.REQUEST_PAY_PASSWORD);
                } else {
                    ToolsUtils.showProgressDialog(progressDialog, activity);
                    payPassword = "";
                    redeemPo();
                }

            }
        });
        // Same flow as the first option, with redeemToWallet set to 0.
        btnRedeem2Bank.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                redeemToWallet = 0;
                UserBean userBean = ToolsUtils.loadUserBean();
                if(1 == userBean.isPassword) {
                    Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("fundName", "赎回");
                    bundle.putString("buyMoney", groupBean.poName);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, GroupFragment.REQUEST_PAY_PASSWORD);
                } else {
                    ToolsUtils.showProgressDialog(progressDialog, activity);
                    payPassword = "";
                    redeemPo();
                }
            }
        });
    }

    /**
     * Redeems the whole position (redeemRatio "1") of the loaded portfolio's poCode. It depends on
     * groupBean being loaded and on the progress dialog having been shown by the caller.
     */
    private void redeemPo() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        if(TextUtils.isEmpty(uid)) {
            uid = "";
        }
        OkHttpClientManager.postAsync(port + host + "/v2/trade/po/redeem",  new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToolsUtils.showToast("赎回失败");
                ToolsUtils.dismissProgressDialog(progressDialog);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    int code = ((Integer) json.get("code")).intValue();
                    if(200 == code) {
                        JSONObject data = (JSONObject) json.get("data");
                        Intent intent = new Intent(activity, TradeRecordMsgUI.class);
                        intent.putExtra("orderId", data.getString("orderId"));
                        startActivity(intent);
                        // On success the trade record opens with the orderId and the host activity
                        // finishes, so Back does not return to this screen.
                        getActivity().finish();
                    } else {
                        // For any other code the server's msg is shown as the toast.
                        ToolsUtils.showToast(json.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The dialog closes whether parsing succeeds, fails or throws.
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid),
                new OkHttpClientManager.Param("paymentMethodId", paymentMethodId),
                new OkHttpClientManager.Param("redeemRatio", "1"),
                new OkHttpClientManager.Param("poCode", groupBean.poCode),
                new OkHttpClientManager.Param("notToWallet", String.valueOf(redeemToWallet)),
                new OkHttpClientManager.Param("password", payPassword));
    }
}
