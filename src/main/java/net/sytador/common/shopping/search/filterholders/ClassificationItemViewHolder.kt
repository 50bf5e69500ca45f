/*
 * Shows one classification entry as a toggleable row and reports each toggle to the subclass
 * through onSelectedChanged, along with the entry's title and number. bindData sets the state from
 * outside, while the click listener registered in init flips it and restyles the row with
 * changeSelectedState.
 */
package net.sytador.common.shopping.search.filterholders

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R

abstract class ClassificationItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val mContext: Context
    private val mCheckBox: ImageView
    private val mTitleTextView: TextView
    private val mBackgroundLayout: RelativeLayout
    private var isSelected = false
    private var mTitle: String = ""
    private var mSpecificNo: String = ""

    /**
     * An empty name stores the values but leaves the text and styling as they were. The click
     * listener then ignores taps, because mTitle is empty.
     */
    fun bindData(name: String, no: String, isSelected: Boolean) {
        mTitle = name
        mSpecificNo = no
        this.isSelected = isSelected
        if (!TextUtils.isEmpty(name)) {
            mTitleTextView.text = mTitle
            changeSelectedState(isSelected)
        }
    }

    /**
     * Selected rows show the check icon, theme-coloured text and the _s background. Unselected
     * rows hide the icon as INVISIBLE, so it keeps its space, and get black text and the _n
     * background.
     */
    private fun changeSelectedState(selected: Boolean) {
        if (selected) {
            mCheckBox.visibility = View.VISIBLE
            mTitleTextView.setTextColor(mContext.resources.getColor(R.color.theme_color))
            mBackgroundLayout.setBackgroundResource(R.drawable.search_layer_insert_s)
        } else {
            mCheckBox.visibility = View.INVISIBLE
            mTitleTextView.setTextColor(Color.BLACK)
            mBackgroundLayout.setBackgroundResource(R.drawable.search_layer_insert_n)
        }
    }

    abstract fun onSelectedChanged(selected: Boolean, propertyName: String, categorySpecificNo: String)

    /**
     * Declared before the init block, so it already holds the listener when init registers it on
     * the row view.
     */
    private val clickListener = View.OnClickListener {
        if (!TextUtils.isEmpty(mTitle)) {
            isSelected = !isSelected
            changeSelectedState(isSelected)
            onSelectedChanged(isSelected, mTitle, mSpecificNo)
        }
    }

    init {
        mContext = view.context
        mCheckBox = view.findViewById<ImageView>(R.id.image_check_box)
        mTitleTextView = view.findViewById<TextView>(R.id.title_text_view)
        mBackgroundLayout = view.findViewById<RelativeLayout>(R.id.background_layout)
        view.setOnClickListener(clickListener)
    }
}
