/*
 * Shows one product cell in a category best-seller grid: image, name, price and a wish toggle.
 * Listeners are set once in init, while bind refreshes the image, name, price and wish icon and
 * stores the link URL and wish item that those listeners read later. Because holders are recycled,
 * a click always acts on the item bound last.
 */
package net.sytador.common.shopping.search.searchholders

import android.graphics.Rect
import android.text.TextUtils
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.TodayWishList
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.SquareImageView

class CategoryBestSellerPageItemViewHolder constructor(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val imageView: SquareImageView
    private val title: TextView
    private val price: CellItemTextView
    internal val wishButton: ImageButton

    /**
     * Null until the first bind, so a wish tap before that does nothing.
     */
    private var wishItem: TodayWishList.TodaysWishItem? = null
    /**
     * Starts empty, so a row click before bind opens nothing.
     */
    private var url = ""

    init {
        imageView = itemView.findViewById(R.id.main_st_img)
        title = itemView.findViewById(R.id.main_st_item_title)
        price = itemView.findViewById(R.id.main_st_item_price)
        wishButton = itemView.findViewById(R.id.main_st_wish)

        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(url)) {
                AppUtils.startActivityWithUrl(itemView.context, url)
            }
        }

        wishButton.setOnClickListener { view ->
            wishItem?.let { item ->
                val isWishItem = WishDataHelper.getInstance(itemView.context).isWishItem(item.gd_no, item.auctionNo)

                object : WishItemApiUtils() {
                    override fun onAddWishItem() {
                        AnimationPopup.showDefaultAddPopup(itemView.context, view)
                        // The icon is swapped only in these callbacks, after the wish request has
                        // been handled.
                        wishButton.setImageResource(R.drawable.wishicon_s)
                    }

                    override fun onRemoveWishItem() {
                        AnimationPopup.showDefaultRemovePopup(itemView.context, view)
                        wishButton.setImageResource(R.drawable.wishicon_h)
                    }
                }.requestAddOrRemoveWishItem(itemView.context, isWishItem, item)
            }
        }

        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.main_st_item_layout)
        // Posted so the button has been laid out; before layout its hit rect would be empty.
        itemLayout.post {
            val bounds = Rect()
            wishButton.getHitRect(bounds)

            // Grows the touch area by 20 pixels on each side (raw pixels, not dp).
            bounds.left -= 20
            bounds.top -= 20
            bounds.right += 20
            bounds.bottom += 20

            (wishButton.parent as? View)?.touchDelegate = TouchDelegate(bounds, wishButton)
        }
    }

    fun bind(item: SytadorSearchAPIResult) {
        Qoo10GlideImageLoader.displayImage(itemView.context, item.getM4SImageUrl(), imageView, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m));

        title.text = item.getGdNm()

        val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.normal)

        // A nation-specific price call follows this one.
        price.setSellPriceText(sellPrice, item.isSoldOut, false)

        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            price.setSellPriceTextByDispType(sellPrice, item.isSoldOut, PriceUtils.isAuction(item), item.wholesaleDispType)
        } else {
            price.setSellPriceTextByItem(itemView.context, item)
        }

        // Sets the icon both ways, so a recycled row never keeps the previous item's state.
        if (WishDataHelper.getInstance(itemView.context).isWishItem(item)) {
            wishButton.setImageResource(R.drawable.wishicon_s)
        } else {
            wishButton.setImageResource(R.drawable.wishicon_h)
        }

        url = item.getLinkUrl()

        // Auction status is stored as "Y" or "N" in the wish item.
        val isAuction = if (PriceUtils.isAuction(item)) "Y" else "N"
        wishItem = TodayWishList.TodaysWishItem(item.getGdNo(), item.getCalSellPrice(), item.getM4SImageUrl(), item.getAuctionNo().toString(), isAuction)
    }
}
