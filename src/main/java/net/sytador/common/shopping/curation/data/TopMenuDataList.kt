/*
 * Holds TopMenuData items as a plain ArrayList; every override only forwards to the superclass, so
 * membership, index lookup, size and removal keep ArrayList's equality-based behavior unchanged.
 */
package net.sytador.common.shopping.curation.data

import java.util.ArrayList

class TopMenuDataList: ArrayList<TopMenuData>() {

    override fun contains(element: TopMenuData): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: TopMenuData): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TopMenuData): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: TopMenuData): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): TopMenuData {
        return super.removeAt(index)
    }
}
