/*
 * Counts down the quiz sheet, updating the close button label every second. On expiry it submits
 * the current answer if the quiz is not yet marked answered, then closes the sheet.
 */
package net.sytador.common.video.videoPlayerService

import android.os.CountDownTimer

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.common.video.util.LiveCastUtil
import net.sytador.common.video.view.component.BasicBottomSheetButtonView

/**
 * 퀴즈 dialog 타이머 설정.
 * */
class QuizCountDownTimer(private val layout: LiveCastEventLayout, val quizAdapter: CastQuizItemAdapter, private val bottomSheetDialog: BottomSheetDialog, private val closeBtn: BasicBottomSheetButtonView, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {

        closeBtn.post {
            // Truncating division: 3999 ms left is shown as 3.
            val tickText = String.format("%s", millisUntilFinished/1000)
            val closeTxt = "${layout.context.getString(net.sytador.common.R.string.button_close)}(${tickText}${layout.context.getString(net.sytador.common.R.string.keypad_sec)})"
            closeBtn.text = closeTxt
        }
    }

    override fun onFinish() {
        // The answer is sent only when safeEqualYn on ans_yn returns false. With no answer
        // selected, orEmpty sends an empty string.
        if (!LiveCastUtil.safeEqualYn(layout.data!!.ans_yn)) {
            layout.sendQuizApi(quizAdapter.getCurrentAnswerSeq().orEmpty(), layout.data!!.quiz_seq, bottomSheetDialog)
        }
        // Dismissal follows the send call right away, without waiting for its response.
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        }

    }
}
