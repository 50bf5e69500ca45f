/*
 * Renders a horizontal row of seller shop cards for a search filter and lets the user toggle them.
 * bindData builds a working list with the passed selected shops first, then fills it from the full
 * result list. It clears the container and inflates one card per entry through addSellerShopInfo,
 * optionally ending with a see-more tile. Each card's click flips the selection flag on the shop
 * object itself, hands the shop to the subclass and restyles the card. Subclasses supply
 * changeItemState, goSellerShopSelect for the see-more tile, and checkOfficial.
 */
package net.sytador.common.shopping.search.filterholders

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import net.sytador.common.R
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.utils.DisplayUtils

abstract class SellerShopViewHolder(itemView: View) : FilterViewHolder(itemView)  {

    private val mListView: LinearLayout = itemView.findViewById(R.id.seller_shop_list_view)

    /**
     * Working list rebuilt on each bind; the non-null assertions below depend on bindData
     * assigning it before use.
     */
    private var sellerShopList: MutableList<SearchResultData.SearchSellerShop>? = mutableListOf()

    fun bindData(list: List<SearchResultData.SearchSellerShop>?,
                 selectedList: List<SearchResultData.SearchSellerShop>?,
                 showMore: Boolean) {

        // The list is rebuilt on every bind, so an empty or null list clears the previously added
        // views before returning.
        sellerShopList = mutableListOf()
        if (list.isNullOrEmpty()) {
            mListView.removeAllViews()
            return
        }

        // selected shops come first, up to 10 entries
        selectedList?.let {
            for (shop in it) {
                sellerShopList!!.add(shop)
                if (sellerShopList!!.size == 10) break
            }
        }

        // When a selected list is given, each entry collected so far gets isSelected set to
        // whether selectedList contains it by equals. Shops added from list afterwards keep the
        // flag they already carry.
        selectedList?.let {
            sellerShopList?.forEach {
                if (selectedList.contains(it)) it.setIsSelected(true)
                else it.setIsSelected(false)
            }
        }

        // Shops not already present by equals are appended. The size check runs only after an
        // addition, so the loop stops when a new entry brings the count to exactly 10.
        for (shop in list) {
            if (!sellerShopList!!.contains(shop)) {
                sellerShopList!!.add(shop)
                if (sellerShopList!!.size == 10) break
            }
        }
        mListView.removeAllViews()
        sellerShopList!!.forEach {
            addSellerShopInfo(it)
        }
        if (showMore) addSeeMoreView()
    }

    private fun addSellerShopInfo(sellerShop: SearchResultData.SearchSellerShop) {
        // Inflated with no parent, so the 102 by 77 dp card size is set through explicit
        // LinearLayout params.
        val view = LayoutInflater.from(itemView.context).inflate(R.layout.view_item_recent_seller_shop_no_logo, null, false)
        view.layoutParams = LinearLayout.LayoutParams(DisplayUtils.dpToPixel(102f), DisplayUtils.dpToPixel(77f))
        val holder = ViewHolder()
        holder.rootLayout = view.findViewById(R.id.recent_seller_shop_root_layout)
        holder.sellerShopName = view.findViewById(R.id.recent_seller_shop_text)
        holder.sellerShopGoodsCount = view.findViewById(R.id.recent_seller_shop_goods_count)
        holder.sellerShopFollow = view.findViewById(R.id.recent_seller_shop_follow)

        holder.sellerShopName!!.text = sellerShop.shopTitle
        holder.sellerShopGoodsCount!!.text = "(" + sellerShop.goodsCount + ")"
        // The click flips the flag on the shop object before changeItemState sees it, so the
        // subclass receives the new state.
        holder.rootLayout!!.setOnClickListener {
            sellerShop.changeSelected()
            changeItemState(sellerShop)
            changeState(holder.rootLayout!!, sellerShop.isSelected)
        }
        changeState(holder.rootLayout!!, sellerShop.isSelected)

        if(sellerShop.isFollowingSellerShop) holder.sellerShopFollow!!.visibility = View.VISIBLE
        else holder.sellerShopFollow!!.visibility = View.GONE

        if (sellerShop.goodsCount == 0) holder.sellerShopGoodsCount!!.visibility = View.GONE
        else holder.sellerShopGoodsCount!!.visibility = View.VISIBLE

        mListView.addView(view)

        // A 3 dp spacer follows every card, including the last one.
        val space = View(itemView.context)
        space.layoutParams = LinearLayout.LayoutParams(DisplayUtils.dpToPixel(3f), LinearLayout.LayoutParams.WRAP_CONTENT)
        mListView.addView(space)
    }

    private fun addSeeMoreView() {
        // Added after the last card's 3 dp spacer, this 7 dp spacer leaves a 10 dp gap before the
        // see-more tile.
        val space = View(itemView.context)
        space.layoutParams = LinearLayout.LayoutParams(DisplayUtils.dpToPixel(7f), LinearLayout.LayoutParams.WRAP_CONTENT)
        mListView.addView(space)

        val seeMoreView = LayoutInflater.from(itemView.context).inflate(R.layout.view_item_recent_brand_see_more, null, false)
        seeMoreView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPixel(75f))
        seeMoreView.setOnClickListener {
            goSellerShopSelect()
        }
        mListView.addView(seeMoreView)
    }

    abstract fun changeItemState(sellerShop: SearchResultData.SearchSellerShop)
    abstract fun checkOfficial(checked: Boolean)
    abstract fun goSellerShopSelect()

    private fun changeState(v: View, isSelected: Boolean) {
        if (isSelected) v.setBackgroundResource(R.drawable.view_item_brand_border_s)
        else v.setBackgroundResource(R.drawable.view_item_brand_border_n)
    }

    private inner class ViewHolder {
        var rootLayout: ConstraintLayout? = null
        var sellerShopName: TextView? = null
        var sellerShopGoodsCount: TextView? = null
        var sellerShopFollow: ImageView? = null
    }
}
