/*
 * Immutable holder that pairs a RecyclerView view type with up to two items: none, one for a
 * single cell, or a left and right item for a paired row. Fields that are not set stay null.
 */
package net.sytador.common.shopping.search

import kotlin.jvm.JvmStatic

class RecyclerItems<out ITEM> private constructor(val itemViewType: Int, val item: ITEM?, val item2: ITEM?) {
    companion object {
        @JvmStatic
        fun <T> create(viewType: Int): RecyclerItems<T> {
            return RecyclerItems(viewType, null, null)
        }

        @JvmStatic
        fun <T> create(viewType: Int, item: T): RecyclerItems<T> {
            return RecyclerItems(viewType, item, null)
        }

        @JvmStatic
        fun <T> create(viewType: Int, leftItem: T, rightItem: T): RecyclerItems<T> {
            return RecyclerItems(viewType, leftItem, rightItem)
        }
    }
}
