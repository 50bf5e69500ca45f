/*
 * Common playback controls that QooPlayerView implements for both backends.
 */
package net.sytador.common.views.video

interface VideoPlayer {
    fun play()
    fun pause()
    fun mute()
    fun unMute()
}
