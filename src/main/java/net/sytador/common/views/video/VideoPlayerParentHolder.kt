/*
 * Describes a list cell that owns a QooPlayerView and can play, reset or release it.
 */
package net.sytador.common.views.video

import android.view.View

interface VideoPlayerParentHolder {
    fun getItemView() : View
    fun getPlayerView() : QooPlayerView
    fun play()
    fun reset()
    fun release()
}
