/*
 * Declares optional foreground and background callbacks with empty default bodies.
 */
package net.sytador.common

interface AppStateListener {

    fun enterForeground() {}

    fun enterBackground() {}

}
