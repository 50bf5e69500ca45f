/*
 * Renders one search result as a product card with image, name and price, plus a seller strip with
 * nickname, follower count and an optional forum marker. Taps open a page through AppUtils. init
 * inflates the layout and caches its child views once, so every later call relies on those ids
 * existing. setItem only stores a result. The card is filled by setItemInfo and setSellerInfo,
 * called directly or through viewListener.onRefresh, which replays both against the stored item.
 */
package net.sytador.common.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class DealPlusView : RelativeLayout {

    private var mRootLayout: RelativeLayout? = null
    private var itemImageView: SquareImageView? = null
    private var itemText: TextView? = null
    private var itemPrice: CellItemTextView? = null
    private var sellerLayout: RelativeLayout? = null
    private var rightArrow: ImageView? = null
    private var sellerTitle: TextView? = null
    private var sellerLiveForum: TextView? = null

    /**
     * Result kept by setItem for viewListener to redraw. If it is null, a refresh does nothing
     * because both setters return early.
     */
    private var item: SytadorSearchAPIResult? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.group_category_deal_plus_view, this, true)

        mRootLayout = findViewById(R.id.deal_root_layout)
        itemImageView = findViewById(R.id.plus_item_img)
        itemText = findViewById(R.id.plus_item_title)
        itemPrice = findViewById(R.id.plus_item_price)
        sellerLayout = findViewById(R.id.seller_layout)
        rightArrow = findViewById(R.id.right_arrow)
        sellerTitle = findViewById(R.id.seller_title)
        sellerLiveForum = findViewById(R.id.seller_forum)
    }

    fun setItem(item: SytadorSearchAPIResult?) {
        this.item = item
    }

    fun setItemInfo(item: SytadorSearchAPIResult?) {
        if (item == null) return
        // A null or empty name leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(item.gdNm)) {
            itemText!!.text = item.gdNm
        }
        Qoo10GlideImageLoader.displayImage(context, item.m4SImageUrl, itemImageView!!, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        // The price comes from PriceUtils for the normal goods type. The sold-out and auction
        // flags are passed with it to the price view.
        val gmktPrice = PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.normal)
        itemPrice!!.setSellPriceText(gmktPrice, item.isSoldOut, PriceUtils.isAuction(item))

        // The listener captures this call's item, so a tap opens the page for the item last passed
        // here, not for the stored field.
        mRootLayout!!.setOnClickListener {
            val webSiteURL = AppInitializer.sApplicationInfo.webSiteUrl
            // The goods code is appended to the site base URL taken from AppInitializer's
            // application info.
            val webPageURL = String.format("%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s", webSiteURL, item.gdNo)
            startWebViewActivity(webPageURL)
        }
    }

    fun setSellerInfo(item: SytadorSearchAPIResult?) {
        if (item == null) return
        sellerTitle!!.text = item.sellerpShopNickName

        // The string resource is a format pattern filled with followCnt. With the forum flag on, a
        // separator and the forum label are appended and an icon is set on the right. Otherwise
        // all compound drawables are cleared, so a reused view loses the icon.
        val follow = context.resources.getString(R.string.seller_shop_info_fellows)
        var liveForum = String.format(follow, item.followCnt)

        if (item.isLiveForumOnOff) {
            sellerLiveForum!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.plusitems_sellershopinfo_forumicon, 0)
            liveForum += " / " + context.resources.getString(R.string.forum)
        } else {
            sellerLiveForum!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        sellerLiveForum!!.text = liveForum

        // The tapped view is compared by identity with the cached seller layout. An empty minishop
        // URL makes the tap do nothing.
        sellerLayout!!.setOnClickListener { v: View? ->
            if (v === sellerLayout) {
                val slUrl = item.minishopUrl
                if (!TextUtils.isEmpty(slUrl)) {
                    startWebViewActivity(slUrl)
                }
            }
        }
    }

    /**
     * A refresh redraws from the item stored by setItem, seller part first, then product part.
     */
    val viewListener: ViewListener = object : ViewListener {
        override fun onRefresh() {
            setSellerInfo(item)
            setItemInfo(item)
        }
    }

    private fun startWebViewActivity(url: String) {
        AppUtils.startActivityWithUrl(context, url)
    }

    interface ViewListener {
        fun onRefresh()
    }
}
