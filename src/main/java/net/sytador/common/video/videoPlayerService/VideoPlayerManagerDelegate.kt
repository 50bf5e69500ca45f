/*
 * UI callbacks the player manager uses for nickname prompts, duplicate accounts and player errors.
 */
package net.sytador.common.video.videoPlayerService

interface VideoPlayerManagerDelegate {
    fun showNickNameDialog(nickName: String?)

    fun showDuplicateAccountDialog()

    fun playerError()
}
