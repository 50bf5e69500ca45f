/*
 * Binds one RecyclerView row that shows a seller's shop header above the first goods entry of a
 * ShopLiveItem. bind fills the views and also stores the shop's short domain and the goods link
 * URL in two fields. The single onClick handler, shared by six views, reads those fields, so
 * clicks do nothing until bind has run. A click on the address text instead builds a shop search
 * URL from the text shown.
 */
package net.sytador.common.shopping.main.holdersQB

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import kotlin.text.Regex

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.ShopLiveItem
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.SellerShopInfoTag
import net.sytador.qlibrary.utils.UriHelper

/**
 * The row holder is also the click listener for its own views, so one handler serves every row it
 * is reused for.
 */
class ShopLiveItemDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private val mSellerLayout = itemView.findViewById<ConstraintLayout>(R.id.shop_live_seller_layout)
    private val mSellerIcon = itemView.findViewById<ImageView>(R.id.shop_live_seller_icon)
    private val mSellerTitle = itemView.findViewById<TextView>(R.id.shop_live_seller_title)
    private val mSellerInfo = itemView.findViewById<SellerShopInfoTag>(R.id.shop_live_seller_info)
    private val mLocalName = itemView.findViewById<TextView>(R.id.shop_live_local_name)

    private val mItemImage = itemView.findViewById<ImageView>(R.id.shop_live_item_image)
    private val mItemTitle = itemView.findViewById<TextView>(R.id.shop_live_item_title)
    private val mSellPrice = itemView.findViewById<CellItemTextView>(R.id.shop_live_sell_price)
    private val mItemLayout = itemView.findViewById<ConstraintLayout>(R.id.shop_live_detail_view)

    /**
     * Both fields stay empty until bind; while a field is empty, a click on the views that use it
     * is ignored.
     */
    private var mSellerShopLink: String = ""
    private var mAction: String = ""

    /**
     * All six views get the same listener here; onClick tells them apart by reference.
     */
    init {
        mItemLayout.setOnClickListener(this)
        mLocalName.setOnClickListener(this)
        mSellerTitle.setOnClickListener(this)
        mSellerIcon.setOnClickListener(this)
        mSellerInfo.setOnClickListener(this)
        mSellerLayout.setOnClickListener(this)
    }

    fun bind(item: ShopLiveItem) {
        val sellerShopInfo = item.sellerShopInfo
        // goodsList must hold at least one entry, and that entry must be a SytadorSearchAPIResult;
        // only this first entry is shown.
        val result = item.goodsList.get(0) as SytadorSearchAPIResult

        // When the URL is empty, the row shows a fixed default drawable instead of loading an
        // image.
        if (!TextUtils.isEmpty(sellerShopInfo.dealerShopImageUrl)) {
            Qoo10GlideImageLoader.displayImageLoadingCenterCrop(itemView.context, sellerShopInfo.dealerShopImageUrl,
                mSellerIcon, CommApplication.getGlideDisplayImageOptions(R.drawable.img_shop_default))
        } else {
            mSellerIcon.setImageResource(R.drawable.img_seller_shop_default)
        }

        // Without a nickname the login id is shown with everything after the first three characters masked
        when {
            !TextUtils.isEmpty(sellerShopInfo.nickname) -> mSellerTitle.text = sellerShopInfo.nickname
            // The lookbehind matches every character that has at least three characters before it,
            // so "abcdef" becomes "abc***" and an id of three or fewer characters is shown
            // unchanged.
            !TextUtils.isEmpty(sellerShopInfo.loginId) -> mSellerTitle.text = Regex("(?<=.{3}).").replace(sellerShopInfo.loginId, "*")
            else -> mSellerTitle.text = sellerShopInfo.sellerCustNm
        }

        mSellerInfo.bind(sellerShopInfo)

        if (!TextUtils.isEmpty(sellerShopInfo.simpleAddr)) {
            mLocalName.visibility = View.VISIBLE
            mLocalName.text = sellerShopInfo.simpleAddr

            val simpleAddrType = sellerShopInfo.simpleAddrType
            // The type is compared ignoring case, so "nation" also turns the click off. The
            // listener is set or cleared on every bind because a recycled row would otherwise keep
            // the previous item's setting.
            if (TextUtils.isEmpty(simpleAddrType) || !"NATION".equals(simpleAddrType, true)) {
                mLocalName.setOnClickListener(this)
            } else {
                mLocalName.setOnClickListener(null)
            }
        } else {
            // INVISIBLE keeps the view's space in the layout, so the rest of the row does not
            // shift.
            mLocalName.visibility = View.INVISIBLE
        }


        Qoo10GlideImageLoader.displayImage(itemView.context, result.m4SImageUrl, mItemImage, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))
        mItemTitle.text = result.gdNm

        val wholesaleDispType = result.wholesaleDispType
        // The price is worked out as a daily deal. The text shown also depends on the sold-out
        // flag and the wholesale display type.
        val dailyPrice = PriceUtils.calculateSellPrice(itemView.context, result, PriceUtils.GoodsType.dailydeal)
        mSellPrice.setSellPriceTextByDispType(dailyPrice, result.isSoldOut, false, wholesaleDispType)

        mSellerShopLink = sellerShopInfo.shortDomain
        mAction = result.linkUrl
    }

    // Shows the bitmap in the seller icon, cut to the shop mask shape
    private fun maskSellerIcon(bitmap: Bitmap) {
        // post runs the compositing later on the UI thread through the icon's message queue.
        mSellerIcon.post {
            val maskBitmap = ImageUtils.compositeDrawableWithMask(bitmap,
                BitmapFactory.decodeResource(itemView.context.resources, R.drawable.shop_112_mask),
                DisplayUtils.dpToPixel(28f), DisplayUtils.dpToPixel(28f))
            mSellerIcon.setImageBitmap(maskBitmap)
        }
    }

    override fun onClick(v: View) {
        if (v == mItemLayout) {
            if (!TextUtils.isEmpty(mAction)) {
                AppUtils.startActivityWithUrl(itemView.context, mAction)
            }
        } else if (v == mLocalName) {
            // The address text written by bind is the search term, sent as the simple_addr
            // parameter to the shop search page on the configured site URL.
            if (!TextUtils.isEmpty(mLocalName.text)) {
                val helper = UriHelper(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Live/Store/ShopSearch.aspx")
                helper.addParameter("simple_addr", mLocalName.text.toString(), true)
                AppUtils.startActivityWithUrl(itemView.context, helper.uri.toString())
            }
        } else if (v == mSellerLayout || v == mSellerTitle || v == mSellerIcon || v == mSellerInfo) {
            // Any of the four seller views opens the shop's short domain stored by bind.
            if (!TextUtils.isEmpty(mSellerShopLink))
                AppUtils.startActivityWithUrl(itemView.context, mSellerShopLink)
        }
    }
}
