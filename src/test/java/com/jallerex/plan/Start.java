/*
 * Drives the app from its launcher to the main screen under Robolectric against a local
 * PlanServer, then reports that screen's texts and renders it. Each activity the current screen
 * starts is taken from the application's shadow list and built with its own intent. This repeats
 * until a screen whose simple name is MainActivity is reached or nothing starts within five
 * seconds. The server is stopped in the finally block whatever happens in between.
 */
package com.jallerex.plan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jallerex.plan.UI.TrueNameIdentifyTest;
import com.jallerex.plan.utils.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileOutputStream;
import java.util.List;

import planserver.PlanServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in server on the port of the app's address setting,
 * signs the seeded user 13900000000 in with the profile a sign-in caches (a returning user),
 * launches the launcher activity the manifest declares, follows it to the main screen, prints the
 * texts it shows and writes target/main-screen.png (a 360x640 dp phone). Surefire leaves it out of
 * the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String host = app.getString(R.string.server_host);
        // The port is the text after the first ':' of server_host, so "host:8080" gives 8080; with
        // no colon, indexOf is -1 and the whole string is parsed.
        PlanServer server = PlanServer.start(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
        try {
            AppTestSupport.logIn(app, server, "13900000000");
            // This needs the token that logIn just cached, so it must come after the login.
            TrueNameIdentifyTest.cacheUser(server, CacheUtils.getString(app, "token"));
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
            // The first resolved launcher is used; an empty result throws here.
            Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("launched " + screen.getClass().getName());
            ShadowApplication shadowApp = shadowOf(app);
            // Only the simple name is compared, so any class called MainActivity ends the walk.
            while (!screen.getClass().getSimpleName().equals("MainActivity")) {
                Intent next = null;
                long end = System.currentTimeMillis() + 5000;
                // Each 20 ms poll idles the main looper so that posted work can start the next
                // screen. While nothing has started, it taps welcome_enter if it is shown, or
                // pages the guide to its last page so that enter appears.
                while (next == null && System.currentTimeMillis() < end) {
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                    next = shadowApp.getNextStartedActivity();
                    if (next == null) {
                        View enter = screen.findViewById(R.id.welcome_enter);
                        if (enter != null && enter.getVisibility() == View.VISIBLE) {
                            enter.performClick();
                        } else if (enter != null) {
                            // The first start shows the guide: page to its end, where "enter" appears.
                            androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.welcome_pager);
                            if (pager.getVisibility() == View.VISIBLE && pager.getAdapter() != null) {
                                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                            }
                        }
                        Thread.sleep(20);
                    }
                }
                // Nothing started within five seconds, so the walk stops and the current screen is
                // reported as it is.
                if (next == null) {
                    break;
                }
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("opened " + screen.getClass().getName());
            }
            // Three more seconds of idling let the screen's requests answer and fill its views
            // before they are read.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = screen.getWindow().getDecorView();
            System.out.println("screen " + screen.getClass().getName() + " shows:");
            for (String text : TestViews.texts(root).split("\n")) {
                if (!text.isEmpty()) {
                    System.out.println("  " + text);
                }
            }
            // 1080x1920 px is the configured 360x640 dp at xxhdpi (3x).
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: target/main-screen.png");
        } finally {
            // Stopping here frees the port even when a step above throws.
            server.stop();
        }
    }
}
