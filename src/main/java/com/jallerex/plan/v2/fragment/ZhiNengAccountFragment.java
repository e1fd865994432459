/*
 * Shows a plan account screen: a header with a line chart and summary figures, then a list of
 * holdings, filled from a JSON response that is cached between sessions. createContentView binds
 * views and builds the header, then shows the cached response at once if there is one, otherwise a
 * progress dialog. requestAccountList posts to the server; a successful reply is cached and handed
 * to the handler, which runs parseAccountData, updateContent, initView and bindListeners in that
 * order. A swipe-down refresh and an "update" EventBus event both repeat the request. The parsed
 * holdings, day values and summary are fields shared by those steps, so each step depends on the
 * ones before it.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.CacheBaseFragment;
import com.jallerex.plan.base.CacheLoadingPager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ChartUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;
import com.jallerex.plan.v2.ui.SingePoMessageUI;
import com.jallerex.plan.v2.ui.ZhiNengAccountUI;
import com.jallerex.plan.v2.ui.ZhinengLiCaiUI;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment用于管理智能理财计划账户.
 *
 */
public class ZhiNengAccountFragment extends CacheBaseFragment implements AdapterView.OnItemClickListener,SwipyRefreshLayout.OnRefreshListener {

	@Bind(R.id.frg_sum_zhineng_account)
	TextView totalAmountView;	//总市值
	@Bind(R.id.frg_zhineng_licai_account_listview)
	ListView listView;	//LISTVIEW控件.
	@Bind(R.id.empty_iv_image)
	ImageView emptyImage;
	@Bind(R.id.empty_tv_text)
	TextView emptyText;
	@Bind(R.id.empty_ll_view)
	LinearLayout emptyLayout;
	@Bind(R.id.empty_tv_btn)
	TextView emptyButton;
	@Bind(R.id.swipe_container)
	SwipyRefreshLayout swipeContainer;	//刷新
	@Bind(R.id.item_market_fund_yingmi_msg)
	LinearLayout yingMiMsgLayout;	//数据来源
	@Bind(R.id.bottom_ll)
	LinearLayout bottomLayout;	//底部的布局.
	@Bind(R.id.view_empty_head)
	LinearLayout emptyHeadLayout;	//当数据为空的时候，顶部的空布局.

	/**
	 * Set in setupHeader by casting the host, so the fragment fails with a ClassCastException in
	 * any other activity.
	 */
	private ZhiNengAccountUI activity;
    private TextView titleView;
	ProgressDialog progressDialog;	//加载框.
	/**
	 * Replaced with a new list on each parse; allotments come before positions, and list position
	 * n (after the header) shows index n-1.
	 */
	private List<MyHoldPoAndFundBean> holdings;	//持仓数据.
	private MyHoldPoAndFundBean accountSummary;	//总的账户数据.
	/**
	 * The only message type the handler acts on; other what values are ignored.
	 */
	private static final int MSG_LOADED = 1;
	/**
	 * Filled from the values array and drawn only while the chart is still empty.
	 */
	private List<Float> dayValues;	//每日的收益列表.
	private LineChart chart;	//折线图.
	private TextView yesterdayEarnView;	//昨日收益.
	private TextView yesterdayRoseView;	//当日涨跌幅
	private TextView sumEarnView;	//累计收益.
	private ImageView robotChatIcon;	//小问题的图标
	private ImageView warningIcon;	//最新收益说明icon
	/**
	 * Stays true until the footer has been inflated and actually added to the list; while it is
	 * true, each updateContent call inflates a fresh footer.
	 */
	private boolean footerPending = true;	//是否需要显示底部的listView的标识.
	/**
	 * Set only when there is no cached data and the dialog is shown, so the handler dismisses the
	 * dialog once, on the first delivered result.
	 */
	private boolean loading = false;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		// Receives the raw JSON text from onSuccess. The steps run in a fixed order: updateContent
		// creates footerView and initView reads it, and both read the fields parseAccountData has
		// just replaced.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_LOADED) {
				try {
					if (loading) {
						ToolsUtils.dismissProgressDialog(progressDialog);
						loading = false;
					}
					if (swipeContainer.isRefreshing()) {
						swipeContainer.setRefreshing(false);
					}
					String result = (String) msg.obj;
					parseAccountData(result);
					updateContent();
					initView();
					bindListeners();
				} catch (Exception e) {
					// Any exception in these steps, such as a missing field, is logged and the
					// screen keeps its previous content.
					LogUtils.error("fht", "这个不是问题", e);
				}
			}
		}
	};

	/**
	 * 获取理财账户信息.
	 */
	private void requestAccountList() {
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
		// The cached values are joined as they are, port first, with no separator, so together
		// they must form the URL prefix before the path.
		String url = port +host+ "/v2/trade/po/account/get_list";
		OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				System.out.println(e);
				ToolsUtils.dismissProgressDialog(progressDialog);
				// The null check covers a callback that arrives after onDestroyView, when unbind
				// has already cleared swipeContainer.
				if (swipeContainer != null && swipeContainer.isRefreshing()) {
					swipeContainer.setRefreshing(false);
				}
			}

			@Override
			public void onSuccess(String result) {
			try {
				JSONObject jsonObj = new JSONObject(result);
				int code = jsonObj.getInt("code");
				// Only code 200 is cached and shown. 70001 and 70002 post "reloading" to the
				// default EventBus for another subscriber, and any other code is ignored.
				if (200==code) {
					// createContentView reads the same key, so the next time this screen is
					// created it shows this response before the network answers.
					CacheUtils.putString(UIUtils.getAppContext(),"zhi_neng_account_cache",result);
					Message msg = Message.obtain();
					msg.obj = result;
					msg.what = MSG_LOADED;
					handler.sendMessage(msg);
				} else if (code == 70001 || code == 70002) {
					EventBus.getDefault().post("reloading");
				}
			}  catch (Exception e) {
				e.printStackTrace();
			}
			}
		}, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", deviceId));
	}

	/**
	 * 数据初始化显示.
	 */
	private void initView(){
		// Needs the header views created in setupHeader and the summary filled by
		// parseAccountData.
		totalAmountView.setText(UIUtils.format2Decimals(accountSummary.totalAmount));	//当前市值
		yesterdayEarnView.setText(UIUtils.format2Decimals(accountSummary.dayReturn));	//昨日收益
		// dayRoe is scaled by 100 before formatting, so a stored 0.0123 becomes 1.23 and then gets
		// a percent sign.
		yesterdayRoseView.setText(UIUtils.format2Decimals(accountSummary.dayRoe * 100) + "%");	//今日涨跌幅
		sumEarnView.setText(UIUtils.format2Decimals(accountSummary.accumulatedReturn));	//累计收益
		// With no holdings, the footer created in updateContent is made INVISIBLE, so it keeps its
		// space, and the empty prompt is shown. Dividers are removed so no lines are drawn between
		// the header and the empty area.
		if (holdings.size() == 0) {
			footerView.setVisibility(View.INVISIBLE);
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setDivider(new ColorDrawable(0));
			listView.setDividerHeight(0);
			emptyText.setText("暂无持仓,马上去体验智能理财吧!");
			emptyButton.setText("查看我的组合");
			// A new listener replaces the previous one each time this runs; it opens the plan list
			// screen.
			emptyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), ZhinengLiCaiUI.class);
					startActivity(intent);
				}
			});
		} else {
			emptyLayout.setVisibility(View.INVISIBLE);
			footerView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 显示组件.
	 */
	View footerView ;
	/**
	 * Builds a new adapter on every call, so each refresh redraws the list from the freshly parsed
	 * holdings.
	 */
	private void updateContent() {
		BaseAdapter adapter = new poListAdapter(getActivity(), holdings, R.layout.item_self_licai_listview);
		listView.setAdapter(adapter);

		// Once attached, the footer is kept, so initView toggles the one the list shows.
		if (footerPending) {
			footerView = View.inflate(UIUtils.getAppContext(), R.layout.item_gray_bg_yingmi_msg, null);
			LinearLayout yingMiLayout = (LinearLayout) footerView.findViewById(R.id.item_market_fund_yingmi_msg);
			yingMiLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
					startActivity(intent);
				}
			});
		}
		// isListOverflow decides where the data-source notice goes: as a list footer when the rows
		// fill the screen, otherwise in the fixed bottomLayout. For example, if the first load
		// overflows, the footer is added, bottomLayout is hidden and footerPending turns false, so
		// no later call adds a second footer.
		if (ToolsUtils.isListOverflow(activity, listView)) {   //数据充满一个屏幕时添加数据
			if(footerPending) {
				listView.addFooterView(footerView);
				adapter.notifyDataSetChanged();
				bottomLayout.setVisibility(View.GONE);
				footerPending = false;
			}
		} else {//未充满一个屏幕时
			// Runs on every call that doesn't overflow, including calls after the footer was
			// added, so both the footer and bottomLayout can then be visible.
			bottomLayout.setVisibility(View.VISIBLE);
			bottomLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_bg_gray));
			yingMiMsgLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
					startActivity(intent);
				}
			});
		}
		// chart.isEmpty() is true only while the chart has no data, so only the first load draws
		// it and later refreshes leave that chart as it is.
		if (chart.isEmpty()) {
			LineData data = ChartUtils.createLineData(ChartUtils.prepareValues(dayValues));
			ChartUtils.setChartData(chart, data);
		}
	}

	/**
	 * 绑定监听事件.
	 */
	private void bindListeners(){
		// Attached only after data is shown, so taps and refreshes can't reach handlers that read
		// holdings before the first parse.
		listView.setOnItemClickListener(this);
		swipeContainer.setOnRefreshListener(this);
	}

	/**
	 * 初始化头，标题，底部的数据布局.
	 */
	private void setupHeader(){
		activity = (ZhiNengAccountUI) getActivity();
        activity.setTitleBar("星辰享定投账户",R.color.zhineng_blue_bg);	//顶部
		emptyHeadLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.zhineng_blue_bg));
		// The icon belongs to the activity's layout, not this fragment's, which is why
		// onDestroyView hides it again.
		robotChatIcon = (ImageView) activity.findViewById(R.id.common_robot_chat);
		robotChatIcon.setVisibility(View.VISIBLE);

		// Must run before initView, which writes to the text views created here. The header
		// becomes list position 0 and is added once, before any adapter is set, which older
		// platform versions require for addHeaderView.
		View headView = View.inflate(UIUtils.getAppContext(), R.layout.item_self_header_layout, null);

		chart = (LineChart) headView.findViewById(R.id.chart_self_licai);
		chart.setNoDataText("");
		yesterdayEarnView = (TextView) headView.findViewById(R.id.frg_self_yesterday_earn);	//昨日收益
		yesterdayRoseView = (TextView) headView.findViewById(R.id.frg_self_yesterday_rose);	//当日涨跌幅
		warningIcon = (ImageView) headView.findViewById(R.id.frg_latest_earning_warning);	//说明icon
		sumEarnView = (TextView) headView.findViewById(R.id.frg_self_sum_earn);	//累计收益
		warningIcon.setVisibility(View.GONE);
		LinearLayout selfHead = (LinearLayout) headView.findViewById(R.id.frg_self_account);
		selfHead.setBackgroundColor(getResources().getColor(R.color.zhineng_blue_bg));

		listView.addHeaderView(headView);
	}

	/**
	 * 请求缓存网络数据.
	 */
    @Override
    protected CacheLoadingPager.LoadedResult getLoadedResult() {
        // The request is asynchronous, so SUCCESS is returned before any data arrives; the real
        // result comes later through the handler.
        requestAccountList();
        return CacheLoadingPager.LoadedResult.SUCCESS;
    }

	/**
	 * 内容显示布局.
	 */
    @Override
    protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_zhi_neng_account, null);
		ButterKnife.bind(this, view);
        setupHeader();
		// Paired with unregister in onDestroyView; while registered, a String event of "update"
		// triggers a new request.
		EventBus.getDefault().register(this);
		// A cached response is shown straight away through the same four steps the handler uses.
		// Without one, loading is set so that the handler dismisses the dialog on the first
		// delivery.
		String cacheStr = CacheUtils.getString(UIUtils.getAppContext(),"zhi_neng_account_cache");
		if(!TextUtils.isEmpty(cacheStr)){
			parseAccountData(cacheStr);
			updateContent();
			initView();
			bindListeners();
		}else {
			loading = true;
			progressDialog = new ProgressDialog(activity);
			ToolsUtils.showProgressDialog(progressDialog, activity);
		}
        return view;
    }


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		reload();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		robotChatIcon.setVisibility(View.GONE);
		// Unbinding nulls the bound views, so network callbacks that arrive later must check them,
		// as onError does.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the header view
		if (position < 1 || position > holdings.size()) {
			parent.requestDisallowInterceptTouchEvent(false);
			return;
		}
		ToolsUtils.logUmengEvent("zhanghu_zh_chicang");
		MyHoldPoAndFundBean myPeBean = holdings.get(position - 1);
		Intent intent = new Intent(getActivity(), SingePoMessageUI.class);
		// This putExtra call compiles only because MyHoldPoAndFundBean is Serializable or
		// Parcelable.
		intent.putExtra("myPoBean", myPeBean);
		startActivity(intent);
	}

	/**
	 * 解析理财数据.
	 */
	private void parseAccountData(String response) {
		// Any exception is only printed; the lists keep the entries added before the failure, and
		// accountSummary keeps its previous value.
		try {
			Gson gson = new Gson();
			JSONObject jsonObject = new JSONObject(response);
			holdings = new ArrayList<MyHoldPoAndFundBean>();	//里面放了持仓详情的信息.
			dayValues = new ArrayList<Float>();

			JSONObject data = jsonObject.getJSONObject("data");
			JSONObject account = data.getJSONObject("account");
			JSONArray posArray = data.getJSONArray("pos");
			JSONArray valueArray = data.getJSONArray("values");
			// poAllots is optional and its entries go before the pos entries. data, account, pos
			// and values are required, and a missing one throws.
			if (data.has("poAllots")) {
				JSONArray poAllotsArray = data.getJSONArray("poAllots");
				for (int i = 0; i < poAllotsArray.length(); i++) {
					MyHoldPoAndFundBean responseBody = gson.fromJson(poAllotsArray.get(i).toString(), MyHoldPoAndFundBean.class);
					holdings.add(responseBody);
				}
			}
			for (int i = 0; i < posArray.length(); i++) {
				MyHoldPoAndFundBean responseBody = gson.fromJson(posArray.get(i).toString(), MyHoldPoAndFundBean.class);
				holdings.add(responseBody);
			}
			for (int i = 0; i < valueArray.length(); i++) {
				// getString also turns numeric JSON values into text, so an entry given as 1.5 or
				// as "1.5" parses to 1.5f either way.
				dayValues.add(Float.parseFloat(valueArray.getString(i)));
			}
			accountSummary = gson.fromJson(account.toString(), MyHoldPoAndFundBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		// Only a pull from the top starts a request; other directions are ignored.
		if (direction == SwipyRefreshLayoutDirection.TOP) {
			requestAccountList();
		}
	}

	//订阅者方法.
	@Subscribe
	public void onUpdateEvent(String str) {
		// Events are plain strings on the default bus. Only "update" starts a request, and the
		// "reloading" event posted by onSuccess is ignored here.
		if (str.equals("update")) {
			requestAccountList();
		}
	}

	/**
	 * listView 的适配器.
	 */
	class poListAdapter<MyHoldPoAndFundBean> extends CommonAdapter<com.jallerex.plan.v2.bean.MyHoldPoAndFundBean> {

		public poListAdapter(Context context, List datas, int layoutId) {
			super(context, datas, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, final com.jallerex.plan.v2.bean.MyHoldPoAndFundBean bean) {
			holder.setText(R.id.item_self_account_midtv,"最新涨跌");
			holder.setText(R.id.item_self_account_fundname, bean.poName);
			TextView tcCircleTv = (TextView) holder.getView(R.id.item_self_account_can_tiao_cang);	//是否可调仓.
			TextView sumEarnView = (TextView) holder.getView(R.id.item_self_account_sum_earn);	//累计收益
			TextView sumValueView = (TextView) holder.getView(R.id.item_self_account_sum_value);	//总价值
			TextView yesterdayRoseView = (TextView) holder.getView(R.id.item_self_account_yesterday_rose);	//昨日涨跌
			TextView leftTextV = (TextView) holder.getView(R.id.item_self_account_lefttv);	//累计价值
			TextView righTextV =(TextView) holder.getView(R.id.item_self_account_rigtv);	//累计收益
			TextView tvComing = (TextView) holder.getView(R.id.item_self_account_tv_coming);	//下边的交易中的状态数值.
			LinearLayout llMiddle= (LinearLayout)holder.getView(R.id.item_self_account_midll);
			LinearLayout llBottom= (LinearLayout)holder.getView(R.id.item_self_account_bottom);


			// Values 1, 2 and 4 show the adjustment badge; any other value, 0 and 3 included,
			// hides it.
			int canAdjust = bean.canAdjust;
			//是否可调仓的状态
			if ((1 == canAdjust) || (2==canAdjust) || (4==canAdjust)) {
				tcCircleTv.setVisibility(View.VISIBLE);
			} else {
				tcCircleTv.setVisibility(View.GONE);
			}

			//底部的调仓数据.
			if(bean.processingAmount >0){
				llBottom.setVisibility(View.VISIBLE);	//显示下边的调仓布局.
				sumValueView.setText(UIUtils.format2Decimals(bean.totalAmount));	//总价值
				leftTextV.setText("累计价值(元)");
				llMiddle.setVisibility(View.VISIBLE);

				// The number is shown as an absolute value, while applyValueStyle receives the
				// signed value, so the sign is shown through styling instead of a minus.
				yesterdayRoseView.setText(UIUtils.format2Decimals(Math.abs((bean.dayRoe) * 100))+"%");	//当日涨跌幅数据
				ToolsUtils.applyValueStyle(yesterdayRoseView, bean.dayRoe * 100);
				sumEarnView.setText(UIUtils.format2Decimals(Math.abs(bean.accumulatedReturn)));	//累计盈利.
				ToolsUtils.applyValueStyle(sumEarnView, bean.accumulatedReturn);	//设置累计收益的TextView的箭头.
				sumEarnView.setTextSize(20);
				righTextV.setText("累计收益(元)");
				righTextV.setTextSize(14);

				String processingMoneyStr = UIUtils.format2Decimals(bean.processingAmount);
				// Exact comparison with 0.0, so only a share amount of exactly zero drops the held
				// part.
				if(0.0 == bean.shareAmount){
					tvComing.setText(buildHighlightedText(String.format("%s元在路上", processingMoneyStr), processingMoneyStr));
				}else {
					String availableMoneyStr = UIUtils.format2Decimals(bean.shareAmount);
					tvComing.setText(buildHighlightedText(String.format("%s元已持有,%s元在路上", availableMoneyStr, processingMoneyStr), processingMoneyStr));
				}
			}else{
				//显示底部的查看更多详情布局.
				if(bean.orderNum > 0){
					llBottom.setVisibility(View.VISIBLE);
					tvComing.setText(buildHighlightedText(String.format("%s笔交易确认中", String.valueOf(bean.orderNum)), String.valueOf(bean.orderNum)));
				}else {
					llBottom.setVisibility(View.GONE);	//没有底部调仓的数据,需要显示当日涨幅.
				}

				sumValueView.setText(UIUtils.format2Decimals(bean.totalAmount));	//总价值
				leftTextV.setText("累计价值(元)");
				llMiddle.setVisibility(View.VISIBLE);

				yesterdayRoseView.setText(UIUtils.format2Decimals(Math.abs((bean.dayRoe) * 100))+"%");	//当日涨跌幅数据
				ToolsUtils.applyValueStyle(yesterdayRoseView, bean.dayRoe * 100);
				sumEarnView.setText(UIUtils.format2Decimals(Math.abs(bean.accumulatedReturn)));	//累计盈利.
				ToolsUtils.applyValueStyle(sumEarnView, bean.accumulatedReturn);	//设置累计收益的TextView的箭头.
				// The white text color is replaced by returnColor at the end of convert, so only
				// the white background stays.
				sumEarnView.setTextColor(getResources().getColor(R.color.white_font));
				sumEarnView.setBackgroundColor(getResources().getColor(R.color.white_font));
				sumEarnView.setTextSize(20);
				righTextV.setText("累计收益(元)");
				righTextV.setTextSize(14);

			}
			// isNew must be non-null; "1" replaces the day change with a placeholder, and that
			// placeholder still receives the color chosen below.
			if (bean.isNew.equals("1")) {
                yesterdayRoseView.setText("--");
            }

			int dayRoeColor = UIUtils.getResources().getColor(R.color.up_red_color);
			int returnColor = UIUtils.getResources().getColor(R.color.up_red_color);
			// Colors follow the formatted value, so a value that formats as zero gets the neutral
			// color even if the raw value isn't zero. Values above zero are red and values below
			// zero are green.
			if (Double.parseDouble(UIUtils.format2Decimals((bean.dayRoe) * 100)) > 0) {
				dayRoeColor = UIUtils.getResources().getColor(R.color.up_red_color);
			} else if (Double.parseDouble(UIUtils.format2Decimals((bean.dayRoe) * 100)) == 0){
				dayRoeColor = UIUtils.getResources().getColor(R.color.part_text_6color);
			} else if (Double.parseDouble(UIUtils.format2Decimals((bean.dayRoe) * 100)) < 0){
				dayRoeColor = UIUtils.getResources().getColor(R.color.down_green_color);
			}
			if (Double.parseDouble(UIUtils.format2Decimals(bean.accumulatedReturn)) > 0) {
				returnColor = UIUtils.getResources().getColor(R.color.up_red_color);
			} else if (Double.parseDouble(UIUtils.format2Decimals(bean.accumulatedReturn)) == 0){
				returnColor = UIUtils.getResources().getColor(R.color.part_text_6color);
			} else if (Double.parseDouble(UIUtils.format2Decimals(bean.accumulatedReturn)) < 0){
				returnColor = UIUtils.getResources().getColor(R.color.down_green_color);
			}
			// Set last so these colors override any text color set earlier in this method, such as
			// the white one.
			yesterdayRoseView.setTextColor(dayRoeColor);
			sumEarnView.setTextColor(returnColor);
		}

		//调仓字段高亮
		private SpannableStringBuilder buildHighlightedText(String source, String... hights) {
			// Each span starts at the first occurrence of its string in source, and every caller
			// here passes a substring of source, so indexOf never returns -1. With one string it
			// gets the title color; with two, the first is red and the second gets the title
			// color.
			SpannableStringBuilder builder = new SpannableStringBuilder(source);
			if (hights.length == 1) {
				int start = source.indexOf(hights[0]);
				int end = start + hights[0].length();
				builder.setSpan(new ForegroundColorSpan(UIUtils.getResources().getColor(R.color.main_title_bg)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}else {
				int start = source.indexOf(hights[0]);
				int end = start + hights[0].length();
				int start2 = source.indexOf(hights[1]);
				int end2 = start2 + hights[1].length();
				builder.setSpan(new ForegroundColorSpan(UIUtils.getResources().getColor(R.color.up_red_color)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				builder.setSpan(new ForegroundColorSpan(UIUtils.getResources().getColor(R.color.main_title_bg)), start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			return builder;
		}
	}
}
