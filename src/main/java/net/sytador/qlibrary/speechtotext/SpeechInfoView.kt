/*
 * Holds three inflated views and an opening flag. SpeechPopup calls open and close, and reads the
 * flag and widths to run its animation. open sets the text and alignment but not the info width,
 * while close snaps the info layout straight back to the minimum width. Widths are kept in dp and
 * converted through DisplayUtils only where a layout size is set.
 */
package net.sytador.qlibrary.speechtotext

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import net.sytador.qlibrary.R
import net.sytador.qlibrary.utils.DisplayUtils

/**
 * Text panel that SpeechPopup opens beside the floating voice button: it shows the prompt while
 * listening, the retry message after a failure and the recognised text. SpeechPopup widens the
 * info layout from getInfoWidthMin to getInfoWidthMax dp when it opens.
 */
class SpeechInfoView(context: Context) : RelativeLayout(context) {

    private val baseLayout: LinearLayout
    private val infoLayout: RelativeLayout
    private val infoText: TextView
    /**
     * True between open and close; only those two methods change it.
     */
    private var opening = false

    companion object {
        const val infoWidthMin = 48
        const val infoWidthMax = 240
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_speech_info, this, true)
        baseLayout = findViewById<LinearLayout>(R.id.speech_info_base)
        infoLayout = findViewById<RelativeLayout>(R.id.speech_info_layout)
        infoText = findViewById<TextView>(R.id.speech_info_text)
    }

    fun setStateText(state: SpeechConstant.STATE, result: String) {
        // READY and FAIL show fixed strings and ignore result; only SUCCESS shows the given text.
        infoText.text = when (state) {
            SpeechConstant.STATE.READY -> context.getString(R.string.speech_please_tell)
            SpeechConstant.STATE.FAIL -> context.getString(R.string.speech_do_not_understand_please_retry_speech)
            SpeechConstant.STATE.SUCCESS -> result
        }
    }

    /** Opens the panel on the side toward the screen centre: left of a button on the RIGHT. */
    fun open(position: SpeechPopup.PopupPosition) {
        opening = true
        val baseParams = baseLayout.layoutParams
        // The outer layout takes its width from its content instead of a fixed size.
        baseParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        baseLayout.layoutParams = baseParams
        infoText.gravity = Gravity.CENTER_VERTICAL or
                // Text sits at the end of a panel that opens to the left, next to the button, and
                // at the start otherwise.
                if (position == SpeechPopup.PopupPosition.RIGHT) Gravity.END else Gravity.START
        infoText.text = context.getString(R.string.speech_please_tell)
    }

    fun close() {
        opening = false
        val infoParams = infoLayout.layoutParams
        // Converted to pixels because layout widths are set in pixels.
        infoParams.width = DisplayUtils.dpToPixel(infoWidthMin)
        infoLayout.layoutParams = infoParams
    }

    fun isOpening(): Boolean = opening

    /**
     * The fields are non-null vals set in init, so these getters never actually return null.
     */
    fun getInfoLayout(): RelativeLayout? = infoLayout

    fun getBaseLayout(): LinearLayout? = baseLayout

    /** Widths in dp. */
    fun getInfoWidthMin(): Int = infoWidthMin

    fun getInfoWidthMax(): Int = infoWidthMax

    /** Width in pixels of the opened panel. */
    fun getPartialInfoWidth(): Int = DisplayUtils.dpToPixel(infoWidthMax)
}
