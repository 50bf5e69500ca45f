/*
 * Binds one card of a RecyclerView list: a seller header with icon, display name, info tag and
 * address, plus up to three product slots showing an image and a price. bind fills the views from
 * a ShopLiveItem and hands each product slot to setItem. It also stores the link URLs for each
 * slot and for the seller header in mutable fields that onClick reads later. onClick is the one
 * listener for every tappable view: it opens the stored URL, or a shop search built from the
 * address shown on the card. Holders are recycled, so bind has to run for the new item before its
 * links are correct.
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
 * Implements OnClickListener itself, so the single onClick below handles every view registered in
 * init and tells them apart by reference.
 */
class ShopLiveItemSimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private val mSellerLayout: ConstraintLayout = itemView.findViewById(R.id.shop_live_seller_layout) as ConstraintLayout
    private val mSellerIcon: ImageView = itemView.findViewById(R.id.shop_live_seller_icon) as ImageView
    private val mSellerTitle: TextView = itemView.findViewById(R.id.shop_live_seller_title) as TextView
    private val mSellerInfo: SellerShopInfoTag = itemView.findViewById(R.id.shop_live_seller_info) as SellerShopInfoTag
    private val mLocalName: TextView = itemView.findViewById(R.id.shop_live_local_name) as TextView

    private val mItemLayout1: ConstraintLayout = itemView.findViewById(R.id.shop_live_item_layout1) as ConstraintLayout
    private val mItemLayout2: ConstraintLayout = itemView.findViewById(R.id.shop_live_item_layout2) as ConstraintLayout
    private val mItemLayout3: ConstraintLayout = itemView.findViewById(R.id.shop_live_item_layout3) as ConstraintLayout

    private val mItemImage1: ImageView = itemView.findViewById(R.id.shop_live_item1) as ImageView
    private val mItemImage2: ImageView = itemView.findViewById(R.id.shop_live_item2) as ImageView
    private val mItemImage3: ImageView = itemView.findViewById(R.id.shop_live_item3) as ImageView

    private val mSellPrice1: CellItemTextView = itemView.findViewById(R.id.shop_live_item_price1) as CellItemTextView
    private val mSellPrice2: CellItemTextView = itemView.findViewById(R.id.shop_live_item_price2) as CellItemTextView
    private val mSellPrice3: CellItemTextView = itemView.findViewById(R.id.shop_live_item_price3) as CellItemTextView

    private val mSellBlindPrice1: CellItemTextView = itemView.findViewById(R.id.shop_live_blind_item_price1) as CellItemTextView
    private val mSellBlindPrice2: CellItemTextView = itemView.findViewById(R.id.shop_live_blind_item_price2) as CellItemTextView
    private val mSellBlindPrice3: CellItemTextView = itemView.findViewById(R.id.shop_live_blind_item_price3) as CellItemTextView

    /**
     * Link URLs for product slots one to three, written by setItem and read by onClick; an empty
     * value makes a tap on that slot do nothing.
     */
    private var mAction1: String = ""
    private var mAction2: String = ""
    private var mAction3: String = ""

    /**
     * Seller shop URL copied from shortDomain at the end of bind; all four seller header views
     * open it.
     */
    private var mSellerShopLink: String = ""

    /**
     * mLocalName is registered here and again in bind, which can also remove its listener for
     * nationwide addresses.
     */
    init {
        mItemLayout1.setOnClickListener(this)
        mItemLayout2.setOnClickListener(this)
        mItemLayout3.setOnClickListener(this)

        mLocalName.setOnClickListener(this)
        mSellerTitle.setOnClickListener(this)
        mSellerIcon.setOnClickListener(this)
        mSellerInfo.setOnClickListener(this)

        mSellerLayout.setOnClickListener(this)
    }

    /**
     * Fills every part of the card on each call, overwriting the state of the previous item shown
     * by this recycled holder.
     */
    fun bind(item: ShopLiveItem) {
        val sellerInfo = item.sellerShopInfo
        val goodsList = item.goodsList

        // 판매자 이미지
        if (!TextUtils.isEmpty(sellerInfo.dealerShopImageUrl)) {
            // With a URL, the image loader shows a default shop drawable while loading; without
            // one, a different default is set directly, so the icon never keeps the previous
            // seller's picture.
            Qoo10GlideImageLoader.displayImageLoadingCenterCrop(itemView.context, sellerInfo.dealerShopImageUrl,
                    mSellerIcon, CommApplication.getGlideDisplayImageOptions(R.drawable.img_shop_default))
        } else {
            mSellerIcon.setImageResource(R.drawable.img_seller_shop_default)
        }

        // 판매자 라벨
        when {
            // Display name priority: nickname, then a masked loginId, then sellerCustNm as the
            // last fallback, even if it is empty.
            !TextUtils.isEmpty(sellerInfo.nickname) -> {
                mSellerTitle.text = sellerInfo.nickname
            }
            !TextUtils.isEmpty(sellerInfo.loginId) -> {
                // The lookbehind matches every character that has at least three characters before
                // it, so "seller99" becomes "sel*****"; ids of three characters or fewer stay
                // unchanged.
                mSellerTitle.text = sellerInfo.loginId.replace("(?<=.{3}).".toRegex(), "*")
            }
            else -> {
                mSellerTitle.text = sellerInfo.sellerCustNm
            }
        }

        mSellerInfo.bind(sellerInfo)

        // 로컬 명
        if (!TextUtils.isEmpty(sellerInfo.simpleAddr)) {
            mLocalName.text = sellerInfo.simpleAddr
            mLocalName.visibility = View.VISIBLE

            // For a "NATION" address type the label is still shown, but its listener is removed,
            // so tapping it opens no search.
            if (!TextUtils.isEmpty(sellerInfo.simpleAddrType) && "NATION".equals(sellerInfo.simpleAddrType, ignoreCase = true)) {
                mLocalName.setOnClickListener(null)
            } else {
                mLocalName.setOnClickListener(this)
            }
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout; the old text is
            // left as it was.
            mLocalName.visibility = View.INVISIBLE
        }

        // 상품 노출
        val loopCount = if (goodsList.size > 3) 3 else goodsList.size
        // Shows as many slots as there are goods, capped at three. With 5 goods loopCount is 3 and
        // all slots show; with 1, only slot one shows. Hidden slots keep links from an earlier
        // bind, but an invisible layout receives no taps.
        mItemLayout1.visibility = if (loopCount > 0) View.VISIBLE else View.INVISIBLE
        mItemLayout2.visibility = if (loopCount > 1) View.VISIBLE else View.INVISIBLE
        mItemLayout3.visibility = if (loopCount > 2) View.VISIBLE else View.INVISIBLE
        for (i in 0 until loopCount) {
            setItem(goodsList[i], i)
        }

        // 판매자 샵 링크
        mSellerShopLink = sellerInfo.shortDomain
    }

    /**
     * Writes one good into the slot picked by position (0, 1 or 2). The three branches are
     * identical except for which image, price views and action field they touch; any other
     * position does nothing.
     */
    private fun setItem(item: SytadorSearchAPIResult, position: Int) {
        val wholesaleDispType = item.wholesaleDispType
        when (position) {
            0 -> {
                Qoo10GlideImageLoader.displayImage(itemView.context, item.m4SImageUrl, mItemImage1, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

                // The dailydeal sell price is computed once and formatted with wholesaleDispType
                // for both the normal and the blind price view.
                val value = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
                mSellPrice1.text = PriceUtils.getCurrencyPrice(itemView.context, value, wholesaleDispType)

                // For display type "P" (compared ignoring case), the normal price is hidden and
                // the blind price view shows the same formatted text instead. Each branch sets
                // both visibilities, so a recycled slot never shows both views.
                if ("P".equals(wholesaleDispType, ignoreCase = true)) {
                    mSellPrice1.visibility = View.INVISIBLE
                    mSellBlindPrice1.visibility = View.VISIBLE
                    mSellBlindPrice1.text = PriceUtils.getCurrencyPrice(itemView.context, value, wholesaleDispType)
                } else {
                    mSellPrice1.visibility = View.VISIBLE
                    mSellBlindPrice1.visibility = View.INVISIBLE
                }

                // Stored for onClick; this slot's layout opens this URL.
                mAction1 = item.linkUrl
            }
            1 -> {
                Qoo10GlideImageLoader.displayImage(itemView.context, item.m4SImageUrl, mItemImage2, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

                val value = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
                mSellPrice2.text = PriceUtils.getCurrencyPrice(itemView.context, value, wholesaleDispType)

                if ("P".equals(wholesaleDispType, ignoreCase = true)) {
                    mSellPrice2.visibility = View.INVISIBLE
                    mSellBlindPrice2.visibility = View.VISIBLE
                    mSellBlindPrice2.text = PriceUtils.getCurrencyPrice(itemView.context, value, wholesaleDispType)
                } else {
                    mSellPrice2.visibility = View.VISIBLE
                    mSellBlindPrice2.visibility = View.INVISIBLE
                }

                mAction2 = item.linkUrl
            }
            2 -> {
                Qoo10GlideImageLoader.displayImage(itemView.context, item.m4SImageUrl, mItemImage3, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

                val value = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
                mSellPrice3.text = PriceUtils.getCurrencyPrice(itemView.context, value, wholesaleDispType)

                if ("P".equals(wholesaleDispType, ignoreCase = true)) {
                    mSellPrice3.visibility = View.INVISIBLE
                    mSellBlindPrice3.visibility = View.VISIBLE
                    mSellBlindPrice3.text = PriceUtils.getCurrencyPrice(itemView.context, value, wholesaleDispType)
                } else {
                    mSellPrice3.visibility = View.VISIBLE
                    mSellBlindPrice3.visibility = View.INVISIBLE
                }

                mAction3 = item.linkUrl
            }
        }
    }

    /**
     * Runs on the icon's message queue via post. It combines the given bitmap with the shop mask
     * drawable at 28dp by 28dp and sets the result as the seller icon.
     */
    private fun maskSellerIcon(bitmap: Bitmap) {
        mSellerIcon.post {
            val imageBitmap = ImageUtils.compositeDrawableWithMask(bitmap, BitmapFactory.decodeResource(itemView.context.resources, R.drawable.shop_112_mask), DisplayUtils.dpToPixel(28f), DisplayUtils.dpToPixel(28f))
            mSellerIcon.setImageBitmap(imageBitmap)
        }
    }

    /**
     * Matches the tapped view by reference against the fields, so only views registered in init or
     * bind reach a branch.
     */
    override fun onClick(v: View) {
        when(v){
            mItemLayout1 ->{
                if (!TextUtils.isEmpty(mAction1)) {
                    AppUtils.startActivityWithUrl(itemView.context, mAction1)
                }
            }
            mItemLayout2 ->{
                if (!TextUtils.isEmpty(mAction2)) {
                    AppUtils.startActivityWithUrl(itemView.context, mAction2)
                }
            }
            mItemLayout3 ->{
                if (!TextUtils.isEmpty(mAction3)) {
                    AppUtils.startActivityWithUrl(itemView.context, mAction3)
                }
            }
            // Builds the shop search URL from the site base URL and appends the label text as the
            // simple_addr parameter. The empty check stops a search with no address.
            mLocalName ->{
                if (!TextUtils.isEmpty(mLocalName.text)) {
                    val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Live/Store/ShopSearch.aspx"
                    val uriHelper = UriHelper(url)
                    uriHelper.addParameter("simple_addr", mLocalName.text.toString(), true)
                    AppUtils.startActivityWithUrl(itemView.context, uriHelper.uri.toString())
                }
            }
            // Every part of the seller header opens the same shop link, as long as bind found a
            // non-empty shortDomain.
            mSellerLayout, mSellerTitle, mSellerIcon,mSellerInfo ->{
                if (!TextUtils.isEmpty(mSellerShopLink)) {
                    AppUtils.startActivityWithUrl(itemView.context, mSellerShopLink)
                }
            }
        }
    }
}
