/*
 * Limits its own measured height to the screen height minus a fixed dp margin that depends on its
 * tag. Because the height spec uses AT_MOST, the list can shrink to fit its content but never
 * grows past that cap.
 */
package net.sytador.common.video.videoPlayerService

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.Display
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.utils.DisplayUtils

class RecommendItemRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val orientation = this.resources.configuration.orientation
        var maxHeight = this.screenSize!!.y
        // Cap the height to the screen height minus the space taken by the surrounding UI
        maxHeight = if ((tag as String) == "viewer") maxHeight - DisplayUtils.dpToPixel(217) else maxHeight - DisplayUtils.dpToPixel(349)

        // The width spec passes through unchanged, and only the height is capped.
        super.onMeasure(widthSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        )
    }

    private val screenSize: Point?
        get() {
            // The layout editor has no Activity to cast, so it gets an empty Point instead.
            if (this.isInEditMode) {
                return Point()
            }

            // The view's context must be an Activity, otherwise this cast throws.
            val display: Display = (this.context as Activity).windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)

            return size
        }
}
