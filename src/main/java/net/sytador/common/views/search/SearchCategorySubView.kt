/*
 * Shows category search results as a paged grid of tappable labels inside a LoopViewPager, with a
 * row of dot indicators when there is more than one page. sortCategoryResult filters and rewrites
 * the incoming entries into a new list, stores the selected code and hands the list to setList.
 * setList builds a SearchCategoryAdapter, sizes the pager and picks the starting page. The adapter
 * fills each page through setOneCategoryText, which reads the selected code to color an entry and
 * to decide whether it reacts to taps. Taps are forwarded to the hosting Searches activity, so the
 * view's context must be of that type.
 */
package net.sytador.common.views.search

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import net.sytador.common.R
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.views.LoopViewPager
import net.sytador.common.views.ViewPagerAdapter

class SearchCategorySubView : FrameLayout {
    /**
     * Dots in page order; setIndicator matches a pager position to an index in this list.
     */
    private var indicatorViews = ArrayList<ImageView>()

    private var mCategoryPage: LoopViewPager? = null
    /**
     * Entries per page; also turns an entry index into a page number and sets the adapter's page
     * count.
     */
    private val pageSize = 6
    private var indicatorContainer: LinearLayout

    /**
     * Entries whose code equals this are drawn in the selected color and get no click handler.
     */
    private var mSelectedGdscCode: String? = null
    /**
     * Kept only to compare the next list by reference and skip rebuilding.
     */
    private var mCurrentData: List<CategorySearchResult>? = null

    /**
     * Both constructors must assign indicatorContainer, since it is declared without an
     * initializer.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_search_category_sub, this, true)
        mCategoryPage = findViewById(R.id.viewpager)
        indicatorContainer = findViewById(R.id.indicatorContainer)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_search_category_sub, this, true)
        mCategoryPage = findViewById(R.id.viewpager)
        indicatorContainer = findViewById(R.id.indicatorContainer)
    }

    /**
     * Rebuilds only when given a different list instance; passing the same list again does
     * nothing, even with a new gdscCode. An entry whose code splits into two parts stops the loop
     * but keeps the entries before it, while an entry with a code but no name, or with neither,
     * is skipped.
     */
    fun sortCategoryResult(categorySearchResult: List<CategorySearchResult>, gdscCode: String?) {
        // This is a reference comparison, so a new list with equal contents still triggers a
        // rebuild.
        if (mCurrentData == null || mCurrentData !== categorySearchResult) {
            mCurrentData = categorySearchResult
            val parentList = ArrayList<CategorySearchResult>()

            for (result in categorySearchResult) {
                result ?: continue

                // The output gets new objects, so the input entries are never modified.
                val temp = CategorySearchResult()

                val codes = result.categoryCode.split(",".toRegex()).toTypedArray()
                // a code with two comma-separated parts ends the list
                if (codes.size == 2) {
                    break
                }
                temp.originalCategoryName = result.originalCategoryName
                // A code without commas is kept whole, while one with three or more parts keeps
                // only the first, e.g. "1,2,3" becomes "1".
                temp.categoryCode = codes[0]

                if (!TextUtils.isEmpty(result.categoryCode) && !TextUtils.isEmpty(result.categoryName)) {
                    // The localized name is looked up with the full original code, not the first
                    // part stored in temp.
                    temp.categoryName = LanguageDataHelper.getInstance()
                            .getContentsMultiLangRes("CategoryMultiLang", result.categoryCode, result.categoryName)
                } else if (!TextUtils.isEmpty(result.categoryCode) && TextUtils.isEmpty(result.categoryName)) {
                    continue
                } else if (TextUtils.isEmpty(result.categoryCode) && !TextUtils.isEmpty(result.categoryName)) {
                    // An entry with a name but no code becomes the all-categories item, named with
                    // side_category_all; both "39" and "all" are later routed to moveAllCategory.
                    val selectedAnalytics = result.isAnalyticsCategory
                    if (selectedAnalytics) {
                        temp.categoryCode = "39"
                    } else {
                        temp.categoryCode = "all"
                    }
                    temp.categoryName = context.resources.getString(R.string.side_category_all)
                } else {
                    continue
                }
                temp.resultCount = result.resultCount
                parentList.add(temp)
            }

            // Stored before setList, because setFirstIndicatorPosition and the page builder
            // compare against it.
            mSelectedGdscCode = gdscCode

            setList(parentList)
        }
    }

    private fun setList(list: ArrayList<CategorySearchResult>?) {
        list?.let {
            // With no entries the pager keeps its previous adapter, although mCurrentData already
            // points to the new list.
            if (it.size <= 0) {
                return
            }

            val adapter = SearchCategoryAdapter(context, it)
            adapter.onePageItemCount = pageSize

            mCategoryPage!!.adapter = adapter
            // Keeps the dots in step with the page the user swipes to.
            mCategoryPage!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    mCategoryPage!!.currentItem = position
                    setIndicator(position)
                }
            })

            val pageCount = (mCategoryPage!!.adapter as SearchCategoryAdapter).pageCount
            // Dots only appear for two or more pages; a single page hides the container.
            if (pageCount > 1) {
                indicatorContainer.visibility = View.VISIBLE
                initIndicator(pageCount)
                setIndicator(0)
            } else {
                indicatorContainer.visibility = View.GONE
            }

            if (it.size < pageSize) {
                // Rows are ceil(n / 2), at 34dp each plus 20dp: 4 entries give 2 rows and 88dp,
                // and 5 entries give 3 rows and 122dp, the same as a full page.
                val line = Math.ceil(it.size / 2.toDouble()).toInt()
                mCategoryPage!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DisplayUtils.dpToPixel(34f * line + 20f))
            } else {
                mCategoryPage!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DisplayUtils.dpToPixel(122f))
                // The pager only moves to the selected entry's page when there are six or more
                // entries, since smaller lists fit on one page.
                setFirstIndicatorPosition(it)
            }
        }
    }

    /**
     * Shows the page of the first entry whose code matches the selected code, e.g. index 7 gives
     * page 7 / 6 = 1; without a match the current page stays.
     */
    private fun setFirstIndicatorPosition(list: ArrayList<CategorySearchResult>) {
        var index = 0

        for (temp in list) {
            if (temp != null && temp.categoryCode == mSelectedGdscCode) {
                mCategoryPage!!.currentItem = index / pageSize
                return
            }
            index++
        }
    }

    /**
     * Rebuilds every dot in the off state; setList calls setIndicator(0) right after to light the
     * first one.
     */
    private fun initIndicator(size: Int) {
        indicatorViews = java.util.ArrayList<ImageView>()
        indicatorContainer.removeAllViews()
        var imageView: ImageView

        for (i in 0 until size) {
            imageView = ImageView(context)
            imageView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPixel(6f))
            imageView.setPadding(0, 0, DisplayUtils.dpToPixel(5f), 0)
            imageView.adjustViewBounds = true

            imageView.setImageResource(R.drawable.indicator_off)
            indicatorViews.add(imageView)
        }

        for (iv in indicatorViews) {
            indicatorContainer.addView(iv)
        }
    }

    /**
     * A position outside the dot range leaves every dot off.
     */
    private fun setIndicator(position: Int) {
        val size = indicatorViews.size

        for (i in 0 until size) {
            if (i == position) {
                indicatorViews[i].setImageResource(R.drawable.indicator_on)
            } else {
                indicatorViews[i].setImageResource(R.drawable.indicator_off)
            }
        }
    }

    fun setCategoryPage(position: Int) {
        mCategoryPage!!.currentItem = position
    }

    /**
     * A null entry adds nothing. The selected entry gets a fixed color and no listener, so tapping
     * the current category does nothing. Other entries use a color state list.
     */
    private fun setOneCategoryText(container: LinearLayout, data: CategorySearchResult?) {
        data?.let {
            val textView = TextView(context)
            val textParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPixel(34f))
            // Weight 1 lets labels share the row width, with long names cut at the end.
            textParams.weight = 1f
            textView.layoutParams = textParams
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setSingleLine()
            textView.ellipsize = TextUtils.TruncateAt.END

            if (it.categoryCode == mSelectedGdscCode) {
                textView.setTextColor(context.resources.getColor(R.color.search_category_sub_selected))
            } else {
                textView.setTextColor(context.resources.getColorStateList(R.color.search_category_sub_text))
            }
            textView.text = it.categoryName
            container.addView(textView)

            if (it.categoryCode != mSelectedGdscCode) {
                // The listener is on the whole cell. An empty code calls moveUpCategory(1), "all"
                // or "39" in any case calls moveAllCategory, and any other code goes to
                // onCategoryClick.
                container.setOnClickListener {
                    if (TextUtils.isEmpty(data.categoryCode)) {
                        val baseActivity = context as Searches
                        baseActivity.moveUpCategory(1)
                    } else if ("all".equals(data.categoryCode!!, ignoreCase = true)) {
                        val searches = context as Searches
                        searches.moveAllCategory()
                    } else if ("39".equals(data.categoryCode!!, ignoreCase = true)) {
                        val searches = context as Searches
                        searches.moveAllCategory()
                    } else {
                        onCategoryClick(data)
                    }
                }
            }
        }
    }

    /**
     * A non-empty connectUrl opens that URL; otherwise Searches descends into the category. Null
     * code, name or original name are passed as empty strings.
     */
    private fun onCategoryClick(data: CategorySearchResult?) {
        data?.let {
            val gdsc = it.categoryCode ?: ""
            val gsdcName = it.categoryName ?: ""
            val url = it.connectUrl ?: ""

            if (!TextUtils.isEmpty(url)) {
                AppUtils.startActivityWithUrl(context, url)
            } else {
                val context = context as Searches
                context.moveDownCategory(gdsc, gsdcName, it.originalCategoryName ?: "")
            }
        }
    }

    inner class SearchCategoryAdapter(context: Context, data: List<CategorySearchResult>)
        : ViewPagerAdapter<CategorySearchResult>(context, data) {
        var size: Float = data.size.toFloat()

        override fun getCount(): Int {
            // Pages are ceil(entries / 6), e.g. 13 entries give 3 pages and 6 give 1.
            return Math.ceil(size.toDouble() / pageSize).toInt()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = inflater.inflate(R.layout.item_search_category_sub, null, false)
            val textContainer1 = view.findViewById<View>(R.id.textContainer1) as LinearLayout
            val textContainer2 = view.findViewById<View>(R.id.textContainer2) as LinearLayout

            // Page p covers entries 6p to 6p+5, and slots past the end are skipped, so the last
            // page may be partly filled. Even slots go to textContainer1 and odd ones to
            // textContainer2, e.g. with 8 entries page 1 puts entry 6 in the first and entry 7 in
            // the second.
            for (i in 0 until pageSize) {
                var textContainer: LinearLayout
                val dataPosition = pageSize * position + i

                if (data?.size!! > dataPosition) {
                    textContainer = LinearLayout(context)
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    textContainer.setPadding(DisplayUtils.dpToPixel(11f), 0, 0, 0)
                    params.gravity = Gravity.CENTER_VERTICAL
                    params.weight = 1f
                    textContainer.layoutParams = params
                    setOneCategoryText(textContainer, data!![dataPosition])

                    if (i % 2 == 0) {
                        textContainer1.addView(textContainer)
                    } else {
                        textContainer2.addView(textContainer)
                    }
                }
            }

            // The inflated page is both added to the pager and returned as its key.
            container.addView(view)
            return view
        }
    }
}
