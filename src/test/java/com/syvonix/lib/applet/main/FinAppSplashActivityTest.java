/*
 * Checks the splash screen's failure path. It starts AppSplash0 and confirms the loading indicator
 * is shown, then calls loadApplet with no applet. Once the main looper is idled, it expects the
 * indicator and the loading text to be hidden and the failure panel to be shown, with a tip naming
 * the title set earlier.
 */
package com.syvonix.lib.applet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvonix.lib.applet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinAppSplashActivityTest {

    @Test
    public void showsTheFailureWhenTheAppletCannotLoad() {
        FinAppSplashActivity splash = Robolectric.buildActivity(FinAppSplashActivity.AppSplash0.class).setup().get();
        splash.setTitle("Demo");
        assertEquals(View.VISIBLE, splash.findViewById(R.id.loadingIndicator).getVisibility());

        // the host stand-in cannot fetch applets, so loading ends in a load error
        splash.loadApplet(null, false);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tvLoading).getVisibility());
        // The switch to the failure views happens only when queued main-looper work runs, which is
        // why tvLoading is still visible just before this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, splash.findViewById(R.id.loadingIndicator).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.tvLoading).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rlLoadingFailed).getVisibility());
        String tip = ((TextView) splash.findViewById(R.id.tvLoadingFailed)).getText().toString();
        assertTrue(tip, tip.contains("Demo"));
    }
}
