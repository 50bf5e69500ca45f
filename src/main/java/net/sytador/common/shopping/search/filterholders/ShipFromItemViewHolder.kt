/*
 * Binds one ship-from option row and reports when the user picks a different one. bindData stores
 * the item and its selected flag, shows a display name from getNationName and restyles the row.
 * The click listener set up in init forwards the bound item to onSelectedChanged only when the row
 * is not already selected. The row never flips its own flag on click, so a new selection shows
 * only after the owner binds again.
 */
package net.sytador.common.shopping.search.filterholders

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.adapter.SearchFilterShippingAdapter
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.ServiceNationType

abstract class ShipFromItemViewHolder(itemView: View, val shippingType: SearchFilterShippingAdapter.ShippingType) : RecyclerView.ViewHolder(itemView) {
    private val mTitleTextView: TextView = itemView.findViewById(R.id.title_text_view)
    private val mCheckBox: ImageView = itemView.findViewById(R.id.image_check_box)

    private val mContext: Context = itemView.context

    private var mItem: CategorySearchResult? = null
    private var isSelected: Boolean = false

    init {
        itemView.setOnClickListener {
            mItem?.let {
                if (!isSelected) onSelectedChanged(it)
            }
        }
    }

    /**
     * A null item leaves the previous item, flag and text in place.
     */
    fun bindData(shipItem: CategorySearchResult?, isSelected: Boolean) {
        if (shipItem != null) {
            mItem = shipItem
            this.isSelected = isSelected
            mTitleTextView.text = getNationName(shipItem)
            changeSelectedState(isSelected)
        }
    }

    private fun getNationName(item: CategorySearchResult): String? {
        var nation = item.categoryCode
        // Empty codes are looked up as "all". The checks below compare case-insensitively, so "MY"
        // with the MY service nation yields the domestic label; the IN case is skipped for the
        // country-of-origin type.
        if (TextUtils.isEmpty(nation)) nation = "all"
        if (shippingType != SearchFilterShippingAdapter.ShippingType.COUNTRY_OF_ORIGIN && ServiceNationType.containsTargetNation(ServiceNationType.IN)) {
            if ("in".equals(nation, true)) {
                return mContext.getString(R.string.shipping_domestic)
            }
        }
        if (ServiceNationType.containsTargetNation(ServiceNationType.ID) && "id".equals(nation, true)) {
            return mContext.getString(R.string.shipping_domestic)
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.MY)) {
            if ("my".equals(nation, true)) {
                return mContext.getString(R.string.shipping_domestic)
            }
        }

        // Without a mapped name, the item's own categoryName is shown.
        val name = NationHashMap.getInstance()[nation] as String?
        return if (TextUtils.isEmpty(name)) item.categoryName else name
    }

    private fun changeSelectedState(mIsSelected: Boolean) {
        if (mIsSelected) {
            mCheckBox.visibility = View.VISIBLE
            mTitleTextView.setTypeface(null, Typeface.BOLD)
            mTitleTextView.setTextColor(mContext.resources.getColor(R.color.theme_color))
        } else {
            // INVISIBLE keeps the check box's space, so the title does not shift when the
            // selection changes.
            mCheckBox.visibility = View.INVISIBLE
            mTitleTextView.setTypeface(null, Typeface.NORMAL)
            mTitleTextView.setTextColor(Color.parseColor("#525252"))
        }
    }

    abstract fun onSelectedChanged(item: CategorySearchResult)
}
