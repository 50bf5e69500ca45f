/*
 * Turns ViewPager into an endlessly looping pager by wrapping any adapter it gets in
 * LoopPagerAdapterWrapper and translating positions in both directions. Callers set and read real
 * positions: the overridden setCurrentItem maps them to inner ones, and an internal page listener
 * maps scroll and selection callbacks back to real positions. Those callbacks then go to a single
 * outer listener and an optional GalleryNavigator. When the pager settles on the outermost inner
 * pages, it jumps back to the middle without animation, and with auto height on, its height
 * follows the first child.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

open class LoopViewPager : ViewPager {

    companion object {
        private const val DEFAULT_BOUNDARY_CASHING = false
        private const val DEFAULT_AUTO_HEIGHT = true

        /**
         * Shifts the position back by one and wraps it: with a count of 5, position 0 gives 4 and
         * position 6 gives 0.
         */
        fun toRealPosition(position: Int, count: Int): Int {
            var pos = position
            pos--
            if (pos < 0) {
                pos += count
            } else {
                pos %= count
            }
            return pos
        }
    }


    private var isAutoHeight = DEFAULT_AUTO_HEIGHT
    private var mBoundaryCaching = DEFAULT_BOUNDARY_CASHING
    var mOuterPageChangeListener: OnPageChangeListener? = null
    private var mAdapter: LoopPagerAdapterWrapper? = null
    private var mHeight: Int = 0
    private var mGalleryNavigator : GalleryNavigator? = null

    /**
     * This listener is registered through super in init, so it sees every raw page event; the
     * outer listener only ever gets translated ones.
     */
    private val onPageChangeListener: OnPageChangeListener = object : OnPageChangeListener {

        private var mPreviousPosition = -1f
        private var mPreviousOffset = -1f

        override fun onPageSelected(position: Int) {

            val adapter = mAdapter!!

            val realPosition = adapter.toRealPosition(position)

            // Comparing real positions means the silent jump from an edge to the middle, which
            // keeps the same real page, is not reported to the outer listener as a second
            // selection.
            if (mPreviousPosition != realPosition.toFloat()) {

                mPreviousPosition = realPosition.toFloat()

                mOuterPageChangeListener?.onPageSelected(realPosition)
            }

            // The navigator is updated on every selection, repeated ones included.
            if(mGalleryNavigator != null) {
                mGalleryNavigator!!.setPosition(realPosition)
                mGalleryNavigator!!.invalidate()
            }
        }

        override fun onPageScrolled(pagePosition: Int, positionOffset: Float, positionOffsetPixels: Int) {

            var position = pagePosition
            val offset = positionOffset

            if (this@LoopViewPager.mAdapter != null) {
                val adapter = this@LoopViewPager.mAdapter!!
                val realCount = adapter.realCount

                if (realCount > 1) {
                    val realPosition = adapter.toRealPosition(position)

                    // jump back to the real position when resting on the first or last inner page
                    if ((offset == 0.0f && this.mPreviousOffset == 0.0f)) {
                        if(position != 0 && position == adapter.count - 1 ) {
                            this@LoopViewPager.setCurrentItem(realPosition, false)
                        } else if(position == 0) {
                            this@LoopViewPager.setCurrentItem(realPosition, false)
                        }
                    }

                    position = realPosition
                }
            }

            mPreviousOffset = offset

            if (mOuterPageChangeListener != null) {

                val adapter = this@LoopViewPager.mAdapter!!

                // After the last real page comes real page 0. So once the scroll is past half way,
                // the outer listener is told page 0 with no offset; before that, it gets the last
                // page with no offset.
                if (position != adapter.realCount - 1) {
                    mOuterPageChangeListener!!.onPageScrolled(position, offset, positionOffsetPixels)
                } else {

                    if (offset > .5) {
                        mOuterPageChangeListener!!.onPageScrolled(0, 0f, 0)
                    } else {
                        mOuterPageChangeListener!!.onPageScrolled(position, 0f, 0)
                    }
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {

            if (mOuterPageChangeListener != null) {
                mOuterPageChangeListener!!.onPageScrollStateChanged(state)
            }
        }
    }

    /**
     * The listener property is initialized before this body runs, so init() registers a ready
     * object.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    /** @param flag Whether to cache the first and last item
     */
    fun setBoundaryCaching(flag: Boolean) {

        mBoundaryCaching = flag
        if (this.mAdapter != null) {
            this.mAdapter!!.setBoundaryCaching(flag)
        }
    }

    fun setAutoHeight(autoHeight: Boolean) {
        isAutoHeight = autoHeight
    }

    /**
     * The adapter must not be null. The wrapper gets the current boundary caching flag before the
     * pager sees it, and the pager then starts on real page 0 at the middle.
     */
    override fun setAdapter(adapter: PagerAdapter?) {

        this.mAdapter = LoopPagerAdapterWrapper(adapter!!)
        this.mAdapter!!.setBoundaryCaching(mBoundaryCaching)

        super.setAdapter(this.mAdapter)
        setCurrentItem(0, false)
    }

    open fun setPageNavigation(galleryNavigator : GalleryNavigator?) {
        mGalleryNavigator = galleryNavigator
        // The navigator's size is set only if an adapter is already present, so setAdapter should
        // come first.
        if (this.mAdapter != null && mGalleryNavigator != null) {
            mGalleryNavigator!!.size = this.mAdapter!!.realCount
            mGalleryNavigator!!.invalidate()
            mGalleryNavigator!!.requestLayout()
        }
    }

    fun setPositionPageNavigation(position : Int){
        if(mGalleryNavigator != null) {
            mGalleryNavigator!!.setPosition(position)
        }
    }

    /**
     * Returns the caller's own adapter rather than the wrapper; getLoopAdapter returns the
     * wrapper.
     */
    override fun getAdapter(): PagerAdapter? { return if (this.mAdapter != null) this.mAdapter!!.realAdapter else null }

    override fun getCurrentItem(): Int { return if (this.mAdapter != null) this.mAdapter!!.toRealPosition(super.getCurrentItem()) else 0 }

    /**
     * Needs an adapter: the !! throws if setAdapter has not been called yet.
     */
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val adapter = mAdapter!!
        super.setCurrentItem(adapter.toInnerPosition(item), smoothScroll)
    }

    /**
     * Compares against the real current item, so asking for the page already shown does nothing.
     */
    override fun setCurrentItem(item: Int) {

        if (currentItem != item) {
            setCurrentItem(item, true)
        }
    }

    fun getLoopAdapter() = this.mAdapter

    /**
     * Replaces rather than adds, so only the latest listener gets callbacks.
     */
    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        this.mOuterPageChangeListener = listener
    }

    private fun init() {
        super.addOnPageChangeListener(onPageChangeListener)
    }

    /**
     * The first child is measured with the pager's own spec. Its height, limited by measureHeight,
     * is written to both the layout params and the measured size; a zero result leaves ViewPager's
     * own measurement in place.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMesureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMesureSpec)
        if(isAutoHeight) {
            val child = getChildAt(0)
            child?.measure(widthMeasureSpec, heightMesureSpec)

            mHeight = measureHeight(heightMesureSpec, child)
            if (mHeight > 0) {
                val layoutParams = this.getLayoutParams()
                layoutParams.height = mHeight
                setMeasuredDimension(measuredWidth, mHeight)
            }
        }
    }

    /**
     * EXACTLY returns the spec size. AT_MOST returns the smaller of the child height and the spec,
     * so a child of 600 under AT_MOST 800 gives 600. UNSPECIFIED returns the child height, and a
     * null child counts as 0.
     */
    fun measureHeight(measureSpec: Int, view: View?): Int {
        var result = 0
        val specMode = View.MeasureSpec.getMode(measureSpec)
        var specSize = View.MeasureSpec.getSize(measureSpec)


        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize
        } else {

            if (view != null) {
                result = view.measuredHeight
            }

            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize)
            }
        }
        return result
    }

}
