/*
 * A looping pager that can start on a random page and whose swiping can be switched off while taps
 * still pass through. setFirstBindCurrentItem must be called before setAdapter for the random
 * start to apply, and the same number is marked on the navigator.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.MotionEventCompat
import androidx.viewpager.widget.PagerAdapter
import java.util.Random

class MainLoopViewPager : LoopViewPager {

    private var pagingEnabled = true
    var randomNum = 0
        private set

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The parent first centres on real page 0; this call then moves to randomNum without
     * animation.
     */
    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        setCurrentItem(randomNum, false)
    }

    /**
     * Picks a value from 0 to size - 1; a size of zero or less keeps the previous value.
     */
    fun setFirstBindCurrentItem(size: Int) {
        if (size > 0)
            randomNum = Random().nextInt(size)
    }

    fun setRandomNumZero() {
        randomNum = 0
    }

    override fun setPageNavigation(galleryNavigator: GalleryNavigator?) {
        super.setPageNavigation(galleryNavigator)
        // Uses randomNum rather than the current item, so it matches the page shown only if
        // setAdapter ran after the number was chosen.
        super.setPositionPageNavigation(randomNum)
    }


    /**
     * While paging is off, move events are held back from ViewPager's interception and the event
     * is left for the children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {

        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event)
        }

        if(MotionEventCompat.getActionMasked(event) != MotionEvent.ACTION_MOVE) {
            if(super.onInterceptTouchEvent(event)) {
                super.onTouchEvent(event)
            }
        }

        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        return if(pagingEnabled) {
            super.onTouchEvent(event)
        } else {
            return (MotionEventCompat.getActionMasked(event) != MotionEvent.ACTION_MOVE) &&
                    super.onTouchEvent(event)
        }
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.pagingEnabled = enabled
    }
}
