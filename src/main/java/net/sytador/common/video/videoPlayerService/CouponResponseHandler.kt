/*
 * Shows exactly one centred toast for a coupon request response, taking the text from the result
 * code or from the server's own message.
 */
package net.sytador.common.video.videoPlayerService

import android.text.TextUtils

import net.sytador.common.utils.network.service.LiveCastDefaultResponse
import net.sytador.common.video.util.ToastUtil

internal class CouponResponseHandler(private val layout: LiveCastEventLayout) : (LiveCastDefaultResponse?)-> Unit {
    override fun invoke(result: LiveCastDefaultResponse?) {
        if(result != null) {
            // Branches are tried in order, so codes 0 and -6 always use their fixed strings even
            // when result_msg is set. Any other code shows result_msg, or fail_acc_server when
            // that message is empty, the same text as for a null response.
            when {
                result.resultCode() == 0 -> ToastUtil.showToastCenter(layout.context.getString(net.sytador.common.R.string.gift_succ))
                result.resultCode() == -6 -> ToastUtil.showToastCenter(layout.context.getString(net.sytador.common.R.string.LiveCast_Viewer_GetCoupons__desc_follow_and_get_coupons_when_no_available))

                TextUtils.isEmpty(result.result_msg) -> ToastUtil.showToastCenter(layout.context.getString(net.sytador.common.R.string.fail_acc_server))
                else -> ToastUtil.showToastCenter(result.result_msg)
            }
        } else {
            ToastUtil.showToastCenter(layout.context.getString(net.sytador.common.R.string.fail_acc_server))
        }
    }
}
