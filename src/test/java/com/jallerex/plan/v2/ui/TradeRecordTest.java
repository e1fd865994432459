/*
 * Drives the trade-record list, an order's detail and the cancel flow against a PlanServer that
 * each test starts and logs one user into. Order, holding and wallet values are set and checked
 * directly on the server's State.User. setUp also saves a UserBean with isPassword 1 before any
 * screen is built. Most tests go from waitForRows, which waits for an exact adapter count that
 * includes one header row, to openRow and the detail screen; confirmCancel then takes the cancel
 * button, the notice dialog and the PayPasswordUI result in that order. pullFromTheBottom turns
 * real view animations on only while it runs.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.TradeTestSupport;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.bean.TradeRecordBean;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import planserver.PlanServer;
import planserver.State;

/** The trade records, an order's detail and cancelling a pending order. */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordTest {

    /**
     * The application whose shadow records every Intent the list and detail screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced in each setUp, so state changed by one test does not reach the next.
     */
    private PlanServer server;
    /**
     * The server's own record for the logged-in user; tests change it in place to simulate
     * server-side events.
     */
    private State.User user;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer(app);
        user = AppTestSupport.logIn(app, server, "13900000000");
        // Saved before any screen is built, so screens that load the saved UserBean find
        // isPassword set to 1.
        UserBean bean = new UserBean();
        bean.isPassword = 1;
        ToolsUtils.saveUserBean(bean);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recordsListTheOrdersAndOpenTheDetail() {
        Activity ui = Robolectric.buildActivity(TradeRecordUI.class).setup().get();
        // Four rows are the three seeded orders plus the header.
        ListView list = waitForRows(ui, 4);
        String rows = TestViews.texts(list);
        // Newest first: the pending bond fund buy, the portfolio buy, the first fund buy.
        assertTrue(rows, rows.indexOf("安心纯债A") < rows.indexOf("平衡增长组合")
                && rows.indexOf("平衡增长组合") < rows.indexOf("长盈成长混合"));
        assertTrue(rows, rows.contains("处理中") && rows.contains("交易成功") && rows.contains("¥ 4500.00"));

        // Position 2 is the portfolio buy, since position 0 is the header and position 1 is the
        // pending bond order.
        TradeRecordMsgUI detail = openRow(ui, list, 2);
        AppTestSupport.waitUntil(() -> TestViews.texts(detail.getWindow().getDecorView()).contains("订单号：20240611000102"));
        String shown = TestViews.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("平衡增长组合") && shown.contains("¥ 4500.00") && shown.contains("全部份额到账成功")
                && shown.contains("确认金额：4500.00元") && shown.contains("创建时间：2024-06-11 09:45:00")
                && shown.contains("工商银行\n(尾号3445)"));
        // A done order offers no cancel.
        assertEquals("", TestViews.texts(detail.findViewById(R.id.common_go)).trim());
    }

    @Test
    public void aPullFromTheBottomLoadsTheNextPage() {
        // Eight wallet buys and the three seeded orders: one more than a page of 10.
        for (int i = 0; i < 8; i++) {
            TradeTestSupport.buyFromWallet(app, server, user, "/pl/trade/buy_fund", "110022", "100");
        }
        Activity ui = Robolectric.buildActivity(TradeRecordUI.class).setup().get();
        AppTestSupport.waitUntil(() -> {
            ListView l = ui.findViewById(R.id.frg_trade_record_listview);
            // Eleven rows are the header plus a first page of 10 out of the 11 orders.
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() == 11; // with the header
        });
        ListView list = ui.findViewById(R.id.frg_trade_record_listview);
        // Selecting the last row puts the list at its bottom; the idle lets that layout settle
        // before the pull starts.
        list.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        pullFromTheBottom(ui.findViewById(R.id.swipe_container));
        // The second page adds the one remaining order, so the count goes from 11 to 12.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 12);
        // The oldest order, on the second page.
        assertTrue(((TradeRecordBean) list.getAdapter().getItem(11)).createTime.startsWith("2024-06-03"));
    }

    @Test
    public void aFilterThatMatchesNoRecordLeavesNoRowOnScreen() {
        Activity ui = Robolectric.buildActivity(TradeRecordUI.class).setup().get();
        ListView list = waitForRows(ui, 4);
        // On the list screen, common_go opens the state filter popup; on the detail screen the
        // same id is the cancel button.
        AppTestSupport.click(ui.findViewById(R.id.common_go));
        View filter = shadowOf(app).getLatestPopupWindow().getContentView();
        // No seeded order is cancelled.
        AppTestSupport.click(filter.findViewById(R.id.frg_record_state_undo));
        AppTestSupport.click(filter.findViewById(R.id.frg_trade_record_commit));
        AppTestSupport.waitUntil(() -> "暂无交易记录".equals(((TextView) ui.findViewById(R.id.empty_tv_text)).getText().toString()));
        // The list object from before the filter is read again, and none of the order names may
        // remain in it.
        String rows = TestViews.texts(list);
        assertTrue(rows, !rows.contains("安心纯债A") && !rows.contains("平衡增长组合") && !rows.contains("长盈成长混合"));
    }

    @Test
    public void pendingOrdersAreCancelledWithThePayPasswordAndUndoneExactly() {
        TradeRecordMsgUI detail = openPending();
        // 654321 is not the pay password, so the server refuses the cancel and leaves
        // confirmStatus at 0.
        confirmCancel(detail, "654321");
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pending().confirmStatus);

        confirmCancel(detail, "123456");
        AppTestSupport.waitUntil(() -> "撤单成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful cancel, confirmStatus becomes 9 and the cancel is dated on the
        // order's own trade date.
        assertEquals(9, pending().confirmStatus);
        assertEquals(pending().tradeDate, pending().cancelledOn);
        // The card-paid buy no longer counts in the holding it raised.
        assertEquals(1680, user.holdings.get(1).cost, 0.001);
        String shown = TestViews.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("撤单指令已发出") && shown.contains("订单撤单中..."));
        assertEquals("预计" + pending().tradeDate + "订单确认",
                ((TextView) detail.findViewById(R.id.frg_record_tv_content2)).getText().toString());
        // Once cancelled, the detail no longer offers the cancel button.
        assertEquals("", TestViews.texts(detail.findViewById(R.id.common_go)).trim());

        // A wallet buy of 110022 (781.20 shares at 1.862 for 1456.78 less its 2.18 fee) and a redeem
        // of 100.01 shares to the wallet, both cancelled: the holding and the wallet are as they were.
        TradeTestSupport.buyFromWallet(app, server, user, "/pl/trade/buy_fund", "110022", "1456.78");
        TradeTestSupport.redeemToWallet(app, server, "110022", "100.01");
        // Rows 1 and 2 are the redeem and the buy just placed, as the list is newest first; the
        // list is rebuilt on each pass so it shows the previous cancel.
        for (int row = 1; row <= 2; row++) {
            Activity ui = Robolectric.buildActivity(TradeRecordUI.class).setup().get();
            // Six rows are the header, the three seeded orders and the two new ones.
            TradeRecordMsgUI placed = openRow(ui, waitForRows(ui, 6), row);
            // The cancel button appears only after the detail has loaded the order.
            AppTestSupport.waitUntil(() -> "撤单".equals(TestViews.texts(placed.findViewById(R.id.common_go)).trim()));
            confirmCancel(placed, "123456");
            AppTestSupport.waitUntil(() -> "撤单成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        // After both cancels the holding is back to 1000 shares and the wallet to 3000.
        assertEquals(1000, user.holdings.get(0).shares, 0);
        assertEquals(3000, user.wallet.shares, 0);
    }

    @Test
    public void orderConfirmedMeanwhileIsNotCancelled() {
        TradeRecordMsgUI detail = openPending();
        // The order is marked confirmed on the server after the detail opened as cancellable, so
        // the cancel request meets an order that has changed meanwhile.
        pending().status = 2;
        pending().confirmStatus = 2;
        confirmCancel(detail, "123456");
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单已提交基金公司确认,不能撤单", ShadowToast.getTextOfLatestToast());
        // The refused cancel leaves confirmStatus at 2.
        assertEquals(2, pending().confirmStatus);
    }

    @Test
    public void expiredSessionAsksForReloading() {
        CacheUtils.putString(app, "token", "expired");
        Posts subscriber = new Posts();
        // A separate subscriber is used because this class has no onEvent of its own; the finally
        // block unregisters it even when the wait fails.
        EventBus.getDefault().register(subscriber);
        try {
            Robolectric.buildActivity(TradeRecordUI.class).setup();
            AppTestSupport.waitUntil(() -> subscriber.events.contains("reloading"));
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Collects every String event posted while it is registered.
     */
    public static class Posts {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }
    }

    private State.Order pending() {
        // Index 2 in the server's list is the pending order, which the newest-first screen shows
        // at row 1.
        return user.orders.get(2);
    }

    private TradeRecordMsgUI openPending() {
        Activity ui = Robolectric.buildActivity(TradeRecordUI.class).setup().get();
        TradeRecordMsgUI detail = openRow(ui, waitForRows(ui, 4), 1);
        AppTestSupport.waitUntil(() -> TestViews.texts(detail.getWindow().getDecorView()).contains("订单号：20240614000103"));
        // Only the pending order's detail shows the cancel button.
        assertEquals("撤单", TestViews.texts(detail.findViewById(R.id.common_go)).trim());
        return detail;
    }

    /** Taps 撤单, closes the notice and enters the pay password on PayPasswordUI. */
    private void confirmCancel(TradeRecordMsgUI detail, String password) {
        // Clearing the toasts first means later reads see only toasts raised by this cancel
        // attempt.
        ShadowToast.reset();
        AppTestSupport.click(detail.findViewById(R.id.common_go));
        // The notice dialog's button closes the notice and starts PayPasswordUI for a result.
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.item_yingmi_dialog_btn));
        Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(PayPasswordUI.class.getName(), asked.getComponent().getClassName());
        // Delivers the password as the RESULT_OK reply that PayPasswordUI would return to the
        // detail.
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("payPassword", password));
    }

    private static ListView waitForRows(Activity ui, int rows) {
        AppTestSupport.waitUntil(() -> {
            ListView l = ui.findViewById(R.id.frg_trade_record_listview);
            // The list and its adapter are null-checked because they may not exist yet while data
            // loads.
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() == rows;
        });
        ListView list = ui.findViewById(R.id.frg_trade_record_listview);
        // Measuring and laying out at 1080 by up to 4000 pixels makes the list create its child
        // views, which openRow's getChildAt and TestViews.texts(list) read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Drags a finger up from the bottom edge of the layout and lets go. The layout tells its
     * listener when its spinner's view animation ends, which only drawing it advances and reports,
     * so the spinner is animated as on a device and drawn frame by frame.
     */
    private static void pullFromTheBottom(SwipyRefreshLayout layout) {
        ShadowView.setUseRealViewAnimations(true);
        // Every event shares this down time; the events are timed 16 ms apart, from start.
        long start = SystemClock.uptimeMillis();
        // The finger starts 10 pixels above the layout's bottom edge.
        float y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int step = 1; step <= 12; step++) {
            // Twelve moves of 50 pixels each take the finger 600 pixels up, the same point the UP
            // event reports.
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 16 * step, MotionEvent.ACTION_MOVE, 100, y - 50 * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_UP, 100, y - 600, 0));
        // The spinner is whichever of the first two children has the animation started by the
        // release, checking child 0 first.
        View spinner = layout.getChildAt(0).getAnimation() != null ? layout.getChildAt(0) : layout.getChildAt(1);
        // An offscreen bitmap the size of the layout gives drawChild something to draw into.
        Canvas canvas = new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888));
        try {
            // drawChild is protected on ViewGroup, so it is reached through reflection.
            Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
            drawChild.setAccessible(true);
            // Forty frames of 20 ms give 800 ms of animation, each drawn at the current uptime so
            // the animation advances and can report its end.
            for (int frame = 0; frame < 40; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                drawChild.invoke(layout, canvas, spinner, SystemClock.uptimeMillis());
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test instead of leaving the pull half done.
            throw new AssertionError(e);
        } finally {
            // Reset in finally so later tests keep Robolectric's default of not running view
            // animations.
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    private TradeRecordMsgUI openRow(Activity ui, ListView list, int position) {
        // The row's child view, position and an id equal to the position are passed to the list's
        // click handler.
        list.performItemClick(list.getChildAt(position), position, position);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TradeRecordMsgUI.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TradeRecordMsgUI.class, next).setup().get();
    }
}
