/*
 * Lets an OptionEditListView report item clicks and keyword changes to its host.
 */
package net.sytador.common.views.option

import android.view.View

interface OptionDetailCommunicationListener {
    fun onOptionItemClick(view: OptionEditListView, childView: View, position: Int)
    fun updateKeywordList(keyword: String, view: OptionEditListView)
}
