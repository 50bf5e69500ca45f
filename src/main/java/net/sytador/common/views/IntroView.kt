/*
 * A full-screen intro layer that inflates intro_view and keeps references to its version label,
 * loading block, image and skip button. The skip button starts disabled and is enabled only when
 * setIntroImage starts a load. setSkipListener shows and wires the button only while it is
 * enabled, so setIntroImage must run first for skipping to be offered. Images load through Glide
 * with both caches bypassed, and the root background turns black once an image is ready.
 */
package net.sytador.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import android.graphics.drawable.Drawable
import net.sytador.common.R
import net.sytador.common.utils.managers.IntroImageManager

class IntroView : ConstraintLayout {
    private var rootLayout: ConstraintLayout? = null
    private var versionText: TextView? = null
    private var introLoadingLayout: LinearLayout? = null
    private var introImage: ImageScaleView? = null
    private var skipButton: TextView? = null

    private var introImageManager: IntroImageManager? = null

    /**
     * Each constructor force-unwraps the nullable context, so a null context throws; init runs
     * after super so the child views exist before any setter.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        init()
    }

    private fun init() {
        // Attaching to this view makes the layout's children its own, which the findViewById
        // lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.intro_view, this, true)

        rootLayout = findViewById(R.id.intro_root_layout)
        versionText = findViewById(R.id.intro_version_text)
        introLoadingLayout = findViewById(R.id.intro_linear)
        introImage = findViewById(R.id.intro_image)
        skipButton = findViewById(R.id.btn_skip)
        skipButton?.isEnabled = false

        introImageManager = IntroImageManager.getInstance(context)
    }

    fun setVersionText(version: String?) {
        versionText?.text = version
    }

    /**
     * Before setIntroImage has enabled the button, this call does nothing; the listener is dropped
     * and not applied later.
     */
    fun setSkipListener(onClickListener: OnClickListener?) {
        if (skipButton?.isEnabled == true) {
            skipButton?.visibility = View.VISIBLE
            skipButton?.setOnClickListener(onClickListener)
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE; the !! throws if the layout had no
     * intro_linear.
     */
    fun setLoadingVisible(visible: Int) {
        introLoadingLayout!!.visibility = visible
    }

    @SuppressLint("CheckResult")
    fun setIntroImage(path: String?) {
        introImage?.let { imageScaleView ->
            Glide.with(this)
                    .load(Uri.parse(path))
                    .apply(
                            RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                    )
                    .listener(object : RequestListener<Drawable> {
                        // Returning false leaves Glide's default failure handling in place.
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            return false
                        }

                        // Returning false lets Glide still set the drawable on the target after
                        // the background change.
                        override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            rootLayout!!.setBackgroundColor(Color.BLACK)
                            return false
                        }
                    }).into(imageScaleView)

            // The button is enabled as soon as the load is queued, not on success, so skipping
            // becomes possible even if the load fails.
            skipButton!!.isEnabled = true
        }
    }
}
