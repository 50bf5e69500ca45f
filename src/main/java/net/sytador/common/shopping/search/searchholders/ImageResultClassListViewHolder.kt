/*
 * Shows one bordered image cell in a grid of image results. bindData loads the result's image and
 * sets a tap that opens the result's link through startWebActivity. setPadding picks the
 * horizontal insets from the cell's column in a three-column grid. The left and right columns get
 * 4dp on their outer side, and the middle column gets 2dp on both sides. Every column gets 2dp at
 * the bottom.
 */
package net.sytador.common.shopping.search.searchholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.SquareImageView

class ImageResultClassListViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView), DataBindable<SytadorSearchAPIResult?> {
    private var imageView: SquareImageView =
        findViewById(R.id.category_class_image_result) as SquareImageView

    private var rootLayout: LinearLayout =
        findViewById(R.id.root_layout_image) as LinearLayout
    init {
        imageView.setBorderVisible(true)
    }

    override fun bindData(itemResult: SytadorSearchAPIResult?) {
        itemResult?.run {
            Qoo10GlideImageLoader.displayImage(itemView.context,
                itemResult.m4SImageUrl,
                imageView,
                ImageView.ScaleType.FIT_CENTER,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

            // linkUrl is read at tap time from the result bound in this call. An empty or null
            // link makes the tap do nothing.
            imageView.setOnClickListener {
                if (!TextUtils.isEmpty(itemResult.linkUrl)) {
                    startWebActivity(itemResult.linkUrl)
                }
            }
        }
    }

    /**
     * Position 4 gives 4 % 3 = 1, the middle column, so it gets 2dp left and right. In Kotlin a
     * negative position gives a negative remainder, which matches no branch and leaves the padding
     * unchanged.
     */
    fun setPadding(imageClassItemListPosition: Int) {
        when (imageClassItemListPosition % 3) {
            0 -> rootLayout.setPadding(
                DisplayUtils.dpToPixel(4.0f),
                0,
                0,
                DisplayUtils.dpToPixel(2.0f)
            )
            1 -> rootLayout.setPadding(
                DisplayUtils.dpToPixel(2.0f),
                0,
                DisplayUtils.dpToPixel(2.0f),
                DisplayUtils.dpToPixel(2.0f)
            )
            2 -> rootLayout.setPadding(
                0,
                0,
                DisplayUtils.dpToPixel(4.0f),
                DisplayUtils.dpToPixel(2.0f)
            )
        }
    }

}
