/*
 * A horizontal row of page-indicator dots. initViews clears any earlier children and builds one
 * ImageView per page. setPosition then sets each dot to either the selected or the default
 * drawable. Both drawable ids can be changed through the setters, and setPosition reads them at
 * the moment it is called.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils

class PagerNavigationView : LinearLayout {

    /**
     * Null until initViews runs; setPosition returns early before then.
     */
    private var indicatorViews: ArrayList<ImageView>? = null
    private var defaultIndicator = R.drawable.indicator_off
    private var selectedIndicator = R.drawable.indicator_on

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        orientation = HORIZONTAL
    }

    fun setDefaultIndicator(id: Int) {
        defaultIndicator = id
    }

    fun setSelectedIndicator(id: Int) {
        selectedIndicator = id
    }

    /**
     * A totalSize of zero or less leaves the row empty. Each dot is 6dp tall with wrap_content
     * width and 5dp of right padding, and adjustViewBounds keeps its aspect ratio.
     */
    fun initViews(totalSize: Int) {
        indicatorViews = ArrayList()

        removeAllViews()

        for (i in 0 until totalSize) {
            val view = ImageView(context)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dpToPixel(6f))

            view.layoutParams = params
            view.setPadding(0, 0, DisplayUtils.dpToPixel(5f), 0)
            view.adjustViewBounds = true
            view.setImageResource(R.drawable.indicator_off)
            indicatorViews!!.add(view)
        }

        // Views are added in list order, so list index i matches child i.
        for (view in indicatorViews!!) {
            addView(view)
        }
    }

    fun setPosition(position: Int) {
        if (indicatorViews == null)
            return
        val size = indicatorViews!!.size
        for (i in 0 until size) {
            // A position outside 0 until size sets every dot to the default drawable.
            if (i == position) {
                indicatorViews!![i].setImageResource(selectedIndicator)
            } else {
                indicatorViews!![i].setImageResource(defaultIndicator)
            }
        }
    }

}
