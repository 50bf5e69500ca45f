/*
 * Pager adapter with one web page per entry of the header menu list. Each page is a
 * WebPagerViewHolder built from the entry's action URL and given the shared header, bottom view
 * and scroll callback. Holders are kept by position in mHolderMap. setData and setViewPager must
 * be called before the pager asks for pages. Later calls by position look holders up in that map.
 */
package net.sytador.common.shopping.main

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import java.util.HashMap

import net.sytador.common.jsonentity.QstyleHeaderMenuList
import net.sytador.common.newweb.WebPagerViewHolder
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.HomeHeaderView
import net.sytador.common.views.WebViewViewPager

class QstyleWebPagerAdapter(private val mContext: Context) : PagerAdapter() {

    /**
     * Maps position to holder. Entries are added in instantiateItem and kept after destroyItem,
     * which only detaches the view.
     */
    private var mHolderMap: HashMap<Int, WebPagerViewHolder>? = null
    private var mViewPager: WebViewViewPager? = null
    private var mMenuData: QstyleHeaderMenuList? = null

    private var mHeaderView: HomeHeaderView? = null
    private var mBottomView: BottomNavigationView? = null
    private var mScrollCallback: HideShowControlListener? = null

    init {
        mHolderMap = HashMap()
    }


    fun setViewPager(viewPager: WebViewViewPager?) {
        mViewPager = viewPager
    }


    // Scroll Callback 초기화..
    fun setHeaderBottomViews(headerView: HomeHeaderView?,
                             bottomView: BottomNavigationView?,
                             callback: HideShowControlListener?) {

        mHeaderView = headerView
        mBottomView = bottomView
        mScrollCallback = callback
    }

    /**
     * mMenuData is non-null only after setData, so this throws if called before it.
     */
    override fun getCount(): Int {
        return mMenuData!!.size
    }

    /**
     * The page object returned by instantiateItem is the holder's content view itself.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = mMenuData!![position]
        val url = item.action

        val holder = WebPagerViewHolder(mContext, url)

        holder.initScrollController(mHeaderView, mBottomView, mScrollCallback)

        // Only positions 0 and 1 load at once; later pages wait for loadContent or
        // loadContentSelectedPosition.
        if (position < 2) {
            // 처음 두 페이지는 미리 로드
            holder.loadUrl()
        }

        container.addView(holder.contentView)

        if (mHolderMap == null) {
            mHolderMap = HashMap()
        }

        if (!mHolderMap!!.containsValue(holder)) {
            mHolderMap!![position] = holder
        }

        val adapter = this
        // Lets the web view turn swiping on or off; ignored when no pager has been set.
        holder.getWebView().setTestCallBack { enablePaging ->
            if (adapter.mViewPager != null)
                adapter.mViewPager!!.setPagingEnabled(enablePaging)
        }

        return holder.contentView

    }

    fun setData(data: QstyleHeaderMenuList?) {
        mMenuData = data

        // Null is replaced by an empty list, so getCount returns 0 instead of throwing.
        if (data == null)
            mMenuData = QstyleHeaderMenuList()
    }

    fun scrollTop(position: Int) {
        if (mHolderMap!!.containsKey(position))
            mHolderMap!![position]!!.scrollTop()
    }

    fun loadContent(pos: Int) {
        if (mHolderMap!!.containsKey(pos))
            if (!mHolderMap!![pos]!!.isLoaded)
                mHolderMap!![pos]!!.loadUrl()
    }

    /**
     * First loads the page if it is not loaded. Then, if the holder reports both isLoaded and
     * isQLoungePage, it loads the page again.
     */
    fun loadContentSelectedPosition(pos: Int) {

        loadContent(pos)

        if (mHolderMap!!.containsKey(pos)) {
            if (mHolderMap!![pos]!!.isLoaded) {
                if (mHolderMap!![pos]!!.isQLoungePage()) {
                    // QLounge 페이지는 선택될 때마다 다시 로드
                    mHolderMap!![pos]!!.loadUrl()
                }
            }
        }
    }

    /**
     * Requires a holder at pos; a position never instantiated makes !! throw.
     */
    fun getScrollController(pos: Int): HideShowScrollController? {
        return mHolderMap!![pos]!!.scrollController
    }

    /**
     * Pages never loaded are left alone; only holders reporting isLoaded are reloaded.
     */
    fun reLoadWebPages() {
        if (mHolderMap != null) {
            val keySet = mHolderMap!!.keys

            for (key in keySet) {
                if (mHolderMap!![key]!!.isLoaded) {
                    mHolderMap!![key]!!.loadUrl()
                }
            }
        }
    }

    /**
     * Returns "" when the position has no holder or the holder has no category code.
     */
    fun getCategoryCode(position: Int): String {
        if (mHolderMap != null) {
            val holder = mHolderMap!![position]
            if (holder != null) {
                val categoryCode = holder.getCategoryCode()
                if (categoryCode != null) {
                    return categoryCode
                }
            }
        }

        return ""
    }

    /**
     * Only page 0's web view is resumed. resumeTimers is process-wide in WebView, so it also
     * restarts timers for the other pages.
     */
    fun onResume() {
        if (mHolderMap != null && mHolderMap!![0] != null && mHolderMap!![0]!!.getWebView() != null) {
            mHolderMap!![0]!!.getWebView()?.onResume()
        }

        if (mHolderMap != null && mHolderMap!![0] != null && mHolderMap!![0]!!.getWebView() != null) {
            mHolderMap!![0]!!.getWebView()?.resumeTimers()
        }
    }
}
