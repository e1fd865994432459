/*
 * Hosts a web page inside a FrameLayout and connects it to native code. The layout supplies a
 * progress bar and a FinWebView. Page calls arrive through the IBridge set in initWebView.
 * "initPage" is answered at once with the view id. Other webInvoke events become an Event for
 * ApisManager, and replies go back through webCallback into
 * FinChatJSBridge.webInvokeCallbackHandler. callJS pushes native events the other way. The host
 * must build this view with an Activity context and forward lifecycle and activity results. It
 * must call initFilePicker before pages can open a file chooser.
 */
package com.syvonix.lib.applet.modules.webview

import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.annotation.Keep

import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.IBridge
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.page.view.webview.FinHTMLWebViewFilePicker
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.mop.plugins.R

import kotlin.jvm.JvmOverloads

/**
 * 小程序容器
 */
@Keep
class FinAppletWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "FinAppletWebView"
        private const val REQ_CODE_FILE_CHOOSER = 1
    }

    /**
     * Both lateinit views are bound in init right after inflation; the three nullable fields below
     * are optional host hooks that stay null until their setters run.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var webView: FinWebView
    private var onWebViewScrollListener: OnWebViewScrollListener? = null
    private var webviewClientCallback: WebviewClientCallback? = null
    private var webChromeClientCallback: WebChromeClientCallback? = null
    private lateinit var webViewClient: AppletWebViewClient
    private lateinit var webChromeClient: AppletWebChromeClient

    private lateinit var apisManager: ApisManager
    /**
     * Stays null until initFilePicker runs, and onShowFileChooser then returns false.
     */
    private var filePicker: FinHTMLWebViewFilePicker? = null

    /**
     * At index 0 there is nothing to return to. At index 1, going back is allowed only when the
     * first entry is an http(s) URL. So with history [file page, https page] this returns false
     * and the local start page is not revisited. Deeper indexes defer to canGoBack.
     */
    private fun canWebViewGoBack(): Boolean {
        var ret = false
        val webBkForwardList = webView.copyBackForwardList()

        if (webBkForwardList.currentIndex == 0) {
            return false
        } else if (webBkForwardList.currentIndex == 1) {
            val webHistoryItem = webBkForwardList.getItemAtIndex(webBkForwardList.currentIndex - 1)
            ret = if (webHistoryItem != null) webView.canGoBack() && URLUtil.isNetworkUrl(webHistoryItem.url) else false
        } else {
            ret = webView.canGoBack()
        }
        return ret
    }

    /**
     * Inflation must come first so findViewById can find the children; the !! throws at
     * construction if the layout lacks either id.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.fin_applet_web_view, this)
        progressBar = findViewById(R.id.progressBar)!!
        webView = findViewById(R.id.finWebView)!!
        initApisManager()
        initWebView()
    }

    private fun initApisManager() {
        // The cast throws ClassCastException if the view is inflated with a non-Activity context
        // such as the application context.
        apisManager = ApisManager(getContext() as Activity)
    }

    /**
     * Compared with startsWith, so any URL whose text begins with this word matches, with or
     * without "://".
     */
    private val routerUrlScheme: String
        get() = "finapplet"

    private fun initWebView() {
        webViewClient = AppletWebViewClient()
        webChromeClient = AppletWebChromeClient()

        webView.setWebViewClient(webViewClient)
        webView.setWebChromeClient(webChromeClient)

        // Of these overrides only webCallback and webInvoke act on the page; the rest only log,
        // and the synchronous invoke always returns an empty string.
        webView.setJsHandler(object : IBridge {
            override fun callback(callbackId: String?, result: String?) {
                FinAppTrace.d(TAG, String.format("callback, callbackId=%s, result=%s", callbackId, result))
            }

            override fun invoke(event: String?, params: String?, callbackId: String?) {
                FinAppTrace.d(TAG, String.format("invoke, event=%s, params=%s, callbackId=%s", event, params, callbackId))
            }

            override fun publish(event: String?, params: String?, viewIds: String?) {
                FinAppTrace.d(TAG, String.format("publish, event=%s, params=%s, viewIds=%s", event, params, viewIds))
            }

            override fun webCallback(callbackId: String?, result: String?) {
                // callbackId and result are pasted raw as JavaScript arguments, so both must
                // already be valid literals, e.g. a quoted id and a JSON object.
                loadJavaScript(String.format("javascript:FinChatJSBridge.webInvokeCallbackHandler(%s,%s)", callbackId, result))
            }

            override fun webInvoke(event: String?, params: String?, callbackId: String?) {
                FinAppTrace.d(TAG, String.format("webInvoke, event=%s, params=%s, callbackId=%s", event, params, callbackId))

                // Answered locally with the view id, the same value callJS sends, so the page can
                // tag its later messages.
                if ("initPage" == event) {
                    loadJavaScript(String.format("javascript:FinChatJSBridge.webInvokeCallbackHandler(%s,%s)", callbackId, getWebViewId()))
                    return
                }

                // Passes this bridge along with the event; its webCallback is what writes a reply
                // back into the page.
                val event = Event(event, params, callbackId)
                apisManager.handleWebInvoke(event, this)
            }

            override fun webPublish(event: String?, params: String?, viewIds: String?) {
                FinAppTrace.d(TAG, String.format("webPublish, event=%s, params=%s, viewIds=%s", event, params, viewIds))
            }

            override fun invoke(event: String?, params: String?): String? {
                FinAppTrace.d(TAG, String.format("invoke, event=%s, params=%s", event, params))
                return ""
            }
        })

        // Forwarded only while a listener is set; scrolls before setOnWebViewScrollListener are
        // dropped.
        webView.setOnScrollListener(object : FinWebView.OnScrollListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                onWebViewScrollListener?.onScrollChanged(l, t, oldl, oldt)
            }
        })
    }

    /**
     * Runs on page start, page finish and every progress change so the environment flag is present
     * as early as possible. Repeating it is harmless, because the stub object is created only when
     * none exists.
     */
    private fun injectJsIntoWindow() {
        val js = "window.__fcjs_environment='miniprogram'; if(!window.FinchatJSBridge) { window.FinchatJSBridge = {subscribeHandle: function() {}}}"
        webView.evaluateJavascript(js) { }
    }

    private fun loadJavaScript(js: String) {
        webView.loadJavaScript(js)
    }

    fun callJS(event: String?, params: String?, valueCallback: ValueCallback<String>?) {
        FinAppTrace.d(TAG, String.format("callJS('%s',%s)", event, params))
        // Only the event name is quoted. For event "tap", params {"x":1} and id 12345 this builds
        // FinChatJSBridge.webSubscribeCallBackHandler('tap',{"x":1},12345), so params must be a
        // JavaScript literal.
        val js = String.format(
            "javascript:FinChatJSBridge.webSubscribeCallBackHandler('%s',%s,%s)",
            event,
            params,
            getWebViewId()
        )
        webView.evaluateJavascript(js) { value -> valueCallback?.onReceiveValue(value) }
    }

    /**
     * hashCode of the inner WebView, stable for this instance's life and used as its id in both
     * directions of the bridge.
     */
    fun getWebViewId(): Int {
        return webView.hashCode()
    }

    fun initFilePicker(activity: Activity) {
        filePicker = FinHTMLWebViewFilePicker(activity)
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    /**
     * Both receivers get every result whatever the request code; the picker is skipped when
     * initFilePicker was never called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        apisManager.onActivityResult(requestCode, resultCode, data)
        filePicker?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Lifecycle calls are forwarded straight to ApisManager; the host activity has to call each
     * one from its matching callback.
     */
    fun onCreate() {
        apisManager.onCreate()
    }

    fun onDestroy() {
        apisManager.onDestroy()
    }

    fun onNewIntent(intent: Intent?) {
        apisManager.onNewIntent(intent)
    }

    fun onPause() {
        apisManager.onPause()
    }

    fun onResume() {
        apisManager.onResume()
    }

    fun reload() {
        webView.reload()
    }

    fun setOnWebViewScrollListener(onWebViewScrollListener: OnWebViewScrollListener) {
        this.onWebViewScrollListener = onWebViewScrollListener
    }

    fun setWebChromeClientCallback(callback: WebChromeClientCallback?) {
        this.webChromeClientCallback = callback
    }

    fun setWebviewClientCallback(callback: WebviewClientCallback) {
        this.webviewClientCallback = callback
    }

    /**
     * Returns false when history has nothing worth returning to, letting the caller fall back to
     * its own back handling.
     */
    fun webViewGoBack(): Boolean {
        if (canWebViewGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    /**
     * Matching URLs are handed to the system as an ACTION_VIEW intent and reported as consumed.
     * startActivity throws ActivityNotFoundException if no activity handles the scheme.
     */
    private fun openRouterUrl(url: String?) = if (url != null && url.startsWith(routerUrlScheme)) {
        val finApplet = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(finApplet)
        true
    } else false

    /**
     * Each page event reaches the host callback before the default handling, then re-injects the
     * environment script.
     */
    private inner class AppletWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            webviewClientCallback?.onPageFinished(view, url)
            super.onPageFinished(view, url)
            injectJsIntoWindow()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            webviewClientCallback?.onPageStarted(view, url, favicon)
            super.onPageStarted(view, url, favicon)
            injectJsIntoWindow()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A host answer of true stops loading here; false or no callback falls through to the
            // router check and then the default.
            webviewClientCallback?.shouldOverrideUrlLoading(view, url)?.let {
                if (it) return true
            }
            if (openRouterUrl(url)) return true
            return super.shouldOverrideUrlLoading(view, url)
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            webviewClientCallback?.shouldOverrideUrlLoading(view, request)?.let {
                if (it) return true
            }
            // request.url exists only from API 21, so on older devices the URL is null and the
            // router check is skipped.
            val url = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) request?.url?.toString() else null
            if (openRouterUrl(url)) return true
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    @Keep
    interface WebviewClientCallback {
        fun onPageFinished(webView: WebView?, url: String?)
        fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?)
        fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?): Boolean
        fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean
    }

    @Keep
    interface OnWebViewScrollListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    @Keep
    interface WebChromeClientCallback {
        fun onReceivedTitle(title: String?)
    }

    private inner class AppletWebChromeClient : WebChromeClient() {
        /**
         * Shows the requesting origin and each resource on its own line. OK grants every requested
         * resource, while Cancel or dismissing the dialog denies them all.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AlertDialog.Builder(context)
                    .setMessage("${request.origin}\n${request.resources.joinToString("\n")}")
                    .setPositiveButton(android.R.string.ok) { _, _ -> request.grant(request.resources) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> request.deny() }
                    .setOnCancelListener { request.deny() }
                    .show()
            }
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            injectJsIntoWindow()
            val webViewUrl = view.url
            Log.d(TAG, "onProgressChanged webView url : $webViewUrl")
            // Pages that are not http(s), such as file or about URLs, leave the bar as it was.
            if (!URLUtil.isNetworkUrl(webViewUrl)) return
            progressBar.progress = newProgress
            // Visible only for 1..99: 50 shows the bar at half, while 0 or 100 hides it.
            if (1 > newProgress || 99 < newProgress) {
                progressBar.visibility = View.GONE
            } else {
                progressBar.visibility = View.VISIBLE
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            Log.d(TAG, "onReceivedTitle title : $title")
            // Titles that are themselves URLs or about: addresses are not passed to the host, so
            // only real page titles reach it.
            if (URLUtil.isValidUrl(title) || URLUtil.isAboutUrl(title)) return
            webChromeClientCallback?.onReceivedTitle(title)
        }

        /**
         * True only when a picker exists and it accepted the request; without a picker this
         * returns false.
         */
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams
        ): Boolean = filePicker?.onShowFileChooser(filePathCallback, fileChooserParams) == true

    }

}
