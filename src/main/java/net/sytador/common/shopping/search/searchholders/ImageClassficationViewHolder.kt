/*
 * Displays one image tile in a classification list and shows a selection overlay plus check mark
 * on the chosen tile. setImage loads the image and clears the overlay. setCheckImage and
 * setNoCheckImage then toggle the overlay by comparing this holder's position with the selected
 * one. A tap reports the stored position and item to the optional listener, so setPosition and
 * setImage should run on every bind.
 */
package net.sytador.common.shopping.search.searchholders

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.ImageCalssficationInfo
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.BorderImageView

class ImageClassficationViewHolder(itemView: View, private val mPositionListener: ItemImageClick?) : BaseRecyclerViewHolder(itemView) {
    /**
     * Defaults to 0 until setPosition is called, and clicks report whatever value is stored here.
     */
    internal var position: Int = 0 // 이미지 자식의 위치
    private var itemInfo: ImageCalssficationInfo? = null

    private val imageView: BorderImageView
    private val imageSelectView: View
    private val selectCheckView: ImageView

    fun setPosition(itemPosition: Int) {
        position = itemPosition
    }

    /**
     * Holders are recycled, so the overlay is hidden before each new image to avoid showing a
     * stale selection.
     */
    fun setImage(item: ImageCalssficationInfo) {
        imageSelectView.visibility = View.GONE
        selectCheckView.visibility = View.GONE

        itemInfo = item
        Qoo10GlideImageLoader.displayImage(itemView.context, item.imageUrl, imageView as ImageView, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
    }

    /**
     * A value of -1 clears the overlay, and a match shows it. Any other value leaves this tile
     * unchanged: with selectPosition 3 on a holder at position 5, an overlay shown earlier stays
     * visible unless setNoCheckImage is called.
     */
    fun setCheckImage(selectPosition: Int) {
        if (selectPosition == -1) {
            imageSelectView.visibility = View.GONE
            selectCheckView.visibility = View.GONE
        } else if (position == selectPosition) {
            imageSelectView.visibility = View.VISIBLE
            selectCheckView.visibility = View.VISIBLE
        }
    }

    fun setNoCheckImage() {
        imageSelectView.visibility = View.GONE
        selectCheckView.visibility = View.GONE
    }

    init {
        imageView = itemView.findViewById(R.id.category_class_image)
        imageSelectView = itemView.findViewById(R.id.image_select_layout)
        selectCheckView = itemView.findViewById(R.id.select_check_image)
        imageView.changeBorder(Color.parseColor("#50d1d1d1"))
        // The position and item are read at tap time, so the most recent bind is reported. Nothing
        // happens when no listener was given.
        imageView.setOnClickListener { v -> if (mPositionListener != null) mPositionListener!!.clickItemPosition(position, itemInfo) }
    }

    interface ItemImageClick {
        fun clickItemPosition(position: Int, itemInfo: ImageCalssficationInfo?)
    }
}
