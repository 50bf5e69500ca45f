/*
 * Shows one search result as a product card with image, title, price, wish toggle and seller shop
 * link. Tapping the whole card opens the item link. That listener is set once in init and reads
 * mLinkUrl, which bind overwrites, so taps follow the latest bound item and do nothing while the
 * link is empty. For SG or US a fixed banner_no parameter is added to the link before it opens.
 * The wish icon shows the stored state at bind time and changes after a tap only through the add
 * or remove callbacks.
 */
package net.sytador.common.shopping.main.holders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerDataList
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.PriceUtils.GoodsType
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.CellItemTextView
import net.sytador.qlibrary.utils.UriHelper

class RecommendQooboBestViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<BannerDataList>(itemView) {

    private val mItemImage = itemView.findViewById<ImageView>(R.id.item_image)
    private val mItemTitle = itemView.findViewById<TextView>(R.id.item_title)
    private val mSellPrice = itemView.findViewById<CellItemTextView>(R.id.sell_price)
    internal val mItemWish = itemView.findViewById<ImageView>(R.id.icon_wish)
    private val mShopContainer = itemView.findViewById<LinearLayout>(R.id.shop_container)
    private val mSellerTitle = itemView.findViewById<TextView>(R.id.sellershop_title)
    private val mBottomLine = itemView.findViewById<View>(R.id.line_bottom)
    private val mFooter = itemView.findViewById<View>(R.id.qoobo_footer)

    /**
     * Starts empty, so a tap before the first bind opens nothing.
     */
    private var mLinkUrl = ""

    init {
        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(mLinkUrl)) {
                var linkUrl = mLinkUrl

                // Nations are checked in order, so when both SG and US match, the SG number is
                // used.
                val bannerNo: String? = when {
                    ServiceNationType.containsTargetNation(ServiceNationType.SG) -> "1845690"
                    ServiceNationType.containsTargetNation(ServiceNationType.US) -> "192565"
                    else -> null
                }

                // Other nations get null here and the link opens unchanged.
                if (!TextUtils.isEmpty(bannerNo)) {
                    val uriHelper = UriHelper(linkUrl)
                    uriHelper.addParameter("banner_no", bannerNo, true)
                    linkUrl = uriHelper.uri.toString()
                }

                AppUtils.startActivityWithUrl(itemView.context, linkUrl)
            }
        }
    }

    /**
     * Listeners for the wish icon and the shop are replaced on each call and capture this item.
     * The card listener instead picks up the link through mLinkUrl.
     */
    public fun bind(item: SytadorSearchAPIResult) {
        Qoo10GlideImageLoader.displayImageWithCrossFade(context, item.sImageUrl, mItemImage, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        mItemTitle.text = item.gdNm

        val finalPrice = PriceUtils.calculateSellPrice(itemView.context, item, GoodsType.dailydeal)
        mSellPrice.setSellPriceText(finalPrice, item.isSoldOut, false)

        // The icon is set on every bind, since a recycled holder may still show the previous
        // item's state.
        if (WishDataHelper.getInstance(context).isWishItem(item)) {
            mItemWish.setImageResource(R.drawable.btn_wish_s)
        } else {
            mItemWish.setImageResource(R.drawable.btn_wish_n)
        }

        mItemWish.setOnClickListener {
            // State is read again at tap time, not taken from bind, so repeated taps follow the
            // stored wish state.
            val isWishItem = WishDataHelper.getInstance(context).isWishItem(item)
            object : WishItemApiUtils() {
                override fun onAddWishItem() {
                    // The add popup stays for 2000 ms and the remove popup for 1500 ms. Both
                    // attach to the card's root view.
                    AnimationPopup.makePopup(context, 2000L).setPopupImage(R.drawable.wishicon_addbg).setAnimType(AnimationPopupView.NONE_ANIM).show(itemView.rootView)
                    mItemWish.setImageResource(R.drawable.btn_wish_s)
                }

                override fun onRemoveWishItem() {
                    AnimationPopup.makePopup(context, 1500L).setPopupImage(R.drawable.wishicon_removebg).setPopupText(context.getString(R.string.removed)).setAnimType(AnimationPopupView.NONE_ANIM).show(itemView.rootView)
                    mItemWish.setImageResource(R.drawable.btn_wish_n)
                }
            }.requestAddOrRemoveWishItem(context, isWishItem, item)
        }

        mSellerTitle.text = item.nickName
        mShopContainer.setOnClickListener { AppUtils.startActivityWithUrl(itemView.context, item.sellerShopURL) }

        // Set last; the init click handler reads it.
        mLinkUrl = item.linkUrl
    }

    /**
     * INVISIBLE keeps the line's space, so the card height stays the same whether or not the line
     * is shown.
     */
    fun setBottomLineVisibility(line: Boolean) {
        if (line) {
            mBottomLine.visibility = View.VISIBLE
        } else {
            mBottomLine.visibility = View.INVISIBLE
        }
    }

    /**
     * GONE removes the footer's space, so hiding it shortens the card.
     */
    fun setFooterVisibility(visibility: Boolean) {
        if (visibility) {
            mFooter.visibility = View.VISIBLE
        } else {
            mFooter.visibility = View.GONE
        }
    }
}
