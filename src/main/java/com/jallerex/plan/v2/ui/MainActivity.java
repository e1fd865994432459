package com.jallerex.plan.v2.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.receive.HomeWatcherReceiver;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.fragment.DiscoverFragment;
import com.jallerex.plan.v2.fragment.LiCaiFragment;
import com.jallerex.plan.v2.fragment.MyAccountFragment;
import com.jallerex.plan.v2.fragment.MyMessageFragment;
import com.jallerex.plan.v2.fragment.MySchoolFragment;
import com.jallerex.plan.v3.fragment.MarketV3Fragment;

import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tab host after the start: a bottom RadioGroup (main_rg_content) selects one tab fragment in
 * main_container. The "showWitch" extra is the index of the tab to open (1 is the account tab,
 * whose MyAccountFragment reads "show_adv_key" from this activity's intent).
 */
public class MainActivity extends BaseActivity {

    /** Radio button ids in tab order. */
    private static final int[] TAB_IDS = {R.id.main_rb_licai, R.id.main_rb_account, R.id.main_rb_market,
            R.id.main_rb_discover, R.id.main_rb_school, R.id.main_rb_mine};

    private RadioGroup tabGroup;
    /** Opens the unlock screen on return after the home key when the gesture lock is on. */
    private final HomeWatcherReceiver homeWatcher = new HomeWatcherReceiver();

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new MyAccountFragment();
            case 2:
                return new MarketV3Fragment();
            case 3:
                return new DiscoverFragment();
            case 4:
                return new MySchoolFragment();
            case 5:
                return new MyMessageFragment();
            default:
                return new LiCaiFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        // CLOSE_SYSTEM_DIALOGS only reaches receivers registered at run time.
        registerReceiver(homeWatcher, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        tabGroup = (RadioGroup) findViewById(R.id.main_rg_content);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) {
                    showTab(i);
                }
            }
        });
        selectTab(getIntent().getIntExtra("showWitch", 0));
    }

    /** Checks the tab's radio button, which shows its fragment. */
    public void selectTab(int index) {
        tabGroup.check(TAB_IDS[index >= 0 && index < TAB_IDS.length ? index : 0]);
    }

    /** Shows the tab's fragment, created on first use, and hides the others. */
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment tab = manager.findFragmentByTag("tab" + i);
            if (i == index && tab == null) {
                transaction.add(R.id.main_container, createTab(i), "tab" + i);
            } else if (i == index) {
                transaction.show(tab);
            } else if (tab != null) {
                transaction.hide(tab);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    /** Rebuilds the account tab if it was opened, so that it loads its data again. */
    private void reloadAccountTab() {
        Fragment account = getSupportFragmentManager().findFragmentByTag("tab1");
        if (account != null) {
            getSupportFragmentManager().beginTransaction().detach(account).attach(account).commitAllowingStateLoss();
        }
    }

    /**
     * "reloading" is posted after a 70001/70002 answer and after changes that alter the account. The
     * user is fetched again: a live session refreshes the cached user and the account tab, an
     * expired one is cleared and LoginUI opens.
     */
    private void reloadUser() {
        Context context = UIUtils.getAppContext();
        String url = CacheUtils.getString(context, "port") + CacheUtils.getString(context, "host") + "/v3/account/getUserInfo";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    if (code == 200) {
                        String user = json.getJSONObject("data").getJSONObject("userInfo").toString();
                        ToolsUtils.saveUserBean(new Gson().fromJson(user, UserBean.class));
                        reloadAccountTab();
                    } else if (code == 70001 || code == 70002) {
                        CacheUtils.putString(context, "token", "");
                        CacheUtils.putString(context, "uid", "");
                        CacheUtils.putString(context, "userInfo", "");
                        startActivity(new Intent(MainActivity.this, LoginUI.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", CacheUtils.getString(context, "token")),
                new OkHttpClientManager.Param("uid", CacheUtils.getString(context, "uid")),
                new OkHttpClientManager.Param("uuid", CacheUtils.getString(context, "device_id")));
    }

    @Subscribe
    public void onEvent(String event) {
        switch (event) {
            case "reloading":
                reloadUser();
                break;
            case "keep_guide":
                // Back from the welcome questionnaire: the newbie guide goes on in the finance tab.
                selectTab(0);
                break;
            case "update_my_account":
                // An H5 page changed the account: rebuild the account tab.
                reloadAccountTab();
                break;
            default:
                break;
        }
    }

    /**
     * The tabs ask for permissions through this activity, so the answer carries no fragment index
     * and FragmentActivity keeps it; it is handed on to the tabs here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode >> 16 == 0) {
            for (Fragment tab : getSupportFragmentManager().getFragments()) {
                tab.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(homeWatcher);
    }
}
