/*
 * Provides an embeddable loading indicator that inflates a shared layout, styles its background
 * and logo by service nation or app package, and starts hidden. For frame-animation looks, the
 * overridden setVisibility starts the animation on VISIBLE and stops it on GONE, so callers only
 * show or hide the view. For M18 and the QStyle package, a 3D flip loop is scheduled 500 ms after
 * construction; if the logo has no size yet, the loop waits for layout before it begins.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout

import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.Rotate3dAnimation
import net.sytador.common.utils.ServiceNationType

class CommLoadingView : RelativeLayout {

    /**
     * Both views come from view_common_loading and are looked up before the edit-mode return, so
     * they are set even in a layout preview.
     */
    private var loadingBg: RelativeLayout? = null
    private var logo: ImageView? = null
    /**
     * Non-null only for the QB and default looks; setVisibility uses ?., so the other looks skip
     * it.
     */
    private var animationDrawable: AnimationDrawable? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can reach them.
        inflater.inflate(R.layout.view_common_loading, this, true)

        loadingBg = findViewById(R.id.loadingBg)
        logo = findViewById(R.id.loadingLogo)

        // In a layout preview no look is applied, and because this return also skips the GONE at
        // the end, the view stays visible.
        if (isInEditMode) {
            return
        }

        // Nation checks run before the package checks, and the first match wins. The QB and M18
        // branches match CommLoadingDialog's looks.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            loadingBg?.setBackgroundResource(R.drawable.bg_circle_shadow)
            logo?.setBackgroundResource(R.drawable.anim_default_loading)
            animationDrawable = logo?.background as AnimationDrawable
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.M18)) {
            loadingBg?.setBackgroundResource(R.drawable.shopping_loading_ani_bg)
            logo?.setImageResource(R.drawable.shopping_loading_ani_symbol)
            setAnimateLogo()
        } else if (AppUtils.isQStylePackage(context)) {
            loadingBg?.setBackgroundResource(R.drawable.qstyle_loading_ani_bg)
            logo?.setImageResource(R.drawable.qstyle_loading_ani_symbol)
            // The QStyle package reuses the M18 flip with its own images.
            setAnimateLogo()
        } else if (AppUtils.isQStyleInPackage(context)) {
            loadingBg?.setBackgroundResource(R.drawable.loading_list_bg)
            // logo!! assumes the layout contains a loadingLogo view. The image is shown
            // fit-centred through Glide, with no AnimationDrawable.
            Qoo10GlideImageLoader.displayImage(context, R.drawable.loading_list, logo!!, ImageView.ScaleType.FIT_CENTER)
        } else if (AppUtils.isWeMakePriceWorldPackageAnd(context)) {
            loadingBg?.setBackgroundResource(R.drawable.qw_loading_list_bg)
            Qoo10GlideImageLoader.displayImage(context, R.drawable.qw_loading_list, logo!!, ImageView.ScaleType.FIT_CENTER)
        } else {
            // The default look overrides the layout's sizes with a 74 dp background box and a 33
            // dp logo centred inside it.
            val loading_list_layout_params = RelativeLayout.LayoutParams(DisplayUtils.dpToPixel(74f), DisplayUtils.dpToPixel(74f))
            loadingBg?.layoutParams = loading_list_layout_params
            loadingBg?.setBackgroundResource(R.drawable.loading_list_bg)
            val loading_list_logo_params = RelativeLayout.LayoutParams(DisplayUtils.dpToPixel(33f), DisplayUtils.dpToPixel(33f))
            loading_list_logo_params.addRule(RelativeLayout.CENTER_IN_PARENT)
            logo?.layoutParams = loading_list_logo_params
            logo?.setBackgroundResource(R.drawable.anim_loading_list)
            // Requires anim_loading_list to be an animation-list drawable; otherwise the cast
            // throws.
            animationDrawable = logo?.background as AnimationDrawable
        }
        // The view starts hidden. This call goes through the override below, which stops the frame
        // animation before it has ever started.
        visibility = GONE
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // When the M18 nation and the QStyle-and-IN package check both hold, visibility changes
        // never touch the frame animation.
        if (ServiceNationType.containsTargetNation(ServiceNationType.M18) && AppUtils.isQStylePackageAndIN(context)) {
            // 애니메이션 없음.
        } else {
            // Only VISIBLE and GONE are handled; INVISIBLE leaves the frame animation in its
            // current state.
            when (visibility) {
                View.VISIBLE -> {
                    animationDrawable?.start()
                }
                View.GONE -> {
                    animationDrawable?.stop()
                }
            }
        }
    }

    /* 500ms 후 로고 애니메이션 시작 */
    fun setAnimateLogo() {
        val handler = Handler(Looper.getMainLooper())
        // The logo field is read when the posted task runs on the main thread 500 ms later, not
        // when the task is scheduled.
        handler.postDelayed({ animateLogo(logo!!) }, 500)
    }

    /* 로고 크기가 정해질 때까지 기다린 뒤 180도씩 두 번 회전시키고 반복 */
    internal fun animateLogo(logo: ImageView) {
        // A zero size would put the pivot at (0, 0), so the check is retried on the next layout
        // that gives the logo a size.
        if (logo.width == 0 || logo.height == 0) {
            logo.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Size comes from the new bounds: right 120 minus left 20 gives a width of
                    // 100, which passes the check. The listener removes itself before recursing,
                    // so it fires only once.
                    if (right - left != 0 && bottom - top != 0) {
                        v.removeOnLayoutChangeListener(this)
                        animateLogo(logo)
                    }
                }
            })
        } else {
            // Integer division happens before the conversion, so a 33 x 33 px logo gives a pivot
            // of (16f, 16f).
            val centerX = (logo.width / 2).toFloat()
            val centerY = (logo.height / 2).toFloat()

            val rotateAnimation = Rotate3dAnimation(0f, 180f, centerX, centerY, 0f, true)
            rotateAnimation.duration = 500
            rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    // The second half re-reads the size and turns from 180 to 360 degrees over
                    // another 500 ms.
                    val rotateAnimation2 = Rotate3dAnimation(180f, 360f, (logo.width / 2).toFloat(), (logo.height / 2).toFloat(), 0f, true)
                    rotateAnimation2.duration = 500
                    rotateAnimation2.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            // Each full 1000 ms turn calls animateLogo again, which repeats the
                            // zero-size check before the next cycle.
                            animateLogo(logo)
                        }

                        override fun onAnimationStart(animation: Animation) {}
                    })
                    logo.startAnimation(rotateAnimation2)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
            logo.startAnimation(rotateAnimation)
        }
    }
}
