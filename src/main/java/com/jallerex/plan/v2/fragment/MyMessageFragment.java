/*
 * Shows the user's profile page, with title bar, avatar, name, asset counts, risk level, plan
 * amounts and a welfare activity list, and sends taps on its entries to other screens.
 * createContentView binds the views and then runs initView, which fills them from local cache
 * through CacheUtils and ToolsUtils. onResume and refreshUserInfo refill the same views each time
 * the page is shown. Asset counts come from fetchAssetsNum, which is called from getLoadedResult
 * and, on pull-to-refresh, from a worker thread, and which hands its list to messageHandler to set
 * the three count views. Avatar changes go from the camera or gallery through onActivityResult to
 * saveAndUploadPhoto, which caches the saved file path so refreshUserInfo shows it later.
 */
package com.jallerex.plan.v2.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.UI.PersonalMsgUI;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.AnswerOrNoImpl;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.MyMessageAnswerOrNo;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.PermissionUtil;
import com.jallerex.plan.utils.ShowAnswerOrNotDialogUilts;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.DictBean;
import com.jallerex.plan.v2.bean.H5ParamsBean;
import com.jallerex.plan.v2.bean.JiFenActBean;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;
import com.jallerex.plan.v2.ui.EducationPlanUI;
import com.jallerex.plan.v2.ui.HoldFundUI;
import com.jallerex.plan.v2.ui.JiFenH5UI;
import com.jallerex.plan.v2.ui.ManageBankCardUI;
import com.jallerex.plan.v2.ui.MyIntegralUI;
import com.jallerex.plan.v2.ui.MySettingUI;
import com.jallerex.plan.v2.ui.NewRegularPlanUI;
import com.jallerex.plan.v2.ui.OldPlanUI;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.jallerex.plan.v2.ui.TradeRecordUI;
import com.jallerex.plan.v2.ui.YingMiRiskQuestionUI;
import com.jallerex.plan.v2.ui.ZhinengLiCaiUI;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.jallerex.plan.widget.CircleImageView;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

// 个人中心

public class MyMessageFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * The first two are request codes for startActivityForResult, matched in onActivityResult;
     * MSG_UPDATE_ASSETS is the what value of the message fetchAssetsNum sends to messageHandler.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_CAPTURE_IMAGE = 2;
    private static final int MSG_UPDATE_ASSETS = 3;
    @Bind(R.id.common_back)
    TextView commonBackView;// 返回
    @Bind(R.id.common_title)
    TextView commonTitleView;// 标题
    @Bind(R.id.common_go)
    TextView commonGoView;// 右边
    @Bind(R.id.common_ll_bg)
    LinearLayout commonBgLayout;// 大布局
    @Bind(R.id.frg_setting_cv_user_photo)
    CircleImageView userPhotoView;// 用户头像
    @Bind(R.id.frg_setting_ib_change_photo)
    ImageButton changePhotoButton;// 更换头像
    @Bind(R.id.frg_setting_ib_change_selfmessage)
    ImageButton changeSelfMessageButton;// 更换个人信息
    @Bind(R.id.frg_setting_tv_username)
    TextView usernameView;// 用户名
    @Bind(R.id.frg_setting_tv_hold_funds_num)
    TextView holdFundsNumView;// 个数 基金
    @Bind(R.id.frg_setting_ll_had_fund)
    LinearLayout holdFundLayout;
    @Bind(R.id.frg_setting_tv_hold_plans_num)
    TextView holdPlansNumView;// 计划
    @Bind(R.id.frg_setting_ll_regular_paln)
    LinearLayout regularPlanLayout;
    @Bind(R.id.frg_setting_tv_hold_bands_num)
    TextView holdBandsNumView;// 银行卡
    @Bind(R.id.frg_setting_ll_band_card)
    LinearLayout bandCardLayout;
    @Bind(R.id.frg_setting_rl_risk_scheme)
    RelativeLayout riskSchemeLayout;//交易记录
    @Bind(R.id.frg_setting_rl_zhineng_invest)
    RelativeLayout zhinengInvestLayout;//智能理财
    @Bind(R.id.frg_setting_tv_lock_state)
    TextView lockStateView;// 锁定状态
    @Bind(R.id.frg_setting_rl_can_handle_risk)
    RelativeLayout canHandleRiskLayout;// 可以承受风险
    @Bind(R.id.frg_setting_tv_edu_money)
    TextView eduMoneyView;// 教育规划
    @Bind(R.id.frg_setting_tv_old_money)
    TextView oldMoneyView;// 养老规划
    @Bind(R.id.frg_setting_rl_risk_level)
    TextView riskLevelView;// 风险等级
    @Bind(R.id.common_robot_chat)
    ImageView robotChatView;// 客服
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLayout;// 底部布局
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout swipeContainer;

    /**
     * Filled by fetchAssetsNum in the order funds, plans, payments, so index 2 (payments) is what
     * the bank-card count view shows.
     */
    private List<Integer> assetsCounts; // 用户资产数
    /**
     * Read again from cache in initView and onResume; "0" or an empty value means no plan yet and
     * is shown as the test prompt.
     */
    private String eduPlanMoney = "";// 教育规划每月金额
    private String oldPlanMoney = "";// 养老规划每月金额
    @Bind(R.id.item_listview)
    ListView itemListView;
    @Bind(R.id.frg_setting_ll_welfare)
    LinearLayout welfareLayout;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the fragment. That lets fetchAssetsNum run on a worker thread and still update views
     * here. The null check skips the update once unbind has cleared the fields, for example when a
     * refresh finishes after the view is destroyed.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);


            if (msg.what == MSG_UPDATE_ASSETS) {
                assetsCounts = (List<Integer>) msg.obj;
                if (holdFundsNumView != null) {
                    // Index 0 is funds, 1 is plans and 2 is payments, the order in which
                    // fetchAssetsNum adds them.
                    holdFundsNumView.setText(String.valueOf(assetsCounts.get(0)));
                    holdPlansNumView.setText(String.valueOf(assetsCounts.get(1)));
                    holdBandsNumView.setText(String.valueOf(assetsCounts.get(2)));
                }
            }
        }
    };

    //打开系统相机
    private void openCamera() {
        // No output file is passed, so onActivityResult gets only the small bitmap the camera puts
        // in the "data" extra.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * 初始化基本信息
     */
    private void initView() {
        // Reads only bound fields, so it is called from createContentView after ButterKnife.bind;
        // registering here makes onRefresh receive pull events.
        swipeContainer.setOnRefreshListener(this);
        //设置底部背景色
        bottomLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_gray));

        initTitleBar();
        refreshUserInfo();
        eduPlanMoney = CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan");
        oldPlanMoney = CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan");
        // Example: a cached "1500" shows "1500元/月", while "0" or an empty value shows the prompt
        // to take the test.
        eduMoneyView.setText(eduPlanMoney.equals("0")||TextUtils.isEmpty(eduPlanMoney) ?"请进行测评" : String.format("%s元/月", eduPlanMoney));
        oldMoneyView.setText(oldPlanMoney.equals("0") || TextUtils.isEmpty(oldPlanMoney)?"请进行测评" : String.format("%s元/月", oldPlanMoney));
        UserBean userBean = ToolsUtils.loadUserBean();

        try {
            String level = "0";
            // Logged in, the level comes from the UserBean; logged out, it comes from the cached
            // "old_plan_test" value. Either way parseInt throws on null or non-numeric text, and
            // the catch clears riskLevelView instead of failing the whole setup.
            if (userBean != null) {
                String risk = String.valueOf(userBean.risk);
                level = userBean.level;
                lockStateView.setText(ToolsUtils.getRiskGradeText(userBean.riskGrade5));
            }else{
                //未登录时从本地缓存中读取
                level = CacheUtils.getString(UIUtils.getAppContext(), "old_plan_test");
            }
            riskLevelView.setText(ToolsUtils.getFundSeriesName(Integer.parseInt(level)));
        }catch (Exception e) {
            e.printStackTrace();
            riskLevelView.setText("");
        }
        //福利中心
        String actJson = CacheUtils.getString(UIUtils.getAppContext(), "jifen_activity");
        // The welfare list is built from the cached "jifen_activity" JSON. Only activities whose
        // switchX is "start" are kept, and the whole section is hidden when none are kept or
        // nothing is cached, in which case no adapter is set.
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(actJson)) {
            JiFenActBean jiFenActBean = gson.fromJson(actJson, JiFenActBean.class);
            List<JiFenActBean.ActivityBean> activity = jiFenActBean.getActivity();
            List<JiFenActBean.ActivityBean> datas = new ArrayList<>();
            if (activity != null) {
                for (int i = 0; i < activity.size(); i++) {
                    if ("start".equals(activity.get(i).getSwitchX())) {
                        datas.add(activity.get(i));
                    }
                }
            }

            if(datas.size() == 0){
                welfareLayout.setVisibility(View.GONE);
            }else{
                welfareLayout.setVisibility(View.VISIBLE);
                // Each row is drawn by itemAdapter.convert with the item_activity_listview layout.
                itemAdapter mAdapter = new itemAdapter(getActivity(), datas, R.layout.item_activity_listview);
                itemListView.setAdapter(mAdapter);
            }

        }else{
            welfareLayout.setVisibility(View.GONE);
        }

        //设置listview高度
        int totalHeight = ToolsUtils.getListViewHeight(itemListView);
        // Sizes the list to the height ToolsUtils.getListViewHeight returns for its current
        // contents, which is why this comes after any adapter is set above.
        ViewGroup.LayoutParams params = itemListView.getLayoutParams();
        params.height = totalHeight;
        itemListView.setLayoutParams(params);

        riskSchemeLayout.setFocusable(true);
        riskSchemeLayout.setFocusableInTouchMode(true);
        riskSchemeLayout.requestFocus();
    }

    //打开系统相册
    private void openGallery() {
        // The chosen image comes back in onActivityResult under REQUEST_PICK_IMAGE as the intent's
        // data Uri.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 获取资产总数
     */
    private int fetchAssetsNum() {
        // The URL is the cached "port" value followed by the cached "host" value and the path;
        // token, uid and the cached device id go as form fields.
        String protocol = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String domain = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // Stays 0 when the request or parsing fails before a code is read, and getLoadedResult
        // treats that as an error.
        int res_code = 0;

        try {
            // The response is read on the calling thread, which is why onRefresh calls this from a
            // new Thread.
            Response response = OkHttpClientManager.postForm(protocol+domain+"/pl/account/assets_num",
                    new OkHttpClientManager.Param("token",token),
                    new OkHttpClientManager.Param("uid",uid),
                    new OkHttpClientManager.Param("uuid",uuid));

            String result = response.body().string();
            JSONObject resultObj = new JSONObject(result);
            int code = (int)resultObj.get("code");
            res_code = code;
            // Counts are sent only for code 200 with a data object; other codes are still returned
            // so getLoadedResult can pick the page state. A missing payments value counts as 0,
            // while a missing funds or plans value makes get throw a JSONException. That exception
            // is caught below after res_code already holds 200.
            if (200 == (code) && resultObj.has("data")) {
                assetsCounts = new ArrayList<>();
                JSONObject jsonData = resultObj.getJSONObject("data");
                int funds = (int) jsonData.get("funds");
                int payments = jsonData.has("payments") ? (int) jsonData.get("payments") : 0;  //缺少时默认0
                int plans = (int) jsonData.get("plans");
                assetsCounts.add(funds);
                assetsCounts.add(plans);
                assetsCounts.add(payments);
                // The list goes through messageHandler instead of being written to the views here,
                // because this method may run on a worker thread.
                Message message = Message.obtain();
                message.obj = assetsCounts;
                message.what = MSG_UPDATE_ASSETS;
                messageHandler.sendMessage(message);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res_code;
    }

    /**
     * 去登录页面
     */
    private void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginUI.class);
        startActivity(intent);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Back is hidden, and the right-hand text view shows only a 25dp settings icon; tapping it
        // opens MySettingUI through onClick.
        commonTitleView.setText("我的");
        commonBackView.setVisibility(View.INVISIBLE);
        commonGoView.setVisibility(View.VISIBLE);
        commonGoView.setText("");
        Drawable drawable= UIUtils.getResources().getDrawable(R.drawable.v2_self_setting);
        // setCompoundDrawables draws the drawable at its bounds, so the size has to be set before
        // the call or the icon would not appear.
        drawable.setBounds(0, 0, UIUtils.dp2px(25), UIUtils.dp2px(25));
        commonGoView.setCompoundDrawables(drawable,null,null,null);
        robotChatView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示选择照片dialog
     */
    private void showPhotoChoiceDialog() {
        // Both entries start activities for a result, so either image ends up in onActivityResult.
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("用相机更换头像", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                openCamera();
                            }
                        })
                .addSheetItem("去相册选择头像", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                openGallery();
                            }
                        });

        dialog.show();
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {

        // Maps the code from fetchAssetsNum to a page state. 200 or 20002 gives SUCCESS. 70001 or
        // 70002 posts the "reloading" event on the default EventBus and gives ERROR. Any other
        // code, including 0 from a failed request, gives ERROR.
        LoadingPager.LoadedResult[] loadedResults = new LoadingPager.LoadedResult[]{
                LoadingPager.LoadedResult.EMPTY,
                LoadingPager.LoadedResult.ERROR,
                LoadingPager.LoadedResult.SUCCESS};
        int res_code = fetchAssetsNum();
        commonBackView.setClickable(true);
        if (res_code == 200 || res_code == 20002) {
            return loadedResults[2];
        }
        //70001、70002 时发送重新加载事件
        if (res_code == 70001 || res_code == 70002) {
            EventBus.getDefault().post("reloading");
            return loadedResults[1];
        } else {
            return loadedResults[1];
        }
    }

    @Override
    protected View createContentView() {
        // Fields must be bound before initView reads them; swapping these two steps would leave
        // them null and make initView throw.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_my_message, null);
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相机拍照返回
        if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {
            // If external storage is not mounted, the photo is neither shown nor saved, since
            // saveAndUploadPhoto writes under that storage.
            String sdStatus = Environment.getExternalStorageState();//返回SDcard是否插入
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                LogUtils.log("TestFile", "SD card is not avaiable/writeable right now.");
                return;
            }
            Bundle bundle = data.getExtras(); // 获取data携带的信息
            Bitmap bitmap = (Bitmap) bundle.get("data");
            userPhotoView.setImageBitmap(bitmap); // 给用户头像赋值
            saveAndUploadPhoto(bitmap);
        }
        //打开系统相册选择图片
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // The gallery image is read full size and then reduced by
            // ToolsUtils.decodeCompressedBitmap with 200 by 200 as target before display and
            // upload; a failed read is only logged.
            Uri imgUri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imgUri);
                bitmap = ToolsUtils.decodeCompressedBitmap(bitmap, 200, 200);
                userPhotoView.setImageBitmap(bitmap);
                saveAndUploadPhoto(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.frg_setting_ib_change_photo, R.id.frg_setting_ib_change_selfmessage, R.id.frg_setting_cv_user_photo, R.id.frg_setting_ll_regular_paln, R.id.frg_setting_ll_band_card, R.id.frg_setting_ll_had_fund, R.id.frg_setting_rl_can_handle_risk, R.id.frg_setting_rl_edu_plan, R.id.frg_setting_rl_old_plan, R.id.frg_setting_rl_risk_scheme, R.id.frg_setting_rl_zhineng_invest, R.id.common_go, R.id.common_robot_chat,R.id.item_market_fund_yingmi_msg})
    public void onClick(View view) {
        // Loaded once per tap. A null UserBean means logged out, and SYS_H5_PAGE equal to "ON" in
        // any case sends several entries to the OnlyH5UI web page with a URL from DictBean.
        UserBean userBean = ToolsUtils.loadUserBean();
        DictBean dictBean = ToolsUtils.loadDictBean();
        boolean isAnswer = CacheUtils.getBoolean(UIUtils.getAppContext(), "have_answer");
        Intent intent;

        switch (view.getId()) {
            case R.id.item_market_fund_yingmi_msg:  //详情
                intent = new Intent(getActivity(), YingMiMsgUI.class);
                startActivity(intent);
                break;
            case R.id.frg_setting_ib_change_photo: // 更换头像

                ToolsUtils.logUmengEvent("wode_touxiang");
                if (userBean == null) {
                    goToLogin();
                    break;
                }
                // Without camera permission the dialog waits: the request uses code 1, and
                // onRequestPermissionsResult shows the dialog once the permission is present. The
                // gallery choice also sits behind this check.
                if (!PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                    PermissionUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    showPhotoChoiceDialog();
                }

                break;
            case R.id.frg_setting_ll_band_card:

                // 银行卡
                ToolsUtils.logUmengEvent("wode_yinhangka");
                if (userBean == null) {
                    goToLogin();
                    break;
                }
                // The H5 switch is checked before identity here, so with H5 on even a user without
                // identityNo gets the web page; with H5 off, a missing identityNo leads to
                // TrueNameIdentify instead.
                if (dictBean != null && dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")) {
                    intent = new Intent(getActivity(), OnlyH5UI.class);
                    DictBean dict = ToolsUtils.loadDictBean();
                    intent.putExtra("url", dict.getSYS_H5_MANAGE_CARD());
                    startActivity(intent);
                    break;
                }
                if (!TextUtils.isEmpty(userBean.identityNo)) {
                    intent = new Intent(getActivity(), ManageBankCardUI.class);
                    startActivity(intent);
                } else {
                    // 如果没有实名认证，则先去实名认证
                    intent = new Intent(getActivity(), TrueNameIdentify.class);
                    startActivity(intent);
                }
                break;
            case R.id.frg_setting_ll_had_fund: // 已持有基金
                ToolsUtils.logUmengEvent("wode_chiyou");
                if (userBean == null) {
                    goToLogin();
                    break;
                }
                // Without identityNo, nothing opens for this entry.
                if (!TextUtils.isEmpty(userBean.identityNo)) {
                    intent = new Intent(getActivity(), HoldFundUI.class);
                    startActivity(intent);
                }
                break;
            case R.id.frg_setting_ll_regular_paln:// 定投计划
                ToolsUtils.logUmengEvent("wode_dingtou");
                if (userBean == null) {
                    goToLogin();
                    break;
                }
                // Plans also need identityNo; with it, the H5 switch chooses between the web plan
                // page and NewRegularPlanUI.
                if (!TextUtils.isEmpty(userBean.identityNo)) {
                    if (dictBean != null && dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")) {
                        intent = new Intent(getActivity(), OnlyH5UI.class);
                        DictBean dict = ToolsUtils.loadDictBean();
                        intent.putExtra("url", dict.getSYS_H5_MANAGE_PLAN());
                        startActivity(intent);
                    }else{
                        intent = new Intent(getActivity(), NewRegularPlanUI.class);// 定投计划
                        startActivity(intent);
                    }
                }
                break;
            case R.id.frg_setting_rl_can_handle_risk:// 风险承受能力评估

                ToolsUtils.logUmengEvent("wode_fengxian");
                if (userBean == null) {
                    goToLogin();
                    break;
                }
                // With H5 on, the survey URL opens in OnlyH5UI and the inner break leaves the
                // switch; otherwise startActivityIfLoggedIn checks login again before
                // YingMiRiskQuestionUI.
                if (!TextUtils.isEmpty(userBean.identityNo)) {

                    if (dictBean != null && dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")) {
                        intent = new Intent(getActivity(), OnlyH5UI.class);
                        String url = dictBean.getSYS_H5_ACCOUNT_SURVEY();

                        intent.putExtra("url", url);
                        startActivity(intent);

                        break;
                    }

                    startActivityIfLoggedIn(YingMiRiskQuestionUI.class);
                }
                break;
            case R.id.frg_setting_rl_edu_plan:// 教育规划
                ToolsUtils.logUmengEvent("wode_jiaoyuplan");
                if (userBean == null) {
                    goToLogin();
                    break;
                }
                // 已答题时进入规划页，否则弹出答题提示
                if (isAnswer) {
                    intent = new Intent(getActivity(), EducationPlanUI.class);
                    startActivity(intent);
                } else {
                    // Calls MyMessageAnswerOrNo with "edu2answer" here and "old2answer" for the
                    // retirement plan; that string is the only difference between the two dialog
                    // paths.
                    ShowAnswerOrNotDialogUilts.show(getActivity(), new MyMessageAnswerOrNo(getActivity(), "edu2answer"));
                }
                break;
            case R.id.frg_setting_rl_old_plan:// 养老规划
                ToolsUtils.logUmengEvent("wode_yanglaoplan");
                if (userBean == null) {
                    goToLogin();
                    break;
                }
                // 已答题时进入规划页，否则弹出答题提示
                if (isAnswer) {
                    intent = new Intent(getActivity(), OldPlanUI.class);
                    startActivity(intent);
                } else {
                    ShowAnswerOrNotDialogUilts.show(getActivity(), new MyMessageAnswerOrNo(getActivity(), "old2answer"));
                }
                break;
            //交易列表
            case R.id.frg_setting_rl_risk_scheme:
                ToolsUtils.logUmengEvent("wode_jiaoyi");
                if (userBean == null) {
                    goToLogin();
                    break;
                }

                //开启H5页面时显示H5交易列表
                if(dictBean != null && dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")){
                    H5ParamsBean h5ParamsBean = new H5ParamsBean("true");
                    intent = new Intent(getActivity(), OnlyH5UI.class);
                    DictBean dict = ToolsUtils.loadDictBean();
                    intent.putExtra("url",dict.getSYS_H5_TRADE_LIST());
                    startActivity(intent);
                }else{
                    // With H5 off, startActivityIfLoggedIn checks login once more before
                    // TradeRecordUI.
                    startActivityIfLoggedIn(TradeRecordUI.class);
                }
                break;
            case R.id.frg_setting_rl_zhineng_invest:// 智能理财
                ToolsUtils.logUmengEvent("wode_zhplan");
                // No login check for this entry. If the test is not answered, the dialog's
                // onAccountSettingsSaved callback opens ZhinengLiCaiUI afterwards.
                if (isAnswer) {
                    intent = new Intent(getActivity(), ZhinengLiCaiUI.class);// 智能理财
                    startActivity(intent);
                } else {

                    ShowAnswerOrNotDialogUilts.show(getActivity(), new AnswerOrNoImpl(getActivity()) {
                        @Override
                        public void onAccountSettingsSaved() {
                            Intent intent = new Intent(MyMessageFragment.this.getActivity(), ZhinengLiCaiUI.class);// 智能理财
                            MyMessageFragment.this.startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.common_go: // 右上角的设置按钮
                ToolsUtils.logUmengEvent("wode_shezhi");
                startActivityIfLoggedIn(MySettingUI.class);
                break;

            // The avatar has no statements of its own and falls through to the next case, so
            // tapping the photo opens PersonalMsgUI; only the change-photo button opens the photo
            // dialog.
            case R.id.frg_setting_cv_user_photo: // 更换个人信息

            case R.id.frg_setting_ib_change_selfmessage:
                ToolsUtils.logUmengEvent("wode_gerenxinxi");
                startActivityIfLoggedIn(PersonalMsgUI.class);
                break;
            case R.id.common_robot_chat:
                ToolsUtils.logUmengEvent("wode_kefu");
                // Customer chat opens RegisterOrLogin without checking for a cached user.
                intent = new Intent(getActivity(), RegisterOrLogin.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // ButterKnife.unbind nulls every bound field; messageHandler and the refresh Runnable
        // check fields for null because they can finish after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores requestCode and grantResults and asks PermissionUtil again, so every permission
        // result delivered here ends in either the photo dialog or the toast.
        if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            showPhotoChoiceDialog();
        } else {
            ToolsUtils.showToast("权限被禁止,无法启动相机");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // refreshUserInfo sets the name and avatar; the rest refills the risk and plan views,
        // whose cached values may have changed on screens opened from this page.
        refreshUserInfo();

        UserBean userBean = ToolsUtils.loadUserBean();
        eduPlanMoney = CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan");
        oldPlanMoney = CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan");

        if (userBean == null) {
            // Logged out, an empty cached level falls back to "1"; logged in, an empty level falls
            // back to "0" and is written into the loaded UserBean.
            String level = CacheUtils.getString(UIUtils.getAppContext(), "old_plan_test");
            if(TextUtils.isEmpty(level))
                level = "1";

            riskLevelView.setText(ToolsUtils.getFundSeriesName(Integer.parseInt(level)));
        } else {
            if(TextUtils.isEmpty(userBean.level))
                userBean.level = "0";
            riskLevelView.setText(ToolsUtils.getFundSeriesName(Integer.parseInt(userBean.level)));
            lockStateView.setText(ToolsUtils.getRiskGradeText(userBean.riskGrade5));
        }
        eduMoneyView.setText(eduPlanMoney.equals("0")||TextUtils.isEmpty(eduPlanMoney) ?"请进行测评" : String.format("%s元/月", eduPlanMoney));
        oldMoneyView.setText(oldPlanMoney.equals("0") || TextUtils.isEmpty(oldPlanMoney)?"请进行测评" : String.format("%s元/月", oldPlanMoney));

        usernameView.setText(userBean == null||TextUtils.isEmpty(userBean.nickname) ? "未登录" : userBean.nickname);

        if(userBean != null){
            try {
                //隐藏中间四位
                if (userBean.nickname.equals(userBean.account)) {
                    String account = userBean.account;
                    // Same masking as in refreshUserInfo: when the nickname equals the account,
                    // characters 3 to 6 become "****".
                    String nickName = account.substring(0, account.length() - account.substring(3).length()) + "****" + account.substring(7);
                    usernameView.setText(nickName);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 检测是否已经登录，未登录，跳转到登录页面，否则跳转到指定页面
     *
     * @param LoginClass 要打开的页面
     */
    private void startActivityIfLoggedIn(Class LoginClass) {
        // Only checks that a UserBean is cached; entries that also need identityNo check it
        // themselves in onClick.
        if (ToolsUtils.loadUserBean() == null) {
            goToLogin();
        } else {
            Intent intent = new Intent(getActivity(), LoginClass);
            startActivity(intent);
        }
    }

    /**
     * 保存并上传头像
     */
    private void saveAndUploadPhoto(Bitmap bitmap) {
        // 将照片保存在sdcard下
        // Environment.getExternalStorageDirectory() 获取当前外部存储的目录，通过"/"和文件名，拼接出来具体的路径
        // 存放在自定义的plan_photos的文件夹中
        DateFormat dateFormat = new DateFormat();
        // The file is named after the current time as yyyyMMdd_HHmmss.jpg, read from a calendar in
        // Locale.CHINA.
        String fileName = dateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File file = null;
        String filePath = null;
        FileOutputStream fos = null;
        try {
            filePath = Environment.getExternalStorageDirectory() + "/plan_photos";
            File pathFile = new File(filePath);
            if (!pathFile.exists()) {
                // mkdir creates only the last folder, under the external storage root.
                pathFile.mkdir();
            }
            file = new File(filePath, fileName);
            fos = new FileOutputStream(file);
            // Written at quality 100. The path is then cached as "picturePath", which
            // refreshUserInfo prefers over the server avatar.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 将Bitmap写入JPEG文件
            filePath = file.getAbsolutePath();
            CacheUtils.putString(UIUtils.getAppContext(), "picturePath", filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the file can't be opened, nothing is uploaded; the finally block still runs but
            // fos is null then.
            return;
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String protocol = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String domain = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        try {
            // Sent asynchronously as the "uploadImg" file part, with uid, token and the device id
            // as form fields. A toast appears only when the reply's code is 200; errors and other
            // codes are only printed.
            OkHttpClientManager.postFileAsync(protocol + domain +
                            "/public/upload_img",
                    new OkHttpClientManager.ResultCallback<String>() {

                        @Override
                        public void onError(Request request, Exception e) {
                            System.out.println(e);
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                System.out.println(response.toString());
                                JSONObject resultObj = new JSONObject(response);
                                int code = (int) resultObj.get("code");
                                if (200 == (code)) {
                                    ToolsUtils.showToast("上传成功");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, file, "uploadImg",
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uuid", uuid)
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //从本地缓存中读取用户相关数据信息
    private void refreshUserInfo() {
        // Uses only cached data, so initView and onResume can call it without a request; the only
        // network access is Picasso loading a server avatar below.
        UserBean userBean = ToolsUtils.loadUserBean();
        usernameView.setText(userBean == null||TextUtils.isEmpty(userBean.nickname) ? "未登录" : userBean.nickname);


        if(userBean != null) {
            //隐藏中间四位
            try {
                // The prefix length is account.length() minus the length of substring(3), which is
                // 3, so the name becomes the first three characters, "****", and everything from
                // index 7. Example: "abcdefghijk" becomes "abc****hijk". An account shorter than 7
                // characters or a null nickname throws, and the catch keeps the name set above.
                if (userBean.nickname.equals(userBean.account)) {
                    String account = userBean.account;
                    String nickName = account.substring(0, account.length() - account.substring(3).length()) + "****" + account.substring(7);
                    usernameView.setText(nickName);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        //1.本地是否已有头像
        String picturePath = CacheUtils.getString(UIUtils.getAppContext(), "picturePath", "");
        // Avatar sources are tried in order: a cached local file path, then the default image when
        // logged out, then the user's headImg from the server.
        if (TextUtils.isEmpty(picturePath)) {
            //2.未登录时显示默认图片
            if(userBean == null) {
                userPhotoView.setImageResource(R.drawable.default_user_img);
            }else{
                //3.有头像地址时加载网络头像
                String protocol = CacheUtils.getString(UIUtils.getAppContext(), "port");
                String domain = CacheUtils.getString(UIUtils.getAppContext(), "host");

                if(!TextUtils.isEmpty(userBean.headImg)) {
                    String url = userBean.headImg;
                    // An absolute URL is loaded as it is; a relative one such as "/img/a.png" gets
                    // the cached "port" and "host" values in front. Picasso shows the default
                    // image if loading fails, and an empty headImg leaves the current image in
                    // place.
                    if(url.startsWith("http")) {
                        Picasso.with(UIUtils.getAppContext()).load(url).error(R.drawable.default_user_img).into(userPhotoView);
                    }else{
                        url = protocol+domain+url;
                        Picasso.with(UIUtils.getAppContext()).load(url).error(R.drawable.default_user_img).into(userPhotoView);
                    }
                    if(TextUtils.isEmpty(url)){
                        userPhotoView.setImageResource(R.drawable.default_user_img);
                    }
                }
            }

        } else {
            //4.本地已有头像时直接解码显示
            Bitmap bitmap = ToolsUtils.decodeSampledBitmapFile(picturePath, 200, 200);
            userPhotoView.setImageBitmap(bitmap);
        }
    }

    //福利中心的
    class itemAdapter extends CommonAdapter<JiFenActBean.ActivityBean>{

        public itemAdapter(Context context, List<JiFenActBean.ActivityBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Rows with switchX "start" are shown, with the hot icon when they have a URL and the
         * points icon otherwise; any other row is hidden. initView passes only "start" rows.
         */
        @Override
        public void convert(ViewHolder holder, final JiFenActBean.ActivityBean item) {

            holder.setText(R.id.item_content, item.getDescribe());
            holder.setText(R.id.item_title, item.getTitle());
            ImageView view = (ImageView) holder.getView(R.id.item_img);
            final RelativeLayout itemView = (RelativeLayout) holder.getView(R.id.item_container);

            if("start".equals(item.getSwitchX())){
                itemView.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(item.getUrl())){
                    view.setImageResource(R.drawable.hot_icon);
                }else {
                    view.setImageResource(R.drawable.jifen_icon);
                }

            }else{
                itemView.setVisibility(View.GONE);
            }

            // A row with a URL needs login and opens JiFenH5UI with that URL; a row without one
            // opens MyIntegralUI through startActivityIfLoggedIn.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //有网址时跳转h5界面，否则跳转到原生的
                    if(!TextUtils.isEmpty(item.getUrl())){
                        UserBean userBean = ToolsUtils.loadUserBean();

                        if(userBean == null){
                            goToLogin();
                        }else {
                            Intent intent = new Intent(getActivity(), JiFenH5UI.class);
                            intent.putExtra("url",item.getUrl());
                            startActivity(intent);
                        }
                    } else {
                        startActivityIfLoggedIn(MyIntegralUI.class);
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {

        // Only a pull from the top refreshes. fetchAssetsNum runs on a new thread because it waits
        // for the network. The spinner is stopped by a Runnable posted to messageHandler, so
        // setRefreshing runs on the handler's thread, and the null check covers a view destroyed
        // in the meantime.
        if (direction == SwipyRefreshLayoutDirection.TOP) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetchAssetsNum();
                    messageHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (swipeContainer != null)
                                swipeContainer.setRefreshing(false);
                        }
                    });
                }
            }).start();

        }
    }
}
