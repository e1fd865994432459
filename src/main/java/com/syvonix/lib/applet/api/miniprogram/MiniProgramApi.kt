/*
 * Serves the single bridge event "invokeMiniProgramAPI", which reads a "name" from the request and
 * routes it to one of several mini-program operations. Most operations take their input from the
 * request's "arg" object and report through the same ICallback. Navigation requests are sent to
 * the host activity, and cross-program navigation goes to a navigate handler. Image picking,
 * document opening and downloads go to module handlers that share the constructor's activity and
 * ApiListener. Image results come back later through onActivityResult for request codes 1 and 2,
 * so the image handler must be the one that started those requests.
 */
package com.syvonix.lib.applet.api.miniprogram

import android.content.Intent
import android.net.Uri
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.modules.webview.ApisManager
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.download.FileDownloader
import com.syvonix.lib.applet.api.file.FileModuleHandler
import com.syvonix.lib.applet.api.image.ImageModuleHandler
import com.syvonix.lib.applet.api.m.NavigateModuleHandler
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.page.view.webview.PageWebView
import org.json.JSONException
import org.json.JSONObject

class MiniProgramApi(
    private val activity: FinAppHomeActivity,
    apiListener: ApiListener
) : BaseApi(activity) {

    private val documentHandler = FileModuleHandler(activity, apiListener)

    private val downloadHandler = FileDownloader(activity, apiListener)

    /**
     * Built on first use, either by chooseImage or by an activity result with request code 1 or 2.
     */
    private val imageModuleHandler by lazy {
        ImageModuleHandler(
            activity,
            apiListener
        )
    }

    private val appletNavigateModuleHandler by lazy {
        NavigateModuleHandler(
            activity,
            apiListener
        )
    }

    override fun apis(): Array<String> {
        return arrayOf("invokeMiniProgramAPI")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "invokeMiniProgramAPI" -> dispatchMiniProgramCall(param, callback)
        }
    }

    /**
     * The request must be a non-empty JSON object whose "name" is non-blank, otherwise the call
     * fails at once; each operation then reads its own fields, usually from "arg".
     */
    private fun dispatchMiniProgramCall(param: JSONObject, callback: ICallback) {
        val length = param.length()
        if (length < 1) {
            callback.onFail()
            return
        }
        val name = param.optString("name")
        if (name.isNullOrBlank()) {
            callback.onFail()
            return
        }
        when (name) {
            "getAppletInfo" -> getAppInfo(callback)
            "postMessage" -> postMessage(param, callback)
            "navigateTo" -> navigateTo(param, callback)
            "switchTab" -> switchTab(param, callback)
            "redirectTo" -> redirectTo(param, callback)
            "reLaunch" -> reLaunch(param, callback)
            "navigateBack" -> navigateBack(param, callback)
            "getEnv" -> getEnv(callback)
            "chooseImage" -> chooseImage(param, callback)
            "close" -> close(callback)
            "openDocument" -> openDocument(param, callback)
            "downloadFile" -> downloadFile(param, callback)
            "navigateToMiniProgram" -> navigateToMiniProgram(param, callback)
            "navigateBackMiniProgram" -> navigateBackMiniProgram(param, callback)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback
    ) {
        // Only codes 1 and 2 are forwarded, to the image handler; results for any other request
        // code are ignored here.
        when (requestCode) {
            1, 2 -> {
                imageModuleHandler.onActivityResult(requestCode, resultCode, data, callback)
            }
        }
    }

    private fun navigateTo(param: JSONObject, callback: ICallback) {
        dispatchNavigation("navigateTo", param, callback)
    }

    private fun navigateToMiniProgram(param: JSONObject, callback: ICallback) {
        // Only the presence of an "arg" object is checked here. The arg object is passed to the
        // handler.
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            appletNavigateModuleHandler.navigateTo(arg, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    private fun redirectTo(param: JSONObject, callback: ICallback) {
        dispatchNavigation("redirectTo", param, callback)
    }

    private fun switchTab(param: JSONObject, callback: ICallback) {
        dispatchNavigation("switchTab", param, callback)
    }

    private fun reLaunch(param: JSONObject, callback: ICallback) {
        dispatchNavigation("reLaunch", param, callback)
    }

    private fun navigateBack(param: JSONObject, callback: ICallback) {
        dispatchNavigation("navigateBack", param, callback)
    }

    /**
     * Like navigateToMiniProgram, only the presence of "arg" is checked before it is handed to the
     * navigate handler's navigateBack.
     */
    private fun navigateBackMiniProgram(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            appletNavigateModuleHandler.navigateBack(arg, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * Shared by navigateTo, redirectTo, switchTab, reLaunch and navigateBack: checks for "arg",
     * rewrites its "url" to point at an .html page, then hands the serialized arg and the
     * operation name to the activity.
     */
    private fun dispatchNavigation(name: String, param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }

        // navigateBack carries no url, so its arg is passed through unchanged.
        if (name != "navigateBack") {

            val url = arg.optString("url")
            FinAppTrace.d("InnerApi", "onPageEvent url : $url")
            if (url.isNullOrBlank()) {
                callback.onFail()
                return
            }
            // Only one leading slash is stripped, so "//a" becomes "/a".
            val removePrefix = url.removePrefix("/")
            // 先拆出path，url中的query和hash原样保留在后面
            val uri = Uri.parse(removePrefix)
            // For "/pages/index?x=1#top" the stripped text "pages/index?x=1#top" gives path
            // "pages/index".
            val path = uri.path
            FinAppTrace.d("InnerApi", "onPageEvent path : $path")
            if (path.isNullOrBlank()) {
                callback.onFail()
                return
            }
            // Continuing the example, rest is "?x=1#top", which keeps the query and fragment in
            // their original order.
            val rest = removePrefix.removePrefix(path)
            FinAppTrace.d("InnerApi", "onPageEvent rest : $rest")
            // "pages/index" becomes "pages/index.html" and nUrl "pages/index.html?x=1#top"; a path
            // already ending in ".html" is left as is.
            val nPath = if (path.endsWith(".html")) {
                path
            } else {
                "$path.html"
            }
            val nUrl = "$nPath$rest"
            // If the put fails, the error is only logged and navigation still goes ahead with the
            // original url.
            try {
                arg.put("url", nUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        activity.navigate(callback, name, arg.toString())
    }

    private fun postMessage(param: JSONObject, callback: ICallback) {
        // Messages go to the web view behind the calling page when the callback's bridge is a
        // PageWebView; otherwise web view id 0 is used.
        val webViewId = (callback as? ApisManager.ApiCallback)?.let { it.bridge as? PageWebView }?.currentPageWebViewId
            ?: 0
        // optString returns an object arg as its JSON text, so object payloads pass the parse
        // below.
        var data = param.optString("arg")
        val jsonObject: JSONObject? = try {
            JSONObject(data)
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
        // Text that is not a JSON object is sent as a JSON string literal, e.g. hello becomes
        // "hello" with the quotes included.
        if (jsonObject == null) {
            data = JSONObject.quote(data)
        }
        activity.publish("onBindMessage", data, webViewId)
        callback.onSuccess(null)
    }

    /**
     * Null app fields are sent as empty strings, and the current page path is added so the caller
     * also learns where it is.
     */
    private fun getAppInfo(callback: ICallback) {
        val appInfo = activity.getAppInfo()
        try {
            val json = JSONObject()
            json.put("appId", appInfo.appId ?: "")
            json.put("appTitle", appInfo.appTitle ?: "")
            json.put("appAvatar", appInfo.appAvatar ?: "")
            json.put("appDescription", appInfo.appDescription ?: "")
            json.put("appThumbnail", appInfo.appThumbnail ?: "")
            json.put("userId", appInfo.userId ?: "")
            val path = activity.getCurrentPage().pagePath ?: ""
            callback.onSuccess(json.put("path", path))
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    private fun getEnv(callback: ICallback) {
        try {
            callback.onSuccess(JSONObject().put("miniprogram", true))
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }
    private fun chooseImage(param: JSONObject, callback: ICallback) {
        // Only count, sizeType and sourceType are copied; count defaults to 0, and a missing array
        // is put as null, which leaves that key out.
        val arg = param.optJSONObject("arg") ?: run {
            callback.onFail()
            return
        }
        try {
            val json = JSONObject()
            json.put("count", arg.optInt("count"))
            json.put("sizeType", arg.optJSONArray("sizeType"))
            json.put("sourceType", arg.optJSONArray("sourceType"))
            imageModuleHandler.chooseImage(json, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }

    }

    private fun close(callback: ICallback) {
        // Moves the whole task to the background instead of finishing the activity, then reports
        // success at once.
        activity.moveTaskToBack(true)
        callback.onSuccess(null)
    }

    /**
     * Only filePath and fileType are copied; a missing value becomes an empty string.
     */
    private fun openDocument(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg") ?: run {
            callback.onFail()
            return
        }

        try {
            val json = JSONObject()
            json.put("filePath", arg.optString("filePath"))
            json.put("fileType", arg.optString("fileType"))
            documentHandler.openDocument(json, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    private fun downloadFile(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg") ?: run {
            callback.onFail()
            return
        }

        try {
            val json = JSONObject()
            json.put("url", arg.optString("url"))
            // header is read as a string, so an object header reaches the downloader as its JSON
            // text.
            json.put("header", arg.optString("header"))
            downloadHandler.downloadFile(json, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

}
