/*
 * Serves "chooseVideo" and "previewVideo". chooseVideo shows a bottom sheet of the requested
 * sources, asks for permissions, and starts either the gallery picker (request code 1) or the
 * camera (request code 2). onActivityResult then hands the chosen file to a single-thread
 * executor, where buildVideoResult copies it into the mini-app temp directory, writes a cover
 * thumbnail and collects duration, size and dimensions, posting loading display, hiding and the
 * final callback to HANDLER. capturedVideoPath is the state shared between launchCamera and the
 * camera result, so a camera result can only be used after launchCamera has run in this instance.
 */
package com.syvonix.lib.applet.api.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.ApiListener;
import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.client.FinAppTrace;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity;
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData;
import com.syvonix.lib.applet.page.AppPage;
import com.syvonix.lib.applet.utils.FileUtil;
import com.syvonix.lib.applet.utils.PermissionHelper;
import com.google.gson.JsonObject;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.kennyc.bottomsheet.menu.BottomSheetMenuItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择视频和预览视频 API
 */
public class VideoApi extends BaseApi {
    /**
     * Used both as the context and as the host for startActivityForResult. buildVideoResult also
     * casts it to FinAppHomeActivity, so it must be one for chooseVideo to succeed.
     */
    private Activity activity;
    private ApiListener pathProvider;
    /**
     * The file path the camera was told to write to. Each launchCamera sets it and request code 2
     * reads it, so a newer launch replaces it.
     */
    private String capturedVideoPath;
    /**
     * One worker thread, so picked or captured videos are processed one at a time and off the
     * thread that delivers activity results.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public VideoApi(Activity activity, @NonNull ApiListener pathProvider) {
        super(activity);
        this.activity = activity;
        this.pathProvider = pathProvider;
    }

    private void handlePickedVideo(String file, ICallback callback) {
        buildVideoResult(file, callback);
    }

    @Override
    public String[] apis() {
        return new String[]{
                "chooseVideo",
                "previewVideo"
        };
    }

    @Override
    public void invoke(String api, JSONObject param, ICallback callback) {
        // Any other api name falls through without touching the callback.
        if ("chooseVideo".equals(api)) {
            showSourcePicker(param, callback);
        } else if ("previewVideo".equals(api)) {
            previewVideo(param, callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, ICallback callback) {
        // Any non-OK result, for either request code, is reported as a cancel.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data == null) {
                        callback.onFail();
                        return;
                    }
                    // The picked content URI is turned into a file path. If that fails there is
                    // nothing to read, so the call fails here rather than on the worker.
                    String file = FileUtil.getPathFromUri(activity, data.getData());
                    if (file == null || file.isEmpty()) {
                        callback.onFail();
                        return;
                    }
                    executor.execute(() -> handlePickedVideo(file, callback));
                    break;
                case 2:
                    // A null path means launchCamera never ran in this instance, so there is no
                    // output file to read.
                    if (capturedVideoPath == null) {
                        callback.onFail();
                        return;
                    }
                    executor.execute(() -> processCapturedVideo(callback));
                    break;
                default:
                    break;
            }
        } else {
            callback.onCancel();
        }
    }

    private void previewVideo(JSONObject param, ICallback callback) {
        String url = param.optString("url", "");

        if(TextUtils.isEmpty(url)) {
            FinAppTrace.w("InnerApi", "urls is null");
            callback.onFail();
            return;
        }

        boolean autoplay = param.optBoolean("autoplay", false);

        if(url.startsWith("finfile://")) {
            String cacheDir = pathProvider.getAppConfig().getMiniAppTempPath(activity);
            url = cacheDir + url.substring(10);
            try {
                String root = new File(cacheDir).getCanonicalPath() + File.separator;
                if (!new File(url).getCanonicalPath().startsWith(root)) {
                    callback.onFail();
                    return;
                }
            } catch (IOException e) {
                callback.onFail();
                return;
            }
        }

        ArrayList<MediaViewerData> mediaViewerDataList = new ArrayList<>();
        mediaViewerDataList.add(new MediaViewerData(2, url));
        // The single URL is shown starting at index 0, with the mini-app store path passed to the
        // viewer.
        MediaViewerActivity.Companion.start(activity, mediaViewerDataList, 0, null, pathProvider.getAppConfig().getMiniAppStorePath(activity));
    }

    /**
     * Reads capturedVideoPath when the executor runs this, not when the result arrived.
     */
    private void processCapturedVideo(ICallback callback) {
        buildVideoResult(capturedVideoPath, callback);
    }

    private void buildVideoResult(String filePath, ICallback callback) {
        // An empty path fails at once, before the loading indicator is shown, and this onFail runs
        // on the executor thread rather than through HANDLER.
        if (TextUtils.isEmpty(filePath)) {
            callback.onFail();
            return;
        }

        AppPage appPage = ((FinAppHomeActivity) activity).getAppPage();
        HANDLER.post(() -> showLoading(appPage));

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);

            String tempPath = "tmp_" + FileUtil.getFileMD5(new File(filePath)) + FileUtil.getFileExtension(filePath);
            String cacheRoot = pathProvider.getAppConfig().getMiniAppTempPath(activity);
            final File dest = new File(cacheRoot, tempPath);
            String tempFilePath;
            boolean copied = FileUtil.copyFile(filePath, dest.getAbsolutePath());
            if (copied) {
                tempFilePath = "finfile://" + tempPath;
            } else {
                tempFilePath = "file:" + filePath;
            }

            String coverImagePath;
            int width, height;
            {
                // A negative time lets the retriever pick a representative frame. A null frame
                // makes the next line throw, which ends in onFail.
                Bitmap localThumb = retriever.getFrameAtTime(-1L);
                int originWidth = localThumb.getWidth();
                int originHeight = localThumb.getHeight();
                // The thumbnail is a quarter of each side: a 1920x1080 frame gives a 480x270
                // cover, while width and height in the result stay 1920 and 1080. A side under 4
                // pixels scales to 0, which createScaledBitmap rejects, so such a video fails.
                int compressWidth = originWidth / 4;
                int compressHeight = originHeight / 4;

                localThumb = Bitmap.createScaledBitmap(localThumb, compressWidth, compressHeight, false);
                // A random UUID plus the current time makes every cover a new file, even for the
                // same video.
                String localThumbFileName = "tmp_" + UUID.randomUUID() + System.currentTimeMillis() + ".png";
                File localThumbFile = new File(cacheRoot, localThumbFileName);
                FileUtil.saveBitmap(localThumbFile, localThumb, Bitmap.CompressFormat.PNG, 50);

                coverImagePath = "finfile://" + localThumbFileName;
                width = originWidth;
                height = originHeight;
            }

            JSONObject result = new JSONObject();
            result.put("tempFilePath", tempFilePath);
            result.put("coverImagePath", coverImagePath);
            // Duration is the retriever's millisecond string; a missing value makes parseInt throw
            // and the call fails.
            result.put("duration", Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            result.put("size", FileUtil.getFileSize(copied ? dest.getAbsolutePath() : filePath));
            result.put("width", width);
            result.put("height", height);

            // Both posts go to the same handler in order, so the indicator is hidden before the
            // success callback runs.
            HANDLER.post(appPage::hideLoading);
            HANDLER.post(() -> sendSuccess(callback, result));
        } catch (Exception e) {
            FinAppTrace.e("InnerApi", "chooseVideo assemble result exception!");
            HANDLER.post(appPage::hideLoading);
            HANDLER.post(callback::onFail);
        } finally {
            // Released in finally, so the retriever is freed on both paths; a failure while
            // releasing is only logged.
            try {
                retriever.release();
            } catch (Exception e) {
                FinAppTrace.e("InnerApi", "chooseVideo release retriever exception!");
            }
        }
    }

    /**
     * Runs on the handler thread; the JSON string carries a fixed title and the loading image
     * name.
     */
    private static void showLoading(AppPage appPage) {
        JsonObject param = new JsonObject();
        param.addProperty("title", "加载中");
        param.addProperty("image", "loading");
        appPage.showLoading(true, param.toString());
    }

    private static void sendSuccess(ICallback callback, JSONObject result) {
        callback.onSuccess(result);
    }

    private void showSourcePicker(JSONObject param, ICallback callback) {
        JSONArray sourceTypeArray = param.optJSONArray("sourceType");
        if (sourceTypeArray == null) {
            callback.onFail();
            return;
        }

        // A missing or empty sourceType array fails before any sheet is shown.
        int size = sourceTypeArray.length();
        if (size < 1) {
            callback.onFail();
            return;
        }

        List<MenuItem> items = new ArrayList<>();

        // Item ids are array positions, so an unknown type skips its position. The cancel item
        // takes id size, one past the last position.
        for (int i = 0; i < size; i++) {
            String sourceType = sourceTypeArray.optString(i);
            switch (sourceType) {
                case "album":
                    items.add(new BottomSheetMenuItem(getContext(), i, activity.getString(R.string.fin_applet_album), null));
                    break;
                case "camera":
                    items.add(new BottomSheetMenuItem(getContext(), i, activity.getString(R.string.fin_applet_camera), null));
                    break;
                default:
                    break;
            }
        }
        items.add(new BottomSheetMenuItem(getContext(), size, activity.getString(R.string.fin_applet_cancel), null));

        new BottomSheet.Builder(getContext())
                .setMenuItems(items)
                .setListener(new BottomSheetListener() {
                    @Override
                    public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object o) {

                    }

                    @Override
                    public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem menuItem, @Nullable Object o) {
                        // The choice is matched by title, not by id. The cancel item matches
                        // neither branch and, like dismissing the sheet, makes no call on the
                        // callback.
                        String title = menuItem.getTitle().toString();
                        if (activity.getString(R.string.fin_applet_album).equals(title)) {
                            // The first lambda starts the gallery when the helper invokes it. The
                            // others run the helper's denial handling or fail the callback.
                            PermissionHelper.requestPermissions(
                                    activity,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    () -> {
                                        launchGallery();
                                        return null;
                                    },
                                    null,
                                    activity -> {
                                        PermissionHelper.onPermissionsDenied(activity);
                                        return null;
                                    },
                                    () -> {
                                        callback.onFail();
                                        return null;
                                    },
                                    () -> {
                                        callback.onFail();
                                        return null;
                                    }
                            );
                        } else if (activity.getString(R.string.fin_applet_camera).equals(title)) {
                            PermissionHelper.requestPermissions(
                                    activity,
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    () -> {
                                        launchCamera(param);
                                        return null;
                                    },
                                    null,
                                    activity -> {
                                        PermissionHelper.onPermissionsDenied(activity);
                                        return null;
                                    },
                                    () -> {
                                        callback.onFail();
                                        return null;
                                    },
                                    () -> {
                                        callback.onFail();
                                        return null;
                                    }
                            );
                        }
                    }

                    @Override
                    public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object o, int i) {

                    }
                })
                .show();
    }

    private Unit launchGallery() {
        Intent galleryInt = new Intent(Intent.ACTION_PICK);
        galleryInt.setType("video/*");
        // Request code 1 is the one onActivityResult treats as a gallery pick.
        activity.startActivityForResult(galleryInt, 1);
        return null;
    }

    private Unit launchCamera(JSONObject param) {
        Uri videoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            videoUri = FileUtil.createMediaUri(activity, System.currentTimeMillis() + ".mp4", "video/mp4");
            capturedVideoPath = FileUtil.getPathFromUri(activity, videoUri);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File videoFile = FileUtil.createFile(System.currentTimeMillis() + ".mp4");
            videoUri = FileUtil.getUriForFile(activity, videoFile);
            capturedVideoPath = videoFile.getAbsolutePath();
        } else {
            File videoFile = FileUtil.createFile(System.currentTimeMillis() + ".mp4");
            videoUri = Uri.fromFile(videoFile);
            capturedVideoPath = videoFile.getAbsolutePath();
        }

        String camera = param.optString("camera", "back");
        // maxDuration defaults to 60 and goes into EXTRA_DURATION_LIMIT, which the platform reads
        // as seconds. EXTRA_VIDEO_QUALITY 0 asks for low quality.
        int maxDuration = param.optInt("maxDuration", 60);

        Intent videoInt = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration)
                .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        // Request code 2 routes the result to processCapturedVideo through onActivityResult.
        activity.startActivityForResult(videoInt, 2);

        return null;
    }
}
