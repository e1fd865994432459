/*
 * Shows one holding's account page: it loads the holding's account detail and daily-return series
 * from the server, then fills the summary figures, the plan and trade-record lines, the holdings
 * list and the return chart, and opens follow-up screens from its buttons. When the content is
 * created it reads the holding identity from the host SingePoMessageUI and paints any cached
 * response for that poCode; with no cache it disables the action buttons until fresh data arrives.
 * Network callbacks post messages to messageHandler, which parses the account JSON into poMsgBean,
 * fixBuyFunds, compositionList and myGroupBean, calls refreshView, and chains loadDayRoe, whose
 * result feeds the chart and the daily-return screen. Pull-to-refresh and an EventBus "update"
 * string both rerun loadAccount.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.CacheBaseFragment;
import com.jallerex.plan.base.CacheLoadingPager;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ChartUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;
import com.jallerex.plan.v2.bean.PoDayRoeBean;
import com.jallerex.plan.v2.bean.PoDaylyDetailBean;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;
import com.jallerex.plan.v2.bean.SinglePoMsgBean;
import com.jallerex.plan.v2.bean.TiaoCangBean;
import com.jallerex.plan.v2.ui.AdjustionNotifitionUI;
import com.jallerex.plan.v2.ui.SelfPoDayRoeUI;
import com.jallerex.plan.v2.ui.SelfPoDetailUI;
import com.jallerex.plan.v2.ui.SingePoMessageUI;
import com.jallerex.plan.v2.ui.SingleFundTradeUI;
import com.jallerex.plan.v2.ui.SinglePoDayRoeUI;
import com.jallerex.plan.v2.ui.SinglePoRedeemUI;
import com.jallerex.plan.v2.ui.SinglePoTiaoCangUI;
import com.jallerex.plan.v2.ui.SingleRegularPlanUI;
import com.jallerex.plan.v2.ui.ZhinengLiCaiUI;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SinglePoMsgFragment extends CacheBaseFragment implements
		AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {
	/**
	 * These are the what codes for messageHandler. MSG_ACCOUNT_LOADED carries the raw account JSON
	 * in obj; MSG_ROE_LOADED carries nothing and relies on dayRoeList having been filled by
	 * loadDayRoe just before it is sent.
	 */
	private static final int MSG_ACCOUNT_LOADED = 1;
	private static final int MSG_ROE_LOADED = 2;

	@Bind(R.id.self_fund_ll)
	LinearLayout selfFundLl;
	@Bind(R.id.frg_self_po_msg_btn_redeem)
	TextView poRedeemButton;
	@Bind(R.id.frg_self_po_msg_btn_single_buy)
	TextView poSingleBuyButton;
	@Bind(R.id.frg_self_po_msg_btn_reglar_buy)
	TextView poRegularBuyButton;
	@Bind(R.id.frg_self_title)
	TextView selfTitle;
	@Bind(R.id.self_po_ll)
	LinearLayout selfPoLl;
	@Bind(R.id.item_zhang_kai)
	TextView zhangKaiToggle;
	@Bind(R.id.header_container)
	FrameLayout headerContainer;

	/**
	 * Set in initView by casting getActivity(), so this fragment works only inside
	 * SingePoMessageUI. It is also the context for the dialogs and for ShowYingmiDialogUtils.
	 */
	private SingePoMessageUI hostActivity;
	private ImageView robotChatIcon;
	private TextView headerText;
	/**
	 * Copied from the host's MyHoldPoAndFundBean in initView. poCode is also part of the account
	 * cache key, so it must be set before createContentView reads that cache.
	 */
	private String poCode;
	private String poName;
	private String paymentMethodId;
	@Bind(R.id.chart_self_licai)
	LineChart licaiChart;
	@Bind(R.id.frg_self_yesterday_earn)
	TextView yesterdayEarnText;
	@Bind(R.id.frg_self_yesterday_rose)
	TextView yesterdayRoseText;
	@Bind(R.id.frg_mid_text)
	TextView midText;
	@Bind(R.id.frg_self_sum_earn)
	TextView sumEarnText;
	@Bind(R.id.frg_self_account)
	LinearLayout accountLayout;
	@Bind(R.id.frg_sum_zhineng_account)
	TextView zhinengAccountText;
	@Bind(R.id.frg_self_fund_msg_detail)
	LinearLayout fundDetailLayout;
	@Bind(R.id.frg_self_fund_msg_tv_plan)
	TextView planText;
	@Bind(R.id.frg_self_fund_msg_plan)
	RelativeLayout planLayout;
	@Bind(R.id.frg_self_fund_msg_tv_trade_record)
	TextView tradeRecordText;
	@Bind(R.id.frg_self_fund_msg_trade_record)
	LinearLayout tradeRecordLayout;
	@Bind(R.id.frg_hold_po_msg_list)
	ListView holdListView;
	private int poLevel;
	@Bind(R.id.frg_tiao_can_po_msg)
	RelativeLayout tiaoCangLayout;
	private List<Float> dayRoeFloats;
	@Bind(R.id.frg_self_look_fund_msg)
	RelativeLayout lookFundLayout;
	/**
	 * Replaced with a fresh list at the start of each parseAccountData call. Its size picks the
	 * plan-line text and decides whether the plan row opens the plan list or the buy flow.
	 */
	private List<FixBuyFundBean> fixBuyFunds;
	@Bind(R.id.item_market_fund_yingmi_msg)
	LinearLayout yingmiMsgLayout;
	@Bind(R.id.bottom_ll)
	LinearLayout bottomLayout;
	@Bind(R.id.frg_self_fund_msg_btn_redeem)
	TextView redeemButton;
	/**
	 * Filled by loadDayRoe's success callback before it posts MSG_ROE_LOADED, and passed whole to
	 * the daily-return screen.
	 */
	private List<PoDayRoeBean> dayRoeList;
	/**
	 * Built from dayRoeList in the MSG_ROE_LOADED branch and null until then. The account row
	 * ignores taps while it is null or empty.
	 */
	private List<Float> dayReturnList;
	@Bind(R.id.swipe_container)
	SwipyRefreshLayout swipeRefresh;
	/**
	 * Points at poMsgBean.compositionShares after a parse. PoHoldAdapter and onItemClick index it
	 * directly, so it must be set before an adapter is attached.
	 */
	private List<SinglePoMsgBean.CompositionShares> compositionList;
	/**
	 * Holds the parsed po_detail object. refreshView and most click cases read it, so they assume
	 * at least one parse has succeeded.
	 */
	SinglePoMsgBean poMsgBean;
	@Bind(R.id.frg_self_fund_msg_btn_tiaocang)
	TextView adjustButton;
	/**
	 * Parsed from data.po, with paymentMethodId taken from po_detail when present. It is passed as
	 * JSON to the buy, plan and adjust screens.
	 */
	private MyGroupBean myGroupBean;

	@Bind(R.id.frg_self_fund_msg_btn_switch_buy)
	TextView switchBuyButton;
	/**
	 * Two labels set in initView; showBuyOptions adds one action-sheet item per entry, in this
	 * order.
	 */
	private List<String> buyOptions;
	@Bind(R.id.frg_self_fund_msg_can_tiaocang_sign)
	ImageView canAdjustSign;
	@Bind(R.id.frg_huoqi_licai_account_is_po)
	LinearLayout isPoLayout;
	/**
	 * Recreated on each refreshView that has compositions. The expand toggle notifies it only when
	 * it exists.
	 */
	private PoHoldAdapter holdAdapter;
	@Bind(R.id.frg_empty_po_list)
	TextView emptyPoText;

	private boolean listExpanded = false;//列表是否展开
	private boolean isSelfPo = false;//是否是自建组合

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		reload();
	}

	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// An exception in either branch, such as from a null field, is logged and dropped.
			// Steps completed before the failure keep their effect.
			try {
				if (msg.what == MSG_ACCOUNT_LOADED) {
					if (swipeRefresh.isRefreshing()) {
						swipeRefresh.setRefreshing(false);
					}
					// The daily-return request starts only after a successful account response, so
					// the chart is reloaded with every account load. It uses poCode and
					// paymentMethodId from initView, not values from this response.
					loadDayRoe();
					// Controls that createContentView disabled, when there was no cache, become
					// active here, before the new JSON is parsed.
					enableActions();
					String jsonData = (String) msg.obj;
					// parseAccountData must come first, because refreshView reads the fields it
					// sets.
					parseAccountData(jsonData);
					refreshView();
				} else if (msg.what == MSG_ROE_LOADED) {
					// The list is rebuilt from scratch each time, keeping order: beans with
					// dayReturn 0.1, -0.2 and 0.3 give [0.1, -0.2, 0.3] for the chart.
					dayReturnList = new ArrayList<>();
					for (int i = 0; i < dayRoeList.size(); i++) {
						dayReturnList.add((float) dayRoeList.get(i).dayReturn);
					}
					LineData data = ChartUtils.createLineData(dayReturnList);
					ChartUtils.setChartData(licaiChart, data);
					// fundDetailLayout is enabled only once chart data has been set.
					fundDetailLayout.setEnabled(true);
				}
			} catch (Exception e) {
				LogUtils.error("fht", "这个不是问题", e);
			}
		}

	};

	private void initView() {
		accountLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.zhineng_blue_bg));
		hostActivity = (SingePoMessageUI) getActivity();
		licaiChart.setNoDataText("");
		// The robot chat icon belongs to the host activity's layout, not this fragment's, so it is
		// looked up on hostActivity and made visible.
		robotChatIcon = (ImageView) hostActivity.findViewById(R.id.common_robot_chat);
		robotChatIcon.setVisibility(View.VISIBLE);
		MyHoldPoAndFundBean poAndFundBean = hostActivity.getPoBean();
		// Without a bean the identity fields keep their defaults (null strings, level 0, isSelfPo
		// false), and those values are what the requests send.
		if (poAndFundBean != null) {
			poCode = poAndFundBean.poCode;
			poName = poAndFundBean.poName;
			poLevel = poAndFundBean.level;
			paymentMethodId = poAndFundBean.paymentMethodId;
			isSelfPo = poAndFundBean.isSelfPo;
		}


		swipeRefresh.setOnRefreshListener(this);
		buyOptions = new ArrayList<>();
		buyOptions.add("申购");
		buyOptions.add("定投");
	}

	/**
	 * Posts token, uid, poCode and paymentMethodId to the po_day_roe endpoint. The URL is the
	 * cached "port" and "host" strings joined in that order, followed by the path. Errors are only
	 * printed, so the chart keeps its previous data.
	 */
	private void loadDayRoe() {
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String url = port + host + "/v2/trade/po/po_day_roe";
		OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				System.out.println(e);
			}


			@Override
			public void onSuccess(String response) {
				Gson gson = new Gson();
				// dayRoeList is replaced before the response is checked. A non-200 or unparsable
				// response therefore leaves it empty and posts no message, while dayReturnList
				// keeps its previous values.
				dayRoeList = new ArrayList<PoDayRoeBean>();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					int code = (int) jsonObject.get("code");
					if (200 == code) {
						JSONObject dataObject = jsonObject.getJSONObject("data");
						// A 200 response without dayRoe still posts MSG_ROE_LOADED, which then
						// sets an empty series on the chart.
						if (dataObject.has("dayRoe")) {
							JSONArray dayRoeArr = dataObject.getJSONArray("dayRoe");
							for (int i = 0; i < dayRoeArr.length(); i++) {
								PoDayRoeBean tempBean = gson.fromJson(dayRoeArr.get(i).toString(), PoDayRoeBean.class);
								dayRoeList.add(tempBean);
							}
						}
						Message message = Message.obtain();
						message.what = MSG_ROE_LOADED;
						messageHandler.sendMessage(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid),
				new OkHttpClientManager.Param("poCode", poCode), new OkHttpClientManager.Param("paymentMethodId", paymentMethodId));
	}

	/**
	 * Sends the same cached values as loadDayRoe plus device_id as uuid. This is the only sender
	 * of MSG_ACCOUNT_LOADED, and it is triggered by content loading, pull-to-refresh and the
	 * "update" event.
	 */
	private void loadAccount() {
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
		String url = port + host + "/v2/trade/po/account/single";
		OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				System.out.println(e);
				// swipeRefresh is null-checked because the callback can arrive after unbind has
				// cleared the field.
				if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
					swipeRefresh.setRefreshing(false);
				}
			}

			@Override
			public void onSuccess(String response) {
				try {
					int code = new JSONObject(response).getInt("code");
					// Only a loaded account stops the pull spinner in the handler; any other code
					// stops it here.
					if (200 != code && swipeRefresh != null) {
						swipeRefresh.setRefreshing(false);
					}
					if (200 == code) {
						// The raw response is stored under the key plus poCode, so the next
						// createContentView for the same holding paints this data before any
						// request returns.
						CacheUtils.putString(UIUtils.getAppContext(), "zhi_neng_account_detail_cache" + poCode, response);
						Message message = Message.obtain();
						message.obj = response;
						message.what = MSG_ACCOUNT_LOADED;
						messageHandler.sendMessage(message);
					} else if (code == 70001 || code == 70002) {
						// Codes 70001 and 70002 post "reloading" to EventBus for other
						// subscribers. This fragment's onEvent reacts only to "update", so the
						// post does not loop back into loadAccount.
						EventBus.getDefault().post("reloading");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid),
				new OkHttpClientManager.Param("uuid", device_id), new OkHttpClientManager.Param("poCode", poCode),
				new OkHttpClientManager.Param("paymentMethodId", paymentMethodId));
	}

	/**
	 * An available asset of exactly 0.0 blocks redemption with an informational dialog. Any other
	 * value, negative included, goes on to the redeem screen. poMsgBean must already be parsed.
	 */
	private void startRedeem() {
		ToolsUtils.logUmengEvent("zhanghu_zh_chicang_shuhui");
		if (0.0 == poMsgBean.avaiShareAsset) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("你的可赎回金额为0,请确认是否有正在赎回的订单").setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
											int which) {
							dialog.dismiss();
						}
					});
			AlertDialog dialog = builder.create();
			dialog.show();
			return;
		}
		// The redeem screen opens only from the onDismiss callback, after ShowYingmiDialogUtils
		// finishes its step for the "item_reedem" key.
		ShowYingmiDialogUtils.showDialogOnce(hostActivity, "item_reedem", new ShowYingmiDialogUtils.AfterDismissInterface() {
			@Override
			public void onDismiss() {
				Intent intent = new Intent(UIUtils.getAppContext(), SinglePoRedeemUI.class);
				intent.putExtra("poMsgBean", poMsgBean);
				startActivity(intent);
			}
		});

	}

	/**
	 * Reads poMsgBean, fixBuyFunds and compositionList, so it must run after parseAccountData has
	 * set them.
	 */
	private void refreshView() {
		// A holding with code "ZH012636" shows the selfPoLl panel with poName as its title; every
		// other code shows selfFundLl. The same code also selects the notice text in onClick.
		if ("ZH012636".equals(poCode)) {
			selfPoLl.setVisibility(View.VISIBLE);
			selfFundLl.setVisibility(View.GONE);
			selfTitle.setText(poName);
		} else {
			selfPoLl.setVisibility(View.GONE);
			selfFundLl.setVisibility(View.VISIBLE);
		}
		zhinengAccountText.setText(UIUtils.formatMoney(poMsgBean.totalAsset));
		// With no plans the line invites starting one. With exactly one, the text follows its
		// interval unit and highlights the formatted amount. With two or more, only the count is
		// shown and highlighted, for example "2".
		if (fixBuyFunds.size() == 0) {
			planText.setText("开启定投");
			planText.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
		} else if (1 == fixBuyFunds.size()) {
			FixBuyFundBean tempFixBean = fixBuyFunds.get(0);
			int intervalTimeUnit = tempFixBean.intervalTimeUnit;     //定投周期（0 日定、1 周定、2 月定）
			String markMsg;
			// Any unit other than 2 or 1, including 0, falls through to the daily text, which does
			// not use sendDay.
			if (intervalTimeUnit == 2) {
				markMsg = String.format("每月%d号定投%s元", tempFixBean.sendDay, UIUtils.format2Decimals(tempFixBean.tradeAmount));
			} else if (intervalTimeUnit == 1) {
				markMsg = String.format("每周%d定投%s元", tempFixBean.sendDay, UIUtils.format2Decimals(tempFixBean.tradeAmount));
			} else {
				markMsg = String.format("每日定投%s元", UIUtils.format2Decimals(tempFixBean.tradeAmount));
			}
			SpannableStringBuilder spannableStringBuilder = ToolsUtils
					.highlightText(markMsg, R.color.main_title_bg,
							new String[]{UIUtils.format2Decimals(tempFixBean.tradeAmount)});
			planText.setText(spannableStringBuilder);
		} else {
			String markMsg = String.format("%d个活跃定投计划", fixBuyFunds.size());
			SpannableStringBuilder spannableStringBuilder = ToolsUtils
					.highlightText(markMsg, R.color.main_title_bg,
							new String[]{String.valueOf(fixBuyFunds.size())});
			planText.setText(spannableStringBuilder);
		}
		// Money in process takes priority over pending orders. With processingAsset 100 and
		// shareAsset 0, only the in-transit amount shows; with shareAsset 250, both amounts show
		// but only the in-transit one is highlighted. orderNum appears only when nothing is
		// processing, and zero orders clear the line.
		if (poMsgBean.processingAsset > 0) {
			if (0 == poMsgBean.shareAsset) {
				String tradeRecordMsg = String.format("%s元在路上", UIUtils.format2Decimals(poMsgBean.processingAsset));
				SpannableStringBuilder spannableStringBuilder = ToolsUtils
						.highlightText(tradeRecordMsg, R.color.main_title_bg,
								new String[]{UIUtils.format2Decimals(poMsgBean.processingAsset)});
				tradeRecordText.setText(spannableStringBuilder);
			} else {
				String tradeRecordMsg = String.format("%s元已持有,%s元在路上", UIUtils.format2Decimals(poMsgBean.shareAsset), UIUtils.format2Decimals(poMsgBean.processingAsset));
				SpannableStringBuilder spannableStringBuilder = ToolsUtils
						.highlightText(tradeRecordMsg, R.color.main_title_bg,
								new String[]{UIUtils.format2Decimals(poMsgBean.processingAsset)});
				tradeRecordText.setText(spannableStringBuilder);
			}
		} else {
			if (poMsgBean.orderNum > 0) {
				String tradeRecordMsg = String.format("%s笔交易确认中", poMsgBean.orderNum + "");
				SpannableStringBuilder spannableStringBuilder = ToolsUtils
						.highlightText(tradeRecordMsg, R.color.main_title_bg,
								new String[]{poMsgBean.orderNum + ""});
				tradeRecordText.setText(spannableStringBuilder);
			} else {
				tradeRecordText.setText("");
			}
		}
		// canAdjust "1", "2" and "4" enable adjusting, and the sign shows until
		// "is_frist_see_can_tiao_can" is cleared. "0" greys the button, which still shows the
		// warning when tapped. "3" greys it and shows "调仓中". These sets must match the click
		// handler.
		if (poMsgBean.canAdjust.equals("1") || poMsgBean.canAdjust.equals("2") || poMsgBean.canAdjust.equals("4")) {
			boolean isFristSeeCanTiaoCan = CacheUtils.getBoolean(UIUtils.getAppContext(), "is_frist_see_can_tiao_can", true);
			canAdjustSign.setVisibility(isFristSeeCanTiaoCan ? View.VISIBLE : View.GONE);
			adjustButton.setText("调仓");
			adjustButton.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
		} else if (poMsgBean.canAdjust.equals("0")) {
			adjustButton.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
			adjustButton.setText("调仓");
			adjustButton.setClickable(true);
		} else if (poMsgBean.canAdjust.equals("3")) {
			adjustButton.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
			adjustButton.setText("调仓中");
		}

		// With compositions, the profit figures are shown and a new PoHoldAdapter is attached. The
		// ListView height is then set to what ToolsUtils.getListViewHeight measures for that
		// adapter, and it must be measured again whenever row heights change, as the expand toggle
		// does.
		if (!(compositionList.size() == 0)) {
			yesterdayEarnText.setText(UIUtils.format2Decimals(poMsgBean.previousProfit));
			yesterdayRoseText.setText(UIUtils.format2Decimals(poMsgBean.dayRoe) + "%");
			sumEarnText.setText(UIUtils.format2Decimals(poMsgBean.accumulatedProfit));

			holdListView.setVisibility(View.VISIBLE);
			emptyPoText.setVisibility(View.GONE);
			holdAdapter = new PoHoldAdapter();
			holdListView.setAdapter(holdAdapter);
			int totalHeight = ToolsUtils.getListViewHeight(holdListView);
			ViewGroup.LayoutParams params = holdListView.getLayoutParams();
			params.height = totalHeight;
			holdListView.setLayoutParams(params);

			zhinengAccountText.setFocusable(true);
			zhinengAccountText.setFocusableInTouchMode(true);
			zhinengAccountText.requestFocus();
			holdListView.setOnItemClickListener(this);
		} else {
			// With no compositions the profit fields show placeholders. holdListView is hidden but
			// keeps any adapter it had.
			yesterdayEarnText.setText("--");
			yesterdayRoseText.setText("--");
			sumEarnText.setText("0.00");
			emptyPoText.setVisibility(View.VISIBLE);
			holdListView.setVisibility(View.GONE);
		}

	}

	/**
	 * EventBus delivers every posted String here while the fragment is registered, which is from
	 * createContentView until onDestroyView. Only "update" triggers a reload; every other string
	 * is ignored.
	 */
	@Subscribe
	public void onEvent(String msg) {
		if (msg.equals("update")) {
			loadAccount();
		}
	}


	/**
	 * SinglePoMsgFragment$$ViewBinder forwards taps from every id listed here, and the switch
	 * below has a case for each of them.
	 */
	@OnClick({R.id.frg_self_fund_msg_plan, R.id.frg_self_fund_msg_trade_record, R.id.frg_self_look_fund_msg,
			R.id.frg_self_fund_msg_btn_redeem, R.id.frg_self_fund_msg_btn_tiaocang, R.id.item_market_fund_yingmi_msg,
			R.id.frg_self_po_msg_btn_redeem, R.id.frg_self_po_msg_btn_reglar_buy, R.id.frg_self_po_msg_btn_single_buy,
			R.id.frg_self_account, R.id.frg_tiao_can_po_msg, R.id.frg_self_fund_msg_btn_switch_buy, R.id.item_zhang_kai, R.id.frg_latest_earning_warning})
	public void onClick(View view) {
		Gson gson = new Gson();
		switch (view.getId()) {
			case R.id.frg_self_fund_msg_btn_tiaocang:
				ToolsUtils.logUmengEvent("zhanghu_zh_chicang_tiaocang");
				// Must use the same canAdjust sets as refreshView. "1", "2" and "4" open the
				// adjust notice; "0" and "3" show the server's warning title and text; any other
				// value does nothing.
				if (poMsgBean.canAdjust.equals("1") || poMsgBean.canAdjust.equals("2") || poMsgBean.canAdjust.equals("4")) {
					ShowYingmiDialogUtils.showDialogOnce(hostActivity, "item_tiao_cang", new ShowYingmiDialogUtils.AfterDismissInterface() {
						@Override
						public void onDismiss() {
							Gson gson = new Gson();
							// Clearing is_frist_see_can_tiao_can makes later refreshView calls
							// hide the adjust sign, and the sign is hidden here at once as well.
							CacheUtils.putBoolean(UIUtils.getAppContext(), "is_frist_see_can_tiao_can", false);
							canAdjustSign.setVisibility(View.GONE);
							Intent intent = new Intent(getActivity(), AdjustionNotifitionUI.class);
							TiaoCangBean fundBean = new TiaoCangBean();
							fundBean.poName = poMsgBean.poName;
							fundBean.paymentMethodId = poMsgBean.paymentMethodId;
							fundBean.poCode = poMsgBean.poCode;
							fundBean.adjustWarn = poMsgBean.adjustWarn;
							fundBean.canAdjust = poMsgBean.canAdjust;
							fundBean.adjustWarnTitle = poMsgBean.adjustWarnTitle;
							intent.putExtra("fundBean", fundBean);
							intent.putExtra("myGroupBean", gson.toJson(myGroupBean));
							startActivity(intent);
						}
					});
				} else if (poMsgBean.canAdjust.equals("0") || poMsgBean.canAdjust.equals("3")) {
					showAdjustWarning(poMsgBean.adjustWarnTitle, poMsgBean.adjustWarn);
				}
				break;
			case R.id.frg_self_fund_msg_btn_redeem:
				startRedeem();
				break;
			case R.id.frg_self_po_msg_btn_redeem:
				startRedeem();
				break;
			case R.id.frg_self_fund_msg_plan:
				ToolsUtils.logUmengEvent("zhanghu_zh_chicang_dingtoujihua");
				// With no plans, the row starts the buy flow with switchBuy 3, the same value the
				// regular-buy button passes to startBuy, but without a path_key extra.
				if (fixBuyFunds.size() == 0) {
					ShowYingmiDialogUtils.showDialogOnce(hostActivity, "item_buy_fund_and_po", new ShowYingmiDialogUtils.AfterDismissInterface() {
						@Override
						public void onDismiss() {
							Gson gson = new Gson();
							Intent intent = new Intent(getActivity(), BuyGroupUI.class);
							Bundle bundle = new Bundle();
							bundle.putString("myGroupBean", gson.toJson(myGroupBean));
							bundle.putInt("switchBuy", 3);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
					return;
				}
				SelfFundMsgBean fundMsgBean = new SelfFundMsgBean();
				fundMsgBean.poCode = poCode;
				fundMsgBean.paymentMethodId = paymentMethodId;
				fundMsgBean.poName = poName;
				Intent intent = new Intent(UIUtils.getAppContext(), SingleRegularPlanUI.class);
				intent.putExtra("selfFundMsgBean", fundMsgBean);
				intent.putExtra("myGroupBean", gson.toJson(myGroupBean));
				startActivity(intent);
				break;
			case R.id.frg_self_po_msg_btn_reglar_buy:
				startBuy(3);
				ToolsUtils.logUmengEvent("zhanghu_zh_chicang_dingtou");
				break;
			case R.id.frg_self_po_msg_btn_single_buy:
				startBuy(2);
				ToolsUtils.logUmengEvent("zhanghu_zh_chicang_shengou");
				break;
			case R.id.item_zhang_kai:
				// Flipping listExpanded and notifying the adapter makes getView show or hide each
				// row's detail block. setCompoundDrawables uses the drawable's own bounds, which
				// is why the 40 by 26 bounds are set first.
				listExpanded = !listExpanded;
				if (holdAdapter != null) {
					holdAdapter.notifyDataSetChanged();
				}

				if (listExpanded) {
					Drawable drawableRight = getResources().getDrawable(R.drawable.v2_up_icon);
					drawableRight.setBounds(0, 0, 40, 26);
					zhangKaiToggle.setCompoundDrawables(null, null, drawableRight, null);
					zhangKaiToggle.setText("收起");
				} else {
					Drawable drawableRight = getResources().getDrawable(R.drawable.v2_down_icon);
					drawableRight.setBounds(0, 0, 40, 26);
					zhangKaiToggle.setCompoundDrawables(null, null, drawableRight, null);
					zhangKaiToggle.setText("展开");
				}

				// Without compositions there is nothing to measure, although the toggle text and
				// icon have already changed.
				if (compositionList == null || compositionList.size() == 0) {
					return;
				}
				// Rows change height when expanded or collapsed, so the fixed list height set in
				// refreshView is measured again.
				int totalHeight = ToolsUtils.getListViewHeight(holdListView);
				ViewGroup.LayoutParams params = holdListView.getLayoutParams();
				params.height = totalHeight;
				holdListView.setLayoutParams(params);
				break;
			case R.id.frg_self_fund_msg_trade_record:
				ToolsUtils.logUmengEvent("zhanghu_zh_chicang_jiaoyi");
				SelfFundMsgBean tradeFundMsgBean = new SelfFundMsgBean();
				tradeFundMsgBean.poCode = poCode;
				tradeFundMsgBean.paymentMethodId = paymentMethodId;
				tradeFundMsgBean.poName = poName;
				Intent tradeIntent = new Intent(UIUtils.getAppContext(), SingleFundTradeUI.class);
				tradeIntent.putExtra("selfFundMsgBean", tradeFundMsgBean);
				startActivity(tradeIntent);
				break;
			case R.id.frg_self_look_fund_msg:
				ToolsUtils.logUmengEvent("zhanghu_zh_chicang_zhxiangqing");
				Intent detailIntent;
				// A self-built holding opens SelfPoDetailUI with its name and code. Any other
				// holding opens ZhinengLiCaiUI with its level and paymentMethodId, and an empty
				// poCode extra.
				if (isSelfPo) {
					detailIntent = new Intent(getActivity(), SelfPoDetailUI.class);
					detailIntent.putExtra("poName", poName);
					detailIntent.putExtra("poCode", poCode);
				} else {
					detailIntent = new Intent(getActivity(), ZhinengLiCaiUI.class);
					detailIntent.putExtra("poLevel", poLevel);
					detailIntent.putExtra("poCode", "");
					detailIntent.putExtra("paymentMethodId", paymentMethodId);
				}
				startActivity(detailIntent);
				break;
			case R.id.item_market_fund_yingmi_msg:
				Intent yingMiIntent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
				startActivity(yingMiIntent);
				break;
			case R.id.frg_tiao_can_po_msg:
				ShowYingmiDialogUtils.showDialogOnce(hostActivity, "item_tiao_cang", new ShowYingmiDialogUtils.AfterDismissInterface() {
					@Override
					public void onDismiss() {
						Intent intent = new Intent(UIUtils.getAppContext(), SinglePoTiaoCangUI.class);
						intent.putExtra("poCode", poCode);
						intent.putExtra("poName", poName);
						startActivity(intent);
					}
				});
				break;
			case R.id.frg_self_fund_msg_btn_switch_buy:
				ToolsUtils.logUmengEvent("zhanghu_zh_chicang_shen/ding");
				showBuyOptions();
				break;
			case R.id.frg_self_account:
				ToolsUtils.logUmengEvent("zhanghu_zh_chicang_meirishouyi");
				// Taps are ignored until a MSG_ROE_LOADED built from a non-empty dayRoe array has
				// been handled.
				if (dayReturnList == null || dayReturnList.size() == 0) {
					return;
				}
				Intent dayRoeIntent;
				if (isSelfPo) {//自建组合则跳转到SelfPoDayRoeUI
					dayRoeIntent = new Intent(UIUtils.getAppContext(), SelfPoDayRoeUI.class);
				} else {
					dayRoeIntent = new Intent(UIUtils.getAppContext(), SinglePoDayRoeUI.class);
				}
				// The daily-return screen gets the raw dayRoeList along with the summary figures
				// and compositions from the last parsed poMsgBean.
				PoDaylyDetailBean poDaylyDetailBean = new PoDaylyDetailBean();
				poDaylyDetailBean.poDayRoeList = dayRoeList;
				poDaylyDetailBean.accumulatedProfitRate = poMsgBean.accumulatedProfitRate;
				poDaylyDetailBean.accumulatedProfit = poMsgBean.accumulatedProfit;
				poDaylyDetailBean.totalAsset = poMsgBean.totalAsset;
				poDaylyDetailBean.previousProfit = poMsgBean.previousProfit;
				poDaylyDetailBean.compositionShares = poMsgBean.compositionShares;

				dayRoeIntent.putExtra("poDaylyDetailBean", poDaylyDetailBean);
				startActivity(dayRoeIntent);
				break;
			case R.id.frg_latest_earning_warning:
				// "ZH012636" picks fund_notice and every other code picks po_notice, matching the
				// panel choice in refreshView.
				String tip = "ZH012636".equals(poCode) ? UIUtils.getString(R.string.fund_notice) : UIUtils.getString(R.string.po_notice);
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(tip);
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
							}
						});
				builder.show();
				break;
		}

	}

	/**
	 * value becomes the "switchBuy" extra: 2 from the single-buy paths and 3 from the regular-buy
	 * paths. The group is passed as JSON, and path_key tags the entry point.
	 */
	private void startBuy(final int value) {
		ShowYingmiDialogUtils.showDialogOnce(hostActivity, "item_buy_fund_and_po", new ShowYingmiDialogUtils.AfterDismissInterface() {
			@Override
			public void onDismiss() {
				Intent intent = new Intent(getActivity(), BuyGroupUI.class);
				Gson gson = new Gson();
				Bundle bundle = new Bundle();
				bundle.putString("myGroupBean", gson.toJson(myGroupBean));
				bundle.putInt("switchBuy", value);
				bundle.putString("path_key", "zhanghu_zh_chicang");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

	/**
	 * Binds the fields against the whole view the base class returns, separately from the bind in
	 * createContentView on the content view alone. findRequiredView throws if any bound id is
	 * absent from this view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
	}

	/**
	 * unbind nulls the view fields, and unregistering stops "update" events from reaching
	 * loadAccount. Network callbacks already in flight can still arrive afterwards.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Starts the account request and reports SUCCESS at once without waiting; the real result
	 * arrives later through messageHandler.
	 */
	@Override
	protected CacheLoadingPager.LoadedResult getLoadedResult() {
		loadAccount();
		return CacheLoadingPager.LoadedResult.SUCCESS;
	}

	/**
	 * initView must run before the cache read, because it sets poCode, which is part of the cache
	 * key. With no cache, the action controls stay disabled until the first MSG_ACCOUNT_LOADED
	 * enables them.
	 */
	@Override
	protected View createContentView() {
		View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_single_po_msg, null);
		ButterKnife.bind(this, view);
		initView();
		EventBus.getDefault().register(this);
		String data = CacheUtils.getString(UIUtils.getAppContext(), "zhi_neng_account_detail_cache" + poCode);
		if (!TextUtils.isEmpty(data)) {
			parseAccountData(data);
			refreshView();
		} else {
			disableActions();
		}

		return view;
	}

	/**
	 * Expects data.po_detail (the holding summary, which also holds compositionShares),
	 * data.po_invest (one FixBuyFundBean per plan) and data.po (the group). fixBuyFunds is reset
	 * first. If a later step throws, the exception is printed, fields set before it keep their new
	 * values and later ones keep the old.
	 */
	private void parseAccountData(String data) {

		try {
			Gson gson = new Gson();
			JSONObject jsonObject = new JSONObject(data);
			fixBuyFunds = new ArrayList<>();
			JSONObject dataObject = jsonObject.getJSONObject("data");
			JSONObject poDetail = dataObject.getJSONObject("po_detail");
			JSONArray poInvestArr = dataObject.getJSONArray("po_invest");
			myGroupBean = gson.fromJson(((JSONObject) dataObject.get("po")).toString(), MyGroupBean.class);
			// A paymentMethodId in po_detail overrides whatever data.po carried.
			if (poDetail.has("paymentMethodId")) {
				myGroupBean.paymentMethodId = poDetail.getString("paymentMethodId");
			}
			poMsgBean = gson.fromJson(poDetail.toString(), SinglePoMsgBean.class);
			if (poInvestArr.length() > 0) {
				for (int i = 0; i < poInvestArr.length(); i++) {
					FixBuyFundBean temp = gson.fromJson(poInvestArr.get(i).toString(), FixBuyFundBean.class);
					fixBuyFunds.add(temp);
				}
			}
			compositionList = poMsgBean.compositionShares;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		if (direction == SwipyRefreshLayoutDirection.TOP) {
			loadAccount();
		}
	}

	/**
	 * Turns back on the six controls that disableActions turns off. accountLayout and
	 * fundDetailLayout are not in this set.
	 */
	private void enableActions() {
		planLayout.setEnabled(true);
		tradeRecordLayout.setEnabled(true);
		lookFundLayout.setEnabled(true);
		redeemButton.setEnabled(true);
		adjustButton.setEnabled(true);
		switchBuyButton.setEnabled(true);
	}

	/**
	 * Adds one sheet item per buyOptions entry, each with the same listener logic. The listener
	 * reads only which: 1 maps to startBuy(2), 2 maps to startBuy(3), and any other value does
	 * nothing.
	 */
	private void showBuyOptions() {
		ActionSheetDialog actionSheetDialog = new ActionSheetDialog(hostActivity).builder().
				setCancelable(false).setCanceledOnTouchOutside(false);
		for (int i = 0; i < buyOptions.size(); i++) {
			actionSheetDialog.addSheetItem(buyOptions.get(i), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					if (which == 1) {
						startBuy(2);
						ToolsUtils.logUmengEvent("zhanghu_zh_chicang_shengou");
					} else if (which == 2) {
						startBuy(3);
						ToolsUtils.logUmengEvent("zhanghu_zh_chicang_dingtou");
					}
				}
			});
		}
		actionSheetDialog.show();
	}

	/**
	 * Called only when createContentView finds no cached response, so these controls, which read
	 * poMsgBean or myGroupBean, stay inert until data has been parsed.
	 */
	private void disableActions() {
		planLayout.setEnabled(false);
		tradeRecordLayout.setEnabled(false);
		lookFundLayout.setEnabled(false);
		redeemButton.setEnabled(false);
		adjustButton.setEnabled(false);
		switchBuyButton.setEnabled(false);
	}

	/**
	 * Reads compositionList and listExpanded on every getView call, so notifyDataSetChanged after
	 * either one changes is enough to redraw the rows.
	 */
	private class PoHoldAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (compositionList.size() != 0) {
				return compositionList.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return compositionList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Row views are inflated once and their children cached in a ViewHolder stored as the
			// tag. Recycled rows reuse them, so each call must set every visible field.
			if (convertView == null) {
				convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_po_hold_msg_listview, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.item_fund_name);
				holder.rateText = (TextView) convertView.findViewById(R.id.item_fund_rate);
				holder.moneyText = (TextView) convertView.findViewById(R.id.item_fund_money);
				holder.codeText = (TextView) convertView.findViewById(R.id.item_fund_code);
				holder.assetText = (TextView) convertView.findViewById(R.id.item_hold_asset);
				holder.currentValueText = (TextView) convertView.findViewById(R.id.item_fund_current_fav_value);
				holder.currentTimeText = (TextView) convertView.findViewById(R.id.item_fund_current_fav_time);
				holder.hideLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_hide);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameText.setText(compositionList.get(position).prodName);
			// percent is a fraction: 0.125 becomes 12.5 before format2Decimals and the "%" sign
			// are applied.
			holder.rateText.setText(UIUtils.format2Decimals(compositionList.get(position).percent * 100) + "%");
			holder.moneyText.setText(UIUtils.format2Decimals(compositionList.get(position).shareAsset) + "元");
			// Detail texts are written only when expanded. Collapsed rows just hide the block and
			// keep whatever text it held.
			if (listExpanded) {
				holder.hideLayout.setVisibility(View.VISIBLE);
				holder.codeText.setText(String.format("基金代码  %s", compositionList.get(position).prodCode));
				holder.assetText.setText(String.format("持有份额  %s份", UIUtils.format2Decimals(compositionList.get(position).avaiShare)));
				holder.currentValueText.setText(String.format("当前净值  %s", UIUtils.format4Decimals(compositionList.get(position).nav)));
				holder.currentTimeText.setText(String.format("净值日期  %s", DataUtils.formatDate(compositionList.get(position).navDate)));
			} else {
				holder.hideLayout.setVisibility(View.GONE);
			}
			return convertView;
		}
	}


	private class ViewHolder {
		TextView nameText;
		TextView rateText;
		TextView moneyText;
		TextView codeText;
		TextView currentValueText;
		TextView currentTimeText;
		TextView assetText;
		LinearLayout hideLayout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes compositionList directly, since the adapter's rows map one to one onto
		// that list.
		SinglePoMsgBean.CompositionShares tempComp = compositionList.get(position);
		Intent intent = new Intent(getActivity(), FundMarkFundMessage.class);
		intent.putExtra("fundCode", tempComp.prodCode);
		intent.putExtra("fundName", tempComp.prodName);
		startActivity(intent);
	}

	/**
	 * Shows the server's adjustWarnTitle and adjustWarn with a single button that only dismisses,
	 * using hostActivity as the context.
	 */
	private void showAdjustWarning(String msg, String detailMsg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
		builder.setTitle(msg).
				setMessage(detailMsg).
				setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
		builder.create().show();
	}


}
