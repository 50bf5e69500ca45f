/*
 * Toggles one group's expanded flag in the shared ExpandableList and then reports to the listener
 * which adapter rows appeared or disappeared. The flag changes first so row counts already match
 * when the listener notifies.
 */
package net.sytador.common.utils.expandable

class ExpandCollapseController @JvmOverloads constructor(private val expandableList: ExpandableList<*>, private var listener: ExpandCollapseListener? = null) {

    fun setListener(listener: ExpandCollapseListener) {
        this.listener = listener
    }

    private fun expandGroup(groupPos: Int) {
        expandableList.expandedGroupIndex[groupPos] = true // 그룹 펼침
        // The start row is the one right after the group header, and the count is the group's
        // number of children.
        listener?.onExpanded(expandableList.getInnerItemPosition(groupPos) + 1, expandableList.groups[groupPos].getChildCount()) // 펼치기 상태 알림
    }

    private fun collapseGroup(groupPos: Int) {
        expandableList.expandedGroupIndex[groupPos] = false
        listener?.onCollapsed(expandableList.getInnerItemPosition(groupPos) + 1, expandableList.groups[groupPos].getChildCount())
    }

    fun toggleGroup(pos: Int) {
        // Maps an adapter row to its group, so a click on a header or a child toggles that group.
        val groupIndex = expandableList.getInnerItemInfo(pos).parentPosition
        val expanded = expandableList.expandedGroupIndex[groupIndex]
        if (expanded) {
            collapseGroup(groupIndex)
        } else {
            expandGroup(groupIndex)
        }
    }
}
