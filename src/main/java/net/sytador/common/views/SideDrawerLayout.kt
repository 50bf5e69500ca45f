/*
 * Drawer layout that locks its drawers closed when AppUtils reports a QStyle package, and closes
 * all drawers on drawerCustomClose.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet

import net.sytador.common.utils.AppUtils

class SideDrawerLayout(context: Context, attrs: AttributeSet?) : QDrawerLayout(context, attrs) {

    init {
        initListener()

        if (AppUtils.isQStylePackage(context)) {
            setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED)
        }
    }

    override fun drawerCustomClose() {
        closeDrawers()
    }

    private fun initListener() {
    }
}
