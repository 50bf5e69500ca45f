package net.sytador.common.utils.expandable

/**
 * 펼침/접힘 가능한 목록 형태 객체
 * groups - ExpandableGroup 목록
 * expandedGroupIndex - 그룹별 펼침 여부
 */
class ExpandableList<T>(val groups: ArrayList<ExpandableGroup<T>>, visible: Boolean = false) {

    /**
     * Kept parallel to groups by index; adding groups later without adding flags breaks the
     * lookups.
     */
    val expandedGroupIndex: ArrayList<Boolean> = ArrayList() // 펼침목록 그룹의 boolean값

    init {
        for (grp in groups) {
            expandedGroupIndex.add(visible) // 확장가능한 그룹 갯수
        }
    }

    private fun getVisibleCountInGroup(group: Int): Int {
        val expanded = expandedGroupIndex[group]
        val countInGroup = groups[group].getChildCount()
        // A group always shows its header; children only when expanded, e.g. 3 children expanded
        // gives 4.
        return if (expanded) countInGroup + 1 else 1
    }

    // 펼침목록 계산
    val visibleItemCount: Int
        get() {
            var count = 0
            val size = groups.size
            for (i in 0 until size) {
                count += getVisibleCountInGroup(i)
            }
            return count
        }

    // 펼침목록 Position 맵(Type, Position) 그룹의 펼침가능한 childCount 체크
    fun getInnerItemInfo(pos: Int): ExpandableItem {
        var position = pos
        val size = groups.size
        for (i in 0 until size) {
            val count = getVisibleCountInGroup(i)
            if (position == 0) {
                // childPosition -1 marks the group row itself.
                return ExpandableItem(ExpandableItem.Companion.PARENT, i, -1)
            }
            if (position < count) {
                // Position 1 within an expanded group is child 0.
                return ExpandableItem(ExpandableItem.Companion.CHILD, i, position - 1)
            }
            position -= count
        }
        // 펼침목록 index out of range
        return ExpandableItem(ExpandableItem.Companion.PARENT, 0, 0)
    }

    // 펼침목록 position get
    fun getInnerItemPosition(groupPos: Int): Int {
        // Sum of visible rows of earlier groups gives this group's header position.
        var count = 0
        var i = 0
        while (i < groupPos) {
            count += getVisibleCountInGroup(i)
            i++
        }
        return count
    }

    // 펼침목록 parent get
    fun getGroup(pos: Int): T {
        val info = getInnerItemInfo(pos)
        return groups[info.parentPosition].parent
    }

    // 펼침목록 child get
    fun getChild(pos: Int): T {
        val info = getInnerItemInfo(pos)
        // Throws when pos lands on a header, since childPosition is then -1.
        return groups[info.parentPosition].child[info.childPosition]
    }
}
