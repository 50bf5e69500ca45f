/*
 * Singleton callable that hides the player UI through VideoPlayerManager, the same as
 * HidePlayerUiAction.
 */
package net.sytador.common.video.videoPlayerService

object HidePlayerUiTapAction : ()->Unit {
    override fun invoke() {
        VideoPlayerManager.getInstance().hidePlayerUI()
    }
}
