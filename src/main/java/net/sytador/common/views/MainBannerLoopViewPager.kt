/*
 * A looping pager whose swiping can be switched off while taps still reach the pager and its
 * pages. When a navigator is attached, it is marked with the current real page.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.MotionEventCompat
import androidx.viewpager.widget.PagerAdapter

class MainBannerLoopViewPager : LoopViewPager {

    private var pagingEnable = true

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
    }

    override fun setPageNavigation(galleryNavigator: GalleryNavigator?) {
        super.setPageNavigation(galleryNavigator)
        super.setPositionPageNavigation(currentItem)
    }

    /**
     * With paging off, move events never reach ViewPager's interception, so no drag starts. Other
     * events are still checked, and if ViewPager would intercept one, it is fed to its touch
     * handling. Returning false leaves the event with the children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {

        if (pagingEnable) {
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

        return if(pagingEnable) {
            super.onTouchEvent(event)
        } else {
            // Move events are refused while paging is off.
            return (MotionEventCompat.getActionMasked(event) != MotionEvent.ACTION_MOVE) &&
                    super.onTouchEvent(event)
        }
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.pagingEnable = enabled
    }
}
