/*
 * Receives the OkHttp result of an upload started by UploadFileApi and reports it through the
 * stored ICallback. It does this by posting small task objects to UploadFileApi's shared handler,
 * so the ICallback is reached on that handler's thread rather than on OkHttp's.
 */
package com.syvonix.lib.applet.api.download;

import com.syvonix.lib.applet.client.FinAppTrace;
import com.syvonix.lib.applet.interfaces.ICallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback implements Callback {
    final ICallback callback;

    UploadCallback(UploadFileApi uploadFileApi, ICallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        UploadFileApi.getMainHandler().post(new UploadFailTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            JSONObject result = new JSONObject();
            int statusCode = response.code();
            result.put("statusCode", statusCode);
            // The whole response body is read as one string here. A read or JSON error goes to the
            // catch and posts UploadErrorTask instead of a success.
            String data = response.body().string();
            result.put("data", data);
            UploadFileApi.getMainHandler().post(new UploadSuccessTask(this, result));
        } catch (JSONException | IOException e) {
            FinAppTrace.e("InnerApi", "uploadFile assemble result exception!");
            UploadFileApi.getMainHandler().post(new UploadErrorTask(this));
        }
    }
}
