/*
 * Shows the user's fixed-investment plans in a swipe list and lets each row be paused, resumed,
 * terminated or hidden through the server. loadPlans fetches the list synchronously and hands it
 * to messageHandler, which orders it by status and builds a SwipeAdapter over the shared plans
 * field. Row buttons either call the action methods directly or first open PayPasswordUI with
 * request code 1. In that case onActivityResult sends the returned password and plan id back
 * through messageHandler, which dispatches on pendingAction. Pause, resume and terminate reload
 * the list on a worker thread once the server answers with code 200.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.SettingUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.OkHttpClientManager.Param;
import com.jallerex.plan.utils.OkHttpClientManager.ResultCallback;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.widget.BaseSwipeListViewListener;
import com.jallerex.plan.widget.SwipeListView;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定投计划管理
 */
public class RegularPlanManage extends BaseFragment {

	private static final String TAG = "RegularPlanManage";

	/**
	 * Message what for a freshly loaded plan list; msg.obj carries the List<FixBuyFundBean>.
	 */
	private static final int MSG_LOAD_PLANS = 1;

	/**
	 * Message what for a pay-password result; msg.obj carries the pendingAction value to run.
	 */
	private static final int MSG_ACTION_DONE = 2;

	private TextView titleView;

	private TextView backButton;

	/**
	 * Shared by the handler and the adapter; replaced on every list load and reordered in place.
	 */
	private List<FixBuyFundBean> plans;

	private SwipeListView planListView;

	private SwipeAdapter adapter;

	private LinearLayout emptyView;

	private TextView emptyText;

	/**
	 * Sent as the "password" form field by pause, resume and terminate. It is filled from the
	 * pay-password result, or reset to an empty string when the user has no password set.
	 */
	private String payPassword = "";

	/**
	 * Plan id returned by PayPasswordUI; the action dispatched from MSG_ACTION_DONE targets this
	 * id, not the row that was tapped.
	 */
	private String investPlanId;

	// 暂停/终止/恢复 0:默认 1:暂停 2:恢复 3:终止
	private int pendingAction = 0;

	private SettingUI settingUi;

	/**
	 * Set when a row starts to swipe open and cleared after any row action or successful server
	 * action.
	 */
	private boolean pendingRefresh;

	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message re-enables the back button that initView disabled, including the
			// what=0 message getLoadedResult sends on failure, which matches neither branch.
			backButton.setClickable(true);
			int what = msg.what;
			if (what == MSG_LOAD_PLANS) {
				plans = (List<FixBuyFundBean>) msg.obj;
				// Empty-state visibility is decided on the raw server list, before the status
				// filtering below.
				if (plans.size() != 0) {
					emptyView.setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					emptyText.setText("暂无定投计划");
				}
				List<FixBuyFundBean> normalList = new ArrayList<FixBuyFundBean>();
				List<FixBuyFundBean> pauseList = new ArrayList<FixBuyFundBean>();
				List<FixBuyFundBean> terminateList = new ArrayList<FixBuyFundBean>();
				// Reversing first makes each status group come out in reverse server order. For
				// example, [A1, P1, A2] becomes [A2, P1, A1] and then [A2, A1, P1]. Plans whose
				// status is not A, P or T are dropped by the regrouping.
				Collections.reverse(plans);
				collectByStatus(plans, normalList, "A");
				collectByStatus(plans, pauseList, "P");
				collectByStatus(plans, terminateList, "T");
				plans.clear();
				addAll(plans, normalList);
				addAll(plans, pauseList);
				addAll(plans, terminateList);
				adapter = new SwipeAdapter();
				planListView.setAdapter(adapter);
				planListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
					@Override
					public void onStartOpen(int position, int action, boolean right) {
						super.onStartOpen(position, action, right);
						// Opening one row closes any other row that is already open.
						planListView.closeOpenedItems();
						if (!pendingRefresh)
							pendingRefresh = true;
					}
				});
			} else if (what == MSG_ACTION_DONE) {
				planListView.closeOpenedItems();
				// Dispatches the action chosen before PayPasswordUI opened; payPassword and
				// investPlanId are already set by onActivityResult. A value of 0 runs nothing.
				pendingAction = (int) msg.obj;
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
		}
	};

	/**
	 * Title栏设置
	 */
	private void initView() {
		// Requires the host activity to be a SettingUI; the title bar views belong to it, not to
		// this fragment's layout.
		settingUi = (SettingUI) getActivity();
		backButton = (TextView) settingUi.findViewById(R.id.common_back);
		// Stays unclickable until messageHandler handles its first message.
		backButton.setClickable(false);
		titleView = (TextView) settingUi.findViewById(R.id.common_title);
		titleView.setText("定投计划");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 重新加载界面
		reload();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the startActivityForResult calls in the row buttons. The result
		// must carry "payPassword" and "investPlanId" extras.
		if (1 == requestCode && Activity.RESULT_OK == resultCode && null != data) {
			payPassword = data.getExtras().getString("payPassword");
			investPlanId = data.getExtras().getString("investPlanId");
			Message msg = Message.obtain();
			msg.what = MSG_ACTION_DONE;
			msg.obj = pendingAction;
			messageHandler.sendMessage(msg);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Restores the host's title that initView replaced.
		titleView.setText("设置");
	}

	/**
	 * 加载定投计划信息
	 */
	private int loadPlans() {
		// The URL is the cached "port" value followed by the cached "host" value and the endpoint
		// path. The cached device_id is sent as the uuid field.
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
		String serverUrl = port + host + "/pl/trade/plan/list";

		Response response = null;
		int code = 0;
		try {
			// Blocking call; the response body is read on the calling thread.
			response = OkHttpClientManager.postForm(serverUrl,
					new Param("token", token),
					new Param("uid", uid),
					new Param("uuid", uuid));

			String result = response.body().string();

			JSONObject jsonObject = new JSONObject(result);

			code = (int) jsonObject.get("code");

			if (200 == code || 20002 == code){
				Gson gson = new Gson();

				// For code 200, "data" must be a JSON array. For 20002, a missing or non-array
				// "data" becomes an empty list, so the empty view is shown.
				JSONArray jsonArray = 200 == code ? (JSONArray) jsonObject.get("data") : jsonObject.optJSONArray("data");
				if (null == jsonArray) {
					jsonArray = new JSONArray();
				}
				List<FixBuyFundBean> fixBuyFundBeanList = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					FixBuyFundBean bean = gson.fromJson(jsonArray.get(i).toString(),
							FixBuyFundBean.class);
					fixBuyFundBeanList.add(bean);
				}

				Message msg = Message.obtain();
				msg.obj = fixBuyFundBeanList;
				msg.what = MSG_LOAD_PLANS;
				messageHandler.sendMessage(msg);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns the server code. Stays 0 when the request or JSON parsing fails. The list
		// message is posted only for codes 200 and 20002.
		return code;
	}

	@Override
	protected LoadingPager.LoadedResult getLoadedResult() {
		// Indexed 0 EMPTY, 1 ERROR, 2 SUCCESS.
		LoadingPager.LoadedResult[] results = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
		int code = loadPlans();
		// On failure a what=0 message is still sent, so the back button becomes clickable again.
		if (code != 200 && code != 20002) messageHandler.sendEmptyMessage(0);

		switch (code){
			case 200:
			case 20002:
				return results[2];
			// Codes 70001 and 70002 post "reloading" on the default EventBus and then fall through
			// to return ERROR, like every other unknown code and the 0 from a failed request.
			case 70001:
			case 70002:
				EventBus.getDefault().post("reloading");
			default:
				return results[1];
		}
	}

	@Override
	protected View createContentView() {
		View rootView = View.inflate(UIUtils.getAppContext(), R.layout.fragment_regular_plan_manage, null);
		// 初始化view信息
		initView();
		planListView = (SwipeListView) rootView.findViewById(R.id.frg_regular_plan_message_sv);
		// Scrolling the list closes any swiped-open rows.
		planListView.setSwipeCloseAllItemsWhenMoveList(true);
		emptyView = (LinearLayout) rootView.findViewById(R.id.empty_ll_view);
		emptyText = (TextView) rootView.findViewById(R.id.empty_tv_text);
		return rootView;
	}

	private class SwipeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// The plans list must already be set; the adapter is only created by the handler after
			// it assigns plans.
			if (plans.size() != 0) {
				return plans.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return plans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			final FixBuyFundBean bean = plans.get(position);
			if (null == convertView) {
				convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_regular_plan_manage_swipelistview, null);
				// 实例化控件
				holder = new ViewHolder();
				holder.titleText = (TextView) convertView.findViewById(R.id.item_regular_title);
				holder.stateText = (TextView) convertView.findViewById(R.id.item_regular_state);
				holder.bandText = (TextView) convertView.findViewById(R.id.item_regular_band);
				holder.moneyText = (TextView) convertView.findViewById(R.id.item_regular_money);
				holder.pauseButton = (LinearLayout) convertView.findViewById(R.id.item_regular_pause);
				holder.stopButton = (LinearLayout) convertView.findViewById(R.id.item_regular_stop);
				holder.resumeButton = (LinearLayout) convertView.findViewById(R.id.item_regular_resume);
				holder.deleteButton = (LinearLayout) convertView.findViewById(R.id.item_regular_delete);
				// Recorded only when a new row view is inflated.
				holder.planId = bean.investPlanId;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 更新标题
			holder.titleText.setText(bean.fundName);
			// 更新状态
			holder.stateText.setText(statusText(bean.status));
			holder.stateText.setBackgroundResource(statusBackground(bean.status));
			// 更新银行卡
			if (!TextUtils.isEmpty(bean.walletId)) {
				String cardNo = "";
				if (bean.paymentNo.length() != 0) {
					// Shows up to the last four characters of the payment number, e.g. "…1234" gives
					// "1234". An empty number leaves "(尾号)" blank.
					cardNo = bean.paymentNo.substring(Math.max(0, bean.paymentNo.length() - 4), bean.paymentNo.length());
				}
				holder.bandText.setText(ToolsUtils.getBankName(bean.paymentType) + "(尾号" + cardNo + ")");
				Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.ying_mi_bao_money_icon);
				drawable.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
				holder.bandText.setCompoundDrawables(drawable, null, null, null);
				holder.bandText.setCompoundDrawablePadding(UIUtils.dp2px(7));
			} else {
				ToolsUtils.setBankCardView(holder.bandText, bean.paymentType, bean.paymentNo);
			}
			// 更新定投金额和定投日期
			if (bean.intervalTimeUnit == 1) {
				holder.moneyText.setText(bean.tradeAmount + "/周" + bean.sendDay);
			} else {
				holder.moneyText.setText(bean.tradeAmount + "/月" + bean.sendDay + "日");
			}
			// The user record is read on every row bind; isPassword == 1 routes the row actions
			// through PayPasswordUI.
			final UserBean userBean = ToolsUtils.loadUserBean();
			// 点击暂停按钮
			holder.pauseButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Recorded before PayPasswordUI opens, so onActivityResult can forward it to
					// the handler.
					pendingAction = 1;
					if (1 == userBean.isPassword) {
						Intent i = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
						Bundle bundle = new Bundle();
						bundle.putString("fundName", bean.fundName + "(" + bean.fundCode + ")");
						bundle.putString("buyMoney", "暂停计划");
						bundle.putString("investPlanId", bean.investPlanId);
						i.putExtras(bundle);
						startActivityForResult(i, 1);
					} else {
						payPassword = "";
						pausePlan(bean.investPlanId);
					}
					pendingRefresh = false;
				}
			});
			// 点击终止按钮
			holder.stopButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pendingAction = 3;
					if (1 == userBean.isPassword) {
						Intent i = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
						Bundle bundle = new Bundle();
						// 名称+代码
						bundle.putString("fundName", bean.fundName + "(" + bean.fundCode + ")");
						bundle.putString("buyMoney", "终止计划");
						bundle.putString("investPlanId", bean.investPlanId);
						i.putExtras(bundle);
						startActivityForResult(i, 1);
					} else {
						payPassword = "";
						terminatePlan(bean.investPlanId);
					}
					pendingRefresh = false;
				}
			});
			// 点击恢复按钮
			holder.resumeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pendingAction = 2;
					if (1 == userBean.isPassword) {
						Intent i = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
						Bundle bundle = new Bundle();
						// 名称+代码
						bundle.putString("fundName", bean.fundName + "(" + bean.fundCode + ")");
						bundle.putString("buyMoney", "恢复定投");
						bundle.putString("investPlanId", bean.investPlanId);
						i.putExtras(bundle);
						startActivityForResult(i, 1);
					} else {
						payPassword = "";
						resumePlan(bean.investPlanId);
					}
					pendingRefresh = false;
				}
			});
			// 点击删除按钮
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deletion needs no pay password. The row is removed locally at once, without
					// waiting for the server reply, using the position captured when the row was
					// bound.
					deletePlan(bean.investPlanId, bean.fundCode);
					plans.remove(position);
					notifyDataSetChanged();
					planListView.closeOpenedItems();
					pendingRefresh = false;
				}
			});
			// 根据计划状态来动态显示按钮
			applyStatusButtons(bean.status, holder);
			// 根据暂停按钮的宽度设置侧滑偏移量
			holder.pauseButton.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			int width = holder.pauseButton.getMeasuredWidth();
			// The swipe offset depends on the pause button's measured width, for example 150px
			// gives 150 * 2 + 100 = 400.
			planListView.setOffsetLeft(width * 2 + 100);
			return convertView;
		}
	}

	/**
	 * 决定状态按钮的显示隐藏
	 */
	private void applyStatusButtons(String planState, ViewHolder holder) {
		// A shows pause and stop, P shows stop and resume, and T shows only delete. Any other
		// status leaves the buttons as the recycled row had them.
		if (planState.equals("A")) {
			holder.deleteButton.setVisibility(View.GONE);
			holder.resumeButton.setVisibility(View.GONE);
			holder.pauseButton.setVisibility(View.VISIBLE);
			holder.stopButton.setVisibility(View.VISIBLE);
		} else if (planState.equals("P")) {
			holder.deleteButton.setVisibility(View.GONE);
			holder.pauseButton.setVisibility(View.GONE);
			holder.stopButton.setVisibility(View.VISIBLE);
			holder.resumeButton.setVisibility(View.VISIBLE);
		} else if (planState.equals("T")) {
			holder.pauseButton.setVisibility(View.GONE);
			holder.stopButton.setVisibility(View.GONE);
			holder.resumeButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 在给定的列表中根据状态筛选
	 */
	private void collectByStatus(List<FixBuyFundBean> source, List<FixBuyFundBean> target, String status) {
		// Keeps the source order within the matched status.
		for (int i = 0; i < source.size(); i++) {
			FixBuyFundBean bean = source.get(i);
			if (bean.status.equals(status)) {
				target.add(bean);
			}
		}
	}

	/**
	 * 将源列表追加到目标列表
	 */
	private void addAll(List<FixBuyFundBean> target, List<FixBuyFundBean> source) {
		for (int i = 0; i < source.size(); i++) {
			target.add(source.get(i));
		}
	}

	/**
	 * 设置计划状态名
	 */
	private String statusText(String status) {
		if ("A".equals(status)) {
			return "正常";
		} else if ("P".equals(status)) {
			return "暂停";
		} else if ("T".equals(status)) {
			return "终止";
		}
		// Unknown or null status gives no label.
		return "";
	}

	/**
	 * 设置计划状态背景图片
	 */
	private int statusBackground(String status) {
		if ("A".equals(status)) {
			return R.drawable.round_rect_green_bg;
		} else if ("P".equals(status)) {
			return R.drawable.round_rect_orange_bg;
		} else if ("T".equals(status)) {
			return R.drawable.round_rect_red_bg;
		}
		// Unknown status gives resource id 0.
		return 0;
	}

	/**
	 * 恢复定投计划
	 */
	private void resumePlan(String planId) {
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String serverUrl = port + host + "/pl/trade/plan/resume";
		// Asynchronous form POST. On code 200 the list is reloaded on a new thread, and loadPlans
		// posts the result back through messageHandler.
		OkHttpClientManager.postAsync(serverUrl, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("恢复失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == (int) jsonObject.get("code")) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadPlans();
                            }
                        }).start();
                        pendingRefresh = false;
                        ToolsUtils.showToast("恢复成功");
                    } else {
                        ToolsUtils.showToast("恢复失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToolsUtils.showToast("恢复失败");
                }
            }
        }, new Param("token", token),
				new Param("investPlanId", planId),
				new Param("password", payPassword),
				new Param("uid", uid));
	}

	/**
	 * 暂停定投计划
	 */
	private void pausePlan(String planId) {
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String serverUrl = port + host + "/pl/trade/plan/pause";
		// Same flow as resumePlan, against the pause endpoint; failure and unparsable replies both
		// show the failure toast.
		OkHttpClientManager.postAsync(serverUrl, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("暂停失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == (int) jsonObject.get("code")) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadPlans();
                            }
                        }).start();
                        pendingRefresh = false;
                        ToolsUtils.showToast("暂停成功");
                    } else {
                        ToolsUtils.showToast("暂停失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToolsUtils.showToast("暂停失败");
                }
            }
        }, new Param("token", token),
				new Param("investPlanId", planId),
				new Param("password", payPassword),
				new Param("uid", uid));
	}

	/**
	 * 删除定投计划
	 */
	private void deletePlan(String planId, String fundCode) {
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String serverUrl = port + host + "/pl/trade/plan/terminate_hide";
		// Sends the fund code instead of a password, does not reload the list, and shows no toast
		// when the reply cannot be parsed.
		OkHttpClientManager.postAsync(serverUrl, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("删除失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == (int) jsonObject.get("code")) {
                        ToolsUtils.showToast("删除成功");
                    } else {
                        ToolsUtils.showToast("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Param("token", token),
				new Param("investPlanId", planId),
				new Param("fundCode", fundCode),
				new Param("uid", uid));
	}

	/**
	 * 终止定投计划
	 */
	private void terminatePlan(String planId) {
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String serverUrl = port + host + "/pl/trade/plan/terminate";
		// Same flow as resumePlan, against the terminate endpoint.
		OkHttpClientManager.postAsync(serverUrl, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("终止失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == (int) jsonObject.get("code")) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadPlans();
                            }
                        }).start();
                        pendingRefresh = false;
                        ToolsUtils.showToast("终止成功");
                    } else {
                        ToolsUtils.showToast("终止失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToolsUtils.showToast("终止失败");
                }
            }
        }, new Param("token", token),
				new Param("investPlanId", planId),
				new Param("password", payPassword),
				new Param("uid", uid));
	}

	/**
	 * Caches one row's views so recycled rows skip findViewById.
	 */
	class ViewHolder {
		private TextView titleText;

		private TextView stateText;

		private TextView bandText;

		private TextView moneyText;

		private LinearLayout pauseButton;

		private LinearLayout stopButton;

		private LinearLayout resumeButton;

		private LinearLayout deleteButton;

		private String planId = "";
	}
}
