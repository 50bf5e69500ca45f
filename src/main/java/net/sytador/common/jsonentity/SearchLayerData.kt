/*
 * Pairs optional search history strings with optional hot keyword results; the helpers treat a
 * null list and an empty list alike.
 */
package net.sytador.common.jsonentity

import java.util.ArrayList

data class SearchLayerData(
        val historyData: ArrayList<String>? = null,
        val hotKeywordData: ArrayList<ACKeywordResult>? = null) {

    fun hasHistoryData(): Boolean {
        return (historyData != null && historyData!!.size > 0)
    }

    fun hasHotKeywordData(): Boolean {
        return (hotKeywordData != null && hotKeywordData!!.size > 0)
    }

    fun getHotKeywordSize(): Int {
        return if (hotKeywordData != null) hotKeywordData!!.size else 0
    }
}
