/*
 * Shows the finance landing page: three product cards filled from one server call, a title bar, an
 * activity entry icon and a marquee advert, plus a one-time newbie guide across the cards.
 * getLoadedResult, an override from the base fragment, runs fetchInvestingIndex synchronously.
 * That method parses the response into three beans and posts them to messageHandler, whose
 * handleMessage fills the cards and then shows the activity dialog, the entry icon or the guide.
 * The guide is a chain of three overlays linked through their callbacks, with progress kept in
 * cached boolean flags so a step that has finished is not shown again. Card clicks arrive through
 * onClick and open the matching screen; some of these are gated on a stored user or on a cached
 * answer flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.UI.QuestionUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.AnswerOrNoImpl;
import com.jallerex.plan.utils.AppAdvUtils;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.HongBaoTypeUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowAnswerOrNotDialogUilts;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.ActivityUserBean;
import com.jallerex.plan.v2.bean.DictBean;
import com.jallerex.plan.v2.bean.LiCaiIndexBean;
import com.jallerex.plan.v2.guide.NewbieGuide;
import com.jallerex.plan.v2.guide.NewbieGuideManager;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;
import com.jallerex.plan.v2.ui.HuoQiAccountUI;
import com.jallerex.plan.v2.ui.KnowMoreHuoQiBaoUI;
import com.jallerex.plan.v2.ui.KnowMoreZhiNengLiCaiUI;
import com.jallerex.plan.v2.ui.KonwMoreSelfLiCaiUI;
import com.jallerex.plan.v2.ui.MainActivity;
import com.jallerex.plan.v2.ui.MessageCenterUI;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.jallerex.plan.v2.ui.SelfMarketUI;
import com.jallerex.plan.v2.ui.VideoActUI;
import com.jallerex.plan.v2.ui.ZhinengLiCaiUI;
import com.jallerex.plan.v2.widget.UPMarqueeView;
import com.jallerex.plan.widget.DragView;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiCaiFragment extends BaseFragment {
    /**
     * This is the only Message.what value that handleMessage acts on; any other value is ignored.
     */
    private static final int MSG_LOAD_INDEX = 1;
    @Bind(R.id.notify_user_hongbao)
    ImageView notifyUserHongbao;
    @Bind(R.id.video_act_entry)
    DragView videoActEntry;
    @Bind(R.id.marquee_view)
    UPMarqueeView marqueeView;
    @Bind(R.id.outer_container)
    LinearLayout outerContainer;
    private Dialog welcomeDialog;
    private Dialog questionDialog;
    private Dialog actDialog;
    /**
     * Set in initView by casting getActivity(), so the hosting activity must be a MainActivity. It
     * is the Context for most intents, dialogs and guide overlays in this class.
     */
    private MainActivity mainActivity;
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.frg_wallet_title)
    TextView frgWalletTitle;
    @Bind(R.id.frg_wallet_content1)
    TextView frgWalletContent1;
    @Bind(R.id.frg_wallet_content2)
    TextView frgWalletContent2;
    @Bind(R.id.frg_wallet_roe)
    TextView frgWalletRoe;
    @Bind(R.id.frg_wallet_level)
    TextView frgWalletLevel;
    @Bind(R.id.frg_group_title)
    TextView frgGroupTitle;
    @Bind(R.id.frg_group_content1)
    TextView frgGroupContent1;
    @Bind(R.id.frg_group_content2)
    TextView frgGroupContent2;
    @Bind(R.id.frg_group_roe)
    TextView frgGroupRoe;
    @Bind(R.id.frg_group_level)
    TextView frgGroupLevel;
    @Bind(R.id.frg_self_title)
    TextView frgSelfTitle;
    @Bind(R.id.frg_self_content1)
    TextView frgSelfContent1;
    @Bind(R.id.frg_self_content2)
    TextView frgSelfContent2;
    @Bind(R.id.frg_self_roe)
    TextView frgSelfRoe;
    @Bind(R.id.frg_self_level)
    TextView frgSelfLevel;
    @Bind(R.id.frg_licai_huoqibao)
    TextView frgLicaiHuoqibao;
    @Bind(R.id.frg_huoqi_container)
    LinearLayout frgHuoqiContainer;
    @Bind(R.id.frg__zhineng_container)
    LinearLayout frgZhinengContainer;
    @Bind(R.id.frg_zixuan_container)
    LinearLayout frgZixuanContainer;
    @Bind(R.id.common_robot_chat)
    ImageView commonChat;
    private String userInfo = "";
    /**
     * 控制是否启动新手引导
     */
    private boolean canShowGuide = true;
    /**
     * 主线程处理请求结果
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        // Runs on the looper of the thread that built the fragment, because the Handler uses the
        // no-argument constructor; fetchInvestingIndex posts here instead of touching views
        // itself. The frgWalletTitle check turns a message that arrives after onDestroyView, where
        // ButterKnife.unbind nulls the fields, into a no-op rather than a NullPointerException.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_LOAD_INDEX && frgWalletTitle != null) {
                // The list always holds wallet, po and fund in that order, and fillIndexViews
                // relies on that order by index.
                List<LiCaiIndexBean> beans = (List<LiCaiIndexBean>) msg.obj;
                fillIndexViews(beans);
                // Runs before the adverts are shown. It shows the activity dialog, shows only the
                // entry icon, or goes on to checkNewbieGuide.
                showActivityEntry();
                AppAdvUtils.getInstance().showMarqueeAndShift(getActivity(), marqueeView, outerContainer, "financial_page");
                AppAdvUtils.getInstance().showPopUpAdvert(getActivity(), "financial_page");
            }
        }
    };

    /**
     * Maps the fetch's status code to a LoadingPager state. 200 gives SUCCESS. 70001 and 70002
     * give ERROR after "reloading" is posted on the default EventBus. Any other value gives ERROR,
     * including the 0 returned when the request or body parse failed before a code was read. The
     * EMPTY entry at index 0 is never returned here.
     */
    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        LoadingPager.LoadedResult[] results = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR,
                LoadingPager.LoadedResult.SUCCESS};
        int code = fetchInvestingIndex();
        if (code == 200) {
            return results[2];
        } else if(code==70001||code==70002){
            // 70001/70002时通知重新加载
            EventBus.getDefault().post("reloading");
            return results[1];
        }else {
            return  results[1];
        }

    }

    /**
     * Inflates with the application context and binds before initView, because initView writes to
     * the bound views; swapping the two calls would leave those fields null when initView runs.
     */
    @Override
    protected View createContentView() {
        View contentView = View.inflate(UIUtils.getAppContext(), R.layout.fragment_li_cai, null);
        ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    /**
     * These are the ids that LiCaiFragment$$ViewBinder attaches debounced listeners to.
     * notify_user_hongbao is listed but has no case below, so its clicks fall through to default.
     */
    @OnClick({R.id.video_act_entry, R.id.common_go, R.id.common_robot_chat, R.id.frg_licai_huoqibao_left_ll, R.id.frg_licai_huoqibao_right_ll,
            R.id.frg_licai_huoqibao, R.id.frg_licai_huoqibao_knowmore, R.id.frg_licai_zhineng_left_ll, R.id.frg_licai_zhineng_right_ll, R.id
            .frg_licai_zhineng, R.id.frg_licai_zhineng_knowmore,
            R.id.frg_licai_self_left_ll, R.id.frg_licai_self_right_ll, R.id.frg_licai_zixuan, R.id.frg_licai_self_knowmore,
            R.id.notify_user_hongbao})

    public void onClick(View view) {
        // Both beans are loaded on every click, but only the huoqibao cases read them. When no
        // UserBean is stored, those cases send the user to LoginUI instead.
        UserBean bean = ToolsUtils.loadUserBean();
        DictBean dictBean = ToolsUtils.loadDictBean();
        switch (view.getId()) {
            case R.id.common_go: // 打开消息界面
                startActivity(new Intent(mainActivity, MessageCenterUI.class));
                break;
            case R.id.video_act_entry:
                startActivity(new Intent(mainActivity, VideoActUI.class));
                ToolsUtils.logUmengEvent("hd_jxj_rukou");
                break;
            case R.id.common_robot_chat:
                startActivity(new Intent(mainActivity, RegisterOrLogin.class));
                break;
            case R.id.frg_licai_huoqibao_left_ll:
            case R.id.frg_licai_huoqibao_right_ll:
                ToolsUtils.logUmengEvent("licai_chongzhi");
                if (bean == null) {
                    Intent intent = new Intent(mainActivity, LoginUI.class);
                    intent.setFlags(15);
                    startActivity(intent);
                } else {
                    // The switch comes from DictBean. When SYS_H5_PAGE equals "ON" in any letter
                    // case, the wallet list opens in OnlyH5UI at the SYS_H5_WALLET_LIST URL. When
                    // dictBean is null or the switch holds anything else, the native
                    // HuoQiAccountUI opens.
                    if (null != dictBean && dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")) {
                        Intent intent = new Intent(getActivity(), OnlyH5UI.class);
                        intent.putExtra("url", ToolsUtils.loadDictBean().getSYS_H5_WALLET_LIST());
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), HuoQiAccountUI.class));
                    }
                }
                break;
            case R.id.frg_licai_huoqibao_knowmore:
            case R.id.frg_licai_huoqibao:
                ToolsUtils.logUmengEvent("licai_hqbjieshao");
                startActivity(new Intent(mainActivity, KnowMoreHuoQiBaoUI.class));
                break;
            case R.id.frg_licai_zhineng_left_ll:
            case R.id.frg_licai_zhineng_right_ll:
                ToolsUtils.logUmengEvent("licai_zh");
                // A cached "have_answer" flag picks the path. When it is true, ZhinengLiCaiUI
                // opens at once. Otherwise the answer dialog is shown, and ZhinengLiCaiUI opens
                // only from that dialog's onAccountSettingsSaved callback.
                if (CacheUtils.getBoolean(UIUtils.getAppContext(), "have_answer")) {
                    startActivity(new Intent(mainActivity, ZhinengLiCaiUI.class));
                } else {
                    ShowAnswerOrNotDialogUilts.show(mainActivity, new AnswerOrNoImpl(mainActivity) {
                        @Override
                        public void onAccountSettingsSaved() {
                            Intent intent = new Intent(mainActivity, ZhinengLiCaiUI.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.frg_licai_zhineng_knowmore:
            case R.id.frg_licai_zhineng:
                ToolsUtils.logUmengEvent("licai_zh_jieshao");
                startActivity(new Intent(mainActivity, KnowMoreZhiNengLiCaiUI.class));
                break;
            case R.id.frg_licai_self_left_ll:
            case R.id.frg_licai_self_right_ll:
                ToolsUtils.logUmengEvent("licai_zx");
                startActivity(new Intent(mainActivity, SelfMarketUI.class));
                break;
            case R.id.frg_licai_zixuan:
            case R.id.frg_licai_self_knowmore:
                ToolsUtils.logUmengEvent("licai_zxjieshao");
                startActivity(new Intent(mainActivity, KonwMoreSelfLiCaiUI.class));
                break;
            default:
                break;
        }
    }


    /**
     * Registers the fragment on EventBus so that handleLoginEvent receives posted strings.
     * onDestroyView unregisters it, and the two calls must stay paired.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        mainActivity = (MainActivity) getActivity();
        commonTitle.setText("理财");
        commonBack.setVisibility(View.INVISIBLE);
        commonGo.setVisibility(View.VISIBLE);
        commonGo.setText("");
        // setCompoundDrawables draws with the drawable's existing bounds, so setBounds is what
        // gives the icon its 25dp square size. The text is cleared just above so that commonGo
        // shows only the icon.
        Drawable mDrawable = UIUtils.getResources().getDrawable(R.drawable.v2_center_msg_icon);
        mDrawable.setBounds(0, 0, UIUtils.dp2px(25), UIUtils.dp2px(25));
        commonGo.setCompoundDrawables(mDrawable, null, null, null);
        // The wallet card's label comes from ToolsUtils.getWalletName rather than from the layout.
        frgLicaiHuoqibao.setText(ToolsUtils.getWalletName());
        commonChat.setVisibility(View.VISIBLE);
        userInfo = CacheUtils.getString(UIUtils.getAppContext(), "userInfo");

    }

    /**
     * 返回状态码
     */
    private int fetchInvestingIndex() {
        // Runs synchronously on the calling thread. The URL is port + host + "/v2/investing/index"
        // built from cached strings, and the request posts token, uid and the cached device_id as
        // uuid.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // Stays 0 if the request or body read throws an IOException, or if the body is not a JSON
        // object; the caller then maps that failure to ERROR.
        int resultCode = 0;

        try {
            Response response = OkHttpClientManager.postForm(port + host + "/v2/investing/index", new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid));
            String jsonV = response.body().string();
            Gson gson = new Gson();
            JSONObject object = new JSONObject(jsonV);
            // The code is stored before "data" is read. A non-200 reply without data therefore
            // still returns its own code, for example 70001, even though the next getJSONObject
            // throws and no message is posted.
            resultCode = (int) object.get("code");
            JSONObject data = object.getJSONObject("data");

            // fund, po and wallet must all be present. A missing key throws JSONException, which
            // skips the post and leaves the cards unfilled, while resultCode still holds the
            // server's code.
            LiCaiIndexBean fundBean = gson.fromJson(data.get("fund").toString(), LiCaiIndexBean.class);
            LiCaiIndexBean poBean = gson.fromJson(data.get("po").toString(), LiCaiIndexBean.class);
            LiCaiIndexBean walletBean = gson.fromJson(data.get("wallet").toString(), LiCaiIndexBean.class);

            // The order here is wallet, po, fund, matching indices 0, 1 and 2 in fillIndexViews:
            // wallet feeds the frgWallet views, po the frgGroup views and fund the frgSelf views.
            List<LiCaiIndexBean> indexBeans = new ArrayList<>();
            indexBeans.add(walletBean);
            indexBeans.add(poBean);
            indexBeans.add(fundBean);

            // No views are touched here; messageHandler fills them when it processes this message
            // on its own looper.
            Message msg = Message.obtain();
            msg.obj = indexBeans;
            msg.what = MSG_LOAD_INDEX;
            messageHandler.sendMessage(msg);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A return of 200 does not by itself mean the cards were filled, because the post happens
        // only if all three beans parsed.
        return resultCode;
    }

    /**
     * Posts risk "5" to /v2/account/set. On code 200 the returned level is cached under
     * "old_plan_test" and copied to the stored UserBean. On any other code the server's msg is
     * toasted, and network errors show a toast.
     */
    private void updateAccountLevel() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviceToken = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // TextUtils.isEmpty is true for null as well as "", so a null uid from the cache is sent
        // as an empty string.
        uid = TextUtils.isEmpty(uid) ? "" : uid;
        // Runs asynchronously: the method returns at once and the callback handles the reply. risk
        // is always "5"; in this class the only caller is the onNoAnswer path in
        // startZhinengGuide.
        OkHttpClientManager.postAsync(port + host + "/v2/account/set", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (200 == code) { // 保存信息
                        JSONObject data = jsonObject.getJSONObject("data");
                        CacheUtils.putString(UIUtils.getAppContext(), "old_plan_test", data.getString("level"));
                        UserBean bean = ToolsUtils.loadUserBean();
                        // If no UserBean is stored, the NullPointerException from bean.level is
                        // swallowed here. The cached "old_plan_test" value has already been
                        // written by then, even though no user record is updated.
                        try {
                            bean.level = data.getString("level");
                            ToolsUtils.saveUserBean(bean);
                        } catch (Exception e) {

                        }

                    } else { // 提示失败信息
                        // The failure text comes from data's msg when data is an object, and from
                        // the top-level msg otherwise. If neither holds msg, getString throws and
                        // the outer catch only logs it.
                        JSONObject data = jsonObject.optJSONObject("data");
                        ToolsUtils.showToast((data != null ? data : jsonObject).getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("网络异常，请稍后重试");
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("risk", "5"),
                new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", deviceToken));
    }

    /**
     * Set when the Zhineng overlay's mask is clicked; onRemoved then skips starting the Zixuan
     * step, because the answer dialog's callbacks start it themselves. Nothing resets it, so it
     * stays true for the life of this fragment instance.
     */
    boolean answerShown = false;
    /**
     * First guide step, highlighting the wallet card. When the overlay is removed, it clears
     * "newer_first_guide", opens HuoQiAccountUI and chains straight into startZhinengGuide.
     */
    private void startHuoqiGuide() {
        NewbieGuideManager manager = new NewbieGuideManager(mainActivity, 2).addHighlight(frgHuoqiContainer, 1);
        manager.show();
        // The listener is set after show(). onShowed and onMaskClicked are empty, so only
        // onRemoved acts at this step.
        manager.setOnGuideChangedListener(new NewbieGuide.OnGuideChangedListener() {
            @Override
            public void onShowed() {

            }

            @Override
            public void onRemoved() {
                ToolsUtils.logUmengEvent("newer_chakanhqb");
                CacheUtils.putBoolean(UIUtils.getAppContext(), "newer_first_guide", false);
                Intent intent = new Intent(getActivity(), HuoQiAccountUI.class);
                startActivity(intent);
                startZhinengGuide();
            }

            @Override
            public void onMaskClicked() {

            }
        });
    }

    /**
     * Starts the guide at most once per fragment instance, and only when a UserBean is stored and
     * "is_new_user_key" is still true; all four flags default to true when unset. It then starts
     * the first step whose flag is still set. Example: first flag false and second true leads to
     * startZhinengGuide, which later chains to the third step. If all three flags are false,
     * canShowGuide is still cleared and nothing shows.
     */
    private void checkNewbieGuide() {
        boolean firstGuide = CacheUtils.getBoolean(UIUtils.getAppContext(), "newer_first_guide", true);
        boolean secondGuide = CacheUtils.getBoolean(UIUtils.getAppContext(), "newer_second_guide", true);
        // The key is spelled "newer_thrid_guide" both here and in startZixuanGuide; the two must
        // stay identical for the third step to count as done.
        boolean thirdGuide = CacheUtils.getBoolean(UIUtils.getAppContext(), "newer_thrid_guide", true);
        boolean isNewUser = CacheUtils.getBoolean(UIUtils.getAppContext(), "is_new_user_key", true);
        UserBean bean = ToolsUtils.loadUserBean();
        if(bean!=null&&isNewUser&&canShowGuide){
            canShowGuide=false;
            if (firstGuide) {
                startHuoqiGuide();
            } else if (secondGuide) {
                startZhinengGuide();
            } else if (thirdGuide) {
                startZixuanGuide();
            }
        }

    }

    /**
     * Decides the activity route before the guide. With no ActivityUserBean, the guide check runs
     * at once. With one, and "is_act_show" still true, a full-screen dialog shows the reminder
     * image. Otherwise only the entry icon appears, and the guide is not checked at all on this
     * load.
     */
    private void showActivityEntry() {
        ActivityUserBean userBean = HongBaoTypeUtils.getActivityUserBean(2);
        if (userBean != null) {
            boolean showAct = CacheUtils.getBoolean(UIUtils.getAppContext(), "is_act_show", true);
            if (showAct) {
                String remindImage = userBean.getActivityContent().getActivityRemindLearnImg();

                final Dialog goodsDialog = new Dialog(mainActivity, R.style.dialog_fullscreen);
                goodsDialog.setContentView(R.layout.video_act_dialog);
                ImageView actShow = (ImageView) goodsDialog.findViewById(R.id.video_act_dialog_show);
                ImageView actClose = (ImageView) goodsDialog.findViewById(R.id.video_act_dialog_close);
                ImageView actCommit = (ImageView) goodsDialog.findViewById(R.id.video_act_dialog_commit);
                Picasso.with(UIUtils.getAppContext()).load(remindImage).into(actShow);
                // The close path dismisses the dialog, records it as seen, shows the entry icon
                // with video_act_entry_icon as the fallback image, and only then checks the guide.
                actClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goodsDialog.dismiss();
                        CacheUtils.putBoolean(UIUtils.getAppContext(), "is_act_show", false);
                        String act2Img = userBean.getActivityContent().getActivityEntranceImg();
                        videoActEntry.setVisibility(View.VISIBLE);
                        Picasso.with(UIUtils.getAppContext()).load(act2Img).error(R.drawable.video_act_entry_icon).into(videoActEntry);
                        checkNewbieGuide();
                    }
                });

                // The join path also writes "is_new_user_key" as false, so once the user enters
                // the activity from here, checkNewbieGuide starts no guide on any later load.
                actCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String act2Img = userBean.getActivityContent().getActivityEntranceImg();
                        videoActEntry.setVisibility(View.VISIBLE);
                        Picasso.with(UIUtils.getAppContext()).load(act2Img).error(R.drawable.video_act_entry_icon).into(videoActEntry);
                        CacheUtils.putBoolean(UIUtils.getAppContext(), "is_act_show", false);
                        CacheUtils.putBoolean(UIUtils.getAppContext(), "is_new_user_key", false);
                        Intent intent = new Intent(mainActivity, VideoActUI.class);
                        startActivity(intent);
                        ToolsUtils.logUmengEvent("hd_jxj_tixing");
                        goodsDialog.dismiss();
                    }
                });
                goodsDialog.show();
            } else {
                // 直接显示活动入口图标
                String act2Img = userBean.getActivityContent().getActivityEntranceImg();
                videoActEntry.setVisibility(View.VISIBLE);
                Picasso.with(UIUtils.getAppContext()).load(act2Img).error(R.drawable.video_act_entry_icon).into(videoActEntry);
            }
        } else {
            checkNewbieGuide();
        }

    }

    /**
     * Last step. Both flags are cleared before the overlay is shown, not only in onRemoved, so the
     * step and the whole guide count as done even if the overlay is never removed; onRemoved
     * repeats the same two writes. A mask click opens SelfMarketUI.
     */
    private void startZixuanGuide() {
        CacheUtils.putBoolean(UIUtils.getAppContext(), "newer_thrid_guide", false);
        CacheUtils.putBoolean(UIUtils.getAppContext(), "is_new_user_key", false);
        NewbieGuideManager manager = new NewbieGuideManager(mainActivity, 4).addHighlight(frgZixuanContainer, 1);
        manager.showWithDelay(800);
        manager.setOnGuideChangedListener(new NewbieGuide.OnGuideChangedListener() {
            @Override
            public void onShowed() {

            }

            @Override
            public void onRemoved() {
                CacheUtils.putBoolean(UIUtils.getAppContext(), "newer_thrid_guide", false);
                CacheUtils.putBoolean(UIUtils.getAppContext(), "is_new_user_key", false);
            }

            @Override
            public void onMaskClicked() {
                ToolsUtils.logUmengEvent("newer_chakanzx");
                Intent intent = new Intent(mainActivity, SelfMarketUI.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Second step, shown with a shorter delay than the third. onRemoved clears
     * "newer_second_guide" and goes on to the Zixuan step unless the mask was clicked. A mask
     * click also clears that flag, sets answerShown and shows the answer dialog. onGoToAnswer
     * opens QuestionUI with the "welcome2question" extra and onNoAnswer calls updateAccountLevel;
     * either way, startZixuanGuide follows.
     */
    private void startZhinengGuide() {
        NewbieGuideManager manager = new NewbieGuideManager(mainActivity, 3).addHighlight(frgZhinengContainer, 1);
        manager.showWithDelay(500);
        manager.setOnGuideChangedListener(new NewbieGuide.OnGuideChangedListener() {
            @Override
            public void onShowed() {

            }

            @Override
            public void onRemoved() {
                CacheUtils.putBoolean(UIUtils.getAppContext(), "newer_second_guide", false);
                if(!answerShown){
                    startZixuanGuide();
                }

            }

            @Override
            public void onMaskClicked() {
                ToolsUtils.logUmengEvent("newer_chakanzh");
                CacheUtils.putBoolean(UIUtils.getAppContext(), "newer_second_guide", false);
                answerShown=true;
                ShowAnswerOrNotDialogUilts.show(mainActivity, new ShowAnswerOrNotDialogUilts.Go2AnswerOrNoInterface() {
                    @Override
                    public void onGoToAnswer() {
                        ToolsUtils.logUmengEvent("newer_kaishiceping");
                        Intent intent = new Intent(UIUtils.getAppContext(), QuestionUI.class);
                        intent.putExtra("welcome2question", "welcome2question");
                        ToolsUtils.logUmengEvent("newer_dz_wodexaingdingtou");
                        startActivity(intent);
                        startZixuanGuide();
                    }

                    @Override
                    public void onNoAnswer() {
                        ToolsUtils.logUmengEvent("newer_buceping");
                        updateAccountLevel();
                        startZixuanGuide();
                    }
                });
            }
        });
    }

    /**
     * Hides commonChat before ButterKnife.unbind, because unbind nulls that field. The EventBus
     * unregister pairs with the register in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        commonChat.setVisibility(View.GONE);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Indices 0, 1 and 2 hold wallet, po and fund. Each card gets its title, two content lines and
     * roe as given, plus its level turned into a label by levelToText.
     */
    private void fillIndexViews(List<LiCaiIndexBean> beans) {
        LiCaiIndexBean huoqibaoBean = beans.get(0);
        LiCaiIndexBean zhinengLiCaiBean = beans.get(1);
        LiCaiIndexBean zixuanLiCaiBean = beans.get(2);
        frgWalletTitle.setText(huoqibaoBean.title);
        frgWalletContent1.setText(huoqibaoBean.content1);
        frgWalletContent2.setText(huoqibaoBean.content2);
        frgWalletRoe.setText(huoqibaoBean.roe);
        frgWalletLevel.setText(levelToText(huoqibaoBean.level));

        frgGroupTitle.setText(zhinengLiCaiBean.title);
        frgGroupContent1.setText(zhinengLiCaiBean.content1);
        frgGroupContent2.setText(zhinengLiCaiBean.content2);
        frgGroupRoe.setText(zhinengLiCaiBean.roe);
        frgGroupLevel.setText(levelToText(zhinengLiCaiBean.level));

        frgSelfTitle.setText(zixuanLiCaiBean.title);
        frgSelfContent1.setText(zixuanLiCaiBean.content1);
        frgSelfContent2.setText(zixuanLiCaiBean.content2);
        frgSelfRoe.setText(zixuanLiCaiBean.roe);
        frgSelfLevel.setText(levelToText(zixuanLiCaiBean.level));

    }

    /**
     * Receives every String posted on EventBus, including "reloading" from getLoadedResult, but
     * acts only on "login_2_account", dismissing whichever of the three dialogs is non-null.
     */
    @Subscribe
    public void handleLoginEvent(String event) {
       if (event.equals("login_2_account")) { // dismiss all dialog
            if (actDialog != null)
                actDialog.dismiss();
            if (questionDialog != null)
                questionDialog.dismiss();
            if (welcomeDialog != null)
                welcomeDialog.dismiss();
        }
    }

    /**
     * Maps levels 1 to 4 to four labels. Any other value, such as 0 or 5, keeps the initial value,
     * which is the same label as level 2.
     */
    public String levelToText(int level) {
        String value = "低";
        switch (level) {
            case 1:
                value = "极低";
                break;
            case 2:
                value = "低";
                break;
            case 3:
                value = "中";
                break;
            case 4:
                value = "高";
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Crops a bitmap to its centred square. For a 400×300 source, size = 300, x = (400−300)/2 = 50
     * and y = 0, so the middle 300×300 region is kept.
     */
    public class CropSquareTransformation implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap result = Bitmap.createBitmap(source, x, y, size, size);
            // Bitmap.createBitmap may return the source itself when the region covers the whole
            // bitmap, as with an already square source. The source is therefore recycled only when
            // a new bitmap was made; otherwise the returned result would already be recycled.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformations apart in its cache, so the key must
            // change whenever the crop logic does.
            return "square()";
        }
    }
}
