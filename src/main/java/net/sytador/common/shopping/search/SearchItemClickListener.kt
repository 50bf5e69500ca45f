/*
 * Single-method callback interface that a host implements to show a help dialog.
 */
package net.sytador.common.shopping.search

interface SearchItemClickListener {
    fun showTweetPlusHelpDialog()
}
