/*
 * Builds a horizontally scrolling row of text tabs, one per image classification, highlights one
 * tab and scrolls it into view. bindData rebuilds every tab only when the list differs from the
 * previous one, then selects the index stored by setSelectedTab. setSelectedTab must therefore be
 * called before bindData to take effect. Tapping a tab restyles the row locally and then reports
 * its index to the ImageHeaderClickListener, if one is set. mTextViewList holds the tab views in
 * data order, so tab indices are positions in it.
 */
package net.sytador.common.shopping.search.searchholders

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.jsonentity.ImageClassfication
import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.utils.DisplayUtils

class SearchImageClassHeaderViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView), DataBindable<List<ImageClassfication>?> {
    private var mList: List<ImageClassfication>? = null
    private val mScrollView = findViewById(R.id.image_class_scrollView) as HorizontalScrollView
    private val mClassNameView = findViewById(R.id.image_class_layout) as LinearLayout
    private var mTextViewList: ArrayList<TextView>? = null
    private var mListener: ImageHeaderClickListener? = null
    private var shownTab = 0

    override fun bindData(data: List<ImageClassfication>?) {
        // Kotlin != calls equals, so an equal list skips the rebuild. A null or empty list is
        // stored but leaves the existing tabs on screen.
        if (mList != data) {
            mList = data
            if (data != null) {
                if (data.isNotEmpty()) {
                    mTextViewList = ArrayList()
                    mClassNameView.removeAllViews()
                    for (classfication in data) {
                        addView(classfication)
                    }
                    // A shownTab of 0 selects the first tab. An index past the end, such as 5 with
                    // 3 classifications, leaves every new tab with its creation styling and does
                    // not scroll.
                    if (shownTab == 0) {
                        selectedFirstPosition()
                    } else if (shownTab < data.size) {
                        selectedPosition(shownTab)
                    }
                }
            }
        }
    }

    private fun addView(imageClass: ImageClassfication) {
        mClassNameView.addView(createMenuView(imageClass))
    }

    /**
     * The view is added to mTextViewList as it is created, so bindData must set up that list
     * before the first call.
     */
    private fun createMenuView(imageClass: ImageClassfication): TextView {
        val linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearParams.gravity = Gravity.CENTER
        val textView = TextView(context)
        textView.gravity = Gravity.CENTER
        textView.layoutParams = linearParams
        textView.text = imageClass.className
        textView.setPadding(DisplayUtils.dpToPixel(18F), 0, DisplayUtils.dpToPixel(18F), 0)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.category_image_classification_header).toFloat())
        textView.setTextColor(Color.parseColor("#373737"))
        mTextViewList!!.add(textView)
        textView.setOnClickListener {
            // The index is looked up with indexOf at click time, giving the tab's position in the
            // current list.
            selectedPosition(mTextViewList!!.indexOf(textView))
            if (mListener != null) mListener!!.onTabSelect(mTextViewList!!.indexOf(textView))
        }
        return textView
    }

    private fun selectedFirstPosition() {
        selectedPosition(0)
    }

    private fun selectedPosition(imageSelectedTab: Int) {
        if (mTextViewList == null || mTextViewList!!.size <= 0) return

        for (i in mTextViewList!!.indices) {
            if (imageSelectedTab == i) {
                selectTab(i)
            } else {
                noSelectTab(i)
            }
        }
        // Scrolling happens after restyling, using the selected view's position in the layout.
        moveTab(mTextViewList!![imageSelectedTab])
    }

    private fun selectTab(imageSelectedTab: Int) {
        mTextViewList!![imageSelectedTab].setBackgroundResource(R.drawable.shopping_search_selecttab)
        mTextViewList!![imageSelectedTab].setTypeface(null, Typeface.BOLD)
        mTextViewList!![imageSelectedTab].setTextColor(Color.parseColor("#2dcea6"))
    }

    private fun noSelectTab(imageSelectedTab: Int) {
        mTextViewList!![imageSelectedTab].setBackgroundResource(R.drawable.shopping_search_classification_deletetab)
        mTextViewList!![imageSelectedTab].setTypeface(null)
        mTextViewList!![imageSelectedTab].setTextColor(Color.parseColor("#373737"))
    }

    private fun moveTab(currentView: View) {
        // post defers the scroll until after layout, so currentView.left holds a measured value.
        // The scroll leaves 60dp of room to the left of the selected tab.
        mScrollView.post { mScrollView.scrollTo(currentView.left - DisplayUtils.dpToPixel(60F), 0) }
    }

    fun setSelectedTab(imageSelectedTab: Int) {
        // -1 maps to the first tab. Any other value is stored as given and only applied on the
        // next bindData that rebuilds the tabs.
        shownTab = if (imageSelectedTab == -1) 0 else imageSelectedTab
    }

    fun setImageHeaderListener(listener: ImageHeaderClickListener?) {
        mListener = listener
    }

    interface ImageHeaderClickListener {
        fun onTabSelect(position: Int)
    }
}
