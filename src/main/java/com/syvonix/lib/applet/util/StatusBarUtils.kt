/*
 * Makes the activity draw edge to edge under a transparent status bar with a white navigation bar.
 * On Android 5.0 and later, translucent flags are cleared and the layout is extended under the
 * bar. On Android 9 and later, content also extends into the display cutout. Older versions
 * instead get the translucent status flag.
 */
package com.syvonix.lib.applet.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

fun Activity.makeStatusBarTransparent() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // 清除 FLAG_TRANSLUCENT_STATUS FLAG_TRANSLUCENT_NAVIGATION 标志
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                  WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )

        val decorView = window.decorView
        // 内容布局延伸到状态栏下方
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // window需要添加 FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS 标志
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // 状态栏颜色设置为透明，导航栏颜色设置为白色
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.WHITE

        // Short-edges mode lets content draw into the display cutout beside the transparent
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // The attributes are assigned back because changing the fetched object alone does not
            // update the window.
            window.attributes = lp
        }
    } else {
        // Before Android 5.0 there is no status bar color to set, so the translucent flag is used
        // instead.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
