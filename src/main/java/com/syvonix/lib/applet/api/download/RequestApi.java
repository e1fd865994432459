/*
 * Serves the "request" call. It checks the URL against the registry's domain checker, builds an
 * OkHttp request from the url, method, header and data parameters, and enqueues it through
 * HeaderUtils. On OkHttp's callback thread the response, or any failure, becomes a JSON result,
 * which is then posted through HANDLER so the ICallback's onSuccess and onFail run on that
 * handler's thread. The responseType parameter only decides how the body is turned into the string
 * stored under "data".
 */
package com.syvonix.lib.applet.api.download;

import android.content.Context;
import android.text.TextUtils;

import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.client.FinAppTrace;
import com.syvonix.lib.applet.domain.DomainChecker;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.FinAppRegistry;
import com.syvonix.lib.applet.utils.HeaderUtils;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送网络请求的 API
 */
public class RequestApi extends BaseApi {

    public RequestApi(Context context) {
        super(context);
    }

    @Override
    public String[] apis() {
        return new String[]{
                "request"
        };
    }

    @Override
    public void invoke(String api, JSONObject params, final ICallback callback) {
        String url = params.optString("url");

        final DomainChecker domainChecker = FinAppRegistry.getDomainChecker();
        // With no checker registered, no URL can be vetted, so the call fails before any request
        // is built.
        if (domainChecker == null) {
            callback.onFail();
            return;
        }

        if (!domainChecker.checkRequestDomain(url)) {
            callback.onFail();
            return;
        }

        JSONObject header = params.optJSONObject("header");
        String data = params.optString("data");
        String responseType = params.optString("responseType");

        Headers extraHeaders = Headers.of(HeaderUtils.toStringMap(header));
        Request.Builder builder = new Request.Builder()
                .headers(extraHeaders);

        String method = params.optString("method");
        // A missing or empty method means GET. The comparison below is case-sensitive, so only
        // exactly "GET" is sent without a body.
        if (TextUtils.isEmpty(method)) {
            method = "GET";
        }
        if ("GET".equals(method)) {
            // header() replaces any User-Agent already copied from the caller's header object, so
            // this fixed browser string is always the one sent.
            builder.header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.99 Safari/537.36")
                    .url(url)
                    .get();
        } else {
            String contentType = null;
            if (header != null) {
                // Only the exact lowercase key is read. A "Content-Type" key leaves this empty, so
                // the body gets no media type, although that header was still copied into
                // extraHeaders.
                contentType =   header.optString("content-type");
            }
            // data is sent unchanged as the body; a missing data parameter gives an empty string
            // body.
            RequestBody requestBody = RequestBody.create(!TextUtils.isEmpty(contentType) ? MediaType.parse(contentType) : null, data);
            builder.header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.99 Safari/537.36")
                    .url(url)
                    .method(method, requestBody);
        }

        HeaderUtils.enqueue(builder.build(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                HANDLER.post(() -> {
                    callback.onFail();
                    FinAppTrace.e("RequestModule", "request onFailure : " + e.getLocalizedMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Reading the body and building the JSON both happen on OkHttp's thread. An
                // IOException from reading, or a JSONException, is posted back as onFail instead.
                try {
                    JSONObject result = new JSONObject();
                    result.put("statusCode", response.code());
                    String bodyString;
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        bodyString = "";
                    } else if ("arraybuffer".equals(responseType)) {
                        // The bytes are sent as their Arrays.toString text, so a body of bytes 72
                        // and 105 becomes the string "[72, 105]", and the logged length is that
                        // text's length.
                        byte[] bytes = responseBody.bytes();
                        bodyString = Arrays.toString(bytes);
                    } else if ("text".equals(responseType)) {
                        bodyString = responseBody.string();
                    } else {
                        bodyString = responseBody.string();
                    }
                    FinAppTrace.d("RequestModule", "data length : " + bodyString.length());
                    result.put("data", bodyString);
                    JSONObject headerJson = new JSONObject();
                    Headers headers = response.headers();
                    int size = headers.size();
                    // Header names become JSON keys, so a repeated header such as two Set-Cookie
                    // lines keeps only the last value.
                    for (int i = 0; i < size; ++i) {
                        headerJson.put(headers.name(i), headers.value(i));
                    }
                    result.put("header", headerJson);
                    // The finished result is handed over only here, so onSuccess runs on the
                    // handler thread, before the log line.
                    HANDLER.post(() -> {
                        callback.onSuccess(result);
                        FinAppTrace.d("RequestModule", "request onResponse : " + result.toString());
                    });
                } catch (JSONException | IOException e) {
                    HANDLER.post(() -> {
                        FinAppTrace.e("RequestModule", "request onResponse : " + e);
                        callback.onFail();
                    });
                }
            }
        });
    }
}
