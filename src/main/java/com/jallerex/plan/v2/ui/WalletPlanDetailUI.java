/*
 * Shows one wallet plan's details and its record list, and lets the user terminate, pause, resume,
 * change or delete the plan. The activity reads a WalletPlanBean from its intent and hosts
 * WalletPlanDetailFragment, which loads pages from the server on background threads. The results
 * reach the UI through messageHandler, which fills the header and replaces or extends planItems.
 * Each action passes through a confirm dialog and a show-once dialog, and through PayPasswordUI
 * when the user has a pay password; that result returns via onActivityResult and MSG_PAY_ACTION. A
 * successful pause, resume or terminate posts WalletPlanEvent, which makes this fragment reload
 * page 0.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.eventbus.WalletPlanEvent;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.HuoQiBean;
import com.jallerex.plan.v2.bean.RegulartPlanMsgBean;
import com.jallerex.plan.v2.bean.RegulartPlanMsgListBean;
import com.jallerex.plan.v2.bean.WalletPlanBean;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletPlanDetailUI extends BaseActivity {


	@Bind(R.id.common_back)
	TextView       commonBack;
	@Bind(R.id.common_title)
	TextView       commonTitle;
	@Bind(R.id.common_go)
	TextView       commonGo;
	@Bind(R.id.common_robot_chat)
	ImageView      commonRobotChat;
	@Bind(R.id.common_ll_bg)
	LinearLayout   commonLlBg;
	@Bind(R.id.act_wallet_plan_detail_container)
	FrameLayout    actWalletPlanDetailContainer;
	/**
	 * Set from the "bean" extra. It stays null when the intent has no extras.
	 */
	WalletPlanBean walletPlan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_plan_detail_ui);
		ButterKnife.bind(this);
		commonTitle.setText("定充详情");
		commonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// walletPlan must be set before the fragment's onActivityCreated reads it. That method
		// runs after this onCreate.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			walletPlan = (WalletPlanBean) extras.get("bean");
		}
		// The fragment takes this activity's walletPlan and uses the activity as its dialog context.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.act_wallet_plan_detail_container, new WalletPlanDetailFragment())
				.commit();

	}

	/**
	 * A static nested fragment, so the fragment manager can recreate it by class. It takes the
	 * activity's walletPlan in onActivityCreated.
	 */
	@SuppressLint("ValidFragment")
	public static class WalletPlanDetailFragment extends BaseFragment implements SwipyRefreshLayout
			.OnRefreshListener {
		/**
		 * This is the same object as the activity's walletPlan, not a copy. loadPlans writes the
		 * server's statusPlan into it, and onClick and updateActionButtons read it.
		 */
		WalletPlanBean walletPlan;

		private static final int MSG_LOAD_LIST    = 1;
		/**
		 * For this message, obj is the Integer action code taken from pendingAction. The handler
		 * maps 1 to pause, 2 to resume and 3 to terminate.
		 */
		private static final int MSG_PAY_ACTION   = 2;
		/**
		 * Pull refresh: the new rows are appended to planItems here, and the existing adapter is
		 * only notified.
		 */
		private static final int MSG_REFRESH_LIST = 3;
		/**
		 * Set in initView. It is shown as the header name and passed to PayPasswordUI as
		 * "fundName".
		 */
		String fundName;

		@Bind(R.id.item_plan_fundname)
		TextView itemPlanFundname;
		@Bind(R.id.item_plan_state)
		TextView itemPlanState;
		@Bind(R.id.item_plan_bandname)
		TextView itemPlanBandname;
		@Bind(R.id.item_tv2)
		TextView itemPlanTime;
		@Bind(R.id.item_plan_money)
		TextView itemPlanMoney;
		@Bind(R.id.item_plan_sign_time)
		TextView itemPlanSignTime;
		@Bind(R.id.item_plan_next_cost_time)
		TextView itemPlanNextCostTime;
		@Bind(R.id.item_plan_has_buy_time)
		TextView itemPlanHasBuyTime;
		@Bind(R.id.item_plan_accmulate_money)
		TextView itemPlanAccmulateMoney;
		@Bind(R.id.frg_regulart_plan_lv)
		ListView          frgRegulartPlanLv;
		/**
		 * Null until the first MSG_LOAD_LIST that carries rows. That is why MSG_REFRESH_LIST
		 * checks it before notifying.
		 */
		RegulartPlanAdapter<RegulartPlanMsgListBean> planAdapter;
		@Bind(R.id.swipe_container)
		SwipyRefreshLayout swipeContainer;
		@Bind(R.id.bottom_left_btn)
		TextView           bottomLeftBtn;
		@Bind(R.id.bottom_mid_btn)
		TextView           bottomMidBtn;
		@Bind(R.id.bottom_right_btn)
		TextView           bottomRightBtn;
		@Bind(R.id.item_plan_tv01)
		TextView           itemPlanTv01;
		@Bind(R.id.item_plan_tv02)
		TextView           itemPlanTv02;
		@Bind(R.id.item_tv_empty_plan)
		TextView           itemTvEmptyPlan;
		@Bind(R.id.item_rl_empty_plan)
		RelativeLayout     itemRlEmptyPlan;
		@Bind(R.id.item_plan_record_title)
		TextView           itemPlanRecordTitle;
		/**
		 * Assigned only from a PayPasswordUI result. MSG_PAY_ACTION sends this value, not
		 * walletPlan.investPlanId.
		 */
		private String           investPlanId;
		/**
		 * The last page loaded with code 200. It starts at 0, is reset to 0 by onWalletPlanEvent,
		 * and is advanced by onRefresh.
		 */
		private int              pageIndex;
		/**
		 * Loaded rows accumulate across pages. The handler replaces the list on MSG_LOAD_LIST and
		 * appends to it on MSG_REFRESH_LIST, on the main thread.
		 */
		private List<RegulartPlanMsgListBean> planItems = new ArrayList<>();
		/**
		 * Sent as "password" by pausePlan, resumePlan and terminatePlan. It is set to empty when
		 * the user has no pay password, and it is filled from the PayPasswordUI result otherwise.
		 */
		String payPassword = "";
		//操作类型: 1 暂停, 2 恢复, 3 终止
		int pendingAction = 0;
		@SuppressLint("HandlerLeak")
		private Handler messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					if (msg.what == MSG_LOAD_LIST) {
						Map data = (Map) msg.obj;
						RegulartPlanMsgBean regulartPlanMsgBean = (RegulartPlanMsgBean) data.get
								("regulartPlanMsgBean");
						// The page's rows from loadPlans, in a new list that later pull refreshes
						// append to.
						planItems = (List<RegulartPlanMsgListBean>) data.get("msgList");
						showPlanInfo(regulartPlanMsgBean, planItems);

						// An empty first page shows the empty-state layout and creates no adapter.
						// In that case a later pull refresh appends rows that no adapter displays.
						if (planItems.size() == 0) {
							itemRlEmptyPlan.setVisibility(View.VISIBLE);
						} else {
							itemRlEmptyPlan.setVisibility(View.GONE);
							planAdapter = new RegulartPlanAdapter<RegulartPlanMsgListBean>
									(getActivity(), planItems, R.layout
											.item_regulart_plan_msg_listview);
							frgRegulartPlanLv.setAdapter(planAdapter);
						}
					} else if (msg.what == MSG_REFRESH_LIST) {
						// The page is appended to the existing list. For example, if there are 10
						// rows and page 1 brings 10 more, the adapter now shows 20.
						planItems.addAll((List<RegulartPlanMsgListBean>) ((Map) msg.obj).get("msgList"));
						if (planAdapter != null) {
							planAdapter.notifyDataSetChanged();
						}
					}else if (msg.what == MSG_PAY_ACTION) {
						pendingAction = (Integer) msg.obj;
						// Codes other than 1, 2 or 3, including the initial 0, fall through and
						// nothing is sent.
						switch (pendingAction) {
							case 1:
								pausePlan(investPlanId);
								break;

							case 2:
								resumePlan(investPlanId);
								break;

							case 3:
								terminatePlan(investPlanId);
								break;
						}
					}


				} catch (Exception e) {
					// Any failure in handling, such as a wrong cast or a view nulled by unbind, is
					// printed and the message is dropped.
					e.printStackTrace();
				}
			}
		};


		private void initView() {
			itemPlanRecordTitle.setText("定充记录");
			// fundName comes from ToolsUtils, not from walletPlan or the server.
			fundName = ToolsUtils.getWalletName();
		}

		@Override
		protected LoadingPager.LoadedResult getLoadedResult() {
			// Only SUCCESS or ERROR can be returned. EMPTY is never chosen, even when the list is
			// empty.
			LoadingPager.LoadedResult[] results = {LoadingPager.LoadedResult.EMPTY,
					LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
			// This is a blocking call. A code of 0 means loadPlans hit an IO or JSON failure.
			int code = loadPlans(pageIndex, false);
			if (code == 200) {
				return results[2];
			} else if (code == 70001 || code == 70002) {
				EventBus.getDefault().post("reloading");
				return results[1];
			} else {
				return results[1];
			}

		}

		@Override
		protected View createContentView() {
			View view = View.inflate(UIUtils.getAppContext(), R.layout
					.fragment_new_regular_plan_msg, null);
			ButterKnife.bind(this, view);
			// This registration lets onWalletPlanEvent receive events. It is undone in onDestroy,
			// not onDestroyView.
			EventBus.getDefault().register(this);
			initView();
			return view;
		}


		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// The activity is cast directly, so this fragment can only be hosted by
			// WalletPlanDetailUI.
			walletPlan = ((WalletPlanDetailUI) getActivity()).walletPlan;
			// reload runs after walletPlan is set, because loadPlans reads
			// walletPlan.investPlanId.
			reload();
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Request code 1 matches every startActivityForResult call here. The
			// result must carry "payPassword" and "investPlanId".
			if (1 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
				// The activity result replaces payPassword and investPlanId before the action
				// runs.
				payPassword = data.getExtras().getString("payPassword");
				investPlanId = data.getExtras().getString("investPlanId");
				// The action is sent to the handler rather than called directly. It carries
				// pendingAction, which the dialog set before PayPasswordUI opened.
				Message msg = Message.obtain();
				msg.what = MSG_PAY_ACTION;
				msg.obj = pendingAction;
				messageHandler.sendMessage(msg);
			}
		}



		@OnClick({R.id.bottom_left_btn, R.id.bottom_mid_btn, R.id.bottom_right_btn})
		public void onClick(View view) {
			// The user bean is reloaded on every tap, so each dialog sees the current isPassword
			// flag.
			UserBean userBean = ToolsUtils.loadUserBean();
			switch (view.getId()) {
				case R.id.bottom_left_btn:
					showTerminateDialog(userBean);
					break;
				case R.id.bottom_mid_btn:
					// statusPlan is "A", "P" or "T". After a load, it holds the server's value
					// written by loadPlans. Any other value makes the middle button do nothing.
					if(walletPlan.statusPlan.equals("A")){
						showPauseDialog(userBean);
					}else 	if (walletPlan.statusPlan.equals("P")){
						changePlan(walletPlan);
					}else 	if (walletPlan.statusPlan.equals("T")){
						deletePlan(walletPlan.investPlanId);
					}
					break;
				case R.id.bottom_right_btn:
					// A walletPlan whose action is "create" makes the right button only close the
					// activity, whatever the plan's status.
					if ("create".equals(walletPlan.action)) {
						getActivity().finish();
					}else if(walletPlan.statusPlan.equals("A")){
						changePlan(walletPlan);
					}else 	if (walletPlan.statusPlan.equals("P")){
						showResumeDialog(userBean);
					}
					break;
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = super.onCreateView(inflater, container, savedInstanceState);
			ButterKnife.bind(this, rootView);
			return rootView;
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			EventBus.getDefault().unregister(this);
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			ButterKnife.unbind(this);
		}

		private void showTerminateDialog(final UserBean bean) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			// An intervalTimeUnit of 1 gives the week unit. Any other value, including 2, gives
			// the month unit.
			String planType = walletPlan.intervalTimeUnit == 1? "周" : "月";
			builder.setTitle("终止定充计划").setMessage
					("确定终止" + walletPlan.tradeAmount + "元/"+ planType +"定充计划吗?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// This is set before the password screen opens, so that
							// onActivityResult can send 3 back through MSG_PAY_ACTION.
							pendingAction = 3;
							// The password step or the direct call runs only in onDismiss, after
							// the show-once dialog keyed "item_shop_plan" is dismissed.
							ShowYingmiDialogUtils.showDialogOnce(getActivity(),
									"item_shop_plan", new ShowYingmiDialogUtils
											.AfterDismissInterface() {
								@Override
								public void onDismiss() {

									// Users with isPassword == 1 go through PayPasswordUI with
									// request code 1. All others skip it, and an empty password is
									// sent.
									if (1 == bean.isPassword) {//用户有支付密码
										Intent intent = new Intent(UIUtils.getAppContext(),
												PayPasswordUI.class);
										Bundle bundle = new Bundle();
										bundle.putString("fundName", fundName);
										bundle.putString("buyMoney", "终止计划");
										bundle.putString("investPlanId", walletPlan.investPlanId);
										intent.putExtras(bundle);
										startActivityForResult(intent, 1);
									} else {
										payPassword = "";
										terminatePlan(walletPlan.investPlanId);
									}
								}
							});


						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}


		final void terminatePlan(String inestPlan) {
			String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
			String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
			String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
			String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
			// The URL is the cached "port" string, then the cached "host" string, then the path,
			// with no separator added.
			String url = port + host + "/v2/trade/wallet/plan/terminate";
			OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Request request, Exception e) {
					System.out.println(e);
					ToolsUtils.showToast("终止失败");
				}

				@Override
				public void onSuccess(String response) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(response);
						// The cast assumes "code" is a JSON integer. Only JSONException is caught
						// here.
						int code = (Integer) jsonObject.get("code");
						if (200 == code) {
							ToolsUtils.showToast("终止成功");
							itemPlanState.setText("终止");
							EventBus.getDefault().post("huoqibao_update");
							EventBus.getDefault().post("update");
							// After "huoqibao_update" and "update", WalletPlanEvent is posted.
							// This fragment's onWalletPlanEvent receives it and reloads page 0,
							// which refreshes the header and the buttons.
							EventBus.getDefault().post(new WalletPlanEvent());
						}else {
							// A failure response without "msg" gives no feedback at all.
							if(jsonObject.has("msg")){
								ToolsUtils.showToast(jsonObject.getString("msg"));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}, new OkHttpClientManager.Param("token", token),
					new OkHttpClientManager.Param("uid", uid),
					new OkHttpClientManager.Param("investPlanId", inestPlan),
					new OkHttpClientManager.Param("password", payPassword),
					new OkHttpClientManager.Param("isIdempotent", "0"));
		}

		private void showResumeDialog(final UserBean bean) {
			String planType = walletPlan.intervalTimeUnit == 1? "周" : "月";
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("恢复定充计划").setMessage
					("确定恢复" + walletPlan.tradeAmount + "元/"+ planType +"定充计划")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Unlike terminate, resume sets pendingAction only on the password
							// path, just before PayPasswordUI starts.
							ShowYingmiDialogUtils.showDialogOnce(getActivity(),
									"item_resume_plan", new ShowYingmiDialogUtils
											.AfterDismissInterface() {
								@Override
								public void onDismiss() {

									if (1 == bean.isPassword) {//用户有支付密码
										Intent intent = new Intent(UIUtils.getAppContext(),
												PayPasswordUI.class);
										Bundle bundle = new Bundle();
										bundle.putString("fundName", fundName);
										bundle.putString("investPlanId", walletPlan.investPlanId);
										pendingAction = 2;
										bundle.putString("buyMoney", "恢复定充");
										intent.putExtras(bundle);
										startActivityForResult(intent, 1);
									} else {
										payPassword = "";
										resumePlan(walletPlan.investPlanId);
									}
								}
							});
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}

		/**
		 * Blocking load of one page; the caller must be off the main thread. The page's rows are
		 * posted to messageHandler, which puts them in planItems. Returns the server code, or 0 on
		 * IO or JSON failure.
		 */
		private int loadPlans(int pageIndex, boolean isPullRefresh) {

			// All five values are read from the cache on each call. A missing key is passed as
			// whatever CacheUtils returns.
			String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
			String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
			String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
			String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
			String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");

			int code = 0;

			try {
				String url = port + host + "/v2/trade/wallet/plan/get";
				OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
						new OkHttpClientManager.Param("token", token),
						new OkHttpClientManager.Param("uid", uid),
						new OkHttpClientManager.Param("uuid", deviceId),
						new OkHttpClientManager.Param("page", String.valueOf(pageIndex)),
						new OkHttpClientManager.Param("investPlanId", walletPlan.investPlanId)
				};
				// postForm runs synchronously on the calling thread, which is why every caller
				// wraps loadPlans in a worker thread.
				Response response = OkHttpClientManager.postForm(url, params);

				String result = response.body().string();

				JSONObject jsonObject = new JSONObject(result);
				// code is stored before the body is parsed further. If "data" or "list" is
				// missing, the JSONException is caught and 200 is still returned, with no message
				// sent.
				code = (Integer) jsonObject.get("code");
				if (200 == code) {

					Gson gson = new Gson();
					JSONObject data = (JSONObject) jsonObject.get("data");
					RegulartPlanMsgBean regulartPlanMsgBean = null;
					// "investPlan" is optional. Without it, the header bean is null and
					// walletPlan.statusPlan keeps its old value.
					if(data.has("investPlan")){
						JSONObject investPlan = (JSONObject) data.get("investPlan");
						String s = investPlan.toString();
						regulartPlanMsgBean = gson.fromJson(s, RegulartPlanMsgBean.class);
						// Writing the server status into the shared walletPlan makes onClick
						// follow the latest status, not the one passed in the intent.
						walletPlan.statusPlan = regulartPlanMsgBean.statusPlan;
					}
					JSONArray msgListArray = data.getJSONArray("list");
					List<RegulartPlanMsgListBean> pageItems = new ArrayList<>();
					if (msgListArray.length() != 0) {
						for (int i = 0; i < msgListArray.length(); i++) {
							Object o = msgListArray.get(i);
							RegulartPlanMsgListBean msgInfo = gson.fromJson(o.toString(),
									RegulartPlanMsgListBean.class);
							pageItems.add(msgInfo);
						}

					} else {
						// An empty page on a first load sends an empty list, which shows the
						// empty-state view. An empty page on pull refresh only shows a toast.
						if (isPullRefresh) {
							UIUtils.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ToolsUtils.showToast("没有更多数据了");
								}
							});
						}
					}

					// The map holds only this page's rows; the handler puts them in planItems on
					// the main thread.
					Map<String, Object> bean = new HashMap<>();
					bean.put("regulartPlanMsgBean", regulartPlanMsgBean);
					bean.put("msgList", pageItems);
					Message message = Message.obtain();
					message.obj = bean;
					// The flag picks the message type. false means the handler replaces planItems,
					// and true means it appends to them.
					if (!isPullRefresh) {
						message.what = MSG_LOAD_LIST;
					} else {
						message.what = MSG_REFRESH_LIST;
					}

					messageHandler.sendMessage(message);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Non-200 server codes are returned as received, with nothing sent to the handler.
			return code;

		}

		private void resumePlan(String investPlanId) {
			String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
			String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
			String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
			String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
			String url = port + host + "/v2/trade/wallet/plan/resume";
			OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Request request, Exception e) {
					// Resume, pause and delete failures are only printed. Only terminate shows a
					// toast on a network error.
					System.out.println(e);

				}

				@Override
				public void onSuccess(String response) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(response);
						int code = (Integer) jsonObject.get("code");
						if (200 == code) {
							ToolsUtils.showToast("恢复成功");
							// The state view is updated here at once. The WalletPlanEvent reload
							// then sets the header and buttons again from the server.
							itemPlanState.setText("活跃");
							itemPlanState.setTextColor(UIUtils.getResources().getColor(R.color.green_color));
							EventBus.getDefault().post("huoqibao_update");
							EventBus.getDefault().post("update");
							EventBus.getDefault().post(new WalletPlanEvent());
						} else {
							if(jsonObject.has("msg")){
								ToolsUtils.showToast(jsonObject.getString("msg"));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}, new OkHttpClientManager.Param("token", token),
					new OkHttpClientManager.Param("investPlanId", investPlanId),
					new OkHttpClientManager.Param("password", payPassword),
					new OkHttpClientManager.Param("isIdempotent", "0"),
					new OkHttpClientManager.Param("uid", uid));
		}

		private void pausePlan(String investPlanId) {
			String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
			String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
			String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
			String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
			String url = port + host + "/v2/trade/wallet/plan/pause";
			OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Request request, Exception e) {
					System.out.println(e);

				}

				@Override
				public void onSuccess(String response) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(response);
						int code = (Integer) jsonObject.get("code");
						if (200 == code) {
							ToolsUtils.showToast("暂停成功");
							itemPlanState.setText("暂停");
							itemPlanState.setTextColor(UIUtils.getResources().getColor(R.color.question_rb_color));
							EventBus.getDefault().post("huoqibao_update");
							EventBus.getDefault().post("update");
							EventBus.getDefault().post(new WalletPlanEvent());
						} else {
							if(jsonObject.has("msg")){
								ToolsUtils.showToast(jsonObject.getString("msg"));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}, new OkHttpClientManager.Param("token", token),
					new OkHttpClientManager.Param("investPlanId", investPlanId),
					new OkHttpClientManager.Param("password", payPassword),
					new OkHttpClientManager.Param("isIdempotent", "0"),
					new OkHttpClientManager.Param("uid", uid));

		}

		/**
		 * The walletPlan parameter is the same shared object as the field. Six of its values are
		 * copied into a HuoQiBean and passed as the serializable extra "huoQiBean" to
		 * ChangeWalletPlanUI. No result is awaited from that screen.
		 */
		private void changePlan(final WalletPlanBean walletPlan) {
			ShowYingmiDialogUtils.showDialogOnce(getActivity(), "item_change_plan",
					new ShowYingmiDialogUtils.AfterDismissInterface() {
						@Override
						public void onDismiss() {
							Intent intent = new Intent(getActivity(), ChangeWalletPlanUI.class);
							Bundle bundle = new Bundle();
							HuoQiBean huoQiBean = new HuoQiBean();
							huoQiBean.paymentMethodId = walletPlan.paymentMethodId;
							huoQiBean.paymentType = walletPlan.paymentType;
							huoQiBean.paymentNo = walletPlan.paymentNo;
							huoQiBean.investPlanId = walletPlan.investPlanId;
							huoQiBean.sendDay = walletPlan.sendDay;
							huoQiBean.tradeAmount = walletPlan.tradeAmount;
							bundle.putSerializable("huoQiBean", huoQiBean);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});

		}


		/**
		 * Posted after a successful pause, resume or terminate. It reloads from page 0, whose rows
		 * replace the list.
		 */
		@Subscribe
		public void onWalletPlanEvent(WalletPlanEvent event) {
			// EventBus delivers the event on the posting thread, so the blocking load is moved to
			// a new thread here.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Resetting pageIndex before the load means a later pull refresh continues
						// from page 1 again.
						pageIndex = 0;
						loadPlans(pageIndex, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}


		private void showPauseDialog(final UserBean bean) {
			String planType = walletPlan.intervalTimeUnit == 1? "周" : "月";
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("暂停定充计划").setMessage
					("确定暂停" + walletPlan.tradeAmount + "元/"+ planType +"定充计划")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							ShowYingmiDialogUtils.showDialogOnce(getActivity(),
									"item_pause_plan", new ShowYingmiDialogUtils
											.AfterDismissInterface() {
								@Override
								public void onDismiss() {

									if (1 == bean.isPassword) {//用户有支付密码
										Intent intent = new Intent(UIUtils.getAppContext(),
												PayPasswordUI.class);
										Bundle bundle = new Bundle();
										bundle.putString("fundName", fundName);
										bundle.putString("investPlanId", walletPlan.investPlanId);
										// pendingAction 1 is read back by onActivityResult and
										// routed to pausePlan.
										pendingAction = 1;
										bundle.putString("buyMoney", "暂停定充");
										intent.putExtras(bundle);
										startActivityForResult(intent, 1);
									} else {
										payPassword = "";
										pausePlan(walletPlan.investPlanId);
									}
								}
							});


						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}

		private void deletePlan(String investPlanId) {
			String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
			String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
			String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
			String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
			// This endpoint gets no password or isIdempotent parameters, so delete never goes
			// through PayPasswordUI.
			String url = port + host + "/v2/trade/wallet/plan/terminate_hide";
			OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Request request, Exception e) {
					System.out.println(e);

				}

				@Override
				public void onSuccess(String response) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(response);
						int code = (Integer) jsonObject.get("code");
						if (200 == code) {
							ToolsUtils.showToast("删除成功");
							EventBus.getDefault().post("huoqibao_update");
							// On success, only "huoqibao_update" is posted and the activity
							// closes. No WalletPlanEvent reload follows.
							getActivity().finish();
						}else {
							if (jsonObject.has("msg")){
								ToolsUtils.showToast(jsonObject.getString("msg"));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}, new OkHttpClientManager.Param("token", token),
					new OkHttpClientManager.Param("investPlanId", investPlanId),
					new OkHttpClientManager.Param("uid", uid));
		}

		private void showPlanInfo(RegulartPlanMsgBean bean, List<RegulartPlanMsgListBean> list) {

			// When the response had no investPlan, the header and buttons are left untouched.
			if (bean != null) {
				itemPlanFundname.setText(fundName);
				ToolsUtils.setPlanStatusText(bean.statusPlan, itemPlanState);
				ToolsUtils.setBankCardView(itemPlanBandname, bean.paymentType, bean.paymentNo);
				// An intervalTimeUnit of 2 gives the monthly day-number text and 1 gives the
				// weekly text. Any other value clears the label.
				if (bean.intervalTimeUnit == 2) {
					itemPlanTime.setText(String.format("每月%s号定充:", bean.sendDay));
				}else if(bean.intervalTimeUnit == 1) {
					itemPlanTime.setText(String.format("每周%s定充:", bean.sendDay));
				}else {
					itemPlanTime.setText("");
				}

				itemPlanMoney.setText(String.format("%s元", UIUtils.format2Decimals(bean.tradeAmount)));

				String signDate = bean.createdOn;
				if (signDate != null) {
					// Only the part before the first space is shown. For example, a value "A B"
					// displays "A".
					String[] split = signDate.split(" ");
					itemPlanSignTime.setText(split[0]);
				}
				itemPlanNextCostTime.setText(bean.nextTriggerDate);
				itemPlanHasBuyTime.setText(String.valueOf(bean.investNum));
				itemPlanAccmulateMoney.setText(String.format("%s元", UIUtils.format2Decimals(bean.accumulateAmount)));
				itemPlanTv01.setText("已充期数:");
				itemPlanTv02.setText("累计充值:");
				updateActionButtons(bean);
			}

			// The listener is set on every first-page load. Pull refresh therefore does nothing
			// until one MSG_LOAD_LIST has been handled.
			swipeContainer.setOnRefreshListener(this);  //设置当前事件监听


		}

		/**
		 * Sets the button labels to match onClick: "A" is terminate/pause/change, "P" is
		 * terminate/change (disabled)/resume, and "T" is delete only. Buttons hidden here are
		 * never made visible again, and the middle button is re-enabled in states "A" and "T".
		 */
		private void updateActionButtons(RegulartPlanMsgBean bean) {
			// walletPlan.action comes from the intent bean, not the server, and it takes
			// precedence over the server status in bean.statusPlan.
			if ("create".equals(walletPlan.action)){
				bottomLeftBtn.setVisibility(View.GONE);
				bottomMidBtn.setVisibility(View.GONE);
				bottomRightBtn.setText("确定");
			}else if (bean.statusPlan.equals("A")){
				bottomLeftBtn.setText("终止");
				bottomMidBtn.setText("暂停");
				bottomMidBtn.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
				bottomMidBtn.setClickable(true);
				bottomRightBtn.setText("修改");
			}else if (bean.statusPlan.equals("P")) {
				bottomLeftBtn.setText("终止");
				bottomMidBtn.setText("修改");
				bottomMidBtn.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
				bottomMidBtn.setClickable(false);
				bottomRightBtn.setText("恢复");
			}else if (bean.statusPlan.equals("T")) {
				bottomLeftBtn.setVisibility(View.GONE);
				bottomRightBtn.setVisibility(View.GONE);
				bottomMidBtn.setText("删除");
				bottomMidBtn.setTextColor(UIUtils.getResources().getColor(R.color.question_rb_color));
				bottomMidBtn.setClickable(true);
			}
		}



		/**
		 * Pull-refresh callback. It loads the next page off the main thread; pageIndex is advanced
		 * only when that page loads with code 200.
		 */
		@Override
		public void onRefresh(SwipyRefreshLayoutDirection direction) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// For example, with pageIndex 2 this requests page 3. An empty page still
					// returns 200, so pageIndex advances even when there are no rows.
					int code = loadPlans(pageIndex + 1, true);
					if (code == 200) {
						pageIndex++;
					}
					// The spinner is stopped whatever the page load returned.
					UIUtils.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// swipeContainer is null after ButterKnife.unbind in onDestroyView, so
							// a refresh that finishes after the view is gone skips the spinner
							// call.
							if (swipeContainer != null) {
								swipeContainer.setRefreshing(false);
							}
						}
					});
				}
			}).start();
		}


		/**
		 * The type parameter is named after the bean class and hides it. That is why every bean
		 * reference in this adapter uses the fully qualified name.
		 */
		class RegulartPlanAdapter<RegulartPlanMsgListBean> extends
				CommonAdapter<com.jallerex.plan.v2.bean.RegulartPlanMsgListBean> {


			public RegulartPlanAdapter(Context context,
			                           List<com.jallerex.plan.v2.bean.RegulartPlanMsgListBean> datas, int layoutId) {
				super(context, datas, layoutId);
			}

			@Override
			public void convert(ViewHolder holder, com.jallerex.plan.v2.bean.RegulartPlanMsgListBean planMsgInfo) {

				holder.setText(R.id.item_regulart_plan_time, planMsgInfo.investDate);
				holder.setText(R.id.item_regulart_plan_money, String.format("%s元",
						UIUtils.format2Decimals(planMsgInfo.tradeAmount)));

				// Each row's status view is re-labelled and re-coloured on every convert call, so
				// recycled rows never keep a previous row's state. Only status 0 is red; all other
				// statuses are green.
				TextView itemPlanState = (TextView) holder.getView(R.id.item_regulart_plan_state);
				//0：失败，1：处理中，2:成功，3：撤单
				switch (planMsgInfo.status) {
					case 0:
						itemPlanState.setText("失败");
						itemPlanState.setTextColor(getResources().getColor(R.color.red_color));
						break;
					case 1:
						itemPlanState.setText("处理中");
						itemPlanState.setTextColor(getResources().getColor(R.color.green_color));

						break;
					case 2:
						itemPlanState.setText("定充成功");
						itemPlanState.setTextColor(getResources().getColor(R.color
								.green_color));

						break;
					case 3:
						itemPlanState.setText("撤单");
						itemPlanState.setTextColor(getResources().getColor(R.color.green_color));
						break;
					default:
						itemPlanState.setText("其它状态");
						itemPlanState.setTextColor(getResources().getColor(R.color.green_color));
						break;
				}
			}

		}


	}

}
