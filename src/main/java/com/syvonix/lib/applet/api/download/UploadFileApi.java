/*
 * Serves "uploadFile". After the domain check it resolves the filePath parameter to a local file
 * and refuses paths that leave the mini-app temp directory or reach into the app's private data
 * outside it. It then posts the file as a multipart form to the given URL. The response is handled
 * by UploadCallback, which reaches HANDLER through getMainHandler.
 */
package com.syvonix.lib.applet.api.download;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syvonix.lib.applet.api.ApiListener;
import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.domain.DomainChecker;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.FinAppRegistry;
import com.syvonix.lib.applet.utils.HeaderUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 上传文件的 API
 */
public class UploadFileApi extends BaseApi {
    private ApiListener pathProvider;

    public UploadFileApi(Context context, @NonNull ApiListener pathProvider) {
        super(context);
        this.pathProvider = pathProvider;
    }

    // Gives UploadCallback access to the main-thread handler
    static Handler getMainHandler() {
        return HANDLER;
    }

    @Override
    public String[] apis() {
        return new String[]{
                "uploadFile"
        };
    }

    @Override
    public void invoke(String api, JSONObject params, final ICallback callback) {
        String url = params.optString("url");

        final DomainChecker domainChecker = FinAppRegistry.getDomainChecker();
        if (domainChecker == null) {
            callback.onFail();
            return;
        }

        if (!domainChecker.checkUploadDomain(url)) {
            callback.onFail();
            return;
        }

        String filePath = params.optString("filePath");
        String name = params.optString("name");

        JSONObject headerJson = params.optJSONObject("header");
        JSONObject formDataJson = params.optJSONObject("formData");

        // Both the file path and the form field name are required; optString yields "" when either
        // is missing.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(name)) {
            callback.onFail();
            return;
        }

        String cacheRoot = pathProvider.getAppConfig().getMiniAppTempPath(getContext());
        if (filePath.startsWith("finfile://")) {
            String localPath = filePath.substring("finfile://".length());
            File localFile = new File(cacheRoot, localPath);
            if (!isInsideDir(new File(cacheRoot), localFile)) {
                callback.onFail();
                return;
            }
            filePath = localFile.getAbsolutePath();
        } else if (filePath.startsWith("file:")) {
            // file:/sdcard/a.mp4 becomes /sdcard/a.mp4; any other path is used unchanged.
            filePath = filePath.substring("file:".length());
        }
        // A picked file may lie anywhere, but of the app's own data only the temp files go.
        if (isInsideDir(new File(getContext().getApplicationInfo().dataDir), new File(filePath))
                && !isInsideDir(new File(cacheRoot), new File(filePath))) {
            callback.onFail();
            return;
        }

        Map<String, String> formMap = HeaderUtils.toStringMap(formDataJson);
        Headers extraHeaders = Headers.of(HeaderUtils.toStringMap(headerJson));
        File file = new File(filePath);
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The file part is always labelled image/jpeg whatever the file holds, and it comes before
        // the extra form fields.
        builder.addFormDataPart(
                name,
                file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        for (Map.Entry<String, String> entry : formMap.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        HeaderUtils.enqueue(new Request.Builder()
                .headers(extraHeaders)
                .url(url)
                .post(builder.build())
                .build(), new UploadCallback(this, callback));
    }

    /**
     * Compares canonical paths, so symlinks and .. segments are resolved first. The separator
     * added to the base stops /a/tmp from matching /a/tmp2, and the directory itself does not
     * count as inside. An I/O error while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
