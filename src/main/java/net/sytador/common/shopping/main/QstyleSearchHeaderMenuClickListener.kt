/*
 * Receives the url and code of a tapped search header menu entry.
 */
package net.sytador.common.shopping.main

interface QstyleSearchHeaderMenuClickListener {
    fun onClickMenu(url: String, code: String)
}
