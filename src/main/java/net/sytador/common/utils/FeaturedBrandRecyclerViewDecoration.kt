package net.sytador.common.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 메인 피쳐드브랜드 영역에 사용하기 위한 space item decoration으로
 * 요구된 space 사이즈는 좌측 처음 아이템은 왼쪽 12dp, 중간 사이는 4dp, 마지막은 오른쪽 12dp로 다른 영역에서 요구된 디자인과 다름.
 *
 */
class FeaturedBrandRecyclerViewDecoration(context: Context) : RecyclerView.ItemDecoration()  {

    private val size12 = DisplayUtils.dpToPixel(12F)
    private val size4 = DisplayUtils.dpToPixel(4F)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        when (position) {
            0 -> {
                outRect.left = size12
                outRect.right = size4
            }
            // If there is only one item, position 0 matches first, so it gets a 4dp right offset
            // instead of 12dp.
            state.itemCount - 1 -> {
                outRect.left = size4
                outRect.right = size12
            }
            else -> {
                outRect.left = size4
                outRect.right = size4
            }
        }
    }

}
