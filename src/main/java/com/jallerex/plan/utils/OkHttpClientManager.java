package com.jallerex.plan.utils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okio.BufferedSource;
import okio.Okio;

/**
 * Posts form requests to the app server over one shared OkHttp client. The synchronous form is
 * meant for worker threads; the asynchronous forms run the call on OkHttp's own threads and report
 * to the callback on the main thread, so callbacks may touch views.
 */
public class OkHttpClientManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OkHttpClientManager() {
    }

    /** One form field. A null value is posted as an empty string. */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Result of an asynchronous request, called on the main thread. The response body is
     * delivered as its text, so T is String.
     */
    public static abstract class ResultCallback<T> {

        /**
         * The request failed: no answer (IOException from OkHttp), an answer whose status is not
         * 2xx (IOException naming the status) or a body that could not be read.
         */
        public abstract void onError(Request request, Exception e);

        /** The server answered with a 2xx status; response is the body text. */
        public abstract void onSuccess(T response);
    }

    /**
     * Posts the params as form fields and blocks until the answer arrives. The response is
     * returned whatever its status; the caller reads and closes its body.
     */
    public static Response postForm(String url, Param... params) throws IOException {
        return CLIENT.newCall(buildPost(url, formBody(params))).execute();
    }

    /** Posts the params as form fields; the result goes to callback on the main thread. */
    public static void postAsync(String url, ResultCallback<?> callback, Param... params) {
        enqueue(buildPost(url, formBody(params)), callback);
    }

    /**
     * Posts a multipart form: the file under the field name fileKey, followed by the params as
     * plain fields. The file is read before this returns, so an unreadable file throws here; the
     * result goes to callback on the main thread.
     */
    public static void postFileAsync(String url, ResultCallback<?> callback, File file, String fileKey,
                                     Param... params) throws IOException {
        byte[] content;
        BufferedSource source = Okio.buffer(Okio.source(file));
        try {
            content = source.readByteArray();
        } finally {
            source.close();
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart(fileKey, file.getName(), RequestBody.create(mediaType, content));
        for (Param param : params) {
            builder.addFormDataPart(param.key, param.value == null ? "" : param.value);
        }
        enqueue(buildPost(url, builder.build()), callback);
    }

    private static RequestBody formBody(Param[] params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Param param : params) {
            builder.add(param.key, param.value == null ? "" : param.value);
        }
        return builder.build();
    }

    private static Request buildPost(String url, RequestBody body) {
        return new Request.Builder().url(url).post(body).build();
    }

    private static void enqueue(Request request, final ResultCallback<?> callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                deliverError(callback, request, e);
            }

            @Override
            public void onResponse(Response response) {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    deliverError(callback, response.request(), e);
                    return;
                }
                if (!response.isSuccessful()) {
                    deliverError(callback, response.request(),
                            new IOException("Unexpected HTTP status " + response.code()));
                    return;
                }
                deliverSuccess(callback, body);
            }
        });
    }

    private static void deliverError(final ResultCallback<?> callback, final Request request,
                                     final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    /** The body goes out as text, the only result type callers use. */
    @SuppressWarnings("unchecked")
    private static void deliverSuccess(ResultCallback<?> callback, final String body) {
        final ResultCallback<String> target = (ResultCallback<String>) callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onSuccess(body);
            }
        });
    }
}
