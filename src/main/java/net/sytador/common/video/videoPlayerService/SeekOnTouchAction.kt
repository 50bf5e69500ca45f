/*
 * Callable that seeks by touch position: a touch left of the control layout's midpoint plays
 * backward, and any other touch plays forward.
 */
package net.sytador.common.video.videoPlayerService

import android.view.MotionEvent

/**
 * 터치로 앞, 뒤 재생 함수 처리
 */
class SeekOnTouchAction(private val event: MotionEvent, private val view: CustomPlaybackControlView) : ()->Unit {

    override fun invoke() {
        val x: Int = event.rawX.toInt()

        // rawX is a screen coordinate, compared to half the layout width; with width 1080, x 539
        // goes backward and x 540 goes forward.
        if(view.fullControlLayout.width / 2 > x) view.backwardPlaying() else view.forwardPlaying()
    }
}
