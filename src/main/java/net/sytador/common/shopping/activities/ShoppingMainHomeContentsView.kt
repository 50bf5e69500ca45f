package net.sytador.common.shopping.activities

import android.widget.ProgressBar

import net.sytador.common.shopping.main.MainViewController
import net.sytador.common.shopping.main.activities.HomeContentsViewQSTL

/**
 * Keeps the header tab selection in step with the page shown in the home contents pager.
 */
internal class ShoppingMainHomeContentsView constructor(private val activity: ShoppingMainActivity, bar: ProgressBar) : HomeContentsViewQSTL(activity, bar) {
    override fun pageSelected(position: Int) {
        activity.mHeaderView?.setSelectedTabPosition(position)
    }

    // Nothing to clear here.
    override fun clearTopMenuData() {}
}

/**
 * Home contents of the style-variant packages: the header-driven pager, tied to the header's
 * progress bar and tabs.
 */
internal fun headerMainViewController(activity: ShoppingMainActivity, bar: ProgressBar): MainViewController {
    return ShoppingMainHomeContentsView(activity, bar)
}
