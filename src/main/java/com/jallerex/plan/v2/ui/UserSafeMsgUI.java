/*
 * Lets the user review identity details from the account, set an address and a profession, and
 * optionally name a separate controller and beneficiary, then submits these together with tax
 * extras. onCreate binds views, fills the profession maps, creates an empty TaxExtraBean and calls
 * loadFundAccountInfo. On success, its response callback updates the cached UserBean and the tax
 * bean, then posts MSG_INIT_VIEW so the handler runs initView on the main thread. onclick
 * dispatches taps to the address screen, the profession picker, the tax screen, the two section
 * toggles and saveUserSafeMsg. Saving validates the form, caches the toggle states and posts
 * everything to the set endpoint; on success it refreshes the cached UserBean, posts a
 * FinishQuestionEvent and closes the screen.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.eventbus.FinishQuestionEvent;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.TaxExtraBean;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSafeMsgUI extends BaseActivity {
    /**
     * Request code used when starting UserAddressUI from the address row.
     */
    public static final int REQUEST_CODE_LOCAL = 1; // 获取用户具体地址
    /**
     * Intent extra key that carries the current address text to UserAddressUI; ADDRESS_KEY is the
     * key read back from its result.
     */
    public static final String DEFAULT_VALUE_KEY = "defaultValue";
    public static final String ADDRESS_KEY = "address";
    /**
     * Fields are package-private because the generated ViewBinder assigns them directly; they are
     * null after unbind.
     */
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.tv_user_local)
    TextView tvUserLocal;
    @Bind(R.id.rl_user_local)
    RelativeLayout rlUserLocal;
    @Bind(R.id.tv_user_position)
    TextView tvUserPosition;
    @Bind(R.id.rl_user_position)
    RelativeLayout rlUserPosition;
    @Bind(R.id.cb_is_userself_control)
    CheckBox cbIsUserselfControl;
    @Bind(R.id.et_controler_name)
    EditText etControlerName;
    @Bind(R.id.et_controler_id)
    EditText etControlerId;
    @Bind(R.id.ll_userself_control_msg_container)
    LinearLayout llUserselfControlMsgContainer;
    @Bind(R.id.cb_is_userself_profit)
    CheckBox cbIsUserselfProfit;
    @Bind(R.id.et_profiter_name)
    EditText etProfiterName;
    @Bind(R.id.et_profiter_id)
    EditText etProfiterId;
    @Bind(R.id.ll_userself_profit_msg_container)
    LinearLayout llUserselfProfitMsgContainer;
    @Bind(R.id.btn_save_msg)
    Button btnSaveMsg;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_id)
    TextView userId;
    @Bind(R.id.user_phone)
    TextView userPhone;


    /**
     * Mirrors whether the controller section is shown. It is read from the cache in initView,
     * flipped by the checkbox tap, and written back to the cache in saveUserSafeMsg.
     */
    private boolean isControlerOpen; // 增加受控人开关
    private boolean isProfiterOpen; // 增加受益人开关
    /**
     * Array order is the picker's order: the selected index is used to look up a label here, and
     * that label must also be a key in professionCodeMap.
     */
    String[] professions = new String[]{"政党机关、事业单位", "企业单位", "自由业主", "学生", "军人", "其他从业人员"};
    /**
     * Maps each profession label to its two-digit code; professionNameMap below is its exact
     * inverse and is used by initView to turn a cached code back into a label.
     */
    private Map<String, String> professionCodeMap = new HashMap<String, String>();
    private Map<String, String> professionNameMap = new HashMap<String, String>();
    /**
     * The only message value the handler acts on.
     */
    private static final int MSG_INIT_VIEW = 1;
    /**
     * Sent as the career parameter on save. The picker overwrites it, and initView replaces it
     * with the cached career when one exists.
     */
    private String careerCode = "06"; // 默认为其他从业人员
    /**
     * Created empty in onCreate and filled from the load response. It is handed to UserTaxMsgUI
     * and used by save when no edited tax bean is cached.
     */
    private TaxExtraBean taxExtraBean;

    /**
     * Shows a one-level picker over the professions array in array order. The selected index picks
     * a label, and that label is then mapped to its code; for example, choosing the fourth entry
     * shows its label and sets careerCode to 04.
     */
    private void showPositionPicker() {
        final List<String> professionList = Arrays.asList(professions);
        /**
         * 单选择
         */
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = professionList.get(options1).toString();
                tvUserPosition.setText(tx);
                careerCode = professionCodeMap.get(professionList.get(options1).toString());
            }
        }).build();

        // Only one list is set, so the picker has a single column and option2 and options3 are
        // never used.
        pvOptions.setPicker(professionList);
        pvOptions.show();
    }

    private void loadFundAccountInfo() {
        // Connection and session values are re-read from CacheUtils on every call. The value
        // cached under device_id is sent to the server as uuid.
        final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        final String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        final String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        final String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        final String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // The value cached under "port" comes first and the value cached under "host" is appended
        // to it, followed by the path. On error only a toast is shown: the screen stays unfilled, so
        // a save cannot send tax fields that were never loaded.
        OkHttpClientManager.postAsync(port + host + "/v2/fund_account_info/get", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code field is cast straight to Integer. Only 200 continues, and any
                    // other code leaves the screen unfilled without a toast.
                    int code = (Integer) (jsonObject.get("code"));
                    if (200 == code) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // If fundAccountInfo is absent, nothing is stored and MSG_INIT_VIEW is
                        // never posted, so the views keep their layout defaults.
                        if (data.has("fundAccountInfo")) {
                            JSONObject fundAccountInfo = data.getJSONObject("fundAccountInfo");
                            // The cached UserBean is updated field by field and saved back. Each
                            // getString throws JSONException on a missing key, which stops before
                            // saveUserBean and before initView is posted.
                            UserBean userBean = ToolsUtils.loadUserBean();
                            userBean.adequacyInfoReady = fundAccountInfo.getInt("adequacyInfoReady");
                            userBean.identityNo = fundAccountInfo.getString("identityNo");
                            userBean.investorIdentityNo = fundAccountInfo.getString("investorIdentityNo");
                            userBean.investorName = fundAccountInfo.getString("investorName");
                            userBean.beneficiaryIdentityNo = fundAccountInfo.getString("beneficiaryIdentityNo");
                            userBean.beneficiaryName = fundAccountInfo.getString("beneficiaryName");
                            userBean.accountName = fundAccountInfo.getString("accountName");
                            // The server's phone value is stored as account, which initView shows
                            // in the phone view.
                            userBean.account = fundAccountInfo.getString("phone");
                            userBean.career = fundAccountInfo.getString("career");
                            userBean.address = fundAccountInfo.getString("address");
                            ToolsUtils.saveUserBean(userBean);

                            // 加载并存储itax信息
                            if(fundAccountInfo.has("nonResiFlag")) {
                                taxExtraBean.setNonResiFlag(fundAccountInfo.getString("nonResiFlag"));
                            }

                            if(fundAccountInfo.has("englishFamliyName")) {
                                taxExtraBean.setEnglishFamliyName(fundAccountInfo.getString("englishFamliyName"));
                            }

                            if(fundAccountInfo.has("englishFirstName")) {
                                taxExtraBean.setEnglishFirstName(fundAccountInfo.getString("englishFirstName"));
                            }

                            if(fundAccountInfo.has("birthDate")) {
                                taxExtraBean.setBirthDate(fundAccountInfo.getString("birthDate"));
                            }

                            if(fundAccountInfo.has("livingAddress")) {
                                taxExtraBean.setLivingAddress(fundAccountInfo.getString("livingAddress"));
                            }

                            if(fundAccountInfo.has("livingAddress2")) {
                                taxExtraBean.setLivingAddress2(fundAccountInfo.getString("livingAddress2"));
                            }

                            if(fundAccountInfo.has("birthAddress")) {
                                taxExtraBean.setBirthAddress(fundAccountInfo.getString("birthAddress"));
                            }

                            if(fundAccountInfo.has("birthAddress2")) {
                                taxExtraBean.setBirthAddress2(fundAccountInfo.getString("birthAddress2"));
                            }

                            if(fundAccountInfo.has("taxCountry")) {
                                taxExtraBean.setTaxCountry(fundAccountInfo.getString("taxCountry"));
                            }

                            if(fundAccountInfo.has("taxId")) {
                                taxExtraBean.setTaxId(fundAccountInfo.getString("taxId"));
                            }

                            if(fundAccountInfo.has("specification")) {
                                taxExtraBean.setSpecification(fundAccountInfo.getString("specification"));
                            }


                            // initView touches views, so it is run through the handler created
                            // with the activity rather than directly inside this callback.
                            Message message = Message.obtain();
                            message.what = MSG_INIT_VIEW;
                            handler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid));
    }

    /**
     * 初始化映射表
     */
    private void initProfessionMaps() {
        // The two maps must stay exact inverses, and every label must match an entry of
        // professions character for character. The picker looks codes up by label, so a mismatch
        // yields a null careerCode.
        professionCodeMap.put("政党机关、事业单位", "01");
        professionCodeMap.put("企业单位", "02");
        professionCodeMap.put("自由业主", "03");
        professionCodeMap.put("学生", "04");
        professionCodeMap.put("军人", "05");
        professionCodeMap.put("其他从业人员", "06");
        professionNameMap.put("01", "政党机关、事业单位");
        professionNameMap.put("02", "企业单位");
        professionNameMap.put("03", "自由业主");
        professionNameMap.put("04", "学生");
        professionNameMap.put("05", "军人");
        professionNameMap.put("06", "其他从业人员");
    }

    /**
     * 保存用户信息
     */
    private void saveUserSafeMsg() {
        // The address is required; every failed check shows the same toast and returns before
        // anything is sent.
        if (TextUtils.isEmpty(tvUserLocal.getText())) {
            ToolsUtils.showToast("请先完善信息");
            return;
        }

        // The controller's name and ID are each required only while its section is open; the
        // beneficiary check below follows the same rule.
        if (isControlerOpen) {
            if (TextUtils.isEmpty(etControlerName.getText().toString()) || TextUtils.isEmpty(etControlerId.getText().toString())) {
                ToolsUtils.showToast("请先完善信息");
                return;
            }
        }

        // The controller flag is cached before the beneficiary check, so it is stored even when
        // that check then fails and the save returns.
        CacheUtils.putBoolean(this, "is_open_controler", isControlerOpen);

        if (isProfiterOpen) {
            if (TextUtils.isEmpty(etProfiterName.getText().toString()) || TextUtils.isEmpty(etProfiterId.getText().toString())) {
                ToolsUtils.showToast("请先完善信息");
                return;
            }
        }

        CacheUtils.putBoolean(this, "is_open_profiter", isProfiterOpen);
        // 如果有修改过ITAX,就取出修改过的itax数据，如果itax没有修改过，就用返回的fundAccountInfo里面的itax数据
        TaxExtraBean taxExtraBean1 = ToolsUtils.loadTaxExtraBean();
        if(taxExtraBean1 == null){
            taxExtraBean1 = taxExtraBean;
        }
        // The tax fields come from the cached edited bean when there is one, otherwise from the
        // bean filled by the load response.
        String englishFamliyName = taxExtraBean1.getEnglishFamliyName();
        String englishFirstName = taxExtraBean1.getEnglishFirstName();
        String birthDate = taxExtraBean1.getBirthDate();
        String livingAddress = taxExtraBean1.getLivingAddress();
        String livingAddress2 = taxExtraBean1.getLivingAddress2();
        String birthAddress = taxExtraBean1.getBirthAddress();
        String birthAddress2 = taxExtraBean1.getBirthAddress2();
        String taxCountry = taxExtraBean1.getTaxCountry();
        String taxId = taxExtraBean1.getTaxId();
        String specification = taxExtraBean1.getSpecification();
        String nonResiFlag = taxExtraBean1.getNonResiFlag();


        // 上送参数准备
        UserBean userBean = ToolsUtils.loadUserBean();
        String investName = "";
        String investId = "";
        String beneName = "";
        String beneId = "";
        // When a section is closed, the account holder's own name and ID are sent in its place.
        // With both toggles off, investorName and beneficiaryName both equal accountName.
        if (isControlerOpen) {
            investName = etControlerName.getText().toString();
            investId = etControlerId.getText().toString();
        } else {
            investName = userBean.accountName;
            investId = userBean.identityNo;
        }

        if (isProfiterOpen) {
            beneName = etProfiterName.getText().toString();
            beneId = etProfiterId.getText().toString();
        } else {
            beneName = userBean.accountName;
            beneId = userBean.identityNo;
        }

        String address = tvUserLocal.getText().toString();

        // terminalType is a fixed value; terminalInfo joins device model, SDK version and app
        // version code with slashes.
        String terminalType = "3";
        String terminalInfo = ToolsUtils.getDeviceModel() + "/" + ToolsUtils.getSdkVersion() + "/" + ToolsUtils.getVersionCode(this);
        // referenceNo is the current time in milliseconds, so two saves within the same
        // millisecond send the same value.
        String referenceNo = String.valueOf(System.currentTimeMillis());


        final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        final String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        final String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        final String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        final String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        OkHttpClientManager.postAsync(port + host + "/v2/fund_account_info/set", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = (Integer) (jsonObject.get("code"));
                    // Only code 200 with fundAccountInfo present counts as a completed save;
                    // otherwise the screen stays open.
                    if (200 == code) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.has("fundAccountInfo")) {
                            JSONObject fundAccountInfo = data.getJSONObject("fundAccountInfo");
                            // Only the fields the user could change are refreshed from the
                            // response; identityNo, accountName and account keep their cached
                            // values.
                            UserBean userBean = ToolsUtils.loadUserBean();
                            userBean.adequacyInfoReady = fundAccountInfo.getInt("adequacyInfoReady");
                            userBean.investorIdentityNo = fundAccountInfo.getString("investorIdentityNo");
                            userBean.investorName = fundAccountInfo.getString("investorName");
                            userBean.beneficiaryIdentityNo = fundAccountInfo.getString("beneficiaryIdentityNo");
                            userBean.beneficiaryName = fundAccountInfo.getString("beneficiaryName");
                            userBean.career = fundAccountInfo.getString("career");
                            userBean.address = fundAccountInfo.getString("address");
                            ToolsUtils.saveUserBean(userBean);
                            // 清空ITAX缓存
                            CacheUtils.putString(UserSafeMsgUI.this, "extra_tax_bean_info","");
                            // Subscribers to FinishQuestionEvent are told the save completed
                            // before the screen finishes.
                            EventBus.getDefault().post(new FinishQuestionEvent(2));
                            UserSafeMsgUI.this.finish();
                        }
                    }
                    // The server's msg is toasted for every parsed response, success or failure,
                    // and this still runs after finish() because finish does not leave this
                    // method.
                    ToolsUtils.showToast(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid),
                new OkHttpClientManager.Param("terminalType", terminalType),
                new OkHttpClientManager.Param("terminalInfo", terminalInfo),
                new OkHttpClientManager.Param("referenceNo", referenceNo),
                new OkHttpClientManager.Param("investorName", investName),
                new OkHttpClientManager.Param("investorIdentityNo", investId),
                new OkHttpClientManager.Param("beneficiaryName", beneName),
                new OkHttpClientManager.Param("beneficiaryIdentityNo", beneId),
                new OkHttpClientManager.Param("address", address),
                new OkHttpClientManager.Param("career", careerCode),
                new OkHttpClientManager.Param("englishFamliyName", englishFamliyName),
                new OkHttpClientManager.Param("englishFirstName",englishFirstName),
                new OkHttpClientManager.Param("birthDate", birthDate),
                new OkHttpClientManager.Param("livingAddress", livingAddress),
                new OkHttpClientManager.Param("livingAddress2", livingAddress2),
                new OkHttpClientManager.Param("birthAddress", birthAddress),
                new OkHttpClientManager.Param("birthAddress2", birthAddress2),
                new OkHttpClientManager.Param("taxCountry", taxCountry),
                new OkHttpClientManager.Param("taxId", taxId),
                new OkHttpClientManager.Param("specification", specification),
                new OkHttpClientManager.Param("nonResiFlag", nonResiFlag)
        );
    }

    /**
     * 填充用户信息
     */
    private void initView() {
        // Fills the screen from the cached UserBean that loadFundAccountInfo has just saved, so it
        // runs only after a successful load.
        commonTitle.setText("用户信息");
        UserBean userBean = ToolsUtils.loadUserBean();
        userName.setText(userBean.accountName);
        userId.setText(userBean.identityNo);
        userPhone.setText(userBean.account);
        String address = userBean.address;
        // An empty cached address is replaced by a fixed default label, so the required-address
        // check in save passes unless the address screen later returns empty text.
        tvUserLocal.setText(TextUtils.isEmpty(address) ? "中国" : address);

        // With no cached career, the label for code 06 is shown while careerCode keeps its
        // matching default of 06.
        if (TextUtils.isEmpty(userBean.career)) {
            // 默认选择其他从业人员
            tvUserPosition.setText("其他从业人员");
        } else {
            tvUserPosition.setText(professionNameMap.get(userBean.career));
            // 保存时沿用已有职业
            careerCode = userBean.career;
        }
        // Toggle states come from the local cache, not from the server. When a section is open,
        // its fields are prefilled from the UserBean and its box is ticked, so the checkbox, the
        // container and the flag agree before any tap.
        isProfiterOpen = CacheUtils.getBoolean(this, "is_open_profiter", false);
        isControlerOpen = CacheUtils.getBoolean(this, "is_open_controler", false);
        if (isProfiterOpen) {
            llUserselfProfitMsgContainer.setVisibility(View.VISIBLE);
            etProfiterName.setText(userBean.beneficiaryName);
            etProfiterId.setText(userBean.beneficiaryIdentityNo);
            cbIsUserselfProfit.setChecked(true);
        } else {
            llUserselfProfitMsgContainer.setVisibility(View.GONE);
            cbIsUserselfProfit.setChecked(false);
        }
        if (isControlerOpen) {
            llUserselfControlMsgContainer.setVisibility(View.VISIBLE);
            etControlerName.setText(userBean.investorName);
            etControlerId.setText(userBean.investorIdentityNo);
            cbIsUserselfControl.setChecked(true);
        } else {
            llUserselfControlMsgContainer.setVisibility(View.GONE);
            cbIsUserselfControl.setChecked(false);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK updates the address; a cancelled address screen leaves the current text
        // unchanged.
        if(resultCode == RESULT_OK){
            tvUserLocal.setText(data.getStringExtra(ADDRESS_KEY));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the ids exist. The maps and
        // taxExtraBean must be ready before loadFundAccountInfo, because its callback writes the
        // bean and initView reads professionNameMap.
        setContentView(R.layout.activity_user_safe_msg_ui);
        ButterKnife.bind(this);
        initProfessionMaps();

        taxExtraBean = new TaxExtraBean(); // 初始化ITAX栏目
        loadFundAccountInfo();
    }

    /**
     * These ids match the seven views that the generated binder gives listeners; a tap on any
     * other view never reaches this method.
     */
    @OnClick({R.id.common_back, R.id.rl_user_local, R.id.rl_user_position, R.id.cb_is_userself_control, R.id.cb_is_userself_profit, R.id.btn_save_msg, R.id.rl_user_tax_msg})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                this.finish();
                break;
            case R.id.rl_user_local:
                // 跳转到地址填写页
                Intent intent = new Intent(this, UserAddressUI.class);
                // The current address text is passed so the address screen can start from it.
                intent.putExtra(DEFAULT_VALUE_KEY, tvUserLocal.getText().toString());
                startActivityForResult(intent, REQUEST_CODE_LOCAL);
                break;
            case R.id.rl_user_position:
                // 弹出职业选择
                showPositionPicker();
                break;
            case R.id.rl_user_tax_msg:
                // 跳转到itax页面
                Intent intent1 = new Intent(this, UserTaxMsgUI.class);
                // Passes the bean as it is at tap time; a tap before the load response arrives
                // sends only the empty bean from onCreate.
                intent1.putExtra("taxBean", taxExtraBean);
                startActivity(intent1);
                break;
            case R.id.cb_is_userself_control:
                // 增加受控人开关
                isControlerOpen = !isControlerOpen;
                llUserselfControlMsgContainer.setVisibility(isControlerOpen ? View.VISIBLE : View.GONE);
                break;
            case R.id.cb_is_userself_profit:
                // 增加受益人开关
                isProfiterOpen = !isProfiterOpen;
                llUserselfProfitMsgContainer.setVisibility(isProfiterOpen ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_save_msg:
                // 保存并提交用户信息
                saveUserSafeMsg();
                break;
        }
    }


    /**
     * Created when the activity is constructed, so it is tied to that thread's looper. Message
     * values other than MSG_INIT_VIEW are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_INIT_VIEW:
                    initView();
                    break;
            }
        }
    };
}
