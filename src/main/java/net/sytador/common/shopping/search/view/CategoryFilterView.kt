/*
 * Shows category search results as a paged grid of tappable category names with result counts, and
 * a breadcrumb title that links back up the category path. sortCategoryResult is the entry point:
 * it rebuilds a sorted list, hands it to setList to build the pager, then calls setTitle for the
 * breadcrumb. Taps and page changes are passed to the hosting Context when it is a SearchFilter or
 * Searches; with any other host they do nothing. mSelectedGdscCode must be set before setList runs
 * so that the new pages can highlight the selected entry.
 */
package net.sytador.common.shopping.search.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import net.sytador.common.R
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.GalleryNavigator
import net.sytador.common.views.LoopViewPager
import net.sytador.common.views.ViewPagerAdapter

class CategoryFilterView : FrameLayout {

    private var mTitle: TextView? = null
    private var mCategoryPage: LoopViewPager? = null
    private var mCategoryNavi: GalleryNavigator? = null
    /**
     * The last list passed to sortCategoryResult, used only for an identity check so that passing
     * the same instance again does nothing.
     */
    private var mCurrentData: List<CategorySearchResult>? = null
    /**
     * Code of the entry to highlight; it is compared against each entry's categoryCode when that
     * entry's cell is built.
     */
    private var mSelectedGdscCode: String? = null
    /**
     * Last page reported to the host, so that each page change is reported only once.
     */
    private var viewPosition: Int = 0

    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * A null context throws here because of the non-null assertion.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }


    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_keyword_category, this, true)
        mTitle = findViewById(R.id.title)
        mCategoryPage = findViewById(R.id.viewpager)
        mCategoryNavi = findViewById(R.id.navi)
    }

    fun sortCategoryResult(searchInfo: SearchInfo?, categorySearchResult: List<CategorySearchResult>?, gdscCode: String?) {
        // The check is by reference: a new list with the same contents is still rebuilt.
        if (categorySearchResult == null || mCurrentData === categorySearchResult) return

        mCurrentData = categorySearchResult

        // New objects are built instead of editing the caller's entries, so the caller's list
        // stays unchanged.
        val list = ArrayList<CategorySearchResult>()

        for (result in categorySearchResult) {
            val newResult = CategorySearchResult()
            val code = result.categoryCode.split(",").toTypedArray()

            if (code.size == 2) break

            newResult.categoryCode = code[0]

            // An entry with an empty code or name is skipped.
            if (TextUtils.isEmpty(result.categoryCode) || TextUtils.isEmpty(result.categoryName)) continue

            // The lookup is keyed by the full, unsplit categoryCode, and the raw name is passed
            // along with it.
            newResult.categoryName = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", result.categoryCode, result.categoryName)

            newResult.resultCount = result.resultCount

            list.add(newResult)
        }

        // Set before setList, because the cells read it while they are being built.
        mSelectedGdscCode = gdscCode
        // Uses the natural ordering that CategorySearchResult defines.
        list.sort()
        setList(list)

        if (searchInfo != null)
            setTitle(searchInfo.categoryName, searchInfo.categoryCode)
    }

    /**
     * Reads names at indices 1 to 3 and codes at indices 1 and 2, so categoryName needs at least 4
     * elements and categoryCode at least 3. Index 0 is never read.
     */
    private fun setTitle(categoryName: Array<String>?, categoryCode: Array<String>) {
        // Becomes 3 when all three names are set, 2 when only the first two are set, 1 when only
        // the first is set, and stays 0 otherwise. Only types 1 and 2 colour a segment.
        var type = 0
        if (categoryName == null) return
        val gdlcName = categoryName[1]
        val gdmcName = categoryName[2]
        val gdscName = categoryName[3]

        val gdlcCode = categoryCode[1]
        val gdmcCode = categoryCode[2]

        if (!TextUtils.isEmpty(gdlcName) && !TextUtils.isEmpty(gdmcName) && !TextUtils.isEmpty(gdscName)) {
            type = 3
        }

        if (!TextUtils.isEmpty(gdlcName) && !TextUtils.isEmpty(gdmcName) && TextUtils.isEmpty(gdscName)) {
            type = 2
        }

        if (!TextUtils.isEmpty(gdlcName) && TextUtils.isEmpty(gdmcName) && TextUtils.isEmpty(gdscName)) {
            type = 1
        }

        // The highlight colour depends on the service nation. setOneCategoryText makes the same
        // choice.
        val color = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) "#7240d5" else "#fe3f47"

        // Each breadcrumb segment gets its own span, so tapping it reaches the host with that
        // segment's code. The first segment resets the whole category filter.
        val resetClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val context = this@CategoryFilterView.context
                if (context is SearchFilter) {
                    context.onResetCategory()
                }
            }

            // Leaves the text unstyled (no link colour or underline)
            override fun updateDrawState(ds: TextPaint) {}
        }

        val gdlcClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val context = this@CategoryFilterView.context
                if (context is SearchFilter) {
                    context.onRemoveCategory(gdlcCode)
                }
            }

            override fun updateDrawState(ds: TextPaint) {}
        }

        val gdmcClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val context = this@CategoryFilterView.context
                if (context is SearchFilter) {
                    context.onRemoveCategory(gdmcCode)
                }
            }

            override fun updateDrawState(ds: TextPaint) {}
        }

        // The separator uses full-width spaces around ">".
        val allCategory = SpannableStringBuilder(context.getString(R.string.side_category_all) + "　>　")
        allCategory.setSpan(resetClick, 0, allCategory.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Clears the text first, because the segments below are appended.
        mTitle!!.text = ""
        if (!TextUtils.isEmpty(gdlcName)) {
            mTitle!!.append(allCategory)
            val span1 = if (!TextUtils.isEmpty(gdmcName)) {
                SpannableStringBuilder(gdlcName + "　>　")
            } else SpannableStringBuilder(gdlcName)
            span1.setSpan(gdlcClick, 0, span1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (type == 1) span1.setSpan(ForegroundColorSpan(Color.parseColor(color)), 0, span1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mTitle!!.append(span1)
        }
        if (!TextUtils.isEmpty(gdmcName)) {
            val span2 = SpannableStringBuilder(gdmcName)
            span2.setSpan(gdmcClick, 0, span2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (type == 2) span2.setSpan(ForegroundColorSpan(Color.parseColor(color)), 0, span2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mTitle!!.append(span2)
        }

        // The title is empty when there is no first-level name. The small-category name is never
        // shown as a segment.
        if (TextUtils.isEmpty(mTitle!!.text)) {
            mTitle!!.visibility = GONE
        } else {
            mTitle!!.visibility = VISIBLE
            mTitle!!.isClickable = true
            // The text view needs LinkMovementMethod for its ClickableSpans to receive taps.
            mTitle!!.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    private fun setList(list: ArrayList<CategorySearchResult>) {
        // An empty list leaves the previous adapter and pager height as they were.
        if (list.size > 0) {
            val adapter = CategoryAdapter(context, list)
            mCategoryPage!!.adapter = adapter
            mCategoryPage!!.setPageNavigation(mCategoryNavi)
            // Adds a new listener each time the list is replaced.
            mCategoryPage!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    if (viewPosition != position) {
                        viewPosition = position
                        val context = this@CategoryFilterView.context
                        if (context is SearchFilter) {
                            context.syncCategoryFilterView(position)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            // Page dots are shown only when the entries fill more than one page of 10.
            if (adapter.count > 1)
                mCategoryNavi!!.visibility = View.VISIBLE
            else
                mCategoryNavi!!.visibility = View.GONE

            // Two columns of 34 dp rows plus 14 dp padding. For example, 5 entries give ceil(2.5)
            // = 3 rows, so 3 × 34 + 14 = 116 dp. From 10 entries up, the height is fixed at 184
            // dp, which equals a full page of 5 rows.
            if (list.size < 10) {
                val height = Math.ceil(list.size / 2.0).toInt()
                mCategoryPage!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel((height * 34 + 14).toFloat()))
            } else {
                mCategoryPage!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(184f))
            }
        }
    }

    /**
     * Moves the pager to the given page. Because of the viewPosition check, the listener reports a
     * page to the host only when it differs from the last one reported.
     */
    fun setCategoryPage(position: Int) {
        mCategoryPage!!.currentItem = position
    }

    /**
     * Builds one cell: the name fills the available width on a single line and is cut with an
     * ellipsis, followed by the result count. The 34 dp row height is the same figure setList uses
     * to size the pager.
     */
    private fun setOneCategoryText(container: LinearLayout, data: CategorySearchResult?) {
        if (data == null) return
        val categoryName = TextView(context)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPixel(34f))
        params.weight = 1f
        categoryName.layoutParams = params
        categoryName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        categoryName.gravity = Gravity.CENTER_VERTICAL
        categoryName.setSingleLine()
        categoryName.ellipsize = TextUtils.TruncateAt.END

        val resultCount = TextView(context)
        val resultCountParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        resultCountParams.gravity = Gravity.CENTER_VERTICAL
        resultCount.layoutParams = resultCountParams
        resultCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        resultCount.gravity = Gravity.CENTER_VERTICAL

        val color: String
        if (data.categoryCode == mSelectedGdscCode) {
            color = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) "#7240d5" else "#fe3f47"
        } else {
            color = "#000000"
        }

        categoryName.text = data.categoryName
        // Groups digits using the default locale. For example, 12345 becomes " 12,345" in an
        // English locale, and the leading space separates the count from the name.
        resultCount.text = String.format(" %,d", data.resultCount)
        categoryName.setTextColor(Color.parseColor(color))
        resultCount.setTextColor(Color.parseColor("#b5b5b5"))

        container.addView(categoryName)
        container.addView(resultCount)
        // The whole cell is clickable, not only the name text.
        container.setOnClickListener { onCategoryClick(data.categoryCode, data.categoryName, data.originalCategoryName) }
    }

    /**
     * A SearchFilter host receives the code and name. A Searches host also receives the original
     * name.
     */
    private fun onCategoryClick(code: String, name: String, originName: String) {
        val context = context
        if (context is SearchFilter) {
            context.onChangeCategory(code, name)
        } else if (context is Searches) {
            context.moveDownCategory(code, name, originName)
        }
    }

    /**
     * Splits the list into pages of 10 entries, laid out as two columns of up to 5 rows each.
     */
    private inner class CategoryAdapter(context: Context?, data: List<CategorySearchResult>) : ViewPagerAdapter<CategorySearchResult>(context, data) {

        var size: Float = 0f

        init {
            size = data.size.toFloat()
        }

        override fun getCount(): Int {
            // size is a Float, so the division is not truncated. For example, 23 entries give
            // ceil(2.3) = 3 pages.
            return Math.ceil(size / 10.0).toInt()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without a parent and then added to the container below. The returned view
            // serves as the page's key.
            val layoutView = inflater.inflate(R.layout.view_keyword_category_sub, null, false)
            val textContainer1 = layoutView.findViewById<LinearLayout>(R.id.textContainer1)
            val textContainer2 = layoutView.findViewById<LinearLayout>(R.id.textContainer2)

            for (i in 0..9) {

                // Page 1 covers indices 10 to 19. The last page stops at the end of the data.
                val index = position * 10 + i
                if (data!!.size > index) {
                    val categoryLayout = LinearLayout(context)
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.gravity = Gravity.CENTER_VERTICAL
                    params.weight = 1f
                    categoryLayout.layoutParams = params
                    categoryLayout.setPadding(DisplayUtils.dpToPixel(10f), 0, DisplayUtils.dpToPixel(10f), 0)
                    this@CategoryFilterView.setOneCategoryText(categoryLayout, data!![index])

                    // Even slots go in the first column and odd slots in the second, so the list
                    // reads left to right, row by row. For example, index 12 goes to the left
                    // column and index 13 to the right.
                    if (i % 2 == 0) {
                        textContainer1.addView(categoryLayout)
                    } else {
                        textContainer2.addView(categoryLayout)
                    }
                }
            }

            container.addView(layoutView)
            return layoutView
        }
    }
}
