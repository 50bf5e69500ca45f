/*
 * Flips the shared isFollow flag on the VideoPlayerManager instance after each successful
 * response.
 */
package net.sytador.common.video.videoPlayerService

import net.sytador.common.utils.network.service.LiveCastDefaultResponse

internal object FollowHandler: ((LiveCastDefaultResponse?) -> Unit) {
    override fun invoke(result: LiveCastDefaultResponse?) {
        // Null or failed responses leave the flag unchanged.
        if (result?.successYN() == true) {
            VideoPlayerManager.getInstance().isFollow = !VideoPlayerManager.getInstance().isFollow
        }
    }
}
