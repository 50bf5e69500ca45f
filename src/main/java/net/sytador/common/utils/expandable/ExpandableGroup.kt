package net.sytador.common.utils.expandable

/**
 * 펼침/접힘 가능한 그룹의 데이터 객체
 * parent - T // 그룹 객체
 * child - ArrayList<T> // 자식 객체 목록
 * childCount == child.size
 */
class ExpandableGroup<T>(val parent: T, val child: ArrayList<T>) {

    /**
     * Counts children whether or not the group is expanded.
     */
    fun getChildCount(): Int {
        return child.size
    }
}
