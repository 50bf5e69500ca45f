/*
 * Builds a full-screen, untitled loading dialog whose look is chosen once, at construction, from
 * the active service nation, with a frame-animation look as the fallback. init either inflates a
 * layout or builds the view tree in code, then stores the logo view and, for some looks, its
 * AnimationDrawable in fields. show and dismiss then drive whatever init prepared: for M18, a 3D
 * flip loop that repeats itself; for the other looks, starting and stopping the frame animation.
 * changeStatusBarColor works on its own to tint the status bar.
 */
package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.Rotate3dAnimation
import net.sytador.common.utils.ServiceNationType

class CommLoadingDialog(context: Context) : Dialog(context, R.style.CommLoadingDialogTheme) {
    /**
     * Set only in the QB branch of init; every other look leaves it null.
     */
    var loadingBg: RelativeLayout? = null
    var loadingLogo: ImageView? = null
    /**
     * Non-null only for the QB and default looks. For M18, IN and QW it stays null, so the ?.
     * calls in show and dismiss do nothing.
     */
    private var animationDrawable: AnimationDrawable? = null

    init {
        init()
    }

    override fun dismiss() {
        // Only the QB look stops its frame animation here; the dialog is dismissed in every case.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            animationDrawable?.stop()
        }
        super.dismiss()
    }

    override fun show() {
        // The animation starts only after super.show() has put the content view in a showing
        // window.
        super.show()
        if (ServiceNationType.containsTargetNation(ServiceNationType.M18))
            // M18 has no AnimationDrawable, so it uses the code-driven flip instead.
            animateLogo(loadingLogo!!)
        else
            animationDrawable?.start()
    }

    private fun init() {
        // This must run before setContentView, which every branch below calls; Android throws if a
        // window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        // A transparent window background means only the centred loading graphic covers the screen
        // behind.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Nations are tested in this order and the first match wins, so a build that targets
        // several of them gets the earliest branch's look.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            setContentView(R.layout.view_common_loading)
            loadingBg = findViewById(R.id.loadingBg)
            loadingBg?.setBackgroundResource(R.drawable.bg_circle_shadow)
            loadingLogo = findViewById(R.id.loadingLogo)
            loadingLogo?.setBackgroundResource(R.drawable.anim_default_loading)
            // The cast requires anim_default_loading to be an animation-list drawable; any other
            // type throws ClassCastException here.
            animationDrawable = loadingLogo?.background as AnimationDrawable
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.M18)) {
            // The M18 look is built in code: a full-size container holds a centred background box,
            // which in turn holds the centred logo.
            val ani_layout = RelativeLayout(context)
            ani_layout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            val rank_loading_ani = RelativeLayout(context)
            val rank_loading_ani_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            rank_loading_ani_params.addRule(RelativeLayout.CENTER_IN_PARENT)
            rank_loading_ani.layoutParams = rank_loading_ani_params
            rank_loading_ani.setBackgroundResource(R.drawable.shopping_loading_ani_bg)

            val shopping_loading_ani_symbol_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            shopping_loading_ani_symbol_params.addRule(RelativeLayout.CENTER_IN_PARENT)
            loadingLogo = ImageView(context)
            loadingLogo!!.layoutParams = shopping_loading_ani_symbol_params
            loadingLogo!!.setImageResource(R.drawable.shopping_loading_ani_symbol)
            rank_loading_ani.addView(loadingLogo)

            ani_layout.addView(rank_loading_ani)
            setContentView(ani_layout)
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.IN)) {
            val scrolling_loading_list_layout = RelativeLayout(context)
            scrolling_loading_list_layout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            val loading_list_bg_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            loading_list_bg_params.addRule(RelativeLayout.CENTER_IN_PARENT)
            val loading_list_bg = RelativeLayout(context)
            loading_list_bg.layoutParams = loading_list_bg_params
            loading_list_bg.setBackgroundResource(R.drawable.loading_list_bg)

            // The logo is fixed at 40 dp square and its image is loaded through Glide, so
            // animationDrawable stays null for this look.
            val loading_list_params = RelativeLayout.LayoutParams(DisplayUtils.dpToPixel(40f), DisplayUtils.dpToPixel(40f))
            loading_list_params.addRule(RelativeLayout.CENTER_IN_PARENT)
            loadingLogo = ImageView(context)
            loadingLogo!!.layoutParams = loading_list_params
            Qoo10GlideImageLoader.displayImage(context, R.drawable.loading_list, loadingLogo!!)
            loading_list_bg.addView(loadingLogo)

            scrolling_loading_list_layout.addView(loading_list_bg)
            setContentView(scrolling_loading_list_layout)
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.QW)) {
            val scrolling_loading_list_layout = RelativeLayout(context)
            scrolling_loading_list_layout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            val loading_list_bg_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            loading_list_bg_params.addRule(RelativeLayout.CENTER_IN_PARENT)
            val loading_list_bg = RelativeLayout(context)
            loading_list_bg.layoutParams = loading_list_bg_params
            loading_list_bg.setBackgroundResource(R.drawable.qw_loading_list_bg)

            // This is the same 40 dp square as the IN look, but it is converted through
            // AppUtils.dipToPx and uses the qw_ resources.
            val loading_list_params = RelativeLayout.LayoutParams(AppUtils.dipToPx(context, 40f), AppUtils.dipToPx(context, 40f))
            loading_list_params.addRule(RelativeLayout.CENTER_IN_PARENT)
            loadingLogo = ImageView(context)
            loadingLogo!!.layoutParams = loading_list_params
            Qoo10GlideImageLoader.displayImage(context, R.drawable.qw_loading_list, loadingLogo!!)
            loading_list_bg.addView(loadingLogo)

            scrolling_loading_list_layout.addView(loading_list_bg)
            setContentView(scrolling_loading_list_layout)
        } else {
            val scrolling_loading_list_layout = RelativeLayout(context)
            scrolling_loading_list_layout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            val loading_list_bg_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            loading_list_bg_params.addRule(RelativeLayout.CENTER_IN_PARENT)
            val loading_list_bg = RelativeLayout(context)
            loading_list_bg.layoutParams = loading_list_bg_params
            loading_list_bg.setBackgroundResource(R.drawable.loading_list_bg)

            val loading_list_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            loading_list_params.addRule(RelativeLayout.CENTER_IN_PARENT)
            loadingLogo = ImageView(context)
            loadingLogo!!.layoutParams = loading_list_params
            loadingLogo!!.setBackgroundResource(R.drawable.anim_loading_list)
            // The same precondition as the QB cast applies: anim_loading_list must be an
            // animation-list drawable.
            animationDrawable = loadingLogo!!.background as AnimationDrawable
            loading_list_bg.addView(loadingLogo)

            scrolling_loading_list_layout.addView(loading_list_bg)
            setContentView(scrolling_loading_list_layout)
        }
        // This applies to every look: touching outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false)
    }

    /* 로고를 180도씩 두 번 회전시키고 끝나면 다시 반복 */
    internal fun animateLogo(logo: ImageView) {
        // The pivot is the logo's centre in pixels, using integer division before the conversion.
        // For example, an 81 x 60 px logo gives a pivot of (40f, 30f).
        val centerX = (logo.width / 2).toFloat()
        val centerY = (logo.height / 2).toFloat()

        // This is the first half-turn, from 0 to 180 degrees over 500 ms; its end listener chains
        // the second half.
        val rotateAnimation = Rotate3dAnimation(0f, 180f, centerX, centerY, 0f, true)

        rotateAnimation.duration = 500

        rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // The centre is read again from the logo's current size, so a size change between
                // the two halves moves the pivot.
                val rotateAnimation2 = Rotate3dAnimation(180f, 360f, (logo.width / 2).toFloat(), (logo.height / 2).toFloat(), 0f, true)
                rotateAnimation2.duration = 500

                rotateAnimation2.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation) {
                        // Starting over after the second 500 ms half makes each full turn last
                        // 1000 ms, and the cycle repeats.
                        animateLogo(logo)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationStart(animation: Animation) {}
                })
                logo.startAnimation(rotateAnimation2)
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })
        logo.startAnimation(rotateAnimation)
    }

    /**
     * Tints the dialog window's status bar. The draws-system-bar-backgrounds flag is needed for
     * statusBarColor to take effect.
     */
    fun changeStatusBarColor() {
        val window: Window? = this.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.statusBarColor = ContextCompat.getColor(context, R.color.status_bar)
            // dark status bar icons
            val decorView = window?.decorView
            // This assignment replaces any system UI visibility flags already set on the decor
            // view rather than adding to them.
            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else if (window != null) {
            // Below API 23 the light-status-bar flag does not exist, so this branch sets a black
            // colour and leaves the icon style as it is.
            window.statusBarColor = ContextCompat.getColor(context, R.color.qstl_status_bar_black)
        }
    }
}
