/*
 * Carries one keyword's ranking stats from JSON and passes them between Android components as a
 * Parcelable. The numeric values arrive as strings, and the getters turn them into Ints.
 * writeToParcel and Creator move all seven fields in one fixed order.
 */
package net.sytador.common.jsonentity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

data class KeywordData(
        @SerializedName("keyword") var keyword: String? = null,
        @SerializedName("rank_day") private val rankDay: String? = null,
        @SerializedName("count_day") private val countDay: String? = null,
        @SerializedName("rank_change") private val rankChange: String? = null,
        @SerializedName("count_gap") private val countGap: String? = null,
        @SerializedName("original_keyword") var originalKeyword: String? = null,
        var mamegoUrl: String = ""
) : Parcelable {
    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<KeywordData> = Creator()
    }

    class Creator : Parcelable.Creator<KeywordData> {
        override fun createFromParcel(parcel: Parcel): KeywordData {
            // Reads in exactly the order writeToParcel writes, so reordering either side silently
            // swaps values. The final !! holds because mamegoUrl is non-null and always written.
            return KeywordData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<KeywordData?> {
            return arrayOfNulls(size)
        }
    }

    fun initKeywords(keyword: String, originalKeyword: String?) {
        this.keyword = keyword
        this.originalKeyword = originalKeyword
    }

    /**
     * Null or empty gives 0, "12" gives 12, and a non-integer such as "1.5" throws
     * NumberFormatException. The three getters below follow the same rule.
     */
    fun getRankDay(): Int = if (!TextUtils.isEmpty(rankDay)) rankDay!!.toInt() else 0

    fun getCountDay(): Int = if (!TextUtils.isEmpty(countDay)) countDay!!.toInt() else 0

    fun getRankChange(): Int = if (!TextUtils.isEmpty(rankChange)) rankChange!!.toInt() else 0

    fun getCountGap(): Int = if (!TextUtils.isEmpty(countGap)) countGap!!.toInt() else 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyword)
        parcel.writeString(rankDay)
        parcel.writeString(countDay)
        parcel.writeString(rankChange)
        parcel.writeString(countGap)
        parcel.writeString(originalKeyword)
        parcel.writeString(mamegoUrl)
    }
}
