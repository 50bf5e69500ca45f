/*
 * Animates a brand club header as a CoordinatorLayout child scrolls vertically. On each
 * pre-scroll, the child's y position in dp becomes an expansion ratio between the collapsed and
 * full header heights. That ratio shifts and scales the logo and, while a touch-started scroll is
 * active, resizes the tab bar. A running dy sum, reset whenever the direction changes, slides the
 * bottom bar out or in. When the scroll stops, the same sum decides whether the app bar snaps open
 * or closed.
 */
package net.sytador.common.newweb

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import kotlin.math.ceil

import net.sytador.common.R
import net.sytador.common.views.BottomNavigationView

class BrandClubHeaderBehavior(context: Context?, attrs: AttributeSet?) : AppBarLayout.ScrollingViewBehavior(context, attrs) {

    companion object {
        /**
         * Full and collapsed header heights in dp; their 160 dp difference is the denominator of
         * the expansion ratio.
         */
        const val headerMax = 220
        const val headerMin = 60

        const val brandLogoWidth = 133           //타이틀 로고 이미지 너비
        const val brandLogoMovingRangeX = 45     //타이틀 로고 이미지 이동범위 X축
        const val brandLogoMovingRangeY = 8      //타이틀 로고 이미지 이동범위 Y축

        const val bottomViewHeight = 56          //브랜드 클럽 Bottom View 높이

        const val tabHeightClosed = 53           //브랜드 클럽 Tab Layout 축소된 높이
        const val tabHeightDelta = 11            //브랜드 클럽 Tab Layout 변동 높이
    }

    enum class ScrollState { START, STOP, }
    enum class MovingState { MOVING, OPEN, CLOSE, }

    private var scrollState = ScrollState.STOP                  //스크롤 상태
    /**
     * MOVING while a bottom bar slide runs, so no new slide starts until the end action sets OPEN
     * or CLOSE.
     */
    private var bottomViewState = MovingState.OPEN              //바텀 뷰 상태

    private lateinit var appBarLayout: AppBarLayout             //AppBar
    private lateinit var imageLayout: RelativeLayout            //브랜드 로고 이미지
    private lateinit var tabView: TabLayout                //브랜드 클럽 탭 뷰
    private lateinit var bottomView: BottomNavigationView       //브랜트 클럽 바텀 뷰
    private lateinit var disp: DisplayMetrics

    /**
     * Signed sum of dy since the last direction change; its sign also picks the snap direction
     * when scrolling stops.
     */
    private var dyDirectionSum = 0

    private var movingX = 0f
    private var movingY = 0f


    /**
     * Looks the views up again on every call, so each callback must call this before touching the
     * lateinit fields.
     */
    private fun initView(coordinatorLayout: CoordinatorLayout) {
        appBarLayout = coordinatorLayout.findViewById(R.id.qstyle_brand_app_bar)
        imageLayout = coordinatorLayout.findViewById(R.id.qstyle_brand_logo_layout)
        tabView = coordinatorLayout.findViewById(R.id.brand_club_tab)
        bottomView = coordinatorLayout.findViewById(R.id.qstyle_brand_bottom_layout)

        disp = coordinatorLayout.context.resources.displayMetrics
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        initView(coordinatorLayout)

        // Reset on a direction change so the 10 px thresholds below count only movement in the new
        // direction.
        if (dy > 0 && dyDirectionSum < 0 || dy < 0 && dyDirectionSum > 0)
            dyDirectionSum = 0
        val height = child.y.toInt()
        // A child sitting exactly at the app bar's height snaps the bottom bar back at once,
        // cancelling any slide in progress.
        if (height == appBarLayout.height && bottomViewState != MovingState.OPEN) {
            bottomView.animate().cancel()
            bottomView.animate().translationY(0f).setDuration(0).start()
            bottomViewState = MovingState.OPEN
        }
        dyDirectionSum += dy

        val height2dp = ceil(child.y / disp.density).toInt()

        // 헤더 펼침 비율 (최대 1)
        var percentage = (child.y / disp.density - headerMin) / (headerMax - headerMin)
		if (percentage > 1.0f) {
			percentage = 1.0f
		}

        // Between 67 and 217 dp the logo follows the ratio; at 0.5 it moves 22.5 dp left and 4 dp
        // down and scales to 0.85. Outside that band it snaps to the open or closed pose.
        if ((height2dp < (headerMax - 3)) && (height2dp > (headerMin + 7))) {
            movingX = -brandLogoMovingRangeX * disp.density * (1 - percentage)
            movingY = brandLogoMovingRangeY * disp.density * (1 - percentage)
            imageLayout.animate()
                    .translationX(movingX)
                    .scaleX(0.7f + (0.3f * percentage))
                    .scaleY(0.7f + (0.3f * percentage))
                    .translationY(movingY).start()
        } else if (height2dp >= (headerMax - 3)) {
            openHeaderLogo(0)
        } else if (height2dp <= (headerMin + 7)) {
            closeHeaderLogo(0)
        }

        val headerIconLP = tabView.layoutParams
        val tabWidth = (disp.widthPixels.toFloat() - (brandLogoWidth * disp.density))

        if (scrollState != ScrollState.STOP) {
            // At ratio 0.5 on a 1080 px screen with density 3, width = 681 + 399 * 0.5 = 880 px
            // and height = (53 + 5.5) * 3 = 175 px.
            val width = (tabWidth + (disp.widthPixels - tabWidth) * percentage).toInt()
            val height = (tabHeightClosed * disp.density + tabHeightDelta * disp.density * percentage).toInt()
            headerIconLP.width = width
            headerIconLP.height = height
            tabView.layoutParams = headerIconLP
        }

        // More than 10 px of positive dy hides the bottom bar by its 56 dp height; less than -10
        // px brings it back.
        if (bottomViewState == MovingState.OPEN && dyDirectionSum > 10) {
            bottomView.animate().translationY(bottomViewHeight * disp.density)
                    .withStartAction { bottomViewState = MovingState.MOVING }
                    .withEndAction { bottomViewState = MovingState.CLOSE }
                    .setDuration(500).start()
        } else if (bottomViewState == MovingState.CLOSE && dyDirectionSum < -10) {
            bottomView.animate().translationY(0f)
                    .withStartAction { bottomViewState = MovingState.MOVING }
                    .withEndAction { bottomViewState = MovingState.OPEN }
                    .setDuration(500).start()
        }
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        initView(parent)

        // Actions 0 and 2 set START; the event still goes to the superclass unchanged.
        if (ev.action == 0 || ev.action == 2) {
            scrollState = ScrollState.START
        }

        return super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        // STOP is set first so that later pre-scrolls leave the tab size alone until the next
        // intercepted touch.
        scrollState = ScrollState.STOP
        initView(coordinatorLayout)
        val height = ceil(child.y / disp.density).toInt()
        val headerIconLP = tabView.layoutParams
        val tabWidth = (disp.widthPixels.toFloat() - (brandLogoWidth * disp.density))

        // A negative sum with the header above 67 dp expands it, with 64 dp full-width tabs; a
        // positive sum collapses it. A zero sum leaves the layout unchanged.
        if (dyDirectionSum < 0 && height > headerMin + 7) {
            appBarLayout.setExpanded(true, true)
            openHeaderLogo(300)
            headerIconLP.width = disp.widthPixels
            headerIconLP.height = (64 * disp.density).toInt()
            tabView.layoutParams = headerIconLP
        } else if (dyDirectionSum > 0) {
            appBarLayout.setExpanded(false, true)
            closeHeaderLogo(300)
            headerIconLP.width = tabWidth.toInt()
            headerIconLP.height = (tabHeightClosed * disp.density).toInt()
            tabView.layoutParams = headerIconLP
        }
    }

    private fun openHeaderLogo(duration: Long) {
        imageLayout.animate()
                .translationX(0f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(duration)
                .start()
    }

    /**
     * Sets the pose that matches ratio 0 in the pre-scroll math: 45 dp left, 8 dp down, 70% scale.
     */
    private fun closeHeaderLogo(duration: Long) {
        imageLayout.animate()
                .translationX(-brandLogoMovingRangeX * disp.density)
                .translationY(brandLogoMovingRangeY * disp.density)
                .scaleX(0.7f)
                .scaleY(0.7f)
                .setDuration(duration)
                .start()
    }
}
