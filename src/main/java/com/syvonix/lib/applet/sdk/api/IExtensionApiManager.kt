/*
 * Declares a registry of extension apis keyed by event name, added and removed singly or in lists.
 */
package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.interfaces.IApi

/**
 * 小程序扩展接口注册表：事件名 -> 处理者
 */
interface IExtensionApiManager {

    fun getRegisteredApis(): Map<String, IApi>

    fun registerApi(api: IApi)

    fun registerApis(apiList: List<IApi>)

    fun unregisterApi(api: IApi)

    fun unregisterApis(apiList: List<IApi>)
}
