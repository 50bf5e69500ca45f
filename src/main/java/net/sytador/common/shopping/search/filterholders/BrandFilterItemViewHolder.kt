/*
 * Row view holder for a selectable brand in a filter list. bind fills the logo, name, goods count
 * and official or follow icon from a SearchBrand and applies the checked state. Tapping the row
 * flips that state locally, restyles the row and reports the change through changedSelectState,
 * which subclasses implement. The holder keeps the bound brand and flag itself, so taps before the
 * first non-null bind are ignored.
 */
package net.sytador.common.shopping.search.filterholders

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import net.sytador.common.R
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.utils.Qoo10GlideImageLoader

abstract class BrandFilterItemViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    private val checkButton: ImageView = itemView.findViewById(R.id.brand_filter_item_check_box)
    private val brandLogo: ImageView = itemView.findViewById(R.id.brand_filter_item_logo)
    private val brandTitle: TextView = itemView.findViewById(R.id.brand_filter_item_title)
    private val brandGoodsCount: TextView = itemView.findViewById(R.id.brand_goods_count)
    private val officialBrandImage: ImageView = itemView.findViewById(R.id.brand_official_icon)
    private val followingBrandImage: ImageView = itemView.findViewById(R.id.brand_follow_icon)

    private var brandItem: SearchResultData.SearchBrand? = null
    /**
     * Local copy of the checked state; the caller learns of changes only through
     * changedSelectState.
     */
    private var selected = false

    init {
        itemView.setOnClickListener {
            // A click is ignored until bind has stored a brand.
            brandItem?.let {
                selected = !selected
                setSelectedState(selected)
                changedSelectState(selected, it)
            }
        }
    }

    fun bind(item: SearchResultData.SearchBrand?, selected: Boolean) {
        // A null item returns early, leaving the views and stored brand as the previous bind set
        // them.
        item ?: return
        brandItem = item

        val logoImageUrl = item.logoImage
        // Without a logo URL the image view is hidden entirely; otherwise a placeholder shows
        // while the image loads.
        if (!logoImageUrl.isNullOrEmpty()) {
            brandLogo.visibility = View.VISIBLE
            val options = RequestOptions().placeholder(R.drawable.img_brand_df)
            Qoo10GlideImageLoader.displayImage(itemView.context, logoImageUrl, brandLogo, options)
        } else {
            brandLogo.visibility = View.GONE
        }
        brandTitle.text = item.brandName
        // A zero count hides the label; a count of 12 is shown as "(12)".
        if (item.goodsCount == 0) {
            brandGoodsCount.visibility = View.GONE
        } else {
            brandGoodsCount.visibility = View.VISIBLE
            brandGoodsCount.text = "(" + item.goodsCount + ")"
        }
        // Official brands show the official icon and never the follow icon.
        if (item.isOfficialBrand) {
            officialBrandImage.visibility = View.VISIBLE
            followingBrandImage.visibility = View.GONE
        } else {
            officialBrandImage.visibility = View.GONE
            if (item.isFollowingBrand)
                followingBrandImage.visibility = View.VISIBLE
            else
                followingBrandImage.visibility = View.GONE
        }
        // Overwrites the local flag so a recycled holder shows the new row's state, not a toggle
        // left from its previous row.
        this.selected = selected
        setSelectedState(selected)
    }

    /**
     * Selected rows get the checked icon and theme colour; unselected rows get the unchecked icon
     * and a fixed hex grey.
     */
    private fun setSelectedState(selected: Boolean) {
        if (selected) {
            checkButton.setImageResource(R.drawable.ic_brandlist_sort_c)
            brandTitle.setTextColor(itemView.context.resources.getColor(R.color.theme_color))
            brandGoodsCount.setTextColor(itemView.context.resources.getColor(R.color.theme_color))
        } else {
            checkButton.setImageResource(R.drawable.ic_brandlist_sort_n)
            brandTitle.setTextColor(Color.parseColor("#666666"))
            brandGoodsCount.setTextColor(Color.parseColor("#666666"))
        }
    }

    /**
     * Called after the row has restyled itself, with the new state and the bound brand.
     */
    abstract fun changedSelectState(selected: Boolean, brand: SearchResultData.SearchBrand)
}
