/*
 * RecyclerView whose bottom fading edge strength is always zero, so when fading edges are enabled
 * only the top edge fades. Each constructor force-unwraps the context, so a null context throws.
 */
package net.sytador.common.video.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FadingEdgeTopRecyclerView : RecyclerView {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * 하단 Fading Edge 해제
     */
    override fun getBottomFadingEdgeStrength(): Float {
        return 0f
    }

    companion object {
        private const val FLING_SPEED_X = 0.3f
        private const val FLING_SPEED_Y = 1.0f
    }
}
