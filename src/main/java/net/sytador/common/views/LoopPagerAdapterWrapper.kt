/*
 * Wraps a PagerAdapter so that a ViewPager sees many more pages than exist, which lets the user
 * swipe on in both directions. getCount fixes a middle inner position, and toRealPosition and
 * toInnerPosition translate between inner pager positions and real adapter positions around that
 * middle. Creating and destroying items is passed on to the wrapped adapter, and boundary pages
 * can be parked in a cache instead of being destroyed.
 */
package net.sytador.common.views

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class LoopPagerAdapterWrapper(adapter: PagerAdapter) : PagerAdapter() {

    /**
     * Holds pages kept back by destroyItem, keyed by inner position, until instantiateItem hands
     * them out again; it is emptied on every data change.
     */
    private var mToDestroy = SparseArray<ToDestroy>()

    /** Whether to cache the first and last item */
    private var mBoundaryCaching = false

    val realAdapter: PagerAdapter
    private var mMidPosition: Int = 0

    init {
        realAdapter = adapter
    }

    /** @param flag Whether to cache the first and last item */
    fun setBoundaryCaching(flag: Boolean) {
        mBoundaryCaching = flag
    }

    override fun notifyDataSetChanged() {
        mToDestroy = SparseArray<ToDestroy>()
        super.notifyDataSetChanged()
    }

    /**
     * With 5 real pages, getCount gives 500 and a middle of 250, so inner 248 gives (248 - 250) %
     * 5 = -2, which is shifted to 3. Zero real pages always give 0.
     */
    fun toRealPosition(position: Int): Int {
        val realCount = realCount
        if (realCount == 0) return 0

        val realPosition = (position - mMidPosition) % realCount

        return if (realPosition < 0) realPosition + realCount
        else realPosition
    }

    /**
     * This is the inverse of toRealPosition around the middle: real 3 becomes 253 with 5 pages. It
     * relies on getCount having already set the middle.
     */
    fun toInnerPosition(realPosition: Int): Int {
        return realPosition + mMidPosition
    }

    private val realFirstPosition: Int
        get() = 1

    private val realLastPosition: Int
        get() = realFirstPosition + realCount - 1

    /**
     * A single page is not multiplied, so it does not loop and the middle keeps its last value.
     * Otherwise the count is 100 times the real count, and the middle is half of that.
     */
    override fun getCount(): Int {
        if (realAdapter.count == 1) {
            return 1
        }
        val maxProductShowCount = realAdapter.count * 100
        mMidPosition = maxProductShowCount / 2
        return maxProductShowCount
    }


    val realCount: Int
        get() = realAdapter.count

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // Fragment adapters get the inner position unchanged; other adapters get the real
        // position.
        val index = if (realAdapter is FragmentPagerAdapter || realAdapter is FragmentStatePagerAdapter)
            position
        else
            toRealPosition(position)


        // restore from cache
        if (mBoundaryCaching) {

            val toDestroy = mToDestroy.get(position)
            if (toDestroy != null) {
                mToDestroy.remove(position)
                return toDestroy.`object`
            }
        }

        return realAdapter.instantiateItem(container, index)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

        val firstPosition = realFirstPosition
        val lastPosition = realLastPosition

        val index = if (realAdapter is FragmentPagerAdapter || realAdapter is FragmentStatePagerAdapter)
            position
        else
            toRealPosition(position)

        // With boundary caching on, only inner positions 1 and realCount are cached. Every other
        // page is destroyed by the wrapped adapter at once.
        if (mBoundaryCaching && (position == firstPosition || position == lastPosition)) {
            mToDestroy.put(position, ToDestroy(container, index, `object`))
        } else {
            realAdapter.destroyItem(container, index, `object`)
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        realAdapter.finishUpdate(container)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return realAdapter.isViewFromObject(view, `object`)
    }

    override fun restoreState(bundle: Parcelable?, classLoader: ClassLoader?) {
        realAdapter.restoreState(bundle, classLoader)
    }

    override fun saveState(): Parcelable? {
        return realAdapter.saveState()
    }

    override fun startUpdate(container: ViewGroup) {
        realAdapter.startUpdate(container)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        realAdapter.setPrimaryItem(container, position, `object`)
    }

    class ToDestroy(var container: ViewGroup, var position: Int, var `object`: Any)
}
