package net.sytador.common.video.view.listener

import android.view.KeyEvent

/**
 * Implemented by a screen that wants the keys its chat field sees before the soft keyboard does,
 * such as back while the keyboard is open.
 */
interface KeyboardListener {
    fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean
}
