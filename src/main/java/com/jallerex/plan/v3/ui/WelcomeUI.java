/*
 * Runs the start screen. onCreate fills in missing cached settings and shows the guide pager on a
 * first start. It then starts two requests whose data is cached. onLoaded, reached on success and
 * on error alike, counts pendingLoads down. MainActivity opens at zero unless the guide is
 * showing; in that case only the guide's enter view opens it. The activity listens on the EventBus
 * from onCreate to onDestroy so a GuideUIClose event can finish it.
 */
package com.jallerex.plan.v3.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.eventbus.GuideUIClose;
import com.jallerex.plan.utils.AppAdvUtils;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.AppAdvBean;
import com.jallerex.plan.v2.bean.DictBean;
import com.jallerex.plan.v2.ui.MainActivity;
import com.jallerex.plan.v3.fragment.V3Guide1Fragment;
import com.jallerex.plan.v3.fragment.V3Guide2Fragment;
import com.jallerex.plan.v3.fragment.V3Guide3Fragment;
import com.squareup.okhttp.Request;

import java.util.UUID;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start page ("welcomeUI"). It seeds the server address from the server_port/server_host
 * setting when none is cached, creates the device id, caches the server dictionary and the advert
 * config, shows the guide pages on the first start only (v2_key_is_first), then opens MainActivity.
 */
public class WelcomeUI extends BaseActivity {

    /** Requests still running before MainActivity may open. */
    private int pendingLoads = 2;
    /**
     * Set by showGuide. While true, finishing the loads does not open MainActivity.
     */
    private boolean showingGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_ui);
        EventBus.getDefault().register(this);
        Context context = UIUtils.getAppContext();
        // Only an empty cached host triggers the seeding. Both values are then written together,
        // and a cached host is left as it is.
        if (TextUtils.isEmpty(CacheUtils.getString(context, "host"))) {
            CacheUtils.putString(context, "port", getString(R.string.server_port));
            CacheUtils.putString(context, "host", getString(R.string.server_host));
        }
        if (TextUtils.isEmpty(CacheUtils.getString(context, "device_id"))) {
            // Created once; later starts find it cached and keep it. It is sent as "uuid" with
            // every request.
            CacheUtils.putString(context, "device_id", UUID.randomUUID().toString());
        }
        // A missing key reads as true, so the guide shows until its enter view writes false. The
        // guide is set up before either request starts.
        if (CacheUtils.getBoolean(context, "v2_key_is_first", true)) {
            showGuide();
        }
        // Each handler runs only for a code 200 answer, and receives the "data" object as JSON
        // text.
        load("/public/dict", data -> ToolsUtils.saveDictBean(new Gson().fromJson(data, DictBean.class)));
        load("/public/app_adv", data -> AppAdvUtils.getInstance().saveAppAdvBean(new Gson().fromJson(data, AppAdvBean.class)));
    }

    /**
     * Receives the answer's "data" object as JSON text.
     */
    private interface DataHandler {
        void handle(String data);
    }

    /** Posts the session fields to the path and hands the answer's data to the handler. */
    private void load(String path, DataHandler handler) {
        Context context = UIUtils.getAppContext();
        String url = CacheUtils.getString(context, "port") + CacheUtils.getString(context, "host") + path;
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request still counts down, so an unreachable server does not keep the
                // start page open.
                onLoaded();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // For any other code, nothing is cached, but the request still counts as done
                    // below.
                    if (json.getInt("code") == 200) {
                        handler.handle(json.getJSONObject("data").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called after the try, so an answer that fails to parse also counts down.
                onLoaded();
            }
        }, new OkHttpClientManager.Param("token", CacheUtils.getString(context, "token")),
                new OkHttpClientManager.Param("uid", CacheUtils.getString(context, "uid")),
                new OkHttpClientManager.Param("uuid", CacheUtils.getString(context, "device_id")));
    }

    private void onLoaded() {
        // With two requests, the counter goes 2 to 1 to 0, and the second answer to arrive opens
        // MainActivity. If the guide is showing, the counter reaches 0 and nothing happens.
        pendingLoads--;
        if (pendingLoads == 0 && !showingGuide) {
            openMain();
        }
    }

    private void showGuide() {
        showingGuide = true;
        // The three pages are created once and kept in the array. getItem hands out these same
        // instances.
        final Fragment[] pages = {new V3Guide1Fragment(), new V3Guide2Fragment(), new V3Guide3Fragment()};
        final View enter = findViewById(R.id.welcome_enter);
        ViewPager pager = (ViewPager) findViewById(R.id.welcome_pager);
        pager.setVisibility(View.VISIBLE);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The enter view shows only on the last page, index 2 of 3. Paging back hides it
                // again.
                enter.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        enter.setOnClickListener(v -> {
            // The flag is cleared before leaving, so the next start skips the guide. This is the
            // only place that clears it.
            CacheUtils.putBoolean(UIUtils.getAppContext(), "v2_key_is_first", false);
            openMain();
        });
    }

    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("showWitch", 1);
        intent.putExtra("show_adv_key", "show_adv_value");
        startActivity(intent);
        // finish removes the start page, so Back from MainActivity does not return here.
        finish();
    }

    /** The WeChat sign-up from the guide closes the start page. */
    @Subscribe
    public void onGuideClose(GuideUIClose event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
