/*
 * Draws a floating price label as its own window above an activity, placed from given screen
 * coordinates. setText formats the price. moveContentsView restyles the bubble when the type
 * changes, converts the coordinates to window offsets, adds the window on the first call and
 * updates its layout on every call. removeContentsView removes the window and clears the flag, so
 * the next move adds it again. The window is neither focusable nor touchable, so touches go to the
 * activity below.
 */
package net.sytador.common.shopping.search.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.ServiceNationType

class PriceWindowHelper(act: Activity) {
    /**
     * Starts at TYPE_LEFT, which matches the initial bubble background, START gravity and margin
     * of 30. A first move of that type therefore skips restyling.
     */
    private var viewType = 0
    private val mContext: Context
    private val mPriceText: TextView
    private val mWindowParams: WindowManager.LayoutParams
    private val mScreenWidthPx: Int
    private val mScreenHeightPx: Int
    private val mWindowManager: WindowManager
    private var priceTextMargin: Int
    var isAddedWindow: Boolean = false
        private set

    init {
        // The text view is built with the activity context, but only the application context is
        // kept.
        mContext = act.applicationContext

        mPriceText = getContentsTextView(act)
        mWindowParams = getWindowParams()

        mScreenWidthPx = mContext.resources.displayMetrics.widthPixels
        mScreenHeightPx = mContext.resources.displayMetrics.heightPixels
        mWindowManager = act.window.windowManager

        priceTextMargin = 30
    }


    private fun getWindowParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        params.format = PixelFormat.TRANSPARENT
        params.gravity = Gravity.START

        return params
    }

    private fun getContentsTextView(con: Context): TextView {
        val v = TextView(con)

        v.setBackgroundColor(Color.TRANSPARENT)
        v.textSize = 14f
        // The text color depends on whether the QB service nation is targeted.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            v.setTextColor(Color.parseColor("#7240d5"))
        } else {
            v.setTextColor(Color.parseColor("#fa4a4a"))
        }
        v.gravity = Gravity.CENTER
        v.setBackgroundResource(R.drawable.pricesearch_pricebubble)

        return v
    }

    fun setText(text: String) {
        var price = PriceUtils.getPriceWithoutDecimalPoint(mContext, text)
        // The sentinel "-1" is shown as the filter's maximum label instead of a price.
        price = if ("-1" == text) mContext.getString(R.string.filter_max) else price

        mPriceText.text = price
    }

    private fun showContentsView() {
        mWindowManager.addView(mPriceText, mWindowParams)
    }

    /**
     * Any type other than TYPE_LEFT or TYPE_CENTER falls through to the right-edge bubble. END
     * gravity makes x count from the right edge of the screen.
     */
    fun moveContentsView(x: Int, y: Int, type: Int) {
        if (viewType != type) {
            viewType = type

            when (type) {
                TYPE_LEFT -> {
                    mPriceText.setBackgroundResource(R.drawable.pricesearch_pricebubble)
                    mWindowParams.gravity = Gravity.START
                    priceTextMargin = 30
                }
                TYPE_CENTER -> {
                    mPriceText.setBackgroundResource(R.drawable.pricesearch_pricebubble_c)
                    mWindowParams.gravity = Gravity.END
                    priceTextMargin = 50
                }
                else -> {
                    mPriceText.setBackgroundResource(R.drawable.pricesearch_pricebubble_re)
                    mWindowParams.gravity = Gravity.END
                    priceTextMargin = 25
                }
            }
        }

        mWindowParams.x = convertWindowWidthPos(x)
        mWindowParams.y = convertWindowHeightPos(y)

        // The flag is set before addView. The updateViewLayout that follows then runs on a window
        // that is already attached.
        if (!isAddedWindow) {
            isAddedWindow = true
            showContentsView()
        }
        mWindowManager.updateViewLayout(mPriceText, mWindowParams)
    }

    private fun convertWindowWidthPos(x: Int): Int {
        // Example: on a 1080px-wide screen with type right, x=800 and a margin where dpToPixel(25)
        // returns 50, the result is 1080-(800+50)=230px from the right edge.
        return if (viewType == TYPE_LEFT) {
            (x + DisplayUtils.dpToPixel(priceTextMargin.toFloat()))
        } else {
            mScreenWidthPx - (x + DisplayUtils.dpToPixel(priceTextMargin.toFloat()))
        }
    }

    private fun convertWindowHeightPos(y: Int): Int {
        // The gravity has no vertical part, so y is taken as an offset from the screen's vertical
        // center. Example: with height 1920, y=1200 and a status bar of 60, the offset is
        // 1200-960-20=220.
        return y - getHalfSize(mScreenHeightPx) - AppUtils.getStatusBarHeight(mContext) / 3
    }

    private fun getHalfSize(t: Int): Int {
        return t / 2
    }

    /**
     * Must only follow a move that added the view. WindowManager.removeView throws if the view is
     * not attached.
     */
    fun removeContentsView() {
        isAddedWindow = false
        mWindowManager.removeView(mPriceText)
    }

    companion object {
        private const val TYPE_LEFT = 0
        private const val TYPE_CENTER = 1
        private const val TYPE_RIGHT = 2
    }


}
