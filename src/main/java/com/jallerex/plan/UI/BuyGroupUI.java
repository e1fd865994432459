/*
 * Hosts the purchase, regular-investment and add-bank-card forms for a portfolio in one content
 * frame, and picks which fragment to show from the launching intent. initView either shows the
 * card form or takes the portfolio JSON from the extras. When no JSON was passed, it fetches the
 * portfolio with fetchPo, whose success path calls applyGroupData. Both paths store the JSON, fill
 * fundMap with each fund's code and name, and record switchText, poName and actFirst. They then
 * pick a fragment by the switchBuy extra. Parsed state lives in fields with public getters and
 * setters. Between onCreate and onDestroy the activity listens on EventBus for a message that
 * closes it.
 */
package com.jallerex.plan.UI;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.fragment.AddBandCardFragment;
import com.jallerex.plan.fragment.BuyGroupFundFragemnt;
import com.jallerex.plan.fragment.RegularBuyGroupFundFragemnt;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申购、定投组合及添加银行卡界面
 */

public class BuyGroupUI extends BaseActivity {
    @Bind(R.id.common_back)
    TextView tvBack;
    @Bind(R.id.common_title)
    TextView tvTitle;
    @Bind(R.id.common_go)
    TextView tvGo;
    @Bind(R.id.act_buy_group_content)
    FrameLayout contentLayout;
    @Bind(R.id.common_ll_bg)
    LinearLayout bgLayout;
    @Bind(R.id.common_robot_chat)
    ImageView robotChatView;

    private String groupJson;
    private String groupId;
    private String groupType;
    private String groupCode;
    ProgressDialog progressDialog;
    /**
     * Maps fund code to fund name and is filled by put, so a code that appears twice keeps the
     * later name, and entries from an earlier fill are kept.
     */
    private Map<String, String> fundMap = new HashMap<>();
    private int switchText;
    private String poName;
    private String actFirst;
    private int groupStatus;
    private int groupFlag;
    private int buyType;
    private String buyMoney;//提交的购买金额, set by the buy and plan forms when they submit

    private void initView() {
        int intentFlag = getIntent().getFlags();
        Bundle bundle = getIntent().getExtras();
        // Only a flags value of exactly 1 selects the card form, and any extras are then ignored.
        if (intentFlag == 1) {
            tvTitle.setText("添加银行卡");
            this.getSupportFragmentManager().beginTransaction().replace(R.id.act_buy_group_content, new AddBandCardFragment()).commit();
        } else {
            // With no extras and flags other than 1, nothing is shown in the frame.
            if (bundle != null) {
                groupJson = bundle.getString("myGroupBean");
                //判断是不是第一次从服务器拉取组合信息
                if (!TextUtils.isEmpty(groupJson)) {
                    setGroupJson(groupJson);
                    MyGroupBean myGroupBean = new Gson().fromJson(groupJson, MyGroupBean.class);
                    List<MyGroupBean.MyGroupFundBean> funds = myGroupBean.funds;
                    // Expects the JSON to carry a funds array; Gson leaves a missing one null, and
                    // size() then throws.
                    for (int i = 0; i < funds.size(); i++) {
                        fundMap.put(funds.get(i).fundCode, funds.get(i).fundName);
                    }
                    // getInt returns 0 for a missing key, so 0 counts as not given and leaves
                    // switchText unchanged.
                    int aSwitch = bundle.getInt("switchText");
                    if (aSwitch != 0) {
                        setSwitchText(aSwitch);
                    }
                    setPoName(myGroupBean.poName);
                    actFirst = bundle.getString("isActFirst");
                    setActFirst(actFirst);
                    // switchBuy 2 shows the purchase form and 3 the regular-investment form; any
                    // other value leaves the frame empty and the title unset.
                    if (bundle.getInt("switchBuy") == 2) {
                        tvTitle.setText("申购组合");
                        this.getSupportFragmentManager().beginTransaction().replace(R.id.act_buy_group_content, new BuyGroupFundFragemnt()).commit();
                    } else if (bundle.getInt("switchBuy") == 3) {
                        tvTitle.setText("定投组合");
                        this.getSupportFragmentManager().beginTransaction().replace(R.id.act_buy_group_content, new RegularBuyGroupFundFragemnt()).commit();
                    }
                } else {
                    //从服务器拉取组合信息
                    fetchPo(bundle);

                }

            }
        }

    }

    public String getGroupCode() {
        return groupCode;
    }

    public int getSwitchText() {
        return switchText;
    }

    public Map<String, String> getFundMap() {
        return fundMap;
    }

    public String getPoName() {
        return poName;
    }

    public int getGroupFlag() {
        return groupFlag;
    }

    public String getActFirst() {
        return actFirst;
    }

    public int getBuyType() {
        return buyType;
    }

    public String getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(String buyMoney) {
        this.buyMoney = buyMoney;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupJson() {
        return groupJson;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setFundMap(Map<String, String> fundMap) {
        this.fundMap = fundMap;
    }

    public void setGroupFlag(int groupFlag) {
        this.groupFlag = groupFlag;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    /**
     * Subscribed to every String posted on the default bus; only the exact text
     * shut_dowm_ding_tou_ui closes this screen, and other strings are just logged.
     */
    @Subscribe
    public void onMessageEvent(String str) {
        LogUtils.log(str);
        if (str.equals("shut_dowm_ding_tou_ui")) {
            finish();
        }
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setPoName(String poName) {
        this.poName = poName;
    }

    public void setActFirst(String actFirst) {
        this.actFirst = actFirst;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setGroupJson(String groupJson) {
        this.groupJson = groupJson;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @OnClick({R.id.common_back, R.id.common_robot_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                // Back goes through onBackPressed, so it behaves like the system back key.
                onBackPressed();
                break;
            case R.id.common_robot_chat:
                // The robot icon opens RegisterOrLogin on top of this screen without finishing it.
                startActivity(new Intent(BuyGroupUI.this, RegisterOrLogin.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_group_ui);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; EventBus keeps a reference to registered
        // subscribers, so without that call the finished activity would stay reachable.
        EventBus.getDefault().register(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 当有组合数据后的处理
     *
     * @param bundle
     * @param json
     */
    private void applyGroupData(Bundle bundle, String json) {
        setGroupJson(json);
        MyGroupBean myGroupBean = new Gson().fromJson(json, MyGroupBean.class);
        List<MyGroupBean.MyGroupFundBean> funds = myGroupBean.funds;
        for (int i = 0; i < funds.size(); i++) {
            fundMap.put(funds.get(i).fundCode, funds.get(i).fundName);
        }
        int aSwitch = bundle.getInt("switchText");
        if (aSwitch != 0) {
            setSwitchText(aSwitch);
        }
        setPoName(myGroupBean.poName);
        actFirst = bundle.getString("isActFirst");
        setActFirst(actFirst);
        if (bundle.getInt("switchBuy") == 2) {
            tvTitle.setText("申购组合");
            this.getSupportFragmentManager().beginTransaction().replace(R.id.act_buy_group_content, new BuyGroupFundFragemnt()).commit();
        } else if (bundle.getInt("switchBuy") == 3) {
            tvTitle.setText("定投组合");
            this.getSupportFragmentManager().beginTransaction().replace(R.id.act_buy_group_content, new RegularBuyGroupFundFragemnt()).commit();
        }
    }

    public void setSwitchText(int switchText) {
        this.switchText = switchText;
    }

    /**
     * The URL is the cached port value, host and path joined with no separator, and the request
     * carries token, uid and the cached device id as uuid.
     */
    private void fetchPo(final Bundle bundle) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // A null or empty uid is sent as an empty string.
        uid = TextUtils.isEmpty(uid) ? "" : uid;
        OkHttpClientManager.postAsync(port + host + "/v2/trade/po/get_po", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.dismissProgressDialog(progressDialog);
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jo = new JSONObject(json);
                    Gson gson = new Gson();
                    int code = jo.getInt("code");
                    if (200 == code) {
                        JSONObject joData = jo.getJSONObject("data");
                        // The portfolio sits under data.po; a missing key throws JSONException,
                        // which is only printed.
                        JSONObject joPo = joData.getJSONObject("po");
                        MyGroupBean myGroupBean = gson.fromJson(joPo.toString(), MyGroupBean.class);
                        // Re-serialised with Gson so applyGroupData gets the same bean-shaped JSON
                        // that the extras path uses, not the raw server object.
                        String toJson = gson.toJson(myGroupBean);
                        applyGroupData(bundle, toJson);

                    } else {
                        // Any code other than 200 only shows a toast and leaves the content frame
                        // empty.
                        ToolsUtils.showToast("服务器出错啦,请等下再测试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                } finally {
                    // Placed in finally so the progress dialog is dismissed whether parsing
                    // succeeded or threw.
                    ToolsUtils.dismissProgressDialog(progressDialog);

                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", deviceId));
    }

}
