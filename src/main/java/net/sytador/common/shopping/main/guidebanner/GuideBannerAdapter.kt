/*
 * Shows guide banners as full-size image pages in a looping pager and passes a tapped banner's
 * link to a listener. The adapter hands its listener to each holder when binding, and the holder
 * keeps the item's link so its click handler can report it.
 */
package net.sytador.common.shopping.main.guidebanner

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.shopping.main.LoopPagerAdapter
import net.sytador.common.shopping.main.data.MainGuideBannerData
import net.sytador.common.utils.Qoo10GlideImageLoader

class GuideBannerAdapter : LoopPagerAdapter<MainGuideBannerData, GuideBannerAdapter.FrontBannerItemViewHolder>() {

    /**
     * Copied into a holder only when that holder is bound, so a change here reaches already bound
     * pages on their next bind.
     */
    var listener: FrontBannerListener? = null

    override fun onCreateLoopViewHolder(parent: ViewGroup, viewType: Int): FrontBannerItemViewHolder {
        val imageView = ImageView(parent.context)
        // Each page's image fills the pager.
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return FrontBannerItemViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: FrontBannerItemViewHolder, item: MainGuideBannerData) {
        holder.listener = listener
        holder.bind(item)
    }

    override fun onPagerBindViewHolder(holder: FrontBannerItemViewHolder, item: MainGuideBannerData, position: Int) {

    }

    class FrontBannerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Stays empty until bind runs, so taps before binding never reach the listener.
         */
        private var url: String = ""
        var listener: FrontBannerListener? = null

        init {
            itemView.setOnClickListener { if (url.isNotEmpty()) listener?.onClickItem(url) }
        }

        fun bind(item: MainGuideBannerData) {
            url = "${item.getConnectUrl()}"
            // The cast relies on onCreateLoopViewHolder building every holder around an ImageView;
            // FIT_XY stretches the image to the view without keeping its aspect ratio.
            Qoo10GlideImageLoader.displayImage(
                itemView.context,
                item.getBannerImage(),
                itemView as ImageView,
                ImageView.ScaleType.FIT_XY, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_l)
            )
        }
    }

    interface FrontBannerListener {
        fun onClickItem(url: String)
    }
}
