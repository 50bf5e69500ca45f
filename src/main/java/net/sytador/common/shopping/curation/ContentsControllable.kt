/*
 * Declares the callbacks that PostRecyclerAdapter passes its host, a PostFragment cast to this
 * type, for category changes, recommendations, reloads, searches and the keyboard.
 */
package net.sytador.common.shopping.curation

import android.widget.EditText
import android.widget.TextView

interface ContentsControllable {
    fun changeCategory(site: Int)
    fun scrollTop()
    fun requestSetShoppingBoardListRecommendCnt(pos: Int, isAdd: Boolean, postNo: String?, centerId: String?)
    fun reloadByCondition(condition: String)
    fun searchKeyword(keyword: String)
    fun decorationViewUpdate()
    fun showKeyboard(keywordEdit: EditText?, imeListener: TextView.OnEditorActionListener?)
    fun hideKeyboard()
}
