/*
 * Holds one hot-search keyword entry mapped from snake_case JSON keys, keeping every value, even
 * ranks and counts, as a string that defaults to empty.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class HotKeyword(
        val keyword : String? = "",      // 키워드
        @SerializedName("rank_day") val rankDay : String? = "",  // 랭크
        @SerializedName("count_day") val countDay : String? = "",// 검색량
        @SerializedName("rank_change") val rankChange : String? = "", // 랭크 증감률
        @SerializedName("count_gap") val countGap : String? = "",   // 검색량 증감률
        @SerializedName("original_keyword") val originalKeyword : String? = "",  // 원본 키워드
        @SerializedName("mamego_event_yn") private val mamegoEventYN : String? = "" // 이벤트 여부
)
