/*
 * Handles the quiz submission response: on success the quiz sheet closes, and on failure a
 * server_access_fail toast is shown.
 */
package net.sytador.common.video.videoPlayerService

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.common.R
import net.sytador.common.utils.network.service.LiveCastDefaultResponse
import net.sytador.common.video.util.ToastUtil

internal class QuizSendHandler(private val dialog: BottomSheetDialog?, private val layout: LiveCastEventLayout): ((LiveCastDefaultResponse?)-> Unit)  {
    override fun invoke(result: LiveCastDefaultResponse?) {
        when {
            // A null response does nothing at all, so the dialog stays open and no toast appears.
            result == null -> return
            result.successYN() -> {
                // The safe call covers a null dialog. dialog is a val, so it is smart-cast to
                // non-null for dismiss.
                if (dialog?.isShowing == true) {
                    dialog.dismiss()
                }
            }
            else -> ToastUtil.showToastCenter(layout.context.getString(R.string.server_access_fail))
        }
    }
}
