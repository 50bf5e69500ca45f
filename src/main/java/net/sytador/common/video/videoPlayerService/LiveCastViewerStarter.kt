/*
 * Callback for a live cast lookup result. It dismisses the loading dialog, then either opens the
 * player with the returned info or clears the manager's loading flag and shows a server-failure
 * toast.
 */
package net.sytador.common.video.videoPlayerService

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.video.util.ToastUtil
import net.sytador.common.video.videoPlayerService.data.LiveCastInfo
import net.sytador.common.views.CommLoadingDialog

class LiveCastViewerStarter(private val dialog: CommLoadingDialog?, private val onairNo: String, private val manager: VideoPlayerManager) : (LiveCastInfo) -> Unit {
    override fun invoke(response: LiveCastInfo) {
        dialog?.dismiss()
        if (response.data != null && response.data!!.info != null) {
            // The onairNo given at construction overwrites the value in the response before the
            // player opens.
            response.data!!.info!!.onairNo = onairNo
            manager.openVideoPlayer(response.data!!.info!!)
        } else {
            manager.loadingLivecast = false
            ToastUtil.showToastCenter(CommApplication.sAppContext.getString(R.string.fail_acc_server))
        }
    }
}
