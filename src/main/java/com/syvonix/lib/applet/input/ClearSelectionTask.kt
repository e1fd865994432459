/*
 * Runnable that moves an EditText caret to the start.
 */
package com.syvonix.lib.applet.input

import android.widget.EditText

internal class ClearSelectionTask(private val editText: EditText) : Runnable {
    override fun run() {
        // Offset 0 puts the caret before the first character.
        editText.setSelection(0)
    }
}
