/*
 * Callable action that makes the held control view play forward.
 */
package net.sytador.common.video.videoPlayerService

class ForwardAction(private val view: CustomPlaybackControlView) : () -> Unit {
    
    override fun invoke() {
        view.forwardPlaying()
    }
}
