/*
 * Checks OkHttpClientManager's form posts against a real HTTP server on a loopback port that each
 * test starts. startServer records the decoded form fields of every request into received and
 * answers with a fixed status and body. recordInto builds a callback that stores the body or the
 * error in an Outcome, along with whether it ran on the main looper. awaitCallback pumps the main
 * looper until that Outcome fills, and the @After method stops the server.
 */
package com.jallerex.plan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.okhttp.Request;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkHttpClientManagerTest {

    /**
     * Set by startServer and stopped after each test; it stays null if a test never starts it,
     * which stopServer checks.
     */
    private HttpServer server;
    /** Form fields of the last request, as "key=value" in the order sent. */
    private final AtomicReference<List<String>> received = new AtomicReference<>();

    /** What a callback saw: the body or the error, and whether it ran on the main thread. */
    private static class Outcome {
        /**
         * awaitCallback stops waiting as soon as body or error is non-null, so a callback must set
         * one of them for the wait to end early.
         */
        String body;
        Exception error;
        boolean onMainThread;
    }

    private String startServer(final int status, final String answer) throws Exception {
        // Port 0 asks the system for a free port, which getAddress reads back for the returned
        // URL; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, so the /pl/account/info suffix in the URL is never
        // checked by the server.
        server.createContext("/", exchange -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                int n;
                // Reads the whole request body before answering; 4096 is only the chunk size, not
                // a limit on the body.
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
            }
            List<String> fields = new ArrayList<>();
            // Splitting on the raw & before decoding keeps an encoded & inside a value whole, so
            // the posted "t 1&2" decodes back into the single field token=t 1&2; an empty body
            // gives one "" field.
            for (String pair : bytes.toString("UTF-8").split("&")) {
                fields.add(URLDecoder.decode(pair, "UTF-8"));
            }
            // Replaced on every request, so a test must read it right after the call it checks.
            received.set(fields);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the char count, so answers with Chinese text
            // are sent whole.
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/pl/account/info";
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Comparing Looper.myLooper with the main looper records which thread delivered the callback,
     * for the main-thread assertions.
     */
    private static OkHttpClientManager.ResultCallback<String> recordInto(final Outcome outcome) {
        return new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                outcome.onMainThread = Looper.myLooper() == Looper.getMainLooper();
                outcome.error = e;
            }

            @Override
            public void onSuccess(String response) {
                outcome.onMainThread = Looper.myLooper() == Looper.getMainLooper();
                outcome.body = response;
            }
        };
    }

    /** Runs the main looper until the callback has run, at most 5 s (the call runs on OkHttp's thread). */
    private static void awaitCallback(Outcome outcome) throws InterruptedException {
        // Polls every 10 ms for up to 5000 ms; if no callback runs, the test fails later on a null
        // body or error instead of hanging.
        long end = System.currentTimeMillis() + 5000;
        while (outcome.body == null && outcome.error == null && System.currentTimeMillis() < end) {
            // The callback is posted to the main looper from OkHttp's thread, and idling the
            // looper runs those posted tasks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The fields are posted as a form (null as ""), and the body reaches onSuccess on the main thread. */
    @Test
    public void postAsyncPostsTheFieldsAndDeliversTheBodyOnTheMainThread() throws Exception {
        String url = startServer(200, "{\"code\":200,\"msg\":\"成功\"}");
        Outcome outcome = new Outcome();

        OkHttpClientManager.postAsync(url, recordInto(outcome),
                new OkHttpClientManager.Param("token", "t 1&2"),
                new OkHttpClientManager.Param("uid", null),
                new OkHttpClientManager.Param("nickname", "小明"));
        awaitCallback(outcome);

        // The null uid arrives as an empty value, and the space and & in the token survive the
        // form encoding.
        assertEquals(Arrays.asList("token=t 1&2", "uid=", "nickname=小明"), received.get());
        assertNull(outcome.error);
        assertEquals("{\"code\":200,\"msg\":\"成功\"}", outcome.body);
        assertTrue(outcome.onMainThread);

        // The synchronous form posts the same way and hands back the response itself.
        String body = OkHttpClientManager.postForm(url, new OkHttpClientManager.Param("page", "0"))
                .body().string();
        // Only the second request's single field is present, showing received was replaced, not
        // appended to.
        assertEquals(Arrays.asList("page=0"), received.get());
        assertEquals("{\"code\":200,\"msg\":\"成功\"}", body);
    }

    /** A 500 answer and a refused connection both end in onError on the main thread, never onSuccess. */
    @Test
    public void postAsyncReportsServerErrorsAndRefusedConnectionsOnTheMainThread() throws Exception {
        String url = startServer(500, "boom");
        Outcome serverError = new Outcome();
        OkHttpClientManager.postAsync(url, recordInto(serverError), new OkHttpClientManager.Param("a", "1"));
        awaitCallback(serverError);
        assertNull(serverError.body);
        // A 500 status still ends in onError; the check relies only on the message containing the
        // status code.
        assertTrue(serverError.error.getMessage().contains("500"));
        assertTrue(serverError.onMainThread);

        int closedPort;
        // Binding port 0 and then closing the socket leaves a port that was free a moment ago and
        // now has no listener, so connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        Outcome refused = new Outcome();
        OkHttpClientManager.postAsync("http://127.0.0.1:" + closedPort + "/pl/account/info",
                recordInto(refused), new OkHttpClientManager.Param("a", "1"));
        awaitCallback(refused);
        assertNull(refused.body);
        // A refused connection surfaces as an IOException rather than a status error.
        assertTrue(refused.error instanceof IOException);
        assertTrue(refused.onMainThread);
    }
}
