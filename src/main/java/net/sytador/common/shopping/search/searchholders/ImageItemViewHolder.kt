/*
 * Binds one search result into an image cell that shows a price. The companion factory inflates
 * the cell layout and wraps it in a holder. bindData then works out the sell price and shows it
 * with sold-out and auction flags. It also loads the result's image into the square view and sets
 * a tap that opens the result's link. A null result changes nothing, so a recycled cell keeps its
 * earlier image, price and listener.
 */
package net.sytador.common.shopping.search.searchholders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.SquareImageView

class ImageItemViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imageView: SquareImageView =
        itemView.findViewById<SquareImageView>(R.id.image_search_img)

    private val price: CellItemTextView =
        itemView.findViewById<CellItemTextView>(R.id.image_price)

    companion object {
        // Tagging the inflated view with viewType lets code that holds only the view read its type
        // back. Passing false for attachToRoot leaves adding the view to the RecyclerView.
        fun newInstance(parent: ViewGroup, viewType: Int): ImageItemViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_image_search_result, parent, false)
            itemView.tag = viewType
            return ImageItemViewHolder(itemView)
        }
    }

    fun bindData(itemResult: SytadorSearchAPIResult?) {
        itemResult?.run {
            val sellPrice =
                PriceUtils.calculateSellPrice(
                    itemView.context,
                    itemResult,
                    PriceUtils.GoodsType.normal
                )

            price.setSellPriceText(
                sellPrice,
                itemResult.isSoldOut,
                PriceUtils.isAuction(itemResult)
            )

            Qoo10GlideImageLoader.displayImage(itemView.context,
                itemResult.m4SImageUrl,
                imageView,
                ImageView.ScaleType.FIT_CENTER,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

            // The link is captured when the cell is bound, so a tap opens the link of the last
            // bound result. TextUtils.isEmpty treats null and "" alike, so a result without a link
            // gives a tap that does nothing.
            val linkUrl = itemResult.linkUrl
            imageView.setOnClickListener {
                if (!TextUtils.isEmpty(linkUrl)) {
                    AppUtils.startActivityWithUrl(itemView.context, linkUrl)
                }
            }

        }
    }



}
