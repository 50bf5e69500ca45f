/*
 * A RecyclerView holding a horizontal fling factor, 1 until setFlingSpeedX changes it, and a fixed
 * vertical factor of 1.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class FlingRecyclerView : RecyclerView {

    private var FLING_SPEED_X = 1f

    /**
     * Each constructor needs a non-null context; the !! throws otherwise.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    fun setFlingSpeedX(x: Float) {
        FLING_SPEED_X = x
    }

    companion object {
        private const val FLING_SPEED_Y = 1f
    }
}
