/*
 * A ViewGroup that lays its children out in one line with an 8 dp gap, starting at the holder's
 * edge. onMeasure and onLayout fix each item's resting place. switchState flips isExpanded and
 * animates each item's translation, alpha and rotation relative to that place, so expanded items
 * rest at translation 0 and collapsed ones are invisible.
 */
package net.sytador.common.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator

/**
 * A row of menu items that fans out from its holder button and folds back: collapsed, the items are
 * hidden at the holder's side; expanded, they stand in a line in the hint direction (0 left, 1 up,
 * 2 right, 3 down).
 */
class RayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {

    companion object {
        const val DIRECTION_LEFT = 0
        const val DIRECTION_UP = 1
        const val DIRECTION_RIGHT = 2
        const val DIRECTION_DOWN = 3
        private const val EXPAND_DURATION = 300L
        private const val COLLAPSE_DURATION = 200L
    }

    private var hintDirection = DIRECTION_RIGHT
    private var childSize = 0
    private var itemRotation = false
    private val childGap = (8 * context.resources.displayMetrics.density).toInt()

    var isExpanded = false
        private set

    fun setHintDirection(direction: Int) {
        // Changing the direction moves every item, and switchState measures travel from laid-out
        // positions, so a layout pass must run before the next animation.
        hintDirection = direction
        requestLayout()
    }

    /** Width and height of each item in pixels; 0 keeps each item's own size. */
    fun setChildSize(size: Int) {
        if (childSize == size || size < 0) {
            return
        }
        childSize = size
        requestLayout()
    }

    fun setItemRotation(rotation: Boolean) {
        // Read by the next switchState; no layout is needed.
        itemRotation = rotation
    }

    private val isHorizontal: Boolean
        get() = hintDirection == DIRECTION_LEFT || hintDirection == DIRECTION_RIGHT

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Items join in the current state, so a folded menu keeps new items hidden.
        child.visibility = if (isExpanded) View.VISIBLE else View.INVISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example, horizontal with three 48-pixel items and a 16-pixel gap (density 2): along = 48
        // + 16 + 48 + 16 + 48 = 176 and across = 48, so the content is 176x48 before padding and
        // before resolveSize applies the parent's limits.
        var along = 0
        var across = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (childSize > 0) {
                val spec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
                child.measure(spec, spec)
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            }
            along += (if (isHorizontal) child.measuredWidth else child.measuredHeight) + if (i > 0) childGap else 0
            across = maxOf(across, if (isHorizontal) child.measuredHeight else child.measuredWidth)
        }
        val width = if (isHorizontal) along else across
        val height = if (isHorizontal) across else along
        setMeasuredDimension(resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Cross-axis positions start at paddingTop or paddingLeft, so items narrower than the row
        // line up on that edge rather than centred.
        val width = r - l
        val height = b - t
        // Items are placed from the holder's side outwards.
        var offset = when (hintDirection) {
            DIRECTION_LEFT -> width - paddingRight
            DIRECTION_UP -> height - paddingBottom
            DIRECTION_DOWN -> paddingTop
            else -> paddingLeft
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val w = child.measuredWidth
            val h = child.measuredHeight
            when (hintDirection) {
                DIRECTION_LEFT -> {
                    child.layout(offset - w, paddingTop, offset, paddingTop + h)
                    offset -= w + childGap
                }
                DIRECTION_UP -> {
                    child.layout(paddingLeft, offset - h, paddingLeft + w, offset)
                    offset -= h + childGap
                }
                DIRECTION_DOWN -> {
                    child.layout(paddingLeft, offset, paddingLeft + w, offset + h)
                    offset += h + childGap
                }
                else -> {
                    // Continuing the example with RIGHT and no padding, the items land at x 0-48,
                    // 64-112 and 128-176.
                    child.layout(offset, paddingTop, offset + w, paddingTop + h)
                    offset += w + childGap
                }
            }
        }
    }

    /**
     * Expands a folded menu or folds an expanded one, animated when showAnimation is true.
     */
    fun switchState(showAnimation: Boolean) {
        // The state flips before any animation starts, and the collapse end action reads it when
        // it fires, so expanding again before a fade-out ends keeps the items visible.
        isExpanded = !isExpanded
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each item travels from the holder's side to its own place in the row.
            val distance = when (hintDirection) {
                // Travel back to the holder edge: with RIGHT, the item at x 128 gets -128, so it
                // starts or ends over the first slot; LEFT and UP measure from the far edge and
                // give positive distances.
                DIRECTION_LEFT -> (width - child.right).toFloat()
                DIRECTION_UP -> (height - child.bottom).toFloat()
                DIRECTION_DOWN -> -child.top.toFloat()
                else -> -child.left.toFloat()
            }
            val animator = child.animate()
            // Cancelling first stops a half-run animation in the other direction before new values
            // are set.
            animator.cancel()
            if (isExpanded) {
                child.visibility = View.VISIBLE
                if (showAnimation) {
                    // An animated expand starts each item collapsed (at the holder, transparent,
                    // and turned back a full circle when itemRotation is on) and runs it to rest,
                    // each item 30 ms after the one before.
                    setTranslation(child, distance)
                    child.alpha = 0f
                    child.rotation = if (itemRotation) -360f else 0f
                    animator.translationX(0f).translationY(0f).alpha(1f).rotation(0f)
                        .setDuration(EXPAND_DURATION).setStartDelay(i * 30L)
                        .setInterpolator(OvershootInterpolator(1.2f)).withEndAction(null).start()
                } else {
                    setTranslation(child, 0f)
                    child.alpha = 1f
                    child.rotation = 0f
                }
            } else {
                if (showAnimation) {
                    // A collapse moves each item along the axis back to the holder edge while it
                    // fades and spins, with no stagger.
                    animator.translationX(if (isHorizontal) distance else 0f).translationY(if (isHorizontal) 0f else distance)
                        .alpha(0f).rotation(if (itemRotation) 360f else 0f)
                        .setDuration(COLLAPSE_DURATION).setStartDelay(0)
                        .setInterpolator(AccelerateInterpolator())
                        .withEndAction { if (!isExpanded) child.visibility = View.INVISIBLE }
                        .start()
                } else {
                    // Without animation a collapsed item just hides; its translation stays where
                    // it was until the next expand sets it.
                    child.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun setTranslation(child: View, distance: Float) {
        child.translationX = if (isHorizontal) distance else 0f
        child.translationY = if (isHorizontal) 0f else distance
    }
}
