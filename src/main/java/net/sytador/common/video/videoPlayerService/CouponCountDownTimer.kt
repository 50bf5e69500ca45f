/*
 * Counts down the coupon bottom sheet. Every second the close button is relabelled with the
 * button_close text followed by the remaining seconds and the keypad_sec suffix. When the timer
 * ends, the sheet is dismissed if it is still showing.
 */
package net.sytador.common.video.videoPlayerService

import android.os.CountDownTimer

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.common.video.view.component.BasicBottomSheetButtonView

class CouponCountDownTimer(
    private val bottomSheetDialog: BottomSheetDialog,
    private val closeBtn: BasicBottomSheetButtonView,
    private val layout: LiveCastEventLayout,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // post queues the label change on the button's UI thread message queue, so the view is
        // only touched there.
        closeBtn.post { // mainthread에서만..
            // Truncating division: 2500 ms left is shown as 2.
            val tickText = String.format("%s", millisUntilFinished/1000)
            val closeTxt = "${layout.context.getString(net.sytador.common.R.string.button_close)}(${tickText}${layout.context.getString(net.sytador.common.R.string.keypad_sec)})"
            closeBtn.text = closeTxt
        }
    }

    override fun onFinish() {
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        }
    }

}
