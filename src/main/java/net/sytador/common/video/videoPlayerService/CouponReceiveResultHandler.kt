/*
 * Turns the response to a coupon receive request into user feedback, each time as a centered
 * custom toast. On success it shows a completion message, marks all coupons received in the
 * adapter and disables the receive-all button. On failure the message is chosen by result code,
 * and a null response gets the generic server failure text.
 */
package net.sytador.common.video.videoPlayerService

import android.text.TextUtils

import net.sytador.common.R
import net.sytador.common.databinding.CastDialogReceiveCouponBinding
import net.sytador.common.utils.network.service.LiveCastDefaultResponse
import net.sytador.common.video.util.ToastUtil
import net.sytador.common.video.view.adapter.LiveCastReceiveCouponAdapter

class CouponReceiveResultHandler(private val activity: VideoPlayerActivity, private val adapter: LiveCastReceiveCouponAdapter, private val couponDialogBinding: CastDialogReceiveCouponBinding) : Function1<LiveCastDefaultResponse?, Unit> {

    override fun invoke(response: LiveCastDefaultResponse?) {
        if (response != null) {
            if (response.succ_yn == "Y") {
                val successMsg = activity.getString(R.string.LiveCast_Viewer_GetCoupons__msg_get_coupon_completed)
                ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, successMsg)

                // The adapter state and the disabled button are updated together, so the dialog no
                // longer offers receiving what was just received.
                adapter.setReceiveAllCoupon()
                couponDialogBinding.receiveAllcouponBtn.isEnabled = false


            } else {
                // Result code -6 gets a dedicated not-enough-items message. Every other failure
                // code falls through to the server's own message.
                when (response.result_cd.toInt()) {
                    -6 -> {
                        val errorMsg = activity.getString(R.string.not_enough_item)
                        ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, errorMsg)
                    }
                    else -> {
                        // TextUtils.isEmpty treats null and an empty string alike, so a missing
                        // server message falls back to the generic server access failure text.
                        if (TextUtils.isEmpty(response.result_msg)) {
                            val errorMsg = activity.getString(R.string.server_access_fail)
                            ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, errorMsg)
                        } else {
                            ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, response.result_msg)
                        }
                    }
                }
            }

        } else {
            // A null response is reported with the same generic failure text as a failure with no
            // server message.
            val errorMsg = activity.getString(R.string.server_access_fail)
            ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, errorMsg)
        }
    }
}
