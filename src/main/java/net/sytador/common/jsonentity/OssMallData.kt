/*
 * Holds one mall entry that Gson reads from JSON and that can be passed between Android components
 * as a Parcelable; setData rebuilds its keyword objects from the raw string list.
 */
package net.sytador.common.jsonentity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OssMallData(
        @SerializedName("oss_no")
        var ossNo: String? = "",
        @SerializedName("oss_title")
        var shortDomain: String? = "",
        @SerializedName("oss_popular_keyword")
        private var _popularKeywordList: List<String>? = emptyList(),
        @SerializedName("url")
        var url: String = "",
        @SerializedName("popularKeywordList")
        var popularKeywordList: ArrayList<KeywordData> = ArrayList()
) : Parcelable {

    fun setData(data: OssMallData) {
        this.ossNo = data.ossNo
        this.shortDomain = data.shortDomain
        // A null source list keeps the current keywords, while an empty one clears them; two
        // strings, for example, yield two KeywordData entries.
        if (data._popularKeywordList != null) {
            this.popularKeywordList.clear()
            for (text in data._popularKeywordList!!) {
                val keywordData = KeywordData()
                keywordData.initKeywords(text, text)
                this.popularKeywordList.add(keywordData)
            }
        }
    }
}
