/*
 * Gson model for a theme page that carries banners, themes, seller affiliate items, popular
 * curators and hot topics. Null lists are turned into empty results or zero sizes by the
 * accessors, so callers can count sections without null checks. The banner and theme total counts
 * are parsed from strings, and any failure falls back to 0.
 */
package net.sytador.common.shopping.curation.data

import com.google.gson.annotations.SerializedName
import net.sytador.common.jsonentity.JsonBaseObject

class QstyleThemeListData: JsonBaseObject() {

    @SerializedName("BannerList")
    private var bannerList: ArrayList<QstyleData>? = null

    @SerializedName("BannerTotalCount")
    private var bannerTotalCount: String? = null

    @SerializedName("ThemeList")
    var themeList: ArrayList<QstyleData>? = null
        private set

    @SerializedName("ThemeTotalCount")
    private var themeTotalCount: String? = null

    @SerializedName("SellerAffiliateItemList")
    var sellerAffiliateItemList: ArrayList<CuratorLounge>? = null
        private set

    @SerializedName("PopularCuratorList")
    var popularCuratorList: ArrayList<CategoryPopularCurator>? = null
        private set

    @SerializedName("HotTopicList")
    var hotTopicsList: ArrayList<HotTopics>? = null
        private set

    /**
     * Returns the parsed list itself when present, so changes made by the caller change this
     * object. Otherwise it returns a new empty list that is not stored.
     */
    fun getBannerList(): ArrayList<QstyleData> {
        return if (this.bannerList != null) this.bannerList!! else ArrayList()
    }

    val hotTopicsSize: Int
        get() = if (hotTopicsList != null) hotTopicsList!!.size else 0

    val sellerItemSize: Int
        get() = if (sellerAffiliateItemList != null) sellerAffiliateItemList!!.size else 0

    @get:JvmName("getgCuratorSize")
    val gCuratorSize: Int
        get() = if (popularCuratorList != null) popularCuratorList!!.size else 0

    /**
     * Counts the optional sections that have at least one item, from 0 to 3. For example, with 3
     * hot topics, null seller items and 2 curators, the result is 2. Setting count to 1 in the
     * first branch is the same as adding 1, since count starts at 0.
     */
    val extraDataSectionSize: Int
        get() {
            var count = 0
            if (hotTopicsList != null && hotTopicsList!!.size > 0) {
                count = 1
            }
            if (sellerAffiliateItemList != null && sellerAffiliateItemList!!.size > 0) {
                count += 1
            }
            if (popularCuratorList != null && popularCuratorList!!.size > 0) {
                count += 1
            }

            return count
        }

    /**
     * A null, empty or non-numeric value makes parseInt throw NumberFormatException. The exception
     * is printed and 0 is returned. getThemeTotalCount works the same way.
     */
    fun getBannerTotalCount(): Int {
        try {
            return Integer.parseInt(bannerTotalCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }

    fun getThemeTotalCount(): Int {
        try {
            return Integer.parseInt(themeTotalCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }
}
