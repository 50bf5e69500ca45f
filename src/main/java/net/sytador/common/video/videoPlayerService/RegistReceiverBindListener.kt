/*
 * When the bottom sheet binds, starts a 10-second countdown that shows the remaining seconds on
 * the close button. When the countdown finishes, it dismisses the sheet if it is still showing,
 * finishes the activity and hides the keyboard.
 */
package net.sytador.common.video.videoPlayerService

import android.os.CountDownTimer

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.common.R
import net.sytador.common.video.view.CustomBottomSheetDialog
import net.sytador.common.video.view.component.BasicBottomSheetButtonView

class RegistReceiverBindListener(private val activity: VideoPlayerActivity) : CustomBottomSheetDialog.BindListener {

    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        // The !! makes bind throw if the sheet's layout has no close_btn.
        val closeBtn: BasicBottomSheetButtonView = bottomSheetDialog.findViewById(R.id.close_btn)!!

        object : CountDownTimer(10000, 1000) {

            override fun onFinish() {
                if (bottomSheetDialog.isShowing)
                    bottomSheetDialog.dismiss()
                // This runs whether or not the sheet is still showing. The timer is not stored, so
                // nothing here can cancel it.
                activity.finish()
                activity.hideKeyboard()
            }

            override fun onTick(millisUntilFinished: Long) {
                closeBtn.post {
                    var second: String
                    // Integer division floors the remaining time, so 9400 ms left shows as 9. The
                    // label is set through post so the update runs on the button's UI queue.
                    second = String.format("%s", millisUntilFinished / 1000)
                    closeBtn.setText(activity.getString(R.string.button_close) + "(" + second + activity.getString(R.string.keypad_sec) + ")")
                }
            }
        }.start()
    }

}
