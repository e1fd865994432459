/*
 * Tests FinAppletWebView's bridge under Robolectric. open builds a host activity holding the view
 * and takes the page interface it registered. webInvoke calls that interface reflectively with an
 * event, JSON parameters and a callback id, and awaitAnswer polls the view's last evaluated script
 * for that id's callback. The network tests also start a PlanServer and install a DomainChecker
 * that admits its base URL; tearDown clears the checker and stops the server. Cases cover request,
 * uploadFile and downloadFile against that server, previewVideo's intent, device info, location
 * and scope dialogs, and failures for refused domains, escaping paths, bad scopes and unknown
 * events.
 */
package com.syvonix.lib.applet.modules.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.syvonix.lib.applet.api.AppConfig;
import com.syvonix.lib.applet.domain.DomainChecker;
import com.syvonix.lib.applet.main.AppletActivity;
import com.syvonix.lib.applet.main.FinAppRegistry;
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity;
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData;
import com.syvonix.lib.applet.page.view.webview.FinWebView;
import com.syvonix.lib.applet.rest.model.AppRuntimeDomain;
import com.syvonix.lib.applet.rest.model.ServiceDomain;
import com.syvonix.mop.plugins.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowWebView;

import planserver.PlanServer;

/**
 * Calls the web view's bridge as a page would (webInvoke on the object the view gives the page)
 * and reads the answer the view sends back through webCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class FinAppletWebViewBridgeTest {

    private PlanServer server;
    private Activity activity;
    private FinWebView webView;
    /**
     * The object the view registered under JS_INTERFACE_NAME; it is kept as Object and reached
     * only through reflection in webInvoke.
     */
    private Object pageBridge;

    @After
    public void tearDown() {
        // The checker is installed through a static call on FinAppRegistry, so it is cleared after
        // every test to keep one test's allowed domains out of the next.
        FinAppRegistry.setDomainChecker(null);
        if (server != null) {
            server.stop();
        }
    }

    /** Shows a FinAppletWebView in a new activity of type host. */
    private void open(Class<? extends Activity> host) {
        activity = Robolectric.buildActivity(host).setup().get();
        FinAppletWebView view = new FinAppletWebView(activity);
        activity.setContentView(view);
        webView = view.findViewById(R.id.finWebView);
        // Robolectric's shadow keeps each object added through addJavascriptInterface, so this
        // returns what a page would see; the check below fails if nothing was registered under
        // that name.
        pageBridge = shadowOf(webView).getJavascriptInterface(FinWebView.JS_INTERFACE_NAME);
        assertNotNull(pageBridge);
    }

    /** Opens the view in an applet host whose domain config allows only the stand-in server. */
    private void openWithServerDomain() {
        // Port 0 is passed here, and every URL below is built from baseUrl() rather than from a
        // fixed port.
        server = PlanServer.start(0);
        open(AppletActivity.class);
        List<String> allowed = Collections.singletonList(server.baseUrl());
        // The cast only works because open was given AppletActivity, so this call must come after
        // it; the same one-entry list fills all three lists of the ServiceDomain.
        FinAppRegistry.setDomainChecker(new DomainChecker((AppletActivity) activity,
                new AppRuntimeDomain(null, new ServiceDomain(allowed, allowed, allowed), null)));
    }

    private void webInvoke(String event, String params, String callbackId) throws Exception {
        // The method is looked up on the runtime class and made accessible, so the call works even
        // if the bridge class or method is not public; it runs on the test thread.
        Method method = pageBridge.getClass().getDeclaredMethod("webInvoke", String.class, String.class, String.class);
        method.setAccessible(true);
        method.invoke(pageBridge, event, params, callbackId);
    }

    private static String prefix(String callbackId) {
        // The trailing comma keeps ids apart: the prefix for id 1 ends in "(1,", which a script
        // for id 11 does not start with.
        return "javascript:FinChatJSBridge.webInvokeCallbackHandler(" + callbackId + ",";
    }

    /** The answer the page gets for callbackId; fails after about 5 s without one. */
    private JSONObject awaitAnswer(String callbackId) throws Exception {
        ShadowWebView shadow = shadowOf(webView);
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 s in all; each
        // round inspects only the most recent evaluated script.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadow.getLastEvaluatedJavascript();
            if (js != null && js.startsWith(prefix(callbackId))) {
                // Removes the prefix and the closing parenthesis, so a script ending in
                // (11,{"errMsg":"request:ok"}) yields the JSON {"errMsg":"request:ok"}.
                return new JSONObject(js.substring(prefix(callbackId).length(), js.length() - 1));
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no answer for callback " + callbackId);
    }

    private String tempDir() {
        return new AppConfig(activity.getPackageName(), null).getMiniAppTempPath(activity);
    }

    @Test
    public void requestReachesTheServerOfAnAllowedDomain() throws Exception {
        openWithServerDomain();
        // The body is a form-encoded string, and the content-type header names that encoding, so
        // the server can read account from it.
        JSONObject params = new JSONObject()
                .put("url", server.baseUrl() + "/user/send_code")
                .put("method", "POST")
                .put("header", new JSONObject().put("content-type", "application/x-www-form-urlencoded"))
                .put("data", "account=13800000000");

        webInvoke("request", params.toString(), "11");

        JSONObject answer = awaitAnswer("11");
        assertEquals("request:ok", answer.getString("errMsg"));
        assertEquals(200, answer.getInt("statusCode"));
        // data holds the response body as a string, so it is parsed a second time to reach the
        // server's own code and the echoed account.
        JSONObject body = new JSONObject(answer.getString("data"));
        assertEquals(200, body.getInt("code"));
        assertEquals("13800000000", body.getJSONObject("data").getString("account"));
        // Shows that the server itself handled the call, since it stored a code for that account.
        assertNotNull(server.state().lastSmsCode("13800000000"));
    }

    @Test
    public void requestToARefusedDomainFailsWithoutSending() throws Exception {
        openWithServerDomain();

        webInvoke("request", new JSONObject().put("url", "http://example.com/user/send_code").toString(), "12");

        assertEquals("request:fail", awaitAnswer("12").getString("errMsg"));
        // With no checker installed, even the server's own URL is refused, so requests need a
        // checker that admits their domain.
        FinAppRegistry.setDomainChecker(null);
        webInvoke("request", new JSONObject().put("url", server.baseUrl() + "/user/send_code").toString(), "13");
        assertEquals("request:fail", awaitAnswer("13").getString("errMsg"));
    }

    @Test
    public void uploadFileSendsATempFile() throws Exception {
        openWithServerDomain();
        File file = new File(tempDir(), "tmp_note.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello".getBytes(StandardCharsets.UTF_8));
        }
        JSONObject params = new JSONObject()
                .put("url", server.baseUrl() + "/user/send_code")
                .put("filePath", "finfile://tmp_note.txt")
                .put("name", "file");

        webInvoke("uploadFile", params.toString(), "21");

        JSONObject answer = awaitAnswer("21");
        assertEquals("uploadFile:ok", answer.getString("errMsg"));
        assertEquals(200, answer.getInt("statusCode"));
        // the multipart form carries no account field, which the server refuses
        assertEquals(400, new JSONObject(answer.getString("data")).getInt("code"));

        // put changes only filePath in the same params object; a path that climbs out of the temp
        // directory with .. must fail.
        webInvoke("uploadFile", params.put("filePath", "finfile://../../outside.txt").toString(), "22");
        assertEquals("uploadFile:fail", awaitAnswer("22").getString("errMsg"));
    }

    @Test
    public void downloadFileSavesIntoTheTempDirectory() throws Exception {
        openWithServerDomain();

        webInvoke("downloadFile", new JSONObject().put("url", server.baseUrl() + "/img/logo.png").toString(), "31");

        JSONObject answer = awaitAnswer("31");
        assertEquals("downloadFile:ok", answer.getString("errMsg"));
        assertEquals(200, answer.getInt("statusCode"));
        String tempFilePath = answer.getString("tempFilePath");
        assertTrue(tempFilePath, tempFilePath.matches("finfile://tmp_\\d+\\.png"));
        byte[] saved = Files.readAllBytes(new File(tempDir(), tempFilePath.substring("finfile://".length())).toPath());
        assertEquals((byte) 0x89, saved[0]);
        assertEquals('P', saved[1]);
    }

    @Test
    public void previewVideoOpensTheViewerOnTheTempFile() throws Exception {
        open(Activity.class);

        webInvoke("previewVideo", new JSONObject().put("url", "finfile://tmp_clip.mp4").toString(), "41");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaViewerActivity.class.getName(), started.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<MediaViewerData> data = (ArrayList<MediaViewerData>) started.getSerializableExtra(MediaViewerActivity.EXTRA_DATA);
        assertEquals(1, data.size());
        assertEquals(2, data.get(0).getType());
        assertEquals(tempDir() + "tmp_clip.mp4", data.get(0).getUrl());
    }

    @Test
    public void getSuperviseInfoAnswersTheDeviceAndAppInfo() throws Exception {
        open(Activity.class);
        // The server listens on the port taken from the public_ip_url string, so the bridge's
        // public-address lookup reaches it.
        server = PlanServer.start(new java.net.URL(activity.getString(R.string.public_ip_url)).getPort());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        webInvoke("getSuperviseInfo", "{}", "51");

        JSONObject answer = awaitAnswer("51");
        assertEquals("getSuperviseInfo:ok", answer.getString("errMsg"));
        assertEquals("Android " + android.os.Build.VERSION.RELEASE, answer.getString("systemVersion"));
        assertEquals(activity.getPackageName(), answer.getString("appCodeName"));
        assertFalse(answer.getString("androidId").isEmpty());
        // the public_ip_url setting's stand-in sees the caller at this machine
        assertEquals("127.0.0.1", answer.getString("publicIp"));
    }

    @Test
    public void getLocationAnswersTheFixAfterTheUserAllowsTheScope() throws Exception {
        open(Activity.class);
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadowLocationManager = shadowOf(locationManager);
        // simulateLocation below delivers fixes only to listeners registered for an enabled
        // provider at that moment.
        shadowLocationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        webInvoke("getLocation", "{}", "61");
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge first asks through a scope dialog, and no answer comes until Allow is
        // clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the scope dialog asks the user", dialog);
        dialog.findViewById(com.syvonix.lib.applet.R.id.tvScopeAllow).performClick();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        JSONObject answer = null;
        // The fix is simulated again on every round because the bridge's listener may register
        // only after the queued work from the dialog has run; the loop stops at the first script
        // for id 61.
        for (int i = 0; i < 100 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowLocationManager.simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            if (js != null && js.startsWith(prefix("61"))) {
                answer = new JSONObject(js.substring(prefix("61").length(), js.length() - 1));
            } else {
                Thread.sleep(50);
            }
        }
        assertNotNull("no location answer", answer);
        assertEquals("getLocation:ok", answer.getString("errMsg"));
        assertEquals("gcj02", answer.getString("type"));
        // outside China the coordinates are not shifted
        assertEquals(48.8584, answer.getDouble("latitude"), 1e-9);
        assertEquals(2.2945, answer.getDouble("longitude"), 1e-9);
        assertEquals(5.0, answer.getDouble("accuracy"), 1e-6);
    }

    @Test
    public void authorizeAnswersOnceTheUserAllowsAKnownScope() throws Exception {
        open(Activity.class);

        webInvoke("authorize", new JSONObject().put("scope", "scope.userLocation").toString(), "71");
        shadowOf(Looper.getMainLooper()).idle();
        // Allowing in the scope dialog is what produces the ok answer for the known scope.
        ShadowDialog.getLatestDialog().findViewById(com.syvonix.lib.applet.R.id.tvScopeAllow).performClick();
        assertEquals("authorize:ok", awaitAnswer("71").getString("errMsg"));

        // scope.camera is rejected at once with an invalid-scope message, with no dialog click
        // needed.
        webInvoke("authorize", new JSONObject().put("scope", "scope.camera").toString(), "72");
        assertEquals("authorize:fail invalid scope", awaitAnswer("72").getString("errMsg"));
    }

    @Test
    public void unknownEventFailsThroughTheCallback() throws Exception {
        open(Activity.class);

        webInvoke("noSuchApi", "{}", "81");

        assertEquals("noSuchApi:fail", awaitAnswer("81").getString("errMsg"));
        // chooseVideo with the album source also fails, and the null check shows that neither call
        // opened a dialog.
        webInvoke("chooseVideo", "{\"sourceType\":[\"album\"]}", "82");
        assertEquals("chooseVideo:fail", awaitAnswer("82").getString("errMsg"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
