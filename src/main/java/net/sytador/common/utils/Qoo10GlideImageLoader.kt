/*
 * Wraps Glide so callers can put a remote URL, a drawable resource id or a local image path into
 * an ImageView with one call. Each URL overload trims the string and passes it through
 * getAvailableUri before loading. The overloads then differ only in what they chain before into():
 * a listener, the cache policy, a transition, a transformation, a thumbnail, or a
 * ScaleLoadingImageViewTarget built from a loading and a final ScaleType. The isAdultGoods
 * overloads first check the stored login adult flag, then either set a placeholder resource or
 * hand off to the matching plain overload. displayContentImage uses isUrlPath to choose between a
 * Glide URL load and LocalImageTask.
 */
package net.sytador.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

import kotlin.jvm.JvmStatic

import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.qlibrary.utils.ScaleLoadingImageViewTarget
import net.sytador.qlibrary.utils.UriHelper

object Qoo10GlideImageLoader {

    /**
     * Loads directly into the ImageView rather than a ScaleLoadingImageViewTarget, so the view's
     * own scaleType stays in effect the whole time.
     */
    @JvmStatic
    fun displayImageDefaultScale(context: Context, url: String?, imageView: ImageView) {

        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .into(imageView)
    }

    @JvmStatic
    fun displayImage(context: Context, url: String?, imageView: ImageView, listener: RequestListener<Drawable>? = null) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .listener(listener)
                .into(ScaleLoadingImageViewTarget.loadingCenter(imageView))

    }

    /**
     * Passes CENTER as the loading scale and viewScale as the view scale to
     * ScaleLoadingImageViewTarget.loading.
     */
    @JvmStatic
    fun displayImage(context: Context, url: String?, imageView: ImageView, viewScale: ImageView.ScaleType) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .into(ScaleLoadingImageViewTarget.loading(imageView, ImageView.ScaleType.CENTER, viewScale))

    }

    /**
     * dontAnimate turns off Glide's transition, so the image appears as soon as it is ready
     * instead of fading in.
     */
    @JvmStatic
    fun displayImageDontAnimation(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .dontAnimate()
                .into(imageView)
    }

    /**
     * skipMemoryCache(true) makes every call miss the memory cache, so the image comes from disk
     * or the network as cacheStrategy allows. For example, DiskCacheStrategy.NONE downloads the
     * image again on every call.
     */
    @JvmStatic
    fun displayImage(context: Context, url: String?, imageView: ImageView, viewScale: ImageView.ScaleType, cacheStrategy: DiskCacheStrategy) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .skipMemoryCache(true)
                .diskCacheStrategy(cacheStrategy)
                .into(ScaleLoadingImageViewTarget.loading(imageView, ImageView.ScaleType.CENTER, viewScale))
    }

    /**
     * The resource-id overloads skip getAvailableUri because there is no URL to normalise.
     */
    @JvmStatic
    fun displayImage(context: Context, id: Int, imageView: ImageView) {
        Glide.with(context)
                .load(id)
                .into(imageView)
    }

    @JvmStatic
    fun displayImage(context: Context, id: Int, imageView: ImageView, viewScale: ImageView.ScaleType) {
        Glide.with(context)
                .load(id)
                .into(ScaleLoadingImageViewTarget.loading(imageView, ImageView.ScaleType.CENTER, viewScale))
    }

    @JvmStatic
    fun displayImage(context: Context, id: Int, imageView: ImageView, options: RequestOptions) {
        Glide.with(context)
                .load(id)
                .apply(options)
                .into(ScaleLoadingImageViewTarget.loadingCenter(imageView))
    }

    @JvmStatic
    fun displayImage(context: Context, url: String?, imageView: ImageView, options: RequestOptions) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .apply(options)
                .into(ScaleLoadingImageViewTarget.loadingCenter(imageView))
    }

    fun displayImage(context: Context, url: String?, imageView: ImageView, viewScale: ImageView.ScaleType, options: RequestOptions) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .apply(options)
                .into(ScaleLoadingImageViewTarget.loading(imageView, ImageView.ScaleType.CENTER, viewScale))
    }

    /**
     * Same as the previous overload, except the caller chooses the loading ScaleType instead of
     * getting CENTER.
     */
    fun displayImage(context: Context, url: String?, imageView: ImageView, viewScale: ImageView.ScaleType, options: RequestOptions, loadingScale: ImageView.ScaleType) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .apply(options)
                .into(ScaleLoadingImageViewTarget.loading(imageView, loadingScale, viewScale))
    }

    fun displayImageDefaultScale(context: Context, url: String?, imageView: ImageView, options: RequestOptions) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .apply(options)
                .into(imageView)
    }

    /**
     * transform is set before apply(options). Glide's apply overwrites settings that are also
     * present in options, so a transformation inside options replaces this one. The target is
     * given FIT_XY as the loading scale and MATRIX as the view scale.
     */
    @JvmStatic
    fun displayImage(context: Context, url: String?, imageView: ImageView, options: RequestOptions, transform: BitmapTransformation) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .transform(transform)
                .apply(options)
                .into(ScaleLoadingImageViewTarget.loading(imageView, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.MATRIX))
    }

    /**
     * circleCrop is chained before apply(options), so a transformation carried in options takes
     * its place.
     */
    @JvmStatic
    fun displayImageCircleCrop(context: Context, url: String?, imageView: ImageView, options: RequestOptions) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .circleCrop()
                .apply(options)
                .into(imageView)
    }

    @JvmStatic
    fun displayImageLoadingCenterCrop(context: Context, url: String?, imageView: ImageView, options: RequestOptions) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .apply(options)
                .into(ScaleLoadingImageViewTarget.loadingCenterCrop(imageView))
    }

    fun displayImage(context: Context, url: String?, imageView: ImageView, options: RequestOptions, listener: RequestListener<Drawable>?) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .listener(listener)
                .apply(options)
                .into(ScaleLoadingImageViewTarget.loadingCenter(imageView))
    }

    /**
     * asBitmap makes the request decode to a Bitmap, which is why the listener is a
     * RequestListener<Bitmap>.
     */
    fun displayBitmapImage(context: Context, url: String?, imageView: ImageView, options: RequestOptions, listener: RequestListener<Bitmap>?) {
        Glide.with(context)
                .asBitmap()
                .load(getAvailableUri(url?.trim()))
                .listener(listener)
                .apply(options)
                .into(imageView)
    }

    /**
     * thumbnail is a resource id, loaded as its own fitCenter request and shown while the full URL
     * image is still loading.
     */
    @JvmStatic
    fun displayImageWithThumbnail(context: Context, url: String?, thumbnail: Int, imageView: ImageView, options: RequestOptions) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .thumbnail(Glide
                        .with(context)
                        .load(thumbnail)
                        .fitCenter())
                .apply(options)
                .into(ScaleLoadingImageViewTarget.loadingCenter(imageView))
    }

    /**
     * Cross-fades for 500 milliseconds into the loaded image.
     */
    fun displayImageWithCrossFade(context: Context, url: String?, imageView: ImageView, options: RequestOptions) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .apply(options)
                .into(ScaleLoadingImageViewTarget.loadingCenter(imageView))
    }

    fun displayImageWithCrossFade(context: Context, url: String?, imageView: ImageView, viewScale: ImageView.ScaleType, options: RequestOptions) {
        Glide.with(context)
                .load(getAvailableUri(url?.trim()))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .apply(options)
                .into(ScaleLoadingImageViewTarget.loading(imageView, ImageView.ScaleType.CENTER, viewScale))
    }


    /**
     * preload fetches and caches the image without any view, so the listener is the only way to
     * get the Bitmap or learn of a failure.
     */
    @JvmStatic
    fun loadBitmapImage(context: Context, url: String?, listener: RequestListener<Bitmap>?) {
        Glide.with(context)
                .asBitmap()
                .load(getAvailableUri(url?.trim()))
                .listener(listener)
                .preload()
    }

    fun loadDrawableImage(context: Context, url: String?, listener: RequestListener<Drawable>?) {
        Glide.with(context)
                .asDrawable()
                .load(getAvailableUri(url?.trim()))
                .listener(listener)
                .preload()
    }

    /**
     * The transformation becomes part of Glide's cache key. A later load only hits this cached
     * result if it uses the same transformation.
     */
    fun loadBitmapImage(context: Context, url: String?, transform: BitmapTransformation, listener: RequestListener<Bitmap>?) {
        Glide.with(context)
                .asBitmap()
                .load(getAvailableUri(url?.trim()))
                .transform(transform)
                .listener(listener)
                .preload()
    }

    /**
     * Reads the view's current scaleType and uses it as the final scale, so the view ends up with
     * the scale it had before the call.
     */
    fun displayImage(context: Context, url: String?, imageView: ImageView, options: RequestOptions, isAdultGoods: Boolean) {
        val scaleType = imageView.scaleType
        displayImage(context, url, imageView, scaleType, options, isAdultGoods)
    }

    fun displayImage(context: Context, url: String?, imageView: ImageView, viewScale: ImageView.ScaleType, options: RequestOptions, isAdultGoods: Boolean) {
        // Shows the adult placeholder only when isAdultGoods is true and the stored value is not
        // "Y", ignoring case; a null stored value also counts as not "Y". For example, stored "y"
        // with isAdultGoods true loads the URL, while stored "N" shows the placeholder and starts
        // no Glide request.
        if (!"Y".equals(PreferenceLoginManager.getInstance(context).getLastLoginAdultValue(), true) && isAdultGoods) {
            imageView.setImageResource(ImageUtils.getAdultImageResource(context))
        } else {
            displayImage(context, url, imageView, viewScale, options)
        }
    }

    /**
     * Takes the view's current scaleType as the final scale, the same way the isAdultGoods
     * displayImage overload does.
     */
    fun displayImageWithCrossFade(context: Context, url: String?, imageView: ImageView, options: RequestOptions, isAdultGoods: Boolean) {
        val scaleType = imageView.scaleType
        displayImageWithCrossFade(context, url, imageView, scaleType, options, isAdultGoods)
    }

    fun displayImageWithCrossFade(context: Context, url: String?, imageView: ImageView, viewScale: ImageView.ScaleType, options: RequestOptions, isAdultGoods: Boolean) {
        if (!"Y".equals(PreferenceLoginManager.getInstance(context).getLastLoginAdultValue(), true) && isAdultGoods) {
            imageView.setImageResource(ImageUtils.getAdultImageResource(context))
        } else {
            displayImageWithCrossFade(context, url, imageView, viewScale, options)
        }
    }

    fun displayContentImage(context: Context, dirPath: String?, imagePath: String?, imageView: ImageView, viewScale: ImageView.ScaleType, options: RequestOptions) {
        // A path counts as a URL when UriHelper reports a non-empty host. Otherwise, if dirPath is
        // set, dirPath and imagePath are joined with no separator, so dirPath must end with one,
        // e.g. "/data/img/" + "a.png". If neither branch matches, nothing is loaded and the view
        // keeps its current image.
        if (imagePath != null && isUrlPath(imagePath)) {
            displayImageWithCrossFade(context, imagePath, imageView, viewScale, options)
        } else if (dirPath != null && !TextUtils.isEmpty(dirPath)) {
            LocalImageTask(imageView).display(dirPath + imagePath)
        }
    }

    /**
     * Uses the same adult check as displayImage. The URL-or-local choice below runs only when that
     * check passes.
     */
    fun displayContentImage(context: Context, dirPath: String?, imagePath: String?, imageView: ImageView, viewScale: ImageView.ScaleType, options: RequestOptions, isAdultGoods: Boolean) {
        if (!"Y".equals(PreferenceLoginManager.getInstance(context).getLastLoginAdultValue(), true) && isAdultGoods) {
            imageView.setImageResource(ImageUtils.getAdultImageResource(context))
        } else {
            if (imagePath != null && isUrlPath(imagePath)) {
                displayImageWithCrossFade(context, imagePath, imageView, viewScale, options)
            } else if (dirPath != null && !TextUtils.isEmpty(dirPath)) {
                LocalImageTask(imageView).display(dirPath + imagePath)
            }
        }
    }

    /**
     * Returns true only when UriHelper(imagePath).getHost() is neither null nor empty, since
     * TextUtils.isEmpty treats null as empty.
     */
    private fun isUrlPath(imagePath: String): Boolean {
        return !TextUtils.isEmpty(UriHelper(imagePath).getHost())
    }

    // Protocol-relative URLs ("//host/...") are loaded over https
    private fun getAvailableUri(uri: String?): String? {
        if (uri != null && !TextUtils.isEmpty(uri) && uri.startsWith("//")) {
            return "https:${uri}"
        }
        return uri
    }
}
