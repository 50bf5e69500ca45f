/*
 * Indices are adapter positions; the touch listener checks isIndexSelectable and getItemCount
 * before it calls setSelected.
 */
package net.sytador.common.camera.adapter

/**
 * An adapter whose items a DragSelectTouchListener can select by dragging across them.
 */
interface DragSelectReceiver {
    fun setSelected(index: Int, selected: Boolean)

    fun isSelected(index: Int): Boolean

    fun isIndexSelectable(index: Int): Boolean

    fun getItemCount(): Int
}
