/*
 * Tests the account tab of MainActivity and the self-select and smart account screens it opens,
 * against a PlanServer started before each test. setUp logs in a fixed phone number, then caches a
 * user bean and the have_answer flag. The tests change holdings or place buys on the server before
 * MainActivity is built, then wait for the expected totals in the tab's text. open follows the
 * recorded Intent to the next screen, and findList locates the list on that screen.
 */
package com.jallerex.plan.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.TradeTestSupport;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.ui.MainActivity;
import com.jallerex.plan.v2.ui.SelfLiCaiAccountUI;
import com.jallerex.plan.v2.ui.ZhiNengAccountUI;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;
import planserver.State;

/** The account tab with the total and the three accounts, and the self-select and smart accounts. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PlanServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer(app);
        AppTestSupport.logIn(app, server, "13900000000");
        UserBean bean = new UserBean();
        bean.account = "13900000000";
        bean.identityNo = "110101199001010011";
        bean.isWallet = 1;
        bean.level = "3";
        bean.version = "2";
        // saveUserBean writes the bean into the local cache before any screen is built.
        ToolsUtils.saveUserBean(bean);
        CacheUtils.putBoolean(app, "have_answer", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void accountTabShowsTheTotalsAndOpensTheAccounts() {
        // A securities holding at a cost of 1000 is added, and it counts toward the self-select
        // total.
        State.Holding broker = new State.Holding(); // a broker product bought today, counted with the funds
        broker.kind = "securities";
        broker.code = "SF0001";
        broker.shares = broker.cost = 1000;
        server.state().userByPhone("13900000000").holdings.add(broker);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("showWitch", 1)).setup().get();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab1");
        // Funds 1000 x 1.862 + 1553.55 x 1.1034 with 500.00 on its way and the broker's 1000, the
        // portfolio's 4000 shares, the wallet's 3000.
        AppTestSupport.waitUntil(() -> TestViews.texts(tab.getView()).contains("4800.53"));
        String shown = TestViews.texts(tab.getView());
        assertTrue(shown, shown.contains("5076.19") && shown.contains("3000.00") && shown.contains("300.53"));
        // Each account's figures in its own panel.
        assertTrue(TestViews.texts(tab.getView().findViewById(R.id.frg_huoqi_account)).contains("3000.00"));
        assertTrue(TestViews.texts(tab.getView().findViewById(R.id.frg_intelligent_account)).contains("4800.53"));
        assertTrue(TestViews.texts(tab.getView().findViewById(R.id.frg_self_account)).contains("5076.19"));
        // The update check over the stand-in finds nothing to offer.
        assertNull(ShadowToast.getTextOfLatestToast());

        // After this click the total panel shows 5076.19 + 4800.53 + 3000.00 = 12876.72.
        AppTestSupport.click(tab.getView().findViewById(R.id.frg_transparent_container));
        assertEquals("12876.72", TestViews.texts(tab.getView().findViewById(R.id.frg_account_sum)).trim());

        AppTestSupport.click(tab.getView().findViewById(R.id.frg_self_account));
        // The 自选 curve, handed on to the account: the held shares' return over their nav days
        // (3524.17 to 3576.19), all before the broker product was bought.
        List<?> curve = (List<?>) shadowOf(app).peekNextStartedActivity().getSerializableExtra("selfAccount");
        // 3576.19 / 3524.17 - 1 is about 1.48%, the curve's last point.
        assertEquals(1.48f, (Float) curve.get(curve.size() - 1), 0.001f);
        Activity self = open(SelfLiCaiAccountUI.class);
        AppTestSupport.waitUntil(() -> TestViews.texts(self.getWindow().getDecorView()).contains("196.19"));

        AppTestSupport.click(tab.getView().findViewById(R.id.frg_intelligent_account));
        Activity smart = open(ZhiNengAccountUI.class);
        AppTestSupport.waitUntil(() -> TestViews.texts(smart.getWindow().getDecorView()).contains("4800.53"));
        // findList searches depth-first and returns the first ListView in the view tree.
        ListView rows = findList(smart.getWindow().getDecorView());
        StringBuilder held = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            // Only holding rows are joined; other item types in the adapter are skipped, so the
            // result names exactly the held portfolios.
            if (item instanceof MyHoldPoAndFundBean) {
                held.append(((MyHoldPoAndFundBean) item).poName);
            }
        }
        assertEquals("平衡增长组合", held.toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen, on which the rows show under the curve
    public void buysShowAsTradesBeingConfirmedInBothAccounts() {
        State.User user = server.state().userByPhone("13900000000");
        // Removing the fund holdings first makes the 161725 buy the only fund, with no shares yet.
        user.holdings.removeIf(h -> "fund".equals(h.kind)); // the user's first fund buy follows
        // Both buys go to the server from the wallet before MainActivity is built, so they load as
        // trades still being confirmed.
        TradeTestSupport.buyFromWallet(app, server, user, "/pl/trade/buy_fund", "161725", "200");
        TradeTestSupport.buyFromWallet(app, server, user, "/v2/trade/po/buy", "P002", "1000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("showWitch", 1)).setup().get();
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        AppTestSupport.waitUntil(() -> TestViews.texts(tab.findViewById(R.id.frg_self_account)).contains("200.00"));
        AppTestSupport.click(tab.findViewById(R.id.frg_self_account));
        // With nothing held, nothing has been lost: the 自选 curve has no point at -100%.
        List<?> curve = (List<?>) shadowOf(app).peekNextStartedActivity().getSerializableExtra("selfAccount");
        // A point at -100 would come from a return taken over zero held value.
        assertFalse(curve.toString(), curve.isEmpty() || curve.contains(-100f));
        Activity self = open(SelfLiCaiAccountUI.class);
        AppTestSupport.waitUntil(() -> TestViews.texts(self.getWindow().getDecorView()).contains("沪深300指数增强"));
        String shown = TestViews.texts(self.getWindow().getDecorView());
        // The new fund holds nothing yet: no returns, only its money on the way.
        String added = shown.substring(shown.indexOf("沪深300指数增强"));
        assertTrue(added, added.contains("200.00") && added.contains("--") && added.contains("1笔交易确认中"));

        // The smart account screen is built directly here, without a click from the tab.
        Activity smart = Robolectric.buildActivity(ZhiNengAccountUI.class).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(smart.getWindow().getDecorView()).contains("在路上"));
        // The portfolio's value is what it holds and what is on its way: 4800.53 + 1000.00.
        shown = TestViews.texts(smart.getWindow().getDecorView());
        // 4800.53 held + 1000.00 on its way = 5800.53.
        assertTrue(shown, shown.contains("5800.53") && shown.contains("4800.53元已持有,1000.00元在路上"));
    }

    private Activity open(Class<? extends Activity> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Returns null when the tree has no ListView, in which case the caller's getAdapter call
     * throws.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
