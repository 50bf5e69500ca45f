/*
 * Builds a row of rounded, raised image cards for a featured shop's goods inside a list item.
 * `newInstance` inflates the item layout and tags it with the view type. `bindData` rebuilds the
 * cards only when a different shop object arrives. The rebuild clears the container, then
 * `initItem` adds one card per goods entry. Each card loads its image with a loading placeholder
 * and opens that goods' `connUrl` when tapped.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.FeaturedShopGoodsInfo
import net.sytador.common.jsonentity.pagelog.FeaturedShopInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class FeaturedShopGoodsViewHolder private constructor(itemView: View) : ViewHolder(itemView) {

    private val mContext: Context = itemView.context

    private val goodsExpandLayout: LinearLayout = itemView.findViewById(R.id.goods_expand_layout)

    private var mShopInfoData: FeaturedShopInfo? = null


    fun bindData(shopData: FeaturedShopInfo) {
        // The check is by reference (`!==`), so binding the same instance again skips the rebuild,
        // while an equal but separate object still rebuilds.
        if (mShopInfoData !== shopData) {
            mShopInfoData = shopData
            // When the new data has no goods list the old cards are removed so none from an
            // earlier shop stay visible.
            if (shopData.hasGoodsList()) {
                initGoodsList()
            } else {
                goodsExpandLayout.removeAllViews()
            }
        }
    }

    private fun initGoodsList() {
        // The `!!` relies on `bindData` having stored the shop data before this call.
        val goodsList: List<FeaturedShopGoodsInfo> = mShopInfoData!!.goodsList
        // Clearing first stops cards from an earlier bind from piling up next to the new ones.
        goodsExpandLayout.removeAllViews()
        for (i in goodsList.indices) {
            // Passes the last index, not the count, so `initItem` can spot the final card: with 3
            // goods it gets size 2 and counts 0, 1, 2.
            initItem(goodsList[i], goodsList.size - 1, i)
        }
    }

    private fun initItem(item: FeaturedShopGoodsInfo, size: Int, count: Int) {
        val imgUrl = item.imgUrl
        val connUrl = item.connUrl
        val width = mContext.resources.displayMetrics.widthPixels
        // each goods card is a square of 27% of the screen width
        val imgWidth = (width * 0.27f).toInt()

        val view = CardView(mContext)
        val params = LinearLayout.LayoutParams(imgWidth, imgWidth)
        params.topMargin = DisplayUtils.dpToPixel(15f)
        // The row gets 19dp outer edges and 10dp gaps (5dp plus 5dp) between neighbouring cards; a
        // single card gets 19dp on both sides.
        if (count == 0) {
            params.leftMargin = DisplayUtils.dpToPixel(19f)
        } else {
            params.leftMargin = DisplayUtils.dpToPixel(5f)
        }
        if (size == count) {
            params.rightMargin = DisplayUtils.dpToPixel(19f)
        } else {
            params.rightMargin = DisplayUtils.dpToPixel(5f)
        }
        params.bottomMargin = DisplayUtils.dpToPixel(18f)
        view.layoutParams = params
        view.cardElevation = DisplayUtils.dpToPixel(5f).toFloat()
        view.radius = DisplayUtils.dpToPixel(10f).toFloat()

        val imageView = ImageView(mContext)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.setBackgroundColor(Color.parseColor("#ffffff"))
        Qoo10GlideImageLoader.displayImage(mContext, imgUrl, imageView,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))
        // Each listener captures this item's own `connUrl`.
        imageView.setOnClickListener { _: View? -> AppUtils.startActivityWithUrl(mContext, connUrl) }
        view.addView(imageView)
        goodsExpandLayout.addView(view)
    }

    companion object {
        fun newInstance(parent: ViewGroup, viewType: Int): FeaturedShopGoodsViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_search_shop_goods, parent, false)
            itemView.tag = viewType
            return FeaturedShopGoodsViewHolder(itemView)
        }
    }
}
