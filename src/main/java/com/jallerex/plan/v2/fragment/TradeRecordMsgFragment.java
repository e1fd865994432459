/*
 * Shows one fund trade as a four-step timeline with amount, bank, order number and a bottom
 * button, and lets the user cancel before 15:00 on the trade date. After binding views, initView
 * copies the host TradeRecordUI's record, or for a new order its buy result, into tempRecordBean,
 * which every render method reads. It then picks a render state from confirmStatus and status.
 * scheduleCancelButton shows a cancel button in the host title bar. Tapping it goes through
 * PayPasswordUI when a pay password is set; onActivityResult then calls cancelOrder, which
 * repaints the cancelled state on success.
 */
package com.jallerex.plan.v2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.BuyGroupResultBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.TempTradeRecordBean;
import com.jallerex.plan.v2.bean.TradeRecordBean;
import com.jallerex.plan.v2.ui.TradeRecordUI;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录之 单个基金交易记录
 */
@Deprecated
public class TradeRecordMsgFragment extends BaseFragment implements View.OnClickListener{

    @Bind(R.id.frg_trade_record_msg_money)
    TextView moneyText;

    @Bind(R.id.frg_trade_record_msg_bankname)
    TextView bankNameText;

    @Bind(R.id.frg_trade_record_msg_banknum)
    TextView bankNumText;

    @Bind(R.id.frg_record_head_line1)
    View headLine1;

    @Bind(R.id.frg_record_iv_icon1)
    ImageView icon1;

    @Bind(R.id.frg_record_below_line1)
    View belowLine1;

    @Bind(R.id.frg_record_tv_title)
    TextView titleText1;

    @Bind(R.id.frg_record_tv_content1)
    TextView contentText1;

    @Bind(R.id.frg_record_head_line2)
    View headLine2;

    @Bind(R.id.frg_record_iv_icon2)
    ImageView icon2;

    @Bind(R.id.frg_record_below_line2)
    View belowLine2;

    @Bind(R.id.frg_record_tv_title2)
    TextView titleText2;

    @Bind(R.id.frg_record_tv_content2)
    TextView contentText2;

    @Bind(R.id.frg_record_head_line3)
    View headLine3;

    @Bind(R.id.frg_record_iv_icon3)
    ImageView icon3;

    @Bind(R.id.frg_record_below_line3)
    View belowLine3;

    @Bind(R.id.frg_record_tv_title3)
    TextView titleText3;

    @Bind(R.id.frg_record_tv_content3)
    TextView contentText3;

    @Bind(R.id.frg_record_head_line4)
    View headLine4;

    @Bind(R.id.frg_record_iv_icon4)
    ImageView icon4;

    @Bind(R.id.frg_record_below_line4)
    View belowLine4;

    @Bind(R.id.frg_record_tv_content4)
    TextView contentText4;

    @Bind(R.id.frg_record_btn)
    Button actionButton;

    @Bind(R.id.frg_trade_record_msg_ordid)
    TextView orderIdText;

    @Bind(R.id.frg_trade_record_msg_text_type)
    TextView textTypeText;

    /**
     * Working copy read by every render method and by cancelOrder. initView fills it either from
     * recordBean or from the host's BuyGroupResultBean.
     */
    private TempTradeRecordBean tempRecordBean;

    /**
     * Step titles and texts are written only when this equals "申购". Otherwise the render methods
     * change only colours, icons and the button text.
     */
    private String tradeKind; //交易类别

    private String tradeSource = ""; //支付方式

    /**
     * Non-null when the host opened an existing record, and null for a just-placed order. The null
     * case changes what the back button and bottom button do in onClick.
     */
    private TradeRecordBean recordBean; //交易记录bean

    /**
     * Host title-bar button. It is looked up only when scheduleCancelButton decides to show it,
     * and stays null otherwise.
     */
    private TextView goButton;
    /**
     * 15:00 on the order's trade date, set by scheduleCancelButton. onClick checks it again, so a
     * button still on screen past the cutoff hides itself instead of cancelling.
     */
    private Date cancelCutoff;
    private TextView backButton;

    private TradeRecordUI recordActivity;

    /**
     * Sent as the password parameter by cancelOrder. It holds PayPasswordUI's result, or is empty
     * when the user has no pay password.
     */
    private String payPassword = ""; //支付密码

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // All data comes from the host activity in initView, so no loading step is needed and the
        // result is fixed at success.
        return LoadingPager.LoadedResult.SUCCESS;
    }

    @Override
    protected View createContentView() {

        View view = LayoutInflater.from(UIUtils.getAppContext())
                .inflate(R.layout.fragment_trade_record_msg, getContainer(), false);

        // Must run before initView, which writes into the bound fields. onDestroyView undoes the
        // binding.
        ButterKnife.bind(this, view);

        initView();

        // Runs after initView because backButton is looked up there.
        bindClickListeners();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches startActivityForResult in onClick. A dismissed password screen does
        // nothing.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {

            // The password comes back in the "payPassword" extra. It is stored in the field before
            // cancelOrder runs because the request reads the field, not a parameter.
            if (data != null) {
                Bundle bundle = data.getExtras();
                String payPassword = bundle.getString("payPassword");
                this.payPassword = payPassword;
                cancelOrder();
            }
        }
    }

    private void initView() {

        // The host must be a TradeRecordUI. The title bar, back button, record, payment id and buy
        // result all come from it.
        recordActivity = (TradeRecordUI) getActivity();

        backButton = (TextView) recordActivity.findViewById(R.id.common_back);

        tempRecordBean = new TempTradeRecordBean();

        recordBean = recordActivity.getTradeRecord();

        tradeSource = recordActivity.getPaymentMethodId();

        // Existing-record path: server status codes decide the state. The else branch handles a
        // just-placed order, which is always shown as in progress.
        if (recordBean != null) {

            copyBeanToTemp();

            recordActivity.showTitleBar(tempRecordBean.fundName, "筛选", R.color.main_title_bg, false);

            // A record that already has a cancellation time gets no cancel button.
            if (TextUtils.isEmpty(tempRecordBean.orderCancelledOn)) {
                scheduleCancelButton(tempRecordBean);
            }

            // confirmStatus picks the state: 1 is failed, 2 to 4 are success and 9 is cancelled. 0
            // and any other value defer to the status field. Example: confirmStatus 0 with status
            // 2 goes to showSuccessState, which switches on confirmStatus again and lands in
            // showPurchaseFailed.
            switch (tempRecordBean.confirmStatus) {
                case 0:
                    showStatusState();
                    break;
                case 1:
                    showFailedState();
                    break;
                case 2:
                    showSuccessState();
                    break;
                case 3:
                    showSuccessState();
                    break;
                case 4:
                    showSuccessState();
                    break;
                case 9:
                    showCancelledState();
                    break;
                default:
                    showStatusState();
                    break;
            }
        } else {
            // resultBean must be non-null here. Only the fields below are copied, so
            // confirmStatus, status, resultMsg and orderCancelledOn keep their defaults. The
            // cancel button is also scheduled without the cancelled check above.
            BuyGroupResultBean resultBean = recordActivity.getResultBean();

            tempRecordBean.fundName = resultBean.fundName;
            tempRecordBean.tradeType = resultBean.type;
            tempRecordBean.orderTradeDate = resultBean.orderTradeDate;
            tempRecordBean.orderCreatedOn = resultBean.orderCreatedOn;
            tempRecordBean.tradeAmount = resultBean.tradeAmount;
            tempRecordBean.paymentType = resultBean.paymentType;
            tempRecordBean.paymentNo = resultBean.paymentNo;
            tempRecordBean.orderId = resultBean.orderId;
            tempRecordBean.fundCode = resultBean.fundCode;
            tempRecordBean.orderConfirmDate = resultBean.orderExpectedConfirmDate;

            recordActivity.showTitleBar(tempRecordBean.fundName, "筛选", R.color.main_title_bg, false);
            scheduleCancelButton(tempRecordBean);
            showUncompletedState(tempRecordBean);
        }

        // These lines run on both paths, so orderCreatedOn and paymentNo must be non-null on each.
        textTypeText.setText(tradeKind);
        // The 'T' between date and time is replaced with a space for display.
        contentText1.setText(tempRecordBean.orderCreatedOn.replace("T", " "));
        moneyText.setText("¥" + UIUtils.formatMoney(tempRecordBean.tradeAmount));
        bankNameText.setText(ToolsUtils.getBankName(tempRecordBean.paymentType));
        // Shows the last four characters in parentheses, so "12345678" becomes "(5678)". A
        // paymentNo shorter than four characters makes substring throw.
        bankNumText.setText(String.format("(%s)", tempRecordBean.paymentNo.substring(tempRecordBean.paymentNo.length() - 4
                , tempRecordBean.paymentNo.length())));

        // With no order id, the layout's own text stays in place.
        if (!TextUtils.isEmpty(tempRecordBean.orderId)) {
            orderIdText.setText(String.format("订单号:%s", tempRecordBean.orderId));
        }
    }

    /**
     * 从bean对象copy到临时bean对象
     */
    private void copyBeanToTemp() {

        // This is a field-by-field copy, so later writes to tempRecordBean leave the host's
        // recordBean unchanged.
        tempRecordBean.confirmStatus = recordBean.confirmStatus;
        tempRecordBean.createTime = recordBean.createTime;
        tempRecordBean.orderCancelledOn = recordBean.orderCancelledOn;
        tempRecordBean.fundCode = recordBean.fundCode;
        tempRecordBean.fundName = recordBean.fundName;
        tempRecordBean.id = recordBean.id;
        tempRecordBean.orderConfirmDate = recordBean.orderConfirmDate;
        tempRecordBean.orderCreatedOn = recordBean.orderCreatedOn;
        tempRecordBean.orderId = recordBean.orderId;
        tempRecordBean.orderTradeDate = recordBean.orderTradeDate;
        tempRecordBean.payStatus = recordBean.payStatus;
        tempRecordBean.paymentMethodId = recordBean.paymentMethodId;
        tempRecordBean.paymentNo = recordBean.paymentNo;
        tempRecordBean.paymentType = recordBean.paymentType;
        tempRecordBean.resultMsg = recordBean.resultMsg;
        tempRecordBean.status = recordBean.status;
        tempRecordBean.tradeAmount = recordBean.tradeAmount;
        tempRecordBean.tradeType = recordBean.tradeType;
        tempRecordBean.updateTime = recordBean.updateTime;
    }

    /**
     * 交易日15:00之前显示撤单按钮
     */
    private void scheduleCancelButton(TempTradeRecordBean bean) {

        // orderTradeDate must be in yyyy-MM-dd form to match the pattern, and parsing uses the
        // device's default time zone. The trade date plus " 15:00:00" parses to 15:00 local time
        // that day, which becomes cancelCutoff.
        String date = bean.orderTradeDate + " 15:00:00";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date tradeDate;

        try {
            tradeDate = df.parse(date);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(tradeDate);
            calendar.add(Calendar.DAY_OF_MONTH, 0);
            tradeDate = calendar.getTime();
            cancelCutoff = tradeDate;

            Date yesterDay = new Date();
            // The button appears only while now is strictly before the cutoff. At 14:59
            // compareDates is negative and the button shows. At exactly 15:00 it returns 0, and
            // the button stays as the host left it.
            if (compareDates(yesterDay, tradeDate) < 0) {
                goButton = ((TextView) recordActivity.findViewById(R.id.common_go));
                goButton.setVisibility(View.VISIBLE);
                // The listener is attached only here, so onClick's common_go case is reachable
                // only after the button was shown.
                goButton.setOnClickListener(this);
                goButton.setText("撤单");
            }

        } catch (ParseException e) {
            // On a parse failure, cancelCutoff keeps its previous value and no button is shown.
            e.printStackTrace();
        }
    }

    private int compareDates(Date yesterDay, Date tradeDate) {
        // Compares full timestamps to the millisecond through Calendar.compareTo, not calendar
        // days. The result is negative when the first instant is earlier, 0 when equal and
        // positive when later.
        Calendar dateZero = Calendar.getInstance();
        Calendar tradeZero = Calendar.getInstance();
        dateZero.setTime(yesterDay);
        tradeZero.setTime(tradeDate);

        return dateZero.compareTo(tradeZero);
    }

    private void bindClickListeners() {

        actionButton.setOnClickListener(this);
        // goButton is not handled here. scheduleCancelButton attaches its listener only when it
        // shows the button.
        backButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();

        // The switch handles the cancel button and the bottom button by id. The back button is
        // matched afterwards by reference, since its id has no case.
        switch (id) {
            case R.id.common_go:

                // Covers a button shown before 15:00 but tapped after it. At or past the cutoff
                // the button is hidden and no request is sent.
                if (cancelCutoff != null && compareDates(new Date(), cancelCutoff) >= 0) {
                    goButton.setVisibility(View.INVISIBLE);
                    break;
                }
                // 设置了支付密码时需要先验证密码
                if (1 == ToolsUtils.loadUserBean().isPassword) {
                    Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("fundName", tempRecordBean.fundName + "(" + tempRecordBean.fundCode + ")");
                    bundle.putString("buyMoney", "撤单");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                } else {
                    // Clears any password left from an earlier attempt, so the request sends an
                    // empty one.
                    payPassword = "";
                    cancelOrder();
                }
                break;
            case R.id.frg_record_btn:

                if (recordBean != null) {
                    // For an existing record, only the "确定" text acts: it closes the fragment
                    // through the host's back handling.
                    String buttonText = actionButton.getText().toString();

                    if ("确定".equals(buttonText)) {
                        recordActivity.onBackPressed();

                    }
                    if ("重新购买".equals(buttonText)) {

                    }
                } else {

                    // For a just-placed order, both this button and the back button post
                    // "tradeRecordList" on EventBus instead of going back.
                    EventBus.getDefault().post("tradeRecordList");
                }
                break;
        }
        if (v == backButton) {
            if (recordBean != null) {
                recordActivity.onBackPressed();
            } else {

                EventBus.getDefault().post("tradeRecordList");
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the host title bar to the list title that initView replaced with the fund name.
        recordActivity.showTitleBar("交易记录", "筛选", R.color.main_title_bg, true);
    }

    private void handleBuyResult(BuyGroupResultBean bean) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound field is null, which is why cancelOrder's callback checks
        // contentText2 before touching views.
        ButterKnife.unbind(this);
    }

    /**
     * 已撤单
     */
    private void showCancelledState() {

        // Paints steps 2 to 4 and every connector green with success icons. Called from initView,
        // showStatusState and a successful cancelOrder.
        int color = getResources().getColor(R.color.green_color);

        titleText2.setTextColor(color);
        titleText3.setTextColor(color);
        contentText4.setTextColor(color);

        icon2.setImageResource(R.drawable.v2_trade_success);
        icon3.setImageResource(R.drawable.v2_trade_success);
        icon4.setImageResource(R.drawable.v2_trade_heart_success);

        headLine2.setBackgroundColor(color);
        headLine3.setBackgroundColor(color);
        headLine4.setBackgroundColor(color);
        belowLine1.setBackgroundColor(color);

        belowLine2.setBackgroundColor(color);
        belowLine3.setBackgroundColor(color);
        belowLine4.setBackgroundColor(color);

        if ("申购".equals(tradeKind)) {
            titleText2.setText("撤单请求已发出");
            titleText3.setText("交易已撤销");
            contentText2.setText(String.format("预计%s订单确认", tempRecordBean.orderCancelledOn));
            contentText4.setText(String.format("(%s)", "请耐心等待,我们全力为您服务中"));
        }
        actionButton.setText("确定");
    }


    /**
     * 交易状态
     */
    private void showStatusState() {

        // Values outside 0 to 3 leave the layout's default state untouched.
        switch (tempRecordBean.status) {
            case 0:
                showFailedState();
                break;
            case 1:
                showUncompletedState(tempRecordBean);
                break;
            case 2:
                showSuccessState();
                break;
            case 3:
                showCancelledState();
                break;
        }
    }

    /**
     * 交易成功显示
     */
    private void showSuccessState() {

        // Marks step 2 green before the sub-state paints steps 3 and 4.
        int color = getResources().getColor(R.color.green_color);
        belowLine1.setBackgroundColor(color);
        headLine2.setBackgroundColor(color);
        titleText2.setTextColor(color);
        icon2.setImageResource(R.drawable.v2_trade_success);

        // confirmStatus 3 and 4, which reach here from initView, match no case. Only step 2
        // changes, and the button keeps its layout text.
        switch (tempRecordBean.confirmStatus) {
            case 0:
                showPurchaseFailed();
                break;
            case 1:
                showPendingConfirmState();
                break;
            case 2:
                showConfirmedState();
                break;
        }
        // Runs after the sub-state, so this step-2 text replaces what showConfirmedState wrote.
        if ("申购".equals(tradeKind)) {
            titleText2.setText("订单确认");
            contentText2.setText(String.format("预计%s订单确认", tempRecordBean.orderConfirmDate));
        }
    }

    /**
     * 待确认显示
     */
    private void showPendingConfirmState() {

        // Steps 3 and 4 are greyed as not yet reached, while their connector lines turn red.
        int color = getResources().getColor(R.color.line_color_99);
        icon3.setImageResource(R.drawable.v2_trade_uncompleted_3);
        icon4.setImageResource(R.drawable.v2_trade_heart_uncompleted);

        titleText3.setTextColor(color);
        contentText4.setTextColor(color);

        color = getResources().getColor(R.color.red_color);
        headLine3.setBackgroundColor(color);
        headLine4.setBackgroundColor(color);

        belowLine2.setBackgroundColor(color);
        belowLine3.setBackgroundColor(color);
        belowLine4.setBackgroundColor(color);

        actionButton.setText("确定");

        if ("申购".equals(tradeKind)) {
            titleText3.setText("份额到账");
            contentText3.setText("预计0-3个工作日到账");
            contentText4.setText(String.format("(%s)", "请耐心等待,我们全力为您服务中"));
        }

    }

    /**
     * 购买状态为失败显示
     */
    private void showFailedState() {

        // Unlike showPurchaseFailed, this also reddens step 1's title and all of step 2.
        int color = getResources().getColor(R.color.red_color);
        titleText1.setTextColor(color);
        titleText2.setTextColor(color);
        titleText3.setTextColor(color);
        contentText4.setTextColor(color);

        icon2.setImageResource(R.drawable.v2_trade_failed);
        icon3.setImageResource(R.drawable.v2_trade_failed);
        icon4.setImageResource(R.drawable.v2_trade_heart_break);

        headLine2.setBackgroundColor(color);
        headLine3.setBackgroundColor(color);
        headLine4.setBackgroundColor(color);
        belowLine1.setBackgroundColor(color);

        belowLine2.setBackgroundColor(color);
        belowLine3.setBackgroundColor(color);
        belowLine4.setBackgroundColor(color);

        if ("申购".equals(tradeKind)) {
            titleText2.setText("订单确认失败");
            contentText2.setText(String.format("失败原因:%s", tempRecordBean.resultMsg));
            titleText3.setText("购买失败");
            contentText4.setText(String.format("(%s)", "购买失败了,请检查原因再次购买"));
        }

        actionButton.setText("重新购买");
    }

    /**
     * 购买失败
     */
    private void showPurchaseFailed() {

        // Only steps 3 and 4 are touched. Step 2 was already painted green by showSuccessState,
        // the only caller.
        int color = getResources().getColor(R.color.red_color);

        icon3.setImageResource(R.drawable.v2_trade_failed);
        icon4.setImageResource(R.drawable.v2_trade_heart_break);

        titleText3.setTextColor(color);
        contentText4.setTextColor(color);

        headLine3.setBackgroundColor(color);
        headLine4.setBackgroundColor(color);

        belowLine2.setBackgroundColor(color);
        belowLine3.setBackgroundColor(color);
        belowLine4.setBackgroundColor(color);

        actionButton.setText("重新购买");

        if ("申购".equals(tradeKind)) {
            titleText3.setText("购买失败");
            contentText3.setText(String.format("失败原因:%s", tempRecordBean.resultMsg));
            contentText4.setText(String.format("(%s)", "购买失败了,请检查原因再次购买"));
        }
    }

    /**
     * 已确认状态
     */
    private void showConfirmedState() {

        int color = getResources().getColor(R.color.green_color);
        titleText2.setTextColor(color);
        titleText3.setTextColor(color);
        contentText4.setTextColor(color);

        icon2.setImageResource(R.drawable.v2_trade_success);
        icon3.setImageResource(R.drawable.v2_trade_success);
        icon4.setImageResource(R.drawable.v2_trade_heart_success);

        headLine2.setBackgroundColor(color);
        headLine3.setBackgroundColor(color);
        headLine4.setBackgroundColor(color);
        belowLine1.setBackgroundColor(color);

        belowLine2.setBackgroundColor(color);
        belowLine3.setBackgroundColor(color);
        belowLine4.setBackgroundColor(color);

        actionButton.setText("确定");

        if ("申购".equals(tradeKind)) {
            titleText2.setText("订单确认");
            titleText3.setText("份额到账");
            // The confirm date is shown bare here, without the expected-date wording used while
            // pending.
            contentText2.setText(String.format("%s", tempRecordBean.orderConfirmDate));
            contentText4.setText(String.format("(%s)", "您可以在账户查看收益了"));
        }


    }

    /**
     * 处理中显示
     */
    private void showUncompletedState(TempTradeRecordBean bean) {

        // Greys steps 2 to 4 and all connectors with in-progress icons. Both callers pass
        // tempRecordBean itself.
        int color = getResources().getColor(R.color.line_color_99);
        titleText2.setTextColor(color);
        titleText3.setTextColor(color);
        contentText4.setTextColor(color);

        icon2.setImageResource(R.drawable.v2_trade_uncompleted_2);
        icon3.setImageResource(R.drawable.v2_trade_uncompleted_3);
        icon4.setImageResource(R.drawable.v2_trade_heart_uncompleted);

        headLine2.setBackgroundColor(color);
        headLine3.setBackgroundColor(color);
        headLine4.setBackgroundColor(color);
        belowLine1.setBackgroundColor(color);

        belowLine2.setBackgroundColor(color);
        belowLine3.setBackgroundColor(color);
        belowLine4.setBackgroundColor(color);

        if ("申购".equals(tradeKind)) {
            titleText2.setText("订单确认");
            titleText3.setText("份额到账");
            contentText2.setText(String.format("预计%s订单确认", bean.orderConfirmDate));
            contentText3.setText("预计0-3个工作日到账");
            contentText4.setText(String.format("(%s)", "请耐心等待,我们全力为您服务中"));
        }
        actionButton.setText("确定");
    }

    /**
     * 撤单通知后台
     */
    private void cancelOrder() {

        // Credentials and the server address are read from CacheUtils on each call. The URL joins
        // the cached port value, the host and the cancel path with no separator.
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");

        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");

        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        String path = CacheUtils.getString(UIUtils.getAppContext(), "port")
                + CacheUtils.getString(UIUtils.getAppContext(), "host")
                + "/pl/trade/cancel_fund";

        // Sends token, uid, the cached device id as uuid, payPassword and the order id. The
        // callback may arrive after the user has left, so it checks a view before repainting.
        OkHttpClientManager.postAsync(path,
                new OkHttpClientManager.ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {

                        // Network errors show a failure toast; the list is not reloaded.
                        System.out.println(e);
                        ToolsUtils.showToast("撤单失败");
                    }

                    @Override
                    public void onSuccess(String json) {

                        Gson gson = new Gson();

                        try {
                            JSONObject object = new JSONObject(json);

                            // Code 200 means the cancel was accepted; any other value shows the
                            // failure toast.
                            int code = (int) object.get("code");

                            if (200 == code) {
                                // Read only on success; a rejected cancel may carry no data object.
                                JSONObject data = object.getJSONObject("data");

                                ToolsUtils.showToast("撤单成功");

                                // contentText2 is replaced right after with the cancellation time
                                // returned by the server. The views are gone if the user has left.
                                if (contentText2 != null) {
                                    // Repaints the cancelled state first, then overwrites
                                    // contentText2 with the server's cancellation time.
                                    // showCancelledState may have filled it from the record's own
                                    // orderCancelledOn.
                                    showCancelledState();

                                    contentText2.setText(String.format("预计%s订单确认", data.getString("orderCancelledOn")));
                                }
                                // goButton is non-null here because cancelOrder is only reached
                                // through its click, directly or via the password screen.
                                goButton.setVisibility(View.INVISIBLE);

                            } else {
                                ToolsUtils.showToast("撤单失败");
                            }
                            // Posted after both accepted and rejected cancels. A network error or
                            // an unparsable reply skips it.
                            EventBus.getDefault().post("reloading");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", device_id),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("orderId", tempRecordBean.orderId));
    }
}
