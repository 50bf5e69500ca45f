/*
 * A drawer layout that locks its drawers closed on creation and overrides drawerCustomClose to do
 * nothing.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet

class CategoryBrandDrawerLayout(context: Context, attr: AttributeSet) : QDrawerLayout(context, attr) {

    init {
        init()
    }

    private fun init() {
        setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED)
    }

    override fun drawerCustomClose() {
    }
}
