/*
 * Holds the main-screen payload that Gson maps from JSON: banners, keywords, shops, best-seller
 * lists, several deal lists, theme picks and time-sale dates. Each raw field is private and
 * nullable, and a public getter hands callers a non-null list, or the nullable value itself for
 * the trending block and the date strings. The paging methods read those getters, shuffle or trim
 * a list, and slice it into fixed-size pages, dropping any partial last page. isTodaySale decides
 * which of two page layouts getDealItems builds. showTodaysPickItemsData only writes the theme
 * items to the log.
 */
package net.sytador.common.jsonentity

import android.util.Log
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.sytador.common.CommApplication
import net.sytador.common.utils.AppUtils
import kotlin.math.min

/**
 * The constructor fields are nullable because a key missing from the JSON leaves its field null;
 * the getters below absorb that null.
 */
data class MainItemResponse(
        @SerializedName("LogoBanner") private val _logoBanner: List<BannerInfo>?,
        @SerializedName("QspecialBanner") private val _qspecialBanner: List<BannerInfo>?,
        @SerializedName("QLoungeBanner") private val _qloungeBanner: List<BannerInfo>?,

        @SerializedName("HotKeyword") private val _hotKeyword: List<HotKeyword>?,
        @SerializedName("PopularShop") private val _popularShop: List<AppDefaultResult>?,
        @SerializedName("GroupCategoryList") private val _groupCategoryList: List<AppDefaultResult>?,

        @SerializedName("BestSellerItems") private val _bestSellerItems: List<AppMainApiResultItem>?,
        @SerializedName("BestSellerFemaleItems") private val _bestSellerFemaleItems: List<AppMainApiResultItem>?,
        @SerializedName("BestSellerMaleItems") private val _bestSellerMaleItems: List<AppMainApiResultItem>?,

        @SerializedName("IsTodaysSaleYN") private val todaySaleYN: String?,
        @SerializedName("TimeSale") private val _timeSale: List<AppMainApiResultItem>?,
        @SerializedName("DailyDeal") private val _dailyDeal: List<AppMainApiResultItem>?,
        @SerializedName("GroupBuy") private val _groupBuy: List<AppMainApiResultItem>?,

        @SerializedName("BulkDeal") private val _bulkDeal: List<AppMainApiResultItem>?,

        @SerializedName("TodaysPickTimeSale") private val _todaysPickTimesale: List<AppMainApiResultItem>?,
        @SerializedName("TodaysPickGroupBuyPlus") private val _todaysPickGroupBuy: List<AppMainApiResultItem>?,

        @SerializedName("WisFarmProjectList") private val _wisFarmProjectList: List<WisFarmProjectResult>?,
        @SerializedName("LiveCastList") private val _mainLiveCastList: List<MainLiveCastResult>?,
        @SerializedName("WorldTrending") private val _worldTrending: AppWorldTrendingApi?,

        @SerializedName("TodaysPickThemeItems") private val _todaysPickThemeItems: List<AppMainApiResultItem>?,

        @SerializedName("TIME_SALE_START_DT") private val _timeSaleStartDt: String?,
        @SerializedName("TIME_SALE_END_DT") private val _timeSaleEndDt: String?
) : JsonBaseObject() {

    // Each getter runs on every access and returns a new empty list when the field is null, so
    // callers can read size or iterate without null checks.
    val logoBanner get() = _logoBanner ?: listOf()
    val qspecialBanner get() = _qspecialBanner ?: listOf()
    val loungeBanner get() = _qloungeBanner ?: listOf()

    val bestSellerItems get() = _bestSellerItems ?: listOf()
    val bestSellerFemaleItems get() = _bestSellerFemaleItems ?: listOf()
    val bestSellerMaleItems get() = _bestSellerMaleItems ?: listOf()

    val timeSale get() = _timeSale ?: listOf()
    val dailyDeal get() = _dailyDeal ?: listOf()
    val groupBuy get() = _groupBuy ?: listOf()

    val bulkDeal get() = _bulkDeal ?: listOf()

    val groupCategoryList get() = _groupCategoryList ?: listOf()
    val hotKeyword get() = _hotKeyword ?: listOf()
    val popularShop get() = _popularShop ?: listOf()

    val todaysPickTimesale get() = _todaysPickTimesale ?: listOf()
    val todaysPickGroupBuy get() = _todaysPickGroupBuy ?: listOf()

    val wisFarmProjectList get() = _wisFarmProjectList ?: listOf()
    val mainLiveCastList get() = _mainLiveCastList ?: listOf()
    // Unlike the list getters, this has no default and stays null when the key is absent, as do
    // the two date strings below.
    val worldTrending get() = _worldTrending

    val todaysPickThemeItems get() = _todaysPickThemeItems ?: listOf()

    val timeSaleStartDt get() = _timeSaleStartDt
    val timeSaleEndDt get() = _timeSaleEndDt

    // True only when all three lists are small: 3 time-sale, 3 group-buy and 5 daily-deal items
    // give true, and empty lists also give true. One larger list makes it false.
    fun isTodaySale(): Boolean {
        return (timeSale.size < 4
                && groupBuy.size < 4
                && dailyDeal.size < 6)
    }

    // Pages of six deal items, at most five pages
    fun getDealItems(): List<List<AppMainApiResultItem>> {
        val result = mutableListOf<List<AppMainApiResultItem>>()
        // The small-list case pools the items, so pages can be filled even though no single list
        // has enough on its own.
        if (isTodaySale()) {
            var allSaleList: List<AppMainApiResultItem>
            // The package check decides whether bulk deals join the pool; in the other app they
            // never appear in deal pages.
            if (AppUtils.isQuuBePackage(CommApplication.sAppContext)) {
                allSaleList = timeSale.plus(dailyDeal).plus(groupBuy).plus(bulkDeal).shuffled()
            } else {
                allSaleList = timeSale.plus(dailyDeal).plus(groupBuy).shuffled()
            }
            // Pages of six are taken from the shuffled pool, at most five. For example, 3 + 5 + 3
            // = 11 items gives 11 / 6 = 1 page, and the other 5 items are not shown.
            val size = min(5, allSaleList.size / 6)
            for (index in 0 until size)
                result.add(allSaleList.subList(index * 6, (index * 6) + 6))
        } else {
            // Each page takes two items from each list, so the shortest list sets the count. Time
            // sale 4, daily deal 12 and group buy 10 give min(5, 4 / 2) = 2 pages of six.
            val minSize = min(5, min(min(timeSale.size, dailyDeal.size), groupBuy.size) / 2)
            // Each list is shuffled on its own, and shuffled returns a new list, so the original
            // lists keep their order. Every call therefore yields different pages.
            val shuffledTimeSale = timeSale.shuffled()
            val shuffledDailyDeal = dailyDeal.shuffled()
            val shuffledGroupBuy = groupBuy.shuffled()
            for (index in 0 until minSize)
                // Page order is fixed: two time-sale items, then two daily deals, then two group
                // buys.
                result.add(
                        shuffledTimeSale.subList(index * 2, (index * 2) + 2) +
                                shuffledDailyDeal.subList(index * 2, (index * 2) + 2) +
                                shuffledGroupBuy.subList(index * 2, (index * 2) + 2)
                        )
        }
        return result
    }

    // The shuffled list is cut to 20 items and split into pages of four, giving at most five
    // pages. With 23 items you get 5 pages; with 11 items you get 2 pages and 3 items are dropped.
    fun getTimeSaleItems(): List<List<AppMainApiResultItem>> {
        val result = mutableListOf<List<AppMainApiResultItem>>()

        var itemList = timeSale.shuffled()
        if (itemList.size > 20)
            itemList = itemList.subList(0, 20)

        val size = itemList.size / 4
        for (index in 0 until size)
            result.add(itemList.subList(index * 4, (index * 4) + 4))

        return result
    }

    // Same paging as the time-sale method, applied to the group-buy list: a cap of 20 items and
    // pages of four.
    fun getGroupByItems(): List<List<AppMainApiResultItem>> {
        val result = mutableListOf<List<AppMainApiResultItem>>()

        var itemList = groupBuy.shuffled()
        if (itemList.size > 20)
            itemList = itemList.subList(0, 20)

        val size = itemList.size / 4
        for (index in 0 until size)
            result.add(itemList.subList(index * 4, (index * 4) + 4))

        return result
    }

    // Pages of six from at most 30 shuffled items, so at most five pages. With 14 items you get 2
    // pages and 2 items are dropped.
    fun getDailyDealItems(): List<List<AppMainApiResultItem>> {
        val result = mutableListOf<List<AppMainApiResultItem>>()

        var itemList = dailyDeal.shuffled()
        if (itemList.size > 30)
            itemList = itemList.subList(0, 30)

        val size = itemList.size / 6
        for (index in 0 until size)
            result.add(itemList.subList(index * 6, (index * 6) + 6))

        return result
    }

    // Best sellers keep the server's order and have no page cap. With 15 items the remainder is 3,
    // so 12 items make 2 pages. Both branches yield the same pages, because size / 6 ignores the
    // remainder anyway.
    fun getMainBestSellerItems(): List<List<AppMainApiResultItem>> {
        val result = mutableListOf<List<AppMainApiResultItem>>()
        val originalItems = bestSellerItems
        val remainder = originalItems.size % 6

        if (remainder > 0) {
            val itemList = originalItems.subList(0, originalItems.size - remainder)
            val size = itemList.size / 6
            for (index in 0 until size)
                result.add(itemList.subList(index * 6, (index * 6) + 6))
        } else {
            val size = originalItems.size / 6
            for (index in 0 until size)
                result.add(originalItems.subList(index * 6, (index * 6) + 6))
        }
        return result
    }

    // Same trimming to whole pages of six as the main best-seller list, applied to the female
    // list.
    fun getMainBestSellerFemaleItems(): List<List<AppMainApiResultItem>> {
        val result = mutableListOf<List<AppMainApiResultItem>>()
        val originalItems = bestSellerFemaleItems
        val remainder = originalItems.size % 6

        if (remainder > 0) {
            val itemList = originalItems.subList(0, originalItems.size - remainder)
            val size = itemList.size / 6
            for (index in 0 until size)
                result.add(itemList.subList(index * 6, (index * 6) + 6))
        } else {
            val size = originalItems.size / 6
            for (index in 0 until size)
                result.add(originalItems.subList(index * 6, (index * 6) + 6))
        }
        return result
    }

    // Same trimming to whole pages of six, applied to the male list.
    fun getMainBestSellerMaleItems(): List<List<AppMainApiResultItem>> {
        val result = mutableListOf<List<AppMainApiResultItem>>()
        val originalItems = bestSellerMaleItems
        val remainder = originalItems.size % 6

        if (remainder > 0) {
            val itemList = originalItems.subList(0, originalItems.size - remainder)
            val size = itemList.size / 6
            for (index in 0 until size)
                result.add(itemList.subList(index * 6, (index * 6) + 6))
        } else {
            val size = originalItems.size / 6
            for (index in 0 until size)
                result.add(originalItems.subList(index * 6, (index * 6) + 6))
        }
        return result
    }

    // Reads the raw fields, so it is true only when all three lists are present and non-empty.
    // This is independent of isTodaySale, which looks only at sizes.
    fun hasDealItems(): Boolean {
        return (!_timeSale.isNullOrEmpty()
                && !_dailyDeal.isNullOrEmpty()
                && !_groupBuy.isNullOrEmpty())
    }

    // Returns at once when there are items, because the per-item logging runs later in a
    // coroutine. When the list is empty, the error line is logged on the caller's thread.
    fun showTodaysPickItemsData() {
        if (todaysPickThemeItems.isNotEmpty()) {
            // The log strings are built on the IO dispatcher. Each todaysPickThemeItems access
            // returns the same non-null field, so the indexes stay valid.
            GlobalScope.launch(Dispatchers.IO) {
                    (0 until todaysPickThemeItems.size).forEach { index ->
                        val toStr = "datas [$index] => \n " +
                                "BasisType : ${todaysPickThemeItems[index].basisType} \n " +
                                "REMAIN_CNT : ${todaysPickThemeItems[index].remainCnt} \n " +
                                "SOLD_CNT : ${todaysPickThemeItems[index].soldCount} \n " +
                                "LINK_URL : ${todaysPickThemeItems[index].linkUrl} \n " +
                                "DISPLAY_END_DT : ${todaysPickThemeItems[index].displayEndDate} \n " +
                                "DISPLAY_START_DT : ${todaysPickThemeItems[index].displayStartDate} \n " +
                                "GM : ${todaysPickThemeItems[index].gdNm} \n " +
                                "SHIP_FROM_NATION : ${todaysPickThemeItems[index].shipFromNationCode} \n " +
                                "================================="
                        // All of an item's fields go into one info entry under the DeviceLog tag,
                        // ending with a separator line.
                        Log.i("DeviceLog", "DeviceLog todayPickData - $toStr")
                    }
            }
        } else {
            Log.e("DeviceLog", "DeviceLog todayPickData empty")
        }
    }


}
