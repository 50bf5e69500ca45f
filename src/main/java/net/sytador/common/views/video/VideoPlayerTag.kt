/*
 * Declares a single tag value for use with video player views.
 */
package net.sytador.common.views.video

enum class VideoPlayerTag {
    ITEM_VIEW_CLICK_LIKE_PLAYER_SCREEN
}
