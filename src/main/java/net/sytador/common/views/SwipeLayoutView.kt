/*
 * Pull-to-refresh layout that passes sideways drags on to its children and can have refreshing
 * switched off. onInterceptTouchEvent stores the x position on down and stops intercepting once a
 * move goes sideways past the touch slop. canChildScrollUp decides whether a pull may start, using
 * the child given to setChildView and the flag set by setAbleRefresh.
 */
package net.sytador.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ServiceNationType

class SwipeLayoutView : SwipeRefreshLayout {


    private var mChildView: View? = null
    private var mPrevX = 0f
    private var mTouchSlop: Int = 0

    @SuppressLint("ResourceType")
    constructor(context: Context?) : super(context!!) {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    @SuppressLint("ResourceType")
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        // 1. System touchslop값을 이용해서 scroll판단을 한다.
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

        // In the layout editor preview, the color and offset setup below is skipped.
        if (isInEditMode)
            return

        //QB 국가일 때 SwipeRefreshLayout Color 변경
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            setColorSchemeColors(Color.parseColor("#7240d5"))
        }
        // When both checks pass, this later call runs last and its color replaces the one set
        // above.
        if (AppUtils.isQStylePackage(context)) {
            setColorSchemeColors(resources.getColor(R.color.qstl_progress_color))
        }

        val offset = 124f
        // The spinner's end position is 124 dp, converted to pixels, with no scaling.
        setProgressViewEndTarget(false, DisplayUtils.dpToPixel(offset))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Only x is stored here; vertical movement is left to the parent's own intercept
            // logic.
            MotionEvent.ACTION_DOWN -> mPrevX = MotionEvent.obtain(ev).x
            MotionEvent.ACTION_MOVE -> {
                //2. x축 이동거리가 touchslop값보다 클 경우에는 이벤트를 가로채지 않도록한다.
                val eventX = ev.x
                val xDiff = Math.abs(eventX - mPrevX)

                // With a slop of 16 px, a move from x 100 to 120 gives an xDiff of 20, so the
                // gesture stays with the child. A move to 110 falls through to the parent's
                // handling.
                if (xDiff > mTouchSlop) return false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }


    fun setChildView(child: View?) {
        mChildView = child
    }

    private var mIsAbleRefresh = true
    fun setAbleRefresh(isAble: Boolean) {
        this.mIsAbleRefresh = isAble
    }


    override fun canChildScrollUp(): Boolean {
        val child = mChildView
        if (child == null) {
            return if (!mIsAbleRefresh) true else super.canChildScrollUp()
        }
        // Returning true reports that the child can still scroll up, which disables
        // pull-to-refresh while mIsAbleRefresh is false. Without an explicit child view, the
        // layout's own target check is used.
        return if (!mIsAbleRefresh) true else ViewCompat.canScrollVertically(child, -1)
    }


}
