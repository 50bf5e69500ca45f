/*
 * Data binding adapters: one loads an image URL into an ImageView with center crop and the
 * loading_l drawable, and the other makes a view open a URL when clicked.
 */
package net.sytador.common.utils

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.request.RequestOptions
import net.sytador.common.R

@BindingAdapter("displayImageDefaultLoadingL")
fun displayImage(imageView: ImageView, url: String?) {
    val context = imageView.context
    val options = RequestOptions().centerCrop()
    Qoo10GlideImageLoader.displayImageWithThumbnail(
        context,
        url,
        R.drawable.loading_l,
        imageView,
        options
    )
}

@BindingAdapter("onClickNextUrl")
fun displayImage(view: View, url: String?) {
    // An empty or null URL leaves any existing click listener in place.
    if (!TextUtils.isEmpty(url)) {
        view.setOnClickListener {
            AppUtils.startActivityWithUrl(it.context, url)
        }
    }
}
