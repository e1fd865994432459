package com.syvonix.lib.applet.page.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.syvonix.lib.applet.interfaces.IBridge

import kotlin.jvm.JvmOverloads

/**
 * 小程序网页：开启 JavaScript，并把 [IBridge] 交给页面的 JavaScript
 */
@SuppressLint("SetJavaScriptEnabled")
class FinWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Name of the bridge object on the page's window.
         */
        const val JS_INTERFACE_NAME = "FinAppletJSInterface"
    }

    private var onScrollListener: OnScrollListener? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /**
     * Exposes jsHandler to the page as window.[JS_INTERFACE_NAME]; replaces an earlier handler.
     * The page's calls arrive on the WebView's JavaScript thread, not the main thread.
     */
    fun setJsHandler(jsHandler: IBridge) {
        removeJavascriptInterface(JS_INTERFACE_NAME)
        addJavascriptInterface(JsInterface(jsHandler), JS_INTERFACE_NAME)
    }

    fun setOnScrollListener(onScrollListener: OnScrollListener?) {
        this.onScrollListener = onScrollListener
    }

    /**
     * Runs js in the page; may be called from any thread.
     */
    fun loadJavaScript(js: String) {
        post { evaluateJavascript(js, null) }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollListener?.onScrollChanged(l, t, oldl, oldt)
    }

    interface OnScrollListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    /**
     * The calls a page makes, handed on to the bridge.
     */
    private class JsInterface(private val bridge: IBridge) {

        @JavascriptInterface
        fun invoke(event: String?, params: String?, callbackId: String?) {
            bridge.invoke(event, params, callbackId)
        }

        @JavascriptInterface
        fun invoke(event: String?, params: String?): String? {
            return bridge.invoke(event, params)
        }

        @JavascriptInterface
        fun publish(event: String?, params: String?, viewIds: String?) {
            bridge.publish(event, params, viewIds)
        }

        @JavascriptInterface
        fun webInvoke(event: String?, params: String?, callbackId: String?) {
            bridge.webInvoke(event, params, callbackId)
        }

        @JavascriptInterface
        fun webPublish(event: String?, params: String?, viewIds: String?) {
            bridge.webPublish(event, params, viewIds)
        }
    }
}
