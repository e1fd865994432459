/*
 * Shows a paged list of activity articles with pull-to-load-more, and opens a tapped item's page
 * in CommonH5UI. The first page comes from getLoadedResult, which calls the blocking
 * fetchActivities. That call appends the parsed items to the shared articles list, and a handler
 * message then attaches a new HotActAdapter over that list. Bottom pulls advance pageNo and call
 * loadMore. Its async callback appends to the same list and notifies the adapter, or rolls pageNo
 * back on failure. articles is only created in createContentView, so both loading paths rely on it
 * having run.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager.LoadedResult;
import com.jallerex.plan.bean.CommonTabBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.OkHttpClientManager.Param;
import com.jallerex.plan.utils.OkHttpClientManager.ResultCallback;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.ui.CommonH5UI;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热门活动
 * 
 */
@SuppressLint("ValidFragment")
public class HotActFragment extends BaseFragment implements
		SwipyRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
	/**
	 * Filled by the generated view binder and set back to null on unbind, which the handler checks
	 * for.
	 */
	@Bind(R.id.hot_act_listview)
	ListView hotActListView;
	@Bind(R.id.swipe_container)
	SwipyRefreshLayout swipeContainer;
	/**
	 * Backs both the adapter and item clicks; list view positions index it directly.
	 */
	private List<CommonTabBean> articles;
	/**
	 * Zero-based page index sent to the server: the initial fetch uses 0 and each accepted bottom
	 * pull adds one.
	 */
	private int pageNo = 0;
	private  String pageSize="10";
	/**
	 * Cleared when a load-more page comes back empty; after that, bottom pulls only stop the
	 * spinner.
	 */
	private boolean hasMore = true;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			super.handleMessage(msg);
			// The null check skips the update when the view was unbound before the message
			// arrived. A new adapter is built each time, over the same articles list.
			if (msg.what == MSG_LOAD && hotActListView != null) {

				adapter = new HotActAdapter(getActivity(), articles,
						R.layout.item_hot_act_listview);
				hotActListView.setAdapter(adapter);
			}
		};
	};
	private static final int MSG_LOAD = 1;
	HotActAdapter adapter;

	/**
	 * 获取热门活动
	 */
	private int fetchActivities() {
		// Stays 0 if the request or parsing throws, which getLoadedResult reports as an error.
		int code=0;
		String port = CacheUtils
				.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils
				.getString(UIUtils.getAppContext(), "host");
		String token = CacheUtils.getString(UIUtils.getAppContext(),
				"token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String device_id = CacheUtils.getString(UIUtils.getAppContext(),
				"device_id");

		String json="";
		try {
			// Blocks until the response arrives; the URL is the stored port and host strings
			// joined as they are, followed by the path.
			Response response = OkHttpClientManager.postForm(port + host
					+ "/app_discover/article", new Param(
					"token", token), new Param("uid", uid), new Param("type",
							"activity"),
					new Param("pageNo", String.valueOf(pageNo)),
					new Param("pageSize", pageSize ), new Param("uuid",
							device_id));

			json = response.body().string();


			/**
			 * 解析
			 */
			Gson gson = new Gson();
			JSONObject jsonObject = new JSONObject(json);
			// The cast expects the JSON number to come back as an Integer. A missing code or any
			// other type throws and leaves code at 0.
			code = (Integer) jsonObject.get("code");
			if(200==code)
			{

				// Items are appended here, before the message is sent, so the adapter built when
				// the message is received already sees them.
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					CommonTabBean article = gson.fromJson(jsonArray.get(i)
							.toString(), CommonTabBean.class);
					articles.add(article);
				}

				Message msg = Message.obtain();
				msg.what = MSG_LOAD;
				msg.obj = jsonArray.toString();
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();


		}
		return  code;
	}


	@Override
	protected LoadedResult getLoadedResult() {
		LoadedResult[] results={LoadedResult.EMPTY,LoadedResult.ERROR,LoadedResult.SUCCESS};
		// Maps the fetch code to a loading state. 200 gives SUCCESS. 70001 and 70002 post the
		// "reloading" event on the default EventBus and then fall through to ERROR. Every other
		// code, including 0 from a failed request, also gives ERROR.
		int reCode = fetchActivities();
		if (reCode==200) {
			return results[2];
		} else if(reCode==70001||reCode==70002) {
			EventBus.getDefault().post("reloading");
		}
		else
		{
			return results[1];
		}
		return results[1];
	}

	@Override
	protected View createContentView() {
		View view = View.inflate(UIUtils.getAppContext(),
				R.layout.fragment_hot_act, null);
		// Binding must come before bindRefreshListener and the click listener, which both use the
		// bound views.
		ButterKnife.bind(this, view);
		// A fresh list each time the view is built, with paging started again from the first page.
		articles = new ArrayList<CommonTabBean>();
		pageNo = 0;
		hasMore = true;
		bindRefreshListener();
		// 设置listview的点击监听
		hotActListView.setOnItemClickListener(this);

		return view;
	}

	private void bindRefreshListener() {
		swipeContainer.setOnRefreshListener(this);
	}

	public void loadMore() {
		String port = CacheUtils
				.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils
				.getString(UIUtils.getAppContext(), "host");
		String token = CacheUtils.getString(UIUtils.getAppContext(),
				"token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String device_id = CacheUtils.getString(UIUtils.getAppContext(),
				"device_id");
		// The page parameter is read from pageNo when the request is built, so the server sees the
		// value onRefresh has just incremented.
		String url = port + host + "/app_discover/article";
		OkHttpClientManager.postAsync(url, new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				// Undoes the increment made in onRefresh, so the next bottom pull asks for the
				// same page again.
				pageNo -= 1;
				if(swipeContainer != null && swipeContainer.isRefreshing()) {
					swipeContainer.setRefreshing(false);
				}
			}

			@Override
			public void onSuccess(String response) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);

					Integer code = (Integer) jsonObject.get("code");
					if (200 == code) {
						Gson gson = new Gson();
						JSONArray jsonArray = jsonObject.getJSONArray("data");

						// The spinner is cleared here for a 200 response. The other paths clear it
						// as well.
						if(swipeContainer.isRefreshing()) {
							swipeContainer.setRefreshing(false);
						}
						// An empty page marks the end. For example, if page 3 returns no items,
						// hasMore turns false while pageNo stays 3, and onRefresh refuses later
						// pulls.
						if (jsonArray.length() != 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								CommonTabBean article = gson.fromJson(
										jsonArray.get(i).toString(),
										CommonTabBean.class);
								articles.add(article);
								adapter.notifyDataSetChanged();
							}
						} else {
							ToolsUtils.showToast("没有更多数据了");
							hasMore = false;
						}

					} else {
						// A non-200 code rolls the page back in the same way as a network error.
						pageNo -= 1;
						if(swipeContainer.isRefreshing()) {
							swipeContainer.setRefreshing(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, new Param("token", token), new Param("uid", uid), new Param(
				"pageSize", pageSize), new Param("type", "activity"),
				new Param("pageNo", String.valueOf(pageNo)), new Param("uuid",
						device_id));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		reload();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// position indexes articles directly; no header views are added to this list, so the two
		// line up.
		openUrl(articles.get(position).getTextUrl());
	}
	/**
	 * 点击的时候跳转到活动详情界面
	 *
	 * @param url
	 */
	private void openUrl(String url) {
		// The detail screen receives the link under the "url" extra.
		Intent webNewsIntent = new Intent(getActivity(), CommonH5UI.class);
		webNewsIntent.putExtra("url", url);
		startActivity(webNewsIntent);
	}

	class HotActAdapter extends CommonAdapter<CommonTabBean> {

		public HotActAdapter(Context context, List<CommonTabBean> mDatas,
                             int itemLayoutId) {
			super(context, mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder, CommonTabBean item) {
			ImageView imgView = holder.getView(R.id.item_img);
			ImageView activityType = holder.getView(R.id.item_type_img);

			Picasso.with(getActivity()).load(item.getArticleUrl())
					.into(imgView);

			holder.setText(R.id.item_title, item.getTitle());
			holder.setText(R.id.item_local, item.getMark());
			holder.setText(R.id.item_time,
					DataUtils.getDatePart(item.getBeginTime()));

			// 图标显示，根据活动进行的状态
			if ("ongoing".equals(item.getStatus())) {
				activityType.setImageResource(R.drawable.item_tips_ing);
			} else if ("finish".equals(item.getStatus())) {
				activityType.setImageResource(R.drawable.item_tips_end);
			} else {
				// Any other status, including null, shows the new-activity icon, because the
				// literal-first equals calls never throw.
				activityType.setImageResource(R.drawable.item_tips_new);
			}
		}

	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		// Only bottom pulls are handled; a top pull does nothing here.
		if (direction.equals(SwipyRefreshLayoutDirection.BOTTOM)) {
			if (hasMore) {
				// Incremented before the request, and rolled back if it fails.
				pageNo += 1;
				loadMore();
			} else {
				// With no more pages, the spinner is stopped and the toast shown only if a refresh
				// is in progress.
				if(swipeContainer.isRefreshing()) {
					swipeContainer.setRefreshing(false);
					ToolsUtils.showToast("没有更多数据了");
				}
			}

		}

	}
}
