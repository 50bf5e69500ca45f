/*
 * Holds an ordered list of brand entries and adds no state of its own. Each override below
 * forwards to ArrayList unchanged, so equality-based lookups rely on the data class equals of each
 * entry.
 */
package net.sytador.common.jsonentity

import java.util.ArrayList

class TodayBrandList : ArrayList<TodayBrandData>() {

    override fun contains(element: TodayBrandData): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: TodayBrandData): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TodayBrandData): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: TodayBrandData): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): TodayBrandData {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
