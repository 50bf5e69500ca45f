package net.sytador.common.views.video.youtube.constant

/**
 * States of the iframe player; the page reports them as the numbers of the player API (-1
 * unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued), anything else is UNKNOWN.
 */
enum class PlayerState {
    UNKNOWN,
    UNSTARTED,
    ENDED,
    PLAYING,
    PAUSED,
    BUFFERING,
    VIDEO_CUED
}
