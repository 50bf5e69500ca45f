/*
 * Displays one best-seller product tile with its sell price and square image through a view
 * binding. Tracking values and the banner number are read from the QooboListener once, at
 * construction. bindData then sets the price and image and installs a click handler. The handler
 * records tracking data, opens the product link with banner_no appended, and dismisses through the
 * listener.
 */
package net.sytador.common.shopping.main.holders

import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ViewQooboBestItemBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.QooboListener
import net.sytador.common.views.SquareImageView
import net.sytador.qlibrary.utils.UriHelper

class QooboBestSellerItemViewHolder(private val binding: ViewQooboBestItemBinding, private val mContext: Context, private val listener: QooboListener) : RecyclerView.ViewHolder(binding.root) {
    private val mGdPrice: CellItemTextView
    private val mGdImage: SquareImageView
    private var pageNo: String? = null
    private var pageValue: String? = null
    private val mBannerNo = listener.bannerNo ?: ""
    /**
     * Property initialisers and init blocks run in declaration order, so this is already set when
     * init reads it to choose the tracking values.
     */
    private val mApiParams = listener.apiParam

    fun bindData(item: SytadorSearchAPIResult?) {
        if (item != null) {
            val sellPrice = PriceUtils.calculateSellPrice(mContext, item, PriceUtils.GoodsType.normal)
            mGdPrice.setSellPriceText(sellPrice, item.isSoldOut, PriceUtils.isAuction(item))
            val m4SImageUrl = item.m4SImageUrl
            // An empty image URL skips loading, leaving the image view as it was.
            if (!TextUtils.isEmpty(m4SImageUrl)) {
                Qoo10GlideImageLoader.displayImageWithCrossFade(mContext, m4SImageUrl, mGdImage,
                        CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))
            }
            itemView.setOnClickListener {
                // Tracking is recorded on every click, before the link check, so it is stored even
                // when the item has no link.
                PreferenceManager.getInstance(mContext).setTrackingData(pageNo, pageValue)
                val uriString = item.linkUrl
                if (!TextUtils.isEmpty(uriString)) {
                    val uriHelper = UriHelper(uriString)
                    uriHelper.addParameter("banner_no", mBannerNo, true)
                    val newLink = uriHelper.uri.toString()
                    AppUtils.startActivityWithUrl(itemView.context, newLink)
                }
                // Called whether or not a page was opened.
                listener.onDismiss()
            }
        }
    }

    init {
        mGdPrice = binding.priceText
        mGdImage = binding.itemImage
        // First match wins: referer page 585 tracks that page number with the search keyword; type
        // GOODS tracks 356 with the goods number; anything else, including a null apiParam, tracks
        // 2757 with the goods number.
        if ("585" == mApiParams?.refererPageNo) {
            pageNo = mApiParams?.refererPageNo
            pageValue = mApiParams?.keyword
        } else if (!TextUtils.isEmpty(mApiParams?.type) && "GOODS" == mApiParams?.type) {
            pageNo = "356"
            pageValue = mApiParams?.gdNo
        } else {
            pageNo = "2757"
            pageValue = mApiParams?.gdNo
        }
    }
}
