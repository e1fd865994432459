/*
 * Base activity that colors the status bar with a color supplied by a subclass, chooses dark or
 * light status-bar icons by that color's brightness, and treats the toolbar home button as back.
 */
package com.syvonix.lib.applet.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorInt
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

open class StatusBarActivity : RxAppCompatActivity() {

    /**
     * Subclasses must override this, because onCreate calls it on API 21+ and the default throws.
     */
    open fun getStatusBarColor(): Int = throw  NullPointerException()

    private fun isLightColor(@ColorInt color: Int): Boolean {
        // Weighted brightness test: white gives 1 - 255/255 = 0, which is below 0.5, so it counts
        // as light and gets dark icons; black gives 1.
        return 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 < 0.5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val statusBarColor = getStatusBarColor()
            window.statusBarColor = statusBarColor
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isLightColor(statusBarColor)) {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
