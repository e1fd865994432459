/*
 * Serves cached advert configuration to screens. The whole AppAdvBean is kept as JSON under one
 * cache key, reparsed on every lookup, and split by type and point page into popup, tip and banner
 * lists. Popups show as a full-screen dialog. Tips feed a UPMarqueeView. Clicks open OnlyH5UI and
 * log an event. cacheUpdateTime and hasNewAdverts share a per-page cache entry that holds the
 * newest update time, so calling the first marks those adverts as seen for the second. The popup,
 * dialog and marquee paths return early when no uid is cached.
 */
package com.jallerex.plan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nineoldandroids.animation.ObjectAnimator;
import com.jallerex.plan.R;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.v2.bean.AdvertPushBean;
import com.jallerex.plan.v2.bean.AppAdvBean;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.jallerex.plan.v2.widget.UPMarqueeView;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告推送工具类
 */
public class AppAdvUtils {

    /**
     * Created lazily by getInstance and never reset, so shownFlags outlive any one screen.
     */
    private static AppAdvUtils instance;
    /**
     * Per page key: absent until the first popup request, false after that first request, and true
     * from the second request on.
     */
    private Map<String, Boolean> shownFlags = new HashMap<>();

    private AppAdvUtils() {
    }

    /**
     * Returns one shared instance, creating it on the first call.
     */
    public static AppAdvUtils getInstance() {
        if (instance == null) {
            instance = new AppAdvUtils();
        }
        return instance;
    }


    /**
     * 取出所有的弹窗广告推送
     */
    private List<AdvertPushBean> getPopUpAdverts(String pointPage) {

        // Always returns a new list, empty when getAdvertsByPoint finds nothing or no bean is
        // cached, so callers can add to it or check its size without null checks.
        List<AdvertPushBean> result = new ArrayList<>();
        List<AdvertPushBean> popUp_push = getAdvertsByPoint(pointPage, "popUp");
        if (popUp_push==null || popUp_push.size() == 0) {

        } else {
            result.addAll(popUp_push);
        }

        return result;

    }

    private List<AdvertPushBean> getTipAdverts(String pointPage) {
        List<AdvertPushBean> result = new ArrayList<>();
        AppAdvBean bean = loadAppAdvBean();
        if (bean != null) {

            // Only the account page gets the global bang adverts, placed ahead of its own tips.
            if (pointPage.equals(AppAdvConstans.ACCOUNT_PAGE)) {
                List<AdvertPushBean> global_bang = bean.getGlobal().getGlobal_bang();
                if (global_bang == null || global_bang.size() == 0) {

                } else {
                    result.addAll(global_bang);

                }
            }
            List<AdvertPushBean> tips_push = getAdvertsByPoint(pointPage, "tips");
            if (tips_push==null || tips_push.size() == 0) {

            } else {
                result.addAll(tips_push);
            }

        }
        return result;
    }

    /**
     * Every lookup reparses the cached JSON, so a saveAppAdvBean call is seen by the next lookup.
     * Returns null when nothing is cached or the JSON fails to parse.
     */
    public AppAdvBean loadAppAdvBean() {
        Gson gson = new Gson();
        String advJson = CacheUtils.getString(UIUtils.getAppContext(), "app_adv_info");
        if (!TextUtils.isEmpty(advJson)) {
            try {
                JSONObject jsonObject = new JSONObject(advJson);
                // Accepts the bean either at the top level or nested under a nameValuePairs
                // object, which is unwrapped before Gson maps it.
                if (jsonObject.has("nameValuePairs")) {
                    JSONObject nameValuePairs = (JSONObject) jsonObject.get("nameValuePairs");
                    return gson.fromJson(nameValuePairs.toString(), AppAdvBean.class);
                }
                return gson.fromJson(jsonObject.toString(), AppAdvBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void clearShownFlags() {
        // Emptying the map lets each page show a popup again, as if it had never been asked.
        if (shownFlags != null && shownFlags.size() != 0)
            shownFlags.clear();
    }


    private List<AdvertPushBean> getBannerAdverts(String pointPage) {
        List<AdvertPushBean> result = new ArrayList<>();
        List<AdvertPushBean> banner_push = getAdvertsByPoint(pointPage, "banner");
        if (banner_push==null||banner_push.size() == 0) {

        } else {
            result.addAll(banner_push);
        }
        return result;
    }

    public void saveAppAdvBean(AppAdvBean info) {
        // A null bean is ignored, and the cached JSON stays as it was.
        if(info!=null){
            Gson gson = new Gson();
            String infoStr = gson.toJson(info);
          CacheUtils.putString(UIUtils.getAppContext(), "app_adv_info", infoStr);
        }
    }

    public AdvertPushBean getFirstBannerAdvert(String... objects) {
        // At least one argument is needed; only the first is read, as the point page. Null means
        // the page has no banner adverts.
        String pointPage = objects[0];
        AdvertPushBean result = null;
        List<AdvertPushBean> bannerAdverts = getBannerAdverts(pointPage);
        if (bannerAdverts == null || bannerAdverts.size() == 0) {

        } else {
            result = bannerAdverts.get(0);
        }
        return result;
    }

    /**
     * @param advertType banner,popUp,tips
     */
    private List<AdvertPushBean> getAdvertsByPoint(String pointPage, String advertType) {

        // A missing bean gives null rather than an empty list; the type-specific getters above
        // turn that into an empty list.
        AppAdvBean bean = loadAppAdvBean();
        if (bean == null) {
            return null;
        }

        AppAdvBean.PointBean pointBean = bean.getPoint();

        List<AdvertPushBean> allAdverts = new ArrayList<>();

        // An advertType other than the three cases leaves allAdverts empty, so the result is null.
        switch (advertType) {
            case "banner":

                allAdverts = pointBean.getBanner_push();

                break;
            case "popUp":

                allAdverts = pointBean.getAdvert_push();

                break;
            case "tips":

                allAdverts = pointBean.getBang_push();

                break;
        }


        // Grouping keeps server order within each page. For items on pages account, fund, account
        // with pointPage account, the first and third items come back in that order. A page with
        // no items gives null.
        Map<String, List<AdvertPushBean>> advertsMap = new HashMap<>();
        for (AdvertPushBean item : allAdverts) {
            String page = item.getPointPage();
            if (!advertsMap.containsKey(page)) {
                advertsMap.put(page, new ArrayList<AdvertPushBean>());
            }
            advertsMap.get(page).add(item);
        }

        return advertsMap.get(pointPage);
    }


    /**
     * 弹出广告显示
     *
     * @param activity
     * @param objects  pointPage
     */
    public void showPopUpAdvert(final Activity activity, String... objects) {


        // Without a cached uid, nothing is shown and no flag is written.
        String uid = CacheUtils.getString(activity, "uid");
        final String pointPage = objects[0];
        if (TextUtils.isEmpty(uid))//没登录不弹出
            return;

        //初始化该弹窗的标记
        if (!shownFlags.containsKey(pointPage)) {
            // The flag is written before any advert is looked up. The first call per page stores
            // false and goes on; any later call stores true and returns, even if the first call
            // found no advert.
            shownFlags.put(pointPage, false);
        } else {
            shownFlags.put(pointPage, true);
        }

        //判断是否打开过
        if (shownFlags.get(pointPage) == true)
            return;


        //判断是否有弹窗广告
        final List<AdvertPushBean> adverts = getPopUpAdverts(pointPage);

        if (adverts == null || adverts.size() == 0)
            return;

        //有弹窗广告
        final AdvertPushBean item = adverts.get(0);//取第一个

        //弹窗
        final Dialog dialog = new Dialog(activity, R.style.dialog_fullscreen);
        dialog.setContentView(R.layout.item_adv_dialog);

        final ImageView imageView = (ImageView) dialog.findViewById(R.id.item_adv_img);
        ImageView close = (ImageView) dialog.findViewById(R.id.item_adv_close);

        // Picasso loads the picture asynchronously, so the dialog may appear before the image
        // does.
        Picasso.with(UIUtils.getAppContext())
                .load(item.getPicUrl())
                .into(imageView);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is logged as a popup on this page before OnlyH5UI opens and the dialog
                // closes.
                reportAdvertEvent("popUp", pointPage);
                Intent intent = new Intent(activity, OnlyH5UI.class);
                // The timestamp makes each opened URL distinct; for example, page?a=1 becomes
                // page?a=1&t= followed by the current milliseconds.
                intent.putExtra("url", withTimestamp(item.getUrl()));
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    /**
     * Stores the newest update time among this page's tip and popup adverts under the page key
     * itself, the same entry hasNewAdverts compares against. Does nothing without a uid or without
     * adverts.
     */
    public void cacheUpdateTime(String pointPage) {
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        List<AdvertPushBean> tipAdverts = new ArrayList<>();
        List<AdvertPushBean> popUpAdverts = new ArrayList<>();
        List<AdvertPushBean> adverts = new ArrayList<>();

        if (TextUtils.isEmpty(uid)) {
            return;
        }
        tipAdverts = getTipAdverts(pointPage);
        popUpAdverts = getPopUpAdverts(pointPage);
        adverts.addAll(tipAdverts);
        adverts.addAll(popUpAdverts);

        if (adverts.size() == 0)
            return;

        // Sorting newest first puts the latest update time at index 0.
        sortByUpdateTimeDesc(adverts);

        String newestTimeStr = adverts.get(0).getUpdateTime();
        CacheUtils.putString(UIUtils.getAppContext(), pointPage, newestTimeStr);
    }

    /**
     * 弹出单个广告
     *
     * @param activity
     * @param objects  pointPage
     */
    public void showAdvertDialog(final Activity activity, final AdvertPushBean item, String... objects) {

        // Same flow as showPopUpAdvert, but shows the given item instead of looking one up. Both
        // methods share shownFlags, so for one page key only the first call of either method gets
        // past the flag check.
        String uid = CacheUtils.getString(activity, "uid");
        //pointPage用于弹窗标记和统计
        final String pointPage = objects[0];
        if (TextUtils.isEmpty(uid))//没登录不弹出
            return;

        //初始化该弹窗的标记
        if (!shownFlags.containsKey(pointPage)) {
            shownFlags.put(pointPage, false);
        } else {
            shownFlags.put(pointPage, true);
        }

        //判断是否打开过
        if (shownFlags.get(pointPage) == true)
            return;
        //弹窗
        final Dialog dialog = new Dialog(activity, R.style.dialog_fullscreen);
        dialog.setContentView(R.layout.item_adv_dialog);

        final ImageView imageView = (ImageView) dialog.findViewById(R.id.item_adv_img);
        ImageView close = (ImageView) dialog.findViewById(R.id.item_adv_close);

        Picasso.with(UIUtils.getAppContext())
                .load(item.getPicUrl())
                .into(imageView);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged as a popup event, whichever way the item was obtained.
                reportAdvertEvent("popUp", pointPage);
                Intent intent = new Intent(activity, OnlyH5UI.class);
                intent.putExtra("url", withTimestamp(item.getUrl()));
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    /**
     * Maps the page and type to an event ID: popUp picks the popup ID and any other type picks the
     * notice ID. For example, FUND_PAGE with tips gives ad_notice7.
     */
    private void reportAdvertEvent(String advertType, String pageKey) {
        // Pages without a case here, such as DEBT_PAGE and THREE_COINS_PAGE, pass an empty ID to
        // logUmengEvent.
        String eventId = "";
        switch (pageKey) {
            case AppAdvConstans.ACCOUNT_PAGE:
                eventId = "popUp".equals(advertType) ? "ad_popup1" : "ad_notice1";
                break;
            case AppAdvConstans.FINANCIAL_PAGE:
                eventId = "popUp".equals(advertType) ? "ad_popup2" : "ad_notice2";
                break;
            case AppAdvConstans.DISCOVER_PAGE:
                eventId = "popUp".equals(advertType) ? "ad_popup3" : "ad_notice3";
                break;
            case AppAdvConstans.INVEST_PLAN_PAGE:
                eventId = "popUp".equals(advertType) ? "ad_popup4" : "ad_notice4";
                break;
            case AppAdvConstans.WALLET_PAGE:
                eventId = "popUp".equals(advertType) ? "ad_popup5" : "ad_notice5";
                break;
            case AppAdvConstans.PO_PAGE:
                eventId = "popUp".equals(advertType) ? "ad_popup6" : "ad_notice6";
                break;
            case AppAdvConstans.FUND_PAGE:
                eventId = "popUp".equals(advertType) ? "ad_popup7" : "ad_notice7";
                break;
        }
        ToolsUtils.logUmengEvent(eventId);
    }

    public void showMarquee(final Activity activity, final UPMarqueeView upview, final String pointPage) {
        // Shows this page's tip adverts in the marquee; returns early without a uid or without
        // tips.
        String uid = CacheUtils.getString(activity, "uid");
        final List<AdvertPushBean> list;
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        list = getTipAdverts(pointPage);

        if (list == null || list.size() == 0) {
            return;
        }

        // The marquee slides from its current translationY to one layout height down over 1.5 s;
        // the close buttons later move it to minus that height.
        ObjectAnimator animator = ObjectAnimator.ofFloat(upview, "translationY", upview.getTranslationY(), upview.getLayoutParams().height);
        animator.setDuration(1500L);
        animator.start();

        List<View> views = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            // One item view is built per tip, in list order, so a click position indexes straight
            // into list.
            LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.marquee_item_view, null);

            TextView tv1 = (TextView) view.findViewById(R.id.tv1);
            TextView title_tv1 = (TextView) view.findViewById(R.id.title_tv1);//标题

            ImageView close = (ImageView) view.findViewById(R.id.close);

            // Every item's close button moves the whole marquee, not only its own item.
            close.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    float y = upview.getY();
                    ViewGroup.LayoutParams params = upview.getLayoutParams();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(upview, "translationY", -params.height);
                    animator.setDuration(1500L);
                    animator.start();

                }
            });

            // The title row is hidden when a tip has no title.
            if(!TextUtils.isEmpty(list.get(i).getTitle())){
                title_tv1.setVisibility(View.VISIBLE);
                title_tv1.setText(list.get(i).getTitle());
            }else {
                title_tv1.setVisibility(View.GONE);
            }

            tv1.setText(list.get(i).getContent());

            views.add(view);
        }
        if (views.size() > 0) {
            upview.setVisibility(View.VISIBLE);
            upview.setViews(views);
            upview.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Tips aimed at wx_no_bind users start WeChat binding instead of opening a
                    // URL.
                    if ("wx_no_bind".equals(list.get(position).getPointUser())) {
                        //1.点击绑定

                        UserBean userBean = ToolsUtils.loadUserBean();
                        String phoneNum = userBean.account;
                        if (!TextUtils.isEmpty(phoneNum)) {
                            // The first part is always the first three characters, because the
                            // length minus the length of substring(3) is 3. Together with
                            // substring(7), 12345678901 becomes 123****8901. The account needs at
                            // least seven characters.
                            String phoneNumF = phoneNum.substring(0, phoneNum.length() - phoneNum.substring(3).length());
                            String phoneNumL = phoneNum.substring(7);
                            phoneNum = phoneNumF + "****" + phoneNumL;
                        }
                        String msg = "确定绑定手机号码%s到微信吗";
                        msg = String.format(msg, phoneNum);
                        // The auth request is built and sent from the AfterDismissInterface
                        // callback given to showConfirmDialog.
                        DialogUtils.showConfirmDialog(activity, new DialogUtils.AfterDismissInterface() {
                            @Override
                            public void onAfterDismiss() {
                                final SendAuth.Req req = new SendAuth.Req();
                                // snsapi_userinfo requests the user-info scope; WeChat returns
                                // state unchanged in the auth reply.
                                req.scope = "snsapi_userinfo";
                                req.state = "wechat_sdk_demo_test";
                                UIUtils.getWxApi().sendReq(req);
                            }
                        }, "绑定微信", msg);

                    } else {
                        if (!TextUtils.isEmpty(list.get(position).getUrl())) {
                            // Only tips with a URL log a tips event and open OnlyH5UI; unlike
                            // popups, this URL gets no timestamp.
                            reportAdvertEvent("tips", pointPage);
                            Intent intent = new Intent(activity, OnlyH5UI.class);
                            intent.putExtra("url", list.get(position).getUrl());
                            activity.startActivity(intent);
                        }
                    }

                }
            });


        } else {
            upview.setVisibility(View.GONE);
        }

    }

    /**
     * 显示跑马灯广告, 同时平移group并设置其底部外边距
     */
    public void showMarqueeAndShift(final Activity activity, final UPMarqueeView upview, final ViewGroup group, final String pointPage) {
        String uid = CacheUtils.getString(activity, "uid");

        final List<AdvertPushBean> list;
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        list = getTipAdverts(pointPage);

        if (list == null || list.size() == 0) {
            return;
        }


        // The marquee's layout height is used as the distance for both slides and as the bottom
        // margin.
        ViewGroup.LayoutParams params = upview.getLayoutParams();


        // The group and the marquee both slide down by that height over 1.5 s, and the group's
        // bottom margin is then set to the same value.
        final ObjectAnimator upviewObjectAnimator = ObjectAnimator.ofFloat(group, "translationY", params.height);
        upviewObjectAnimator.setDuration(1500L);
        upviewObjectAnimator.start();

        final ObjectAnimator tvObjectAnimator = ObjectAnimator.ofFloat(upview, "translationY", params.height);
        tvObjectAnimator.setDuration(1500L);
        tvObjectAnimator.start();

        setBottomMargin(group, params.height);


        List<View> views = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.marquee_item_view, null);

            TextView tv1 = (TextView) view.findViewById(R.id.tv1);
            ImageView close = (ImageView) view.findViewById(R.id.close);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reversing plays both slides back to their start positions, and the margin
                    // returns to 0.
                    upviewObjectAnimator.reverse();
                    tvObjectAnimator.reverse();
                    setBottomMargin(group, 0);
                }
            });

            // Unlike showMarquee, items here set no title.
            tv1.setText(list.get(i).getContent());
            views.add(view);
        }
        if (views.size() > 0) {
            upview.setVisibility(View.VISIBLE);
            upview.setViews(views);
            upview.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    if ("wx_no_bind".equals(list.get(position).getPointUser())) {
                        //1.点击绑定

                        UserBean userBean = ToolsUtils.loadUserBean();
                        String phoneNum = userBean.account;
                        if (!TextUtils.isEmpty(phoneNum)) {
                            String phoneNumF = phoneNum.substring(0, phoneNum.length() - phoneNum.substring(3).length());
                            String phoneNumL = phoneNum.substring(7);
                            phoneNum = phoneNumF + "****" + phoneNumL;
                        }

                        String msg = "确定绑定手机号码%s到微信吗";
                        msg = String.format(msg, phoneNum);
                        DialogUtils.showConfirmDialog(activity, new DialogUtils.AfterDismissInterface() {
                            @Override
                            public void onAfterDismiss() {
                                final SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                req.state = "wechat_sdk_demo_test";
                                UIUtils.getWxApi().sendReq(req);
                            }
                        }, "绑定微信", msg);

                    } else {

                        if (!TextUtils.isEmpty(list.get(position).getUrl())) {
                            reportAdvertEvent("tips", pointPage);
                            Intent intent = new Intent(activity, OnlyH5UI.class);
                            intent.putExtra("url", list.get(position).getUrl());
                            activity.startActivity(intent);
                        }

                    }
                }
            });


        } else {
            upview.setVisibility(View.GONE);
        }

    }

    /**
     * 设置view的bottomMargin
     *
     * @param bottomMargin 距离底部的距离, px
     */
    private void setBottomMargin(ViewGroup group, int bottomMargin) {
        // Non-margin params are wrapped in new MarginLayoutParams built from them, which keep the
        // width and height, so a bottom margin can be set on any group.
        ViewGroup.LayoutParams params = group.getLayoutParams();
        ViewGroup.MarginLayoutParams margins;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            margins = (ViewGroup.MarginLayoutParams) params;
        } else {
            margins = new ViewGroup.MarginLayoutParams(params);
        }
        margins.bottomMargin = bottomMargin;
        group.setLayoutParams(margins);
        group.requestLayout();
    }


    /**
     * True when the newest tip or popup update time for the page is strictly later than the time
     * cacheUpdateTime last stored for it. False without a uid, without adverts, or when either
     * time fails to parse.
     */
    public boolean hasNewAdverts(String pointPage) {
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        List<AdvertPushBean> tipAdverts = new ArrayList<>();
        List<AdvertPushBean> popUpAdverts = new ArrayList<>();
        List<AdvertPushBean> adverts = new ArrayList<>();

        boolean hasNewAdvert = false;
        if (TextUtils.isEmpty(uid)) {
            return hasNewAdvert;
        }
        tipAdverts = getTipAdverts(pointPage);
        popUpAdverts = getPopUpAdverts(pointPage);
        adverts.addAll(tipAdverts);
        adverts.addAll(popUpAdverts);

        if (adverts.size() == 0)
            return hasNewAdvert;
        sortByUpdateTimeDesc(adverts);
        // With no stored time, the literal default is the baseline, so any advert updated after it
        // counts as new.
        String checkTimeStr = CacheUtils.getString(UIUtils.getAppContext(), pointPage, "2018-01-01 00:00:00");
        String newestTimeStr = adverts.get(0).getUpdateTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date checkTime = sdf.parse(checkTimeStr);
            Date newestTime = sdf.parse(newestTimeStr);
            // after is strict: an advert updated at exactly the stored time is not new.
            hasNewAdvert = newestTime.after(checkTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNewAdvert;

    }


    /**
     * The url with a millisecond timestamp, so each opened URL is distinct; it joins an existing
     * query with "&".
     */
    private static String withTimestamp(String url) {
        return url + (url != null && url.contains("?") ? "&" : "?") + "t=" + System.currentTimeMillis();
    }

    /**
     * 按更新时间降序排序list
     */
    private static void sortByUpdateTimeDesc(List<AdvertPushBean> list) {
        // Compares by date and time, newest first. Returns 0 for equal times or when a date fails
        // to parse.
        Collections.sort(list, new Comparator<AdvertPushBean>() {
            @Override
            public int compare(AdvertPushBean bean1, AdvertPushBean bean2) {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // The arguments are swapped, bean2 before bean1, which gives the descending
                    // order.
                    return sf.parse(bean2.getUpdateTime()).compareTo(sf.parse(bean1.getUpdateTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });

    }


}
