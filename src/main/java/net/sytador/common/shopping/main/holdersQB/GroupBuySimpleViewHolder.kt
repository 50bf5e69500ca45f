/*
 * Binds up to three group-buy deals into a row of three fixed card slots, each with an image and a
 * sell price computed with GoodsType.dailydeal. bind fills the slots in list order through the
 * item overload of setItemData. It then clears any unused slots through the position-only
 * overload, which empties the image, the price and the stored gdNo. Each card's click listener
 * reads its slot's gdNo when tapped and, if it is non-empty, opens GroupBuyActivity with that gdNo
 * and the filterShipTo taken from the list's first item.
 */
package net.sytador.common.shopping.main.holdersQB

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.shopping.main.activities.GroupBuyActivity
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView

/**
 * Group Buy -> Simple ViewHolder / Main Group Buy
 */

class GroupBuySimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mItemLayout1: CardView = itemView.findViewById(R.id.groupbuy_item_layout1)
    private val mItemLayout2: CardView = itemView.findViewById(R.id.groupbuy_item_layout2)
    private val mItemLayout3: CardView = itemView.findViewById(R.id.groupbuy_item_layout3)

    private val mItemImage1: ImageView = itemView.findViewById(R.id.groupbuy_item_image1)
    private val mItemImage2: ImageView = itemView.findViewById(R.id.groupbuy_item_image2)
    private val mItemImage3: ImageView = itemView.findViewById(R.id.groupbuy_item_image3)

    private val mItemPrice1: CellItemTextView = itemView.findViewById(R.id.groupbuy_sell_price1)
    private val mItemPrice2: CellItemTextView = itemView.findViewById(R.id.groupbuy_sell_price2)
    private val mItemPrice3: CellItemTextView = itemView.findViewById(R.id.groupbuy_sell_price3)

    private var mItemList: MobileAppDealItems? = null
    private var mGdNo1: String = ""
    private var mGdNo2: String = ""
    private var mGdNo3: String = ""
    /**
     * This is taken from the first item only and is sent with whichever slot is tapped.
     */
    private var mShipToFromMain: String = ""


    init {
        // Cleared slots hold an empty gdNo, so tapping them does nothing.
        mItemLayout1.setOnClickListener {
            if (!TextUtils.isEmpty(mGdNo1)) {
                startGroupBuyActivity(mGdNo1)
            }
        }

        mItemLayout2.setOnClickListener {
            if (!TextUtils.isEmpty(mGdNo2)) {
                startGroupBuyActivity(mGdNo2)
            }
        }

        mItemLayout3.setOnClickListener {
            if (!TextUtils.isEmpty(mGdNo3)) {
                startGroupBuyActivity(mGdNo3)
            }
        }
    }

    fun bind(list: MobileAppDealItems) {
        mItemList = list

        var i = 0
        // This reads index 0, so the list must hold at least one item.
        mShipToFromMain = list[0].filterShipTo
        // Items past the third get positions 3 and up, which match no branch in setItemData and
        // are ignored. Example: two items fill slots 0 and 1 and leave i at 2, and the loop below
        // then clears slot 2.
        for (item in list) {
            setItemData(item, i++)
        }
        // clear the remaining empty slots
        while (i < 3) {
            setItemData(i++)
        }
    }

    /**
     * The intent extras use the same keys as GroupBuyItemViewHolder, no_key and ship_to_from_main.
     */
    private fun startGroupBuyActivity(gdNo: String) {
        val intent = Intent(itemView.context, GroupBuyActivity::class.java)
        intent.putExtra("no_key", gdNo)
        intent.putExtra("ship_to_from_main", mShipToFromMain)
        itemView.context.startActivity(intent)
    }

    /**
     * The position picks the slot. All three branches are the same except for which views and
     * which gdNo field they write.
     */
    private fun setItemData(item: MobileAppDealItem, position: Int) {
        when (position) {
            0 -> {
                Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4ImageUrl, mItemImage1, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
                val price = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
                mItemPrice1.text = PriceUtils.getCurrencyPrice(itemView.context, price)
                mGdNo1 = item.gdNo
            }
            1 -> {
                Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4ImageUrl, mItemImage2, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
                val price = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
                mItemPrice2.text = PriceUtils.getCurrencyPrice(itemView.context, price)
                mGdNo2 = item.gdNo
            }
            2 -> {
                Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4ImageUrl, mItemImage3, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
                val price = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
                mItemPrice3.text = PriceUtils.getCurrencyPrice(itemView.context, price)
                mGdNo3 = item.gdNo
            }
        }
    }

    /**
     * This reset overload is used for slots with no item and pairs with the item overload above.
     */
    private fun setItemData(position: Int) {
        when (position) {
            0 -> {
                // Resource id 0 removes the image and the background, so a recycled card does not
                // show the previous deal's picture.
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
