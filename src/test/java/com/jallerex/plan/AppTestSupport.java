package com.jallerex.plan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import planserver.Endpoint;
import planserver.PlanServer;
import planserver.State;

/** What the app's tests share: the stand-in server, the session, and waiting for its answers. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in server on a free loopback port and points the app's address at it. */
    public static PlanServer startServer(Context context) {
        PlanServer server = PlanServer.start(0);
        CacheUtils.putString(context, "port", "http://");
        CacheUtils.putString(context, "host", "127.0.0.1:" + server.port());
        return server;
    }

    /** Logs the seeded user in on the server side and caches the session as the app does. */
    public static State.User logIn(Context context, PlanServer server, String phone) {
        State.User user = server.state().userByPhone(phone);
        CacheUtils.putString(context, "token", server.state().openSession(user));
        CacheUtils.putString(context, "uid", user.uid);
        return user;
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 5 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Holds the server's answers to the path, as a slow network would, until the returned latch is
     * counted down.
     */
    public static CountDownLatch holdAnswers(PlanServer server, String path) {
        CountDownLatch answer = new CountDownLatch(1);
        Endpoint endpoint = server.endpoints().get(path);
        server.endpoints().put(path, req -> {
            answer.await();
            return endpoint.handle(req);
        });
        return answer;
    }

    /**
     * Waits until every request the app sent has been answered and runs the answers, for an answer
     * that leaves nothing to wait for.
     */
    public static void waitForAllAnswers() {
        try {
            Field client = OkHttpClientManager.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) client.get(null)).getDispatcher();
            waitUntil(() -> dispatcher.getRunningCallCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks as a user would, then runs the main looper. ButterKnife's listeners ignore clicks until
     * the looper has run after the last one, and a test that ended before that leaves them ignoring
     * in the next test, so they are enabled first.
     */
    public static void click(View view) {
        enableButterKnifeClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps as a finger does, pressing and lifting on the view, then runs the main looper. Unlike
     * click, a view that is not clickable ignores it.
     */
    public static void tap(View view) {
        enableButterKnifeClicks();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enableButterKnifeClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
