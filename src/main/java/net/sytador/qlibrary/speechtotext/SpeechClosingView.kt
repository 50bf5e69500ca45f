/*
 * Inflates its layout into itself and keeps a two-state flag, so an animation runs only when the
 * size actually has to change between normal and enlarged.
 */
package net.sytador.qlibrary.speechtotext

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import net.sytador.qlibrary.R

/**
 * Drop zone that SpeechPopup shows at the bottom of the screen while the voice button is dragged;
 * its close button grows while the button is over it (dropping there closes the popup).
 */
class SpeechClosingView(context: Context) : FrameLayout(context) {

    private val closeButton: ImageView
    /**
     * Starts as DOWN to match the button's normal 1.0 scale.
     */
    private var scaleSync = SpeechPopup.ScaleSync.DOWN
    private val scaleUp = 1.3f

    init {
        LayoutInflater.from(context).inflate(R.layout.view_speech_closing, this, true)
        closeButton = findViewById<ImageView>(R.id.speech_closing_btn)
    }

    fun startScaleUpAnimation() {
        // Repeated calls while the button stays over the zone are ignored, so the 50 ms animation
        // is not restarted on every move.
        if (scaleSync == SpeechPopup.ScaleSync.DOWN) {
            scaleSync = SpeechPopup.ScaleSync.UP
            closeButton.animate().scaleX(scaleUp).scaleY(scaleUp).setDuration(50)
        }
    }

    fun startScaleDownAnimation() {
        if (scaleSync == SpeechPopup.ScaleSync.UP) {
            scaleSync = SpeechPopup.ScaleSync.DOWN
            // Returns the button to its natural size.
            closeButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50)
        }
    }
}
