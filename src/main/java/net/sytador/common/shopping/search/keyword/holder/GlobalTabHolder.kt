/*
 * Builds a horizontally scrolling row of shipping-origin tabs from category search results and
 * marks one tab as selected. Each tab shows a title and a formatted result count. bindData clears
 * the row and adds one tab per entry with a positive count, or a single all-items tab when the
 * list is empty. It then selects the tab matching shipFromCode and decides whether the edge
 * gradient images show. The tab width and the summed tab width are shared state: bindData sets
 * them, and addTabInfo, visibleArrow and changeCurrentTabState read them. Tapping a tab reports
 * its code to the listener and selects it.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager

class GlobalTabHolder private constructor(itemView: View, listener: SearchListener) : ViewHolder(itemView) {

    companion object {
        fun newInstance(parent: ViewGroup, viewType: Int, listener: SearchListener): GlobalTabHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_search_tab_global, parent, false)
            itemView.tag = viewType
            return GlobalTabHolder(itemView, listener)
        }

        private const val ALL_ITEMS = "ALL_ITEMS"
        private const val ALL = "All"
        private const val DEFAULT_TAB_WIDTH = 80

    }

    private val mContext: Context = itemView.context
    private val mListener: SearchListener = listener
    private val scrollView: HorizontalScrollView
    private val tabLayout: LinearLayout
    private val leftImage: ImageView
    private val rightImage: ImageView

    /**
     * This is the minimum width of each tab in pixels. It is also the step used to turn a tab
     * index into a scroll offset.
     */
    private var mTabWidth: Int = 0
    /**
     * This is the running sum of the measured widths of the tabs added so far, compared with the
     * screen width to decide whether the arrows show.
     */
    private var addTabWidth = 0

    private val nationMap: NationHashMap = NationHashMap.getInstance()

    init {
        scrollView = itemView.findViewById(R.id.tab_scroll_layout)
        tabLayout = itemView.findViewById(R.id.tab_inner_layout)
        leftImage = itemView.findViewById(R.id.gradation_left)
        rightImage = itemView.findViewById(R.id.gradation_right)

        // Each touch sets the edge images from the current scroll position. The left image hides
        // within 70 px of the start and the right image within 60 px of the end. For example, with
        // a 1200 px row in a 720 px scroll view, the limit is 420, so scrollX 430 hides the right
        // image. Returning false lets the scroll view still handle the touch.
        scrollView.setOnTouchListener { v, event ->
            val scrollX = scrollView.scrollX
            val tabInnerLayoutWidth = tabLayout.width
            val scrollWidth = scrollView.width

            if (scrollX < 70) {
                leftImage.visibility = View.GONE
            } else {
                leftImage.visibility = View.VISIBLE
            }

            if (scrollX > tabInnerLayoutWidth - scrollWidth - 60) {
                rightImage.visibility = View.GONE
            } else {
                rightImage.visibility = View.VISIBLE
            }

            false
        }
    }

    fun bindData(shippingList: List<CategorySearchResult?>?, shipFromCode: String, allItemCount: Int) {
        val shippingNationCount: Boolean
        tabLayout.removeAllViews()

        // On an empty list the tab width is not recomputed, so it keeps its earlier value, which
        // starts at 0.
        if (shippingList == null || shippingList.isEmpty()) {
            shippingNationCount = true

            var data = CategorySearchResult()
            data.categoryCode = ALL_ITEMS
            data.categoryName = mContext.getString(R.string.search_all_items)
            data.resultCount = allItemCount
            addTabInfo(data)
        } else {
            // More than two tabs get a fixed 80 dp minimum width and may show arrows. Two or fewer
            // tabs each get half the screen width, and their arrows are turned off.
            shippingNationCount = if (shippingList.size > 2) {
                mTabWidth = DisplayUtils.dpToPixel(DEFAULT_TAB_WIDTH.toFloat())
                true
            } else {
                mTabWidth = mContext.resources.displayMetrics.widthPixels / 2
                false
            }

            addTabWidth = 0
            leftImage.visibility = View.VISIBLE
            rightImage.visibility = View.VISIBLE
            for (nation: CategorySearchResult? in shippingList) {
                // Null entries and entries whose count is zero or negative get no tab.
                if (nation == null || nation.resultCount <= 0)
                    continue

                addTabInfo(nation)
            }
        }
        // Selection must run after all tabs are added, because it walks the row's children.
        changeCurrentTabState(shipFromCode)
        visibleArrow(shippingNationCount)
    }

    private fun visibleArrow(isVisible: Boolean) {
        // Both arrows hide when the total tab width fits within the screen width or the caller
        // turned them off.
        if (addTabWidth <= mContext.resources.displayMetrics.widthPixels || !isVisible) {
            leftImage.visibility = View.GONE
            rightImage.visibility = View.GONE
            return
        }

        val scrollX = scrollView.scrollX
        if (scrollX < 70) {
            leftImage.visibility = View.GONE
        } else {
            leftImage.visibility = View.VISIBLE
        }

        val tabInnerLayoutWidth = tabLayout.width
        // Before the first layout these widths are 0, so the right image keeps the state set
        // earlier in bindData.
        if (tabInnerLayoutWidth == 0 || scrollView.width == 0) {
            return
        }

        if (scrollX > tabInnerLayoutWidth - scrollView.width - 60) {
            rightImage.visibility = View.GONE
        } else {
            rightImage.visibility = View.VISIBLE
        }
    }

    private fun addTabInfo(nation: CategorySearchResult) {
        // The all-items tab skips the nation map lookup. Any tab whose mapped name is empty falls
        // back to the result's own category name.
        val categoryName = if (nation.categoryCode != ALL_ITEMS) nationMap[nation.categoryCode] else ""
        var title = if (TextUtils.isEmpty(categoryName)) nation.categoryName else categoryName
        val serviceNation = DefaultDataManager.getInstance(mContext).getServiceNationType(mContext).name
        // An M18 service nation is treated as CN. The tab whose code equals the domestic nation
        // gets the domestic label in place of its name.
        val domesticNation = if (ServiceNationType.M18.name == serviceNation) ServiceNationType.CN.name else serviceNation
        title = if ((domesticNation == nation.categoryCode)) mContext.getString(R.string.shipping_domestic) else title
        val resultCount = nation.resultCount

        val view = LayoutInflater.from(mContext).inflate(R.layout.item_keyword_sub_tab, null, false)
        val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = param
        view.minimumWidth = mTabWidth


        val tab_title = view.findViewById<TextView>(R.id.tab_title)
        val tab_count = view.findViewById<TextView>(R.id.tab_count)

        tab_title.text = title
        // The format groups digits, for example 12345 becomes "(12,345)" in a locale using commas.
        // The spans from index 1 to length minus 1 color and bold only the number and leave the
        // parentheses plain.
        val countText = String.format("(%,d)", resultCount)
        val builder = SpannableStringBuilder(countText)
        builder.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.shopping_theme_color_red)), 1, countText.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), 1, countText.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tab_count.text = builder
        // The category code in the tag is read back by the click listener and by
        // changeCurrentTabState.
        view.setTag(nation.categoryCode)
        view.setOnClickListener { tabView ->
            val tabTag: Any? = tabView?.tag
            if (tabTag != null) {
                val tag: String = tabTag as String
                mListener.onChangeGlobalShippingNation(tag)
                changeCurrentTabState(tag)
            }
        }
        // Measuring with a zero spec gives the tab its unconstrained width before layout, so the
        // total width can be summed right away.
        view.measure(0, 0)
        addTabWidth += view.measuredWidth

        tabLayout.addView(view)
    }

    /**
     * An empty code becomes "All", and a child with a null or empty tag also counts as "All". The
     * match ignores case, and every matching tab is bolded and shows its select bar. The scroll
     * target is the last match's index times the tab width, less one tab width, so the tab before
     * it lands at the left edge. For example, with 240 px tabs, index 3 scrolls to 480. When
     * nothing matches, the first tab is selected and the target works out to 0, so there is no
     * scroll.
     */
    private fun changeCurrentTabState(currentTabCode: String?) {
        val tabCount = tabLayout.childCount
        var scrollIndex = 0
        var checkCurrentTab = currentTabCode
        if (tabCount > 0) {
            if (TextUtils.isEmpty(checkCurrentTab)) {
                checkCurrentTab = ALL
            }
            val count = tabLayout.childCount
            var isCheck = false
            for (i in 0 until count) {
                val childView = tabLayout.getChildAt(i)
                var code = ALL
                if (childView.tag != null) {
                    val tagCode = childView.tag as String
                    if (!TextUtils.isEmpty(tagCode)) {
                        code = tagCode
                    }
                }
                if (checkCurrentTab.equals(code, true)) {
                    isCheck = true
                    scrollIndex = i * mTabWidth
                    childView.findViewById<View>(R.id.img_selectbar).visibility = View.VISIBLE
                    val tab_title = childView.findViewById<TextView>(R.id.tab_title)
                    tab_title.setTypeface(null, Typeface.BOLD)
                } else {
                    val tab_title = childView.findViewById<TextView>(R.id.tab_title)
                    tab_title.setTypeface(null, Typeface.NORMAL)
                    childView.findViewById<View>(R.id.img_selectbar).visibility = View.INVISIBLE
                }
            }

            if (!isCheck) {
                tabLayout.getChildAt(0).findViewById<View>(R.id.img_selectbar).visibility = View.VISIBLE
                val tab_title = tabLayout.getChildAt(0).findViewById<TextView>(R.id.tab_title)
                tab_title.setTypeface(null, Typeface.BOLD)
                scrollIndex = mTabWidth
            }
        }
        scrollIndex -= mTabWidth
        val index = scrollIndex
        // The value is copied to a val and posted, so the scroll runs after pending layout with
        // this bind's offset. Targets of zero or less leave the scroll where it is.
        scrollView.post(Runnable {
            if (index > 0) {
                scrollView.smoothScrollTo(index, 0)
            }
        })
    }
}
