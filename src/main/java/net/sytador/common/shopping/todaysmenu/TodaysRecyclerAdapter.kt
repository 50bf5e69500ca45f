/*
 * Feeds a RecyclerView grid for one tab of the today's list, and the constructor's type fixes
 * which tab: goods, theme, wish or brand. Each set method stores that tab's data, rebuilds the
 * row-type list through initItemTypeList, then calls notifyDataSetChanged. Binding maps adapter
 * positions back to list indexes through getIndexOfType. The rows are a header, then at most 30
 * items (15 for themes), then a footer if items were cut or a blank row if not; with no data there
 * is one message row instead. Selection lives on each item's isSelected flag: the select-mode
 * methods set and clear it, and the getters read it back as comma-joined ids.
 */
package net.sytador.common.shopping.todaysmenu

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.databinding.ViewTodaysBrandBinding
import net.sytador.common.jsonentity.TodayBrandList
import net.sytador.common.jsonentity.TodayGoodsData
import net.sytador.common.jsonentity.TodayThemeData
import net.sytador.common.jsonentity.TodayWishData
import net.sytador.common.jsonentity.TodayWishList
import net.sytador.common.shopping.todaysmenu.adapter.TodayViewPagerAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.VariousViewRecyclerViewAdapter

/**
 * layoutManager is used only in init to install a span lookup. type never changes, so one adapter
 * always serves the same tab.
 */
class TodaysRecyclerAdapter(private val mContext: Context, layoutManager: GridLayoutManager, val type: TodayListView.Type) : VariousViewRecyclerViewAdapter() {
    /**
     * These are the row view types registered with addViewType. Each one picks a holder in
     * onCreateViewHolder and a span width in the lookup.
     */
    private var HEADER_VIEW = 0
    private val GOODS_ITEM = 1
    private val THEME_ITEM = 2
    private val WISH_ITEM = 3
    private val FOOTER_VIEW = 4
    private val NO_ITEM = 5
    private val LOGIN = 6
    private val BLANK_VIEW = 7
    private val BRAND_ITEM = 8

    /**
     * These are caps on rendered item rows: goods, wish and brand show at most 30, themes at most
     * 15, and the footer replaces the rest.
     */
    private val MAX_ITEM_COUNT = 30
    private val MAX_THEME_COUNT = 15

    /**
     * Assigned whenever a header holder is created. checkSelectItem uses it, and while it is still
     * null, checkSelectItem has nothing to update.
     */
    var headerViewHolder: HeaderViewHolder? = null

    private var mGoodsItems: TodayGoodsData? = null
    private var mThemeItems: TodayThemeData? = null
    /**
     * mWishItems is never reassigned here, so setWishData fills this holder in place. mBrandItems,
     * by contrast, can become null through setBrandData.
     */
    private var mWishItems: TodayWishData? = TodayWishData()
    private var mBrandItems: TodayBrandList? = TodayBrandList()

    /**
     * Passed to the header and item holders on every bind, so changing it only shows after a
     * notify.
     */
    var isSelectMode = false
        internal set
    private var mListener: TodayViewPagerAdapter.TodayViewListener? = null

    init {

        // On brand tabs each brand row takes one span, while header, footer, blank and message
        // rows take two.
        if (type == TodayListView.Type.BRAND) {
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // brand_item 만 2단 그리드로 노출
                    return if (getItemViewType(position) == BRAND_ITEM) 1 else 2
                }
            })
        } else {
            // On the other tabs goods and wish rows take one span each; theme, header, footer,
            // blank and message rows take three.
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == GOODS_ITEM ||
                        getItemViewType(position) == WISH_ITEM) 1 else 3
                }
            })
        }

        // The lookups are only queried during layout, so the type list can be built after
        // installing them. Goods and theme tabs start as a single NO_ITEM row because their data
        // is still null.
        initItemTypeList()
    }

    fun setListener(listener: TodayViewPagerAdapter.TodayViewListener?) {
        mListener = listener
    }

    /**
     * Rebuilds the row layout for the current tab from scratch. Example: 42 goods give header + 30
     * goods + footer, 32 rows; 12 goods give header + 12 goods + blank, 14 rows. Null or empty
     * data gives just one NO_ITEM row, with no header.
     */
    private fun initItemTypeList() {
        clearViewTypeList()

        val currentTabViewType = currentTabViewType
        if (currentTabViewType == GOODS_ITEM) {//GoodsView
            if (mGoodsItems == null || mGoodsItems!!.itemList == null || mGoodsItems!!.itemSize <= 0) {
                addViewType(NO_ITEM)
                return
            }

            addViewType(HEADER_VIEW)
            if (mGoodsItems!!.itemSize > MAX_ITEM_COUNT) {
                addViewType(currentTabViewType, MAX_ITEM_COUNT)
                addViewType(FOOTER_VIEW)
            } else {
                addViewType(currentTabViewType, mGoodsItems!!.itemSize)
                addViewType(BLANK_VIEW)
            }
        } else if (currentTabViewType == THEME_ITEM) {//THEME
            if (mThemeItems == null || mThemeItems!!.itemList == null || mThemeItems!!.itemSize <= 0) {
                addViewType(NO_ITEM)
                return
            }

            addViewType(HEADER_VIEW)
            if (mThemeItems!!.itemSize > MAX_THEME_COUNT) {
                addViewType(currentTabViewType, MAX_THEME_COUNT)
                addViewType(FOOTER_VIEW)
            } else {
                addViewType(currentTabViewType, mThemeItems!!.itemSize)
                addViewType(BLANK_VIEW)
            }
        } else if (currentTabViewType == WISH_ITEM) {//WISH
            if (mWishItems == null || mWishItems!!.itemList == null || mWishItems!!.itemSize <= 0) {
                addViewType(NO_ITEM)
                return
            }

            addViewType(HEADER_VIEW)
            if (mWishItems!!.itemSize > MAX_ITEM_COUNT) {
                addViewType(currentTabViewType, MAX_ITEM_COUNT)
                addViewType(FOOTER_VIEW)
            } else {
                addViewType(currentTabViewType, mWishItems!!.itemSize)
                addViewType(BLANK_VIEW)
            }
        } else if (currentTabViewType == BRAND_ITEM) {//BRAND
            // Brand data is itself the list, so only its size is checked.
            if (mBrandItems == null || mBrandItems!!.size <= 0) {
                addViewType(NO_ITEM)
                return
            }

            addViewType(HEADER_VIEW)
            if (mBrandItems!!.size > MAX_ITEM_COUNT) {
                addViewType(currentTabViewType, MAX_ITEM_COUNT)
                addViewType(FOOTER_VIEW)
            } else {
                addViewType(currentTabViewType, mBrandItems!!.size)
                addViewType(BLANK_VIEW)
            }
        }
    }

    /**
     * Use this when held data changed without a set call. The rebuild must come before the notify
     * so the row count matches the data.
     */
    fun refreshList() {
        initItemTypeList()
        notifyDataSetChanged()
    }

    /**
     * Maps the tab type to its item view type. Any type other than GOODS, THEME or BRAND falls
     * through to WISH.
     */
    private val currentTabViewType: Int
        get() {
            if (type == TodayListView.Type.GOODS) {
                return GOODS_ITEM
            } else if (type == TodayListView.Type.THEME) {
                return THEME_ITEM
            } else if (type == TodayListView.Type.BRAND) {
                return BRAND_ITEM
            }
            return WISH_ITEM
        }

    /**
     * Goods and wish rows share one layout but use different holders. LOGIN gets the clickable
     * text holder, and unknown types get an empty FrameLayout. Creating a header overwrites
     * headerViewHolder, so it always points at the newest header holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEADER_VIEW) {
            headerViewHolder = HeaderViewHolder(getInflatedView(R.layout.shopping_header_todays_list, parent), mListener)
            return headerViewHolder as HeaderViewHolder
        } else if (viewType == FOOTER_VIEW) {
            return FooterViewHolder(getInflatedView(R.layout.shopping_footer_todays_list, parent), mListener, this.type)
        } else if (viewType == BLANK_VIEW) {
            return BlankViewHolder(FrameLayout(mContext))
        } else if (viewType == GOODS_ITEM) {
            return TodaysItemViewHolder(getInflatedView(R.layout.view_todays_item, parent), mListener)
        } else if (viewType == THEME_ITEM) {
            return ThemeItemViewHolder(getInflatedView(R.layout.view_todays_theme, parent), mListener)
        } else if (viewType == WISH_ITEM) {
            return WishItemViewHolder(getInflatedView(R.layout.view_todays_item, parent), mListener)
        } else if (viewType == BRAND_ITEM) {
            val binding = ViewTodaysBrandBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BrandItemViewHolder(binding, mListener)
        } else if (viewType == NO_ITEM) {
            return TextViewHolder(getInflatedView(R.layout.view_todays_text, parent))
        } else if (viewType == LOGIN) {
            return TextViewHolder(getInflatedView(R.layout.view_todays_text, parent), mListener)
        }
        return BlankViewHolder(FrameLayout(mContext))
    }

    /**
     * Footer, blank and login rows are not bound. Item rows turn the position into a list index by
     * subtracting getIndexOfType for their type. With the header at position 0 the first item sits
     * at 1, so that offset must be 1 for it to map to index 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == HEADER_VIEW) {
            (holder as HeaderViewHolder).bindData(isSelectMode, type)
        } else if (getItemViewType(position) == GOODS_ITEM) {
            val index = position - getIndexOfType(GOODS_ITEM)
            (holder as TodaysItemViewHolder).bindData(mGoodsItems!!.itemList[index], isSelectMode)
        } else if (getItemViewType(position) == THEME_ITEM) {
            val index = position - getIndexOfType(THEME_ITEM)
            (holder as ThemeItemViewHolder).bindData(mThemeItems!!.itemList[index], isSelectMode)
        } else if (getItemViewType(position) == WISH_ITEM) {
            val index = position - getIndexOfType(WISH_ITEM)
            (holder as WishItemViewHolder).bindData(mWishItems!!.itemList[index], isSelectMode)
        } else if (getItemViewType(position) == BRAND_ITEM) {
            val index = position - getIndexOfType(BRAND_ITEM)
            (holder as BrandItemViewHolder).bindData(mBrandItems!![index], isSelectMode)
        } else if (getItemViewType(position) == NO_ITEM) {
            (holder as TextViewHolder).bindData()
        }
    }

    /**
     * 찜 상품 데이터 셋팅
     */
    fun setWishData(wishItems: TodayWishList?) {
        // Wish data goes into the existing holder via setItemList rather than replacing the
        // holder.
        if (mWishItems != null) {
            mWishItems!!.setItemList(wishItems)
        }
        initItemTypeList()
        notifyDataSetChanged()
    }

    /**
     * 오늘 본 상품 데이터 셋팅
     */
    fun setTodaysData(todaysItems: TodayGoodsData?) {
        // Null is accepted and yields the NO_ITEM row; it also makes hasTodayData return false.
        mGoodsItems = todaysItems
        initItemTypeList()
        notifyDataSetChanged()
    }

    /**
     * 테마 데이터 셋팅
     */
    fun setThemeData(themeItems: TodayThemeData?) {
        mThemeItems = themeItems
        initItemTypeList()
        notifyDataSetChanged()
    }

    /**
     * 브랜드 리스트 데이터 셋팅
     */
    fun setBrandData(it: TodayBrandList?) {
        // Null clears the brand data. initItemTypeList then shows NO_ITEM, and the selection loops
        // skip brands.
        mBrandItems = it
        initItemTypeList()
        notifyDataSetChanged()
    }

    /**
     * This only clears the flag. Item flags and the drawn rows stay as they are until the next
     * notify.
     */
    fun resetSelectMode() {
        isSelectMode = false
    }

    /**
     * Leaving select mode clears isSelected on goods, theme or brand items of the current tab,
     * including items past the display cap.
     */
    fun changeSelectMode(selectMode: Boolean) {
        isSelectMode = selectMode
        if (!isSelectMode) {
            val currentTabViewType = currentTabViewType
            if (currentTabViewType == GOODS_ITEM) {
                if (mGoodsItems != null && mGoodsItems!!.itemList != null)
                    for (item in mGoodsItems!!.itemList) if (item != null) item.isSelected = false
            } else if (currentTabViewType == THEME_ITEM) {
                if (mThemeItems != null && mThemeItems!!.itemList != null)
                    for (data in mThemeItems!!.itemList) if (data != null) data.isSelected = false
            } else if (currentTabViewType == BRAND_ITEM) {
                if (mBrandItems != null) {
                    for (data in mBrandItems!!) {
                        data.isSelected = false
                    }
                }
            }
        }

        // The redraw runs in both directions so that every holder rebinds with the new
        // isSelectMode.
        notifyDataSetChanged()
    }

    /**
     * Forces select mode on and sets each shown item to check. The loop breaks when an item's
     * indexOf reaches the cap: with 40 wish items, indexes 0 to 29 change, matching the 30 rows on
     * screen.
     */
    fun setAllSelectMode(check: Boolean) {
        isSelectMode = true

        val currentTabViewType = currentTabViewType
        if (currentTabViewType == GOODS_ITEM) {
            if (mGoodsItems != null && mGoodsItems!!.itemList != null) {
                for (item in mGoodsItems!!.itemList) {
                    if (mGoodsItems!!.itemList.indexOf(item) == MAX_ITEM_COUNT) break
                    if (item != null) {
                        item.isSelected = check
                    }
                }
            }
        } else if (currentTabViewType == THEME_ITEM) {
            if (mThemeItems != null && mThemeItems!!.itemList != null) {
                for (data in mThemeItems!!.itemList) {
                    if (mThemeItems!!.itemList.indexOf(data) == MAX_THEME_COUNT) break
                    if (data != null) {
                        data.isSelected = check
                    }
                }
            }
        } else if (currentTabViewType == WISH_ITEM) {
            if (mWishItems != null && mWishItems!!.itemList != null) {
                for (item in mWishItems!!.itemList) {
                    if (mWishItems!!.itemList.indexOf(item) == MAX_ITEM_COUNT) break
                    if (item != null) {
                        item.isSelected = check
                    }
                }
            }
        } else if (currentTabViewType == BRAND_ITEM) {
            if (mBrandItems != null) {
                for (data in mBrandItems!!) {
                    if (mBrandItems!!.indexOf(data) == MAX_ITEM_COUNT) break
                    data.isSelected = check
                }
            }
        }

        // The redraw comes first, then the listener is told the selection changed. That call is
        // skipped when no listener was set.
        notifyDataSetChanged()
        if (mListener != null)
            mListener!!.onCheckSelectItem()
    }

    private fun getInflatedView(resId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(mContext).inflate(resId, parent, false)
    }

    /**
     * Scans the whole list of the current tab and joins the ids of selected items with commas:
     * gd_no for goods and wish, sid for themes, brandNo for brands. Example: selected gd_no 101
     * and 205 build "101,205,", and the trailing comma is cut to give "101,205". With no selection
     * the result is an empty string.
     */
    fun getSelectedListString(): String {
        var str = ""

        val currentTabViewType = currentTabViewType
        if (currentTabViewType == GOODS_ITEM) {
            if (mGoodsItems != null && mGoodsItems!!.itemList != null && mGoodsItems!!.itemList.size > 0) {
                for (item in mGoodsItems!!.itemList)
                    if (item != null && item.isSelected) str = str + item.gd_no + ","
                if (str.isNotEmpty()) str = str.substring(0, str.length - 1)
            }
        } else if (currentTabViewType == THEME_ITEM) {
            if (mThemeItems != null && mThemeItems!!.itemList != null && mThemeItems!!.itemList.size > 0) {
                for (data in mThemeItems!!.itemList)
                    if (data != null && data.isSelected) str = str + data.sid + ","
                if (str.isNotEmpty()) str = str.substring(0, str.length - 1)
            }
        } else if (currentTabViewType == WISH_ITEM) {
            if (mWishItems != null && mWishItems!!.itemList != null && mWishItems!!.itemList.size > 0) {
                for (item in mWishItems!!.itemList)
                    if (item != null && item.isSelected) str = str + item.gd_no + ","
                if (str.isNotEmpty()) str = str.substring(0, str.length - 1)
            }
        } else if (currentTabViewType == BRAND_ITEM) {
            if (mBrandItems != null && mBrandItems!!.isNotEmpty()) {
                for (data in mBrandItems!!) {
                    if (data != null && data.isSelected) str = str + data.brandNo + ","
                }
                if (str.isNotEmpty()) str = str.substring(0, str.length - 1)
            }
        }

        return str
    }

    /**
     * Joins selected auctionNo values the same way. It reads the wish data whatever the current
     * tab is.
     */
    fun getSelectedListAuctionNoString(): String {
        var str = ""

        if (mWishItems != null && mWishItems!!.itemList != null && mWishItems!!.itemList.size > 0) {
            for (item in mWishItems!!.itemList)
                if (item != null && item.isSelected) str = str + item.auctionNo + ","
            if (str.isNotEmpty()) str = str.substring(0, str.length - 1)
        }

        return str
    }

    /**
     * Returns a fresh list, so callers can change it without touching the adapter's data. It is
     * empty when nothing is selected or the wish list is null.
     */
    fun getSelectedWishItemList(): ArrayList<TodayWishList.TodaysWishItem> {
        var list = ArrayList<TodayWishList.TodaysWishItem>()
        var itemList = mWishItems?.itemList

        if (itemList != null) {
            for (item in itemList)
                if (item.isSelected) list.add(item)
        }

        return list
    }

    /**
     * nonSelect turns true as soon as any item of the current tab is selected, and that value goes
     * to the header's setBtnDelete.
     */
    fun checkSelectItem() {
        val currentTabViewType = currentTabViewType
        var nonSelect = false

        if (currentTabViewType == GOODS_ITEM) {
            if (mGoodsItems != null && mGoodsItems!!.itemList != null)
                for (item in mGoodsItems!!.itemList)
                    if (item != null && item.isSelected)
                        nonSelect = true
        } else if (currentTabViewType == THEME_ITEM) {
            if (mThemeItems != null && mThemeItems!!.itemList != null)
                for (data in mThemeItems!!.itemList) {
                    if (data != null && data.isSelected)
                        nonSelect = true
                }
        } else if (currentTabViewType == WISH_ITEM) {
            if (mWishItems != null && mWishItems!!.itemList != null)
                for (item in mWishItems!!.itemList) {
                    if (item != null && item.isSelected)
                        nonSelect = true
                }
        } else if (currentTabViewType == BRAND_ITEM) {
            if (mBrandItems != null) {
                for (data in mBrandItems!!) {
                    if (data.isSelected) nonSelect = true
                }
            }
        }

        if (headerViewHolder != null)
            headerViewHolder!!.setBtnDelete(nonSelect)
    }

    /**
     * The adapter only forwards this request; the listener does the scrolling.
     */
    fun scrollTop() {
        if (mListener != null)
            mListener!!.onScrollTop()
    }

    /**
     * Returns true once setTodaysData got a non-null value, even when that data holds no items.
     */
    fun hasTodayData(): Boolean {
        return mGoodsItems != null
    }

    /**
     * One holder serves two text rows. The listener constructor builds the underlined login
     * prompt, and the one-argument constructor serves the empty-message row and removes any click
     * handler.
     */
    private inner class TextViewHolder : RecyclerView.ViewHolder, View.OnClickListener {
        constructor(itemView: View, listener: TodayViewPagerAdapter.TodayViewListener?) : super(itemView) {
            (itemView as TextView).setText(R.string.todays_view_login)
            // Adds the underline flag to the existing paint flags, keeping the others.
            itemView.paintFlags = itemView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            itemView.setOnClickListener(this)
        }

        constructor(itemView: View) : super(itemView) {
            itemView.setOnClickListener(null)
        }

        /**
         * Clicks read the adapter's mListener, so nothing happens without one. The drawer is
         * closed first, and the login URL from AppInitializer opens 200 ms later from the item
         * view's queue. This lets onCloseDrawer run before the new screen starts.
         */
        override fun onClick(v: View) {
            if (mListener != null) {
                mListener!!.onCloseDrawer()

                val holder = this
                itemView.postDelayed({
                    val loginUrl = AppInitializer.sApplicationInfo.loginUrl
                    AppUtils.startActivityWithUrl(holder.itemView.context, loginUrl)
                }, 200)
            }
        }

        /**
         * currentTabViewType only yields the four item types, so one branch always picks a message
         * and stringId never stays 0.
         */
        fun bindData() {
            var stringId = 0
            val i = currentTabViewType
            if (i == GOODS_ITEM) {
                stringId = R.string.todays_view_no_item
            } else if (i == THEME_ITEM) {
                stringId = R.string.todays_view_special_no_item
            } else if (i == WISH_ITEM) {
                stringId = R.string.todays_view_wish_no_item
            } else if (i == BRAND_ITEM) {
                stringId = R.string.todays_view_brand_no_item
            }
            (itemView as TextView).setText(stringId)
        }
    }
}
