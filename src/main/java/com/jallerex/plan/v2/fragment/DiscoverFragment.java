/*
 * Builds the discover screen: a network request posts the home-page JSON to a Handler, which fills
 * the navigation grid, the weekly card carousel, the banner, two finance tiles and, before any top
 * refresh, three tab fragments with their pager, then asks AppAdvUtils for the page's marquee and
 * pop-up adverts. Views are bound by ButterKnife in createContentView and released in
 * onDestroyView. Pulling from the top re-runs the same request on a new thread, while pulling from
 * the bottom asks the selected tab's fragment for its next page using per-tab counters. Clicks on
 * bound views and grid items open other screens, some with URLs kept from the last load, and log
 * an analytics event.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.DiscoverMsgBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.AppAdvUtils;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.ui.CommonH5UI;
import com.jallerex.plan.v2.ui.DiscoverSearchUI;
import com.jallerex.plan.v2.ui.EducationPlanUI;
import com.jallerex.plan.v2.ui.HotActivityUI;
import com.jallerex.plan.v2.ui.JingDuDialogUI;
import com.jallerex.plan.v2.ui.LiCaiColumnUI;
import com.jallerex.plan.v2.ui.LiCaiReport;
import com.jallerex.plan.v2.ui.OldPlanUI;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.jallerex.plan.v2.ui.PastNewsUI;
import com.jallerex.plan.v2.widget.CustomViewPager;
import com.jallerex.plan.v2.widget.MySwipyRefreshLayout;
import com.jallerex.plan.v2.widget.UPMarqueeView;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

/**
 * 发现页fragment
 */
public class DiscoverFragment extends BaseFragment implements ViewPager.OnPageChangeListener,SwipyRefreshLayout.OnRefreshListener {

    /**
     * Index of the selected tab, set by onPageSelected; loadNextPage picks a fragment by it, so it
     * follows the 0, 1, 2 order in which tabFragments is filled.
     */
    private int currentTab = 0;
    /**
     * Next page number to request per tab; each starts at 1, rises by one after every bottom pull
     * on its tab, and a top refresh does not reset it.
     */
    private int focusPage = 1;
    private int bookPage = 1;
    private int collegePage = 1;
    @Bind(R.id.frg_search_et_input)
    TextView searchInput;
    @Bind(R.id.frg_discover_gridview)
    GridView discoverGridView;
    @Bind(R.id.frg_iv_easy_buy_icon)
    ImageView easyBuyIcon;
    @Bind(R.id.iv_banner)
    ImageView bannerImage;
    @Bind(R.id.frg_tv_easy_buy)
    TextView easyBuyText;
    @Bind(R.id.frg_tv_buy_more)
    TextView buyMoreText;
    @Bind(R.id.frg_rl_ry_title)
    RelativeLayout ryTitleLayout;
    @Bind(R.id.vp_card)
    ViewPager cardPager;
    @Bind(R.id.frg_tv_licai_more)
    TextView licaiMoreText;
    @Bind(R.id.frg_rl_licai_title)
    RelativeLayout licaiTitleLayout;
    @Bind(R.id.item_licai_content_01)
    TextView licaiContent01;
    @Bind(R.id.item_licai_below_01)
    TextView licaiBelow01;
    @Bind(R.id.item_licai_bg_01)
    ImageView licaiBg01;
    @Bind(R.id.item_licai_content_02)
    TextView licaiContent02;
    @Bind(R.id.item_licai_below_02)
    TextView licaiBelow02;
    @Bind(R.id.item_licai_bg_02)
    ImageView licaiBg02;
    /**
     * The what code requestHomePage uses for its message; handleMessage ignores messages with any
     * other code.
     */
    private static final int MSG_HOME_LOADED = 0x01;
    private static final int MSG_RESERVED = 0x02;
    /**
     * Last parsed response; the finance-more click reads its author list, so that click needs a
     * load to have completed.
     */
    private DiscoverMsgBean msgBean;
    private List<DiscoverMsgBean.NavigationBean> navigationList;
    private List<DiscoverMsgBean.WeekCalendarBean.DataBean> weekList;
    /**
     * Click targets copied from the first banner item and the first two finance items on each
     * load; a load with fewer items leaves the earlier values in place.
     */
    private String bannerTextUrl;
    private String bannerCoverUrl;
    private String licai1TextUrl;
    private String licai1CoverUrl;
    private String licai2TextUrl;
    private String licai2CoverUrl;
    @Bind(R.id.frg_find_tablayout)
    TabLayout tabLayout;
    private List<String> tabTitles;
    private List<Fragment> tabFragments;
    private Timer refreshTimer;
    @Bind(R.id.frg_find_pager)
    CustomViewPager framePager;
    private DiscoverTabFragment hotspotFragment;
    private DiscoverTabFragment pushBookFragment;
    private DiscoverTabFragment collegeFragment;
    @Bind(R.id.swipe_container)
    MySwipyRefreshLayout swipeContainer;
    /**
     * Current item of the weekly card pager; starts at 300 inside the adapter's 1000 virtual pages
     * so cards can be swiped both ways, and is restored when a load rebuilds the adapter.
     */
    private int cardPosition = 300;
    @Bind(R.id.frg_discover_week_container)
    RelativeLayout weekContainer;
    @Bind(R.id.frg_discover_column)
    RelativeLayout columnContainer;
    @Bind(R.id.marquee_view)
    UPMarqueeView marqueeView;
    private boolean autoScroll = true;
    @Bind(R.id.outer_container)
    LinearLayout outerContainer;
    @Bind(R.id.act_icon)
    ImageView actIcon;

    /**
     * Bound to the Looper of the thread that constructs the fragment; requestHomePage may run on a
     * worker thread, and passing the data through here moves every view update onto that Looper's
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // discoverGridView is null after onDestroyView unbinds, so a response that arrives
            // once the view is gone is dropped instead of touching cleared fields.
            if (msg.what == MSG_HOME_LOADED && discoverGridView != null) {
                String strInfo = (String) msg.obj;
                Gson gson = new Gson();
                msgBean = gson.fromJson(strInfo, DiscoverMsgBean.class);
                navigationList = msgBean.getNavigation();
                // The adapter holds the same navigationList the grid click listener indexes, so a
                // tapped position maps to the item shown there.
                GridviewAdapter gridviewAdapter = new GridviewAdapter(getActivity(), navigationList, R.layout.item_discover_gridview);
                discoverGridView.setAdapter(gridviewAdapter);
                discoverGridView.setVisibility(View.VISIBLE);
                ToolsUtils.resizeGridView(discoverGridView);
                /*本周推荐*/
                DiscoverMsgBean.WeekCalendarBean weekCalendarBean = msgBean.getWeekCalendar();
                if (weekCalendarBean != null) {
                    weekList = weekCalendarBean.getData();
                    // A missing or empty week list hides the whole weekly section and never
                    // creates the carousel adapter, so its modulo never divides by a zero size.
                    if (weekList == null || weekList.size() == 0) {
                        weekContainer.setVisibility(View.GONE);
                    }else {
                        // A new adapter on each load makes the pager drop old cards and read the
                        // current weekList.
                        cardPager.setAdapter(new ViewPagerCardAdapter());
                        // Keeping three pages each side attached and turning clipping off lets the
                        // scaled neighbour cards stay drawn beside the centre card.
                        cardPager.setOffscreenPageLimit(3);
                        cardPager.setClipChildren(false);
                        cardPager.setPageTransformer(true, new ScaleTransformer());
                        cardPager.setCurrentItem(cardPosition);
                        // Clearing first keeps each reload from stacking another listener on the
                        // same pager.
                        cardPager.clearOnPageChangeListeners();
                        cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {
                                cardPosition = i;
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    }
                }else {
                    weekContainer.setVisibility(View.GONE);
                }

                List<DiscoverMsgBean.BannerBean> bannerBeanList = msgBean.getBanner();
                if (bannerBeanList != null && bannerBeanList.size() != 0) {
                    bannerImage.setVisibility(View.VISIBLE);
                    // The banner picture is loaded from getArticleUrl, while the click later opens
                    // textUrl with coverUrl, so the three fields serve different purposes.
                    Picasso.with(getActivity()).load(bannerBeanList.get(0).getArticleUrl()).into(bannerImage);
                    bannerTextUrl = bannerBeanList.get(0).getTextUrl();
                    bannerCoverUrl = bannerBeanList.get(0).getCoverUrl();
                }else {
                    bannerImage.setVisibility(View.GONE);
                }
                List<DiscoverMsgBean.FinancialBean.FinancialMsgBean> financeList =
                        msgBean.getFinancial().getFinancialMsg();
                // Tile 1 needs at least one item and tile 2 a second; with a single item the
                // second tile keeps its previous image and URLs.
                if (financeList != null && financeList.size() != 0) {
                    Picasso.with(getActivity()).load(financeList.get(0).getCoverUrl()).fit().into(licaiBg01);
                    licai1TextUrl = financeList.get(0).getTextUrl();
                    licai1CoverUrl = financeList.get(0).getCoverUrl();
                    if (financeList.size() > 1) {
                        Picasso.with(getActivity()).load(financeList.get(1).getCoverUrl()).fit().into(licaiBg02);
                        licai2CoverUrl = financeList.get(1).getCoverUrl();
                        licai2TextUrl = financeList.get(1).getTextUrl();
                    }
                }

                // Tabs and their fragments are built only while refreshing is false, which holds
                // until the first top pull sets it; later loads leave the existing tabs and their
                // loaded articles alone.
                if (!refreshing) {
                    tabTitles = new ArrayList<>();
                    tabFragments = new ArrayList<>();
                    tabTitles.add("热点");
                    tabTitles.add("荐书");
                    tabTitles.add("学院");
                    // Each tab fragment gets the swipe container and the pager plus its key and
                    // the matching list from the response.
                    hotspotFragment = new DiscoverTabFragment(swipeContainer, framePager, "hotspot", msgBean.getHotspot());
                    pushBookFragment = new DiscoverTabFragment(swipeContainer, framePager, "pushBook", msgBean.getPushBook());
                    collegeFragment = new DiscoverTabFragment(swipeContainer, framePager, "college", msgBean.getCollege());
                    tabFragments.add(hotspotFragment);
                    tabFragments.add(pushBookFragment);
                    tabFragments.add(collegeFragment);
                    TabAdapter tabAdapter = new TabAdapter(getChildFragmentManager());
                    framePager.setAdapter(tabAdapter);
                    // Tab labels come from TabAdapter.getPageTitle, that is from tabTitles in the
                    // order added above.
                    tabLayout.setupWithViewPager(framePager);
                    tabLayout.setTabsFromPagerAdapter(tabAdapter);
                    if (weekCalendarBean != null) {
                        easyBuyText.setText(weekCalendarBean.getTitle());
                    }

                }
                // 加载本页的广告
                AppAdvUtils.getInstance().showMarqueeAndShift(getActivity(), marqueeView, swipeContainer, "discover_page");
                // Adverts are requested on every successful load, refreshes included.
                AppAdvUtils.getInstance().showPopUpAdvert(getActivity(), "discover_page");
            }
        }
    };

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        LoadingPager.LoadedResult[] loadedResults = {
                LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
        // Blocks on the network call; the view data itself arrives through the handler, so here
        // only the code is mapped: 200 gives SUCCESS, 70001 or 70002 posts "reloading" on the
        // default EventBus and gives ERROR, anything else, including the 0 left after a failed
        // request, gives ERROR.
        int code = requestHomePage();
        if (200 == code) {
            return loadedResults[2];
        } else if (70001 == code || 70002 == code) {
            EventBus.getDefault().post("reloading");
            return loadedResults[1];
        } else {
            return loadedResults[1];
        }
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(getActivity(), R.layout.fragment_discover, null);
        // Binding must come before initView and bindListeners, which both use the bound fields.
        ButterKnife.bind(this, view);
        initView();
        bindListeners();
        return view;
    }

    private void initView() {
        // A missing flag defaults to "0", so the activity icon shows only when a cached value
        // other than "0" exists.
        String experienceShow = CacheUtils.getString(UIUtils.getAppContext(), "IS_EXPERIENCE_SHOW", "0");
        actIcon.setVisibility("0".equals(experienceShow) ? View.GONE : View.VISIBLE);
    }

    private void bindListeners() {
        discoverGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes navigationList, the list the grid adapter was built from.
                DiscoverMsgBean.NavigationBean navigationBean = navigationList.get(i);
                openNavigation(navigationBean);
            }
        });
        framePager.addOnPageChangeListener(this);
        // This fragment answers both pull directions through its own onRefresh.
        swipeContainer.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }


    @OnClick({R.id.frg_search_et_input,R.id.frg_tv_buy_more,R.id.frg_tv_licai_more,R.id.item_licai_bg_01,
            R.id.item_licai_bg_02,R.id.iv_banner,R.id.act_icon})
    public void onClick(View view){
        // Loaded on every click but read only by the activity icon branch.
        UserBean userBean = ToolsUtils.loadUserBean();
        switch (view.getId()) {
            case R.id.frg_search_et_input:
                startActivity(new Intent(getActivity(),DiscoverSearchUI.class));
                ToolsUtils.logUmengEvent("fx_search");
                break;
            case R.id.frg_tv_buy_more:
                startActivity(new Intent(getActivity(),PastNewsUI.class));
                ToolsUtils.logUmengEvent("fx_weekmore");
                break;
            case R.id.frg_tv_licai_more:
                Intent intent = new Intent(getActivity(),LiCaiColumnUI.class);
                // msgBean is set only by the handler, so this branch needs a completed load to
                // have author data to pass.
                intent.putExtra("value",(Serializable)msgBean.getFinancial().getAuthorMsg());
                startActivity(intent);
                ToolsUtils.logUmengEvent("fx_zlmore");
                break;
            case R.id.item_licai_bg_01:
                openCommonH5(licai1TextUrl,licai1CoverUrl);
                ToolsUtils.logUmengEvent("fx_zlleft");
                break;
            case R.id.item_licai_bg_02:
                openCommonH5(licai2TextUrl,licai2CoverUrl);
                ToolsUtils.logUmengEvent("fx_zlright");
                break;
            case R.id.iv_banner:
                openCommonH5(bannerTextUrl,bannerCoverUrl);
                ToolsUtils.logUmengEvent("fx_banner");
                break;
            case R.id.act_icon:
                // With no stored user the login screen opens; a user without a unionId gets a
                // toast and nothing else opens.
                if (userBean == null) {
                    openLogin();
                } else {
                    // 判断用户登录信息是否有unionId
                    if (TextUtils.isEmpty(userBean.unionId)) {
                        ToolsUtils.showToast("请使用微信登陆");
                        return;
                    }
                    Intent i = new Intent(getActivity(),OnlyH5UI.class);
                    long millis = System.currentTimeMillis();
                    // The current time in milliseconds goes into the t query parameter ahead of
                    // the route fragment, so each open produces a distinct URL.
                    i.putExtra("url",String.format("%s?t=%d#/activity/newTrain/index","https://h5.example/assets/projs/appview/v2/index.html",millis));
                    i.putExtra("title","体验金活动");
                    startActivity(i);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound field is null until createContentView binds a new view.
        ButterKnife.unbind(this);
    }


    @Override
    public void onPageSelected(int i) {
        // Stored for loadNextPage; the logged event follows the same tab order 0, 1, 2.
        currentTab = i;
        framePager.setCurrentPage(i);
        if (i == 0) {
            ToolsUtils.logUmengEvent("fx_focus");
        } else if (i == 1) {
            ToolsUtils.logUmengEvent("fx_book");
        } else if (i == 2) {
            ToolsUtils.logUmengEvent("fx_college");
        }
    }


    // 请求首页数据，返回结果码
    private int requestHomePage() {
        // Connection values are read from the cache as strings and joined as port, host, then
        // path, with nothing inserted between them.
        String port = CacheUtils.getString(UIUtils.getAppContext(),"port");
        String host = CacheUtils.getString(UIUtils.getAppContext(),"host");
        String token = CacheUtils.getString(UIUtils.getAppContext(),"token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(),"uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(),"device_id");
        String version = ToolsUtils.getVersionName(getActivity());
        int code = 0;
        try {
            String content = OkHttpClientManager.postForm(port+host+"/app_discover/homePage",
                    new OkHttpClientManager.Param("token",token),
                    new OkHttpClientManager.Param("uid",uid),
                    new OkHttpClientManager.Param("uuid",device_id),
                    new OkHttpClientManager.Param("version",version)).body().string();
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(content);
            // The cast unboxes an Integer; a missing or non-integer code throws, is caught below,
            // and leaves code at 0.
            code = (int) jsonObject.get("code");
            if (200 == code) {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                // 发送handle信息
                Message message = Message.obtain();
                // Only a 200 response posts data; the object under data is sent as a string and
                // parsed again in handleMessage.
                message.what = MSG_HOME_LOADED;
                message.obj = jsonData.toString();
                messageHandler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns 0 when the request or parsing failed before a code was read.
        return code;
    }


    // 导航栏网格适配器
    class GridviewAdapter extends CommonAdapter<DiscoverMsgBean.NavigationBean> {
        public GridviewAdapter(Context context, List<DiscoverMsgBean.NavigationBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder,final DiscoverMsgBean.NavigationBean navigationBean) {
            // Each cell shows the item's title and loads its icon URL into the cell's image.
            ImageView imageView = (ImageView) viewHolder.getView(R.id.item_iv_icon);
            viewHolder.setText(R.id.item_tv_title,navigationBean.getTitle());
            Picasso.with(getActivity()).load(navigationBean.getIcon()).into(imageView);
        }
    }

    private void openNavigation(DiscoverMsgBean.NavigationBean navigationBean) {
        // The event name carries the item's rank, so rank 3 logs fx_bar3.
        LogUtils.log(String.format("fx_bar%d",navigationBean.getRank()));
        ToolsUtils.logUmengEvent(String.format("fx_bar%d",navigationBean.getRank()));
        // A non-empty mark picks a fixed screen and, except for risk, ignores the URL; an unknown
        // mark opens nothing.
        if (!TextUtils.isEmpty(navigationBean.getMark())) {
            switch (navigationBean.getMark()) {
                case "education":
                    startActivity(new Intent(getActivity(),EducationPlanUI.class));
                    break;
                case "pension":
                    startActivity(new Intent(getActivity(),OldPlanUI.class));
                    break;
                case "report":
                    startActivity(new Intent(getActivity(),LiCaiReport.class));
                    break;
                case "activity":
                    startActivity(new Intent(getActivity(),HotActivityUI.class));
                    break;
                case "risk":
                    Intent intent = new Intent(getActivity(),OnlyH5UI.class);
                    intent.putExtra("url",navigationBean.getUrl());
                    intent.putExtra("title",navigationBean.getTitle());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } else {
            // Without a mark, a URL opens in OnlyH5UI with the current millis appended as ?t=; an
            // item with neither mark nor URL opens nothing.
            if (!TextUtils.isEmpty(navigationBean.getUrl())) {
                Intent intent = new Intent(getActivity(),OnlyH5UI.class);
                long millis = System.currentTimeMillis();
                intent.putExtra("url",String.format("%s?t=%d",navigationBean.getUrl(),millis));
                intent.putExtra("title",navigationBean.getTitle());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Reads items and titles from tabFragments and tabTitles by the same index, so both lists must
     * be filled in matching order before the adapter is set.
     */
    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances, so tabFragments must be filled before framePager
            // gets this adapter, as the handler does.
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            if (tabFragments.size()!= 0) {
                return tabFragments.size();
            }else
                return 0;

        }
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    /**
     * Set by the first top pull and never set back, so from then on loads skip rebuilding the
     * tabs.
     */
    private boolean refreshing = false;
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        // TOP means a pull down at the start of the content; every other direction is taken as a
        // request for more items.
        if (swipyRefreshLayoutDirection.equals(SwipyRefreshLayoutDirection.TOP)) {
            refreshing = true;
            // Captured locally so the worker thread keeps its reference even if unbind nulls the
            // field meanwhile.
            final MySwipyRefreshLayout container = swipeContainer;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    requestHomePage();
                    // The spinner is turned off on the UI thread only if it is still showing once
                    // the request returns, whether or not the request succeeded.
                    if (container.isRefreshing()) {
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                container.setRefreshing(false);
                            }
                        });
                    }
                }
            }).start();
        } else {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        // Passes the tab's counter, then increments it: the first bottom pull on tab 0 loads page
        // 1, the next page 2; a tab index outside 0 to 2 does nothing.
        switch (currentTab) {
            case 0:
                hotspotFragment.loadArticles(focusPage);
                focusPage++;
                break;
            case 1:
                pushBookFragment.loadArticles(bookPage);
                bookPage++;
                break;
            case 2:
                collegeFragment.loadArticles(collegePage);
                collegePage++;
                break;
        }
    }
    // 打开登陆页面
    private void openLogin() {
        startActivity(new Intent(getActivity(),LoginUI.class));
    }
    /**
     * 加载外链H5
     */
    private void openCommonH5(String url,String imgUrl) {
        // CommonH5UI receives both the page URL and an image URL; either may be null when no load
        // supplied it.
        Intent mIntent = new Intent(getActivity(), CommonH5UI.class);
        mIntent.putExtra("url",url);
        mIntent.putExtra("imgUrl",imgUrl);
        startActivity(mIntent);
    }

    /**
     * 本周卡片翻页缩放效果
     */
    public class ScaleTransformer implements ViewPager.PageTransformer {
        /**
         * Cards away from the centre shrink to 70% size and fade to 50% opacity.
         */
        private static final float MIN_SCALE = 0.7f;
        private static final float MIN_ALPHA = 0.5f;
        @Override
        public void transformPage(View view, float position) {
            // Pages more than one width away get the minimum values, which equal those reached at
            // exactly ±1, so nothing jumps as a card crosses that edge.
            if (position < -1 || position > 1) {
                view.setAlpha(MIN_ALPHA);
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else if (position <= 1) {
                // [-1,1]
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // Scale falls linearly from 1 at the centre to 0.7 at ±1; position 0.2 and -0.2
                // both give 1 - 0.2 × 0.3 = 0.94.
                if (position < 0) {
                    float rotate = 1 + position * (1 - MIN_SCALE);
                    view.setScaleX(rotate);
                    view.setScaleY(rotate);

                } else {
                    float rotate = 1 -  position * (1 - MIN_SCALE);
                    view.setScaleX(rotate);
                    view.setScaleY(rotate);
                }
                // Opacity maps scaleFactor from [0.7, 1] onto [0.5, 1]: at position 0.2
                // scaleFactor is 0.8 and alpha 0.5 + 0.1 / 0.3 × 0.5 ≈ 0.67; from |position| 0.3
                // outward scaleFactor is clamped to 0.7 and alpha is already 0.5.
                view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            }
        }

    }

    /**
     * Shows weekList as a looping carousel over a fixed number of virtual pages.
     */
    private class ViewPagerCardAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A count far above any list length lets position modulo size repeat the cards, and
            // the starting item of 300 leaves room to swipe backwards.
            return 1000;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check
            // suffices.
            return view == object;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without a parent and added to the container below; destroyItem removes the
            // same view.
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_recycler_view_news, null);
            TextView content = (TextView) item.findViewById(R.id.item_content);
            TextView below = (TextView) item.findViewById(R.id.item_below);
            LinearLayout ll = (LinearLayout) item.findViewById(R.id.item_bg);
            // Position maps onto weekList by modulo, so with 7 entries position 300 shows entry 6
            // (300 - 294).
            DiscoverMsgBean.WeekCalendarBean.DataBean dataBean = weekList.get(position % weekList.size());
            content.setText(dataBean.getTitle());
            below.setText(dataBean.getAuthor());
            view.addView(item);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToolsUtils.logUmengEvent("fx_weekperusal");
                    Intent intent = new Intent(getActivity(), JingDuDialogUI.class);
                    // The card's data object travels as an intent extra, so its type has to be
                    // Serializable or Parcelable for this putExtra call.
                    intent.putExtra("value", dataBean);
                    startActivity(intent);
                }
            });
            return item;
        }
    }
}
