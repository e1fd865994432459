/*
 * Keeps a map from API names to IApi objects, created on first access and returned live as the
 * registered map. Registering stores each non-blank name, and a later API with the same name
 * replaces the earlier one. `onCreate` runs once per `registerApi` call when at least one name was
 * stored. Unregistering removes the API's names, whichever API currently holds them.
 */
package com.syvonix.lib.applet.api.impl

import com.syvonix.lib.applet.interfaces.IApi
import com.syvonix.lib.applet.sdk.api.IExtensionApiManager

internal class ExtensionApiManagerImpl : IExtensionApiManager {
    private val apiMapLazy = lazy {
        mutableMapOf<String, IApi>()
    }

    private val apiMap: MutableMap<String, IApi>
            by apiMapLazy

    override fun getRegisteredApis(): Map<String, IApi> {
        return apiMap
    }

    override fun registerApi(api: IApi) {
        val apis = api.apis()
        if (apis.isNullOrEmpty()) return
        var registered = false
        apis.forEach {
            if (!it.isNullOrBlank()) {
                apiMap[it] = api
                registered = true
            }
        }
        // Called once per api, after at least one name is registered.
        if (registered) api.onCreate()
    }

    override fun registerApis(apiList: List<IApi>) {
        if (apiList.isEmpty()) return
        apiList.forEach {
            registerApi(it)
        }
    }

    override fun unregisterApi(api: IApi) {
        if (apiMap.isEmpty()) return
        val apis = api.apis()
        if (apis.isNullOrEmpty()) return
        apis.forEach {
            apiMap.remove(it)
        }
    }

    override fun unregisterApis(apiList: List<IApi>) {
        if (apiMap.isEmpty()) return
        apiList.forEach {
            unregisterApi(it)
        }
    }
}
