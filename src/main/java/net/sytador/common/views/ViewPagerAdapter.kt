package net.sytador.common.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/**
 * Viewpager Adapter.
 */
open class ViewPagerAdapter<T> : PagerAdapter {

    /**
     * Null until set, and may stay null if the constructor was given none; orgCount treats null as
     * zero items.
     */
    var data : List<T>? = null
    lateinit var context : Context
        private set

    lateinit var inflater : LayoutInflater
        private set
    var onePageItemCount = 1

    /**
     * Generates a two-argument overload for Java callers, with onePageItemCount defaulting to 1.
     */
    @kotlin.jvm.JvmOverloads
    constructor(context: Context?, objects: List<T>?, onePageItemCount: Int = 1) {
        init(context, objects, onePageItemCount)
    }

    /**
     * A null context leaves context and inflater uninitialized, so reading either afterwards
     * throws.
     */
    private fun init(context: Context?, objects: List<T>?, onePageItemCount: Int) {
        if (context != null) {
            this.context = context
        }
        data = objects
        this.onePageItemCount = onePageItemCount

        if (context != null) {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
    }

    /**
     * original data size
     *
     * @return data size
     */
    val orgCount : Int
        get() = data?.size ?: 0

    /**
     * The pager shows pages, each of which groups up to onePageItemCount items, rather than single
     * items.
     */
    override fun getCount(): Int {
        return pageCount
    }

    /**
     * count for page
     *
     * @return count
     */
    val pageCount: Int
        get() = orgCount / onePageItemCount + if (orgCount % onePageItemCount!=0) 1 else 0

    /**
     * one page item
     *
     * @param pos position in page
     * @return Item data
     */
    fun getItem(pos: Int): T? {
        // Wraps pos by the item count, so with 5 items pos 7 returns item 2; with no data it
        // returns null.
        return if (data != null && orgCount > 0) data!![pos % orgCount] else null
    }

    /**
     * get first Item position
     * @param position current position
     * @return position of first item in page
     */
    fun getFirstItemPosition(position: Int): Int {
        // Wraps position by the page count and returns that page's first item index: 3 pages of 3
        // items, position 4 gives 3.
        return if (pageCount == 0) 0 else position % pageCount * onePageItemCount
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        return super.instantiateItem(collection, position)
    }

    /**
     * destory Item
     *
     * @param container viewpager
     * @param position position in page
     * @param object item
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Expects the page object to be the View that was added to the container.
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pages are their own key objects, so a view matches only by identity.
        return view === `object`
    }
}
