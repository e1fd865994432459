/*
 * Shows a paged list of funds fetched by form POST, and a tap on a row opens the detail screen for
 * that fund's code. getLoadedResult clears the list and fetches the current page. fetchFunds
 * parses the reply into EquityBean objects, appends them to a copy of funds and sends that copy to
 * the handler, which swaps it into funds and sets a new IndexAdapter. Pulling from the bottom
 * fetches the next page on a new thread and scrolls to it, while pulling from the top only hides
 * the spinner after two seconds. The page counter and the funds list are shared by all of these
 * paths.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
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
import com.jallerex.plan.R;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.EquityBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexFundFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener{
	/**
	 * Assigned in createContentView, which must run before getLoadedResult touches listView.
	 */
	ListView listView;
	SwipyRefreshLayout refreshLayout;
	private List<EquityBean> funds;
	/**
	 * Page sent with each request; starts at 0, goes up by one on each bottom pull and drops back
	 * if that request does not return code 200.
	 */
	private int page = 0;
	private static final int LOADED_MESSAGE = 2;
	
	@SuppressLint("HandlerLeak") 
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// This handler is built with the thread that constructs the fragment, so the adapter
			// is set there rather than on the thread that runs fetchFunds. msg.obj carries the
			// loaded list, which replaces the funds field here before the adapter reads it.
			if(msg.what == LOADED_MESSAGE){
				funds = (List<EquityBean>) msg.obj;
				listView.setAdapter(new IndexAdapter());
			}
		}
	};
	
	private void initRefreshListener() {
		refreshLayout.setOnRefreshListener(this);
	}

	@Override
	protected LoadingPager.LoadedResult getLoadedResult() {
		// Only ERROR or SUCCESS is ever returned; a 200 reply with an empty data array still gives
		// SUCCESS.
		LoadingPager.LoadedResult[] arr={LoadingPager.LoadedResult.EMPTY,LoadingPager.LoadedResult.ERROR,LoadingPager.LoadedResult.SUCCESS};
		// Cleared first because fetchFunds copies funds before appending, so this load starts from
		// no items instead of adding to an earlier list.
		funds = new ArrayList<EquityBean>();
		// Any code other than 200, including 0 when the request or parsing throws, gives ERROR.
		int statusCode =  fetchFunds(page);
		listView.setOnItemClickListener(this);
		if (statusCode == 200 ) {
			return arr[2];
		} else {
			return arr[1];
		}
	}

	@Override
	protected View createContentView() {
		View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_index_fund, null);
		refreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipe_container);
		listView = (ListView) view.findViewById(R.id.frg_index_fund_listview);
		initRefreshListener();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		reload();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent markIntent = new Intent(getActivity(), FundMarkFundMessage.class);
		// position indexes funds, the same list the current adapter draws, since the handler
		// replaces both together.
		markIntent.putExtra("fundCode", funds.get(position).fundCode);
		startActivity(markIntent);
	}
	/**
	 * 请求基金
	 * @param page
	 */
	private int fetchFunds(int page) {
		// Stays 0 if the request or JSON parsing throws before the code is read, so callers see a
		// non-200 result.
		int code = 0;
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
		String pageStr = String.valueOf(page);
		// The cached port string is placed before host with no separator, so the full address
		// depends on both stored values.
		String url = port + host + "/market/fund/list";
		try {
			Response response = OkHttpClientManager.postForm(url,
					new OkHttpClientManager.Param("token",token),
					new OkHttpClientManager.Param("uid",uid),
					new OkHttpClientManager.Param("uuid",uuid),
					new OkHttpClientManager.Param("type","6"),
					new OkHttpClientManager.Param("page",pageStr));
			Gson gson = new Gson();
			String json = response.body().string();
			JSONObject jsonObject = new JSONObject(json);
			code=(Integer) jsonObject.get("code");
			if(200 == code) {
				JSONArray jsonArray = (JSONArray) jsonObject.get("data");
				// New items go after the existing ones, so after two pages the list holds page 0's
				// items followed by page 1's; funds itself is replaced only on the handler's
				// thread.
				List<EquityBean> loaded = new ArrayList<EquityBean>(this.funds);
				for(int i = 0; i < jsonArray.length(); i++){
					// loaded is the copy of this.funds being filled.
					EquityBean fund = gson.fromJson(jsonArray.get(i).toString(), EquityBean.class);
					loaded.add(fund);
				}
				Message msg = Message.obtain();
				msg.obj = loaded;
				msg.what = LOADED_MESSAGE;
				handler.sendMessage(msg);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}
	
	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		if(direction == SwipyRefreshLayoutDirection.TOP){
			// A top pull does no fetch: the spinner is hidden 2000 ms later, and nothing is done
			// if the fragment has been detached by then.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(getActivity() == null){
						return;
					}
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							refreshLayout.setRefreshing(false);
						}
					});

				}
			}, 2000);
		} else{
			// The request runs off the calling thread; view updates go back through runOnUiThread
			// and the handler.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// page is incremented before the request and stepped back if the code is not
					// 200. The adapter message is sent inside fetchFunds before this
					// returns, so setAdapter runs before setSelection on the UI thread.
					final boolean loaded = fetchFunds(++page) == 200;
					if(!loaded){
						page--;
					}
					if(getActivity() == null){
						return;
					}
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
								if(loaded){
									// Scrolls to position page * 10, for example position 10 after
									// the first bottom pull loads page 1.
									listView.setSelection(page * 10);
								}
								refreshLayout.setRefreshing(false);
						}
					});
				}
			}).start();
		}
	}	
	
	private class IndexAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// Returns the list size, so an empty list shows no rows.
			return funds.size() != 0 ? funds.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return funds.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Views are inflated and looked up once per row; recycled rows take their holder back
			// from the tag.
			if(convertView == null){
				convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_equity_fund_listview, null);
				viewHolder = new ViewHolder();
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_title);
				viewHolder.earningView = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_earning);
				viewHolder.chargeView = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_charge);
				viewHolder.precentView = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_precent);
				viewHolder.discountView = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_discount);
				viewHolder.tradingDayView = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_trading_day);
				viewHolder.moneyUpView = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_money_up);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.titleView.setText(funds.get(position).fundName + "(" + funds.get(position).fundCode + ")");
			viewHolder.earningView.setText(funds.get(position).roe3Year + "%");
			viewHolder.chargeView.setText(UIUtils.format2Decimals(funds.get(position).tagRate) + "%");
			// setFlags replaces the paint's flags with strike-through and anti-alias on every
			// bind, so recycled rows keep the same look.
			viewHolder.precentView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
			viewHolder.precentView.setText(UIUtils.format2Decimals(funds.get(position).srcRate) + "%");
			// The charged rate over the original, times ten, truncated toward zero. For example,
			// srcRate 1.0 and tagRate 0.25 give 2, and 1.0 and 0.3 give 3.
			int discount = (int) (funds.get(position).tagRate * 10 / funds.get(position).srcRate);
			viewHolder.discountView.setText(discount + "折");
			viewHolder.tradingDayView.setText(funds.get(position).confirmDays + "个交易日");
			viewHolder.moneyUpView.setText(funds.get(position).personalLowestAllotAmountFirstTime + "元起投");
			return convertView;
		}
		
		
	}
	
	/**
	 * Caches one row's views so getView avoids repeated findViewById calls.
	 */
	class ViewHolder{
		TextView titleView;
		TextView earningView;
		TextView chargeView;
		TextView precentView;
		TextView discountView;
		TextView tradingDayView;
		TextView moneyUpView;
		ImageView imageView;
	}
}
