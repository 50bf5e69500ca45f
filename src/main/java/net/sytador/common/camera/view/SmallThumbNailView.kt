/*
 * Inflates a small link-thumbnail row and keeps its image, title and URL views. bindData fills all
 * three views from one LinkThumbData. The image is loaded through the Glide-based loader, while
 * the title and URL are set directly as text.
 */
package net.sytador.common.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.camera.data.LinkThumbData
import net.sytador.common.utils.Qoo10GlideImageLoader

class SmallThumbNailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val mImageView: ImageView
    private val mTitleTextView: TextView
    private val mUrlTextView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_upload_link_smallthumb, this, true)
        mImageView = findViewById(R.id.small_thumb_image)
        mTitleTextView = findViewById(R.id.small_thumb_title)
        mUrlTextView = findViewById(R.id.small_thumb_text)
    }

    fun bindData(mLinkThumbData: LinkThumbData?) {
        // A null argument changes nothing, so the views keep whatever was bound before.
        mLinkThumbData?.let {
            // The image is center-cropped, and the display options are built from the loading_m
            // drawable.
            Qoo10GlideImageLoader.displayImage(context,
                    mLinkThumbData.getThumbImageUrl(),
                    mImageView,
                    ImageView.ScaleType.CENTER_CROP,
                    CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

            mTitleTextView.text = mLinkThumbData.getThumbTitle()
            mUrlTextView.text = mLinkThumbData.getThumbUrl()
        }
    }
}
