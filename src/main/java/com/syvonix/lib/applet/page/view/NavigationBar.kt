/*
 * Builds a horizontal bar in code: a back button, a title that takes the remaining width, and more
 * and close buttons on the right, all plain TextViews with the same 14sp grey text. Back and close
 * act only when the view's context is an Activity: back goes through onBackPressed and close
 * finishes it. The visibility setters hide buttons with GONE, so the title widens to fill the
 * space they free.
 */
package com.syvonix.lib.applet.page.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 小程序导航栏：返回按钮、标题，右侧的“更多”与“关闭”按钮
 *
 * Back and close finish the activity; more has no action here.
 */
class NavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * These properties are initialised in declaration order before the init block runs, so init
     * can add them as children.
     */
    private val backButton = button("<")
    private val titleView = TextView(context)
    private val moreButton = button("···")
    private val closeButton = button("×")

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        titleView.setTextColor(Color.parseColor("#333333"))
        titleView.gravity = Gravity.CENTER
        addView(backButton)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(moreButton)
        addView(closeButton)
        backButton.setOnClickListener { (context as? Activity)?.onBackPressed() }
        closeButton.setOnClickListener { (context as? Activity)?.finish() }
    }

    private fun button(text: String) = TextView(context).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(Color.parseColor("#333333"))
        // The padding is 12dp converted to pixels, so at density 2.0 it is 24px on each side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun setBackButtonVisible(visible: Boolean) {
        backButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the more and the close button.
     */
    fun setButtonsVisible(moreVisible: Boolean, closeVisible: Boolean) {
        moreButton.visibility = if (moreVisible) View.VISIBLE else View.GONE
        closeButton.visibility = if (closeVisible) View.VISIBLE else View.GONE
    }
}
