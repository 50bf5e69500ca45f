/*
 * On a successful present response, shows a centered confirmation toast and dismisses the bottom
 * sheet. Any other response does nothing: the sheet stays open and no message appears.
 */
package net.sytador.common.video.videoPlayerService

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.common.R
import net.sytador.common.utils.network.service.LiveCastDefaultResponse
import net.sytador.common.video.util.ToastUtil

class PresentMameqResultHandler(private val activity: VideoPlayerActivity, private val bottomSheetDialog: BottomSheetDialog) : Function1<LiveCastDefaultResponse, Unit> {

    override fun invoke(response: LiveCastDefaultResponse) {
        if (response.succ_yn == "Y") {
            ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, activity.getString(R.string.send_mameq_to_admin))
            bottomSheetDialog.dismiss()
        }
    }
}
