/*
 * Singleton callable that hides the player UI through the shared VideoPlayerManager instance.
 */
package net.sytador.common.video.videoPlayerService

object HidePlayerUiAction : ()->Unit {
    override fun invoke() {
        VideoPlayerManager.getInstance().hidePlayerUI()
    }
}
