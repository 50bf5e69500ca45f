/*
 * Shows a link preview as an image, a title and an address line, all inflated from one layout into
 * this view. The three child views are looked up once at construction. One of two bind methods
 * then fills them, chosen by whether a thumbnail image is to be shown.
 */
package net.sytador.common.camera.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.camera.data.LinkThumbData
import net.sytador.common.utils.Qoo10GlideImageLoader

class BigThumbNailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val mImageView: ImageView
    private val mTitleTextView: TextView
    private val mUrlTextView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_upload_link_bigthumb, this, true)
        mImageView = findViewById(R.id.big_thumb_image)
        mTitleTextView = findViewById(R.id.big_thumb_title)
        mUrlTextView = findViewById(R.id.big_thumb_text)
    }

    /**
     * A null argument leaves the view unchanged, so earlier content stays visible. The address
     * line prefers the domain and falls back to the full URL when the domain is null or empty.
     */
    fun bindData(mLinkThumbData: LinkThumbData?) {
        if (mLinkThumbData != null) {
            mImageView.visibility = View.VISIBLE
            Qoo10GlideImageLoader.displayImage(context, mLinkThumbData.getThumbImageUrl(), mImageView, ImageView.ScaleType.CENTER_CROP, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_l))
            mTitleTextView.text = mLinkThumbData.getThumbTitle()
            if (!TextUtils.isEmpty(mLinkThumbData.getThumbDomain())) {
                mUrlTextView.text = mLinkThumbData.getThumbDomain()
            } else {
                mUrlTextView.text = mLinkThumbData.getThumbUrl()
            }
        }
    }

    /**
     * Hides the image and always shows the full URL, never the domain. As with bindData, null
     * input changes nothing.
     */
    fun noThumbBindData(mLinkThumbData: LinkThumbData?) {
        if (mLinkThumbData != null) {
            mImageView.visibility = View.GONE
            mTitleTextView.text = mLinkThumbData.getThumbTitle()
            mUrlTextView.text = mLinkThumbData.getThumbUrl()
        }
    }
}
