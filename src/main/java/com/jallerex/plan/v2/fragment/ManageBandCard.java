/*
 * Shows the user's bound bank cards in a swipe list and lets them add a card or unbind one.
 * getLoadedResult calls fetchBandCards, which posts the server's parsed card list to the handler.
 * The handler builds BandSwipeAdapter over bandCards and re-enables the back button that initView
 * disabled. A row's delete view opens a confirm dialog that either collects the pay password
 * through PayPasswordUI and resumes in onActivityResult, or calls unbindCard directly. unbindCard
 * posts asynchronously and, on code 200, removes the row and clears two cache entries.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager.LoadedResult;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.ManageBankCardUI;
import com.jallerex.plan.widget.BaseSwipeListViewListener;
import com.jallerex.plan.widget.SwipeListView;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理银行卡界面
 *
 */
public class ManageBandCard extends BaseFragment {
	private static final String TAG = "ManageBandCard";
	private TextView titleView, backButton;
	/**
	 * Message codes for the handler; message 0, sent after a failed load, matches neither and only
	 * re-enables the back button.
	 */
	private final static int MSG_REFRESH_CARDS = 1;
	private final static int MSG_LOAD_CARDS = 2;
	@Bind(R.id.frg_manage_band_sv) SwipeListView swipeListView;
	@Bind(R.id.frg_manage_band_add_card) TextView addCardButton;
	@Bind(R.id.item_market_fund_yingmi_msg) LinearLayout moreInfo;
	private final static int PAY_REQUEST_CODE = 1;// 用户解绑输入密码的请求码

	/**
	 * Stored as the convertView tag so a recycled row skips its findViewById lookups.
	 */
	class ViewHolder{  
		private TextView titleView;
		private TextView detailView;
		private TextView bandNumView;
		private ImageView iconView;
		private TextView deleteView;
	}
	
	/**
	 * Created only in the MSG_LOAD_CARDS branch; MSG_REFRESH_CARDS and unbindCard's success path
	 * use it, so both need a finished load first.
	 */
	BandSwipeAdapter adapter;
	/**
	 * Replaced whole by each load; unbindCard removes entries by the row position shown in the
	 * list.
	 */
	private List<BindBandBean> bandCards;
	/** 为false时，下一次开始滑动不关闭已打开的条目 */
	boolean swipeOpened;
	/** 解绑输入的支付密码 */
	String payPassword = "";
	ManageBankCardUI bankCardActivity;
	/** 用户信息 */
	UserBean user = null;
	/**
	 * Holds only the paymentMethodId part of the packed extra returned by PayPasswordUI.
	 */
	private String investPlanId;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			try {
				// Runs for every message, including the failure message 0, undoing initView's
				// setClickable(false).
				backButton.setClickable(true);
				if (msg.what == MSG_LOAD_CARDS) {
					bandCards = (List<BindBandBean>) msg.obj;
					adapter = new BandSwipeAdapter();
					swipeListView.setAdapter(adapter);
					swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener(){
						@Override
						public void onStartOpen(int position, int SwipeActionRight, boolean isOpen) {
							
							super.onStartOpen(position, SwipeActionRight, isOpen);
							// swipeOpened true means a row may be open, so starting a new swipe
							// closes it first; the first swipe after a load or a delete tap only
							// sets the flag.
							if(swipeOpened){
								swipeListView.closeOpenedItems();
							}else{
								swipeOpened = true;
							}
						}
					});
					
				} else if (msg.what == MSG_REFRESH_CARDS) {
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected LoadedResult getLoadedResult() {
		LoadedResult[] results = { LoadedResult.EMPTY, LoadedResult.ERROR, LoadedResult.SUCCESS };
		// fetchBandCards returns 0 when the request or JSON parsing throws, so that case also
		// yields ERROR; e.g. code 401 sends message 0 and returns ERROR.
		int code = fetchBandCards();
		if (200 != code) handler.sendEmptyMessage(0);
		return 200 == code ? results[2] : results[1];
	}

	@Override
	protected View createContentView() {
		View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_manage_band_card, null);
		ButterKnife.bind(this, view);
		initView();
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		reload();
	};

	/**
	 * 请求用户银行卡
	 */
	private int fetchBandCards() {
		// The URL is port, then host, then the path, joined with no separator, as cached.
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String url = port + host + "/pl/trade/payment_methods_and_wallet_share";
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
		Response response;
		String res = null;
		JSONObject json = null;
		JSONObject data = null;
		int code = 0;
		try {
			// The Response is read right away, so this method waits for the server before
			// returning.
			response = OkHttpClientManager.postForm(url, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid));
			res = response.body().string();
			json = new JSONObject(res);
			// Any code other than 200 leaves the handler unposted and is returned as is.
			code = (Integer) json.get("code");
			if (200 == code) {
				data = (JSONObject) json.get("data");
				JSONArray jsonArray = (JSONArray) data.get("paymentMethods");
				BindBandBean bandInfo = null;
				Gson gson = new Gson();
				List<BindBandBean> cards = new ArrayList<BindBandBean>();
				//封装到对象并存入list
				for (int i = 0; i < jsonArray.length(); i++) {
					Object bandInfoStr = jsonArray.get(i);
					bandInfo = gson.fromJson(bandInfoStr.toString(), BindBandBean.class);
					cards.add(bandInfo);
				}
				// The list is handed to the handler instead of being assigned here, so bandCards
				// and the adapter change only on the handler's thread.
				Message msg = Message.obtain();
				msg.obj = cards;
				msg.what = MSG_LOAD_CARDS;
				handler.sendMessage(msg);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return code;
	}

	private void initView() {
		bankCardActivity = (ManageBankCardUI) getActivity();
		backButton = (TextView) bankCardActivity.findViewById(R.id.common_back);
		// Stays disabled until the handler's first message arrives, whether the load succeeded or
		// failed.
		backButton.setClickable(false);
		titleView = (TextView) bankCardActivity.findViewById(R.id.common_title);
		titleView.setText("银行卡管理");
		// Read later by the unbind dialog, where isPassword 1 routes through PayPasswordUI.
		user = ToolsUtils.loadUserBean();
		swipeListView.setSwipeMode(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
	}

	/**
	 * 接收活动结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, a cancelled result or null data leaves the card bound.
		if (PAY_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode && data != null) {
			payPassword = data.getExtras().getString("payPassword");
			// The extra carries paymentMethodId@position as packed in getView; e.g. "abc@2"
			// unbinds method abc at row 2. payPassword is set first because unbindCard reads that
			// field.
			String[] arr = data.getExtras().getString("investPlanId").split("@");
			investPlanId = arr[0];
			int position = Integer.parseInt(arr[1]);
			unbindCard(investPlanId,position);
		}
	}

	@OnClick({ R.id.frg_manage_band_add_card, R.id.item_market_fund_yingmi_msg })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.frg_manage_band_add_card:
			//跳转到添加银行卡页面
			ShowYingmiDialogUtils.showDialogOnce(bankCardActivity, "item_default", new ShowYingmiDialogUtils.AfterDismissInterface() {

				@Override
				public void onDismiss() {
					// addToBackStack lets Back return to this card list.
					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_manage_bank_card_content, new AddBandCardFragment()).addToBackStack(null).commit();
				}
			});
			break;
		case R.id.item_market_fund_yingmi_msg:
			startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * 列表滑动适配器
	 *
	 */
	class BandSwipeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return bandCards.size() != 0 ? bandCards.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return bandCards.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if(null == convertView){
				convertView =  View.inflate(UIUtils.getAppContext(), R.layout.item_manage_band_swipelistview, null);
				holder = new ViewHolder();
				holder.titleView =  (TextView) convertView.findViewById(R.id.item_manage_band_front_title);
				holder.bandNumView =  (TextView) convertView.findViewById(R.id.item_manage_band_front_band_num);
				holder.iconView =  (ImageView) convertView.findViewById(R.id.item_manage_band_front_icon);
				holder.deleteView =  (TextView) convertView.findViewById(R.id.item_delete_tv);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			String paymentType = (bandCards.get(position)).paymentType;
			final String paymentMethodId = (bandCards.get(position)).paymentMethodId;
			final String cardName = ToolsUtils.getBankName(paymentType);
			
			holder.titleView.setText(cardName);
			holder.iconView.setImageResource(ToolsUtils.getBankIconRes(paymentType));
			final String paymentNo = (bandCards.get(position)).paymentNo;
			// Shows the last four characters of paymentNo, e.g. 12345678 shows 尾号5678; paymentNo
			// needs at least four characters for substring.
			holder.bandNumView.setText("尾号"+ paymentNo.substring(paymentNo.length() - 4, paymentNo.length()));
			// A new listener is set on each getView call, so a recycled row's delete view acts on
			// its current position and card.
			holder.deleteView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());  
					builder.setTitle("解绑银行卡")  
					.setMessage("确定删除绑定的" + cardName + "尾号" + paymentNo.substring(paymentNo.length() - 4, paymentNo.length()) + "的银行卡吗")  
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
								@Override  
								public void onClick(DialogInterface dialog, int which) {  
									dialog.dismiss();
									ShowYingmiDialogUtils.showDialogOnce(bankCardActivity, "item_default", new ShowYingmiDialogUtils.AfterDismissInterface() {
										@Override
										public void onDismiss() {
											// A user with a pay password confirms it in
											// PayPasswordUI; the result comes back through
											// onActivityResult with PAY_REQUEST_CODE.
											if (1 == user.isPassword) {
												Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
												Bundle bundle = new Bundle();
												bundle.putString("fundName", cardName+"  尾号" + paymentNo.substring(paymentNo.length() - 4, paymentNo.length()));
												bundle.putString("buyMoney", "解绑银行卡");
												// Packs id and row as id@position so
												// onActivityResult can split them apart.
												bundle.putString("investPlanId", paymentMethodId+"@"+position);
												intent.putExtras(bundle);
												startActivityForResult(intent, PAY_REQUEST_CODE);
											}else{
												// Cleared so a password entered for an earlier
												// unbind is not sent.
												payPassword = "";
												unbindCard(paymentMethodId,position);
											}
										}
									});
								}  
							})  
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
								@Override  
								public void onClick(DialogInterface dialog, int which) { 
									dialog.dismiss(); 
								}  
							});  

					builder.create().show();
					// Resets the flag so the next swipe start does not close rows.
					swipeOpened = false;
				}
			});

			return convertView;
		}
	}

	/**
	 * 解绑银行卡
	 */
	final void unbindCard(String paymentMethodId,final int position) {
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String url = port + host + "/pl/account/unbind_payment";
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");

		// Both callbacks run later; this method returns before the server answers.
		OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				System.out.println(e);
				ToolsUtils.showToast("解绑失败");
			}

			@Override
			public void onSuccess(String response) {
				//解除绑定成功后刷新列表并清除本地缓存中的银行卡信息
				try {
					JSONObject json = new JSONObject(response);
					int code = (Integer) json.get("code");
					if (200 == code) {
						// Removing and then notifying keeps the list and the rows in step.
						bandCards.remove(position);
						adapter.notifyDataSetChanged();
						//清除银行卡缓存
						CacheUtils.putString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache",""
						);
						//清除新添加的银行卡表示
						String cacheKey = "new_band_msg";
						CacheUtils.putString(UIUtils.getAppContext(), cacheKey, "");
					}
					// The server's msg is shown for every code, success or not; a missing msg
					// throws JSONException, which is only printed.
					String msg = json.getString("msg");
					ToolsUtils.showToast(msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("paymentMethodId", paymentMethodId), new OkHttpClientManager.Param("password", payPassword), new OkHttpClientManager.Param("uid", uid));
	}
}
