/*
 * On a successful response, toggles the shared follow flag in VideoPlayerManager. No view is
 * updated, unlike the cast menu handler.
 */
package net.sytador.common.video.videoPlayerService

import net.sytador.common.utils.network.service.LiveCastDefaultResponse

object CouponFollowHandler : Function1<LiveCastDefaultResponse, Unit> {

    override fun invoke(response: LiveCastDefaultResponse) {
        if (response.succ_yn == "Y") {
            VideoPlayerManager.getInstance().isFollow = !VideoPlayerManager.getInstance().isFollow
        }
    }
}
