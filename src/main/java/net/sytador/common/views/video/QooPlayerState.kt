/*
 * Playback states; PlayerController reacts only to PLAYING and BUFFERING.
 */
package net.sytador.common.views.video

enum class QooPlayerState {
    UNKNOWN,
    UNSTARTED,
    ENDED,
    PLAYING,
    PAUSED,
    BUFFERING,
    VIDEO_CUED,
    READY
}
