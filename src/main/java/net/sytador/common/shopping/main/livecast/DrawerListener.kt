/*
 * Declares two no-argument callbacks, drawerClose and drawerOpen, for implementers to handle.
 */
package net.sytador.common.shopping.main.livecast

interface DrawerListener {
    fun drawerClose()
    fun drawerOpen()
}
