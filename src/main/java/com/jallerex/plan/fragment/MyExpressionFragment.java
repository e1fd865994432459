/*
 * Lists the user's fund holdings inside MyExpressionUI, using the loading pager from BaseFragment.
 * getLoadedResult picks the source: with no saved user, or a user with no identity number, it
 * loads /account/virtual_funds, and otherwise it loads /account/v2/funds, with any allots placed
 * ahead of funds. Each loader parses the list with Gson and sends it to dataHandler. The handler
 * installs a new adapter, shows or hides the empty layout, and re-enables the host back button
 * that initView disabled. Rows respond to taps only when identityNo is set; a tap copies the row's
 * fund details into the host activity and opens HaveBuyFundMessage if the row has a shareId.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallerex.plan.BaseApplication;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.MyExpressionUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.ExpressionBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//投资
public class MyExpressionFragment extends BaseFragment implements AdapterView.OnItemClickListener{

	private final static String TAG = "MyExpressionFragment";
	/**
	 * Replaced as a whole by dataHandler and read by the adapter and onItemClick; the adapter is
	 * created only after this is assigned.
	 */
	private List<ExpressionBean> expressions;
	private ListView listView;
	private MyExpressionUI expressionActivity;
	private final static int MSG_DATA_LOADED = 1;// 处理消息
	private Handler handler = BaseApplication.getMainHandler();
	private TextView backButton;
	/**
	 * Set only when a saved user exists; updateItemClickListener uses it to decide whether rows
	 * respond to taps.
	 */
	private String identityNo;
	// 当页面数据为空时定义显示界面
	private LinearLayout emptyLayout;
	private TextView emptyText;

	/**
	 * Kept as the convertView's tag so that a recycled row reuses its looked-up subviews.
	 */
	class ViewHolder {
		ImageView goIcon;
		TextView moneyText;
		TextView expressionText;
		TextView titleText;
		TextView summoneyText;
	}

	class ExpressionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Both branches return the size, so an empty list gives a count of 0.
			return expressions.size()==0? 0: expressions.size();
		}

		@Override
		public Object getItem(int position) {
			return expressions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = View.inflate(UIUtils.getAppContext(),
						R.layout.item_act_expression_list, null);
				viewHolder = new ViewHolder();
				viewHolder.goIcon = (ImageView) convertView.findViewById(R.id.item_expression_iv_go);
				viewHolder.moneyText = (TextView) convertView.findViewById(R.id.item_expression_tv_money);
				viewHolder.expressionText = (TextView) convertView.findViewById(R.id.item_expression_tv_expression);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.item_expression_tv_title);
				viewHolder.summoneyText = (TextView) convertView.findViewById(R.id.item_expression_tv_summoney);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.moneyText.setText("¥" + UIUtils.formatMoney(expressions.get(position).accumulatedAmount));
			// The value is multiplied by 100 before formatting, so 0.05 is formatted as 5 and then
			// gets the "%".
			viewHolder.expressionText.setText(UIUtils.format2Decimals(expressions.get(position).accumulatedRoe * 100.0) + "%");
			ToolsUtils.setTrendArrow(viewHolder.expressionText);
			viewHolder.titleText.setText(expressions.get(position).fundName);
			viewHolder.summoneyText.setText("¥" + UIUtils.formatMoney(expressions.get(position).sourceAmount));
			// A positive applyAmount shows the buying icon with 20 right padding, and zero or less
			// shows the gray arrow. Both branches set the padding because recycled rows keep the
			// previous row's padding.
			if (expressions.get(position).applyAmount>0.0) {
				viewHolder.goIcon.setImageResource(R.drawable.buying);
				viewHolder.goIcon.setPadding(0, 0, 20, 0);
			} else {
				viewHolder.goIcon.setImageResource(R.drawable.gray_go);
				viewHolder.goIcon.setPadding(0, 0, 0, 0);
			}
			return convertView;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs for every message, including the empty message 0 that getLoadedResult always
			// sends, so the back button comes back even when loading fails.
			backButton.setClickable(true);
			switch (msg.what) {
				case MSG_DATA_LOADED:
					// The loaders put only a List<ExpressionBean> in obj when they send
					// MSG_DATA_LOADED, which this unchecked cast relies on.
					expressions = (List<ExpressionBean>) msg.obj;
					listView.setAdapter(new ExpressionAdapter());
					if (expressions.size()==0) {
						emptyLayout.setVisibility(View.VISIBLE);
						emptyText.setText("暂无持仓数据");
					}else {
						emptyLayout.setVisibility(View.GONE);
					}
					break;
				// Message 0 lands here, so it only re-enables the back button.
				default:
					break;
			}
		}
	};

	/**
	 * Returns the server code, or 0 if the request or parse throws; the list is sent to
	 * dataHandler only when the code is 200.
	 */
	private int loadFunds() {
		// 此处Post请求控制一个网络请求
		final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		final String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String urlStr = port + host;
		int code = 0;
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
		try {
			String result = OkHttpClientManager.postForm(urlStr + "/account/v2/funds",
					new OkHttpClientManager.Param("token", token),
					new OkHttpClientManager.Param("uid", uid),
					new OkHttpClientManager.Param("uuid", uuid)).body().string();

			JSONObject content = new JSONObject(result);
			code = (Integer) content.get("code");
			if (200 == code) {// 操作成功
				Gson gson = new Gson();
				JSONObject data = (JSONObject) content.get("data");
				JSONArray array = (JSONArray) data.get("funds");
				// This local list shadows the field; the field changes only when dataHandler
				// handles the message.
				List<ExpressionBean> expressions = new ArrayList<ExpressionBean>();
				// allots is optional and is added before funds; for example, with 2 allots and 3
				// funds, rows 0 to 1 are allots and rows 2 to 4 are funds.
				if (data.has("allots")) {
					JSONArray allotsArray = (JSONArray) data.get("allots");
					for (int i = 0; i < allotsArray.length(); i++) {
						ExpressionBean bean = gson.fromJson(allotsArray.get(i).toString(), ExpressionBean.class);
						expressions.add(bean);
					}
				}
				for (int i = 0; i < array.length(); i++) {
					ExpressionBean bean = gson.fromJson(array.get(i).toString(), ExpressionBean.class);
					expressions.add(bean);
				}
				Message msg = Message.obtain();// 获取一个空的消息
				msg.obj = expressions;
				msg.what = MSG_DATA_LOADED;
				// The list is handed to dataHandler instead of being applied to the views here.
				dataHandler.sendMessage(msg);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}

	private void initView() {
		expressionActivity = (MyExpressionUI) getActivity();
		backButton = (TextView) expressionActivity.findViewById(R.id.common_back);
		// Stays disabled until dataHandler receives a message.
		backButton.setClickable(false);
	}

	private int loadVirtualFunds() {// 加载数据
		// 此处Post请求控制一个网络请求
		final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		final String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String urlStr = port + host;
		int code = 0;
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
		try {
			String result = OkHttpClientManager.postForm(urlStr + "/account/virtual_funds",
					new OkHttpClientManager.Param("token", token),
					new OkHttpClientManager.Param("uid", uid),
					new OkHttpClientManager.Param("uuid", uuid)).body().string();
			JSONObject content = new JSONObject(result);
			code = (Integer) content.get("code");
			if (200 == code) {// 操作成功
				Gson gson = new Gson();
				// Here data is the array itself, unlike the v2 reply, where data is an object
				// holding funds.
				JSONArray array = (JSONArray) content.get("data");
				List<ExpressionBean> expressions = new ArrayList<ExpressionBean>();
				for (int i = 0; i < array.length(); i++) {
					ExpressionBean bean = gson.fromJson(array.get(i).toString(), ExpressionBean.class);
					expressions.add(bean);
				}
				Message msg = Message.obtain();// 获取一个空的消息
				msg.obj = expressions;
				msg.what = MSG_DATA_LOADED;
				dataHandler.sendMessage(msg);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}

	private void updateItemClickListener() {
		// Only users with an identity number get a tap listener, so virtual-fund rows do nothing
		// when tapped.
		if (!TextUtils.isEmpty(identityNo)) {
			listView.setOnItemClickListener(this);
		}
	}

	@Override
	protected LoadingPager.LoadedResult getLoadedResult() {
		// Index 2 is SUCCESS and index 1 is ERROR; EMPTY is never returned, and an empty list is
		// shown through emptyLayout instead.
		LoadingPager.LoadedResult[] values = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR,
				LoadingPager.LoadedResult.SUCCESS};
		UserBean userBean = ToolsUtils.loadUserBean();
		int code = 0;
		if (userBean == null) {// 游客模式
			code = loadVirtualFunds();// 加载虚拟数据
		} else {
			identityNo = userBean.identityNo;
			if (TextUtils.isEmpty(identityNo)) {// 没有身份证号时显示虚拟数据
				code = loadVirtualFunds();// 加载虚拟数据
			} else {
				code = loadFunds();
			}
		}
		updateItemClickListener();
		// Sent after any loader's MSG_DATA_LOADED, so the back button is re-enabled even when no
		// list was sent.
		dataHandler.sendEmptyMessage(0);
		if (code == 200) {
			return values[2];
		} else if (code == 70001 || code == 70002) {
			EventBus.getDefault().post("reloading");// 发送重新加载事件
		}
		return values[1];
	}

	@Override
	protected View createContentView(){//显示View
		View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_my_expression, null);
		listView = (ListView) view.findViewById(R.id.act_my_expression_lv);
		// 初始化空布局
		emptyLayout = (LinearLayout) view.findViewById(R.id.empty_ll_view);
		emptyText = (TextView) view.findViewById(R.id.empty_tv_text);
		// Run after the list and empty views are found; it disables the host back button until
		// data arrives.
		initView();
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
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes expressions directly, which holds because the adapter was built over
		// this same list.
		String fundCode = expressions.get(position).fundCode;
		expressionActivity.setPositionId(fundCode);
		String market = expressions.get(position).shareId;
		expressionActivity.setMarket(market);
		expressionActivity.setCurrentPrice(expressions.get(position).share);
		expressionActivity.setStockName(expressions.get(position).fundName);
		expressionActivity.setCode(expressions.get(position).paymentMethodId);
		expressionActivity.setBuyPrice(expressions.get(position).sourceAmount);
		// The host setters above run for every tapped row, but only a row with a non-empty shareId
		// opens the detail fragment.
		if (!TextUtils.isEmpty(expressions.get(position).shareId)) {// 有份额就会显示标的物的购买详情
			expressionActivity.getSupportFragmentManager().beginTransaction()
					.replace(R.id.act_my_expression_container, new HaveBuyFundMessage()).addToBackStack(null)
					.commit();
		}
	}
}
