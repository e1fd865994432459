/*
 * Screen for redeeming shares of one held fund: it reads a SelfFundMsgBean from the launching
 * Intent, shows the fee range, refund time and available shares, and lets the user pick an amount
 * by dragging the seek bar or typing into the share field. The two inputs drive each other through
 * onProgressChanged and afterTextChanged, and the textFromSeek and progressFromText flags stop
 * each update from bouncing back. Both paths also recompute an estimate of nav × shares × 0.9 to
 * 1.1. Commit opens a sheet to choose wallet or bank card, then either goes through PayPasswordUI
 * and onActivityResult or straight to requestRedeem. requestRedeem posts the redemption and, on
 * code 200, opens the trade record and finishes.
 */
package com.jallerex.plan.v2.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.utils.ZhengShouUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//持仓基金赎回界面
public class SingleFundRedeemUI extends BaseActivity implements SeekBar.OnSeekBarChangeListener,TextWatcher {


    /**
     * These fields are filled by SingleFundRedeemUI$$ViewBinder when ButterKnife.bind runs in
     * onCreate, and they are null before that and after unbind.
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
    @Bind(R.id.frg_part_redeem_fund_movetext)
    TextView frgPartRedeemFundMovetext;
    @Bind(R.id.frg_part_redeem_fund_seekbar)
    SeekBar frgPartRedeemFundSeekbar;
    @Bind(R.id.act_redeem_tv_fee)
    TextView actRedeemTvFee;
    @Bind(R.id.act_single_redeem_radio)
    TextView actSingleRedeemRadio;
    @Bind(R.id.act_redeem_tv_time)
    TextView actRedeemTvTime;
    @Bind(R.id.act_btn_commit)
    Button actBtnCommit;
    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout itemMarketFundYingmiMsg;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLl;
    @Bind(R.id.act_et_redeem_num)
    EditText actEtRedeemNum;
    @Bind(R.id.act_tv_redeem_all)
    TextView actTvRedeemAll;
    @Bind(R.id.act_redeem_ll_fee)
    LinearLayout actRedeemLlFee;

    //定义滚动条的范围比例 赎回根据最大份额 设置
    private double seekMax;
    /**
     * Full display width in pixels, read once in initSeekBar and used there to derive thumbStep.
     */
    private int screenWidth;
    private float thumbStep=0;   //滚动条的步长,，一段滚动条所占的像素值
    private int seekProgress=0;  //滚动条当前所处的百分比
    /**
     * Set by afterTextChanged just before it calls setProgress. onProgressChanged reads it, skips
     * rewriting the text and clears it.
     */
    private boolean progressFromText = false;  //赎回份额百分比条是否是由输入框改变而变动的
    /**
     * Set by onProgressChanged right before it writes the text. The afterTextChanged call that
     * follows synchronously sees it, skips moving the bar and clears it.
     */
    private boolean textFromSeek = false;   //标记输入框的赎回份额是不是由滚动条带动才改变的
   private SelfFundMsgBean selfFundMsg;   //基金信息
    /**
     * Both bounds stay 0 when the bean has no rate list, so the fee label then shows the single
     * value 0.0%.
     */
    private double maxFeeRatio=0;   //最大费率
    private double minFeeRatio=0;  //最小费率

    /**
     * Filled from PayPasswordUI's result, or reset to empty before a request that needs no
     * password; sent as the password parameter.
     */
    private String payPassword=""; //支付密码
    /**
     * 1 sends the proceeds to the wallet and 0 to the bank card. It is set by the sheet choice in
     * showRedeemTypeDialog and sent as a string.
     */
    private int redeemToWallet=1; //是否赎回到钱包

    private String shareId=""; //份额Id
    private String fundCode=""; //fundCode
    private String paymentMethodId=""; //paymentMethodId
    /**
     * Multiplied by the share count for the estimate: nav 1.5 and 100 shares give 135 to 165
     * through the 0.9 and 1.1 factors.
     */
    private double nav=0;    //基金净值  用于计算预估金额
    @Bind(R.id.act_tv_redeem_can_get)
    TextView actTvRedeemCanGet;


    /**
     * Order matters here: bind fills the fields every later step uses, initView loads the bean and
     * nav, and initSeekBar reads the bar's max. bindListeners runs last, once the seekMax and
     * selfFundMsg that the callbacks read are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fund_redeem_ui);
        ButterKnife.bind(this);
        initView();
        initSeekBar();
        bindListeners();
    }

    //监听器绑定
    private void bindListeners() {
        //为滚动条添加改变监听
        frgPartRedeemFundSeekbar.setOnSeekBarChangeListener(this);
        //为赎回份额添加
        actEtRedeemNum.addTextChangedListener(this);

    }

    /**
     * Derives thumbStep, the pixels the floating share label moves per progress unit. With a
     * 1080-px display and a max of 100, x is 10.8 and thumbStep is 8.64, so progress 50 puts the
     * label at 432 px plus 12 dp.
     */
    private void initSeekBar() {
        seekMax = frgPartRedeemFundSeekbar.getMax();
        WindowManager wm = this.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
        //屏幕的可用宽度/滚动条的最大范围/极差
        double x = (float) screenWidth / (float) seekMax;
        thumbStep = (float) (0.8 * x);
    }


    /**
     * Shared by the five click-bound views; the switch picks the action by view id.
     */
    @OnClick({R.id.act_btn_commit, R.id.item_market_fund_yingmi_msg,
            R.id.common_back, R.id.act_single_redeem_radio,R.id.act_tv_redeem_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_tv_redeem_all:
                ToolsUtils.logUmengEvent("zhanghu_zx_chicang_shuhui_quanbu");
                // Writes the full available share count. The resulting text change reaches
                // afterTextChanged with textFromSeek false, which moves the bar to its max.
                actEtRedeemNum.setText(String.valueOf(selfFundMsg.availShare));
                actEtRedeemNum.setSelection(String.valueOf(selfFundMsg.availShare).length());
                break;
            case R.id.act_btn_commit:
                ToolsUtils.logUmengEvent("zhanghu_zx_chicang_shuhui_queren");
                // Touch clicks reach this branch only while updateCommitState has left the button
                // clickable.
                showRedeemTypeDialog();

                break;
            case R.id.act_single_redeem_radio:
                ToolsUtils.logUmengEvent("zhanghu_zx_chicang_shuhui_feilv");
                // The label shows 收回 while the popup is open, and the popup's dismiss listener
                // sets it back to 费率详情.
                actSingleRedeemRadio.setText("收回");
                showFeePopup();
                break;
            case R.id.common_back:
                finish();
                break;
            case R.id.item_market_fund_yingmi_msg:
                startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
                break;
        }
    }

    /**
     * Filled in initView with the wallet entry first and the bank card entry second.
     * showRedeemTypeDialog maps its which values by that order.
     */
    private List<String> redeemTargets;
    /**
     * 显示赎回到对话框
     */
    private void showRedeemTypeDialog() {
        // Neither the cancel action nor a touch outside closes the sheet, so the user must pick
        // one of the entries.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder()
                .setCancelable(false).setCanceledOnTouchOutside(false);

        for (int i = 0; i < redeemTargets.size(); i++) {
            actionSheetDialog.addSheetItem(redeemTargets.get(i), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // which 1 selects the wallet (redeemToWallet 1) and which 2 the bank card (0).
                    // Any other value keeps the earlier setting, which starts at 1, and every
                    // choice proceeds to the password check.
                    if (which == 1) {
                        redeemToWallet = 1;
                    } else if (which == 2) {
                        redeemToWallet = 0;
                    }
                    checkPasswordThenRedeem();
                }
            });
        }
        actionSheetDialog.show();
    }

    //校验密码
    private void checkPasswordThenRedeem() {
        //检查用户信息里的有无支付密码字段和服务端回执
        if (ToolsUtils.loadUserBean().isPassword == 1) {//直接唤起支付密码界面
            // isPassword 1 means a payment password exists. PayPasswordUI is started with request
            // code 1 and shown the typed share count with 份 appended, and onActivityResult
            // continues from there.
            Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
            Bundle bundle = new Bundle();
            bundle.putString("fundName", "赎回");
            bundle.putString("buyMoney", actEtRedeemNum.getText().toString() + "份");
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        } else {
            // Cleared so that a password left from an earlier attempt is not sent.
            payPassword = "";
            requestRedeem();
        }
    }

    /**
     * Sends the redemption as form parameters: session values from CacheUtils, the ids copied from
     * the bean in initView, the raw field text as tradeShare, payPassword and redeemToWallet. The
     * URL is port, host and path joined in that order.
     */
    private void requestRedeem() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String tradeShare = actEtRedeemNum.getText().toString();  //赎回份数
        // A missing uid is sent as an empty string; the other cached values go through as
        // returned.
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }

        //提交赎回请求
        String url = port + host + "/v2/trade/fund/redeem_fund";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {


            @Override
            public void onError(Request request, Exception e) {
                // A transport failure only shows a toast and leaves the screen open for another
                // try.
                ToolsUtils.showToast("赎回失败");
            }

            @Override
            public void onSuccess(String response) {
                // Code 200 opens TradeRecordMsgUI with data.orderId, posts the string update on
                // the default EventBus and closes this screen. Any other code shows the server's
                // msg, and malformed JSON is only printed.
                try {
                    try {
                        JSONObject js = new JSONObject(response);
                        int code = (Integer) js.get("code");
                        if (200 == code) {
                            JSONObject jsData = (JSONObject) js.get("data");
                            //打开交易记录界面
                            Intent intent = new Intent(UIUtils.getAppContext(), TradeRecordMsgUI.class);
                            intent.putExtra("orderId", jsData.getString("orderId"));
                            startActivity(intent);
                            EventBus.getDefault().post("update");
                            finish();
                        } else {
                            ToolsUtils.showToast(js.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } finally {

                }
            }

        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid), new OkHttpClientManager.Param("shareId", shareId), new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("paymentMethodId", paymentMethodId), new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("tradeShare", tradeShare), new OkHttpClientManager.Param("redeemToWallet", String.valueOf(redeemToWallet)));
    }




    /**
     * The PopupWindow is built on the first call and kept in popupWindow, and later calls show
     * that same window. The list adapter is therefore set once, with the redeemRates that initView
     * loaded.
     */
    private void showFeePopup() {
        View popView = View.inflate(UIUtils.getAppContext(), R.layout.item_fund_redeem_msg_filter, null);
        final ListView listView = (ListView) popView.findViewById(R.id.frg_redeem_lv);
        popView.findViewById(R.id.frg_transparent_container);

        if (popupWindow != null) {
            popupWindow.showAsDropDown(actRedeemLlFee);
        } else {
            // Focusable and outside-touchable, together with a background drawable, let a tap
            // outside dismiss the window, which fires the dismiss listener below.
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            listView.setAdapter(new RedeemListAdapter<SelfFundMsgBean.RedeemRate>(UIUtils.getAppContext(), redeemRates, R.layout.item_redeem_listview));
            popupWindow.showAsDropDown(actRedeemLlFee);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    actSingleRedeemRadio.setText("费率详情");
                }
            });
        }
    }

    /**
     * Renders each rate band in the fee popup as a holding-day range and a fee percentage.
     */
    class RedeemListAdapter<RedeemRate> extends CommonAdapter<SelfFundMsgBean.RedeemRate> {


        public RedeemListAdapter(Context context, List<SelfFundMsgBean.RedeemRate> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, SelfFundMsgBean.RedeemRate item) {
            TextView textView = (TextView) holder.getView(R.id.item_redeem_day);
            // An upperLimit of INF marks an open-ended top band: lowerLimit 365 gives 365<持有天数,
            // while 7 and 30 give 7<持有天数≤30天.
            if("INF".equals(item.upperLimit)){
                textView.setText(item.lowerLimit+"<持有天数");
            }else {
                textView.setText(item.lowerLimit + "<持有天数≤" + item.upperLimit + "天");
            }
            // feeRatio goes through UIUtils.format2Decimals before the percent sign is appended.
            holder.setText(R.id.item_redeem_fee, UIUtils.format2Decimals(item.feeRatio) + "%");
        }

    }

    /**
     * The third parameter b is not read, so progress set by afterTextChanged also lands here and
     * is told apart only by progressFromText.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Drag path: shares = availShare × i / seekMax, so 200 available at progress 30 of 100
        // gives 60. The label moves by i × thumbStep plus 12 dp, the text field is overwritten,
        // and the estimate is recomputed.
        if(!progressFromText) {
            textFromSeek = true;
            seekProgress = i;  //0-100
            double shares = (selfFundMsg.availShare * i / seekMax);
            String shareText = UIUtils.format2Decimals(shares);
            //手动设置textView的左边距
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frgPartRedeemFundMovetext.getLayoutParams();
            params.leftMargin = (int) (i * thumbStep) + UIUtils.dp2px(12);
            frgPartRedeemFundMovetext.setLayoutParams(params);
            frgPartRedeemFundMovetext.setText(shareText+"份");
            actEtRedeemNum.setText(shareText);
            actEtRedeemNum.setSelection(shareText.length());
            double min=nav * shares * 0.9;
            double max=nav * shares * 1.1;
            String minStr= UIUtils.format2Decimals(min);
            String maxStr= UIUtils.format2Decimals(max);
            actTvRedeemCanGet.setText(String.format("因净值存在波动，预计到账%s ~ %s元", minStr, maxStr));
        }else {
            // Progress came from typing, so the flag is cleared and the text is left alone. The
            // exception is a bar at its max because the typed amount exceeded availShare: typing
            // 300 with 200 available replaces the field with availShare.
            progressFromText = false;
            if(i==seekMax && Double.parseDouble(actEtRedeemNum.getText().toString()) > selfFundMsg.availShare){// 赎回全部时将全部可赎份额赋值给输入框
                actEtRedeemNum.setText(String.valueOf(selfFundMsg.availShare));
                actEtRedeemNum.setSelection(String.valueOf(selfFundMsg.availShare).length());
            }
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only logs an event when a drag starts; the stop callback below does nothing.
        ToolsUtils.logUmengEvent("zhanghu_zx_chicang_shuhui_tuodong");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Created lazily by showFeePopup and reused afterwards.
     */
    private PopupWindow popupWindow;
    /**
     * Rate bands from the bean; they feed the popup list and the min/max fee scan, and are null
     * when the bean carries none.
     */
    private  List<SelfFundMsgBean.RedeemRate> redeemRates;
    //初始化界面
    private void initView() {
        // All setup sits in one try. An exception, such as an unparsable feeRatio thrown from
        // getMaxFeeRatio, is printed and skips the remaining steps, including building
        // redeemTargets.
        try {
            selfFundMsg = (SelfFundMsgBean) getIntent().getSerializableExtra("selfFundMsgBean");
            // Without a bean in the Intent the layout keeps its defaults, and only the notice
            // check below runs.
            if (selfFundMsg != null) {
                commonTitle.setText("赎回基金");
                actEtRedeemNum.setHint("最多可赎回" + selfFundMsg.availShare + "份");
                actRedeemTvTime.setText(selfFundMsg.refundDate+" 24:00");
                shareId=selfFundMsg.shareId; //份额Id
                paymentMethodId=selfFundMsg.paymentMethodId; //paymentMethodId
                fundCode=selfFundMsg.fundCode;  //基金代码
                nav=selfFundMsg.nav;   //用于计算预估金额
                redeemRates=selfFundMsg.redeemRateJson;
                if(redeemRates!=null) {
                    maxFeeRatio=getMaxFeeRatio();
                    minFeeRatio=getMinFeeRatio();
                }
                // Equal bounds show one value and unequal bounds show a range: rates 0.5 and 1.5
                // give 0.5%~1.5%.
                if(minFeeRatio==maxFeeRatio) {
                    //设置费用
                    actRedeemTvFee.setText(minFeeRatio+"%");
                }else {
                    //设置费用
                    actRedeemTvFee.setText(minFeeRatio+"%~"+maxFeeRatio+"%");
                }
                // Runs after the binder's setOnClickListener, which made the commit button
                // clickable, so the state set here wins.
                updateCommitState();

                redeemTargets = new ArrayList<>();
                redeemTargets.add("赎回到" + ToolsUtils.getWalletName());
                redeemTargets.add("赎回到银行卡");

                // With zero shares available the bar is disabled, and typed amounts clamp to 0 in
                // afterTextChanged.
                if(0.0==selfFundMsg.availShare){
                    frgPartRedeemFundSeekbar.setEnabled(false);
                }
            }

            // The cached flag defaults to true when it was never stored. This check runs whether
            // or not a bean was found.
            if (CacheUtils.getBoolean(UIUtils.getAppContext(), "zheng_shou_shu_hui", true)) {
                ZhengShouUtils.fetchAndShowNotice(SingleFundRedeemUI.this, "2", "zheng_shou_shu_hui");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the first element's feeRatio parsed with Double.valueOf and keeps the largest
     * value, so 0.5, 1.5 and 0 give 1.5. An empty list returns 0, while a null list or an
     * unparsable ratio throws to the caller.
     */
    public  double getMaxFeeRatio(){
        double maxFee=0f;
        try {
            int size = redeemRates.size();
            if (size >= 1) {
                maxFee = Double.valueOf(redeemRates.get(0).feeRatio);
                for (int i = 0; i < size; i++) {  // 注意：i是需要取出的元素的索引值，size是需要被遍历的集合的长度。
                    Double feeRatio = Double.valueOf(redeemRates.get(i).feeRatio);
                    if (feeRatio > maxFee) {  //每次把下一个元素的值拿来和当前最大值比较
                        maxFee = feeRatio;      //比最大值要大，就进行替换
                    }
                }
            }
        }catch (Exception e){
            throw  e;
        }
        return maxFee;
    }

    /**
     * Same scan as getMaxFeeRatio but keeps the smallest value, so 0.5, 1.5 and 0 give 0; an empty
     * list also gives 0.
     */
    public  double getMinFeeRatio(){
        double minFee=0f;
        try {
            int size = redeemRates.size();
            if (size >= 1) {
                minFee = Double.valueOf(redeemRates.get(0).feeRatio);
                for (int i = 0; i < size; i++) {  // 注意：i是需要取出的元素的索引值，size是需要被遍历的集合的长度。
                    Double feeRatio = Double.valueOf(redeemRates.get(i).feeRatio);
                    if (minFee > feeRatio) {  //每次把下一个元素的值拿来和当前最小值比较
                        minFee = feeRatio;      //比最小值要小，就进行替换
                    }
                }
            }
        }catch (Exception e){
            throw  e;
        }
        return minFee;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    /**
     * Runs for each edit, typed or set by code, so the commit state follows the current text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateCommitState();
        String sharesStr = s.toString();
        //保留两位小数
        if (sharesStr.contains(".")) {
            // Cuts the text to two decimals. For 12.345 the dot is at 2 and end is 5, which is
            // less than 6, so it becomes 12.34. That setText re-enters these callbacks with the
            // shorter text.
            int pos = sharesStr.indexOf(".");
            int end = pos + 3;
            if (end < sharesStr.length()) {
                sharesStr = sharesStr.substring(0, end);
                actEtRedeemNum.setText(sharesStr);
                actEtRedeemNum.setSelection(sharesStr.length());
            }
        }
    }
    /**
     * Empty or unparsable text, or a value equal to zero, leaves commit unclickable and hides the estimate. The
     * first call in initView, before any input, therefore starts it disabled.
     */
    private void updateCommitState() {
        String sharesStr = actEtRedeemNum.getText().toString().trim();

        boolean valid;
        try {
            valid = !TextUtils.isEmpty(sharesStr) && 0.0 != Double.parseDouble(sharesStr);
        } catch (NumberFormatException e) {
            valid = false;
        }
        if (!valid) {
            actBtnCommit.setClickable(false);
            actBtnCommit.setBackgroundResource(R.drawable.unlogin_btn_bg);
            actTvRedeemCanGet.setVisibility(View.INVISIBLE);
        } else {
            actBtnCommit.setClickable(true);
            actBtnCommit.setBackgroundResource(R.drawable.login_btn_bg);
            actTvRedeemCanGet.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Typed text (textFromSeek false) moves the seek bar. Text written by onProgressChanged only
     * clears the flag.
     */
    @Override
    public void afterTextChanged(Editable s) {
        //从赎回份额的输入框获取输入字符，然后利用完全类比着滚动条进行改变
        if (!textFromSeek) {//判断是否是由滚动条引起的文字改变，如果是的话就不执行下面步骤了
            progressFromText = true;
            try {
                String sharesStr = s.toString();
                //保留两位小数
                if (sharesStr.contains(".")) {
                    int pos = sharesStr.indexOf(".");
                    int end = pos + 3;
                    if (end < sharesStr.length()) {
                        sharesStr = sharesStr.substring(0, end);
                    }
                }
                //现在根据份额归属的位置来转换成百分比，进而算出滚动条的百分比位置
                double shares = Double.parseDouble(sharesStr);
                // The amount is clamped to availShare and turned into progress: 50 of 200 with a
                // max of 100 gives 0.25 and progress 25. With availShare 0 the ratio is 0/0, which
                // is NaN, and Math.round gives 0.
                double avails = selfFundMsg.availShare;
                if(shares>avails) {
                    shares=avails;
                }
                double desSeekBar = shares / avails;
                // setProgress calls onProgressChanged synchronously when the value changes. The
                // progressFromText flag set above makes that call skip rewriting the text.
                int desSeekBar2 = (int) Math.round(desSeekBar*seekMax);  //设置好百分比进度
                //根据比例设置滚动条的位置
                frgPartRedeemFundSeekbar.setProgress(desSeekBar2);
                //文字区域重绘并滑动
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frgPartRedeemFundMovetext.getLayoutParams();
                params.leftMargin = (int) (desSeekBar2 * thumbStep) + UIUtils.dp2px(12);
                frgPartRedeemFundMovetext.setLayoutParams(params);
                frgPartRedeemFundMovetext.setText(shares+"份");
                double min=nav * shares * 0.9;
                double max=nav * shares * 1.1;
                String minStr= UIUtils.format2Decimals(min);
                String maxStr= UIUtils.format2Decimals(max);
                actTvRedeemCanGet.setText(String.format("预估到账%s ~ %s元,以最新交易日净值为准", minStr, maxStr));
            } catch (Exception e) {
                // Empty or non-numeric text such as . fails to parse. The flag is cleared, and the
                // bar and estimate keep their previous state.
                progressFromText = false;
            }
        } else {  //由滚动条引起的文字改变直接把标记改为false，然后继续
            textFromSeek = false;
        }
    }


    /**
     * Continues only for request code 1 with RESULT_OK and a non-null Intent: the payPassword
     * extra is stored and requestRedeem sends it. A cancelled password screen sends nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                payPassword = bundle.getString("payPassword");
                requestRedeem();
            }
        }
    }
}
