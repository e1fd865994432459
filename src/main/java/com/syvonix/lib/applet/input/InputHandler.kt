/*
 * Connects a page's native text-input requests to an EditText placed inside inputLayout, and
 * reports typing, confirm presses and keyboard height changes back to the page as events.
 * showKeyboard parses JSON params, stamps a new clock-based inputId, builds a fresh EditText,
 * sizes the layout and answers through invokeCallback. updateInput then changes that same
 * EditText, but only while its id is still the current one. A KeyboardManager registered at
 * construction calls onKeyboardHeightChanged: a nonzero height reports show events for the current
 * input and records it as the previous one, and zero reports completion for that previous input
 * and hides the layout.
 */
package com.syvonix.lib.applet.input

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.model.ShowKeyboardParams
import com.syvonix.lib.applet.model.UpdateInputParams
import com.syvonix.lib.applet.page.AppPage
import com.syvonix.lib.applet.page.KeyboardHeightListener
import com.syvonix.lib.applet.page.KeyboardManager
import com.syvonix.lib.applet.utils.KeyboardUtils
import com.google.gson.Gson
import org.jetbrains.anko.dip
import org.json.JSONException
import org.json.JSONObject

/**
 * Every EditText is created with the activity as context, and the soft input mode is set on the
 * activity's window.
 */
class InputHandler(private val activity: Activity, private val page: AppPage, private val inputLayout: FrameLayout) : KeyboardHeightListener {

    /**
     * Started in init and stopped only by dismiss.
     */
    private val keyboardManager: KeyboardManager = KeyboardManager(activity)
    /**
     * The window is looked up on first use through the window property.
     */
    private val windowLazy = lazy { activity.window }
    /**
     * When true, an editor action leaves the keyboard open. Both updateInput and each confirm
     * press overwrite it.
     */
    private var holdKeyboard = false

    /**
     * Placeholder views keep both fields non-null before the first showKeyboard. previousEditText
     * is the view whose keyboard was last seen shown, and a hide event reads its text.
     */
    private var previousEditText = EditText(activity)
    private var currentEditText = EditText(activity)

    /**
     * -1 means no input. currentInputId is set by showKeyboard, and previousInputId copies it once
     * a nonzero keyboard height arrives. For example, after a show at t=1000, a hide reported
     * before any height event sends nothing.
     */
    private var previousInputId: Long = -1
    private var currentInputId: Long = -1

    /**
     * GsonFactory is a () -> Gson initializer, so one Gson is built on the first access to gson
     * and then reused.
     */
    private val gsonLazy = lazy(GsonFactory)

    init {
        // The listener is added before start so the handler is registered when reporting begins.
        keyboardManager.addListener(this)
        keyboardManager.start()
    }

    /**
     * Changes the live input in place. It returns without a callback when param is empty, is not
     * JSON, fails Gson parsing, or names an inputId other than the current one.
     */
    @Synchronized
    fun updateInput(param: String?, callbackId: String) {
        FinAppTrace.d("Input", "updateInput $param, $callbackId")
        if (param.isNullOrEmpty()) {
            return
        }
        // The raw JSONObject is kept only to test key presence, because Gson yields null both for
        // a missing field and an explicit null.
        val json: JSONObject? = try {
            JSONObject(param)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
        if (json == null) {
            return
        }

        val updateInputParams: UpdateInputParams? = try {
            gson.fromJson<UpdateInputParams>(param, UpdateInputParams::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }

        if (updateInputParams == null) {
            return
        }

        val inputId = updateInputParams.inputId
        // Stale ids are ignored. For example, if the page sends 1000 after a newer showKeyboard
        // set 2000, nothing changes and no callback is sent.
        if (currentInputId != inputId) {
            return
        }
        val adjustPosition = updateInputParams.adjustPosition
        // null leaves the soft input mode as it is. true pans the window over the keyboard, and
        // false leaves the layout unmoved.
        if (adjustPosition != null) {
            if (adjustPosition) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            } else {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }
        }

        val placeholderStyle = updateInputParams.placeholderStyle
        val type = updateInputParams.type
        val confirmHold = updateInputParams.confirmHold
        val password = updateInputParams.password
        val confirmType = updateInputParams.confirmType

        // color must be a string that Color.parseColor accepts, such as "#RRGGBB".
        if (placeholderStyle != null) {
            val color = placeholderStyle.color
            currentEditText.setHintTextColor(Color.parseColor(color))
        }

        // A present "value" key replaces the text, and an explicit null clears it to "". The caret
        // is then put at the end, for example at offset 3 for "abc".
        if (json.has("value")) {
            val value = updateInputParams.value ?: ""
            currentEditText.setText(value)
            currentEditText.setSelection(value.length)
        }
        // An unknown or null type leaves inputType unchanged.
        when (type) {
            "number" -> currentEditText.inputType = InputType.TYPE_CLASS_NUMBER
            "text" -> currentEditText.inputType = InputType.TYPE_CLASS_TEXT
            "digit" -> currentEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }

        if (confirmHold != null) {
            holdKeyboard = confirmHold
        }

        // This runs after the type switch, so it wins. For example, type "number" with password
        // false ends as TYPE_CLASS_TEXT.
        if (password != null) {
            if (password) {
                currentEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                currentEditText.inputType = InputType.TYPE_CLASS_TEXT
            }
        }

        val imeOptions: Int
        // An unrecognised confirmType falls back to DONE here, whereas showKeyboard falls back to
        // NONE.
        when (confirmType) {
            "done" -> imeOptions = EditorInfo.IME_ACTION_DONE
            "send" -> imeOptions = EditorInfo.IME_ACTION_SEND
            "search" -> imeOptions = EditorInfo.IME_ACTION_SEARCH
            "next" -> imeOptions = EditorInfo.IME_ACTION_NEXT
            "go" -> imeOptions = EditorInfo.IME_ACTION_GO
            else -> imeOptions = EditorInfo.IME_ACTION_DONE
        }

        // A null confirmType keeps the existing imeOptions.
        if (confirmType != null) {
            currentEditText.imeOptions = imeOptions
        }
        // The reply carries only the inputId.
        val updateInputObj = JSONObject()
        try {
            updateInputObj.put("inputId", inputId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        page.invokeCallback(callbackId, updateInputObj.toString())
    }

    /**
     * Builds a new EditText for each call. currentInputId is replaced before parsing, so a param
     * Gson can't read still makes later updateInput calls for the old id return early, and this
     * call sends no callback.
     */
    fun showKeyboard(param: String?, callbackId: String?) {
        FinAppTrace.d("Input", "showKeyBoard $param, $callbackId")
        if (param.isNullOrEmpty()) {
            return
        }
        val inputId = System.currentTimeMillis()
        currentInputId = inputId
        FinAppTrace.d("Input", "onKeyboardHeightChanged showKeyBoard : $previousInputId & $currentInputId")
        val showKeyboardParams = try {
            gson.fromJson<ShowKeyboardParams>(param, ShowKeyboardParams::class.java)
        } catch (ex: Exception) {
            null
        }
        if (showKeyboardParams == null) {
            return
        }

        // adjustPosition is non-null here, so the soft input mode is always set.
        if (showKeyboardParams.adjustPosition) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }

        val password = showKeyboardParams.password
        val type = showKeyboardParams.type
        val confirmType = showKeyboardParams.confirmType
        val confirmHold = showKeyboardParams.confirmHold
        val maxLength = showKeyboardParams.maxLength
        val placeholder = showKeyboardParams.placeholder.let { if (it.isEmpty()) " " else it }
        val placeholderStyle = showKeyboardParams.placeholderStyle
        val defaultValue = showKeyboardParams.defaultValue

        val style = showKeyboardParams.style
        // A negative cursor is left as unset, e.g. -1 puts the caret at the text end.
        val max = showKeyboardParams.cursor
        val selectionStart = showKeyboardParams.selectionStart
        val selectionEnd = showKeyboardParams.selectionEnd
        // This is a fresh view. The old one is removed from inputLayout only after setup.
        val editText = EditText(activity)
        // A password input skips type, confirmType and the editor-action listener, so its confirm
        // key sends no onKeyboardConfirm event.
        if (password) {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            when (type) {
                "number" -> editText.inputType = InputType.TYPE_CLASS_NUMBER
                "text" -> {
                    editText.inputType = InputType.TYPE_CLASS_TEXT
                    // imeOptions are set only for the "text" type. Number and digit inputs keep
                    // the default.
                    val imeOptions: Int
                    when (confirmType) {
                        "done" -> imeOptions = EditorInfo.IME_ACTION_DONE
                        "send" -> imeOptions = EditorInfo.IME_ACTION_SEND
                        "search" -> imeOptions = EditorInfo.IME_ACTION_SEARCH
                        "next" -> imeOptions = EditorInfo.IME_ACTION_NEXT
                        "go" -> imeOptions = EditorInfo.IME_ACTION_GO
                        else -> imeOptions = EditorInfo.IME_ACTION_NONE
                    }
                    editText.imeOptions = imeOptions
                }

                "digit" -> editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            // Any editor action, whatever its id, reports this input's own captured inputId, text
            // and caret. It applies this input's confirmHold, hides the keyboard unless holding,
            // and returns true to consume the action.
            editText.setOnEditorActionListener { _, _, _ ->
                val keyboardConfirmObj = JSONObject()
                try {
                    val editTextValue = editText.text.toString()
                    keyboardConfirmObj.put("inputId", inputId)
                    keyboardConfirmObj.put("value", editTextValue)
                    keyboardConfirmObj.put("cursor", editText.selectionStart)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                sendEvent("custom_event_onKeyboardConfirm", keyboardConfirmObj.toString())
                holdKeyboard = confirmHold
                if (!holdKeyboard) {
                    KeyboardUtils.hideKeyboard(activity)
                }
                true
            }
        }

        // Filter, hint and text are all set before setCursor, which is given the default value's
        // length.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        editText.hint = placeholder
        editText.setHintTextColor(Color.parseColor(placeholderStyle.color))
        editText.setText(defaultValue)
        setCursor(editText, defaultValue.length, selectionStart, selectionEnd, max)

        // This edits inputLayout's existing layout params in place. The style values are in dp and
        // dip converts them to pixels.
        val params = inputLayout.layoutParams as FrameLayout.LayoutParams
        params.width = activity.dip(style.width)
        params.height = activity.dip(style.height)
        params.leftMargin = activity.dip(style.left)
        params.topMargin = activity.dip(style.top)
        params.bottomMargin = activity.dip(style.marginBottom)

        editText.setTextColor(Color.parseColor(style.color))
        editText.setBackgroundColor(Color.parseColor(style.backgroundColor))


        // The surrounding layout takes the same background colour as the EditText.
        inputLayout.setBackgroundColor(Color.parseColor(style.backgroundColor))

        // Only "left" aligns to the start. Any other value, including "center", aligns to the end.
        if (style.textAlign == "left") {
            editText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        } else {
            editText.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }

        // The textSize setter takes the value in sp.
        editText.textSize = style.fontSize.toFloat()
        editText.setPadding(0, 0, 0, 0)


        // The watcher is added after setText, so the default value sends no setKeyboardValue
        // event. Each later edit reports the full text and caret.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val keyboardValueObj = JSONObject()
                try {
                    keyboardValueObj.put("inputId", inputId)
                    keyboardValueObj.put("value", s.toString())
                    keyboardValueObj.put("cursor", editText.selectionStart)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                sendEvent("custom_event_setKeyboardValue", keyboardValueObj.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {
            }
        })

        // The previous EditText leaves the layout, but previousEditText may still point at it so a
        // hide event can read its final text.
        inputLayout.removeAllViews()
        currentEditText = editText

        inputLayout.addView(editText, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        // Focus comes first, then the keyboard is shown 200 ms later. Handler() binds to the
        // calling thread's Looper, so this must run on a thread that has one.
        editText.requestFocus()
        Handler().postDelayed(ShowKeyboardTask(editText), 200)

        // The page gets the inputId it needs for updateInput calls and to match events.
        val showKeyboradObj = JSONObject()
        try {
            showKeyboradObj.put("inputId", inputId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        page.invokeCallback(callbackId, showKeyboradObj.toString())
    }

    // Negative positions count as unset; the selection falls back to the cursor or the text end.
    private fun setCursor(editText: EditText, length: Int, selectionStart: Int, selectionEnd: Int, cursor: Int) {
        // A start below -1 or beyond length ignores cursor and gives a caret at selectionEnd, or
        // at the end when selectionEnd is out of range. A start of -1 uses cursor, and a valid
        // start selects a range.
        if (selectionStart < -1) {
            if (selectionEnd < -1) {
                editText.setSelection(length)
            } else if (selectionEnd < 0) {
                editText.setSelection(length)
            } else if (selectionEnd > length) {
                editText.setSelection(length)
            } else {
                editText.setSelection(selectionEnd)
            }
        } else if (selectionStart < 0) {
            // selectionStart is exactly -1 here. With length 5, cursor 2 puts the caret at 2, and
            // cursor -1 or -3 puts it at 5.
            if (cursor < -1) {
                editText.setSelection(length)
            } else if (cursor < 0) {
                editText.setSelection(length)
            } else if (cursor > length) {
                // With a cursor past the end, for example 9 with length 5, the caret is moved to 0
                // by a task posted to the view, not immediately.
                editText.post(ClearSelectionTask(editText))
            } else {
                editText.setSelection(cursor)
            }
        } else if (selectionStart > length) {
            // With a start past the end, for example 7 with length 5, selectionEnd 3 gives a caret
            // at 3, and selectionEnd 9 gives a caret at 5.
            if (selectionEnd < -1) {
                editText.setSelection(length)
            } else if (selectionEnd < 0) {
                editText.setSelection(length)
            } else if (selectionEnd > length) {
                editText.setSelection(length)
            } else {
                editText.setSelection(selectionEnd)
            }
        } else {
            // With a valid start and length 5: start 1 with end 3 selects 1..3, end -1 or 9
            // selects 1..5, and end -2 drops the start and puts the caret at 5.
            if (selectionEnd < -1) {
                editText.setSelection(length)
            } else if (selectionEnd < 0) {
                editText.setSelection(selectionStart, length)
            } else if (selectionEnd > length) {
                editText.setSelection(selectionStart, length)
            } else {
                editText.setSelection(selectionStart, selectionEnd)
            }
        }
    }

    /**
     * Height 0 means the keyboard went away. It is reported for previousInputId and
     * previousEditText because currentEditText may already be a newer input. A nonzero height
     * reports the current input and makes it the previous one.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        if (height == 0) {
            if (previousInputId != -1L) {
                // The caret and text are read once and sent in both events.
                val cursor = previousEditText.selectionStart
                val value = previousEditText.text?.toString() ?: ""
                val keyboardHeightObj = JSONObject()
                try {
                    keyboardHeightObj.put("inputId", previousInputId)
                    keyboardHeightObj.put("height", height)
                    keyboardHeightObj.put("cursor", cursor)
                    keyboardHeightObj.put("value", value)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                FinAppTrace.d("Input", "onKeyboardHeightChanged custom_event_onkeyboardheightchange : ${keyboardHeightObj.toString()}")
                sendEvent("custom_event_onkeyboardheightchange", keyboardHeightObj.toString())

                // The layout is hidden between the height event and the complete event.
                inputLayout.visibility = View.GONE

                val keyboardCompleteObj = JSONObject()
                try {
                    keyboardCompleteObj.put("inputId", previousInputId)
                    keyboardCompleteObj.put("height", height)
                    keyboardCompleteObj.put("cursor", cursor)
                    keyboardCompleteObj.put("value", value)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                FinAppTrace.d("Input", "onKeyboardHeightChanged custom_event_onKeyboardComplete : ${keyboardCompleteObj.toString()}")
                sendEvent("custom_event_onKeyboardComplete", keyboardCompleteObj.toString())
            }
        } else {
            // A keyboard raised before any showKeyboard produces no events.
            if (currentInputId == -1L) {
                return
            }

            val cursor = currentEditText.selectionStart
            val value = currentEditText.text?.toString() ?: ""
            val keyboardHeightObj = JSONObject()
            try {
                keyboardHeightObj.put("inputId", currentInputId)
                keyboardHeightObj.put("height", height)
                keyboardHeightObj.put("cursor", cursor)
                keyboardHeightObj.put("value", value)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            FinAppTrace.d("Input", "onKeyboardHeightChanged custom_event_onkeyboardheightchange : ${keyboardHeightObj.toString()}")
            sendEvent("custom_event_onkeyboardheightchange", keyboardHeightObj.toString())

            // This shows the layout again after a hide had set it to GONE.
            inputLayout.visibility = View.VISIBLE

            // The show event carries only the id and the height.
            val keyboardShowObj = JSONObject()
            try {
                keyboardShowObj.put("inputId", currentInputId)
                keyboardShowObj.put("height", height)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            FinAppTrace.d("Input", "onKeyboardHeightChanged custom_event_onKeyboardShow : ${keyboardShowObj.toString()}")
            sendEvent("custom_event_onKeyboardShow", keyboardShowObj.toString())

            // From here on, zero-height events report this input. Until another nonzero height
            // arrives after a later showKeyboard, they keep the older id and EditText.
            previousEditText = currentEditText
            previousInputId = currentInputId
        }
    }

    private val window: Window
        get() = windowLazy.value

    fun dismiss() {
        // This stops the manager started in init. The listener stays added and inputLayout is left
        // as it is.
        keyboardManager.stop()
    }

    private val gson: Gson
        get() = gsonLazy.value

    private fun sendEvent(eventName: String, param: String) {
        // Every event goes to the page with a JSON string payload.
        page.sendEvent(eventName, param)
    }
}
