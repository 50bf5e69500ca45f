/*
 * Declares eight no-argument callbacks that an implementer supplies for player control actions.
 */
package net.sytador.common.video.videoPlayerService

interface CustomControlListener {
    fun receiveCoupon()

    fun exitPlayer()

    fun gotoLogin()

    fun goodsItemClick()

    fun sendGift()

    fun shareVideo()

    fun showLoginDialog()

    fun showProfileDialog()
}
