/*
 * Simpler brand row holder that shows only a name, a check mark and a background that changes with
 * selection. bindData stores the brand and its selected flag. A tap flips the flag, restyles the
 * row and reports the change through onSelectedChanged.
 */
package net.sytador.common.shopping.search.filterholders

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.SearchResultData

abstract class BrandItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val mCheckBox: ImageView = view.findViewById(R.id.image_check_box)
    private val mTitleTextView: TextView = view.findViewById(R.id.title_text_view)
    private val mBackgroundLayout: RelativeLayout = view.findViewById(R.id.background_layout)
    /**
     * The context is taken once at construction and used for theme colour lookups.
     */
    private val mContext: Context = view.context

    private var mItem: SearchResultData.SearchBrand? = null
    private var isSelected = false

    init {
        // Taps are ignored while no brand is bound.
        view.setOnClickListener { _ ->
            mItem?.let { item ->
                isSelected = !isSelected
                changeSelectedState(isSelected)
                onSelectedChanged(isSelected, item)
            }
        }
    }

    fun bindData(brandItem: SearchResultData.SearchBrand?, selected: Boolean) {
        mItem = brandItem
        // The brand and flag are stored even for a null brand, but the views are restyled only for
        // a non-null one.
        isSelected = selected
        brandItem?.let { item ->
            mTitleTextView.text = item.brandName
            changeSelectedState(isSelected)
        }
    }

    private fun changeSelectedState(selected: Boolean) {
        if (selected) {
            mCheckBox.visibility = View.VISIBLE
            mTitleTextView.setTextColor(mContext.resources.getColor(R.color.theme_color))
            mBackgroundLayout.setBackgroundResource(R.drawable.search_layer_insert_s)
        } else {
            // INVISIBLE rather than GONE keeps the check box's space, so the title does not shift
            // when selection changes.
            mCheckBox.visibility = View.INVISIBLE
            mTitleTextView.setTextColor(Color.BLACK)
            mBackgroundLayout.setBackgroundResource(R.drawable.search_layer_insert_n)
        }
    }

    /**
     * Called after the row has restyled itself, with the toggled state and the bound brand.
     */
    abstract fun onSelectedChanged(selected: Boolean, item: SearchResultData.SearchBrand)
}
