/*
 * Shows a single full-width banner image at 2.46:1 with a 5 dp top margin; on bind it loads the
 * gender-specific image and makes a tap open the gender-specific action through startWebActivity.
 */
package net.sytador.common.shopping.main.holdersQB

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerDataItem
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class BannerViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<BannerDataItem>(itemView) {
    private val mBannerImageView: ImageView = itemView.findViewById(R.id.image_banner_view)
    private val ratio = 2.46f
    private val mWidthPx: Int = dispWidth
    private val mBannerHeight: Int = (mWidthPx / ratio).toInt()
    var bannerIndex = 0
    var bannerReverseIndex = 0

    init {
        val params = DisplayUtils.dpToPixel(5f)
        val parameters = mBannerImageView.layoutParams;
        (parameters as RelativeLayout.LayoutParams).apply {
            height = mBannerHeight
            width = mWidthPx
            topMargin = params
        }
        mBannerImageView.layoutParams = parameters
    }

    /**
     * A null item binds nothing; a null gender is replaced before both gender lookups.
     */
    override fun bindData(item: BannerDataItem?, gender: String?) {
        item?.let {
            itemView.context.let { context ->
                Qoo10GlideImageLoader.displayImage(context, it.getIconImageWithGender(gender ?: ""), mBannerImageView, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_l))
                mBannerImageView.setOnClickListener {
                    startWebActivity(this@BannerViewHolder.context, item.getActionWithGender(gender ?: ""))
                }
            }
        }
    }
}
