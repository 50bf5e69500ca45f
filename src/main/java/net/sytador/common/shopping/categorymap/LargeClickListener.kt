/*
 * Click callback for large category rows, carrying position and row state.
 */
package net.sytador.common.shopping.categorymap

interface LargeClickListener {
    fun onClick(position: Int, info: LargeInfo)
}
