/*
 * Keeps each applet's scope grants as a JSON list in SharedPreferences named after the appId, and
 * answers scope requests against that list. requestScope first drops scopes that already have a
 * stored entry and folds their enable flags into the result. If any scopes are left, it either
 * grants them all when auto-authorize is configured, or shows one dialog per scope in turn. Every
 * decision is saved through updateAppletScope, which reads and rewrites the whole list.
 */
package com.syvonix.lib.applet.modules.applet_scope

import android.content.Context

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletScopeRequestCallback
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeDialog
import com.syvonix.lib.applet.device.GlobalDeps
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * 管理小程序的scope相关逻辑
 *
 */
class AppletScopeManager(context: Context, appId: String) {

    companion object {
        private const val KEY_APPLET_SCOPE = "applet_scope"
    }

    /**
     * Each appId gets its own preferences file, so grants never mix between applets.
     */
    private val mPreferenceName = appId

    private val context = context

    /**
     * Returns an empty list when nothing is stored or the JSON fails to parse.
     */
    fun getAppletScopeList(): List<AppletScopeBean> {
        val sharedPreferences = context.getSharedPreferences(mPreferenceName, Context.MODE_PRIVATE)
        val json = sharedPreferences.getString(KEY_APPLET_SCOPE, "")
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            try {
                // TypeToken keeps the List element type, which erasure would otherwise lose, so
                // Gson builds AppletScopeBean objects.
                val type: Type = object : TypeToken<List<AppletScopeBean>>() {}.type
                GlobalDeps.gson.fromJson<List<AppletScopeBean>>(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }
    }

    /**
     * 判断是否是本地支持的scope
     */
    fun isScopeValid(context: Context, scope: String): AppletScopeBean? {
        // Uses the Context passed in here, not the one held by the manager.
        return AppletScopeBean.getBean(context, scope)
    }

    fun requestScope(scopeBean: AppletScopeBean, requestCallback: AppletScopeRequestCallback) {
        requestScope(arrayOf(scopeBean)) { allow ->
            requestCallback.allow(allow)
        }
    }

    /**
     * 更新小程序的scope信息
     */
    fun updateAppletScope(newBean: AppletScopeBean) {
        // Removes the first entry with the same scope and appends the new bean, so the updated
        // entry ends up last in the list.
        val scopeList = getAppletScopeList().toMutableList()
        val curBean = scopeList.firstOrNull { bean -> bean.scope==newBean.scope }
        curBean?.apply {
            scopeList.remove(this)
        }
        scopeList.add(newBean)
        val sharedPreferences = context.getSharedPreferences(mPreferenceName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(KEY_APPLET_SCOPE, GlobalDeps.gson.toJson(scopeList))
        // apply() writes to disk asynchronously, but later reads through the same preferences see
        // the new value right away.
        editor.apply()
    }

    fun requestScope(scopeBeanArray: Array<AppletScopeBean>,requestCallback: (allow: Boolean) -> Unit) {
        // Example: a request for [a, b] where a is stored as disabled sets allow to false and
        // leaves only b for a dialog, so the callback gets false even if b is allowed.
        var allow = true
        val needDialogScopeList = scopeBeanArray.toMutableList()
        val oldScopeList = getAppletScopeList()
        val needDialogIterator = needDialogScopeList.listIterator()
        while (needDialogIterator.hasNext()) {
            val appletScopeBean = needDialogIterator.next()
            oldScopeList.firstOrNull { bean -> bean.scope==appletScopeBean.scope }?.apply {
                allow = allow && this.enable
                needDialogIterator.remove()
            }
        }
        if (needDialogScopeList.isEmpty()){
            requestCallback(allow)
            return
        }
        // A missing config counts as auto-authorize being off.
        val isAppletAutoAuthorize = FinAppClient.finAppConfig?.isAppletAutoAuthorize ?: false
        if (isAppletAutoAuthorize){
            needDialogScopeList.forEach { scopeBean ->
                allow = allow && true
                scopeBean.enable = true
                updateAppletScope(scopeBean)
            }
            requestCallback(allow)
            return
        }

        //弹窗让用户确定是否允许授权
        val dialogQueue = mutableListOf<AppletScopeDialog>()
        val appletScopeDialogs =
            needDialogScopeList.map { appletScopeBean -> AppletScopeDialog(context, appletScopeBean, null) }
        dialogQueue.addAll(appletScopeDialogs)
        // The first next() call below takes the first dialog, so inside each callback the iterator
        // already points at the dialog that follows.
        val iterator = dialogQueue.iterator()
        appletScopeDialogs.forEach { appletScopeDialog ->
            appletScopeDialog.requestCallback = object : AppletScopeRequestCallback {
                override fun allow(currentAllow: Boolean) {
                    allow = allow && currentAllow
                    appletScopeDialog.scopeBean.enable = currentAllow
                    updateAppletScope(appletScopeDialog.scopeBean)
                    if (iterator.hasNext()) {
                        iterator.next().show()
                    } else {
                        requestCallback(allow)
                    }
                }
            }
        }
        // The list is known to be non-empty here, so this next() call has an element to return.
        iterator.next().show()
    }
}
