/*
 * Renders one search result product row together with the seller block above it, and routes taps
 * to the seller shop, the product page or the wish toggle. The init block styles the views,
 * registers this holder as the click listener for every clickable view and widens the wish
 * button's touch area. bind() fills the seller header, the image, title, shipping flags and
 * prices, and stores the links and wish payload that onClick reads later. Call bind() before any
 * click can act: until then the links are empty and wishData is null, so taps do nothing.
 */
package net.sytador.common.shopping.search.searchholders

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ViewSearchCategoryShopListBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.SellerShopInfo
import net.sytador.common.jsonentity.TodayWishList.TodaysWishItem
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.PriceUtils.GoodsType
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.AnimationPopupView

class SearchCategoryShopListViewHolder(private val binding: ViewSearchCategoryShopListBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

    private val mContext = itemView.context
    private val mSellerLayout = binding.categoryShopSellerView.categoryShopSellerLayout
    private val mSellerImage = binding.categoryShopSellerView.categoryShopSellerIcon
    private val mSellerTitle = binding.categoryShopSellerView.categoryShopSellerTitle
    private val mSellerInfoTag = binding.categoryShopSellerView.sellerShopInfo
    private val mSellerLocalName = binding.categoryShopSellerView.categoryShopLocalName
    private val mImageView = binding.categoryShopListImage
    private val mTitleTextView = binding.categoryShopTitle
    private val shipNation = binding.shipNation
    private val shipNationDivider = binding.nationDivider
    private val freeDelivery = binding.freeDelivery
    private val deliveryDivider = binding.deliveryDivider
    private val quickFlag = binding.quickDelivery
    private val mSellPrice = binding.categoryShopSellPrice
    private val mRetailPrice = binding.categoryShopRetailPrice
    private val mWishButton = binding.categoryShopWishButton
    private val mDivider = binding.categoryShopDivider

    /**
     * Payload for the wish add or remove request; rebuilt on every bind() from the current item.
     */
    private var wishData: TodaysWishItem? = null
    /**
     * Declared but never assigned; product taps use mAction instead.
     */
    private var mItemLink = ""
    /**
     * Seller shop URL, opened when any view in the seller block is tapped.
     */
    private var mSellerShopLink = ""
    /**
     * Product link URL, opened when the row itself is tapped.
     */
    private var mAction = ""

    init {
        // The local-name tag background depends on the service nation and does not change per
        // item, so it is set once here rather than in bind().
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB))
            mSellerLocalName.setBackgroundResource(R.drawable.tag_bg32)
        else
            mSellerLocalName.setBackgroundResource(R.drawable.bg_rounding_edge_local)

        // The rounded drawable plus clipToOutline clip the product image to rounded corners.
        mImageView.background = ContextCompat.getDrawable(mContext, R.drawable.bg_rounding_edge_white) as GradientDrawable
        mImageView.clipToOutline = true

        itemView.setOnClickListener(this)
        mSellerLayout.setOnClickListener(this)
        mSellerTitle.setOnClickListener(this)
        mSellerImage.setOnClickListener(this)
        mSellerInfoTag.setOnClickListener(this)
        mWishButton.setOnClickListener(this)

        // Enlarge the wish button's touch area once it is laid out
        mWishButton.post {
            // Runs after layout so getHitRect returns real bounds. The rect is grown by 20 pixels
            // (not dp) on each side and set as the parent's only touch delegate, replacing any
            // delegate that parent already had.
            val hit = Rect()
            mWishButton.getHitRect(hit)
            hit.apply {
                left -= 20
                top -= 20
                right += 20
                bottom += 20
            }
            val parent = mWishButton.parent
            (parent as? View)?.touchDelegate = TouchDelegate(hit, mWishButton)
        }
        // The quick-delivery flag shows only its icon, never its text label.
        quickFlag.setTextVisibility(false)
    }

    /**
     * Every visibility here is set on both branches because holders are recycled and must not keep
     * the last row's state.
     */
    fun bind(sellerData: SellerShopInfo, item: SytadorSearchAPIResult) {
        setSellerLayout(sellerData)

        Qoo10GlideImageLoader.displayImage(mContext, item.m4SImageUrl, mImageView as ImageView,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

        mTitleTextView.text = item.gdNm

        item.shipFromNationCode.let {
            // Ship-from nation is shown only when a code exists and the delivery flag is not the
            // express type tested by isFoodExpressDelivery.
            if (!TextUtils.isEmpty(it) && !isFoodExpressDelivery(item.deliveryFlag)) {
                shipNationDivider.visibility = View.VISIBLE
                shipNation.visibility = View.VISIBLE
                shipNation.text = it
            } else {
                shipNationDivider.visibility = View.GONE
                shipNation.visibility = View.GONE
            }
        }

        val shipToNation = AppUtils.getFirstShipToNation(mContext)
        // Sets the free-delivery flag and its visibility, which the quick-delivery check below
        // reads.
        QShipToFlagUtils.setShipToFlag(itemView.context, freeDelivery, item, shipToNation, true)

        // Quick delivery is shown only for items that are not prime-today. Its divider appears
        // only when the free-delivery flag is also visible, so two flags are separated.
        if (!item.isPrimeToday && item.isQuickDelivery) {
            if (freeDelivery.visibility == View.VISIBLE) {
                deliveryDivider.visibility = View.VISIBLE
            }
            quickFlag.visibility = View.VISIBLE
        } else {
            deliveryDivider.visibility = View.GONE
            quickFlag.visibility = View.GONE
        }

        // The retail price uses the timesale goods type and the sell price uses the normal type.
        // setRetailPriceText receives both values.
        val reatailPrice = PriceUtils.calculateRetailPrice(mContext, item, GoodsType.timesale)
        val sellPrice = PriceUtils.calculateSellPrice(mContext, item, GoodsType.normal)
        mRetailPrice.setRetailPriceText(reatailPrice, sellPrice)

        if (ServiceNationType.containsTargetNation(ServiceNationType.QB))
            // QB builds format the sell price by the item's wholesale display type; others use the
            // plain format.
            mSellPrice.setSellPriceTextByDispType(sellPrice, item.isSoldOut, false, item.wholesaleDispType)
        else
            mSellPrice.setSellPriceText(sellPrice, item.isSoldOut, false)

        // The icon reflects the locally cached wish state. The item is matched by goods number
        // plus auction number as a string.
        if (WishDataHelper.getInstance(mContext).isWishItem(item.gdNo, item.auctionNo.toString()))
            mWishButton.background = ContextCompat.getDrawable(mContext, R.drawable.wishicon_s)
        else
            mWishButton.background = ContextCompat.getDrawable(mContext, R.drawable.wishicon_h)

        mSellerShopLink = sellerData.brandQstoreDomain
        mAction = item.linkUrl
        // The wish API payload carries the auction flag as "Y" or "N".
        val isAuction = if (PriceUtils.isAuction(item)) "Y" else "N"
        wishData = TodaysWishItem(item.gdNo,
                item.calSellPrice,
                item.m4SImageUrl,
                item.auctionNo.toString(),
                isAuction)
    }

    fun getBinding() = binding

    /**
     * Lets the adapter hide the bottom divider, for example on the last row of a group.
     */
    fun setDividerVisible(visible: Boolean) {
        if (visible) {
            mDivider.visibility = View.VISIBLE
        } else {
            mDivider.visibility = View.GONE
        }
    }

    private fun setSellerLayout(sellerData: SellerShopInfo) {
        // Placeholder for the seller image, chosen by service nation.
        val emptiImageId = if (ServiceNationType.containsTargetNation(ServiceNationType.QB))
            R.drawable.qb_seller_img
        else
            R.drawable.qoo10_seller_img

        Qoo10GlideImageLoader.displayImageLoadingCenterCrop(mContext, sellerData.dealerShopImageUrl,
                mSellerImage, CommApplication.getGlideDisplayImageOptions(emptiImageId))

        // Title fallback order is nickname, then masked login id (for example "abcdef" becomes
        // "abc***"; ids of three characters or fewer stay unchanged), then customer name.
        if (!TextUtils.isEmpty(sellerData.nickname)) {
            mSellerTitle.text = sellerData.nickname
        } else if (!TextUtils.isEmpty(sellerData.loginId)) {
            // Mask every character of the login id after the first three
            mSellerTitle.text = sellerData.loginId.replace("(?<=.{3}).".toRegex(), "*")
        } else {
            mSellerTitle.text = sellerData.sellerCustNm
        }

        mSellerInfoTag.bind(sellerData)

        // INVISIBLE rather than GONE keeps the tag's space, so the seller header layout does not
        // shift between rows.
        if (!TextUtils.isEmpty(sellerData.simpleAddr)) {
            mSellerLocalName.visibility = View.VISIBLE
            mSellerLocalName.text = sellerData.simpleAddr
        } else {
            mSellerLocalName.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns true only for the exact flag "FR"; null gives false.
     */
    private fun isFoodExpressDelivery(flag: String?): Boolean {
        return null != flag && flag == "FR"
    }

    /**
     * Seller-block views open the seller shop, the row opens the product link, and the wish button
     * toggles the wish state. Empty links are ignored.
     */
    override fun onClick(v: View) {
        if (v == mSellerLayout || v == mSellerTitle || v == mSellerImage || v == mSellerInfoTag) {
            if (!TextUtils.isEmpty(mSellerShopLink)) {
                AppUtils.startActivityWithUrl(itemView.context, mSellerShopLink)
            }
        } else if (v === itemView) {
            if (!TextUtils.isEmpty(mAction)) {
                AppUtils.startActivityWithUrl(itemView.context, mAction)
            }
        } else if (v === mWishButton) {
            if (wishData != null) {
                // The current cached state decides the request: a wished item is removed, any
                // other item is added.
                val isWished = WishDataHelper.getInstance(mContext).isWishItem(wishData!!.gd_no, wishData!!.auctionNo)
                // The callbacks show a 1.5 second popup anchored on the tapped button and swap its
                // icon to match the new state.
                object : WishItemApiUtils() {
                    override fun onAddWishItem() {
                        AnimationPopup.makePopup(mContext, 1500L)
                                .setPopupImage(R.drawable.wishicon_addbg)
                                .setPopupText(mContext.getString(R.string.added))
                                .setAnimType(AnimationPopupView.NONE_ANIM)
                                .show(v)
                        v.background = ContextCompat.getDrawable(mContext, R.drawable.wishicon_s)
                    }

                    override fun onRemoveWishItem() {
                        AnimationPopup.makePopup(mContext, 1500L)
                                .setPopupImage(R.drawable.wishicon_removebg)
                                .setPopupText(mContext.getString(R.string.removed))
                                .setAnimType(AnimationPopupView.NONE_ANIM)
                                .show(v)
                        v.background = ContextCompat.getDrawable(mContext, R.drawable.wishicon_h)
                    }
                }.requestAddOrRemoveWishItem(mContext, isWished, wishData)
            }
        }
    }
}
