/*
 * Fills a horizontally scrolling row with one tappable name for each entry of a
 * CategoryClassification. bindData rebuilds the row from scratch, marks the entries whose
 * categorySpecificNo is in the given list, and scrolls to the first selected entry after layout.
 * Each tap toggles that entry's own selection flag, restyles its name and passes the whole data
 * and the index to the subclass through changeClassificationState.
 */
package net.sytador.common.shopping.search.filterholders

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.jsonentity.CategoryClassification
import net.sytador.common.utils.DisplayUtils

abstract class ClassificationViewHolder(itemView: View) : FilterViewHolder(itemView) {
    private val mTitle: TextView
    private val mScrollView: HorizontalScrollView
    private val mListView: LinearLayout
    private var mData: CategoryClassification? = null
    /**
     * Index of the first selected child, used to scroll it into view. It is set back to -1 at the
     * start of each bind.
     */
    private var firstSelectPos = -1

    /**
     * A null data leaves the previous title and row in place.
     */
    fun bindData(data: CategoryClassification?, selectedNoList: List<String>?) {
        if (data != null) {
            mData = data
            mTitle.text = mData!!.classificationName
            mListView.removeAllViews()
            firstSelectPos = -1
            for (i in 0 until mData!!.classificationList.size) {
                addItem(i, selectedNoList)
            }
            // Scroll to the first selected item once the list has been laid out
            mListView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    if (firstSelectPos != -1) {
                        val childAt = mListView.getChildAt(firstSelectPos)
                        mScrollView.scrollTo(childAt.left, 0)
                        v.removeOnLayoutChangeListener(this)
                    }
                }
            })
        }
    }

    private fun addItem(pos: Int, selectedNoList: List<String>?) {
        val info = mData!!.classificationList[pos]
        // Inflated with no parent, so the layout params are set here: content width and a height
        // of 60 dp.
        val view = LayoutInflater.from(itemView.context).inflate(R.layout.view_item_classification, null, false)
        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPixel(60f))
        val name = view.findViewById<TextView>(R.id.classification_name)
        name.text = info.propertyName
        // Each bind overwrites isSelected from selectedNoList, so a null list leaves every entry
        // unselected.
        info.isSelected = selectedNoList != null && selectedNoList.contains(info.categorySpecificNo)
        changeState(name, info, pos)
        view.setOnClickListener {
            info.changeSelectState()
            val nameView = view.findViewById<TextView>(R.id.classification_name)
            changeState(nameView, info, pos)
            changeClassificationState(mData, pos)
        }
        mListView.addView(view)
        // Children are added in index order after removeAllViews, so pos is also this child's
        // index in mListView.
        if (info.isSelected && firstSelectPos == -1) firstSelectPos = pos
    }

    /**
     * Selected entries get bold text in the theme colour; the others get normal weight in a fixed
     * colour.
     */
    private fun changeState(name: TextView, item: CategoryClassification.CategoryClassificationInfo, pos: Int) {
        if (item.isSelected) {
            name.setTextColor(context.resources.getColor(R.color.theme_color))
            name.setTypeface(null, Typeface.BOLD)
        } else {
            name.setTextColor(Color.parseColor("#484848"))
            name.setTypeface(null, Typeface.NORMAL)
        }
    }

    abstract fun changeClassificationState(cls: CategoryClassification?, position: Int)

    init {
        mTitle = itemView.findViewById<TextView>(R.id.title_text)
        mScrollView = itemView.findViewById<HorizontalScrollView>(R.id.classification_list_scroll_view)
        mListView = itemView.findViewById<LinearLayout>(R.id.classification_list_view)
    }
}
