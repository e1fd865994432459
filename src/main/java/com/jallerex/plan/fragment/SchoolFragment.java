/*
 * Shows a list of articles fetched from a server one page at a time. Above the list sits a header
 * whose ViewPager cycles through banner images, with a row of dots and a title. getLoadedResult
 * fetches the first article page and the banners with blocking HTTP posts, then sends the parsed
 * lists to the handler, which installs the list adapter or builds the banner views. Pulling up
 * from the bottom loads the next page on a new thread; pulling down only stops the spinner after
 * two seconds. Swipe refresh is switched off while the banner pager is touched or scrolling, so
 * the two gestures do not compete.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.ArticleBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, SwipyRefreshLayout.OnRefreshListener {
	/**
	 * Values for msg.what: the loaders set them and the handler switches on them.
	 */
	private static final int MSG_BANNERS = 2;
	private static final int MSG_ARTICLES = 1;
	@Bind(R.id.frg_school_lv)
	ListView listView;
	@Bind(R.id.swipe_container)
	SwipyRefreshLayout refreshLayout;
	
	private LinearLayout pointContainer;
	private TextView titleView;
	private ViewPager pager;
	private ImageView[] pointViews;
	private ImageView[] pagerImages;
	private String[] bannerTitles;
	private SchoolArticleAdapter articleAdapter;
	/**
	 * Page number of the latest article request; it starts at 0 and each bottom refresh increments
	 * it before loading.
	 */
	private int pageIndex = 0;
	/**
	 * Backs the list adapter; each MSG_ARTICLES message replaces it with a new list built from the
	 * old one plus the new page.
	 */
	private List<ArticleBean> articles = new ArrayList<>();
	private List<ArticleBean> bannerArticles = new ArrayList<>();
	private List<ImageView> imageViews = new ArrayList<>();
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_ARTICLES:
				articles = (List<ArticleBean>) msg.obj;
				if (listView == null) {
					break;
				}
				// The new adapter reads the shared articles field, so the list now shows every
				// page loaded so far.
				articleAdapter=new SchoolArticleAdapter();
				listView.setAdapter(articleAdapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// 减去列表头布局所占的位置
						if (position < 1) {
							return;
						}
						// For example, tapping list position 3 opens articles.get(2); the read
						// report is sent asynchronously before SchoolWebUI opens with that
						// article's link.
						markAsRead(articles.get(position - 1).id);
						Intent intent = new Intent(getActivity(),SchoolWebUI.class);
						intent.putExtra("url", articles.get(position-1).link);
						startActivity(intent);
					}
				});
				break;
			case MSG_BANNERS:
				// 更新轮播图
				bannerArticles = (List<ArticleBean>) msg.obj;
				if (bannerArticles.isEmpty() || listView == null) {
					break;
				}
				// One dot per banner, each 10dp square with a 25px left margin; the params passed
				// to addView replace the layout params set on the view just before.
				pointViews = new ImageView[bannerArticles.size()];
				for (int i = 0; i < pointViews.length; i++) {
					// 设置lp
					ImageView imageView = new ImageView(getActivity());
					imageView.setLayoutParams(new LinearLayout.LayoutParams(UIUtils
							.dp2px(10), UIUtils.dp2px(10)));
					pointViews[i] = imageView;
					// 默认第一个点为选中状态
					if (i == 0) {
						pointViews[i]
								.setBackgroundResource(R.drawable.unor_point);
					} else {
						// 其余的点为未选中状态
						pointViews[i]
								.setBackgroundResource(R.drawable.nor_point);
					}
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dp2px(10),
							UIUtils.dp2px(10));
					params.leftMargin = 25;
					pointContainer.addView(imageView, params);
				}

				// 设置轮播图片
				pagerImages = new ImageView[bannerArticles.size()];
				for (int i = 0; i < pagerImages.length; i++) {
					final int position = i;
					ImageView imageView = new ImageView(getActivity());
					pagerImages[i] = imageView;
					// 设置为填充父窗体/拉伸
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					// 给imageView设置图片
					String uri = bannerArticles.get(i).imgage;
					// An empty or null URL falls back to the default drawable, and Picasso shows
					// the same drawable when loading fails.
					if (!TextUtils.isEmpty(uri)) {
						Picasso.with(getActivity()).load(uri)
								.error(R.drawable.school_title_default).into(imageView);
					} else {
						imageView.setImageResource(R.drawable.school_title_default);
					}
					imageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (v == imageView) {
								Intent intent = new Intent(getActivity(),SchoolWebUI.class);
								// position is captured separately for each image, so each banner
								// opens its own article's link.
								intent.putExtra("url", bannerArticles.get(position).link);
								startActivity(intent);
							}
						}
					});
				}
				// Copied into an array so page changes can look up a title by banner index.
				bannerTitles = new String[bannerArticles.size()];
				for (int i = 0; i < bannerArticles.size(); i++) {
					bannerTitles[i] = bannerArticles.get(i).title;
				}
				// 更新title
				titleView.setText(bannerTitles[0]);

				// The adapter and listener read pagerImages, pointViews and bannerTitles, so they
				// are attached only after all three are filled. The first item is length * 100,
				// e.g. 300 for three banners, and 300 % 3 = 0 shows the first banner.
				pager.setAdapter(new HeaderPagerAdapter());
				pager.addOnPageChangeListener(SchoolFragment.this);
				// 从中间位置开始，以便向两侧循环滑动
				pager.setCurrentItem(pagerImages.length * 100);
				break;
			default:
				break;
			}
		};
	};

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
	public void onPageScrollStateChanged(int state) {
		// Refresh comes back only when the pager is idle and stays off while it is dragging or
		// settling.
		setRefreshEnabled(state == ViewPager.SCROLL_STATE_IDLE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Maps the virtual page to a banner index, e.g. page 301 with three banners gives index 1.
		updatePointIndicator(position % pagerImages.length);
	}

	/**
	 * index must be below the banner count; it moves the selected drawable to that dot and shows
	 * that banner's title.
	 */
	private void updatePointIndicator(int index) {
		// 更新标题
		titleView.setText(bannerTitles[index]);
		for (int i = 0; i < pointViews.length; i++) {
			if (i == index) {// 被选中
				pointViews[i].setBackgroundResource(R.drawable.unor_point);
			} else {// 非选中
				pointViews[i].setBackgroundResource(R.drawable.nor_point);
			}
		}
	}

	/**
	 * Reports Integer.MAX_VALUE pages so the user can swipe either way for a long time; each
	 * virtual position shows pagerImages[position % length].
	 */
	class HeaderPagerAdapter extends PagerAdapter {
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// With few banners, one ImageView serves several positions, e.g. with two banners,
			// positions 300 and 302 both use pagerImages[0]. A View can have only one parent, so
			// addView would throw IllegalStateException if the view were not removed first.
			ImageView imageView = pagerImages[position % pagerImages.length];
			ViewGroup viewParent = (ViewGroup) imageView.getParent();
			if (viewParent != null) {
				viewParent.removeView(imageView);
			}
			container.addView(imageView, 0);
			return imageView;
		}
	}

	/**
	 * Sends a blocking POST for page 0 of the banners, using session values from CacheUtils. On
	 * code 200, the parsed list goes to the handler. Any other code, or an IO or JSON failure, is
	 * only logged, and no banner message is sent.
	 */
	private void loadBanners() {
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String uuid = CacheUtils.getString(UIUtils.getAppContext(),
				"device_id");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		try {
			// The stored port and host strings are joined to the path with no separator added.
			String url = port + host + "/focusImgage/list";
			String result = OkHttpClientManager
					.postForm(
							url,
							new OkHttpClientManager.Param("page","0"),
							new OkHttpClientManager.Param("token",token),
							new OkHttpClientManager.Param("uid",uid),
							new OkHttpClientManager.Param("uuid",uuid))
					.body().string();
			JSONObject obj = new JSONObject(result);
			// A missing key throws JSONException, which is caught below; a value that is not an
			// Integer throws ClassCastException, which is not caught here.
			int code = (int) obj.get("code");
			if (200 == code) {
				JSONArray array = (JSONArray) obj.get("data");
				Gson gson = new Gson();
				bannerArticles = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					String str = array.get(i).toString();
					ArticleBean banner = gson.fromJson(str, ArticleBean.class);
					bannerArticles.add(banner);
				}
				Message message = Message.obtain();
				message.obj = bannerArticles;
				message.what = MSG_BANNERS;
				handler.sendMessage(message);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected LoadingPager.LoadedResult getLoadedResult() {
		LoadingPager.LoadedResult loadedResults[] = { LoadingPager.LoadedResult.EMPTY,
				LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS };
		// Articles load before banners, but only the article code decides the result. 200 gives
		// SUCCESS. 70001 or 70002 post "reloading" on EventBus and give ERROR. Any other value,
		// including 0 from a failed request, gives ERROR.
		int result = loadArticles(pageIndex);
		loadBanners();
		if (result == 200)
			return loadedResults[2];
		else if (result == 70001 || result == 70002) {
			EventBus.getDefault().post("reloading");
			return loadedResults[1];
		}
		return loadedResults[1];
	}

	@Override
	protected View createContentView() {
		// Binds the annotated fields first, because refreshLayout and listView are used below. The
		// banner layout becomes the list header, which shifts every article's list position by
		// one.
		View view = View.inflate(UIUtils.getAppContext(),
				R.layout.fragment_school, null);
		
		ButterKnife.bind(this, view);
		View header = View.inflate(UIUtils.getAppContext(),
				R.layout.item_school_pager, null);
		
		header.getParent();
		
		pager = (ViewPager) header.findViewById(R.id.frg_school_pager);
		pointContainer = (LinearLayout) header
				.findViewById(R.id.school_point_contianer);
		titleView = (TextView) header.findViewById(R.id.school_title);
		refreshLayout.setOnRefreshListener(this);
		listView.addHeaderView(header);
		// Swipe refresh is off while a finger is down or moving on the pager and back on at up or
		// cancel; returning false still lets the pager handle the touch.
		pager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					refreshLayout.setEnabled(false);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					refreshLayout.setEnabled(true);
				}
				return false;
			}
		});
		return view;
	}

	/**
	 * Appends the requested page to a copy of the shared article list and posts that list. Returns
	 * the server code, or 0 on any failure.
	 */
	private int loadArticles(int index) {
		int code = 0;
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String uuid = CacheUtils.getString(UIUtils.getAppContext(),"device_id");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		try {
			String page=String.valueOf(index);
			String url = port + host + "/financialSchool/list";
			String result = OkHttpClientManager
					.postForm(
							url,
							new OkHttpClientManager.Param("page",page),
							new OkHttpClientManager.Param("token",token),
							new OkHttpClientManager.Param("uid",uid),
							new OkHttpClientManager.Param("uuid",uuid))
					.body().string();
			JSONObject obj = new JSONObject(result);
			int resultCode = (int) obj.get("code");
			if (200 == resultCode) {
				JSONArray array = (JSONArray) obj.get("data");
				Gson gson = new Gson();
				// Building a copy leaves the displayed list untouched until the handler swaps the
				// new one in on its own thread, e.g. 10 shown plus 5 received gives a 15-item
				// list.
				List<ArticleBean> loaded = new ArrayList<>(articles);
				for (int i = 0; i < array.length(); i++) {
					String str = array.get(i).toString();
					ArticleBean article = gson.fromJson(str, ArticleBean.class);
					loaded.add(article);
				}
				Message message = Message.obtain();
				message.obj = loaded;
				message.what = MSG_ARTICLES;
				handler.sendMessage(message);
				code = resultCode;
			} else {
				// Non-200 codes are returned as they are, with no message posted, so
				// getLoadedResult can pick out 70001 and 70002.
				code = resultCode;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * Stored in each row's tag so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		private ImageView icon;
		private TextView contentView, timeView, titleView, readNumberView;
	}

	class SchoolArticleAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns articles.size() in every case, including 0.
			return articles.size() == 0 ? 0 : articles.size();
		}

		@Override
		public Object getItem(int position) {
			return articles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			// Inflates and tags a row only when no recycled view is passed; otherwise it reuses
			// the holder from the tag.
			if (convertView == null) {
				view = View.inflate(UIUtils.getAppContext(),
						R.layout.item_frg_school_listview, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) view
						.findViewById(R.id.frg_school_iv_icon);
				holder.titleView = (TextView) view
						.findViewById(R.id.frg_school_tv_title);
				holder.contentView = (TextView) view
						.findViewById(R.id.frg_school_tv_content);
				holder.timeView = (TextView) view
						.findViewById(R.id.frg_school_tv_time);
				holder.readNumberView = (TextView) view
						.findViewById(R.id.frg_school_tv_readed);

				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
			String uri = articles.get(position).imgage;
			if (!TextUtils.isEmpty(uri)) {
				Picasso.with(getActivity()).load(uri)
						.error(R.drawable.school_content_default).into(holder.icon);
			} else {
				holder.icon.setImageResource(R.drawable.school_content_default);
			}
			holder.titleView.setText(articles.get(position).title);
			holder.contentView.setText(articles.get(position).content);
			// Keeps the text before the first space, e.g. "day time" becomes "day"; a null
			// createTime throws here.
			holder.timeView.setText(articles.get(position).createTime
					.split(" ")[0]);
			holder.readNumberView
					.setText(articles.get(position).readNumber);

			return view;
		}

	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		// TOP only clears the spinner after 2000 ms without reloading; any other direction loads
		// the next article page on a new thread.
		if (direction == SwipyRefreshLayoutDirection.TOP) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							refreshLayout.setRefreshing(false);
						}
					});
				}
			}, 2000);
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The increment is kept even when the load fails, so the next pull asks for
					// the following page.
					pageIndex++;
					final int code = loadArticles(pageIndex);
					// The fragment can be detached by the time the blocking request returns; then
					// no UI update runs.
					if (getActivity() == null) {
						return;
					}
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (200 == code) {
								// Jumps to list position pageIndex * 5, e.g. position 10 when
								// pageIndex is 2.
								listView.setSelection(pageIndex*5);
							}
							refreshLayout.setRefreshing(false);
						}
					});
				}
			}).start();
		}
	}
	protected void setRefreshEnabled(boolean enabled) {
		// Does nothing while the views are unbound, since onDestroyView leaves refreshLayout null.
		if (refreshLayout != null) {
			refreshLayout.setEnabled(enabled);
		}
	}
	
	/**
	 * Reports an article as read by posting its id asynchronously to the reading path under the
	 * stored port and host; errors are only printed to standard output.
	 */
	private void markAsRead(int id) {
		String idStr=String.valueOf(id);
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String url=port+host+"/financialSchool/reading";
		OkHttpClientManager.Param idParam = new OkHttpClientManager.Param("id", idStr);
		OkHttpClientManager.ResultCallback<String> readingCallback = new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				System.out.println(e);
			}

			@Override
			public void onSuccess(String response) {
				try {
					int code = (int) new JSONObject(response).get("code");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		OkHttpClientManager.postAsync(url, readingCallback, idParam);
	}
}
