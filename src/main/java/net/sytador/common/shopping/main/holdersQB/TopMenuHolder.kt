/*
 * Binds a list of MainKeyCornersData entries to a horizontally scrolling grid of icon-and-title
 * tiles, and keeps a ScrollNavigationView indicator matched to the scroll offset. bindData drives
 * the flow: it copies the list, sizes the eight fixed tiles in setLayoutParam, chooses one or two
 * rows and inflates extra two-tile columns in setButtonList, fills the tiles in setButtonData and
 * sets up the indicator in setIndicator. The four slot lists hold views in display order, so index
 * i of each list belongs to menu entry i. A tile click passes the action string stored in the
 * view's tag to startShoppingWebActivity.
 */
package net.sytador.common.shopping.main.holdersQB

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.shopping.main.data.MainKeyCornersData
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.ScrollNavigationView

/**
 * Serves as the click listener for the tile images and titles, and owns the scroll listener
 * registered in init, so tile state lives on this one instance across rebinds.
 */
class TopMenuHolder(itemView: View) : MainBaseRecyclerViewAdapter<Any>(itemView), View.OnClickListener {

    companion object {
        /**
         * Number of tile slots built into the layout, two rows of four. Half of it, four, is the
         * most entries shown in a single row, and entries past eight go into inflated extra
         * columns.
         */
        const val MAX_PAGE_COUNT: Int = 8
    }

    private val mScrollView: HorizontalScrollView
    private val mRootLayout: LinearLayout
    private val mExpandLayout: LinearLayout
    private val mSecondLayout: LinearLayout
    private val mNavigationView: ScrollNavigationView

    /**
     * Rebuilt on every bind in display order, so buttonList[i], mTopTextList[i],
     * mLoadingTextList[i] and mNewBadgeList[i] are the views of the tile for menuList[i].
     */
    private val buttonList: MutableList<ImageView> = ArrayList()
    private val mTopTextList: MutableList<TextView> = ArrayList()
    private val mLoadingTextList: MutableList<ImageView> = ArrayList()
    private val mNewBadgeList: MutableList<ImageView> = ArrayList()
    private val mItemLayoutList: MutableList<RelativeLayout> = ArrayList()
    /**
     * Holds only the two tile layouts of the column being inflated and is used just to size them.
     */
    private val mAddedItemLayoutList: MutableList<RelativeLayout> = ArrayList()

    /**
     * A copy of the last non-null list passed to bindData, so a null list rebinds the previous
     * entries.
     */
    private var menuList = ArrayList<MainKeyCornersData>()

    private var menuListSize: Int = 0
    /**
     * Extra two-tile columns inflated beyond the fixed eight slots; set to zero for five to eight
     * entries.
     */
    private var addedLineCount: Int = 0
    private var dipOneItemWidth: Int = 0
    private var pxDeviceWidth: Int = 0
    /**
     * Tile columns that fit across the screen: 4.0 for up to eight entries, and 4.5 above that so
     * half of the next column shows.
     */
    private var widthRatio: Float = 0f
    /**
     * Maximum horizontal scroll offset in pixels, set in setIndicator and used by the scroll
     * listener as the 100 percent mark.
     */
    private var scrollWidth: Int = 0

    init {
        mScrollView = itemView.findViewById(R.id.main_top_menu_view)
        mRootLayout = itemView.findViewById(R.id.main_top_menu_root_layout)
        mExpandLayout = itemView.findViewById(R.id.main_top_menu_expand_layout)
        mSecondLayout = itemView.findViewById(R.id.second_layout)
        mNavigationView = itemView.findViewById(R.id.main_top_menu_navigation)

        mItemLayoutList.add(itemView.findViewById(R.id.top_button_layout0))
        mItemLayoutList.add(itemView.findViewById(R.id.top_button_layout1))
        mItemLayoutList.add(itemView.findViewById(R.id.top_button_layout2))
        mItemLayoutList.add(itemView.findViewById(R.id.top_button_layout3))
        mItemLayoutList.add(itemView.findViewById(R.id.top_button_layout4))
        mItemLayoutList.add(itemView.findViewById(R.id.top_button_layout5))
        mItemLayoutList.add(itemView.findViewById(R.id.top_button_layout6))
        mItemLayoutList.add(itemView.findViewById(R.id.top_button_layout7))

        // keeps the navigation indicator in sync with the horizontal scroll position
        mScrollView.viewTreeObserver.addOnScrollChangedListener {
            val x = mScrollView.scrollX
            // A zero offset pins the indicator at the start. For a positive offset, scrollWidth is
            // first raised to at least x, so the division never divides by zero and the rate never
            // exceeds 100. For example, scrollWidth 360 and x 180 give 50.
            if (x > 0) {
                if (x > scrollWidth) {
                    scrollWidth = x
                }
                val ratio = x.toFloat() / scrollWidth * 100f
                mNavigationView.setPositionRate(ratio)
            } else {
                mNavigationView.setPositionRate(0f)
            }
        }
    }

    override fun bindData(data: Any?) {
        // The element type is not checked at runtime. A null item keeps the previously bound
        // entries.
        bindData(data as MutableList<MainKeyCornersData>?)
    }

    fun bindData(mainKeyCornersDataList: MutableList<MainKeyCornersData>?) {
        if (mainKeyCornersDataList != null) {
            menuList = ArrayList(mainKeyCornersDataList)
        }

        menuListSize = menuList.size
        widthRatio = if (menuListSize > MAX_PAGE_COUNT) 4.5f else 4.0f

        // With no entries, the slots are still sized and set to loading icons, but setButtonData
        // and setIndicator are skipped.
        if (menuListSize == 0) {
            setLayoutParam()
            setButtonList()
            mNavigationView.visibility = View.GONE
            return
        }

        // Order matters. setLayoutParam computes dipOneItemWidth, which setButtonList needs to
        // size inflated columns, and setButtonList must fill the slot lists before setButtonData
        // indexes them.
        setLayoutParam()
        setButtonList()
        setButtonData()
        setIndicator()
    }

    private fun setLayoutParam() {
        val dm = context.resources.displayMetrics
        pxDeviceWidth = dm.widthPixels
        // Screen width in dp divided by the column count. For example, a 1080 px screen at density
        // 3 is 360 dp, giving 90 dp tiles with ratio 4.0 and 80 dp tiles with ratio 4.5. Fractions
        // are truncated.
        dipOneItemWidth = (pxDeviceWidth / dm.density / widthRatio).toInt()

        for (itemLayout: RelativeLayout in mItemLayoutList) {
            itemLayout.layoutParams = LinearLayout.LayoutParams(
                    DisplayUtils.dpToPixel(dipOneItemWidth.toFloat()),
                    DisplayUtils.dpToPixel(100.toFloat()))
        }
    }

    /**
     * Resets the slot lists and tile visibility for the current entry count. setButtonData then
     * reveals only the slots that have entries.
     */
    private fun setButtonList() {
        when {
            // One to four entries use only the first row and hide the second. Zero entries fall to
            // the two-row branch, so eight loading placeholders show.
            menuListSize in 1..MAX_PAGE_COUNT / 2 -> {
                mSecondLayout.visibility = View.GONE

                buttonList.clear()
                buttonList.add(itemView.findViewById(R.id.top_button0))
                buttonList.add(itemView.findViewById(R.id.top_button1))
                buttonList.add(itemView.findViewById(R.id.top_button2))
                buttonList.add(itemView.findViewById(R.id.top_button3))

                mTopTextList.clear()
                mTopTextList.add(itemView.findViewById(R.id.top_text0))
                mTopTextList.add(itemView.findViewById(R.id.top_text1))
                mTopTextList.add(itemView.findViewById(R.id.top_text2))
                mTopTextList.add(itemView.findViewById(R.id.top_text3))

                mLoadingTextList.clear()
                mLoadingTextList.add(itemView.findViewById(R.id.top_loading_text0))
                mLoadingTextList.add(itemView.findViewById(R.id.top_loading_text1))
                mLoadingTextList.add(itemView.findViewById(R.id.top_loading_text2))
                mLoadingTextList.add(itemView.findViewById(R.id.top_loading_text3))

                mNewBadgeList.clear()
                mNewBadgeList.add(itemView.findViewById(R.id.top_new0))
                mNewBadgeList.add(itemView.findViewById(R.id.top_new1))
                mNewBadgeList.add(itemView.findViewById(R.id.top_new2))
                mNewBadgeList.add(itemView.findViewById(R.id.top_new3))
            }

            else -> {
                mSecondLayout.visibility = View.VISIBLE
                // two rows: items alternate between the first and the second row
                buttonList.clear()
                // The order goes column by column: entry 0 on top and entry 1 below in the first
                // column, entries 2 and 3 in the second, and so on. This matches the
                // top-then-bottom order that setAddedButtonList appends for each extra column.
                buttonList.add(itemView.findViewById(R.id.top_button0))
                buttonList.add(itemView.findViewById(R.id.top_button4))
                buttonList.add(itemView.findViewById(R.id.top_button1))
                buttonList.add(itemView.findViewById(R.id.top_button5))
                buttonList.add(itemView.findViewById(R.id.top_button2))
                buttonList.add(itemView.findViewById(R.id.top_button6))
                buttonList.add(itemView.findViewById(R.id.top_button3))
                buttonList.add(itemView.findViewById(R.id.top_button7))

                mTopTextList.clear()
                mTopTextList.add(itemView.findViewById(R.id.top_text0))
                mTopTextList.add(itemView.findViewById(R.id.top_text4))
                mTopTextList.add(itemView.findViewById(R.id.top_text1))
                mTopTextList.add(itemView.findViewById(R.id.top_text5))
                mTopTextList.add(itemView.findViewById(R.id.top_text2))
                mTopTextList.add(itemView.findViewById(R.id.top_text6))
                mTopTextList.add(itemView.findViewById(R.id.top_text3))
                mTopTextList.add(itemView.findViewById(R.id.top_text7))

                mLoadingTextList.clear()
                mLoadingTextList.add(itemView.findViewById(R.id.top_loading_text0))
                mLoadingTextList.add(itemView.findViewById(R.id.top_loading_text4))
                mLoadingTextList.add(itemView.findViewById(R.id.top_loading_text1))
                mLoadingTextList.add(itemView.findViewById(R.id.top_loading_text5))
                mLoadingTextList.add(itemView.findViewById(R.id.top_loading_text2))
                mLoadingTextList.add(itemView.findViewById(R.id.top_loading_text6))
                mLoadingTextList.add(itemView.findViewById(R.id.top_loading_text3))
                mLoadingTextList.add(itemView.findViewById(R.id.top_loading_text7))

                mNewBadgeList.clear()
                mNewBadgeList.add(itemView.findViewById(R.id.top_new0))
                mNewBadgeList.add(itemView.findViewById(R.id.top_new4))
                mNewBadgeList.add(itemView.findViewById(R.id.top_new1))
                mNewBadgeList.add(itemView.findViewById(R.id.top_new5))
                mNewBadgeList.add(itemView.findViewById(R.id.top_new2))
                mNewBadgeList.add(itemView.findViewById(R.id.top_new6))
                mNewBadgeList.add(itemView.findViewById(R.id.top_new3))
                mNewBadgeList.add(itemView.findViewById(R.id.top_new7))


                // The ceiling of the surplus over eight divided by two, since each added column
                // holds two tiles. For example, 11 entries leave 3 surplus, giving 2 columns and
                // 12 slots.
                addedLineCount = if (menuListSize > MAX_PAGE_COUNT) {
                    if ((menuListSize - MAX_PAGE_COUNT) % 2 != 0)
                        (menuListSize - MAX_PAGE_COUNT) / 2 + 1
                    else
                        (menuListSize - MAX_PAGE_COUNT) / 2
                } else {
                    0
                }

                // Child 0 of mExpandLayout is kept and any columns added by an earlier bind are
                // removed, so rebinding does not stack extra columns.
                val childCount: Int = mExpandLayout.childCount
                if (childCount > 1) {
                    mExpandLayout.removeViews(1, childCount - 1)
                }

                if (addedLineCount > 0) {
                    // Each added column is inflated without a parent and registered in the slot
                    // lists before it is attached, so its slots follow the fixed eight.
                    val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    for (i: Int in 0 until addedLineCount) {
                        val addedLayout: View = inflater.inflate(R.layout.view_main_top_menu_item_added, null)
                        setAddedButtonList(addedLayout)
                        mExpandLayout.addView(addedLayout)
                    }
                    mExpandLayout.requestLayout()
                }
            }
        }

        // With no entries, every image shows the loading drawable and ignores taps. Otherwise
        // images start hidden but clickable, and setButtonData reveals those with entries.
        for (button: ImageView in buttonList) {
            if (menuListSize == 0) {
                button.visibility = View.VISIBLE
                button.setImageResource(R.drawable.ic_loading)
                button.setOnClickListener(null)
            } else {
                button.visibility = View.GONE
                button.setOnClickListener(this)
            }
        }

        // Titles start hidden and loading images visible in every slot. setButtonData swaps these
        // only for slots that have an entry, so a surplus slot, such as the twelfth with 11
        // entries, keeps this state.
        for (textView: TextView in mTopTextList) {
            textView.visibility = View.GONE
            textView.setOnClickListener(this)
        }

        for (image: ImageView in mLoadingTextList) {
            image.visibility = View.VISIBLE
        }

        for (imgNew: ImageView in mNewBadgeList) {
            imgNew.visibility = View.INVISIBLE
        }
    }

    /**
     * Sizes the added column's two tiles like the fixed ones and appends their views top tile
     * first, continuing the column-by-column order.
     */
    private fun setAddedButtonList(addedLayout: View) {
        mAddedItemLayoutList.clear()
        mAddedItemLayoutList.add(addedLayout.findViewById(R.id.top_button_layout0))
        mAddedItemLayoutList.add(addedLayout.findViewById(R.id.top_button_layout1))
        for (itemLayout: RelativeLayout in mAddedItemLayoutList) {
            itemLayout.layoutParams = LinearLayout.LayoutParams(DisplayUtils.dpToPixel(dipOneItemWidth.toFloat())
                    , DisplayUtils.dpToPixel(100.toFloat()))
        }

        buttonList.add(addedLayout.findViewById(R.id.top_button0))
        buttonList.add(addedLayout.findViewById(R.id.top_button1))

        mTopTextList.add(addedLayout.findViewById(R.id.top_text0))
        mTopTextList.add(addedLayout.findViewById(R.id.top_text1))

        mLoadingTextList.add(addedLayout.findViewById(R.id.top_loading_text0))
        mLoadingTextList.add(addedLayout.findViewById(R.id.top_loading_text1))

        mNewBadgeList.add(addedLayout.findViewById(R.id.top_new0))
        mNewBadgeList.add(addedLayout.findViewById(R.id.top_new1))
    }


    private fun setButtonData() {
        // The slot lists hold at least menuListSize views: four for up to four entries, eight for
        // five to eight, and eight plus two per added column above that. This keeps these indexes
        // in range.
        for (index: Int in 0 until menuListSize) {
            val imageView: ImageView = buttonList[index]
            val textView: TextView = mTopTextList[index]
            val loadingImage: ImageView = mLoadingTextList[index]
            val imgNew: ImageView = mNewBadgeList[index]

            loadingImage.visibility = View.GONE

            // An entry without an action leaves its tile INVISIBLE, which keeps its space so later
            // tiles do not shift.
            if (menuList[index].getAction() == null) {
                imageView.visibility = View.INVISIBLE
                textView.visibility = View.INVISIBLE
                imgNew.visibility = View.INVISIBLE
            } else {
                val data: MainKeyCornersData = menuList[index]
                imageView.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
                // The action is stored as a tag keyed by the view's own id, the same key onClick
                // reads back.
                imageView.setTag(imageView.id, data.getAction())
                textView.setTag(textView.id, data.getAction())
                textView.text = data.getTitle()

                // The badge shows only when both dates are present and the current time falls in
                // the inclusive range between them. Otherwise it stays invisible from the reset in
                // setButtonList.
                if (!TextUtils.isEmpty(data.getNewBadgeStartDate()) && !TextUtils.isEmpty(data.getNewBadgeEndDate())) {
                    val startNewDate: Long = QDateUtil.getMSTime(data.getNewBadgeStartDate())
                    val endNewDate: Long = QDateUtil.getMSTime(data.getNewBadgeEndDate())
                    val currentTime: Long = System.currentTimeMillis()
                    if (startNewDate <= currentTime && currentTime <= endNewDate) {
                        imgNew.visibility = View.VISIBLE
                    }
                }

                // ic_loading is passed to the display options used when loading the icon into the
                // image view.
                Qoo10GlideImageLoader.displayImage(itemView.context, data.getIconImage(), imageView,
                        CommApplication.getGlideDisplayImageOptions(R.drawable.ic_loading))
            }
        }
    }

    /**
     * The indicator is shown only above eight entries, when added columns make the grid wider than
     * the screen.
     */
    private fun setIndicator() {
        if (menuListSize > MAX_PAGE_COUNT) {
            // The added columns' width minus half a column, because 4.5 columns are visible. With
            // a 1080 px screen and 2 added columns, a column is 240 px, so 480 - 120 = 360. This
            // equals six columns (1440 px) minus the 1080 px viewport.
            scrollWidth = (pxDeviceWidth / widthRatio * addedLineCount - pxDeviceWidth / widthRatio / 2).toInt()
            // The handle length grows with the added columns and is clamped to 3..9. Two columns
            // give 1.33, which is raised to 3, and 14 or more columns reach 9.
            var handleBgLengthByRate = (3 * addedLineCount / widthRatio)
            if (handleBgLengthByRate < 3) {
                handleBgLengthByRate = 3F
            } else if (handleBgLengthByRate > 9) {
                handleBgLengthByRate = 9F
            }

            mNavigationView.visibility = View.VISIBLE
            mNavigationView.setScaleValue(12, 37)
            mNavigationView.setContentsSize(scrollWidth, pxDeviceWidth)
            mNavigationView.setBgLengthByHandle(true, handleBgLengthByRate)
            mNavigationView.setPositionRate(0f)

            // HorizontalScrollView.fullScroll treats any direction other than FOCUS_RIGHT as a
            // scroll to the left edge, so a rebound holder starts at offset zero, matching the
            // indicator.
            mScrollView.fullScroll(View.FOCUS_UP)
        } else {
            mNavigationView.visibility = View.GONE
        }
    }


    override fun onClick(view: View) {
        // Only String tags open the web screen. A view with no tag, or a tag of another type,
        // ignores the tap.
        if (view.getTag(view.id) != null && view.getTag(view.id) is String) {
            startShoppingWebActivity(view.context, view.getTag(view.id) as String)
        }
    }

}
