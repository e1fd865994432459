/*
 * Runnable that shows the soft keyboard for one EditText. InputHandler posts it 200 ms after
 * focusing.
 */
package com.syvonix.lib.applet.input

import android.widget.EditText
import com.syvonix.lib.applet.utils.KeyboardUtils

internal class ShowKeyboardTask(private val editText: EditText) : Runnable {
    override fun run() {
        KeyboardUtils.showKeyboard(editText)
    }
}
