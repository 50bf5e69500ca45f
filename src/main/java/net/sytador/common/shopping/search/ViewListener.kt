/*
 * Declares a single-callback interface that notifies a listener with onUpdate.
 */
package net.sytador.common.shopping.search

interface ViewListener {
    fun onUpdate()
}
