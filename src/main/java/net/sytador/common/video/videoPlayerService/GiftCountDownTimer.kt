/*
 * Counts down the gift selection sheet. Each second the close button is relabelled as button_close
 * plus the remaining whole seconds, and on expiry the sheet is dismissed if still showing.
 */
package net.sytador.common.video.videoPlayerService

import android.os.CountDownTimer

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.common.video.view.component.BasicBottomSheetButtonView

//선물 Bottom dialog 타이머
class GiftCountDownTimer(
    private val bottomSheetDialog: BottomSheetDialog,
    private val closeBtn: BasicBottomSheetButtonView,
    private val layout: LiveCastEventLayout,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Posting keeps the text change on the button's UI thread.
        closeBtn.post {
            // Whole seconds only: 1800 ms left is shown as 1.
            val tickText = String.format("%s", millisUntilFinished/1000)
            val closeTxt = "${layout.context.getString(net.sytador.common.R.string.button_close)}(${tickText}${layout.context.getString(net.sytador.common.R.string.keypad_sec)})"
            closeBtn.text = closeTxt
        }
    }

    override fun onFinish() { //선물 선택창 타이머 종료 시 dismiss
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        }
    }
}
