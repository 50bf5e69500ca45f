/*
 * EditText that reports pre-IME key events, such as back while the keyboard is open, to its
 * context when that context implements KeyboardListener, then lets the default handling decide the
 * result. It also switches between decimal number entry and multi-line text.
 */
package net.sytador.common.video.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import net.sytador.common.video.view.listener.KeyboardListener

class MessageEditText : AppCompatEditText {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        val context = context
        if (context is KeyboardListener) {
            val keyboardListener = context as KeyboardListener
            // The listener's reaction does not change the return value; the event still goes on to
            // the default pre-IME handling.
            keyboardListener.onKeyPreIme(keyCode, event)
        }
        return super.onKeyPreIme(keyCode, event)
    }

    fun setNumberType(isNumber: Boolean) {
        // True allows decimal numbers; false restores multi-line plain text.
        inputType = if (isNumber) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }
}
