/*
 * Drives the me-screen flows against a local PlanServer that each test instance starts and stops
 * after the test. The first test signs in and grants the camera. It then feeds a camera result
 * back into MainActivity and checks two things: the picture on screen, and that the server serves,
 * byte for byte, the file the app cached under picturePath. The second test opens the held-funds
 * screen and waits for its list to load from the server. It checks the rendered figures, then taps
 * the portfolio row to see what is handed to the next screen. withText is a depth-first search
 * that finds a dialog entry by its label.
 */
package com.jallerex.plan.v2.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.SignIn;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;
import com.jallerex.plan.v2.ui.HoldFundUI;
import com.jallerex.plan.v2.ui.MainActivity;
import com.jallerex.plan.v2.ui.SingePoMessageUI;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;

/** The "me" tab's change-photo button, the camera, the upload to /public/upload_img; its held funds. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Field initialisers run in order, so app is set before the server is built from it. JUnit
     * makes a new instance, and so a new server, for every test.
     */
    private final PlanServer server = AppTestSupport.startServer(app);

    /**
     * Stops the server this instance started.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the first view, searched depth-first in child order, whose TextView text equals text
     * exactly. The root is checked before its children, and the search returns null when nothing
     * matches.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aNewPhotoIsShownAndUploadedAsTheUsersPicture() throws Exception {
        // Signs in first, so the upload below is made as this account and its server record can be
        // looked up later by the same phone.
        SignIn.through(app, "13900000000", "123456");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The extra showWitch is 5. The wait below is needed because the change-photo button
        // exists only once the shown fragment's views are built.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("showWitch", 5)).setup().get();
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.frg_setting_ib_change_photo) != null);
        AppTestSupport.click(main.findViewById(R.id.frg_setting_ib_change_photo));
        // The user grants the camera when asked; the answer reaches the activity and the chooser opens.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // grantPermissions only changes what later permission checks report. The result callback
        // is not called by it, so the test delivers the result by hand on the next line, with
        // request code 1.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The chooser is a dialog, so its camera entry is found by its label text in the dialog's
        // view tree.
        AppTestSupport.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "用相机更换头像"));
        // Robolectric records the startActivityForResult call instead of launching a camera. The
        // recorded intent is the one receiveResult answers below.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The camera's answer is a 40 by 40 red bitmap, passed under the data extra, where
        // ACTION_IMAGE_CAPTURE returns its thumbnail.
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The upload runs asynchronously, and this toast text is the only signal the test waits on
        // before checking the view and the server.
        AppTestSupport.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ImageView shown = (ImageView) main.findViewById(R.id.frg_setting_cv_user_photo);
        // assertSame requires the view to show the very bitmap the camera returned, not one
        // decoded again from a saved file.
        assertSame(photo, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        // The server keeps the uploaded file as the user's picture and serves it at its URL.
        String url = server.state().userByPhone("13900000000").headImg.replace("${base}", server.baseUrl());
        // The stored headImg holds a ${base} placeholder, which is replaced with this server's
        // base URL before the fetch.
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[4096];
            // Reads into the same 4 KB buffer until read returns -1 at end of stream, so a file of
            // any size is copied whole.
            for (int n; (n = in.read(buf)) > 0; ) {
                served.write(buf, 0, n);
            }
        }
        // The served bytes must equal the file whose path the app cached under picturePath, so the
        // server kept the upload unchanged.
        assertArrayEquals(Files.readAllBytes(new File(CacheUtils.getString(app, "picturePath")).toPath()), served.toByteArray());
    }

    /**
     * The fixed screen qualifiers give the list a known size; getChildAt below only finds rows
     * that were laid out.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHeldFundsListTheFundsAndPortfoliosWithTheirFigures() {
        SignIn.through(app, "13900000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("showWitch", 5)).setup().get();
        // Waits for the held-funds row to exist, then taps it. The tap only records a started
        // activity.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.frg_setting_ll_had_fund) != null);
        AppTestSupport.click(main.findViewById(R.id.frg_setting_ll_had_fund));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HoldFundUI.class.getName(), next.getComponent().getClassName());
        // HoldFundUI is built by hand from the recorded intent, so it gets exactly the extras
        // MainActivity put in.
        HoldFundUI ui = Robolectric.buildActivity(HoldFundUI.class, next).setup().get();
        StickyListHeadersListView list = ui.findViewById(R.id.frg_hold_fund_listview);
        // The list is filled from the server asynchronously. The test waits for three items and
        // the fund code before it reads and compares the texts.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3
                && TestViews.texts(list).contains("(110022)"));
        // The portfolio held, then the funds: value, the day's return, accumulated return, each
        // with its caption.
        String shown = TestViews.texts(list);
        assertTrue(shown, shown.contains("平衡增长组合\n(P002)\n4800.53\n累计价值(元)\n9.65\n昨日收益(元)\n300.53\n累计收益(元)\n")
                && shown.contains("长盈成长混合\n(110022)\n1862.00\n累计价值(元)\n15.00\n昨日收益(元)\n162.00\n累计收益(元)\n"));
        // Row 0 of the list is the 基金销售资质详情 header; the portfolio's row opens the portfolio.
        list.getWrappedList().performItemClick(list.getWrappedList().getChildAt(1), 1, 1);
        // The row click starts SingePoMessageUI with the row's bean as the serializable extra
        // myPoBean; its poCode shows which row was opened.
        Intent po = shadowOf(app).getNextStartedActivity();
        assertEquals(SingePoMessageUI.class.getName(), po.getComponent().getClassName());
        assertEquals("P002", ((MyHoldPoAndFundBean) po.getSerializableExtra("myPoBean")).poCode);
    }
}
