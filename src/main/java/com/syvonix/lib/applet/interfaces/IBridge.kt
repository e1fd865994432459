package com.syvonix.lib.applet.interfaces

/**
 * 页面与原生之间的桥
 *
 * The page calls invoke, publish, webInvoke and webPublish (through [com.syvonix.lib.applet.page.view.webview.FinWebView]);
 * callback and webCallback carry the native answer back to the page.
 */
interface IBridge {

    /**
     * Answer to an [invoke] call of the service layer.
     */
    fun callback(callbackId: String?, result: String?)

    /**
     * Asynchronous call of the service layer; answered through [callback].
     */
    fun invoke(event: String?, params: String?, callbackId: String?)

    /**
     * Synchronous call of the service layer; the result goes straight back to the page.
     */
    fun invoke(event: String?, params: String?): String?

    /**
     * Event of the service layer for the views named in viewIds.
     */
    fun publish(event: String?, params: String?, viewIds: String?)

    /**
     * Answer to a [webInvoke] call of a web page.
     */
    fun webCallback(callbackId: String?, result: String?)

    /**
     * Asynchronous call of a web page; answered through [webCallback].
     */
    fun webInvoke(event: String?, params: String?, callbackId: String?)

    /**
     * Event of a web page for the views named in viewIds.
     */
    fun webPublish(event: String?, params: String?, viewIds: String?)
}
