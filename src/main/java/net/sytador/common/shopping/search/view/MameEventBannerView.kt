/*
 * Shows an event banner image in grayscale with a loading caption, then plays a one-shot GIF from
 * a raw resource. Only when that GIF finishes does it restore color, switch the caption and enable
 * clicks. bindData drives each redraw: it clears the click listeners, loads the banner image,
 * restarts the GIF and sets visibility from isClosed. A click either hides the banner or opens the
 * event's action URL (when logged in) or the login URL. Callers read isClosed, hasChanged and
 * shouldShow to decide whether to show the banner or fetch new data.
 */
package net.sytador.common.shopping.search.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.MamegoEventInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.managers.PreferenceLoginManager

class MameEventBannerView : RelativeLayout, View.OnClickListener {

    /**
     * Set to true once a logged-in user opens the action URL. It makes hasChanged true and
     * shouldShow false until bindData or initializeState clears it.
     */
    private var needToNewRequest = false
    var mEventInfo: MamegoEventInfo? = null
    /**
     * Set by the close icon. bindData does not reset it, so rebinding keeps the banner GONE until
     * initializeState runs.
     */
    private var isClosed = false

    internal lateinit var mBannerImageView: ImageView
    internal lateinit var mBannerImageGifView: ImageView
    internal lateinit var mIconClose: ImageView
    internal lateinit var mBtnText: AppCompatTextView


    /**
     * Both constructors repeat the same setup: they inflate the layout into this view, look up the
     * four children and start with the loading caption on a grayscale image.
     */
    constructor(context: Context) : super(context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.view_mame_event_banner, this, true)

        mBannerImageView = findViewById(R.id.banner_image_view)
        mBannerImageGifView = findViewById(R.id.banner_image_view_gif)
        mIconClose = findViewById(R.id.icon_close)
        mBtnText = findViewById(R.id.banner_btn_text)
        mBtnText.text = context.getText(R.string.mame_timer_loading)

        applyGrayScaleImage(mBannerImageView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.view_mame_event_banner, this, true)

        mBannerImageView = findViewById(R.id.banner_image_view)
        mBannerImageGifView = findViewById(R.id.banner_image_view_gif)
        mIconClose = findViewById(R.id.icon_close)
        mBtnText = findViewById(R.id.banner_btn_text)
        mBtnText.text = context.getText(R.string.mame_timer_loading)

        applyGrayScaleImage(mBannerImageView)
    }

    /**
     * Restores the starting state for reuse: the banner is hidden and both flags are cleared. It
     * does not touch mEventInfo.
     */
    fun initializeState() {
        visibility = View.GONE
        isClosed = false
        needToNewRequest = false
    }

    /**
     * eventInfo must not be null, because the `!!` below throws NullPointerException. Listeners
     * are removed so the banner cannot be tapped while the new GIF plays; onAnimationEnd puts them
     * back.
     */
    fun bindData(eventInfo: MamegoEventInfo?) {
        needToNewRequest = false

        this.mEventInfo = eventInfo

        mIconClose.setOnClickListener(null)
        mBannerImageGifView.setOnClickListener(null)

        val bannerImageUrl = mEventInfo!!.getBannerImageUrl()

        Qoo10GlideImageLoader.displayImageCircleCrop(context, bannerImageUrl, mBannerImageView, RequestOptions())

        mBtnText.text = context.getText(R.string.mame_timer_loading)
        // Grayscale is applied again because the previous animation end removed the filter.
        applyGrayScaleImage(mBannerImageView)

        displayGifImage(R.raw.gif_mame_timer)

        visibility = if (isClosed) View.GONE else View.VISIBLE
    }

    fun applyGrayScaleImage(imageView: ImageView) {
        val matrix = ColorMatrix()
        // With saturation 0 every pixel keeps only its luminance, which turns the image gray.
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)
        imageView.colorFilter = filter
    }

    /**
     * Rebinds the current info to restart the GIF sequence and reset the caption. It does nothing
     * if no info has been bound yet.
     */
    fun redrawMameUI() {
        if (mEventInfo == null) return

        bindData(mEventInfo!!)
    }

    private fun displayGifImage(resId: Int) {
        // Clearing first cancels any earlier GIF request on this view, so an old load cannot
        // finish into it after the new one starts.
        Glide.with(context).clear(mBannerImageGifView)

        Glide.with(context).asGif().load(resId).listener(createGlideGifLoadListener())
            .into(mBannerImageGifView)
    }

    private fun createGlideGifLoadListener(): RequestListener<GifDrawable> {
        return object : RequestListener<GifDrawable> {
            override fun onResourceReady(
                resource: GifDrawable?,
                model: Any?,
                target: Target<GifDrawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                //gifImage가 항상 처음부터 재생되게 적용
                resource?.apply {
                    startFromFirstFrame()
                    setLoopCount(1) //한번만 재생
                    // Because the loop count is 1, onAnimationEnd fires after a single pass. It is
                    // the only place where clicks, the catch caption and color are restored. If
                    // the GIF fails to load, the banner stays gray and cannot be clicked.
                    registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            mBannerImageGifView.setOnClickListener(this@MameEventBannerView)
                            mIconClose.setOnClickListener(this@MameEventBannerView)
                            mBtnText.text = context.getText(R.string.mame_timer_catch)
                            mBannerImageView.clearColorFilter()
                            super.onAnimationEnd(drawable)
                        }
                    })
                }
                // Returning false lets Glide put the drawable on the target itself.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<GifDrawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false leaves failure handling to Glide. This listener adds nothing on
                // failure.
                return false
            }
        }
    }

    /**
     * Views are told apart by reference against the stored children.
     */
    override fun onClick(v: View) {
        if (v == mIconClose) {
            visibility = GONE

            isClosed = true

        } else if (v == mBannerImageGifView && mEventInfo != null) {
            if (PreferenceLoginManager.getInstance(context).isLogin) {
                startWebActivity(mEventInfo!!.getBannerActionUrl())

                // This marks the bound info as stale: hasChanged now returns true and shouldShow
                // returns false.
                needToNewRequest = true

            } else {
                val loginUrl: String
                val config = AppInitializer.getInstance(context)

                loginUrl = config.applicationInfo.loginUrl
                startWebActivity(loginUrl)
            }
        }
    }

    fun isClosed(): Boolean = isClosed


    fun hasChanged(): Boolean = needToNewRequest


    /**
     * True only when the banner has not been closed, info is bound, and no action URL has been
     * opened since the last bind.
     */
    fun shouldShow(): Boolean = !isClosed && mEventInfo != null && !needToNewRequest


    private fun startWebActivity(url: String) {
        AppUtils.startActivityWithUrl(context, url)
    }
}
