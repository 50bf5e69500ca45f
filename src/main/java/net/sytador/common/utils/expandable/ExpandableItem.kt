package net.sytador.common.utils.expandable

/**
 * 펼침/접힘 가능한 목록의 아이템 정보 (type: PARENT/CHILD, 그룹 위치, 자식 위치)
 */
class ExpandableItem(val type: Int = PARENT, val parentPosition: Int = 0, val childPosition: Int = 0) {

    companion object {
        /**
         * Also used directly as the RecyclerView view type.
         */
        const val PARENT = 0 // 그룹 아이템
        const val CHILD = 1 // 자식 아이템
    }
}
