/*
 * Holds one category page's grouped content as parsed by Gson from JSON, where each private
 * nullable field is filled from the key in its SerializedName annotation. Callers read the public
 * properties, which never return null: each getter passes the parsed value through, or substitutes
 * an empty list or empty string when the key was missing or null. No state is shared beyond the
 * parsed fields, and no call order is needed.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Only _groupCategoryList has no default value, so Kotlin callers building this directly must pass
 * it; the string defaults are empty strings, not null.
 */
data class GroupCategoryContent(
        @SerializedName("GroupGroupBuyItem")
        private val _groupBuyList: ArrayList<SytadorSearchAPIResult>? = null,
        @SerializedName("GroupBrandZone")
        private val _brandZoneList: ArrayList<DataList.DataItem>? = null,
        @SerializedName("GroupCategoryQcashContents")
        private val _groupCategoryQcashList: ArrayList<GroupCategoryQcashContents>? = null,
        @SerializedName("GroupHotKeyword")
        private val _groupHotKeywordList: ArrayList<KeywordData>? = null,
        @SerializedName("GroupSpecial")
        private val _groupSpecialList: ArrayList<BannerDataItem>? = null,
        @SerializedName("GroupPremiumShop")
        private val _groupPremiumShopList: ArrayList<GroupPremiumShop>? = null,
        @SerializedName("GroupQstyleToday")
        private val _groupQStyleTodayList: ArrayList<SytadorSearchAPIResult>? = null,
        @SerializedName("GroupQstyleBrandStyle")
        private val _groupQStyleBrandList: ArrayList<QstyleCategoryBrandInfo>? = null,
        @SerializedName("GroupTodayDealItem")
        private val _groupTodayDealList: ArrayList<SytadorSearchAPIResult>? = null,
        @SerializedName("GroupGroupBuyTitleLink")
        private val _groupBuyTitleLink: String? = "",
        @SerializedName("GroupSpecialTitleLink")
        private val _specialTitleLink: String? = "",
        @SerializedName("GroupCategoryList")
        private val _groupCategoryList: List<AppDefaultResult>?,
        @SerializedName("FitItems")
        private val _fitItemList: List<SytadorSearchAPIResult>? = null,
        @SerializedName("BidHtml")
        private val _bidHtml: String? = "",
        @SerializedName("BestValueItems")
        private val _bestValueItems: ArrayList<SytadorSearchAPIResult>? = null,
        @SerializedName("BestValueTitle")
        private val _bestValueTitle: String? = ""
) {
    // When the backing field is null, every read builds a fresh ArrayList, so items added to the
    // returned list are not kept; when it is non-null, the same stored list is returned and
    // changes persist.
    val groupBuyList: ArrayList<SytadorSearchAPIResult>
        get() = _groupBuyList ?: arrayListOf()

    val brandZoneList: ArrayList<DataList.DataItem>
        get() = _brandZoneList ?: arrayListOf()

    val groupCategoryQcashList: ArrayList<GroupCategoryQcashContents>
        get() = _groupCategoryQcashList ?: arrayListOf()

    // Reads the list parsed from the "GroupHotKeyword" key.
    val groupKeywordList: ArrayList<KeywordData>
        get() = _groupHotKeywordList ?: arrayListOf()

    val groupSpecialList: ArrayList<BannerDataItem>
        get() = _groupSpecialList ?: arrayListOf()

    val groupPremiumShopList: ArrayList<GroupPremiumShop>
        get() = _groupPremiumShopList ?: arrayListOf()

    val groupQstyleTodayList: ArrayList<SytadorSearchAPIResult>
        get() = _groupQStyleTodayList ?: arrayListOf()

    val groupQstyleBrandList: ArrayList<QstyleCategoryBrandInfo>
        get() = _groupQStyleBrandList ?: arrayListOf()

    val groupTodayDealList: ArrayList<SytadorSearchAPIResult>
        get() = _groupTodayDealList ?: arrayListOf()

    val groupBuyTitleLink: String
        get() = _groupBuyTitleLink ?: ""

    val specialTitleLink: String
        get() = _specialTitleLink ?: ""

    // Unlike the ArrayList getters, the fallback here is a read-only empty list.
    val groupCategoryList: List<AppDefaultResult>
        get() = _groupCategoryList ?: emptyList()

    val fitItemList: List<SytadorSearchAPIResult>
        get() = _fitItemList ?: emptyList()

    val bidHtml: String
        get() = _bidHtml ?: ""

    val bestValueItems: ArrayList<SytadorSearchAPIResult>
        get() = _bestValueItems ?: arrayListOf()

    // As with the other strings, a JSON null yields "".
    val bestValueTitle: String
        get() = _bestValueTitle ?: ""
}
