/*
 * Shows the detail screen for one trade record: a header with amount, payment source and order
 * number, a three-step progress track coloured by status, and a bottom panel for either a single
 * fund or lists of po products. The record comes from a serialized "recordBean" extra or, without
 * it, is fetched by "orderId". The fetch result passes through messageHandler, which splits the po
 * products into lists before loadTradeDetails redraws; splitPoProducts runs only on this path.
 * showConfirmStatus picks a track renderer from confirmStatus, and the success and processing
 * renderers finish with refreshDetailLayout. Cancelling runs showCancelDialog, then optionally
 * PayPasswordUI and onActivityResult, then cancelOrder, which posts the cancel and switches the
 * track to the canceling state.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.TradeRecordBean;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录----详情页
 */
public class TradeRecordMsgUI extends BaseActivity {
    /**
     * Request code for the PayPasswordUI started from showCancelDialog. onActivityResult matches
     * it to resume the cancellation with the entered password.
     */
    private static final int REQUEST_PAY_PASSWORD = 1;    //支付密码页跳转的请求码
    /**
     * 公共头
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


    @Bind(R.id.frg_trade_record_msg_money)
    TextView tradeMoney;

    @Bind(R.id.frg_trade_record_msg_bankname)
    TextView tradeBankName;

    @Bind(R.id.frg_trade_record_msg_banknum)
    TextView tradeBankNum;

    @Bind(R.id.view_ll)
    LinearLayout viewLayout;

    @Bind(R.id.frg_trade_record_msg_text_type)
    TextView tradeTextType;

    @Bind(R.id.frg_trade_record_msg_ordid)
    TextView tradeOrderId;

    @Bind(R.id.frg_record_head_line1)
    View headLine1;
    @Bind(R.id.frg_record_iv_icon1)
    ImageView icon1;
    @Bind(R.id.frg_record_below_line1)
    View belowLine1;
    @Bind(R.id.frg_record_tv_title)
    TextView titleOne;
    @Bind(R.id.frg_record_tv_content1)
    TextView contentOne;

    @Bind(R.id.frg_record_head_line2)
    View headLine2;
    @Bind(R.id.frg_record_iv_icon2)
    ImageView icon2;
    @Bind(R.id.frg_record_below_line2)
    View belowLine2;
    @Bind(R.id.frg_record_tv_title2)
    TextView titleTwo;
    @Bind(R.id.frg_record_tv_content2)
    TextView contentTwo;

    @Bind(R.id.frg_record_head_line3)
    View headLine3;
    @Bind(R.id.frg_record_iv_icon3)
    ImageView icon3;
    @Bind(R.id.frg_record_tv_title3)
    TextView titleThree;
    @Bind(R.id.frg_record_tv_content3)
    TextView contentThree;

    @Bind(R.id.frg_record_btn)
    Button confirmButton;

    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout yingMiMsgLayout;

    @Bind(R.id.bottom_ll)
    LinearLayout bottomLayout;

    @Bind(R.id.bottom_full_rl)
    RelativeLayout bottomFullLayout;

    @Bind(R.id.single_fund_money)
    TextView singleFundMoney;                      //单只基金_确认金额
    @Bind(R.id.single_fund_share)
    TextView singleFundShare;                      //单只基金_份额
    @Bind(R.id.single_fund_nav)
    TextView singleFundNav;                       //单只基金_净值
    @Bind(R.id.single_fund_nav_time)
    TextView singleFundNavTime;                   //单只基金_净值日期
    @Bind(R.id.single_fund_fee)
    TextView singleFundFee;                       //单只基金_手续费



    @Bind(R.id.act_single_fund_ll)
    LinearLayout singleFundLayout;                     //底部单只基金布局


    @Bind(R.id.act_trade_msg_po_finsh_list_left_title)
    TextView poFinshLeftTitle;                       //po基金_已确认_左标题
    @Bind(R.id.act_trade_msg_po_finsh_list_right_title)
    TextView poFinshRightTitle;                       //po基金_已确认_右标题
    @Bind(R.id.act_trade_msg_po_finsh_listview)
    ListView poFinshListView;                         //po基金_已确认_List
    @Bind(R.id.act_trade_msg_po_finsh_ll)
    LinearLayout poFinshLayout;                       //po基金_已确认_布局


    @Bind(R.id.act_trade_msg_po_unfinsh_list_left_title)
    TextView poUnfinshLeftTitle;                       //po基金_未确认_左标题
    @Bind(R.id.act_trade_msg_po_unfinsh_list_right_title)
    TextView poUnfinshRightTitle;                      //po基金_未确认_右标题
    @Bind(R.id.act_trade_msg_po_unfinsh_list_mid_title)
    TextView poUnfinshMidTitle;                       //po基金_未确认_中间的标题
    @Bind(R.id.act_trade_msg_po_unfinsh_listview)
    ListView poUnfinshListView;                        //po基金_未确认_List
    @Bind(R.id.act_trade_msg_po_unfinsh_ll)
    LinearLayout poUnfinshLayout;                      //po基金_未确认_布局

    @Bind(R.id.act_trade_msg_po_fee)
    TextView poFeeTitle;                              //po基金_总手续费
    @Bind(R.id.act_trade_msg_po_fee_money)
    TextView poFeeMoney;                              //po基金_总确认金额
    @Bind(R.id.act_trade_msg_po_fee_ll)
    LinearLayout poFeeLayout;                         //po基金_总手续费_布局


    @Bind(R.id.act_trade_msg_po_full_ll)
    LinearLayout poFullLayout;                         //底部po基金的整体布局

    /**
     * 联系客服
     */
    @Bind(R.id.act_trade_contact_iv)
    ImageView contactIcon;

    @Bind(R.id.act_trade_msg_po_fail_reason)
    TextView failReasonText;                //失败原因

    @Bind(R.id.act_trade_contact1_iv)
    ImageView contactOneIcon;               //联系客服

    @Bind(R.id.act_trade_msg_po_tiao_cang_fee)
    TextView tiaoCangFeeText;               //调仓_手续费

    @Bind(R.id.act_trade_msg_po_tiao_cang_fee_money)
    TextView tiaoCangFeeMoneyText;          //调仓_确认金额

    @Bind(R.id.act_trade_msg_po_tiao_cang_fee_ll)
    LinearLayout tiaoCangFeeLayout;         //调仓_手续费_布局
	@Bind(R.id.frg_ll2_record_container)
	LinearLayout ll2RecordContainer;
	@Bind(R.id.frg_ll3_record_container)
	LinearLayout ll3RecordContainer;

    /**
     * Trade type label copied from tradeTypeName in initView or loadTradeDetails. bindTradeInfo
     * writes it to tradeTextType, so those callers set it first.
     */
    private String tradeTypeText;    //交易类型
    /**
     * The record that every renderer reads. fetchOrderById replaces it on success, and the status
     * methods dereference it without a null check.
     */
    private TradeRecordBean tradeRecord; // 交易记录bean


    /**
     * Sent as the password parameter by cancelOrder. It is filled from the pay-password result, or
     * reset to empty when the user has no pay password.
     */
    private String payPassword = "";
	/**
	 * Trade types whose header amount comes from tradeShare instead of tradeAmount. W03 still gets
	 * a ¥ prefix, and the others a 份 suffix.
	 */
	private String[] shareTypeCodes = {"024", "W03", "W05"};			//shareTypeCodes : 按份额显示.
    /**
     * Types that show the wallet name instead of fundName or poName in the title, and for which no
     * cancel button is offered.
     */
    private String[] overrideFundNameTypes = {"W01", "W02", "W03"};      //使用自定义名称的交易类型

    /**
     * Single-fund types that get the bottom detail panel, and then only when confirmStatus is 2.
     */
    private String[] fundDetailTypes  = {"022","024","039", "W04", "W05","W11"};   //显示单只基金详情的交易类型

    /**
     * Dialog shown while fetchOrderById runs. It is dismissed in the fetch's error path and in the
     * finally block of its success path.
     */
    private ProgressDialog progressDialog;

    /**
     * The four po lists are created empty in initView, filled by splitPoProducts from a fetched
     * record, and read by refreshDetailLayout and the adapters.
     */
    private List<TradeRecordBean.PoProductBean> finshProducts;      //po已完成订单的List
    private List<TradeRecordBean.PoProductBean> unfinshProducts;   //po未完成的List
    private List<TradeRecordBean.PoProductBean> failProducts;      //po失败的List
    private List<TradeRecordBean.PoAdjusttBean> adjustProducts;    //po调仓的List

    /**
     * poFinshProductAdapter reads this on every row bind: true shows successAmount, false shows
     * nav and its date. The right-title click flips it.
     */
    private boolean showAmountMode = true ;        //po基金-----已确认的: true 显示金额, false 显示净值

    /**
     * Kept so the title click can refresh the rows. refreshDetailLayout creates it only when the
     * confirmed list is non-empty.
     */
    poFinshProductAdapter finshAdapter;

    /**
     * Returning from PayPasswordUI with RESULT_OK and an intent continues cancelOrder with the
     * "payPassword" extra. Any other result code leaves the order untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_PAY_PASSWORD == requestCode) {
            if (RESULT_OK == resultCode && data != null) {
                Bundle bundle = data.getExtras();
                payPassword = bundle.getString("payPassword");
                cancelOrder();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_record_msg_ui);
        // Binding must follow setContentView so the finder can locate every required id, and
        // precede initView, which uses the bound fields.
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Renders a record passed in "recordBean" at once. Without it, any extras bundle triggers an
     * asynchronous fetch by "orderId" with the progress dialog showing. With no extras at all,
     * nothing is rendered.
     */
    private void initView() {
        finshProducts = new ArrayList<>();
        unfinshProducts = new ArrayList<>();
        failProducts = new ArrayList<>();
        adjustProducts = new ArrayList<>();
		commonRobotChat.setVisibility(View.VISIBLE);
        progressDialog = new ProgressDialog(this);
        tradeRecord = (TradeRecordBean) getIntent().getSerializableExtra("recordBean");
        if (tradeRecord != null) {
            tradeTypeText = tradeRecord.tradeTypeName;
            // The cancel button is offered only for a record with an orderId, status 1 and a type
            // outside overrideFundNameTypes. The fetch path in loadTradeDetails applies the status
            // and type checks before showCancelButton.
            if (!TextUtils.isEmpty(tradeRecord.orderId) && 1 == tradeRecord.status
                    && !Arrays.asList(overrideFundNameTypes).contains(tradeRecord.tradeType)) {
                // 判断是否显示撤单按钮
                showCancelButton(tradeRecord);
            }

            // bindTradeInfo fills the header before showConfirmStatus draws the track, which is
            // the same order loadTradeDetails uses.
            bindTradeInfo();
            int confirmStatus = tradeRecord.confirmStatus;
            showConfirmStatus(confirmStatus);
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                ToolsUtils.showProgressDialog(progressDialog, TradeRecordMsgUI.this);
                String orderId = bundle.getString("orderId");
                // 从orderId查询订单信息
                fetchOrderById(orderId);
            }
        }
    }




	/**
	 * 根据确认状态显示交易进度
	 *
	 * @param confirmStatus 订单最外层的确认状态
	 */
	private void showConfirmStatus(int confirmStatus) {
		// confirmStatus picks the renderer. For 1, status 0 goes to showFailedStatus and any other
		// status to showFailedConfirmStatus. Values 2 to 4 show success and 9 shows cancelled. 0
		// and any unlisted value defer to status through dispatchStatus.
		switch (confirmStatus) {
			case 0: // 未开始确认交易
				dispatchStatus();
				break;

			case 1: // 确认交易失败
				if (tradeRecord.status == 0) {
					showFailedStatus();
				} else {
					showFailedConfirmStatus();
				}
				break;

			case 2:
			case 3:
				showSuccessStatus();
				break;

			case 4:
				showSuccessStatus();
				break;
			case 9: // 订单已撤销
				showCancelledStatus();
				break;
			default:
				dispatchStatus();
				break;
		}
	}


	/**
	 * 订单失败
	 */
	private void showFailedStatus() {
		// Paints steps two and three red and chooses the step-three title by tradeType, with the
		// purchase-failed text as the default. For W11 and 039, step two is repainted green as
		// sent, so the failure shows only at step three.
		int redColor = getResources().getColor(R.color.red_color);
		titleTwo.setTextColor(redColor);
		titleThree.setTextColor(redColor);

		icon2.setImageResource(R.drawable.v2_trade_failed);
		icon3.setImageResource(R.drawable.v2_trade_failed);

		headLine2.setBackgroundColor(redColor);
		headLine3.setBackgroundColor(redColor);

		belowLine1.setBackgroundColor(redColor);
		belowLine2.setBackgroundColor(redColor);

		String errorInfo = "";
		String titleThreeText = "申购失败";
		String titleTwoText = "哦噢,订单半路夭折了,请稍后重试";

		errorInfo = tradeRecord.resultMsg;

		if ("024".equals(tradeRecord.tradeType) || "W05".equals(tradeRecord.tradeType)
				|| "P03".equals(tradeRecord.tradeType) || "P031".equals(tradeRecord.tradeType)) {
			titleThreeText = "赎回失败";
		} else if ("W01".equals(tradeRecord.tradeType)) {
			titleThreeText = "充值失败";
		} else if("AC001".equals(tradeRecord.tradeType)) {
			titleThreeText = "奖金发放失败,请查明原因后再试";
		}else if ("W02".equals(tradeRecord.tradeType) || "W03".equals(tradeRecord.tradeType)) {
			titleThreeText = "取现失败";
		} else if ("P04".equals(tradeRecord.tradeType)) {
			titleThreeText = "调仓失败";
		}else if("W11".equals(tradeRecord.tradeType)||"039".equals(tradeRecord.tradeType)){   //定投交易失败
			titleThreeText = "定投失败";
			int greenColor = getResources().getColor(R.color.green_color);
			belowLine1.setBackgroundColor(greenColor);
			headLine2.setBackgroundColor(greenColor);
			titleTwo.setTextColor(greenColor);
			icon2.setImageResource(R.drawable.v2_trade_success);
			contentTwo.setText(String.format("完成时间：%s",tradeRecord.orderTradeDate));
			titleTwoText = "订单已经发送到基金公司";
			contactIcon.setVisibility(View.VISIBLE);
		}
		titleTwo.setText(titleTwoText);
		// An empty resultMsg leaves the content line unchanged. Otherwise, W11 and 039 put the
		// reason in contentThree and other types put it in contentTwo.
		if (!TextUtils.isEmpty(errorInfo)) {
			if("W11".equals(tradeRecord.tradeType)||"039".equals(tradeRecord.tradeType)){
				contentThree.setText(String.format("失败原因：%s", errorInfo));
			}else{
				contentTwo.setText(String.format("失败原因：%s", errorInfo));
			}
		}

		titleThree.setText(titleThreeText);
		confirmButton.setText("确定");

		// One contact icon is shown: the W11/039 branch has already shown contactIcon, and
		// otherwise contactOneIcon is made visible.
		if (contactIcon.getVisibility() != View.VISIBLE) {
			contactOneIcon.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 根据订单状态显示交易进度
	 */
	private void dispatchStatus() {
		// Statuses other than 0 to 3 match no case and leave the track as the layout drew it.
		switch (tradeRecord.status) {
			case 0: // 失败
				showFailedStatus();
				break;
			case 1: // 处理中
				showProcessingStatus();
				break;
			case 2: // 已发送到基金公司
				showSentStatus();
				break;
			case 3: // 撤单中
				showCancelingStatus();
				break;
		}
	}

	/**
	 * 订单已发送到基金公司,等待确认
	 */
	private void showSentStatus() {
		// Marks step two as complete with the trade date, then hands step three to
		// showConfirmingStatus. Together the two methods draw the sent-and-confirming track.
		int greenColor = getResources().getColor(R.color.green_color);
		belowLine1.setBackgroundColor(greenColor);
		headLine2.setBackgroundColor(greenColor);
		titleTwo.setTextColor(greenColor);
		icon2.setImageResource(R.drawable.v2_trade_success);
		titleTwo.setText("订单已经发送到基金公司");
		contentTwo.setText(String.format("完成时间：%s", tradeRecord.orderTradeDate));
		showConfirmingStatus();
	}


	/**
	 *        显示申购成功的布局
	 */
	private void showSuccessStatus() {
		// Paints all three steps green, then fills the step texts by tradeType. titleTwo keeps the
		// sent text except for W02, where it is cleared.
		int greenColor = getResources().getColor(R.color.green_color);
		titleTwo.setTextColor(greenColor);
		titleThree.setTextColor(greenColor);

		icon2.setImageResource(R.drawable.v2_trade_success);
		icon3.setImageResource(R.drawable.v2_trade_success);

		headLine2.setBackgroundColor(greenColor);
		headLine3.setBackgroundColor(greenColor);

		belowLine1.setBackgroundColor(greenColor);
		belowLine2.setBackgroundColor(greenColor);

		confirmButton.setText("确定");
		String bignText = "订单已发送到基金公司";
		String bigText1;
		String smText;
		String confirmTradeDate = "";
		// 024 and W05 take the redemption branch at the end. The other types are matched in order,
		// with the last else covering any remaining type.
		if (!"024".equals(tradeRecord.tradeType) && !"W05".equals(tradeRecord.tradeType)) {
			if ("P03".equals(tradeRecord.tradeType) || "P031".equals(tradeRecord.tradeType)) {
				confirmTradeDate = String.format("完成时间：%s", tradeRecord.orderTradeDate);
				bigText1 = String.format("赎回金额确认成功,预计%s全部到账", DataUtils.removeLeadingSegment(tradeRecord.transferIntoDate));
				smText = String.format("确认时间：%s 15:00:00", tradeRecord.orderConfirmDate);
			} else if ("W01".equals(tradeRecord.tradeType)) {//充值
				confirmTradeDate = String.format("完成时间：%s", tradeRecord.orderTradeDate);
				bigText1 = String.format("充值成功,%s开始计算收益", DataUtils.removeLeadingSegment(tradeRecord.orderConfirmDate));
				smText = String.format("到账时间：%s 15:00:00", tradeRecord.orderConfirmDate);
			} else if ("W03".equals(tradeRecord.tradeType)) {//取现
				confirmTradeDate = String.format("完成时间：%s", tradeRecord.orderTradeDate);
				bigText1 = String.format("取现成功,预计%s到账", DataUtils.removeLeadingSegment(tradeRecord.orderConfirmDate));
				smText = String.format("确认时间：%s 15:00:00", tradeRecord.orderConfirmDate);
			} else if ("W02".equals(tradeRecord.tradeType)) {
				// W02 leaves confirmTradeDate empty, so contentTwo is cleared.
				smText = String.format("到账时间：%s", tradeRecord.transferIntoDate);
				bigText1 = "已成功到账";
				bignText = "";
			}
			else if("P04".equals(tradeRecord.tradeType)){     //调仓
				confirmTradeDate = String.format("完成时间：%s", tradeRecord.orderTradeDate);
				bigText1 = String.format("调仓完成");
				smText = String.format("完成时间：%s 15:00:00", tradeRecord.orderConfirmDate);
			}else if ("AC001".equals(tradeRecord.tradeType)){	//奖励
				confirmTradeDate = String.format("完成时间：%s", tradeRecord.orderTradeDate);
				smText = String.format("到账时间：%s 15:00:00", tradeRecord.orderConfirmDate);
				bigText1 = "奖金发放完成";
			}else if("P01".equals(tradeRecord.tradeType) || "P02".equals(tradeRecord.tradeType) ) {
				confirmTradeDate = String.format("完成时间：%s", tradeRecord.orderTradeDate);
				smText = String.format("到账时间：%s 15:00:00", tradeRecord.orderConfirmDate);
				bigText1 = "全部份额到账成功";
			}else {
				confirmTradeDate = String.format("完成时间：%s", tradeRecord.orderTradeDate);
				bigText1 = String.format("份额到账成功,%s开始计算收益", DataUtils.removeLeadingSegment(tradeRecord.orderConfirmDate));
				smText = String.format("到账时间：%s 15:00:00", tradeRecord.orderConfirmDate);
			}
		} else { // 赎回
			confirmTradeDate = String.format("完成时间：%s", tradeRecord.orderTradeDate);
			String date;
			// Without transferIntoDate, the expected arrival is the confirm date plus three
			// calendar days, e.g. a confirm date on the 10th gives the 13th. If parsing fails,
			// date stays the raw confirm date.
			if (TextUtils.isEmpty(tradeRecord.transferIntoDate)){
				date = tradeRecord.orderConfirmDate;
				try {
					Date date1 = DataUtils.parseDate(date);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date1);
					calendar.add(Calendar.DATE, 3); //无到账日期时按确认日期后推3天
					date = DataUtils.formatDate(calendar.getTime());
				}catch(Exception e){
					e.printStackTrace();
				}
			} else{
				date = tradeRecord.transferIntoDate;
			}
			bigText1 = String.format("赎回金额确认成功,预计%s到账", DataUtils.removeLeadingSegment(date));
			smText = String.format("确认时间：%s 15:00:00", tradeRecord.orderConfirmDate);
		}

		titleTwo.setText(bignText);
		contentTwo.setText(confirmTradeDate);
		titleThree.setText(bigText1);
		contentThree.setText(smText);

		// In the shown code, only this renderer and showProcessingStatus fill the bottom panel.
		refreshDetailLayout();    //更新底部详情布局
	}


	/**
	 * 处理中
	 */
	private void showProcessingStatus() {
		// Step two is blue and in progress, step three gray. Every type except W02 sets the
		// estimate text into contentTwo but makes it INVISIBLE, so it keeps its space.
		int grayColor = getResources().getColor(R.color.line_color_99);
		int blueColor = getResources().getColor(R.color.main_title_bg);
		titleTwo.setTextColor(blueColor);
		titleThree.setTextColor(grayColor);

		icon2.setImageResource(R.drawable.v2_trade_uncompleted_2);
		icon3.setImageResource(R.drawable.v2_trade_uncompleted_3);

		headLine2.setBackgroundColor(grayColor);
		headLine3.setBackgroundColor(grayColor);

		belowLine1.setBackgroundColor(grayColor);
		belowLine2.setBackgroundColor(grayColor);

		String bignText = "订单正在发送给基金公司...";
		String bigText1;
		String smText;
		if ("024".equals(tradeRecord.tradeType) || "W05".equals(tradeRecord.tradeType)
				|| "P03".equals(tradeRecord.tradeType) || "P031".equals(tradeRecord.tradeType)) {
			bigText1 = String.format("预计：%s 18:00:00基金公司确认", tradeRecord.orderTradeDate);
			contentTwo.setVisibility(View.INVISIBLE);
			smText = "赎回金额确认,到账";
		} else if ("W01".equals(tradeRecord.tradeType)) {
			bigText1 = String.format("预计：%s 18:00:00基金公司确认", tradeRecord.orderTradeDate);
			smText = "充值金额到账";
			contentTwo.setVisibility(View.INVISIBLE);
		} else if ("W03".equals(tradeRecord.tradeType)) {
			bigText1 = String.format("预计：%s 18:00:00基金公司确认", tradeRecord.orderTradeDate);
			smText = "取现金额到账";
			contentTwo.setVisibility(View.INVISIBLE);
		} else if ("W02".equals(tradeRecord.tradeType)) {
			// W02 clears both titles, hides contentThree, and gives step three the blue
			// in-progress colour and icon.
			bigText1 = "";
			smText = "预计2个小时到账";
			bignText = "";
			titleThree.setTextColor(getResources().getColor(R.color.main_title_bg));
			contentThree.setVisibility(View.GONE);
			icon3.setImageResource(R.drawable.v2_trade_uncompleted_2);
		} else if ("P04".equals(tradeRecord.tradeType)) {     // 调仓
			bigText1 = String.format("预计：%s 18:00:00基金公司确认", tradeRecord.orderTradeDate);
			smText = "调仓完成";
			contentTwo.setVisibility(View.INVISIBLE);
		} else if ("AC001".equals(tradeRecord.tradeType)){	//奖励
			bigText1 = String.format("预计：%s 18:00:00基金公司确认", tradeRecord.orderTradeDate);
			contentTwo.setVisibility(View.INVISIBLE);
			smText = "奖金发放完成";
		} else {
			bigText1 = String.format("预计：%s 18:00:00基金公司确认", tradeRecord.orderTradeDate);
			smText = "份额确认,到账";
			contentTwo.setVisibility(View.INVISIBLE);
		}
		// 订单确认日期
		String headerTwo = "";
		// contentThree gets the completion estimate only when orderConfirmDate is set; otherwise
		// it is cleared.
		if (!TextUtils.isEmpty(tradeRecord.orderConfirmDate)) {
			headerTwo = String.format("订单预计于：%s 15:00:00 处理完成", tradeRecord.orderConfirmDate);
		}

		titleTwo.setText(bignText);
		contentTwo.setText(bigText1);
		titleThree.setText(smText);
		contentThree.setText(headerTwo);
		confirmButton.setText("确定");

		refreshDetailLayout();
	}

	/**
	 * 撤单中
	 */
	private void showCancelingStatus() {
		// Called by dispatchStatus for status 3 and by cancelOrder after a successful cancel. It
		// rewrites all three titles and contents.
		int greenColor = getResources().getColor(R.color.green_color);
		int blueColor = getResources().getColor(R.color.main_title_bg);
		int grayColor = getResources().getColor(R.color.line_color_99);
		titleTwo.setTextColor(blueColor);
		titleThree.setTextColor(blueColor);

		icon2.setImageResource(R.drawable.v2_trade_uncompleted_2);
		icon3.setImageResource(R.drawable.v2_trade_uncompleted_3);

		headLine2.setBackgroundColor(greenColor);
		headLine3.setBackgroundColor(grayColor);

		belowLine1.setBackgroundColor(greenColor);
		belowLine2.setBackgroundColor(grayColor);

		titleOne.setText("撤单指令已发出");
		titleTwo.setText("订单撤单中...");
		titleThree.setText("等待撤单结果...");

		contentOne.setText("发出时间" + tradeRecord.orderCancelledOn);
		contentTwo.setText(String.format("预计：%s 18:00:00 订单确认", tradeRecord.orderTradeDate));
		contentThree.setText(String.format("预计：%s 15:00:00撤单完成", tradeRecord.orderConfirmDate));
		confirmButton.setText("确定");
	}


	/**
	 * 撤单成功
	 */
	private void showCancelledStatus() {
		int greenColor = getResources().getColor(R.color.green_color);
		titleTwo.setTextColor(greenColor);
		titleThree.setTextColor(greenColor);

		icon2.setImageResource(R.drawable.v2_trade_success);
		icon3.setImageResource(R.drawable.v2_trade_success);

		headLine2.setBackgroundColor(greenColor);
		headLine3.setBackgroundColor(greenColor);

		belowLine1.setBackgroundColor(greenColor);
		belowLine2.setBackgroundColor(greenColor);

		titleOne.setText("撤单指令已发出");
		titleTwo.setText("撤单操作确认");
		titleThree.setText("撤单成功");
		contentOne.setText("发出时间：" + tradeRecord.orderCancelledOn);
		contentTwo.setText(String.format("确认时间：%s", tradeRecord.orderTradeDate));
		contentThree.setText(String.format("撤单确认时间：%s", tradeRecord.orderConfirmDate));
		confirmButton.setText("确定");
	}

	// 份额确认中
	private void showConfirmingStatus() {
		// Draws only step three, the line leading to it and the button text. showSentStatus has
		// already drawn step two.
		int grayColor = getResources().getColor(R.color.line_color_99);
		int blueColor = getResources().getColor(R.color.main_title_bg);

		icon3.setImageResource(R.drawable.v2_trade_uncompleted_3);
		titleThree.setTextColor(blueColor);
		headLine3.setBackgroundColor(grayColor);
		belowLine2.setBackgroundColor(grayColor);
		confirmButton.setText("确定");

		String bigText1 = "正在确认份额...";
		String smText;
		if ("024".equals(tradeRecord.tradeType) || "W05".equals(tradeRecord.tradeType)
				|| "P03".equals(tradeRecord.tradeType) || "P031".equals(tradeRecord.tradeType)) {
			bigText1 = "正在确认赎回金额...";
			smText = String.format("预计：%s 15:00 确认", tradeRecord.orderConfirmDate);
		} else if ("W01".equals(tradeRecord.tradeType)) {//充值
			bigText1 = "正在确认充值情况...";
			smText = String.format("预计：%s 15:00 到账", tradeRecord.orderConfirmDate);
		} else if ("W03".equals(tradeRecord.tradeType)) {//取现
			bigText1 = "正在确认取现情况...";
			smText = String.format("预计：%s 15:00 确认", tradeRecord.orderConfirmDate);
		} else if ("W02".equals(tradeRecord.tradeType)) {
			bigText1 = "预计2个小时到账";
			smText = "";
			titleThree.setTextColor(getResources().getColor(R.color.main_title_bg));
			contentThree.setVisibility(View.GONE);
			icon3.setImageResource(R.drawable.v2_trade_uncompleted_2);
		} else if ("P04".equals(tradeRecord.tradeType)) {     // 调仓
			bigText1 = "正在进行调仓...";
			smText = String.format("预计：%s 15:00 完成", tradeRecord.orderConfirmDate);
		} else if ("AC001".equals(tradeRecord.tradeType)){	//奖励
			// AC001 and the final else keep the default title in bigText1.
			smText = String.format("预计:%s 15:00 到账", tradeRecord.orderConfirmDate);
		} else if ("P01".equals(tradeRecord.tradeType) || "P02".equals(tradeRecord.tradeType) ) {
			bigText1 = "正在确认成分基金份额...";
			smText = String.format("预计：%s 15:00 全部到账", tradeRecord.orderConfirmDate);
		} else {
			smText = String.format("预计：%s 15:00 到账", tradeRecord.orderConfirmDate);
		}

		titleThree.setText(bigText1);
		contentThree.setText(smText);
		confirmButton.setText("确定");
	}

	/**
	 * Used for confirmStatus 1 with a status other than 0. Step two is green as sent, and step
	 * three is red with a type-specific failure title and the raw resultMsg as its content.
	 */
	private void showFailedConfirmStatus() {
		int greenColor = getResources().getColor(R.color.green_color);
		int redColor = getResources().getColor(R.color.red_color);
		titleTwo.setTextColor(greenColor);
		titleThree.setTextColor(redColor);

		icon2.setImageResource(R.drawable.v2_trade_success);
		icon3.setImageResource(R.drawable.v2_trade_failed);

		headLine2.setBackgroundColor(greenColor);
		headLine3.setBackgroundColor(redColor);

		belowLine1.setBackgroundColor(greenColor);
		belowLine2.setBackgroundColor(redColor);


		String bignText2 = String.format("完成时间：%s", tradeRecord.orderTradeDate);
		String errText = tradeRecord.resultMsg;

		String bignText = "订单已发送到基金公司";
		String bignText1 = "";

		if ("024".equals(tradeRecord.tradeType)  || "W05".equals(tradeRecord.tradeType)
				|| "P03".equals(tradeRecord.tradeType) || "P031".equals(tradeRecord.tradeType)) {
			bignText1 = "赎回失败,请查明原因后再试";
		} else if ("P04".equals(tradeRecord.tradeType)) {
			bignText1 = "调仓失败,请查明原因后再试";
		} else if ("AC001".equals(tradeRecord.tradeType)) {
			bignText1 = "活动奖励领取失败";
		} else if("P01".equals(tradeRecord.tradeType) || "P02".equals(tradeRecord.tradeType)){
			bignText1 = "份额确认失败,钱款将退回银行卡";
		} else if ("W01".equals(tradeRecord.tradeType)) {
			bignText1 = "充值失败,请查明原因后再试";
		} else if ("W02".equals(tradeRecord.tradeType) || "W03".equals(tradeRecord.tradeType)) {
			bignText1 = "取现失败,请查明原因后再试";
		} else {
			bignText1 = "份额确认失败,请查明原因后再试";
		}

		titleTwo.setText(bignText);
		contentTwo.setText(bignText2);
		titleThree.setText(bignText1);
		contentThree.setText(errText);
		confirmButton.setText("确定");

		// 失败,会有联系客服
		contactIcon.setVisibility(View.VISIBLE);

	}


	/**
	 * Created with the no-argument constructor while the activity is constructed, so it handles
	 * messages on that thread's looper. The fetch callback hands the record over through it with
	 * what set to 1.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The record is split before loadTradeDetails so that refreshDetailLayout sees the po
			// lists already filled.
			if (msg.what == 1) {
				tradeRecord = (TradeRecordBean) msg.obj;
				splitPoProducts();
				loadTradeDetails();
			}
		}
	};

	private void loadTradeDetails() {
		tradeTypeText = tradeRecord.tradeTypeName;

		// Unlike initView, this path runs no orderId check before showCancelButton.
		if (1 == tradeRecord.status && !Arrays.asList(overrideFundNameTypes).contains(tradeRecord.tradeType))
			showCancelButton(tradeRecord);   //判断是否显示撤单按钮

		bindTradeInfo();

		showConfirmStatus(tradeRecord.confirmStatus);
	}

	/**
	 * 拆分PO产品   （把产品分为 1.已确认 2.未确认 3.确认失败 && 4.处理调仓）--->主要用于Po基金详情页面
	 */
	private void splitPoProducts() {
		// P04 records copy poAdjusts into adjustProducts. Other records sort poProducts by each
		// product's confirmStatus: 0 unconfirmed, 1 failed, 2 or 3 confirmed, and any other value
		// dropped. The lists are appended to, not cleared.
		if (tradeRecord.poAdjusts != null && "P04".equals(tradeRecord.tradeType)) {    //调仓
			for (int i = 0; i < tradeRecord.poAdjusts.size(); i++) {
				adjustProducts.add(tradeRecord.poAdjusts.get(i));
			}
		} else if (tradeRecord.poProducts != null && tradeRecord.poProducts.size() != 0) {  //拆分list
			for (int i = 0; i < tradeRecord.poProducts.size(); i++) {
				if (0 == tradeRecord.poProducts.get(i).confirmStatus) {              //未确认的
					unfinshProducts.add(tradeRecord.poProducts.get(i));
				} else if (1 == tradeRecord.poProducts.get(i).confirmStatus) {     //失败的
					failProducts.add(tradeRecord.poProducts.get(i));
				} else if (2 == tradeRecord.poProducts.get(i).confirmStatus || 3 == tradeRecord.poProducts.get(i).confirmStatus) {   //已确认的
					finshProducts.add(tradeRecord.poProducts.get(i));
				}
			}
		}
	}

	private void bindTradeInfo() {
		// Non-P04 types show the amount and payment source; P04 shows a fixed label and no payment
		// line.
		if (!"P04".equals(tradeRecord.tradeType)) {    //如果不是调仓
			if (Arrays.asList(shareTypeCodes).contains(tradeRecord.tradeType)) {
				if("W03".equals(tradeRecord.tradeType)){
					tradeMoney.setText("¥ " + UIUtils.format2Decimals(tradeRecord.tradeShare));
				}else{
					tradeMoney.setText(UIUtils.format2Decimals(tradeRecord.tradeShare) + "份");
				}

			} else {
				tradeMoney.setText("¥ " + UIUtils.format2Decimals(tradeRecord.tradeAmount));
			}

			// No walletId means a bank payment. Otherwise the wallet name prefixes the bank name,
			// and the opening parenthesis left there is closed by the card suffix in tradeBankNum.
			if (TextUtils.isEmpty(tradeRecord.walletId)) {
				tradeBankName.setText(ToolsUtils.getBankName(tradeRecord.paymentType));
				// The suffix is the last four characters of paymentNo, e.g. "000012345678" gives
				// "1234".
				if (!TextUtils.isEmpty(tradeRecord.paymentNo))
					tradeBankNum.setText(String.format("(尾号%s)", tradeRecord.paymentNo
							.substring(tradeRecord.paymentNo.length() - 4, tradeRecord.paymentNo.length())));
			} else {
				tradeBankName.setText(ToolsUtils.getWalletName() + "(" + ToolsUtils.getBankName(tradeRecord.paymentType));
				if (!TextUtils.isEmpty(tradeRecord.paymentNo))
					tradeBankNum.setText(String.format("  尾号%s)", tradeRecord.paymentNo
							.substring(tradeRecord.paymentNo.length() - 4, tradeRecord.paymentNo.length())));
			}
		} else if ("P04".equals(tradeRecord.tradeType)) {
			tradeMoney.setText("组合调仓");
		}
		contentOne.setText("创建时间：" + tradeRecord.orderCreatedOn);
		// The title is the wallet name for W01/W02/W03; otherwise it is fundName, falling back to
		// poName when fundName is empty. AC001 then overrides it with activityTitle.
		if (!TextUtils.isEmpty(tradeRecord.fundName)) {
			commonTitle.setText(Arrays.asList(overrideFundNameTypes).contains(tradeRecord.tradeType) ? "谱蓝" + ToolsUtils.getWalletName()
					: tradeRecord.fundName);
		} else {
			commonTitle
					.setText(Arrays.asList(overrideFundNameTypes).contains(tradeRecord.tradeType) ? "谱蓝" + ToolsUtils.getWalletName()
							: tradeRecord.poName);
		}

		if (tradeRecord.tradeType.equals("AC001")) {
			commonTitle.setText(tradeRecord.activityTitle);
		}

		tradeTextType.setText(tradeTypeText);
		// AC001 replaces the order number with brokerOrderNo, even when orderId was already shown.
		if (!TextUtils.isEmpty(tradeRecord.orderId))
			tradeOrderId.setText(String.format("订单号：%s", tradeRecord.orderId));
		if ("AC001".equals(tradeRecord.tradeType))
			tradeOrderId.setText(String.format("订单号：%s", tradeRecord.brokerOrderNo));

		// W02 hides the second record container.
		if("W02".equals(tradeRecord.tradeType)){
			ll2RecordContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * 交易日15:00之前显示撤单按钮
	 *
	 * @param recordBean
	 */
	private void showCancelButton(TradeRecordBean recordBean) {
		// Builds the cut-off as the trade date at 15:00:00 in the device's default time zone. It
		// shows the 撤单 action in commonGo only while the current time is earlier. A trade date
		// that does not parse as yyyy-MM-dd leaves commonGo unchanged.
		String tradeTime = recordBean.orderTradeDate + " 15:00:00";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = format.parse(tradeTime);
			Calendar calendar = new GregorianCalendar();
			calendar.setTime(date);
			calendar.add(Calendar.DATE, 0);

			Date tranTime = calendar.getTime();
			if (compareDates(new Date(), tranTime) < 0) {     //如果当前时间小于交易时间,则显示撤单
				commonGo.setVisibility(View.VISIBLE);
				commonGo.setText("撤单");
				// Caps the title width at seven ems while commonGo is visible beside it.
				commonTitle.setMaxEms(7);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the cancel with the cached session values and payPassword. Records with a non-empty
	 * poCode use the po cancel path, and others the fund cancel path. A request error only shows a
	 * toast.
	 */
	private void cancelOrder() {
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		// The base address is the cached "port" string followed by the cached "host" string.
		String urlString = port + host;
		String url = (!TextUtils.isEmpty(tradeRecord.poCode))? urlString + "/v2/trade/po/cancel" : urlString + "/pl/trade/cancel_fund";

		OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				System.out.println(e);
				ToolsUtils.showToast("撤单失败");
			}

			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				try {
					JSONObject jsonObject = new JSONObject(result);
					// code must be an integer in the JSON. Any other type throws in the cast, and
					// the catch below swallows it without a toast.
					int code = (int) jsonObject.get("code");
					if (200 == code) {
						// Both strings are posted on the default EventBus before any screen
						// change.
						EventBus.getDefault().post("msg_update");
						EventBus.getDefault().post("update");
						JSONObject object = jsonObject.getJSONObject("data");
						ToolsUtils.showToast("撤单成功");
						// The server's cancel time is stored first, so showCancelingStatus shows it
						// as the issue time. It writes a generic step-two estimate, which the next
						// line replaces. The cancel button is then made INVISIBLE and keeps its
						// space.
						tradeRecord.orderCancelledOn = object.getString("orderCancelledOn");
						showCancelingStatus();
						contentTwo.setText(String.format("预计%s订单确认", object.getString("orderCancelledOn")));
						commonGo.setVisibility(View.INVISIBLE);
					} else if (jsonObject.has("msg")) {
						// A non-200 response shows the server's msg when present; without msg,
						// nothing is shown.
						ToolsUtils.showToast(jsonObject.getString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid),
				new OkHttpClientManager.Param("uuid", uuid), new OkHttpClientManager.Param("password", payPassword),
				new OkHttpClientManager.Param("orderId", tradeRecord.orderId));
	}

	/**
	 * Looks up the order by id. A 200 response replaces tradeRecord with the parsed "data" object
	 * and hands it to messageHandler, which renders it.
	 */
	private void fetchOrderById(String orderId) {
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String urlString = port + host;
		String url = urlString + "/v2/trade/order/get_by_orderId";

		OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				System.out.println(e);
				ToolsUtils.dismissProgressDialog(progressDialog);
			}

			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = (int) jsonObject.get("code");
					if (200 == code) {
						JSONObject object = jsonObject.getJSONObject("data");
						tradeRecord = gson.fromJson(object.toString(), TradeRecordBean.class);

					}
					// 没有取到订单时不刷新页面
					if (tradeRecord != null) {
						// On a non-200 code tradeRecord keeps its prior value, which is null on
						// the initView path, so no message is sent and the screen stays unfilled.
						Message msg = Message.obtain();
						msg.obj = tradeRecord;
						msg.what = 1;
						messageHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// The dialog is dismissed whatever the outcome, including a JSON failure.
					ToolsUtils.dismissProgressDialog(progressDialog);
				}

			}
		}, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid),
				new OkHttpClientManager.Param("uuid", uuid), new OkHttpClientManager.Param("orderId", orderId));
	}


	/**
	 * An empty fundCode marks a po record and shows the po panel. For P04, the panel shows the
	 * adjust list. Other po types show the confirmed products, then either the unconfirmed list
	 * with failed items appended or, when nothing is unconfirmed, the failed list alone.
	 */
	private void refreshDetailLayout() {
		if (TextUtils.isEmpty(tradeRecord.fundCode)) { // PO基金
			poFullLayout.setVisibility(View.VISIBLE);
			singleFundLayout.setVisibility(View.GONE);
			// 调仓
			if ("P04".equals(tradeRecord.tradeType)) {
				poUnfinshMidTitle.setVisibility(View.VISIBLE);
				poUnfinshMidTitle.setText("调仓前");
				poUnfinshRightTitle.setText("调仓后");

				// A completed P04 shows the fee line and hides its amount.
				if (2 == tradeRecord.confirmStatus || 3 == tradeRecord.confirmStatus) {     // 已完成
					poUnfinshLeftTitle.setText("已完成");
					tiaoCangFeeLayout.setVisibility(View.VISIBLE);
					tiaoCangFeeText.setText(String.format("手续费：%s元", UIUtils.format2Decimals
							(tradeRecord.fee)));
					tiaoCangFeeMoneyText.setVisibility(View.GONE);
				} else {
					tiaoCangFeeLayout.setVisibility(View.GONE);
					poUnfinshLeftTitle.setText("待调仓");
				}
				poUnfinshLayout.setVisibility(View.VISIBLE);
				/**
				 * 调仓前后的布局.
				 */
				poAdjustProductAdapter adapter = new poAdjustProductAdapter(UIUtils.getAppContext(), adjustProducts, R.layout.item_po_unfinsh_product_listview);
				poUnfinshListView.setAdapter(adapter);

				// 设置listview的高度
				ViewGroup.LayoutParams params = poUnfinshListView.getLayoutParams();
				// The height comes from ToolsUtils.getListViewHeight after the adapter is
				// attached, so the adapter must be set first; the same order holds for every list
				// below.
				params.height = ToolsUtils.getListViewHeight(poUnfinshListView);
				poUnfinshListView.setLayoutParams(params);
			} else {
				tiaoCangFeeLayout.setVisibility(View.GONE);
				if ("P01".equals(tradeRecord.tradeType) || "P02".equals(tradeRecord.tradeType) || "P039".equals(tradeRecord.tradeType)|| "PW11".equals(tradeRecord.tradeType)) {
					poFinshLeftTitle.setText("已到账");
				} else if ("P03".equals(tradeRecord.tradeType) || "P031".equals(tradeRecord.tradeType)) {
					// 赎回
					poFinshLeftTitle.setText("已确认");
				}
				//展示确认成功的产品
				if (finshProducts.size() != 0) {
					poFinshLayout.setVisibility(View.VISIBLE);
					finshAdapter = new poFinshProductAdapter(UIUtils.getAppContext(), finshProducts, R.layout.item_po_finsh_product_listview);
					poFinshListView.setAdapter(finshAdapter);

					// 设置listview的高度
					ViewGroup.LayoutParams params = poFinshListView.getLayoutParams();
					params.height = ToolsUtils.getListViewHeight(poFinshListView);
					poFinshListView.setLayoutParams(params);

					// 显示总的手续费和确认金额
					poFeeTitle.setText(String.format("手续费：%s元", UIUtils.format2Decimals(tradeRecord.fee)));
					poFeeMoney.setText(String.format("确认金额：%s元", UIUtils.format2Decimals(tradeRecord.realTradeAmount)));
				}
				// 展示未确认的和处理失败的产品
				if (unfinshProducts.size() != 0) {
					// Failed products are appended to the unconfirmed list, so they render with
					// poUnfinshProductAdapter beside the pending ones. The failed-only adapter is
					// used only when nothing is unconfirmed.
					unfinshProducts.addAll(failProducts);

					if ("P01".equals(tradeRecord.tradeType) || "P02".equals(tradeRecord.tradeType) || "P039".equals(tradeRecord.tradeType)|| "PW11".equals(tradeRecord.tradeType)) {
						poUnfinshLeftTitle.setText("待确认");
						poUnfinshRightTitle.setText("买入金额");

					} else if ("P03".equals(tradeRecord.tradeType) || "P031".equals(tradeRecord.tradeType)) {
						// 赎回
						poUnfinshLeftTitle.setText("待赎回");
						poUnfinshRightTitle.setText("赎回份额");

					} else if ("P04".equals(tradeRecord.tradeType)) {
						// 调仓
						poUnfinshLeftTitle.setText("待调仓");
						poUnfinshMidTitle.setVisibility(View.VISIBLE);
						poUnfinshMidTitle.setText("调仓前");
						poUnfinshRightTitle.setText("调仓后");
					}
					poFeeLayout.setVisibility(View.GONE);
					poUnfinshLayout.setVisibility(View.VISIBLE);
					// po 未确认
					setupPoUnfinshList();
				} else {
					// 失败
					if (failProducts.size() != 0) {
						poUnfinshLeftTitle.setText("失败");
						poUnfinshRightTitle.setText("买入金额");

						poFeeLayout.setVisibility(View.GONE);
						poUnfinshLayout.setVisibility(View.VISIBLE);

						poFailProductAdapter adapter = new poFailProductAdapter(UIUtils.getAppContext(), failProducts, R.layout.item_po_unfinsh_product_listview);
						poUnfinshListView.setAdapter(adapter);
						// 设置listview的高度
						ViewGroup.LayoutParams params = poUnfinshListView.getLayoutParams();
						params.height = ToolsUtils.getListViewHeight(poUnfinshListView);
						poUnfinshListView.setLayoutParams(params);

					}
				}
			}
		} else {//单只基金的详情
			// The single-fund panel appears only for confirmStatus 2 with a type in
			// fundDetailTypes; otherwise neither bottom panel is changed here.
			if (2 == tradeRecord.confirmStatus && Arrays.asList(fundDetailTypes).contains(tradeRecord.tradeType)) {
				singleFundLayout.setVisibility(View.VISIBLE);
				poFullLayout.setVisibility(View.GONE);
				// 金额
				if (tradeRecord.realTradeAmount <= 0.0) {
					// A zero or negative realTradeAmount shows "--". nav below follows the same
					// rule and also hides its date.
					singleFundMoney.setText("--");
				} else {
					singleFundMoney.setText(UIUtils.format2Decimals(tradeRecord.realTradeAmount) + "元");
				}
				// 份额
				singleFundShare.setText(UIUtils.format2Decimals(tradeRecord.tradeShare) + "份");
				// 净值
				if (tradeRecord.nav <= 0.0) {
					singleFundNav.setText("--");
					singleFundNavTime.setVisibility(View.GONE);
				} else {
					singleFundNav.setText(tradeRecord.nav + "");
					singleFundNavTime.setText("(" + DataUtils.removeLeadingSegment(tradeRecord.orderTradeDate) + ")");
				}
				// 手续费
				singleFundFee.setText(UIUtils.format2Decimals(tradeRecord.fee) + "元");
			}
		}
	}

	/**
	 * Shows the "item_default" dialog through showDialogOnce and continues in onDismiss. Users
	 * with isPassword 1 go to PayPasswordUI, whose result returns through onActivityResult. Others
	 * cancel at once with an empty password.
	 */
	private void showCancelDialog() {

		ShowYingmiDialogUtils.showDialogOnce(this, "item_default", new ShowYingmiDialogUtils.AfterDismissInterface() {
			@Override
			public void onDismiss() {
				if (1 == ToolsUtils.loadUserBean().isPassword) {
					Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
					Bundle bundle = new Bundle();

					// The name on the password page is the wallet name for W01 and W03, poName for
					// po orders, and fundName with its code in parentheses otherwise.
					if(tradeRecord.tradeType.equals("W01") || tradeRecord.tradeType.equals("W03")){
						bundle.putString("fundName", "谱蓝"+ ToolsUtils.getWalletName());
					}else if (!TextUtils.isEmpty(tradeRecord.poCode)) {
						bundle.putString("fundName", tradeRecord.poName);
					} else {
						bundle.putString("fundName", tradeRecord.fundName + "(" + tradeRecord.fundCode + ")");
					}

					bundle.putString("buyMoney", "撤单");
					intent.putExtras(bundle);
					startActivityForResult(intent, REQUEST_PAY_PASSWORD);
				} else {
					payPassword = "";
					cancelOrder();
				}
			}
		});

	}



	@OnClick({R.id.common_back, R.id.common_go, R.id.frg_record_btn, R.id.item_market_fund_yingmi_msg,
			R.id.common_robot_chat, R.id.act_trade_msg_po_finsh_list_right_title, R.id.act_trade_contact_iv,
			R.id.act_trade_contact1_iv})
	public void onClick(View v) {
		// Dispatches by view id for the eight views the binder wires to this method.
		switch (v.getId()) {
			// There is no break here: the confirm button falls through to the back case, so both
			// log the same event and leave the screen.
			case R.id.frg_record_btn:// 确定

			case R.id.common_back:
				ToolsUtils.logUmengEvent("tongy_dingdanxiangqing");
				onBackPressed();
				break;
			case R.id.common_go:// 撤单
				showCancelDialog();
				break;
			case R.id.item_market_fund_yingmi_msg:
				startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
				break;
			case R.id.common_robot_chat:// 在线客服
				startActivity(new Intent(TradeRecordMsgUI.this, RegisterOrLogin.class));
				ToolsUtils.logUmengEvent("tongy_dingdanxiangqing_kefu");
				break;
			// Flips the confirmed list between the amount and net-value columns. The arrow icon
			// and title text follow the new mode.
			case R.id.act_trade_msg_po_finsh_list_right_title:
				/**
				 * po基金: 确认金额和确认净值的点击切换事件
				 */
				showAmountMode = !showAmountMode;

				Drawable drawable;
				if (showAmountMode) {
					drawable = UIUtils.getResources().getDrawable(R.drawable.v2_trade_msg_up);
					poFinshRightTitle.setText("确认金额");
				} else {
					drawable = UIUtils.getResources().getDrawable(R.drawable.v2_trade_msg_down);
					poFinshRightTitle.setText("确认净值");
				}

				// Compound drawables need explicit bounds, here a 15dp square placed to the right
				// of the text.
				drawable.setBounds(0, 0, UIUtils.dp2px(15), UIUtils.dp2px(15));
				poFinshRightTitle.setCompoundDrawables(null, null, drawable, null);
				poFinshRightTitle.setCompoundDrawablePadding(UIUtils.dp2px(1));

				// finshAdapter stays null until a finished list has been shown. The rows re-read
				// showAmountMode on this refresh, so the flag must be flipped before it.
				if (finshAdapter != null)
					finshAdapter.notifyDataSetChanged();
				break;
            case R.id.act_trade_contact_iv:
            case R.id.act_trade_contact1_iv:
                // 联系在线客服
                startActivity(new Intent(TradeRecordMsgUI.this, RegisterOrLogin.class));
                ToolsUtils.logUmengEvent("tongy_dingdanxiangqing_kefu");
                break;
			default:
				break;
		}
	}

	/**
	 * 已确认的
	 */
	class poFinshProductAdapter extends CommonAdapter<TradeRecordBean.PoProductBean> {
		/**
		 * Rows for confirmed po products. Each bind reads the activity's showAmountMode, so one
		 * adapter serves both column modes.
		 */
		public poFinshProductAdapter(Context context, List<TradeRecordBean.PoProductBean> beans, int layoutId) {
			super(context, beans, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, TradeRecordBean.PoProductBean poProductBean) {
			holder.setText(R.id.item_po_product_name, poProductBean.prodName);
			holder.setText(R.id.item_po_product_share, poProductBean.successShare + "份");

			TextView tvNum = (TextView) holder.getView(R.id.item_po_product_money);
			TextView tvDate = (TextView) holder.getView(R.id.item_po_product_nav_time);

			if (showAmountMode) {
				tvNum.setText(poProductBean.successAmount + "元");
				tvDate.setVisibility(View.GONE);
			} else {
				tvNum.setText(poProductBean.nav);
				tvDate.setVisibility(View.VISIBLE);
				// The date is the product's trade date passed through
				// DataUtils.removeLeadingSegment, as for the other dates on this screen.
				tvDate.setText("(" + DataUtils.removeLeadingSegment(poProductBean.orderTradeDate) + ")");
			}
		}
	}

	/**
	 * 未确认的
	 */
	class poUnfinshProductAdapter extends CommonAdapter<TradeRecordBean.PoProductBean> {
		/**
		 * Rows for unconfirmed po products and the failed ones appended to them. The money column
		 * shows tradeAmount in yuan for P01/P02 and tradeShare in shares for P03/P031/P04; other
		 * types get no money text.
		 */
		public poUnfinshProductAdapter(Context context, List<TradeRecordBean.PoProductBean> beans, int layoutId) {
			super(context, beans, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, TradeRecordBean.PoProductBean poProductBean) {
			holder.setText(R.id.item_po_unfinsh_product_name, poProductBean.prodName);

			if ("P01".equals(tradeRecord.tradeType) || "P02".equals(tradeRecord.tradeType)) {
				holder.setText(R.id.item_po_unfinsh_product_money, poProductBean.tradeAmount + "元");
			} else if ("P03".equals(tradeRecord.tradeType) || "P031".equals(tradeRecord.tradeType)) {
				holder.setText(R.id.item_po_unfinsh_product_money, poProductBean.tradeShare + "份");
			} else if ("P04".equals(tradeRecord.tradeType)) {
				holder.setText(R.id.item_po_unfinsh_product_money, poProductBean.tradeShare + "份");
			}
		}
	}

	/**
	 * 失败的
	 */
	class poFailProductAdapter extends CommonAdapter<TradeRecordBean.PoProductBean> {
		/**
		 * Failed-only rows show each product's tradeAmount in yuan.
		 */
		public poFailProductAdapter(Context context, List<TradeRecordBean.PoProductBean> beans, int layoutId) {
			super(context, beans, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, TradeRecordBean.PoProductBean poProductBean) {
			holder.setText(R.id.item_po_unfinsh_product_name, poProductBean.prodName);
			holder.setText(R.id.item_po_unfinsh_product_money, poProductBean.tradeAmount + "元");
		}
	}

	/**
	 * 调仓前后的
	 */
	class poAdjustProductAdapter extends CommonAdapter<TradeRecordBean.PoAdjusttBean> {

		/**
		 * Reuses the unconfirmed row layout, making its share column visible for the
		 * before-percentage. Fractions are scaled to percent, e.g. currPercent 0.25 becomes 25.0
		 * before format2Decimals and the % sign.
		 */
		public poAdjustProductAdapter(Context context, List<TradeRecordBean.PoAdjusttBean> beans, int layoutId) {
			super(context, beans, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, TradeRecordBean.PoAdjusttBean adjusttBean) {
			TextView textView = (TextView) holder.getView(R.id.item_po_unfinsh_product_share);  //调仓前的比例
			textView.setVisibility(View.VISIBLE);
			holder.setText(R.id.item_po_unfinsh_product_name, adjusttBean.prodName);
			textView.setText(UIUtils.format2Decimals(adjusttBean.currPercent * 100.0) + "%");
			holder.setText(R.id.item_po_unfinsh_product_money, UIUtils.format2Decimals(adjusttBean.newPercent * 100.0) + "%");
		}
	}

	//初始化PO待确认的适配器
	private void setupPoUnfinshList() {
		// Built over unfinshProducts after the failed items were appended, and sized only after
		// the adapter is set.
		poUnfinshProductAdapter adapter = new poUnfinshProductAdapter(UIUtils.getAppContext(), unfinshProducts, R.layout.item_po_unfinsh_product_listview);
		poUnfinshListView.setAdapter(adapter);
		// 设置listview的高度
		ViewGroup.LayoutParams params = poUnfinshListView.getLayoutParams();
		params.height = ToolsUtils.getListViewHeight(poUnfinshListView);
		poUnfinshListView.setLayoutParams(params);
	}

    /** 前者比后者早的话就为-1; 后者比前者早，就为+1 */
    private int compareDates(Date d1, Date d2) {
        // Returns Calendar.compareTo of the two instants: negative when d1 is earlier, 0 when
        // equal, positive when later. showCancelButton passes the current time as d1.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(d1);
        c2.setTime(d2);

        return c1.compareTo(c2);
    }
}
