/*
 * Shows category names in a GridAdapterView inside an inflated layout, using CategorySearchResult
 * items built either from group data or from search results. Both builders end in setList, which
 * creates the adapter on the first call and replaces its contents on later calls. Each cell is a
 * single-line TextView. A click opens the item's URL if it has one, and otherwise calls
 * moveDownCategory on the hosting Searches activity, so the view's context must be that activity.
 * The category matching the given code gets a sentinel state, is sorted first and is underlined.
 */
package net.sytador.common.views.search

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import java.util.ArrayList
import net.sytador.common.R
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.views.GridAdapterView

class CategorySubView : RelativeLayout {
    /**
     * Sentinel selected state for the category matching gdscCode. Every other item uses its list
     * index as its state, so this value stays highest while lists have fewer than 999 items.
     */
    private val CHECKED_STATE = 999
    private var mAdapter: CategoryAdapter? = null
    private var mCategoryListView: GridAdapterView? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_sub_category, this, true)
        mCategoryListView = findViewById<GridAdapterView>(R.id.category_list)
        if (mCategoryListView != null) mCategoryListView!!.isExpanded = true
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        // The inner grid gets the same color as this layout. This relies on init having found
        // category_list.
        mCategoryListView!!.setBackgroundColor(color)
    }

    /**
     * Dummy entries come first, then gdlc entries, each in input order. gdlc names are looked up
     * through LanguageDataHelper by code and name.
     */
    fun setCategoryResultForGroup(dummyList: List<ContentsMainCategoryDataList.DummyCategoryData>?, gdlcList: List<ContentsMainCategoryDataList.GdlcData?>?) {
        val list = ArrayList<CategorySearchResult>()
        if (dummyList != null && dummyList.isNotEmpty()) {
            for (data in dummyList) {
                val result = CategorySearchResult()
                result.categoryCode = data.gdlcCode
                result.categoryName = data.getName(context)
                result.connectUrl = data.connectUrl
                list.add(result)
            }
        }
        if (gdlcList != null && gdlcList.isNotEmpty()) {
            for (data in gdlcList) {
                val result = CategorySearchResult()
                if (data != null) {
                    result.categoryCode = data.gdlcCode
                    result.connectUrl = data.connectUrl
                    result.categoryName = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", data.gdlcCode, data.gdlcName)
                }
                // A null element still adds an empty result, so each input element gets one cell.
                list.add(result)
            }
        }
        setList(list)
    }

    /**
     * Stops at the first item with an empty code or exactly two comma-separated codes; later items
     * are dropped. An item with an empty name is skipped.
     */
    fun sortCategoryResult(categorySearchResult: List<CategorySearchResult>, gdscCode: String) {
        val list = ArrayList<CategorySearchResult>()
        for ((index, item) in categorySearchResult.withIndex()) {
            val result = CategorySearchResult()
            if (TextUtils.isEmpty(item.getCategoryCode())) break
            // For example, "A,B" splits into two codes and ends the loop, while "A" or "A,B,C"
            // continue with codes[0], here "A", as the new code.
            val codes = item.getCategoryCode().split(",").toTypedArray()
            if (codes.size == 2) break
            result.setCategoryCode(codes[0])
            // A skipped item still uses up its index, so later items keep their original positions
            // as states.
            if (TextUtils.isEmpty(item.getCategoryCode()) || TextUtils.isEmpty(item.getCategoryName())) continue
            result.setCategoryName(LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", item.getCategoryCode(), item.getCategoryName()))
            result.setResultCount(item.getResultCount())
            if (!TextUtils.isEmpty(gdscCode) && gdscCode == result.getCategoryCode())
                // Example: items at indices 0, 1 and 2 with item 1 checked get states 0, 999 and
                // 2. Sorting puts them in the order 999, 2, 0, so the checked item is first and
                // the rest are in reverse input order.
                result.setSelectedState(CHECKED_STATE) else result.setSelectedState(index)
            list.add(result)
        }
        // Descending by selected state, so the checked category comes first
        if (!TextUtils.isEmpty(gdscCode)) list.sortWith(Comparator<CategorySearchResult?> { result, t1 ->
            var order = 0
            // Returns -1 when the left state is greater, 1 when it is smaller and 0 when they are
            // equal. A null item counts as state 0.
            if ((result?.getSelectedState() ?: 0) > (t1?.getSelectedState() ?: 0)) order = -1 else if ((result?.getSelectedState() ?: 0) != (t1?.getSelectedState() ?: 0)) order = 1
            order
        })
        setList(list)
    }

    fun setList(list: ArrayList<CategorySearchResult>?) {
        if (mAdapter == null) {
            // On the first call the list must be non-null, and the adapter keeps this list as its
            // backing store.
            mAdapter = CategoryAdapter(context, 0, list!!)
            mCategoryListView!!.setAdapter(mAdapter)
        } else {
            // After the first call, the adapter is emptied and refilled, so a null list just
            // clears the grid.
            if (mAdapter != null) mAdapter!!.clear()
            if (list != null && mAdapter != null) mAdapter!!.addAll(list)
            if (mCategoryListView != null) mCategoryListView!!.notifyDataSetChanged()
        }
    }

    private inner class CategoryAdapter(context: Context, textViewResourceId: Int, underCategoryList: ArrayList<CategorySearchResult>) : ArrayAdapter<CategorySearchResult>(context, textViewResourceId, underCategoryList) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A new TextView is built for every position, and convertView is not reused.
            val childView = TextView(context)
            val item = getItem(position) ?: return childView
            val width = AbsListView.LayoutParams.MATCH_PARENT
            val height = AbsListView.LayoutParams.MATCH_PARENT
            childView.layoutParams = AbsListView.LayoutParams(width, height)
            childView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context!!.resources.getDimension(R.dimen.category_history_text_size))
            childView.gravity = Gravity.LEFT
            childView.maxLines = 1
            childView.ellipsize = TextUtils.TruncateAt.END
            // The code "dummy" gets a fixed color, and all other codes get a color state list.
            if ("dummy" == item.getCategoryCode()) childView.setTextColor(resources.getColor(R.color.group_dummy)) else childView.setTextColor(context!!.resources.getColorStateList(R.color.group_category_sub_text))
            childView.text = item.getCategoryName()
            childView.setOnClickListener {
                // Clicks act only when the grid reports this position as a visible child.
                if (mCategoryListView!!.isVisibleChild(position)) {
                    val url = item.getConnectUrl()
                    // Items without a URL drill down through the Searches activity, and the cast
                    // fails if the context is any other type.
                    if (!TextUtils.isEmpty(url)) {
                        AppUtils.startActivityWithUrl(context, url)
                    } else {
                        (context as Searches).moveDownCategory(item.getCategoryCode(), item.getCategoryName(), item.getOriginalCategoryName())
                    }
                }
            }
            // Because views are never reused, only checked items ever carry the underline flag.
            if (item.getSelectedState() == CHECKED_STATE) childView.setPaintFlags(childView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            return childView
        }

    }
}
