/*
 * Callback for searching or removing a given keyword string.
 */
package net.sytador.common.views.search

interface KeywordButtonClickListener {
    fun searchKeyword(keyword: String)
    fun removeKeyword(keyword: String)
}
