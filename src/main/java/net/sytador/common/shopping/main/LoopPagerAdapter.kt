/*
 * Presents a list as a long repeating sequence so a pager can scroll endlessly. With more than one
 * item, the adapter reports 100 copies of the list, and positions are mapped back to real items
 * relative to midPosition, which is half that count. Subclasses create the holders and get two
 * bind callbacks per position: one with the item, and one with the item and the adapter position.
 */
package net.sytador.common.shopping.main

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class LoopPagerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var list: List<T> = emptyList()
    var midPosition: Int = 0
    var realPageCount : Int = 0
        private set

    fun setData(list: List<T>){
        // == compares list contents, so passing an equal list changes nothing and sends no
        // notification.
        if (this.list == list) {
            return
        }
        this.list = list
        this.realPageCount = list.size
        // Example: three items give a count of 300 and a midpoint of 150, so toFakePosition(0)
        // returns 150.
        midPosition = this.realPageCount * 100 / 2
        this.notifyDataSetChanged()
    }

    /**
     * Swaps the list, updating the count and midpoint and notifying the change; the second
     * argument is unused.
     */
    fun setData(list: List<T>, toRealPosition: Int){
        if (this.list == list) {
            return
        }
        this.list = list
        this.realPageCount = list.size
        midPosition = this.realPageCount * 100 / 2
        this.notifyDataSetChanged()
    }


    fun toRealPosition(fakePosition: Int): Int {
        val realCount = realPageCount
        if (realCount == 0) {
            return 0
        }
        // Kotlin's % keeps the sign of the dividend. Example: fake 149 with midpoint 150 and three
        // items gives -1, which is corrected to 2.
        val relativePosition = (fakePosition - midPosition) % realCount
        return if (relativePosition < 0) {
            relativePosition + realCount
        } else relativePosition
    }

    fun toFakePosition(realPosition: Int): Int {
        return realPosition + midPosition
    }

    abstract fun onBindViewHolder(holder: VH, item: T)
    abstract fun onPagerBindViewHolder(holder: VH, item: T, position: Int)
    abstract fun onCreateLoopViewHolder(parent: ViewGroup, viewType: Int): VH

    private fun getItemByFakePosition(fakePosition: Int): T {
        // Uses the same mapping as toRealPosition but without the zero guard. getItemCount is 0
        // for an empty list, so no position is bound in that case.
        val relativePosition = fakePosition - midPosition
        val realCount = realPageCount
        var realPosition = relativePosition % realCount
        if (realPosition < 0) {
            realPosition += realCount
        }
        return list[realPosition]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return onCreateLoopViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, getItemByFakePosition(position))
        onPagerBindViewHolder(holder, getItemByFakePosition(position), position)
    }

    override fun getItemCount(): Int {
        // A single item is not repeated: the count is 1, the midpoint is 50, and fake 0 still maps
        // to item 0 because any value % 1 is 0.
        return if (list.size > 1) {
            list.size * 100
        } else {
            list.size
        }
    }
}
