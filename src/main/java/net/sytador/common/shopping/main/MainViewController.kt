/*
 * Contract for a main-screen page controller. The host gets its root view and an optional
 * Scrollable, and attaches scroll callbacks and the shared header, bottom navigation and lounge
 * views. Through it the host then drives content loading with or without cache, resets, timers,
 * gender and login changes, menu data and teardown in onDestroy.
 */
package net.sytador.common.shopping.main

import android.view.View

import net.sytador.common.jsonentity.QstyleHeaderMenuList
import net.sytador.common.shopping.main.activities.HomeContentsView
import net.sytador.common.shopping.main.lounge.LoungeView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.HomeHeaderView

interface MainViewController {
    fun getView(): View

    /**
     * May return null, so callers must handle a page without a Scrollable.
     */
    fun getScrollable(): Scrollable?

    fun setScrollCallbackListener(mViewController: ObservableScrollViewCallbacks)

    fun setViewPagerPosition(position: Int)

    fun setHeaderBottomView(header: HomeHeaderView, bottom: BottomNavigationView, loungeView: LoungeView)

    fun updateGender(gender: String)

    fun loginStateChanged(changed: Boolean)

    fun loadMainContents()

    fun loadMainContentsWithoutCache()

    fun startTimer()

    fun stopTimer()

    fun resetHome(withCache: Boolean)

    fun clearTopMenuData()

    fun requestNewsAPi()

    fun bindMenuData(data: QstyleHeaderMenuList?)

    fun onDestroy()

    fun showLoading()

    fun resetFlags()

    fun setViewListener(viewListener: HomeContentsView.ViewListener?)

    fun scrollTop()
}
