/*
 * Gson-mapped section search response; the total count arrives as a string and is parsed with
 * QMathUtils.parseInt on every read.
 */
package net.sytador.common.shopping.main.section.result

import com.google.gson.annotations.SerializedName
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.JsonBaseObject
import net.sytador.common.utils.QMathUtils

data class SectionSearchInfo(
        @SerializedName("section_search_result") val sectionSearchResult: List<SytadorSearchAPIResult>?,
        @SerializedName("section_total_search_count") val sectionTotalSearchCount: String?,
        @SerializedName("section_total_search_page") val sectionTotalSearchPage: String?,
        @SerializedName("total_search_result") val totalSearchResult: List<SytadorSearchAPIResult>?)
    : JsonBaseObject() {

    /**
     * The adapter compares this total with the loaded item count to decide whether to show more.
     */
    val sectionTotalSearchCountInt: Int
        get() = QMathUtils.parseInt(sectionTotalSearchCount)
}
