/*
 * A text view that resets its background on each drawable-state change. While pressed it uses a
 * fixed grey color; otherwise it uses the backgroundNormal resource, or plain white.
 */
package net.sytador.common.video.view.component

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import net.sytador.common.R

class BasicBottomSheetButtonView : AppCompatTextView {
    var backgroundNormal: Int = 0

    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        init()
    }

    private fun init() {

    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        if (isPressed) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_e5e5e5))
        } else {
            // Zero, the default, counts as unset. A positive value is used as a drawable resource
            // id and only shows from the next state change.
            if(backgroundNormal > 0) {
                setBackgroundResource(backgroundNormal)
            } else {
                setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }
}
