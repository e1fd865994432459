package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.interfaces.IApi

/**
 * 网页接口注册表：事件名 -> 处理者
 */
interface IExtensionWebApiManager {

    /**
     * The registered apis by event name.
     */
    fun getRegisteredApis(): Map<String, IApi>

    fun registerApi(api: IApi)

    fun registerApis(apiList: List<IApi>)

    fun unregisterApi(api: IApi)

    fun unregisterApis(apiList: List<IApi>)
}
