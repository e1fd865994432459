/*
 * Shows a dialog that asks the user to allow one scope, using the description text from
 * AppletScopeBean. The allow and deny buttons both dismiss the dialog first and then pass the
 * choice to requestCallback. The callback may be null, or may be replaced before the user answers.
 */
package com.syvonix.lib.applet.modules.applet_scope.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletScopeRequestCallback

/**
 * 询问用户是否允许小程序使用一项授权范围；回答后关闭并告知 [requestCallback]
 */
class AppletScopeDialog(
    context: Context,
    val scopeBean: AppletScopeBean,
    var requestCallback: AppletScopeRequestCallback?
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_scope_dialog)
        // Back presses and touches outside the dialog do not close it, so the user must answer
        // with one of the two buttons.
        setCancelable(false)
        findViewById<TextView>(R.id.tvScopeDescription).text =
            AppletScopeBean.getDescription(context, scopeBean.scope)
        findViewById<TextView>(R.id.tvScopeAllow).setOnClickListener { answer(true) }
        findViewById<TextView>(R.id.tvScopeDeny).setOnClickListener { answer(false) }
    }

    private fun answer(allow: Boolean) {
        dismiss()
        requestCallback?.allow(allow)
    }
}
