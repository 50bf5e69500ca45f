/*
 * Counts down the banner bottom sheet, rewriting the timeLimit label once a second from the
 * count_down_hidden format string, and closes the sheet when the time runs out.
 */
package net.sytador.common.video.videoPlayerService

import android.os.CountDownTimer

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.common.databinding.CastDialogBannerBinding

//배너 dialog의 타이머 설정
class BannerCountDownTimer(
    private val bottomSheetDialog: BottomSheetDialog,
    private val binding: CastDialogBannerBinding,
    private val layout: LiveCastEventLayout,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        binding.timeLimit.post {
            // Integer division truncates the remaining time, so 4999 ms left shows as 4.
            val tickText = String.format(layout.context.getString(net.sytador.common.R.string.count_down_hidden), (millisUntilFinished/1000).toString())
            binding.timeLimit.text = tickText
        }
    }

    override fun onFinish() {
        // The check skips dismissing a sheet that has already been closed some other way before
        // the timer ends.
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        }
    }

}
