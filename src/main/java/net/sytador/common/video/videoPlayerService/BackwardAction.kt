/*
 * Callable action that makes the held control view play backward.
 */
package net.sytador.common.video.videoPlayerService

class BackwardAction(private val view: CustomPlaybackControlView) : () -> Unit {

    override fun invoke() {
        view.backwardPlaying()
    }
}
