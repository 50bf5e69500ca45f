/*
 * Shows an icon that reacts to being pressed, in one of two modes chosen by an integer type read
 * from the iconType attribute or set through setType. In the mode whose value equals the BLACK
 * ordinal (0, also the default), pressing swaps the image between the press and default drawable
 * resources. Any other value keeps the image and paints a translucent oval behind it while
 * pressed. The setters only store values, and drawableStateChanged applies them on the next
 * drawable state change.
 */
package net.sytador.common.video.view.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import net.sytador.common.R

class BasicIconView : AppCompatImageView {

    /**
     * Only the ordinals are used: BLACK is 0 and COLOR is 1, compared against the plain Int held
     * in viewType.
     */
    enum class ViewType {
        BLACK,
        COLOR
    }
    var viewType = 0
    var defaultResId = 0
    var pressResId = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Each attribute is read from the XML and falls back to 0, so type 0 selects the
        // image-swapping mode and resource 0 means no resource was given.
        viewType = context.obtainStyledAttributes(attrs, R.styleable.BasicIconView).getInt(R.styleable.BasicIconView_iconType, 0)
        defaultResId = context.obtainStyledAttributes(attrs, R.styleable.BasicIconView).getResourceId(R.styleable.BasicIconView_defaultImage, 0)
        pressResId = context.obtainStyledAttributes(attrs, R.styleable.BasicIconView).getResourceId(R.styleable.BasicIconView_pressImage, 0)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewType = context.obtainStyledAttributes(attrs, R.styleable.BasicIconView).getInt(R.styleable.BasicIconView_iconType, 0)
        defaultResId = context.obtainStyledAttributes(attrs, R.styleable.BasicIconView).getResourceId(R.styleable.BasicIconView_defaultImage, 0)
        pressResId = context.obtainStyledAttributes(attrs, R.styleable.BasicIconView).getResourceId(R.styleable.BasicIconView_pressImage, 0)
        init()
    }

    fun setType(type: Int) {
        viewType = type
    }

    fun setImgDefault(res: Int) {
        defaultResId = res
    }

    fun setImgPress(res: Int) {
        pressResId = res
    }

    private fun init() {
        isClickable = true
        setImageResource(defaultResId)
    }

    // Circular background filled with the given color resource
    private fun setRoundBackImage(color: Int) {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(ContextCompat.getColor(context, color))
        ViewCompat.setBackground(this, drawable)
    }

    /**
     * Runs on each drawable state change, so the look follows the pressed flag without a touch
     * listener.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (viewType == ViewType.BLACK.ordinal) {
            if (isPressed) {
                setImageResource(pressResId)
            } else {
                setImageResource(defaultResId)
            }
        } else {
            if (isPressed) {
                setRoundBackImage(R.color.transparent_15)
            } else {
                setRoundBackImage(R.color.transparent)
            }
        }
    }
}
