/*
 * Callable that only closes the view's keyboard while it is showing, and otherwise hides the
 * player UI.
 */
package net.sytador.common.video.videoPlayerService

class KeyboardOrHideUiAction(private val view: CustomPlaybackControlView) : ()->Unit {

    override fun invoke() {
        if(view.isShowKeyBoard) view.hideKeyboard() else VideoPlayerManager.getInstance().hidePlayerUI()
    }
}
