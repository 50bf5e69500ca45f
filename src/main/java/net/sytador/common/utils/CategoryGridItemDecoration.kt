package net.sytador.common.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 카테고리 그리드 레이아웃 간격 설정을 위한 decoration
 *
 */
class CategoryGridItemDecoration(
    private val spanCount: Int, // 컬럼 개수
    verticalSpacing: Int, // 세로 space
    horizontalSpacing: Int, // 가로 space
    edge: Int = 0 // 좌우측 모서리 간격 설정
) : RecyclerView.ItemDecoration() {

    private val vSpacing = DisplayUtils.dpToPixel(verticalSpacing.toFloat())
    private val hSpacing = DisplayUtils.dpToPixel(horizontalSpacing.toFloat())
    private val eSpacing = DisplayUtils.dpToPixel(edge.toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Column comes from the adapter position, so a NO_POSITION (-1) view gives a negative
        // column and matches neither edge test.
        val column = position % spanCount

        // Grid Layout에서는 space 적용을 모서리 부분과 item 사이 부분만 구분
        if (column == 0) {
            // 첫번째 열 방어막 적용
            outRect.left = eSpacing
        }
        // Every column except the last gets hSpacing on the right, and the last gets the edge
        // width; only column 0 sets a left value.
        if (column == spanCount - 1) { // 첫번째 열 방어막 대신 마지막 열에 우측 방어막 space값 적용
            outRect.right = eSpacing
        } else {
            outRect.right = hSpacing
        }
        // 첫번째 라인이 아닌 경우, 즉 두번째 라인 이상부터만 top에 값적용
        if (position >= spanCount) {
            outRect.top = vSpacing
        }
    }
}
