/*
 * Shows up to three group-buy deals in one row. Each slot has an image, a sell price and a tap
 * target that opens GroupBuyActivity with the deal's goods number. bind fills the slots in list
 * order through the item overload of setItemData, then clears the slots that are left through the
 * position-only overload, so a recycled holder never keeps a previous row's deal. The three mGdNo
 * fields link binding to the click listeners set once in init: each listener reads its field at
 * tap time, and an empty value makes the tap do nothing.
 */
package net.sytador.common.shopping.main.holders

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.shopping.main.activities.GroupBuyActivity
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView

class GroupBuySimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val mItemLayout1: LinearLayout = itemView.findViewById(R.id.groupbuy_item_layout1)
    private val mItemLayout2: LinearLayout = itemView.findViewById(R.id.groupbuy_item_layout2)
    private val mItemLayout3: LinearLayout = itemView.findViewById(R.id.groupbuy_item_layout3)

    private val mItemImage1: ImageView = itemView.findViewById(R.id.groupbuy_item_image1)
    private val mItemImage2: ImageView = itemView.findViewById(R.id.groupbuy_item_image2)
    private val mItemImage3: ImageView = itemView.findViewById(R.id.groupbuy_item_image3)

    private val mItemPrice1: CellItemTextView = itemView.findViewById(R.id.groupbuy_sell_price1)
    private val mItemPrice2: CellItemTextView = itemView.findViewById(R.id.groupbuy_sell_price2)
    private val mItemPrice3: CellItemTextView = itemView.findViewById(R.id.groupbuy_sell_price3)

    /**
     * Goods numbers for the three slots, read by the click listeners; an empty string marks a slot
     * with no deal, so tapping it is ignored.
     */
    private var mGdNo1: String = ""
    private var mGdNo2: String = ""
    private var mGdNo3: String = ""

    private var mItemList: List<MobileAppDealItem>? = null

    init {
        // The listener is set once per holder rather than on every bind, and it reads mGdNo1 when
        // tapped, so it always opens whatever deal was bound last.
        mItemLayout1.setOnClickListener {
            if (!TextUtils.isEmpty(mGdNo1)) {
                val intent = Intent(itemView.context, GroupBuyActivity::class.java)
                // The goods number travels to GroupBuyActivity under the "no_key" extra.
                intent.putExtra("no_key", mGdNo1)
                itemView.context.startActivity(intent)
            }
        }

        mItemLayout2.setOnClickListener {
            if (!TextUtils.isEmpty(mGdNo2)) {
                val intent = Intent(itemView.context, GroupBuyActivity::class.java)
                intent.putExtra("no_key", mGdNo2)
                itemView.context.startActivity(intent)
            }
        }

        mItemLayout3.setOnClickListener {
            if (!TextUtils.isEmpty(mGdNo3)) {
                val intent = Intent(itemView.context, GroupBuyActivity::class.java)
                intent.putExtra("no_key", mGdNo3)
                itemView.context.startActivity(intent)
            }
        }
    }

    /**
     * With two items, slots 0 and 1 are filled and the loop below then runs once with index 2 to
     * clear the third slot. An empty list clears all three. A fourth or later item reaches
     * setItemData with position 3 or more, matches no branch and is not shown.
     */
    fun bind(list: List<MobileAppDealItem>) {
        mItemList = list

        var index = 0
        for (item in list) {
            setItemData(item, index)
            index++
        }

        // Clear the slots that have no item.
        while (index < 3) {
            setItemData(index)
            index++
        }
    }

    /**
     * Loads the image with loading_s as placeholder, prices the item as a daily deal, then records
     * its goods number. A null gdNo becomes empty, which leaves the slot visible but not tappable.
     */
    private fun setItemData(item: MobileAppDealItem, position: Int) {
        when (position) {
            0 -> {
                Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4ImageUrl, mItemImage1, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

                val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
                mItemPrice1.setSellPriceText(sellPrice, item.isSoldOut, false)
                mGdNo1 = item.gdNo?: ""
            }
            1 -> {
                Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4ImageUrl, mItemImage2, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

                val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
                mItemPrice2.setSellPriceText(sellPrice, item.isSoldOut, false)
                mGdNo2 = item.gdNo?: ""
            }
            2 -> {
                Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4ImageUrl, mItemImage3, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

                val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
                mItemPrice3.setSellPriceText(sellPrice, item.isSoldOut, false)
                mGdNo3 = item.gdNo?: ""
            }
        }
    }

    /**
     * Passing 0 to setImageResource and setBackgroundResource removes both drawables. The price is
     * blanked and the goods number emptied so the stale slot neither shows nor opens an old deal.
     */
    private fun setItemData(position: Int) {
        when (position) {
            0 -> {
                mItemImage1.setImageResource(0)
                mItemImage1.setBackgroundResource(0)
                mItemPrice1.text = ""
                mGdNo1 = ""
            }
            1 -> {
                mItemImage2.setImageResource(0)
                mItemImage2.setBackgroundResource(0)
                mItemPrice2.text = ""
                mGdNo2 = ""
            }
            2 -> {
                mItemImage3.setImageResource(0)
                mItemImage3.setBackgroundResource(0)
                mItemPrice3.text = ""
                mGdNo3 = ""
            }
        }
    }
}
