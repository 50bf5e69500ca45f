/*
 * Lays out category classification properties across ViewPager pages, up to six per page, each in
 * one of six fixed text views. A property whose number is in the list from
 * setSelectedPropertyList() is drawn bold with a check icon. Tapping any other property saves the
 * page index under "selectedPage" in the "PagePosPrefs" preferences and passes the property name
 * and number to the hosting SearchFilter. getItemPosition() returns POSITION_NONE, so a data-set
 * change rebuilds every page with the current selection.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import net.sytador.common.R
import net.sytador.common.jsonentity.CategoryClassification.CategoryClassificationInfo
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.activity.SearchCategoryActivity
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.views.ViewPagerAdapter

/**
 * 카테고리 분류별적용 view
 */
class CategoryClassificationAdapter(context: Context, objects: ArrayList<CategoryClassificationInfo>?, count: Int)
    : ViewPagerAdapter<CategoryClassificationInfo>(context, objects, count) {

    private var selectedProperties: List<String>? = null
    private var mSearchFilter: SearchFilter? = null

    var positionPrefs: SharedPreferences? = context.getSharedPreferences("PagePosPrefs", Context.MODE_PRIVATE)
    /**
     * One editor is created up front and reused for every tap.
     */
    val editor: SharedPreferences.Editor = positionPrefs!!.edit()

    init {
        // Only a SearchCategoryActivity host is used as the filter, and it must also be a
        // SearchFilter or the cast throws; with any other host, taps do nothing.
        if (context is SearchCategoryActivity)
            mSearchFilter = context as SearchFilter
    }

    fun setSelectedPropertyList(propertyNoList: List<String>?) {
        selectedProperties = propertyNoList
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.category_classification_item_view, null)!!
        setView(view, position)

        container.addView(view)
        return view
    }

    private fun setView(itemView: View, position: Int) {
        val pageItemCount = getPageItemCount(position);
        val firstItemPosition = getFirstItemPosition(position);

        for (index in 0 until pageItemCount) {
            // Index into the whole property list, not within the page.
            val itemPos = firstItemPosition + index

            val text = itemView.findViewById<TextView>(getTextView(index))

            text.setOnClickListener {
                if (mSearchFilter != null) {
                    val propertyNo = getItem(itemPos)!!.getCategorySpecificNo()
                    // Tapping an already selected property does nothing.
                    if (!isSelected(propertyNo)) {
                        // The page index is written before the filter callback runs.
                        editor.putInt("selectedPage", position).apply()
                        mSearchFilter!!.onApplyClassificationProperty(getItem(itemPos)!!.getPropertyName(), getItem(itemPos)!!.getCategorySpecificNo())
                    }
                }
            }

            if (isSelected(getItem(itemPos)!!.getCategorySpecificNo())) {
                val boldTitle = SpannableStringBuilder(getItem(itemPos)!!.getPropertyName())
                boldTitle.setSpan(StyleSpan(Typeface.BOLD), 0, getItem(itemPos)!!.getPropertyName().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                text.append(boldTitle)
                text.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.search_layer_check), null, null, null)
                text.compoundDrawablePadding = DisplayUtils.dpToPixel(5f).toInt()
            } else {
                text.text = getItem(itemPos)!!.getPropertyName()
            }
        }
    }

    private fun getPageItemCount(position: Int): Int {
        // Gives onePageItemCount unless this is the last, partial page. With 14 properties and 6
        // per page: page 0 gives 14/6 = 2, so 6; page 1 gives 14/12 = 1, so 6; page 2 gives 14/18
        // = 0, so 14 % 6 = 2.
        return if (orgCount / ((position + 1) * onePageItemCount) == 0) orgCount % onePageItemCount else onePageItemCount
    }

    private fun isSelected(propertyNo: String): Boolean {
        // A null or empty selection means nothing is selected.
        return if (selectedProperties == null || selectedProperties!!.isEmpty()) false else selectedProperties!!.contains(propertyNo)
    }

    /**
     * Indexes 0 to 5 pick the six text views; any other index falls back to the first.
     */
    private fun getTextView(position: Int): Int {
        var textView: Int
        when (position) {
            0 -> textView = R.id.category_class_item_text1
            1 -> textView = R.id.category_class_item_text2
            2 -> textView = R.id.category_class_item_text3
            3 -> textView = R.id.category_class_item_text4
            4 -> textView = R.id.category_class_item_text5
            5 -> textView = R.id.category_class_item_text6
            else -> textView = R.id.category_class_item_text1
        }
        return textView
    }

    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
