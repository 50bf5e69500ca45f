/*
 * Shows a single tappable banner image in the main list. bindData loads the image with a loading
 * placeholder and sends a tap to the banner's connect URL. A null item leaves the view and its
 * click listener as they were.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.ImageView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.Qoo10GlideImageLoader

/**
 * Recyclerview Banner ViewHolder
 */
class BannerViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<BannerInfo>(itemView) {
    private var mBannerImageView: ImageView = itemView.findViewById(R.id.image_banner_view)
    var bannerIndex: Int = 0

    override fun bindData(item: BannerInfo?, gender: String?) {
        item?.let {
            Qoo10GlideImageLoader.displayImage(itemView.context, item.bannerImage, mBannerImageView, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_l))
            // The click listener is replaced on each bind, so a tap always opens the most recently
            // bound banner's URL.
            mBannerImageView.setOnClickListener { startWebActivity(context, item.connectUrl) }
        }
    }
}
