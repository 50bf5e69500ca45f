/*
 * Enables the quiz submission button when the quiz item adapter reports a selection.
 */
package net.sytador.common.video.videoPlayerService

import net.sytador.common.databinding.CastDialogQuizBinding

//레이아웃의 질문 아이템 선택 설정
internal class QuizAdapterListener(private val binding: CastDialogQuizBinding) : CastQuizItemAdapter.CastQuizEventListener {

    override fun selectItem(position: Int) {
        // Position -1 is ignored, and nothing here disables the button again once it is enabled.
        if (position != -1) {
            binding.submissionBtn.isEnabled = true
        }
    }
}
