/*
 * Keeps one RecyclerView and TodaysRecyclerAdapter per TodayListView.Type. All are built at
 * construction and reused for the adapter's whole life. Array index, page position and enum
 * ordinal are the same number, which adapterOf and PageListener rely on. setSelectedTabData asks
 * the owner to load a tab through the ab* calls, and the owner passes the result back through
 * bind*Data. Row events reach the page's PageListener, which acts on that page's adapter or calls
 * the owner.
 */
package net.sytador.common.shopping.todaysmenu.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import net.sytador.common.AppInitializer
import net.sytador.common.CommConstants
import net.sytador.common.R
import net.sytador.common.jsonentity.TodayBrandList
import net.sytador.common.jsonentity.TodayGoodsData
import net.sytador.common.jsonentity.TodayThemeData
import net.sytador.common.jsonentity.TodayWishList
import net.sytador.common.shopping.todaysmenu.TodayListView
import net.sytador.common.shopping.todaysmenu.TodaysRecyclerAdapter
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.utils.WishSpecialApiUtils

/**
 * Pages of the today's-view drawer, one list a tab in TodayListView.Type order: recently viewed
 * goods, specials, wish items and brands. The owner loads, deletes and opens through the ab*
 * calls; the rows report to the page's TodayViewListener.
 */
abstract class TodayViewPagerAdapter(private val mContext: Context) : PagerAdapter() {

    /** What the rows of a page report. */
    interface TodayViewListener {
        fun onCloseDrawer()
        fun onStartWebActivity(url: String)
        fun onStartItemWebActivity(gdNo: String?)
        fun onClickSelectMode(isSelectMode: Boolean)
        fun onClickAllSelectMode(isCheckAll: Boolean)
        fun onCheckSelectItem()
        fun onClickDelete()
        fun onClickSeeAll()
        fun onAddToWish(item: TodayWishList.TodaysWishItem, isWishItem: Boolean, position: Int)
        fun onAddToWishSpecial(specialNo: String?, isWishItem: Boolean, position: Int)
        fun onAddToCart(gdNo: String)
        fun onScrollTop()
    }

    /**
     * Enum order sets the page order, and each page's index equals its type's ordinal.
     */
    private val types = TodayListView.Type.values()
    private val recyclerViews = arrayOfNulls<RecyclerView>(types.size)
    private val adapters = arrayOfNulls<TodaysRecyclerAdapter>(types.size)

    init {
        // Every page is built up front, so instantiateItem only attaches existing views.
        for (i in types.indices) {
            // Brands are shown two to a row, the other tabs three.
            val layoutManager = GridLayoutManager(mContext, if (types[i] == TodayListView.Type.BRAND) 2 else 3)
            val adapter = TodaysRecyclerAdapter(mContext, layoutManager, types[i])
            // Each adapter gets a listener holding its own page index, so row events act on the
            // page they came from.
            adapter.setListener(PageListener(i))
            val recyclerView = RecyclerView(mContext)
            recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerViews[i] = recyclerView
            adapters[i] = adapter
        }
    }

    abstract fun abCloseDrawer()
    abstract fun abLoadGoodsData()
    abstract fun abLoadThemeData()
    abstract fun abLoadWishData()
    abstract fun abLoadBrandData()
    abstract fun abAddToCart(gdNo: String)
    abstract fun abDeleteGoodsData(data: String)
    abstract fun abDeleteThemeData(data: String)
    abstract fun abDeleteBrandData(data: String)
    abstract fun abShowSpecialWishToast(method: String)
    abstract fun abStartWebActivityWithCloseDrawer(nextUrl: String)
    abstract fun abStartCategoryActivity()
    abstract fun abShowWishAddRemoveLayer(isAdd: Boolean)

    /**
     * The value goes to the tab's adapter as is, null included; the adapter decides how to show
     * it.
     */
    fun bindGoodsData(data: TodayGoodsData?) {
        adapterOf(TodayListView.Type.GOODS)?.setTodaysData(data)
    }

    fun bindThemeData(data: TodayThemeData?) {
        adapterOf(TodayListView.Type.THEME)?.setThemeData(data)
    }

    fun bindWishData(data: TodayWishList?) {
        adapterOf(TodayListView.Type.WISH)?.setWishData(data)
    }

    fun bindBrandData(data: TodayBrandList?) {
        adapterOf(TodayListView.Type.BRAND)?.setBrandData(data)
    }

    /** Loads the data of the tab that was selected. */
    fun setSelectedTabData(position: Int) {
        // getOrNull makes an out-of-range position load nothing.
        when (types.getOrNull(position)) {
            TodayListView.Type.GOODS -> abLoadGoodsData()
            TodayListView.Type.THEME -> abLoadThemeData()
            TodayListView.Type.WISH -> abLoadWishData()
            TodayListView.Type.BRAND -> abLoadBrandData()
            else -> {
            }
        }
    }

    /** A tab that is left drops its select mode. */
    fun setUnselectedTabData(position: Int) {
        // An out-of-range position returns at once; the header is called only while that adapter
        // is in select mode, and nothing happens without a header view holder.
        val adapter = adapters.getOrNull(position) ?: return
        if (adapter.isSelectMode) {
            adapter.headerViewHolder?.setSelectMode()
        }
    }

    /**
     * Looks up by ordinal, which matches the array index because the arrays follow values() order.
     */
    private fun adapterOf(type: TodayListView.Type): TodaysRecyclerAdapter? = adapters[type.ordinal]

    override fun getCount(): Int = types.size

    override fun getPageTitle(position: Int): CharSequence {
        return mContext.getString(when (types[position]) {
            TodayListView.Type.GOODS -> R.string.today_tab_goods
            TodayListView.Type.THEME -> R.string.today_tab_specials
            TodayListView.Type.WISH -> R.string.today_tab_wish
            TodayListView.Type.BRAND -> R.string.today_tab_brands
        })
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = recyclerViews[position]!!
        // The kept view may still be attached from an earlier page; ViewGroup.addView throws for a
        // child that already has a parent, so it is added only when it has none.
        if (view.parent == null) container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only detaches the view; the RecyclerView and its adapter stay in the arrays for the next
        // instantiateItem.
        container.removeView(obj as View)
    }

    /**
     * Each page's key object is its RecyclerView itself.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /** Web page that lists everything of a tab, as the list footer opens it. */
    private fun seeAllUrl(type: TodayListView.Type): String {
        // Built on each call from the configured web site address; wish and brand tabs share one
        // page.
        val webSiteUrl = AppInitializer.sApplicationInfo.webSiteUrl
        return when (type) {
            TodayListView.Type.GOODS -> "$webSiteUrl/gmkt.inc/Mobile/My/ViewToday.aspx"
            TodayListView.Type.THEME -> "$webSiteUrl/gmkt.inc/Mobile/My/ViewToday.aspx?type=specials"
            TodayListView.Type.WISH, TodayListView.Type.BRAND -> "$webSiteUrl/gmkt.inc/Mobile/My/WishList.aspx"
        }
    }

    private inner class PageListener(private val page: Int) : TodayViewListener {
        /**
         * Both are looked up by page index on each call; the adapter is never null here because
         * init fills every slot.
         */
        private val type: TodayListView.Type get() = types[page]
        private val adapter: TodaysRecyclerAdapter get() = adapters[page]!!

        override fun onCloseDrawer() {
            abCloseDrawer()
        }

        override fun onStartWebActivity(url: String) {
            abStartWebActivityWithCloseDrawer(url)
        }

        override fun onStartItemWebActivity(gdNo: String?) {
            // The goods page address is formatted from the CommConstants template with the web
            // site address and the goods number.
            val url = String.format(CommConstants.LinkUrlConstants.GOODS, AppInitializer.sApplicationInfo.webSiteUrl, gdNo)
            abStartWebActivityWithCloseDrawer(url)
        }

        override fun onClickSelectMode(isSelectMode: Boolean) {
            adapter.changeSelectMode(isSelectMode)
        }

        override fun onClickAllSelectMode(isCheckAll: Boolean) {
            adapter.setAllSelectMode(isCheckAll)
        }

        override fun onCheckSelectItem() {
            adapter.checkSelectItem()
        }

        override fun onClickDelete() {
            // With nothing selected it returns early and stays in select mode.
            val selected = adapter.getSelectedListString()
            if (selected.isEmpty()) return
            when (type) {
                TodayListView.Type.GOODS -> abDeleteGoodsData(selected)
                TodayListView.Type.THEME -> abDeleteThemeData(selected)
                TodayListView.Type.BRAND -> abDeleteBrandData(selected)
                // Wish deletion goes straight to the wish API with the selected wish items, and
                // the wish tab reloads once removal is reported.
                TodayListView.Type.WISH -> object : WishItemApiUtils() {
                    override fun onAddWishItem() {}

                    override fun onRemoveWishItem() {
                        abLoadWishData()
                    }
                }.requestAddOrRemoveWishItem(mContext, true, adapter.getSelectedWishItemList())
            }
            // Back to the normal header once the selection is sent.
            adapter.headerViewHolder?.setSelectMode()
        }

        override fun onClickSeeAll() {
            abStartWebActivityWithCloseDrawer(seeAllUrl(type))
        }

        /**
         * The result callbacks show the add or remove layer, and a removal seen from the wish tab
         * reloads that tab. The row is refreshed right away, before the request answers.
         */
        override fun onAddToWish(item: TodayWishList.TodaysWishItem, isWishItem: Boolean, position: Int) {
            object : WishItemApiUtils() {
                override fun onAddWishItem() {
                    abShowWishAddRemoveLayer(true)
                }

                override fun onRemoveWishItem() {
                    abShowWishAddRemoveLayer(false)
                    if (type == TodayListView.Type.WISH) abLoadWishData()
                }
            }.requestAddOrRemoveWishItem(mContext, isWishItem, item)
            // The row reads the wish state when it is bound.
            adapter.notifyItemChanged(position)
        }

        override fun onAddToWishSpecial(specialNo: String?, isWishItem: Boolean, position: Int) {
            // A null special number returns without a request or a row refresh.
            if (specialNo == null) return
            object : WishSpecialApiUtils() {
                override fun onAddWishItem() {
                    // Add and remove results pass different codes to abShowSpecialWishToast.
                    abShowSpecialWishToast("I")
                }

                override fun onRemoveWishItem() {
                    abShowSpecialWishToast("D")
                }
            }.requestAddOrRemoveWishItem(mContext, isWishItem, specialNo)
            adapter.notifyItemChanged(position)
        }

        override fun onAddToCart(gdNo: String) {
            abAddToCart(gdNo)
        }

        override fun onScrollTop() {
            // Scrolls only this page's list back to its first row.
            recyclerViews[page]?.scrollToPosition(0)
        }
    }
}
