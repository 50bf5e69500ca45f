/*
 * A reminder banner whose horizontal offset follows a lounge position. Tapping it opens the
 * roulette event page, and it can fade out on request. Setting loungeViewPosition defers the
 * offset until the container can be measured, and hideAnim hides the view only after the fade
 * ends.
 */
package net.sytador.common.shopping.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.databinding.ViewRouletteReminderBinding
import net.sytador.common.utils.AnimationEndListener
import net.sytador.common.utils.AppUtils

class RouletteReminderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    var loungeViewPosition = 0
        set(value) {
            field = value
            // Posted so the measurement runs after pending layout; measure(0, 0) passes
            // UNSPECIFIED specs, which give the content's natural width.
            view.reminderContainer.post {
                view.reminderContainer.measure(0, 0)
                val width = view.reminderContainer.measuredWidth.let {
                    if (it == 0) {
                        // A zero width falls back to five sixths of the screen width, e.g. 1080 px
                        // gives 900.
                        context.resources.displayMetrics.widthPixels * 5 / 6
                    } else {
                        it
                    }
                }
                // The view is shifted left of the position by width / ratio: a position of 500 and
                // a width of 870 give 500 - 200 = 300.
                translationX = (value - width / ratio)
            }
        }

    private val ratio = 4.35f //width+margin ->화살표 까지 길이
    private val view = ViewRouletteReminderBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true).apply {
        reminderBackground.setOnClickListener {
            AppUtils.startActivityWithUrl(context, "${AppInitializer.sApplicationInfo.webSiteUrl}/gmkt.inc/Mobile/Event/Qlounge.aspx?iframe_anchor=roulette_board")
            // This hides the whole reminder view, not only the background.
            visibility = GONE
        }
    }

    fun isShowing(): Boolean {
        return visibility == View.VISIBLE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hideAnim(hideCompleteListener: () -> Unit) {
        val animation = AnimationUtils.loadAnimation(view.root.context, R.anim.roulette_reminder_fade_out).apply {
            setAnimationListener(object : AnimationEndListener() {
                override fun onAnimEnd(animation: Animation?) {
                    // The caller's listener runs before the view is set to GONE.
                    hideCompleteListener()
                    visibility = View.GONE
                }
            })
        }
        view.reminderContainer.startAnimation(animation)
    }
}
