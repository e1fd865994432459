/*
 * Shows a paged list of articles with an endlessly looping image banner as its list header.
 * getLoadedResult runs blocking HTTP posts for one page of articles and for the banner list. The
 * parsed results are posted as Messages to handler, which builds the list adapter, the banner
 * pages and their indicator dots on the thread that owns the handler. A Timer posts a switch
 * message every five seconds to advance the banner; it is recreated on each banner load and
 * cancelled in onDestroyView. A bottom pull loads the next page on a worker thread and only
 * notifies the existing adapter, while a top pull just stops the spinner after two seconds.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import butterknife.OnClick;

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
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.MessageCenterUI;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySchoolFragment extends BaseFragment implements ViewPager.OnPageChangeListener, SwipyRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    /**
     * Message codes for handler: a full article load, loaded banners, an auto-scroll tick and an
     * appended page.
     */
    private static final int MSG_LOAD_ARTICLES = 0x01;
    private static final int MSG_BANNERS_LOADED = 0x02;
    private static final int MSG_SWITCH_BANNER = 0x03;
    private static final int MSG_NOTIFY_DATA_CHANGED = 0x04;
    /**
     * Delay before the first banner switch and the period between later switches, in milliseconds.
     */
    private static final long SCROLL_INTERVAL_MS = 5 * 1000;

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;

    private ViewPager bannerPager;
    private LinearLayout pointContainer;
    private TextView bannerTitle;
    @Bind(R.id.frg_school_lv)
    ListView listView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout swipeContainer;


    /**
     * One indicator dot per banner; the dot at the shown banner's index gets the unor_point
     * background and the rest get nor_point.
     */
    private ImageView[] pointImages;
    /**
     * Shared banner views that the pager adapter reuses for every virtual page position.
     */
    private ImageView[] bannerImages;
    /**
     * Page sent to the article list endpoint. It starts at 0, and a bottom pull asks for the next
     * page and advances it only when that page loads, so the first extra load asks for page 1.
     */
    private int pageIndex = 0;
    private String[] bannerTitles;
    /**
     * Last position selected in the banner pager. The banner switch reads it to pick the next
     * target.
     */
    private int currentBannerPosition = 0;
    /**
     * Replaced, not reused, in startAutoScroll because a cancelled java.util.Timer cannot schedule
     * new tasks.
     */
    private Timer timer = new Timer();

    private SchoolArticleAdapter articleAdapter;
    /**
     * The adapter reads this field on every call, so new data arrives as a whole new list that
     * handler swaps in.
     */
    private List<ArticleBean> articles = new ArrayList<>();
    private List<ArticleBean> bannerArticles = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_ARTICLES:
                    // msg.obj is the list loadArticles built from a copy of articles plus the new
                    // page.
                    articles = (List<ArticleBean>) msg.obj;
                    // After onDestroyView the bound views are null, so a late load result is
                    // stored but not shown.
                    if (listView == null) {
                        break;
                    }
                    // A full load replaces the adapter rather than notifying it, which also resets
                    // the list to its top.
                    articleAdapter = new SchoolArticleAdapter();
                    listView.setAdapter(articleAdapter);
                    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            // Any scroll of the list re-enables the swipe layout, undoing a
                            // disable left by a banner touch.
                            swipeContainer.setEnabled(true);
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        }
                    });
                    //数据绑定
                    break;
                case MSG_NOTIFY_DATA_CHANGED:
                    articles = (List<ArticleBean>) msg.obj;
                    // With no adapter yet, the new list simply waits until the next full load
                    // builds one.
                    if (null != articleAdapter) {
                        articleAdapter.notifyDataSetChanged();
                    }
                    break;
                case MSG_BANNERS_LOADED:
                    bannerArticles = (List<ArticleBean>) msg.obj;
                    // An empty banner list leaves the header blank and never starts the
                    // auto-scroll timer.
                    if (bannerArticles.isEmpty() || listView == null) {
                        break;
                    }
                    pointImages = new ImageView[bannerArticles.size()];
                    pointContainer.removeAllViews();
                    for (int i = 0; i < pointImages.length; i++) {
                        ImageView imageView = new ImageView(getActivity());
                        LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(UIUtils.dp2px(10), UIUtils.dp2px(10));
                        imageView.setLayoutParams(tempParams);
                        pointImages[i] = imageView;
                        if (i == 0) {
                            pointImages[i].setBackgroundResource(R.drawable.unor_point);
                        } else {
                            pointImages[i].setBackgroundResource(R.drawable.nor_point);
                        }
                        LinearLayout.LayoutParams params_ = new LinearLayout.LayoutParams(UIUtils.dp2px(10), UIUtils.dp2px(10));
                        // This margin is in raw pixels, while the dot size is converted from dp.
                        params_.leftMargin = 25;
                        pointContainer.addView(imageView, params_);
                    }
                    bannerImages = new ImageView[bannerArticles.size()];
                    for (int i = 0; i < bannerImages.length; i++) {
                        final ImageView banner = new ImageView(getActivity());
                        bannerImages[i] = banner;
                        banner.setScaleType(ImageView.ScaleType.FIT_XY);
                        String imgage = bannerArticles.get(i).imgage;
                        // An empty image URL shows the default drawable directly; a URL that fails
                        // to load falls back to it through error().
                        if (!TextUtils.isEmpty(imgage))
                            Picasso.with(getActivity()).load(imgage).error(R.drawable.school_title_default).into(banner);
                        else banner.setImageResource(R.drawable.school_title_default);
                        // The index is captured per banner so a tap opens that banner's article
                        // with the same extras a list item sends.
                        final int index = i;
                        banner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v == banner) {
                                    ToolsUtils.logUmengEvent("xuetang_banner");
                                    Intent intent = new Intent(getActivity(), SchoolWebUI.class);
                                    intent.putExtra("url", bannerArticles.get(index).link);
                                    intent.putExtra("title", bannerArticles.get(index).title);
                                    intent.putExtra("content", bannerArticles.get(index).content);
                                    intent.putExtra("image", bannerArticles.get(index).imgage);
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                    // Titles are kept parallel to bannerArticles, so updateBannerIndicator can
                    // look one up by the same index as its dot.
                    bannerTitles = new String[bannerArticles.size()];

                    for (int i = 0; i < bannerArticles.size(); i++) {
                        bannerTitles[i] = bannerArticles.get(i).title;
                    }
                    bannerTitle.setText(bannerTitles[0]);
                    bannerPager.setAdapter(new HeaderPagerAdapter());
                    bannerPager.addOnPageChangeListener(MySchoolFragment.this);
                    // Starting far from zero lets the user swipe backwards a long way in the
                    // endless pager; with 3 banners this is page 300, and 300 % 3 = 0 shows the
                    // first banner.
                    bannerPager.setCurrentItem(bannerImages.length * 100);
                    startAutoScroll();
                    break;
                case MSG_SWITCH_BANNER:
                    // currentBannerPosition holds the raw pager position from onPageSelected. With
                    // 3 banners at page 300 the target is 301, then 302, and so on. Only a
                    // position exactly equal to size - 1, here 2, is reset to -1, which makes the
                    // target 0.
                    if (currentBannerPosition == bannerArticles.size() - 1) {
                        currentBannerPosition = -1;
                    }
                    msg.arg1 = currentBannerPosition + 1;
                    if (msg.arg1 != 0) {
                        // Forward steps are animated, while the jump back to page 0 is instant so
                        // the carousel does not visibly scroll backwards.
                        bannerPager.setCurrentItem(msg.arg1);
                    } else {
                        bannerPager.setCurrentItem(msg.arg1, false);
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    @OnClick({R.id.common_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_go:
                Intent intent = new Intent(getActivity(), MessageCenterUI.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the timer here ends the five-second ticks before unbinding nulls the views they
        // would move.
        timer.cancel();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToolsUtils.logUmengEvent("xuetang_wenzhang");
        // The banner header takes list position 0, so each article sits one position lower;
        // tapping position 1 opens articles[0]. The read mark is sent before the article opens.
        markArticleRead(articles.get(position - 1).id);
        Intent intent = new Intent(getActivity(), SchoolWebUI.class);
        intent.putExtra("url", articles.get(position - 1).link);
        intent.putExtra("title", articles.get(position - 1).title);
        intent.putExtra("content", articles.get(position - 1).content);
        intent.putExtra("image", articles.get(position - 1).imgage);
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Pull-to-refresh is off while the banner is being dragged or is settling, and comes back
        // once it is idle.
        setRefreshEnabled(state == ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public void onPageSelected(int position) {
        // The virtual position is reduced to a banner index for the title and dots, for example
        // 301 % 3 = 1, but it is stored raw for the next auto-switch.
        updateBannerIndicator(position % bannerImages.length);
        currentBannerPosition = position;
    }

    /**
     * Blocking post for page 0 of the banner list. Only a 200 code posts the parsed list; other
     * codes and IO or JSON failures are only printed and leave the banner as it was.
     */
    private void loadBanners() {
        final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        try {
            // The stored port and host values are joined as-is in front of the path, with nothing
            // added between them.
            String url = port + host + "/focusImgage/list";
            Response response = OkHttpClientManager.postForm(url,
                    new OkHttpClientManager.Param("page", "0"),
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", device_id));
            JSONObject jsonObject = new JSONObject(response.body().string());
            int code = (int) jsonObject.get("code");
            if (200 == code) {
                JSONArray data = (JSONArray) jsonObject.get("data");
                Gson gson = new Gson();
                bannerArticles = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    ArticleBean articleBean = gson.fromJson(data.get(i).toString(), ArticleBean.class);
                    bannerArticles.add(articleBean);
                }
                Message msg = Message.obtain();
                msg.obj = bannerArticles;
                msg.what = MSG_BANNERS_LOADED;
                handler.sendMessage(msg);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void startAutoScroll() {
        timer.cancel();
        timer = new Timer();
        // The task runs on the Timer's own thread, so it only posts a message and handler moves
        // the pager.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = MSG_SWITCH_BANNER;
                handler.sendMessage(msg);
            }
        }, SCROLL_INTERVAL_MS, SCROLL_INTERVAL_MS);
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Only the SUCCESS and ERROR entries are ever returned here.
        LoadingPager.LoadedResult[] loadedResults = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};

        // The article load's code alone decides the result; the banner load runs after it whatever
        // that code is. A failed request yields 0 and falls into the final ERROR branch.
        int resultCode = loadArticles(pageIndex, false);
        loadBanners();
        if (resultCode == 200) {
            return loadedResults[2];
        } else if (resultCode == 70002 || resultCode == 70001) {
            // These two codes also broadcast the "reloading" event on EventBus before reporting
            // ERROR.
            EventBus.getDefault().post("reloading");
            return loadedResults[1];
        } else {
            return loadedResults[1];
        }
    }

    @Override
    protected View createContentView() {
        // The banner header is inflated separately below and added as a list header, which is why
        // list item positions start at 1.
        View v = View.inflate(UIUtils.getAppContext(), R.layout.fragment_my_school, null);
        ButterKnife.bind(this, v);
        View view = View.inflate(UIUtils.getAppContext(), R.layout.item_school_pager, null);
        ViewGroup parent = (ViewGroup) view.getParent();
        bannerPager = (ViewPager) view.findViewById(R.id.frg_school_pager);
        pointContainer = (LinearLayout) view.findViewById(R.id.school_point_contianer);
        bannerTitle = (TextView) view.findViewById(R.id.school_title);
        swipeContainer.setOnRefreshListener(this);
        // The header is added as not selectable, so taps on it do not reach onItemClick; the
        // banner images handle their own clicks.
        listView.addHeaderView(view, null, false);
        listView.setOnItemClickListener(this);
        // The listener returns false so the pager still handles every touch. It only switches off
        // the swipe layout while a finger is down or moving, and back on at up or cancel, so
        // horizontal drags are not taken as pulls.
        bannerPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        swipeContainer.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        swipeContainer.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        swipeContainer.setEnabled(true);
                        break;
                }
                return false;
            }
        });

        commonTitle.setText("理财学堂");
        commonBack.setVisibility(View.INVISIBLE);
        commonGo.setVisibility(View.INVISIBLE);
        commonGo.setText("");
        Resources resources = UIUtils.getResources();
        Drawable drawable = resources.getDrawable(R.drawable.v2_center_msg_icon);
        // setCompoundDrawables draws using the bounds it is given, so the icon needs explicit 25dp
        // bounds to show at all.
        drawable.setBounds(0, 0, UIUtils.dp2px(25), UIUtils.dp2px(25));
        commonGo.setCompoundDrawables(drawable, null, null, null);
        return v;
    }

    /**
     * Expects an index from 0 to size - 1; it sets the matching title and highlights just that
     * dot.
     */
    private void updateBannerIndicator(int position) {
        bannerTitle.setText(bannerTitles[position]);
        for (int i = 0; i < pointImages.length; i++) {
            if (i == position) {
                pointImages[i].setBackgroundResource(R.drawable.unor_point);
            } else {
                pointImages[i].setBackgroundResource(R.drawable.nor_point);
            }
        }
    }

    /**
     * Reports Integer.MAX_VALUE pages so the banner seems endless. Every position maps onto the
     * small bannerImages array with position % length; with 3 banners, pages 299, 300 and 301 use
     * views 2, 0 and 1.
     */
    class HeaderPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = bannerImages[position % bannerImages.length];
            // A view can have only one parent, so a reused banner is detached from wherever it was
            // before being added again.
            ViewGroup parent = (ViewGroup) imageView.getParent();
            if (parent != null) {
                parent.removeView(imageView);
            }
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // banner views are reused and detached in instantiateItem
        }
    }

    /**
     * Appends one page to a copy of the articles list and posts that copy. withMargin false makes
     * the handler rebuild the adapter; true only notifies it. Returns the server code, or 0 on any
     * failure.
     */
    private int loadArticles(int pageIndex, boolean withMargin) {
        final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String page = String.valueOf(pageIndex);
        // Stays 0 when the request or JSON parsing throws, which callers treat as failure.
        int resultCode = 0;
        try {
            String url = port + host + "/financialSchool/list";
            Response response = OkHttpClientManager.postForm(url,
                    new OkHttpClientManager.Param("page", page),
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", device_id));
            JSONObject jsonObject = new JSONObject(response.body().string());
            int code = (int) jsonObject.get("code");
            // A non-200 code returns at once without posting, so the visible list is unchanged.
            if (200 != code) {
                return code;
            }
            JSONArray data = (JSONArray) jsonObject.get("data");
            // The new page is appended to a copy so the list the adapter is drawing is not changed
            // from this thread; handler swaps the copy in.
            List<ArticleBean> loaded = new ArrayList<>(articles);
            if (data.length() != 0) {
                Gson gson = new Gson();
                for (int i = 0; i < data.length(); i++) {
                    ArticleBean articleBean = gson.fromJson(data.get(i).toString(), ArticleBean.class);
                    loaded.add(articleBean);
                }
            } else {
                // An empty page still posts the unchanged copy and returns 200, so a bottom pull
                // past the last page still advances pageIndex.
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToolsUtils.showToast("没有更多数据了");
                    }
                });
            }
            Message msg = Message.obtain();
            msg.obj = loaded;
            msg.what = withMargin ? MSG_NOTIFY_DATA_CHANGED : MSG_LOAD_ARTICLES;
            handler.sendMessage(msg);
            resultCode = code;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        //上拉刷新是下边  下拉刷新是上边
        try {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                // A top pull loads nothing; it only clears the spinner two seconds later, and the
                // null check covers a view unbound meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (swipeContainer != null) {
                                    swipeContainer.setRefreshing(false);
                                }
                            }
                        });

                    }
                }, 2000);
            } else {

                // The list stays disabled until the worker finishes, so items cannot be tapped
                // while the page is loading.
                listView.setEnabled(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The next page is requested but pageIndex moves only on a 200 code; from
                        // page 0 this asks for page 1, and a failure leaves the next pull asking
                        // for page 1 again.
                        int resultCode = loadArticles(pageIndex + 1, true);
                        if (resultCode == 200) {
                            pageIndex++;
                        }
                        // The list is re-enabled and the spinner stopped whatever the result.
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The view may have been destroyed and its fields unbound while
                                // the request ran.
                                if (listView != null && swipeContainer != null) {
                                    listView.setEnabled(true);
                                    swipeContainer.setRefreshing(false);
                                }
                            }
                        });
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call before binding or after unbinding, when the swipe layout is null.
     */
    protected void setRefreshEnabled(boolean enabled) {
        if (swipeContainer != null) {
            swipeContainer.setEnabled(enabled);
        }
    }

    /**
     * Reads the fragment's articles field directly on every call, so swapping that field and
     * notifying is enough to show new rows.
     */
    class SchoolArticleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (articles.size() != 0) {
                return articles.size();
            }
            return 0;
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
            ViewHolder holder;
            // New rows are inflated once and their subviews cached in the row's tag; recycled rows
            // reuse that holder.
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_frg_school_listview, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.frg_school_iv_icon);
                holder.titleText = (TextView) convertView.findViewById(R.id.frg_school_tv_title);
                holder.contentText = (TextView) convertView.findViewById(R.id.frg_school_tv_content);
                holder.timeText = (TextView) convertView.findViewById(R.id.frg_school_tv_time);
                holder.readCount = (TextView) convertView.findViewById(R.id.frg_school_tv_readed);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String imgage = articles.get(position).imgage;
            if (!TextUtils.isEmpty(imgage))
                Picasso.with(getActivity()).load(imgage).error(R.drawable.school_content_default).into(holder.icon);
            else holder.icon.setImageResource(R.drawable.school_content_default);
            holder.titleText.setText(articles.get(position).title);
            holder.contentText.setText(articles.get(position).content);
            String createTime = articles.get(position).createTime;
            // Only the part of createTime before the first space is shown, so a value of the form
            // "D T" displays as "D".
            String[] split = createTime.split(" ");
            holder.timeText.setText(split[0]);
            holder.readCount.setText(articles.get(position).readNumber);

            return convertView;
        }
    }

    /**
     * Fire-and-forget post of the article id; the response never changes the UI, and errors are
     * only printed.
     */
    private void markArticleRead(int id) {
        String params = String.valueOf(id);
        String url = CacheUtils.getString(UIUtils.getAppContext(), "port") + CacheUtils.getString(UIUtils.getAppContext(), "host") + "/financialSchool/reading";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("id", params));
    }

    /**
     * Caches one list row's subviews so getView avoids repeated findViewById lookups.
     */
    class ViewHolder {
        private ImageView icon;
        private TextView titleText;
        private TextView contentText;
        private TextView timeText;
        private TextView readCount;
    }
}
