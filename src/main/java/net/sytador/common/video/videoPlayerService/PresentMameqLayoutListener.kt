/*
 * Global layout listener that judges whether the soft keyboard is shown. It compares the root view
 * height with the height of the visible window frame. When the keyboard seems hidden, it asks the
 * activity to check the item count field against minCnt and maxCnt.
 */
package net.sytador.common.video.videoPlayerService

import android.graphics.Rect
import android.view.ViewTreeObserver

import net.sytador.common.databinding.CastDialogPresentMameqBinding

class PresentMameqLayoutListener(private val binding: CastDialogPresentMameqBinding, private val activity: VideoPlayerActivity, private val minCnt: Int, private val maxCnt: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val r = Rect()

        binding.itemCountEdit.getWindowVisibleDisplayFrame(r)
        val enclosingHeight = binding.itemCountEdit.getRootView().getHeight()
        // For example, a 2000 px root with a 1200 px visible frame gives 800, which counts as
        // keyboard shown. With a 1900 px frame the difference is 100, below 300, so the check
        // runs. The check runs again on every layout pass while the keyboard stays hidden.
        val heightDiff = enclosingHeight - (r.bottom - r.top)
        // A small difference means the soft keyboard is hidden
        if (heightDiff < 300) {
            activity.checkEditMaxMinCnt(binding.itemCountEdit, minCnt, maxCnt)
        }
    }
}
