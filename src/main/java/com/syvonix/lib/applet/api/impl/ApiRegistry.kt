/*
 * Keeps a map from api name to the api that handles it. Each non-blank name that an api reports
 * through apis() is bound to that api, so a later api with the same name replaces the earlier one.
 * Registering calls onCreate after binding the names. Unregistering only removes names and calls
 * nothing on the api, and the batch methods just loop over the single forms.
 */
package com.syvonix.lib.applet.api.impl

import com.syvonix.lib.applet.interfaces.IApi
import com.syvonix.lib.applet.sdk.api.IExtensionWebApiManager

class ApiRegistry : IExtensionWebApiManager {

    private val apiMap by lazy { mutableMapOf<String, IApi>() }

    override fun getRegisteredApis(): Map<String, IApi> = apiMap

    /**
     * 注册api
     */
    override fun registerApi(api: IApi) {
        val apis = api.apis()
        if (apis.isNullOrEmpty()) return
        apis.forEach {
            if (it.isNullOrBlank()) return@forEach
            apiMap[it] = api
        }
        // onCreate runs once per api that exposes at least one non-blank name.
        if (apis.any { !it.isNullOrBlank() }) api.onCreate()
    }

    /**
     * 批量注册api
     */
    override fun registerApis(apiList: List<IApi>) {
        if (apiList.isEmpty()) return
        apiList.forEach {
            registerApi(it)
        }
    }

    /**
     * 取消注册api
     */
    override fun unregisterApi(api: IApi) {
        if (apiMap.isEmpty()) return
        val apis = api.apis()
        if (apis.isNullOrEmpty()) return
        apis.forEach {
            // Entries are removed by name alone, so a name that another api registered later is
            // removed as well.
            apiMap.remove(it)
        }
    }

    /**
     * 批量取消注册api
     */
    override fun unregisterApis(apiList: List<IApi>) {
        if (apiMap.isEmpty()) return
        apiList.forEach {
            unregisterApi(it)
        }
    }
}
