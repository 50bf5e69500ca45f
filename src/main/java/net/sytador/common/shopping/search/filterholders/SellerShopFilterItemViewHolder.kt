/*
 * Shows one seller shop as a checkable list row in a filter. bind stores the shop and its
 * selection, then shows the goods count, follow icon and title. Clicking the row flips a local
 * selected flag, restyles the row, and passes the new state and the shop to the subclass through
 * changedSelectState. Clicks do nothing until a non-null shop has been bound.
 */
package net.sytador.common.shopping.search.filterholders

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.jsonentity.SearchResultData.SearchSellerShop
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder

abstract class SellerShopFilterItemViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    private val checkButton = itemView.findViewById<ImageView>(R.id.seller_shop_filter_item_check_box)
    private val sellerShopTitle = itemView.findViewById<TextView>(R.id.seller_shop_filter_item_title)
    private val sellerShopGoodsCount = itemView.findViewById<TextView>(R.id.seller_shop_goods_count)
    private val followingBrandImage = itemView.findViewById<ImageView>(R.id.seller_shop_follow_icon)

    private var sellerShopItem: SearchSellerShop? = null
    /**
     * This is a local copy of the selection. bind sets it and each click flips it, so it only
     * matches the caller's record again at the next bind.
     */
    private var selected = false

    abstract fun changedSelectState(selected: Boolean, brand: SearchSellerShop)


    init {
        itemView.setOnClickListener {
            val brand = sellerShopItem

            if (brand != null) {
                selected = !selected
                setSelectedState(selected)
                changedSelectState(selected, brand)
            }
        }
    }

    fun bind(item: SearchSellerShop?, selected: Boolean) {
        // A null item keeps the previous shop, count, title and selection, so a recycled row goes
        // on showing its old content.
        if (item == null) return

        sellerShopItem = item

        // A count of zero hides the count label. Any other count is shown in parentheses, so 12
        // becomes "(12)".
        if (item.goodsCount == 0) {
            sellerShopGoodsCount.visibility = View.GONE
        } else {
            sellerShopGoodsCount.visibility = View.VISIBLE
            sellerShopGoodsCount.text = "(" + item.goodsCount + ")"
        }

        if (item.isFollowingSellerShop) {
            followingBrandImage.visibility = View.VISIBLE
        } else {
            followingBrandImage.visibility = View.GONE
        }
        sellerShopTitle.text = item.shopTitle

        this.selected = selected
        setSelectedState(selected)
    }

    /**
     * When selected, the row shows the checked icon and colors the title and count in the theme
     * color. Otherwise it shows the unchecked icon and uses a fixed grey for both.
     */
    private fun setSelectedState(selected: Boolean) {
        if (selected) {
            checkButton.setImageResource(R.drawable.ic_brandlist_sort_c)
            sellerShopTitle.setTextColor(itemView.context.resources.getColor(R.color.theme_color))
            sellerShopGoodsCount.setTextColor(itemView.context.resources.getColor(R.color.theme_color))
        } else {
            checkButton.setImageResource(R.drawable.ic_brandlist_sort_n)
            sellerShopTitle.setTextColor(Color.parseColor("#666666"))
            sellerShopGoodsCount.setTextColor(Color.parseColor("#666666"))
        }
    }
}
