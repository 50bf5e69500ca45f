/*
 * A badge keeps its corner, margins and colour in fields and applies them again whenever one of
 * them changes. Placement only takes effect once the badge sits in a FrameLayout, and applyTo
 * provides one by wrapping the target. Several badges on one target share a single tagged frame,
 * and each is placed by its own gravity and margins. Every constructor applies the same styling
 * through init, and show and hide only switch visibility, with an optional fade.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

/**
 * Small count label. Placed in a layout it is a plain rounded label; built with a target view it
 * wraps that target in a frame and floats over one of its corners (see setBadgePosition), hidden
 * until show() is called.
 */
class BadgeView : AppCompatTextView {

    /**
     * Any value other than the five POSITION constants is laid out as top-right by
     * applyLayoutParams.
     */
    private var badgePosition = POSITION_TOP_RIGHT
    /**
     * Margins are in pixels and go straight into the frame layout params; which sides they land on
     * depends on badgePosition.
     */
    private var badgeMarginH = 0
    private var badgeMarginV = 0
    private var badgeColor = DEFAULT_BADGE_COLOR
    /**
     * The badge uses one drawable for its whole life: the colour setter recolours it instead of
     * making a new one.
     */
    private val badgeBackground = GradientDrawable()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Attaches the badge to target; with a null or detached target the badge stays unattached.
     */
    constructor(context: Context, target: View?) : super(context) {
        // init runs before applyTo, so the badge is styled before it joins the frame.
        init()
        if (target != null) applyTo(target)
    }

    private fun init() {
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        // dipToPixels truncates: at a density of 2.625, 5 dip is 13.125 and becomes 13 px.
        val paddingH = dipToPixels(5)
        setPadding(paddingH, 0, paddingH, 0)
        badgeBackground.cornerRadius = dipToPixels(8).toFloat()
        badgeBackground.setColor(badgeColor)
        background = badgeBackground
    }

    private fun applyTo(target: View) {
        // A target with no parent has nothing to be wrapped in, and the return comes before the
        // GONE step, so an unattached badge keeps its default visibility.
        val parent = target.parent as? ViewGroup ?: return
        val container: FrameLayout
        // A frame counts as an earlier wrapper only if it carries CONTAINER_TAG; any other
        // FrameLayout parent is wrapped again.
        if (parent is FrameLayout && parent.tag == CONTAINER_TAG) {
            // The target was wrapped by an earlier badge: the new badge joins the same frame.
            container = parent
        } else {
            container = FrameLayout(context)
            container.tag = CONTAINER_TAG
            // The index is read before removal so the frame goes back into the same slot and the
            // siblings keep their order.
            val index = parent.indexOfChild(target)
            val targetParams = target.layoutParams ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The target must leave its parent first, because a view that still has a parent
            // cannot be added to another one.
            parent.removeView(target)
            // The frame takes the target's place and layout params in the parent.
            parent.addView(container, index, targetParams)
            // The old params object now belongs to the frame, and the target keeps only its width
            // and height; a MATCH_PARENT width, for example, makes the target fill the frame.
            container.addView(target, FrameLayout.LayoutParams(targetParams.width, targetParams.height))
        }
        // The badge stays hidden until show(), even when it joins a frame that already shows
        // another badge.
        visibility = View.GONE
        container.addView(this, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // This is called after addView because only now are the badge's layout params FrameLayout
        // params that can take gravity and margins.
        applyLayoutParams()
    }

    /**
     * Positions 1 to 5 are top-left, top-right, bottom-left, bottom-right and centre.
     */
    fun setBadgePosition(position: Int) {
        // Before the badge sits in a FrameLayout this shows no change; the stored position is used
        // by the next applyLayoutParams.
        badgePosition = position
        applyLayoutParams()
    }

    /**
     * horizontal is the gap to the side edge at the badge's corner, vertical the gap to the top
     * or bottom edge.
     */
    fun setBadgeMargin(horizontal: Int, vertical: Int) {
        badgeMarginH = horizontal
        badgeMarginV = vertical
        applyLayoutParams()
    }

    fun setBadgeBackgroundColor(color: Int) {
        badgeColor = color
        badgeBackground.setColor(color)
        // Reassigning makes the shared drawable the background again, even if another background
        // was set in the meantime.
        background = badgeBackground
    }

    fun show(animate: Boolean) {
        if (animate) {
            // The fade starts before the badge becomes visible; calling show(true) on a badge
            // already shown replays it from transparent.
            val fadeIn = AlphaAnimation(0f, 1f)
            fadeIn.duration = 200
            startAnimation(fadeIn)
        }
        visibility = View.VISIBLE
    }

    fun hide() {
        // Clearing the animation stops a fade from show() that is still running.
        clearAnimation()
        visibility = View.GONE
    }

    private fun applyLayoutParams() {
        // Outside a FrameLayout, for example when the badge was placed in another layout,
        // positions and margins are kept but not applied.
        val params = layoutParams as? FrameLayout.LayoutParams ?: return
        params.gravity = when (badgePosition) {
            POSITION_TOP_LEFT -> Gravity.START or Gravity.TOP
            POSITION_BOTTOM_LEFT -> Gravity.START or Gravity.BOTTOM
            POSITION_BOTTOM_RIGHT -> Gravity.END or Gravity.BOTTOM
            POSITION_CENTER -> Gravity.CENTER
            else -> Gravity.END or Gravity.TOP
        }
        // Margins are zeroed first so the sides set for an earlier corner do not remain; the
        // centre position therefore ends with none.
        params.setMargins(0, 0, 0, 0)
        // For example BOTTOM_RIGHT with setBadgeMargin(4, 6) gives a right margin of 4 and a
        // bottom margin of 6; the else branch serves top-right and any unknown position.
        when (badgePosition) {
            POSITION_TOP_LEFT -> params.setMargins(badgeMarginH, badgeMarginV, 0, 0)
            POSITION_BOTTOM_LEFT -> params.setMargins(badgeMarginH, 0, 0, badgeMarginV)
            POSITION_BOTTOM_RIGHT -> params.setMargins(0, 0, badgeMarginH, badgeMarginV)
            POSITION_CENTER -> {}
            else -> params.setMargins(0, badgeMarginV, badgeMarginH, 0)
        }
        // Assigning the params again requests a new layout, so the change shows.
        layoutParams = params
    }

    private fun dipToPixels(dip: Int): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip.toFloat(), resources.displayMetrics).toInt()

    companion object {
        const val POSITION_TOP_LEFT = 1
        const val POSITION_TOP_RIGHT = 2
        const val POSITION_BOTTOM_LEFT = 3
        const val POSITION_BOTTOM_RIGHT = 4
        const val POSITION_CENTER = 5

        private val DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000")
        private const val CONTAINER_TAG = "badge_container"
    }
}
