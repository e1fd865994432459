/*
 * Checks the WeChat share sheet by catching the request it hands to the SDK rather than calling
 * WeChat. Before each test the application's static IWXAPI field is swapped for a reflection
 * proxy. The proxy records every sendReq argument in a list and passes every other call on to the
 * saved object. Each test opens the sheet from a web page screen, taps an icon and reads the
 * recorded request's scene, URL, title, description and thumbnail. The @After method puts the
 * saved object back; without it the recording proxy would stay in the static field for later
 * tests.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.BaseApplication;
import com.jallerex.plan.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing to WeChat. The WeChat app can't be had, so the request the screen hands to the SDK's
 * IWXAPI is the result: the application's IWXAPI is wrapped to record it.
 */
@RunWith(RobolectricTestRunner.class)
public class WxShareUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only the proxy's sendReq branch adds to this list. JUnit makes a new instance for each test,
     * so every test starts with it empty.
     */
    private final List<SendMessageToWX.Req> sent = new ArrayList<>();
    /**
     * The value the static field held before the swap. Non-send calls are forwarded to it, and
     * restore writes it back.
     */
    private Object realApi;

    @Before
    public void recordRequests() throws Exception {
        Field field = BaseApplication.class.getDeclaredField("wxApi");
        field.setAccessible(true);
        realApi = field.get(null);
        // The proxy implements only IWXAPI. sendReq is answered with true without reaching the
        // real object, so the screen behaves as if the SDK accepted the request. Every other
        // method is invoked on realApi with the same arguments.
        field.set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((SendMessageToWX.Req) args[0]);
                return true;
            }
            return method.invoke(realApi, args);
        }));
    }

    /**
     * Must run even when a test fails, because the swapped field is static and shared by the whole
     * application.
     */
    @After
    public void restore() throws Exception {
        Field field = BaseApplication.class.getDeclaredField("wxApi");
        field.setAccessible(true);
        field.set(null, realApi);
    }

    private WxShareUI openShare() {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call uses up
        // one start. The component is asserted first so that a wrong target fails here rather than
        // inside activity setup.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WxShareUI.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WxShareUI.class, intent).setup().get();
    }

    /** The share sheet the article page's share button opens. */
    private WxShareUI openArticleShare() {
        // aPageIsSharedToAChat expects this same URL in the recorded request's webpageUrl.
        Intent page = new Intent(app, CommonH5UI.class).putExtra("url", "http://127.0.0.1:8080/page/article.html");
        CommonH5UI ui = Robolectric.buildActivity(CommonH5UI.class, page).setup().get();
        // In this flow the page's common_go button opens the share sheet.
        AppTestSupport.click(ui.findViewById(R.id.common_go));
        return openShare();
    }

    @Test
    public void aPageIsSharedToAChat() {
        WxShareUI share = openArticleShare();
        AppTestSupport.click(share.findViewById(R.id.wx_icon));

        // Exactly one request is expected, so one tap must not send twice.
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("http://127.0.0.1:8080/page/article.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("谱蓝定投", req.message.title);
        assertEquals("这篇文章不错，也推荐给你", req.message.description);
        // Only non-empty thumbnail bytes are required; their content is not checked.
        assertTrue(req.message.thumbData.length > 0);
        // The sheet closes itself once a request has gone out.
        assertTrue(share.isFinishing());
    }

    @Test
    public void anActivityPageSharesToMomentsThroughTheBridge() {
        Intent page = new Intent(app, CommonH5UI.class).putExtra("url", "http://127.0.0.1:8080/page/act.html").putExtra("title", "活动");
        CommonH5UI ui = Robolectric.buildActivity(CommonH5UI.class, page).setup().get();
        // Calls the JS bridge method directly, as the page script would. The JSON's title and
        // shareDes become the request's title and description, replacing the intent's "活动" title.
        String answer = ui.js2apiActivityShare("{\"url\":\"http://127.0.0.1:8080/page/act.html\",\"title\":\"定投送奖学金\",\"shareDes\":\"一起来学定投\"}");
        assertTrue(answer, answer.contains("\"msg\":\"success\""));
        WxShareUI share = openShare();
        AppTestSupport.click(share.findViewById(R.id.wxcircle_icon));

        // This test does not check the count; it reads only the first recorded request.
        SendMessageToWX.Req req = sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("定投送奖学金", req.message.title);
        assertEquals("一起来学定投", req.message.description);
    }

    @Test
    public void aSecondShareIconTappedWhileTheSheetClosesSendsNothing() {
        WxShareUI share = openArticleShare();
        AppTestSupport.click(share.findViewById(R.id.wx_icon));
        // The second tap lands after the first has started closing the sheet. Only the first tap's
        // session-scene request may be recorded.
        AppTestSupport.click(share.findViewById(R.id.wxcircle_icon));

        assertEquals(1, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
    }
}
