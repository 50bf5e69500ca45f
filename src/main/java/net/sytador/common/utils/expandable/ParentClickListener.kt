package net.sytador.common.utils.expandable

/**
 * 펼침형 아이템 클릭 Listener
 */
interface ParentClickListener {

    /**
     * pos is the holder's adapter position at click time.
     */
    fun onParentClicked(pos: Int)
}
