/*
 * Gson model for a page of goods tied to a talk item, holding the item list and a total count
 * string converted by getTotalCount.
 */
package net.sytador.common.shopping.curation.data

import com.google.gson.annotations.SerializedName
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.JsonBaseObject
import net.sytador.common.utils.QMathUtils

class QstyleTalkItemInfo : JsonBaseObject() {

    @SerializedName("TOTAL_CNT")
    var totalCnt: String? = null
        private set

    @SerializedName("ITEM_LIST")
    var dataList: ArrayList<SytadorSearchAPIResult>? = null
        private set

    /**
     * The list size shows only the current page, while this reports the server's overall count.
     */
    fun getTotalCount(): Int {
        return QMathUtils.parseInt(this.totalCnt)
    }
}
