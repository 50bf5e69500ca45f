/*
 * Receives the first affected adapter row and the number of child rows shown or hidden.
 */
package net.sytador.common.utils.expandable

interface ExpandCollapseListener {

    fun onExpanded(start: Int, count: Int)

    fun onCollapsed(start: Int, count: Int)
}
