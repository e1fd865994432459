/*
 * Shared entry point that builds the plugin manager and UI manager on first use; Kotlin's default
 * lazy is synchronized, so each is created once.
 */
package com.syvonix.mop.plugins.client

import com.syvonix.mop.plugins.core.impl.PluginManagerImpl
import com.syvonix.mop.plugins.core.impl.UiManagerImpl
import com.syvonix.mop.plugins.sdk.api.IPluginManager
import com.syvonix.mop.plugins.sdk.api.IUIManager

object FinPluginClient {

    val pluginManager: IPluginManager by lazy {
        PluginManagerImpl()
    }

    val uiManager: IUIManager by lazy {
        UiManagerImpl()
    }

}
