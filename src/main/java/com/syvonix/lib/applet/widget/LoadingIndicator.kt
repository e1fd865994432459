/*
 * An indeterminate spinner: start shows it, and stop sets it GONE, so it is hidden and takes no
 * space in the layout.
 */
package com.syvonix.lib.applet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/**
 * 加载中的转圈，停止后隐藏
 */
class LoadingIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
    }

    fun start() {
        visibility = View.VISIBLE
    }

    fun stop() {
        visibility = View.GONE
    }
}
