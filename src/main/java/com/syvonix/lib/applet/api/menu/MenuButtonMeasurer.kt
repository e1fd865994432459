/*
 * Converts a view's pixel position and size into density-independent units and packages them as a
 * bounding-rect JSON with width, height, top, right, bottom and left. Display metrics are read
 * lazily from the context's resources and reused afterwards.
 */
package com.syvonix.lib.applet.api.menu

import android.content.Context
import android.util.DisplayMetrics
import android.widget.RelativeLayout
import com.syvonix.lib.applet.client.FinAppTrace
import org.json.JSONObject

class MenuButtonMeasurer(context: Context) {

    private val displayMetricsLazy = lazy {
        context.resources.displayMetrics
    }

    fun measureMenuButton(buttonContainer: RelativeLayout): JSONObject? {
        val density = displayMetrics.density
        val location = IntArray(2)
        // Fills location with the view's x and y in screen pixels.
        buttonContainer.getLocationOnScreen(location)

        // Example with density 3, location (900, 120) and size 240x96: left 300, top 40, width 80,
        // height 32, right 380, bottom 72.
        val x = location[0] / density
        val y = location[1] / density
        val w = buttonContainer.width / density
        val h = buttonContainer.height / density

        var rectObject: JSONObject? = null
        try {
            rectObject = JSONObject()
                .put("width", w)
                .put("height", h)
                .put("top", y)
                .put("right", x + w)
                .put("bottom", y + h)
                .put("left", x)

            FinAppTrace.d(TAG, "getMenuButtonBoundingClientRect : $rectObject")
        } catch (e: Exception) {
            e.printStackTrace()
            // A null result is what MenuApi turns into onFail.
            rectObject = null
        }
        return rectObject
    }

    companion object {
        private const val TAG = "MenuHandler"
    }

    private val displayMetrics: DisplayMetrics
        get() = displayMetricsLazy.value

}
