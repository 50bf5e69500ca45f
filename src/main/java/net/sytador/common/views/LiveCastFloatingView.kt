/*
 * Horizontal drawer holding a header and a list of live cast items, which slides by translationX
 * between three stops: expanded, normal and collapsed. onLayout computes the stops from the right
 * edge and re-applies the stop for the current state. Drags move the drawer within the
 * expanded-to-collapsed range, and on release it snaps to a state chosen from a header tap or the
 * direction of the last move. drawerState is shared by the public open/close calls, touch
 * handling, layout and the animation end callback. The list can scroll only while expanded, and it
 * jumps back to its first item after returning to normal.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nineoldandroids.view.ViewHelper
import com.nineoldandroids.view.ViewPropertyAnimator

import net.sytador.common.R
import net.sytador.common.jsonentity.LiveCastInfoList
import net.sytador.common.shopping.main.livecast.LiveCastAdapter
import net.sytador.common.shopping.main.livecast.ScrollEnableLayoutManager
import net.sytador.common.utils.DisplayUtils

class LiveCastFloatingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * EXPAND has the smallest translationX and shows the most content; COLLAPSE leaves only
         * the header's width in view.
         */
        const val DRAWER_STATE_EXPAND = 0
        const val DRAWER_STATE_NORMAL = 1
        const val DRAWER_STATE_COLLAPSE = 2
        /**
         * Marks that no pointer is being tracked.
         */
        const val INVALID_POINTER_ID = -1
    }

    private val drawerLayout: ConstraintLayout
    private val headerView: ViewGroup
    private val contentView: ViewGroup
    private val handleBar: View
    private val recyclerView: RecyclerView

    private val layoutManager: ScrollEnableLayoutManager
    private val adapter = LiveCastAdapter()

    /**
     * All stops are 0 until the first layout, so a state change before then animates toward 0.
     */
    private var normalPosition: Float = 0F
    private var expandPosition: Float = 0F
    private var collapsePosition: Float = 0F
    /**
     * Set by the header's touch listener on ACTION_DOWN and cleared at the end of every gesture.
     */
    private var headerClicked: Boolean = false

    private var lastTouchX: Float = 0F
    /**
     * Delta of the latest move only, overwritten on each MOVE; it is positive when the finger
     * moved left.
     */
    private var offsetX: Float = 0F
    private var activePointerId: Int = INVALID_POINTER_ID
    private var minContentWidth: Int = 0
    /**
     * The expanded drawer may cover at most 90% of this view's width.
     */
    private var maxWidthRatio: Float = 0.9F
    private var drawerState: Int = DRAWER_STATE_NORMAL

    init {

        LayoutInflater.from(context).inflate(R.layout.view_live_cast_drawer, this)

        drawerLayout = findViewById(R.id.drawer_layout)
        headerView = findViewById(R.id.drawer_header)
        contentView = findViewById(R.id.drawer_content)
        handleBar = findViewById(R.id.drawer_handle_bar)
        recyclerView = findViewById(R.id.live_cast_recyclerview)

        layoutManager = ScrollEnableLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The list stays fixed until the drawer is expanded.
        layoutManager.setScrollEnable(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Returns false, so the header does not consume the event and it can still reach this
        // view's onTouchEvent, which handles the drag and the tap.
        headerView.setOnTouchListener { v, event ->

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {

                    if (handleBar.visibility == View.VISIBLE) {
                        headerClicked = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    v.performClick()
                }
            }
            false
        }
    }

    fun openDrawer() {
        setDrawer(DRAWER_STATE_EXPAND)
    }


    fun closeDrawer() {
        setDrawer(DRAWER_STATE_NORMAL)
    }


    fun setLiveCastData(liveCastInfoList: LiveCastInfoList?) {
        // A null or empty list is ignored and the current items stay; an open drawer is closed
        // before new data is bound.
        if (liveCastInfoList != null && liveCastInfoList.size > 0) {
            if (isDrawerOpen()) {
                closeDrawer()
            }
            adapter.bindData(liveCastInfoList)
        }
    }


    fun setVisibility(visible: Boolean) {
        val visibilityValue: Int
        if (visible) {
            visibilityValue = VISIBLE
        } else {
            // Hiding also moves the drawer back to normal, so it reappears in that state.
            setDrawer(DRAWER_STATE_NORMAL)
            visibilityValue = GONE
        }
        visibility = visibilityValue
    }

    fun isDrawerOpen(): Boolean {

        return drawerState == DRAWER_STATE_EXPAND
    }

    private fun setDrawer(state: Int) {

        // Set before the animation starts, so onLayout and the animation end callback see the new
        // state.
        drawerState = state
        when (drawerState) {
            DRAWER_STATE_EXPAND -> {
                layoutManager.setScrollEnable(true)
                startDrawerAnimation(expandPosition)
            }
            DRAWER_STATE_NORMAL -> {
                layoutManager.setScrollEnable(false)
                startDrawerAnimation(normalPosition)
            }
            // The scroll flag is left as it is; touch handling reaches this state only from normal
            // or collapsed, where scrolling is already off.
            DRAWER_STATE_COLLAPSE -> {
                startDrawerAnimation(collapsePosition)
            }
        }
    }

    private fun startDrawerAnimation(value: Float) {

        // Cancels any running slide, so the new animation starts from the current translation.
        ViewPropertyAnimator.animate(drawerLayout).cancel()
        ViewPropertyAnimator.animate(drawerLayout)
                .translationX(value).setDuration(200)
                .setListener(object : com.nineoldandroids.animation.Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: com.nineoldandroids.animation.Animator?) {}

                    override fun onAnimationEnd(animator: com.nineoldandroids.animation.Animator?) {

                        // Reads the state when the animation ends, not when it started.
                        if (drawerState == DRAWER_STATE_NORMAL) {
                            recyclerView.scrollToPosition(0)
                        }
                    }

                    override fun onAnimationCancel(animator: com.nineoldandroids.animation.Animator?) {}

                    override fun onAnimationStart(animator: com.nineoldandroids.animation.Animator?) {}
                })
                .start()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.getX(event.actionIndex)
                activePointerId = event.getPointerId(0)
                // Touches left of the drawer's current edge return false on DOWN, so this view
                // gets no further events from that gesture.
                if (lastTouchX < ViewHelper.getTranslationX(drawerLayout)) {
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = event.findPointerIndex(activePointerId)
                val x = event.getX(pointerIndex)
                // update subtracts this value, so moving the finger left moves the drawer left,
                // toward expanded.
                offsetX = lastTouchX - x
                update()
                lastTouchX = x
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val activeIndex = event.actionIndex
                val pointerId = event.getPointerId(activeIndex)
                if (pointerId == activePointerId) {
                    // When the tracked pointer lifts, tracking moves to whichever of the first two
                    // pointers remains.
                    val otherActiveIndex: Int = if (activeIndex == 0) 1 else 0
                    lastTouchX = event.getX(otherActiveIndex)
                    activePointerId = event.getPointerId(otherActiveIndex)
                }

            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // A header press with no drag toggles between expanded and normal; from collapsed
                // it returns to normal.
                if (headerClicked && offsetX == 0F) {    // header click event
                    when (drawerState) {
                        DRAWER_STATE_EXPAND -> {
                            setDrawer(DRAWER_STATE_NORMAL)
                        }
                        DRAWER_STATE_NORMAL -> {
                            setDrawer(DRAWER_STATE_EXPAND)
                        }
                        DRAWER_STATE_COLLAPSE -> {
                            setDrawer(DRAWER_STATE_NORMAL)
                        }
                    }
                } else {
                    // The last move step decides the snap. Leftward opens one step, up to
                    // expanded; rightward or no move closes one step, down to collapsed. For
                    // example, normal with a final offsetX of 5 goes to expanded.
                    if (offsetX > 0) {
                        when (drawerState) {
                            DRAWER_STATE_COLLAPSE -> setDrawer(DRAWER_STATE_NORMAL)
                            DRAWER_STATE_NORMAL -> setDrawer(DRAWER_STATE_EXPAND)
                            DRAWER_STATE_EXPAND -> setDrawer(DRAWER_STATE_EXPAND)
                        }
                    } else if (offsetX <= 0) {
                        when (drawerState) {
                            DRAWER_STATE_NORMAL -> setDrawer(DRAWER_STATE_COLLAPSE)
                            DRAWER_STATE_COLLAPSE -> setDrawer(DRAWER_STATE_COLLAPSE)
                            DRAWER_STATE_EXPAND -> setDrawer(DRAWER_STATE_NORMAL)
                        }
                    }
                }

                // Per-gesture values are reset, so the next DOWN starts clean.
                activePointerId = INVALID_POINTER_ID
                offsetX = 0F
                headerClicked = false
            }
        }
        // After an accepted DOWN, every event of the gesture is consumed.
        return true
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Stops are right-edge relative. For example, r=1000, width=1000, header 100 and content
        // minimum 88px give expand 100, normal 812 and collapse 900. Each layout pass places the
        // drawer at the stop for its current state, discarding any drag.
        minContentWidth = DisplayUtils.dpToPixel(88f)
        expandPosition = r - (width * maxWidthRatio)
        normalPosition = (r - (headerView.width + minContentWidth)).toFloat()
        collapsePosition = (r - headerView.width).toFloat()
        ViewHelper.setTranslationX(drawerLayout, when (drawerState) {
            DRAWER_STATE_EXPAND -> expandPosition
            DRAWER_STATE_COLLAPSE -> collapsePosition
            else -> normalPosition
        })
    }

    private fun update() {
        // For example, translation 500 and offsetX 20 give 480, which is then clamped between
        // expandPosition and collapsePosition.
        var offsetTranslationX = ViewHelper.getTranslationX(drawerLayout) - offsetX
        if (offsetTranslationX > collapsePosition) {
            offsetTranslationX = collapsePosition
        } else if (offsetTranslationX < expandPosition) {
            offsetTranslationX = expandPosition
        }
        ViewHelper.setTranslationX(drawerLayout, offsetTranslationX)
    }
}
