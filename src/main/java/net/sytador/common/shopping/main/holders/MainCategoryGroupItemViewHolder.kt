/*
 * Fills one list row with a group title and up to two product cells. bind stores the group's link
 * and decoded title, hides both cells, and passes only the first two entries of the item list to
 * setView. setView shows a cell only for a non-null entry, then sets its image, title, price,
 * discount badge and click target. The title listener is set once in init and reads
 * mGroupTitleLink when clicked, so it follows the latest bind. The bottom divider is hidden only
 * for the last group.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerDataList
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.GroupItemList
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.qlibrary.utils.HtmlEntities

class MainCategoryGroupItemViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<BannerDataList>(itemView) {
    private val mCategoryGroupTitleView: TextView = itemView.findViewById(R.id.main_category_group_title)
    private val mItemViewLeft: ConstraintLayout = itemView.findViewById(R.id.item1)
    private val mItemViewRight: ConstraintLayout = itemView.findViewById(R.id.item2)
    private val mCategoryBottomLine: View = itemView.findViewById(R.id.main_category_bottom_line)
    /**
     * Kept as a field because the holder is reused for other groups while the title listener from
     * init is never replaced.
     */
    private var mGroupTitleLink: String = ""

    init {
        mCategoryGroupTitleView.setOnClickListener {
            AppUtils.handleDeepLink(itemView.context, mGroupTitleLink)
        }
    }

    fun bind(item: GroupItemList) {
        // A group with no URL falls back to an empty title link.
        mGroupTitleLink = item.groupURL ?: ""
        mCategoryGroupTitleView.text = HtmlEntities.decode(item.groupTitle)

        // Both cells start hidden so a reused holder shows no products left over from an earlier
        // group when this group has fewer than two entries or a null one. INVISIBLE keeps their
        // space, so the row keeps its layout.
        mItemViewLeft.visibility = View.INVISIBLE
        mItemViewRight.visibility = View.INVISIBLE

        // A null list leaves both cells hidden. Entries after index 1 are walked but ignored.
        item.itemList?.forEachIndexed { idx, it ->
            if (idx == 0) {
                setView(it, mItemViewLeft)
            }
            if (idx == 1) {
                setView(it, mItemViewRight)
            }
        }
        // Set on every bind in both directions, so a reused holder never keeps the previous
        // group's state.
        if (item.lastGroup) mCategoryBottomLine.visibility = View.INVISIBLE else mCategoryBottomLine.visibility = View.VISIBLE
    }

    /**
     * A null item changes nothing, so the cell stays as bind left it. Child views are looked up
     * inside the given layout because both cells use the same child ids.
     */
    fun setView(item: SytadorSearchAPIResult?, layout : ConstraintLayout) {
        item?.let {
            layout.visibility = View.VISIBLE
            val mCategoryImage : ImageView = layout.findViewById(R.id.main_category_image)
            val mCategoryTitle : TextView = layout.findViewById(R.id.main_category_title)
            val mCategoryPrice : CellItemTextView = layout.findViewById(R.id.main_category_price)
            val mCategoryDiscountRate : TextView = layout.findViewById(R.id.main_category_discount_rate)
            val wholesaleType = item.wholesaleDispType

            Qoo10GlideImageLoader.displayImageWithCrossFade(context, item.sImageUrl, mCategoryImage,
                    CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

            mCategoryTitle.text = HtmlEntities.decode(item.gdNm)

            // Both prices are worked out as normal goods. Only the sell price is shown, together
            // with the sold-out, auction and wholesale flags.
            val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.normal)
            val retailPrice = PriceUtils.calculateRetailPrice(itemView.context, item, PriceUtils.GoodsType.normal)
            mCategoryPrice.setSellPrice(sellPrice, item.isSoldOut, PriceUtils.isAuction(item), wholesaleType)

            // Wholesale type "P", in any letter case, always hides the badge, whatever the prices
            // are.
            if ("P".equals(wholesaleType, ignoreCase = true)) {
                mCategoryDiscountRate.visibility = View.INVISIBLE

            } else {
                val discountRate: Int = PriceUtils.discountRate(retailPrice, sellPrice)
                // The badge shows only for a positive rate. For example, a rate of 25 shows
                // "25%↓", and 0 or less hides it.
                if (discountRate > 0) {
                    mCategoryDiscountRate.visibility = View.VISIBLE
                    mCategoryDiscountRate.text = "$discountRate"
                    mCategoryDiscountRate.append("%\u2193")
                } else {
                    mCategoryDiscountRate.visibility = View.INVISIBLE
                }
            }

            // The listener is replaced on every call, so the cell opens the link of the item bound
            // most recently.
            layout.setOnClickListener {
                AppUtils.handleDeepLink(itemView.context, item.linkUrl)
            }

        }
    }
}
