/*
 * Shows the user's records as a paged list. requestRecords posts a form request for one page,
 * turns the JSON data array into RecordBean objects and sends them to the handler. The handler
 * appends them to records on the UI thread and sets a new adapter. The adapter builds each row's
 * title and content from the record's actionType and status, reading amounts, fund codes and names
 * from the record's result JSON. Pulling up loads the next page, any String event on EventBus
 * clears the list and reloads page 0, and tapping a row switches to GroupFragment or opens
 * RecordMsgUI.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.MainActivity;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.RecordMsgUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.RecordBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录
 */
public class RecordFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {
	private ListView listView;
	private RecordAdapter adapter;
	private SwipyRefreshLayout refreshLayout;
	/**
	 * What value of Message.what the handler treats as a finished page; requestRecords sends it
	 * only when the server code is 200.
	 */
	private static final int MSG_LOADED = 1;
	/**
	 * Last page requested by a pull-up; reloadOnEvent resets it to 0, and onRefresh steps it back
	 * when a request fails.
	 */
	private int pageIndex = 0;
	/**
	 * Created in createContentView and shared by the handler, the adapter and onItemClick; pages
	 * are appended here, not replaced.
	 */
	private List<RecordBean> records;
	/**
	 * Wallet name from ToolsUtils, used in the deposit (type 5) and withdrawal (type 6) texts.
	 */
	String unitName;

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * the fragment; background threads reach records through it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_LOADED:
					// msg.obj holds only the newly loaded page, so earlier pages stay in the list.
					records.addAll((List<RecordBean>) msg.obj);
					// A fresh adapter is set after every page, which is why onRefresh sets the
					// list position again after a pull-up load.
					adapter = new RecordAdapter();
					listView.setAdapter(adapter);
					break;
			}
		}
	};

	private void bindListeners() {
		refreshLayout.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected LoadingPager.LoadedResult getLoadedResult() {
		// Only ERROR (index 1) and SUCCESS (index 2) are returned; a 200 reply with an empty data
		// array still counts as SUCCESS.
		LoadingPager.LoadedResult[] resultArr = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
		//发送请求
		int code = requestRecords(pageIndex);
		// Codes 70001 and 70002 also return ERROR, but first post the "reloading" event. Because
		// reloadOnEvent accepts any String, that post also reaches this fragment while it is
		// registered.
		if (code == 200) {
			return resultArr[2];
		} else if (code == 70001 || code == 70002) {
			//发送reloading事件
			EventBus.getDefault().post("reloading");
		}
		return resultArr[1];
	}

	@Override
	protected View createContentView() {
		View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_record, null);
		listView = (ListView) view.findViewById(R.id.frg_record_lv_contain);
		refreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipe_container);

		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		// Must exist before any request finishes, since the handler appends to it.
		records = new ArrayList<>();

		unitName = ToolsUtils.getWalletName();
		// Paired with the unregister in onDestroy; reloadOnEvent receives events only between the
		// two.
		EventBus.getDefault().register(this);

		//设置监听
		bindListeners();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		reload();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops String events from reaching this fragment after it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	class RecordAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Both branches return records.size(), so an empty list gives 0 rows.
			if (records.size() != 0) {
				return records.size();
			} else {
				return 0;
			}
		}
		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			ViewHolder holder;
			if (convertView==null) {
				//初始化布局、视图
				v = View.inflate(UIUtils.getAppContext(), R.layout.item_record_listview,null);
				holder=new ViewHolder();
				holder.titleView=(TextView)v.findViewById(R.id.frg_record_tv_title);
				holder.contentView = (TextView)v.findViewById(R.id.frg_record_tv_content);
				holder.dateView = (TextView)v.findViewById(R.id.frg_record_tv_date);
				holder.headLine = v.findViewById(R.id.frg_record_head_line);
				holder.belowLine = v.findViewById(R.id.frg_record_below_line);
				holder.iconView = (ImageView)v.findViewById(R.id.frg_record_iv_icon);

				v.setTag(holder);
			} else {
				v = convertView;
				holder = (ViewHolder)v.getTag();
			}
			//时间日期分割
			String dateString = records.get(position).createTime;
			// Only the part before the first space is shown as the date. A value like "A B" shows
			// "A", and a value with no space is shown whole.
			String[] date = dateString.split(" ");

			//最底部的布局灰线隐藏
			if(position == records.size()-1){
				// Rows are recycled, so both lines are set on every call; setting only the hidden
				// case would leave a reused row with a missing line.
				holder.belowLine.setVisibility(View.INVISIBLE);
			}else{
				holder.belowLine.setVisibility(View.VISIBLE);
			}

			//首条记录上部不显示灰线
			if (position == 0) {
				holder.headLine.setVisibility(View.INVISIBLE);
			} else {
				holder.headLine.setVisibility(View.VISIBLE);
			}

			//日期
			holder.dateView.setText(date[0]);
			//记录类型
			int type = records.get(position).actionType;
			switch (type) {
				case 1://建仓
					holder.titleView.setText("建立组合");
					holder.contentView.setText(records.get(position).content);
					break;
				case 2://建仓调整
					// Status 1 shows the "remark" text from result. If parsing fails, remarkInfo
					// stays empty, while status 0 shows fixed text.
					String json = records.get(position).result;
					String remarkInfo = "";
					try {
						JSONObject obj = new JSONObject(json);
						remarkInfo = (String)obj.get("remark");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Statuses not listed in these inner switches set no text, so a recycled row
					// keeps what it showed before.
					switch (records.get(position).status){
						case 0:
							holder.titleView.setText("调仓失败");
							holder.contentView.setText("根据您的财务状况和风险承受能力，我们为您建立多元化投资组合");
							break;
						case 1:
							holder.titleView.setText("调仓通知");
							holder.contentView.setText(remarkInfo);
							break;
					}
					break;
				case 3://基金交易
					String jsonFundTrade = records.get(position).result;
					// Keys are read in order, so a missing fundName leaves fundName and
					// tradeAmount at their defaults but keeps a fundCode already read.
					String tradeAmount = "0.0", fundCode = "", fundName = "";
					JSONObject objFundTrade = null;
					try {
						objFundTrade = new JSONObject(jsonFundTrade);
						fundCode = (String)objFundTrade.get("fundCode");
						fundName = (String)objFundTrade.get("fundName");
						// String.valueOf keeps the JSON value as written, so 100 shows as "100",
						// while the deposit case parses it to a double and shows 100.0.
						tradeAmount = String.valueOf(objFundTrade.get("tradeAmount"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					switch (records.get(position).status){
						case 0:
							holder.titleView.setText(fundName+"基金购买失败");
							holder.contentView.setText("您购买的"+fundName+"("+fundCode+")"+"购买失败。");
							break;
						case 1:
							holder.titleView.setText("正在购买"+fundName+"基金");
							holder.contentView.setText("正在为您购买"+tradeAmount+"元"+fundName+"("+fundCode+")");
							break;
						case 2:
							holder.titleView.setText(fundName+"基金购买成功");
							holder.contentView.setText("成功为您购买"+tradeAmount+"元"+fundName+"("+fundCode+")");
							break;
						case 3://取消购买
							holder.titleView.setText(fundName+"基金撤单成功");
							holder.contentView.setText("成功为您撤单"+tradeAmount+"元"+fundName+"("+fundCode+")");
							break;
					}
					break;
				case 4://基金赎回
					String jsonFundRedeem = records.get(position).result;
					JSONObject objFundRedeem = null;
					String fundCodeR = "";
					String fundNameR = "";
					double tradeShare = 0;
					try {
						objFundRedeem = new JSONObject(jsonFundRedeem);
						fundCodeR = (String)objFundRedeem.get("fundCode");
						fundNameR = (String)objFundRedeem.get("fundName");
						tradeShare = objFundRedeem.getDouble("tradeShare");
					} catch (Exception e) {
						e.printStackTrace();
					}
					switch (records.get(position).status){
						case 0:
							holder.titleView.setText(fundNameR+"基金赎回失败");
							holder.contentView.setText("您赎回的"+fundNameR+"("+fundCodeR+")"+"赎回失败。");
							break;
						case 1:
							holder.titleView.setText("正在赎回"+fundNameR+"基金");
							holder.contentView.setText("正在为您赎回"+fundNameR+"("+fundCodeR+")"+"，赎回份额："+tradeShare+"份");
							break;
						case 2:
							holder.titleView.setText(fundNameR+"基金赎回完成");
							holder.contentView.setText("成功为您赎回"+tradeShare+"份"+fundNameR+"("+fundCodeR+")");
							break;
						case 3://撤单
							holder.titleView.setText(fundNameR+"基金撤单成功");
							holder.contentView.setText("成功为您撤单"+tradeShare+"份"+fundNameR+"("+fundCodeR+")");
							break;
					}
					break;
				case 5://充值
					String jsonDeposit = records.get(position).result;
					JSONObject objDeposit = null;
					double coinAmount = 0;
					try {
						objDeposit = new JSONObject(jsonDeposit);
						// getString followed by Double.valueOf means "12.5" or 12.5 both display
						// as 12.5; any failure leaves 0.0.
						coinAmount = Double.valueOf(objDeposit.getString("tradeAmount"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					switch (records.get(position).status) {
						case 0:
							holder.titleView.setText(unitName+"充值失败");
							holder.contentView.setText("您充值的"+coinAmount+"元"+unitName+"处理失败");
							break;
						case 1:
							holder.titleView.setText("正在为您充值"+unitName);
							holder.contentView.setText("您充值的"+coinAmount+"元"+unitName+"正在处理中");
							break;
						case 2:
							holder.titleView.setText(unitName+"充值成功");
							holder.contentView.setText("您充值的"+coinAmount+"元"+unitName+"已经到账");
							break;
					}
					break;
				case 6:
					String jsonWB = records.get(position).result;
					JSONObject objWithdraw = null;
					double wbAmount = 0;
					try {
						objWithdraw = new JSONObject(jsonWB);
						// Withdrawals read their amount from the tradeShare key, not tradeAmount.
						wbAmount = Double.valueOf(objWithdraw.getString("tradeShare"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					switch (records.get(position).status){
						case 0:
							holder.titleView.setText(unitName+"提现失败");
							holder.contentView.setText("您提现的"+wbAmount+"元"+unitName+"处理失败");
							break;
						case 1:
							holder.titleView.setText("正在为您提现"+unitName);
							holder.contentView.setText("正在为您提现"+wbAmount+"元"+unitName);
							break;
						case 2:
							holder.titleView.setText(unitName+"提现成功");
							holder.contentView.setText("您提现的"+wbAmount+"元"+unitName+"已经到账");
							break;
					}
					break;
				case 7:
					String jsonFundFD = records.get(position).result;
					JSONObject objFundFD = null;
					String fundCodeFD = "";
					String fundNameFD = "";
					double tradeAmountFD = 0;
					try {
						objFundFD = new JSONObject(jsonFundFD);
						// tradeAmount is read first here, so if it fails, fundCodeFD and
						// fundNameFD stay empty.
						tradeAmountFD = Double.valueOf(objFundFD.getString("tradeAmount"));
						fundCodeFD = objFundFD.getString("fundCode");
						fundNameFD = objFundFD.getString("fundName");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					switch (records.get(position).status){
						case 0:
							holder.titleView.setText(fundNameFD+"基金定投失败");
							holder.contentView.setText("您定投的"+tradeAmountFD+"元 "+fundNameFD+"("+fundCodeFD+")，" + "定投失败");
							break;
						case 1:
							holder.titleView.setText(fundNameFD+"基金定投成功");
							holder.contentView.setText("您定投的"+tradeAmountFD+"元 "+fundNameFD+"("+fundCodeFD+")，" + "定投成功");
							break;
					}
					break;
				case 8:
					String jsonFundFixed = records.get(position).result;
					JSONObject objFundFixed = null;
					String fundCodeFV = "";
					String fundNameFV = "";
					double tradeAmountFV = 0;
					try {
						objFundFixed = new JSONObject(jsonFundFixed);
						tradeAmountFV = Double.valueOf(objFundFixed.getString("tradeAmount"));
						fundCodeFV = objFundFixed.getString("fundCode");
						fundNameFV = objFundFixed.getString("fundName");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					switch (records.get(position).status){
						case 0:
							holder.titleView.setText(fundNameFV+"基金定投失败");
							holder.contentView.setText("您定投的"+tradeAmountFV+"元 "+fundNameFV+"("+fundCodeFV+")，" + "定投失败");
							break;
						case 1:
							holder.titleView.setText(fundNameFV+"基金定投成功");
							holder.contentView.setText("您定投的"+tradeAmountFV+"元 "+fundNameFV+"("+fundCodeFV+")，" + "定投成功");
							break;
					}
					break;
				case 9:
					holder.titleView.setText(records.get(position).title);
					holder.contentView.setText(records.get(position).content);
					break;
				case 10:
					holder.titleView.setText(records.get(position).title);
					holder.contentView.setText(records.get(position).content);
					break;
				// Action types outside 1 to 10 set no title or content.
				default:
					break;
			}


			return v;
		}
		//复用convertView
		class ViewHolder {
			private TextView titleView;
			private TextView contentView;
			private TextView dateView;
			private View headLine; //首条记录上部不显示灰线
			private View belowLine; //最后一条记录底部灰线隐藏
			private android.widget.ImageView iconView;
			private TextView subtitleView;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Type 1 replaces the main container with GroupFragment and sets the title; every other
		// type goes through the status check below.
		int type = records.get(position).actionType;
		if (type == 1) {//建仓 跳至我的组合fragment
			((MainActivity)getActivity()).getTitleView().setText("我的组合");
			getFragmentManager().beginTransaction().replace(R.id.main_container, new GroupFragment()).commit();
		} else {
			//限定哪些不能点
			Integer[] type3Statuses = {0,1,2,3};
			Integer[] type4Statuses = {0,1,2,3};
			Integer[] type9Statuses = {1};
			Integer[] type8Statuses = {0,1};
			Integer[] type7Statuses = {0,1};
			Integer[] type10Statuses = {1};
			// Maps action type to the statuses that may open the detail screen. Example: type 9
			// with status 0 finds [1], which does not contain 0, so the click does nothing. Types
			// not in the map, such as 2, 5 and 6, get null and always open.
			Map<Integer, List<Integer>> mapRightStatus = new HashMap<>();
			mapRightStatus.put(3, Arrays.asList(type3Statuses));
			mapRightStatus.put(4, Arrays.asList(type4Statuses));
			mapRightStatus.put(7, Arrays.asList(type7Statuses));
			mapRightStatus.put(8, Arrays.asList(type8Statuses));
			mapRightStatus.put(9, Arrays.asList(type9Statuses));
			mapRightStatus.put(10, Arrays.asList(type10Statuses));
			List<Integer> list = mapRightStatus.get(records.get(position).actionType);
			if (list != null && !list.contains(records.get(position).status)) {
				return;
			}

			//跳转新的界面设置传值
			Intent intentToRecordMsg = new Intent(UIUtils.getAppContext(), RecordMsgUI.class);
			// RecordMsgUI receives the raw result JSON together with type, status, update time and
			// order id, and does its own parsing.
			intentToRecordMsg.putExtra("type", records.get(position).actionType);
			intentToRecordMsg.putExtra("status", records.get(position).status);
			intentToRecordMsg.putExtra("result", records.get(position).result);
			intentToRecordMsg.putExtra("updateTime", records.get(position).updateTime);
			intentToRecordMsg.putExtra("orderId", records.get(position).orderId);
			startActivity(intentToRecordMsg);
		}
	}

	@Subscribe
	public void reloadOnEvent(String msg){
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Posted to the handler's looper before the request thread starts, so the clear
				// runs ahead of the MSG_LOADED message for page 0.
				records.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});
		// Resets the field so the next pull-up asks for page 1.
		pageIndex = 0;
		new Thread(new Runnable() {
			@Override
			public void run() {
				requestRecords(0);
			}
		}).start();
	}

	//刷新实现
	@Override
	public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
		//判断刷新方式
		if(swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP){//下拉刷新
			new Thread(new Runnable() {
				@Override
				public void run() {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A pull-down only stops the spinner here; new data comes from
							// reloadOnEvent.
							refreshLayout.setRefreshing(false);
						}
					});
				}
			}).start();
		}else{
			new Thread(new Runnable() {
				@Override
				public void run() {
					//发送请求
					final int code = requestRecords(++pageIndex);
					// The index is raised before the request and lowered on any non-200 code.
					// Example: from 1, the request asks for page 2, and on failure pageIndex
					// returns to 1 so the next pull-up asks for page 2 again.
					if (code != 200) {
						pageIndex--;
					}
					// The fragment may be detached while the request runs, so the UI update is
					// skipped when there is no activity.
					Activity activity = getActivity();
					if (activity == null) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (code == 200) {
								// The MSG_LOADED message was queued on the main looper before this
								// runnable, so records already holds the new page. Example: 20
								// rows grow to 30, and the list jumps to row 21 instead of the top
								// set by the new adapter.
								listView.setSelection(records.size()-9);
							}
							refreshLayout.setRefreshing(false);
						}
					});
				}
			}).start();
		}
	}

	//从网络请求数据
	private int requestRecords(int pageIndex) {
		// Stays 0 if the request or parsing throws, so callers see a failure code and no message
		// is sent.
		int code = 0;
		String json = "";
		// All request values come from CacheUtils; this method does not check them.
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String page = String.valueOf(pageIndex);
		// The URL is port, then host, then the path, joined as stored in the cache.
		String url = port + host + "/push/getMessageList";
		//post请求
		try {
			// The page parameter is this method's argument, not the field, so reloadOnEvent can
			// ask for page 0 without touching pageIndex.
			Response response = OkHttpClientManager.postForm(url,
					new OkHttpClientManager.Param("token", token),
					new OkHttpClientManager.Param("uid", uid),
					new OkHttpClientManager.Param("uuid", uuid),
					new OkHttpClientManager.Param("platformType", "2"),
					new OkHttpClientManager.Param("page", page));
			//解析json
			Gson gson = new Gson();
			json = response.body().string();
			JSONObject jsonObj = new JSONObject(json);
			// The cast expects an integer "code"; any other type throws and is caught below,
			// leaving code at 0.
			code = (int)jsonObj.get("code");
			if (200 == code) {
				JSONArray data = (JSONArray)jsonObj.get("data");
				RecordBean recordBean = null;
				List<RecordBean> loaded = new ArrayList<>();
				for (int i = 0;i < data.length();i++) {
					recordBean = gson.fromJson(data.get(i).toString(),RecordBean.class);
					// Results are appended by the handler, never replaced, so a caller wanting a
					// fresh list clears records first, as reloadOnEvent does.
					loaded.add(recordBean);
				}
				Message message = Message.obtain();
				// The message carries only this page's records; the handler appends them to the
				// records field on the UI thread.
				message.obj = loaded;
				message.what = MSG_LOADED;
				// Records reach the list only through this message, so the caller's returned code
				// and the data arrive on different threads.
				handler.sendMessage(message);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the server's code even when it is not 200, so getLoadedResult can react to 70001
		// and 70002.
		return code;
	}
}
