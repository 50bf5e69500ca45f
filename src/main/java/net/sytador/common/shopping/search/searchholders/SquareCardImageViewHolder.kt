/*
 * Shows one related-image tile and reports taps to a SearchListener. bind loads item.iconImage
 * through Qoo10GlideImageLoader and stores item.action. The image's click listener later passes
 * that stored action to listener.onImageClick.
 */
package net.sytador.common.shopping.search.searchholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.MobileAppContents
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.utils.Qoo10GlideImageLoader

class SquareCardImageViewHolder(itemView: View, private var listener: SearchListener?) : RecyclerView.ViewHolder(itemView) {
    private val imageView = itemView.findViewById<ImageView>(R.id.related_image_view)

    private var itemLink = ""

    init {
        imageView.setOnClickListener {
            // A tap before bind, or on an item with an empty action, is ignored. A null listener
            // also drops the tap.
            if (!TextUtils.isEmpty(itemLink)) {
                listener?.onImageClick(itemLink)
            }
        }
    }

    fun bind(item: MobileAppContents) {
        Qoo10GlideImageLoader.displayImage(itemView.context, item.iconImage, imageView, CommApplication.getGlideDisplayImageOptions(0))
        itemLink = item.action
    }
}
