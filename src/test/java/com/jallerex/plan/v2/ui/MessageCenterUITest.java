/*
 * Opens the message centre and its lists, checking what each list shows and which screen each row
 * starts. openCentre saves a UserBean for the account before building MessageCenterUI. open clicks
 * a row, takes the next started Intent from the application shadow and builds its target.
 * waitForList blocks until a ListView has its adapter, since lists load after setup. Further tests
 * cover a signed-out centre, an expired session token and the SYS_H5_PAGE dictionary switch that
 * sends trade records to a web page.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.bean.DictBean;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;
import planserver.State;

/** The message centre's lists (system, trade reminders, rebalance notices) from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started as a field initialiser, so each test instance has its own server, stopped after the
     * test.
     */
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Saves the same profile that aLoginFromTheCentreLetsTheNextTapThrough saves by hand after
     * signing in.
     */
    private MessageCenterUI openCentre() {
        UserBean bean = new UserBean();
        bean.account = "13900000000";
        ToolsUtils.saveUserBean(bean);
        return Robolectric.buildActivity(MessageCenterUI.class).setup().get();
    }

    /** Clicks the row and opens the screen it started. */
    private Activity open(Activity from, int row, Class<? extends Activity> expected) {
        AppTestSupport.click(from.findViewById(row));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static ListView waitForList(Activity ui, int id) {
        // The lookup is repeated each pass because the list view may not be inflated yet.
        AppTestSupport.waitUntil(() -> ui.findViewById(id) != null && ((ListView) ui.findViewById(id)).getAdapter() != null);
        return (ListView) ui.findViewById(id);
    }

    @Test
    public void readsSystemMessagesRemindersAndRebalanceNotices() {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        // A profit point of 5 makes the reminder read 5%; the 9.53% beside it is the fund
        // holding's 162 / 1700.
        user.profit = "5";
        MessageCenterUI centre = openCentre();

        Activity system = open(centre, R.id.frg_msg_center_sys_msg, SystemMsgUI.class);
        ListView list = waitForList(system, R.id.frg_system_msg_listview);
        String texts = TestViews.texts(system.getWindow().getDecorView());
        assertTrue(texts, texts.contains("欢迎使用,您的账号13900000000已注册成功"));
        assertTrue(texts, texts.contains("您的钱包余额3000.00元"));
        // Tapping the first message starts its full view, which shows the same welcome text.
        shadowOf(list).performItemClick(0);
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemFullMsgUI.class.getName(), full.getComponent().getClassName());
        Activity fullUi = Robolectric.buildActivity(SystemFullMsgUI.class, full).setup().get();
        assertTrue(TestViews.texts(fullUi.getWindow().getDecorView()).contains("欢迎使用,您的账号13900000000已注册成功"));

        Activity reminders = open(centre, R.id.frg_msg_center_trade_remind, ZhinengNotifitionUI.class);
        waitForList(reminders, R.id.frg_zhineng_notify_listview);
        texts = TestViews.texts(reminders.getWindow().getDecorView());
        assertTrue(texts, texts.contains("长盈成长混合(110022)"));
        assertTrue(texts, texts.contains("长盈成长混合已达到您设置的止盈点5%,当前收益9.53%"));

        // The rebalance screen uses the same list id as the reminders screen.
        Activity rebalance = open(centre, R.id.frg_msg_center_mouth_bill, TiaoCangUI.class);
        waitForList(rebalance, R.id.frg_zhineng_notify_listview);
        texts = TestViews.texts(rebalance.getWindow().getDecorView());
        assertTrue(texts, texts.contains("平衡增长组合调仓提醒"));
    }

    @Test
    public void theBackButtonLeavesTheSystemMessagesOnceTheListIsLoaded() {
        AppTestSupport.logIn(app, server, "13900000000");
        Activity system = open(openCentre(), R.id.frg_msg_center_sys_msg, SystemMsgUI.class);
        waitForList(system, R.id.frg_system_msg_listview);
        // The back button is checked only after the list has loaded, as the test name says.
        assertTrue(system.findViewById(R.id.common_back).isClickable());
        AppTestSupport.click(system.findViewById(R.id.common_back));
        assertTrue(system.isFinishing());
    }

    @Test
    public void aLoginFromTheCentreLetsTheNextTapThrough() {
        // Neither a session nor a profile exists here, so the tap leads to LoginUI.
        MessageCenterUI centre = Robolectric.buildActivity(MessageCenterUI.class).setup().get();
        AppTestSupport.click(centre.findViewById(R.id.frg_msg_center_sys_msg));
        assertEquals(LoginUI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The login screen caches the session and the profile.
        AppTestSupport.logIn(app, server, "13900000000");
        UserBean bean = new UserBean();
        bean.account = "13900000000";
        ToolsUtils.saveUserBean(bean);
        // The same centre instance is tapped again after the session and profile are stored.
        AppTestSupport.click(centre.findViewById(R.id.frg_msg_center_sys_msg));
        assertEquals(SystemMsgUI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    public static final class Posts {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }
    }

    @Test
    public void anExpiredSessionPostsReloading() {
        // The session token is set without signing in.
        CacheUtils.putString(app, "token", "expired");
        Posts subscriber = new Posts();
        EventBus.getDefault().register(subscriber);
        // Unregistering in finally keeps the subscriber off the default bus even when the wait
        // fails.
        try {
            open(openCentre(), R.id.frg_msg_center_sys_msg, SystemMsgUI.class);
            AppTestSupport.waitUntil(() -> subscriber.events.contains("reloading"));
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void theH5SwitchSendsTheTradeListToTheWebPage() {
        AppTestSupport.logIn(app, server, "13900000000");
        // The dictionary is built from the server catalog, with ${base} replaced by the server's
        // base URL so page links point at this server.
        DictBean dict = new Gson().fromJson(server.state().catalog.dict.toString().replace("${base}", server.baseUrl()), DictBean.class);
        ToolsUtils.saveDictBean(dict);
        // With the switch absent, the trade-record row opens TradeRecordUI.
        AppTestSupport.click(openCentre().findViewById(R.id.frg_msg_center_trade_record));
        assertEquals(TradeRecordUI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The switch is turned on in the server catalog, the dictionary is saved again and a new
        // centre is built before the tap.
        server.state().catalog.dict.addProperty("SYS_H5_PAGE", "ON");
        ToolsUtils.saveDictBean(new Gson().fromJson(server.state().catalog.dict.toString().replace("${base}", server.baseUrl()), DictBean.class));
        AppTestSupport.click(openCentre().findViewById(R.id.frg_msg_center_trade_record));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(OnlyH5UI.class.getName(), web.getComponent().getClassName());
        // The web screen gets the trade-list page under the server's base URL.
        assertEquals(server.baseUrl() + "/page/h5-trade-list.html", web.getStringExtra("url"));
    }
}
