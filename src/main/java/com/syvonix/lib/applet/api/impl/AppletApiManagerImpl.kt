/*
 * Implements the applet API by sending each call to one of three places. Starts go to
 * `FinAppClient.finAppManager`. Close, capture and JS calls go to `ProcessController`, after the
 * process is looked up in `AppletProcessManager`. Usage queries go to the `FinAppletDao` of the
 * current database session. Capture and JS calls are wrapped in RxJava Singles, which send the IPC
 * request on subscribe and resolve through the listener callback. Used-applet lists keep only rows
 * with `numberUsed > 0`, sorted newest use first. Removal deletes archived zip files alongside
 * database rows, and `clearApplets` also finishes running applets and wipes the applet
 * directories.
 */
package com.syvonix.lib.applet.api.impl

import android.content.Context
import android.graphics.Bitmap
import com.syvonix.lib.applet.anim.Anim
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.db.entity.FinAppletDao
import com.syvonix.lib.applet.ipc.AppletProcess
import com.syvonix.lib.applet.ipc.AppletProcessManager
import com.syvonix.lib.applet.ipc.CallJsListener
import com.syvonix.lib.applet.ipc.CaptureListener
import com.syvonix.lib.applet.ipc.ProcessController
import com.syvonix.lib.applet.modules.webview.FinAppletWebView
import com.syvonix.lib.applet.sdk.api.IAppletApiManager
import com.syvonix.lib.applet.sdk.api.IAppletHandler
import com.syvonix.lib.applet.sdk.api.IAppletLifecycleCallback
import com.syvonix.lib.applet.storage.DatabaseManager
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.StorageUtil
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

internal class AppletApiManagerImpl : IAppletApiManager {

    /**
     * Built on first use. The last-used order decides first, and the usage count only breaks ties
     * between equal last-used times.
     */
    private val comparatorLazy = lazy {
        UsageCountComparator(LastUsedComparator())
    }

    /**
     * Read again on every access, so it is null while there is no session. Each DAO call below
     * then gives null, an empty list, false or no action.
     */
    private val finAppletDao: FinAppletDao?
        get() = DatabaseManager.getSession()?.finAppletDao

    private val finAppletComparator: Comparator<FinApplet>
            by comparatorLazy

    override fun setAppletLifecycleCallback(appletLifecycleCallback: IAppletLifecycleCallback) {
        FinAppClient.appletLifecycleCallback = appletLifecycleCallback
    }

    override fun setAppletHandler(appletHandler: IAppletHandler) {
        FinAppClient.appletHandler = appletHandler
    }

    override fun createFinAppletWebView(context: Context): FinAppletWebView {
        return FinAppletWebView(context)
    }

    override fun startApplet(context: Context, appId: String) {
        // If `finAppManager` is null, this and the other start overloads do nothing.
        FinAppClient.finAppManager?.startApp(context, appId)
    }

    override fun startApplet(
        context: Context,
        appId: String,
        sequence: Int?,
        startParams: FinAppInfo.StartParams?
    ) {
        FinAppClient.finAppManager?.startApp(context, appId, sequence, startParams)
    }

    override fun startApplet(
        context: Context,
        appId: String,
        startParams: Map<String, String>
    ) {
        FinAppClient.finAppManager?.startApp(context, appId, startParams = startParams)
    }

    override fun closeApplet(appId: String) {
        // An appId with no matching process is ignored and nothing is closed.
        val process = AppletProcessManager.instance.findByAppId(appId)
        process?.let {
            ProcessController.instance.close(it)
        }
    }

    override fun closeApplets() {
        AppletProcessManager.instance.all().forEach {
            ProcessController.instance.close(it)
        }
    }

    override fun getCurrentAppletId(): String? {
        return AppletProcessManager.instance.currentAppId()
    }

    override fun setActivityTransitionAnim(anim: Anim) {
        // 调用包级函数，而非本方法
        com.syvonix.lib.applet.anim.setActivityTransitionAnim(anim)
    }

    /**
     * 将值传给对应小程序中的JS
     */
    override fun callJS(
        appId: String,
        funcName: String?,
        funcParams: String?,
        webViewId: Int
    ): Single<String> {
        // The process is resolved now, at call time, so a Single subscribed later still targets
        // the process found here.
        val process = AppletProcessManager.instance.findByAppId(appId)
        // `Single.create` runs the subscriber once per subscription, so each subscriber sends its
        // own callJs request.
        return Single.create(
            CallJsSubscriber(
                process,
                funcName,
                funcParams,
                webViewId
            )
        )
    }

    /**
     * 截取小程序的截屏
     */
    override fun captureAppletPicture(appId: String): Single<Bitmap> {
        val process = AppletProcessManager.instance.findByAppId(appId)
        return Single.create(
            CaptureSubscriber(
                process
            )
        )
    }

    override fun getAppletSourcePath(context: Context, appId: String): String? {
        // A blank appId gives null instead of a path. Otherwise a separator is appended, so "/a/b"
        // becomes "/a/b/" and callers can add file names directly.
        if (appId.isBlank()) {
            return null
        }
        return StorageUtil.getMiniAppSourceDir(context, appId).absolutePath + File.separator
    }

    override fun getAppletTempPath(context: Context, appId: String): String? {
        if (appId.isBlank()) {
            return null
        }
        return StorageUtil.getMiniAppTempDir(context, appId).absolutePath + File.separator
    }

    override fun finishAllRunningApplets() {
        FinAppClient.finishAllRunningApplets()
    }

    override fun getUsedApplet(appId: String): FinApplet? {
        // A stored row with `numberUsed` of 0 counts as unused and gives null.
        return finAppletDao?.load(appId)?.takeIf { it.numberUsed > 0 }
    }

    override fun getUsedApplets(): List<FinApplet> {
        // For example, A (last used 5, used 2), B (last used 5, used 7) and C (last used 9, used
        // 1) sort as C, B, A.
        return finAppletDao?.loadAll()
            ?.filter { it.numberUsed > 0 }
            ?.sortedWith(finAppletComparator) ?: emptyList()
    }

    override fun isUsedApplet(appId: String): Boolean {
        // Uses the same threshold as `getUsedApplet`; a missing row or missing DAO counts as 0
        // uses.
        return (finAppletDao?.load(appId)?.numberUsed ?: 0) > 0
    }

    override fun removeUsedApplet(appId: String) {
        val usedApplet = getUsedApplet(appId)
        if (usedApplet != null) {
            val filePath = FinAppClient.finAppManager?.archivePath
            // The archive file name is built as "<archivePath>/<appId>-<version>.zip" from the
            // stored version.
            val file = "$filePath/$appId-${usedApplet.version}.zip"
            // The row is deleted only when the zip was actually deleted, so an absent file leaves
            // the row in place.
            if (File(file).delete()) {
                finAppletDao?.deleteByKey(appId)
            }
        }
    }

    override fun removeAllUsedApplets() {
        // With no manager, the path is empty and is not a directory, so the method returns before
        // touching the database.
        val filePath = FinAppClient.finAppManager?.archivePath ?: ""
        val path = File(filePath)
        if (!path.isDirectory) {
            return
        }

        // Only direct children are deleted, and `File.delete` fails on non-empty subdirectories.
        // The database is still cleared below whatever these deletions return.
        path.listFiles()?.forEach {
            it.delete()
        }

        finAppletDao?.deleteAll()
    }

    /**
     * 清除所有接口，会删除已下载的文件和结束掉所有已启动的小程序
     */
    override fun clearApplets() {
        // Running applets are finished before their files are deleted.
        finishAllRunningApplets()

        // Without an application, the directories are left alone, but the database is still
        // cleared.
        FinAppClient.application?.let {
            FileUtil.deleteFile(StorageUtil.getAppletRootDir(it))
            FileUtil.deleteFile(StorageUtil.getDownloadDir(it))
        }
        DatabaseManager.clearAll()
    }

    private class CaptureSubscriber(private val appletProcess: AppletProcess?) :
        SingleOnSubscribe<Bitmap> {
        override fun subscribe(emitter: SingleEmitter<Bitmap>) {
            // With no process, the Single fails at once and sends no IPC request.
            if (appletProcess == null) {
                emitter.onError(Throwable("Capture bitmap failed, no applet process matched!"))
                return
            }

            ProcessController.instance.capture(
                appletProcess,
                CaptureCallback(emitter)
            )
        }

        private class CaptureCallback(private val emitter: SingleEmitter<Bitmap>) :
            CaptureListener.Callback() {
            override fun onResult(bitmap: Bitmap?) {
                // A null bitmap from the process becomes an error instead of a value.
                if (bitmap == null) {
                    emitter.onError(Throwable("Capture bitmap failed"))
                } else {
                    emitter.onSuccess(bitmap)
                }
            }
        }
    }

    private class CallJsSubscriber(
        private val appletProcess: AppletProcess?,
        private val funcName: String?,
        private val funcParams: String?,
        private val webViewId: Int
    ) : SingleOnSubscribe<String> {
        override fun subscribe(emitter: SingleEmitter<String>) {
            if (appletProcess == null) {
                emitter.onError(Throwable("Call js function failed, no applet process matched!"))
                return
            }

            ProcessController.instance.callJs(
                appletProcess,
                funcName,
                funcParams,
                webViewId,
                CallJsCallback(emitter)
            )
        }

        private class CallJsCallback(private val emitter: SingleEmitter<String>) :
            CallJsListener.Callback() {
            /**
             * A cancel emits nothing, so the Single stays pending until it is disposed.
             */
            override fun onCancel() {}

            override fun onResult(s: String?) {
                // 注意：s 可能为 null
                emitter.onSuccess(s ?: "")
            }

            override fun onFailure() {
                emitter.onError(Throwable("Call js function failed!"))
            }
        }

    }

    private class UsageCountComparator(
        private val delegate: Comparator<FinApplet>
    ) : Comparator<FinApplet> {
        /**
         * Ties from the delegate fall back to `numberUsed` in descending order, so more-used
         * applets come first.
         */
        override fun compare(o1: FinApplet, o2: FinApplet): Int {
            val result = delegate.compare(o1, o2)
            return if (result == 0) compareValues(o2.numberUsed, o1.numberUsed) else result
        }
    }

    private class LastUsedComparator : Comparator<FinApplet> {
        override fun compare(o1: FinApplet, o2: FinApplet): Int {
            // Arguments are swapped, so larger `timeLastUsed` values sort first.
            return compareValues(o2.timeLastUsed, o1.timeLastUsed)
        }
    }

}
