/*
 * Single-method callback through which a player reports a new QooPlayerState.
 */
package net.sytador.common.views.video

interface QooPlayerStateListener {
    fun onStateChange(state: QooPlayerState)
}
