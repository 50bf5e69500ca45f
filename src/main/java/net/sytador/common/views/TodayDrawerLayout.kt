/*
 * Drawer layout for the today list that starts locked closed, posts open and close to the event
 * bus, and turns a scroll controller off or on. The list child is captured in onViewAdded. The
 * drawer listener stores the last slide offset, so a drag left part-way opens the drawer fully,
 * and it notifies the list once the drawer is open. Touches are handled only while the right
 * drawer is open.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View

import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.todaysmenu.TodayListView
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper

class TodayDrawerLayout(context: Context?, attrs: AttributeSet?) : QDrawerLayout(context, attrs) {
    private var mController: HideShowScrollController? = null
    /**
     * Last offset reported by onDrawerSlide; onDrawerStateChanged reads it to tell a drawer that
     * was left part-way open.
     */
    var slifeOffset: Float = 0F
    private var mTodayListView: TodayListView? = null
    /**
     * When false, opening or closing the drawer leaves the controller untouched.
     */
    private var mEnable = true

    override fun drawerCustomClose() {
        closeDrawers()
    }

    fun setViewController(controller: HideShowScrollController?) {
        mController = controller
    }

    fun setViewControllerEnable(enable: Boolean) {
        mEnable = enable
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // While the right drawer is closed, returning false means the touch is not consumed here.
        return if (isDrawerOpen(Gravity.RIGHT)) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // The list is found by its type as children are added; the screens give it different ids.
        if (child is TodayListView)
            mTodayListView = child
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    init {

        setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED)//QDrawerLayout.LOCK_MODE_LOCKED_CLOSED, QDrawerLayout.LOCK_MODE_UNLOCKED

        setOpenDrawerListener(object : QDrawerLayout.OpenDrawerListener {
            override fun onOpen() {
                // 투데이 드로워메뉴가 열리면 이벤트 발행
                EventBusPostHelper.postEvent("refresh_today_side", true)

                if (mController != null && mEnable)
                    // Opening the drawer disables the controller and shows its bottom; closing it
                    // enables the controller again.
                    updateViewController(false)
            }

            override fun onClose() {
                // 투데이 드로워메뉴가 닫히면 이벤트 발행
                EventBusPostHelper.postEvent("refresh_today_side", false)

                if (mController != null && mEnable)
                    updateViewController(true)
            }
        })
        setDrawerListener(object : QDrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                slifeOffset = slideOffset
            }

            override fun onDrawerOpened(drawerView: View) {
                if (mTodayListView != null) {
                    mTodayListView!!.notifyOpened()
                }
            }

            override fun onDrawerClosed(drawerView: View) {

            }

            override fun onDrawerStateChanged(newState: Int) {
                if (slifeOffset > 0 && newState == STATE_IDLE)//0은 idle 상태
                {
                    //슬라이드 도중 멈춘 경우 드로워를 연다
                    openDrawer(mTodayListView!!)
                }
            }
        })
    }


    /**
     * When show is true, the controller is enabled. When it is false, the controller is disabled
     * and showBottom is called. Both callers check that mController is set first.
     */
    private fun updateViewController(show: Boolean) {
        mController!!.setEnable(show)
        if (!show) {
            mController!!.showBottom()
        }
    }
}
