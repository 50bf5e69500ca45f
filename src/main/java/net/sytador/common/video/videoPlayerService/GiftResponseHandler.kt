/*
 * Closes the gift sheet and then reports the gift response as a centred toast picked from its
 * result code.
 */
package net.sytador.common.video.videoPlayerService

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.common.utils.network.service.LiveCastDefaultResponse
import net.sytador.common.video.util.ToastUtil

internal class GiftResponseHandler(private val bottomSheetDialog: BottomSheetDialog, private val layout: LiveCastEventLayout)  : (LiveCastDefaultResponse?) -> Unit{
    override fun invoke(result: LiveCastDefaultResponse?) {
        // Dismissal comes first and is unconditional, so the sheet closes even when the response
        // is null or an error.
        bottomSheetDialog.dismiss()

        if(result != null) {
            // Codes -2 and -20 share before_gift_succ. Any code other than 0, -2, -10 and -20
            // shows fail_acc_server, the same text as a null response.
            when (result.result_cd.toInt()) {
                -10 -> ToastUtil.showToastCenter(layout.context.getString(net.sytador.common.R.string.lack_num_gift))
                -2 -> ToastUtil.showToastCenter(layout.context.getString(net.sytador.common.R.string.before_gift_succ))
                -20 -> ToastUtil.showToastCenter(layout.context.getString(net.sytador.common.R.string.before_gift_succ))
                0 -> ToastUtil.showToastCenter(layout.context.getString(net.sytador.common.R.string.gift_succ))
                else -> ToastUtil.showToastCenter(layout.context.getString(net.sytador.common.R.string.fail_acc_server))
            }
        } else {
            ToastUtil.showToastCenter(layout.context.getString(net.sytador.common.R.string.fail_acc_server))
        }
    }
}
