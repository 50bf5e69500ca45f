package net.sytador.common.utils

import android.view.animation.Animation

/**
 * Animation.AnimationListener 중 End 부분만 콜백처리하기 위한 래핑 클래스
 * etc. 다른곳에서 별도 클래스 파일생성없이 AnimationEndListener()를 사용가능
 */
abstract class AnimationEndListener : Animation.AnimationListener {
    /**
     * Subclasses implement only this; start and repeat events are ignored.
     */
    abstract fun onAnimEnd(animation: Animation?)

    override fun onAnimationStart(animation: Animation?) = Unit
    override fun onAnimationEnd(animation: Animation?) = onAnimEnd(animation)
    override fun onAnimationRepeat(animation: Animation?) = Unit
}
