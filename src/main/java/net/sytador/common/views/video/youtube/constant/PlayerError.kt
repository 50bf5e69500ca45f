package net.sytador.common.views.video.youtube.constant

/**
 * Errors of the iframe player; the page reports them as the error numbers of the player API (2, 5,
 * 100, 101/150), anything else is UNKNOWN.
 */
enum class PlayerError {
    UNKNOWN,
    INVALID_PARAMETER_IN_REQUEST,
    HTML_5_PLAYER,
    VIDEO_NOT_FOUND,
    VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER
}
