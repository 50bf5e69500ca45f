/*
 * Keeps an ordered map of search-filter tags in step with a SearchInfo each time changeTag is
 * called, with each kind of tag held in its own integer key range. Single-value filters go through
 * putCurrentType, which adds, replaces or drops one fixed key. List-valued kinds (brand, seller
 * shop, location, classification) compare the incoming list with the values already in their
 * range. They remove stale entries, then fill reused keys before taking new ones from a per-kind
 * counter. Keyword tags are compared with the keyword list saved from the previous call, so state
 * carries over between calls until clearMap.
 */
package net.sytador.common.shopping.search

import android.content.Context
import android.text.TextUtils

import net.sytador.common.CommApplication
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager

import rx.Observable

// tag keys: below 100 single filters, 100~ keyword, 200~ brand, 300~ seller shop, 400~ location, 500~ classification
class HistoryTag(private val filterType: Int) {

    /**
     * Maps tag key to display text. Because it is a LinkedHashMap, iteration follows insertion
     * order, and putCurrentType re-inserts a changed value so that it moves to the end.
     */
    val currentTagMap: LinkedHashMap<Int, String> = LinkedHashMap()

    /**
     * Keyword list from the previous putKeyword call, compared by equals. It is null before the
     * first call and an empty list after clearMap.
     */
    private var mBeforeKeywords: List<String>? = null

    /**
     * Next fresh classification key; it only grows. Keys freed by removals wait in deletedKeyList
     * and are reused first-in-first-out before this counter advances.
     */
    private var lastKey = HistoryTagType.CLASSIFICATION
    private val deletedKeyList = ArrayList<Int>()

    /**
     * Same counter-plus-free-list scheme as classification, for brand keys in the range BRAND up
     * to SELLER_SHOP.
     */
    private var lastBrandKey = HistoryTagType.BRAND
    private val deletedBrandKeyList = ArrayList<Int>()

    /**
     * Same scheme for seller shop keys in the range SELLER_SHOP up to LOCATION.
     */
    private var lastSellerShopKey = HistoryTagType.SELLER_SHOP
    private val deletedSellerShopKeyList = ArrayList<Int>()

    /**
     * Same scheme for location keys in the range LOCATION up to CLASSIFICATION.
     */
    private var lastLocationKey = HistoryTagType.LOCATION
    private val deletedLocationKeyList = ArrayList<Int>()

    /**
     * Only the map and the keyword history are reset; the four counters and deleted-key lists keep
     * their values, so later tags can still receive keys that were freed before the reset.
     */
    fun clearMap() {
        mBeforeKeywords = ArrayList<String>()
        currentTagMap.clear()
    }

    /**
     * For ACTIVITY_CATEGORY_BY_BRANDS only the flag tags and locations are updated before
     * returning. Other types run every put step, with removals inside each step done before its
     * additions.
     */
    fun changeTag(context: Context, searchInfo: SearchInfo) {
        if (filterType == FilterType.ACTIVITY_CATEGORY_BY_BRANDS) {
            if (searchInfo.selectedAllLocation) {
                // Empty strings and BuyerFeedback.ALL make putFilterTag drop every flag tag, so
                // only the all-location flag can remain.
                putFilterTag("", "", false, SearchFilterData.BuyerFeedback.ALL, "", searchInfo.selectedAllLocation)
                // When all locations are selected, tags for the listed locations are taken out
                // instead of added.
                removeAllLocationTags(searchInfo.selectedLocationList)
            } else {
                putFilterTag("", "", false, SearchFilterData.BuyerFeedback.ALL, "", false)
                if (currentTagMap.containsKey(HistoryTagType.ALL_LOCATION))
                    currentTagMap.remove(HistoryTagType.ALL_LOCATION)
                putLocation(searchInfo.selectedLocationList)
            }
            return
        }

        if (filterType != FilterType.ACTIVITY_CATEGORY) {
            // The category tag is never touched for ACTIVITY_CATEGORY, so an existing one stays as
            // it is.
            putCategory(searchInfo.categoryName)
        }
        putBrand(searchInfo.selectedBrandList)
        putSellerShop(searchInfo.selectedSellerShopList)
        putKeyword(searchInfo.keywords)
        // Null prices become empty strings, which putPrice treats as unset.
        putPrice(context, searchInfo.minPrice ?: "", searchInfo.maxPrice ?: "")
        if (searchInfo.selectedAllLocation) {
            putFilterTag(searchInfo.filterDelivery ?: "",
                    searchInfo.filterDeals ?: "",
                    searchInfo.isCheckOfficialBrand,
                    searchInfo.filterBuyerFeedback,
                    searchInfo.shipFromNationCode ?: "",
                    searchInfo.selectedAllLocation
            )
            removeAllLocationTags(searchInfo.selectedLocationList)
        } else {
            putFilterTag(searchInfo.filterDelivery ?: "",
                    searchInfo.filterDeals ?: "",
                    searchInfo.isCheckOfficialBrand,
                    searchInfo.filterBuyerFeedback,
                    searchInfo.shipFromNationCode ?: "",
                    false
            )
            if (currentTagMap.containsKey(HistoryTagType.ALL_LOCATION))
                currentTagMap.remove(HistoryTagType.ALL_LOCATION)

            putLocation(searchInfo.selectedLocationList)
        }
        putClassification(searchInfo.classPropertyNoList)
        // The ship-to tag is only maintained outside the SG, US and QB nations; elsewhere any
        // existing ship-to tag is left untouched.
        if (!ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
            putShipTo(searchInfo.shipTo ?: "", searchInfo.shipToDefault)
        }
    }

    /**
     * Joins entries 1 to 3 of the array with " > "; entry 0 is ignored and the array needs at
     * least four elements. For example, ["x", "Fashion", "Shoes", ""] gives "Fashion > Shoes",
     * while an empty entry 1 with a set entry 2 gives a string starting with " > ". An all-empty
     * result removes the tag.
     */
    private fun putCategory(categoryName: Array<String>?) {
        if (categoryName == null) return
        val cat2Str = categoryName[1]
        val cat3Str = categoryName[2]
        val cat4Str = categoryName[3]

        var mergeStr = if (TextUtils.isEmpty(cat2Str)) "" else cat2Str
        if (!TextUtils.isEmpty(cat3Str))
            mergeStr += " > $cat3Str"
        if (!TextUtils.isEmpty(cat4Str))
            mergeStr += " > $cat4Str"

        putCurrentType(HistoryTagType.CATEGORY, mergeStr)
    }

    private fun putKeyword(keywords: List<String>?) {
        if (keywords == null) return
        // An equal list means nothing changed, so tags are left as they are.
        if (keywords == mBeforeKeywords) {
            return
        }
        val currentWordCount = keywords.size
        val beforeKeywordCount = if (mBeforeKeywords == null) 0 else mBeforeKeywords!!.size
        val currentLastWord = if (currentWordCount > 0) keywords[currentWordCount - 1] else ""
        val beforeLastWord = if (beforeKeywordCount > 0) mBeforeKeywords!![beforeKeywordCount - 1] else ""

        // Keyword tags whose text no longer appears in the list are removed. When the last word is
        // unchanged it is excluded from the keep-set, so its tag is removed too and re-added
        // below. Example: before [a, b, c], now [a, c]; the tags for b and c go, then c returns
        // under key KEYWORD+2.
        getRemoveKeywordTags(currentLastWord == beforeLastWord, keywords, currentTagMap)
            .subscribe {
                it.forEach { currentTagMap.remove(it.key) }
            }

        val defaultShopTagKeywordKey = HistoryTagType.KEYWORD
        // filter types 0 and 1 need more than one keyword before a keyword tag is added
        if (currentWordCount > if (filterType == FilterType.ACTIVITY_CATEGORY || filterType == FilterType.ACTIVITY_TOTAL) 1 else 0) {
            // A tag is added when the list grew, or when the last word has no tag, as after the
            // removal above.
            if (beforeKeywordCount < currentWordCount || !currentTagMap.containsValue(currentLastWord)) {
                // The key is KEYWORD plus the word count. If that key is taken, the last word's
                // length plus one is added. Example: three words ending in "red" with KEYWORD+3
                // already used gives KEYWORD+7. A key reached this way can still match an existing
                // entry and replace it.
                val key = if (currentTagMap.containsKey(defaultShopTagKeywordKey + currentWordCount)) defaultShopTagKeywordKey + currentWordCount + (currentLastWord.length + 1) else defaultShopTagKeywordKey + currentWordCount
                currentTagMap[key] = currentLastWord
            }
        }
        // A copy is stored so that later changes to the caller's list cannot alter the next
        // comparison.
        mBeforeKeywords = ArrayList(keywords)
    }

    /**
     * Emits a single list of keyword-range entries whose text is not in the keep-set. Because
     * toList gathers every entry before emitting, the caller can remove keys without changing the
     * map while it is being iterated.
     */
    private fun getRemoveKeywordTags(isLastSame: Boolean, keywords: List<String>, currentTagMap: LinkedHashMap<Int, String>): Observable<MutableList<MutableMap.MutableEntry<Int, String>>> {
        val tmp = ArrayList(keywords)
        if (isLastSame && tmp.size > 0)
            tmp.removeAt(tmp.size - 1)
        return Observable.from(currentTagMap.entries)
            .filter {
                (it.key >= HistoryTagType.KEYWORD && it.key < HistoryTagType.BRAND)
            }
            .filter {
                !tmp.contains(it.value)
            }
            .toList()
    }

    /**
     * Removals run first so their freed keys can be reused by additions in the same call. Example:
     * with CLASSIFICATION→A and CLASSIFICATION+1→B and the new list [B, C], A is removed and C
     * takes key CLASSIFICATION, while lastKey stays the same.
     */
    private fun putClassification(propertyNo: List<String>) {
        getRemovePropertyTags(propertyNo).subscribe({
            it.forEach {
                currentTagMap.remove(it.key)
                deletedKeyList.add(it.key)
            }
        })
        getAddPropertyTags(propertyNo).subscribe({
            // The local copy advances once per new tag and is written back, so the next call
            // continues after the highest key handed out.
            var key = lastKey
            it.forEach {
                if (deletedKeyList.size > 0) {
                    currentTagMap.put(deletedKeyList[0], it)
                    deletedKeyList.removeAt(0)
                } else {
                    currentTagMap.put(key++, it)
                    lastKey = key
                }
            }
        })
    }

    /**
     * Covers keys from CLASSIFICATION up to 1000, exclusive. It is collected with toList so
     * removal happens only after iteration has finished.
     */
    private fun getRemovePropertyTags(properties: List<String>): Observable<MutableList<MutableMap.MutableEntry<Int, String>>> {
        val tempList = ArrayList<String>()
        tempList.addAll(properties)
        return Observable.from(currentTagMap.entries)
            .filter {
                (it.key >= HistoryTagType.CLASSIFICATION && it.key < 1000)
            }
            .filter {
                !tempList.contains(it.value)
            }
            .toList()
    }

    /**
     * Takes a snapshot of the values already shown and returns, in input order, the properties not
     * among them. A property listed twice in the input passes twice.
     */
    private fun getAddPropertyTags(properties: List<String>): Observable<List<String>> {
        val beforeDetails = ArrayList<String>()
        for ((key, value) in currentTagMap) {
            if (key >= HistoryTagType.CLASSIFICATION && key < 1000)
                beforeDetails.add(value)
        }

        return Observable.from(properties)
            .filter { !beforeDetails.contains(it) }
            .toList()
    }

    /**
     * A null list leaves brand tags unchanged, while an empty list removes every brand tag. Brands
     * are matched by brandName only.
     */
    private fun putBrand(list: List<SearchResultData.SearchBrand>?) {
        list?.let {
            // Each stale entry is removed as it is emitted. This is safe for the map because the
            // entries were first copied into a separate list.
            getRemoveBrandTags(it, currentTagMap)
                .subscribe({
                    currentTagMap.remove(it.key)
                    deletedBrandKeyList.add(it.key)
                })
            getAddBrandTags(it).subscribe {
                var key = lastBrandKey
                it.forEach {
                    if (deletedBrandKeyList.size > 0) {
                        currentTagMap.put(deletedBrandKeyList[0], it.brandName)
                        deletedBrandKeyList.removeAt(0)
                    } else {
                        currentTagMap.put(key++, it.brandName)
                        lastBrandKey = key
                    }
                }
            }
        }
    }

    /**
     * Same process as putBrand, matching seller shops by shopTitle within the SELLER_SHOP to
     * LOCATION range.
     */
    private fun putSellerShop(list: List<SearchResultData.SearchSellerShop>?) {
        list?.let {
            getRemoveSellerShopTags(it, currentTagMap)
                .subscribe {
                    currentTagMap.remove(it.key)
                    deletedSellerShopKeyList.add(it.key)
                }
            getAddSellerShopTags(it)
                .subscribe {
                    var key = lastSellerShopKey
                    it.forEach {
                        if (deletedSellerShopKeyList.size > 0) {
                            currentTagMap.put(deletedSellerShopKeyList[0], it.shopTitle)
                            deletedSellerShopKeyList.removeAt(0)
                        } else {
                            currentTagMap.put(key++, it.shopTitle)
                            lastSellerShopKey = key
                        }
                    }
                }
        }
    }

    /**
     * Entries are copied into filterList before emitting, so the subscriber's per-entry removal
     * does not change the map during the loop.
     */
    private fun getRemoveBrandTags(brandList: List<SearchResultData.SearchBrand>, currentTagMap: LinkedHashMap<Int, String>): Observable<MutableMap.MutableEntry<Int, String>> {
        val tempList = ArrayList<String>()
        for (searchBrand in brandList)
            tempList.add(searchBrand.brandName)

        val filterList = ArrayList<MutableMap.MutableEntry<Int, String>>()
        for (entry in currentTagMap.entries) {
            if (entry.key >= HistoryTagType.BRAND && entry.key < HistoryTagType.SELLER_SHOP) {
                filterList.add(entry)
            }
        }

        return Observable.from(filterList)
            .filter { !tempList.contains(it.value) }
    }

    /**
     * Returns the brands whose names are not yet tagged, as one list in input order.
     */
    private fun getAddBrandTags(list: List<SearchResultData.SearchBrand>): Observable<List<SearchResultData.SearchBrand>> {
        val beforeBrand = ArrayList<String>()

        for (entry in currentTagMap.entries) {
            if (entry.key >= HistoryTagType.BRAND && entry.key < HistoryTagType.SELLER_SHOP) {
                beforeBrand.add(entry.value)
            }
        }
        return Observable.from(list)
            .filter {
                !beforeBrand.contains(it.brandName)
            }.toList()
    }

    /**
     * Collects seller-shop entries into a separate list first, for the same reason as
     * getRemoveBrandTags.
     */
    private fun getRemoveSellerShopTags(sellerShopList: List<SearchResultData.SearchSellerShop>, currentTagMap: LinkedHashMap<Int, String>): Observable<MutableMap.MutableEntry<Int, String>> {
        val tempList = ArrayList<String>()
        for (searchSellerShop in sellerShopList)
            tempList.add(searchSellerShop.shopTitle)

        val filterList = ArrayList<MutableMap.MutableEntry<Int, String>>()
        for (entry in currentTagMap.entries) {
            if (entry.key >= HistoryTagType.SELLER_SHOP && entry.key < HistoryTagType.LOCATION) {
                filterList.add(entry)
            }
        }

        return Observable.from(filterList)
            .filter { !tempList.contains(it.value) }
    }

    /**
     * Returns the shops whose titles are not yet tagged, as one list in input order.
     */
    private fun getAddSellerShopTags(list: List<SearchResultData.SearchSellerShop>): Observable<List<SearchResultData.SearchSellerShop>> {
        val beforeBrand = ArrayList<String>()
        for (entry in currentTagMap.entries) {
            if (entry.key >= HistoryTagType.SELLER_SHOP && entry.key < HistoryTagType.LOCATION) {
                beforeBrand.add(entry.value)
            }
        }
        return Observable.from(list)
            .filter {
                !beforeBrand.contains(it.shopTitle)
            }
            .toList()
    }

    /**
     * Location tags use the range LOCATION up to CLASSIFICATION, with the same remove-then-reuse
     * order as the other list-valued kinds.
     */
    private fun putLocation(list: List<String>?) {
        list?.let {
            getRemoveLocationTags(it, currentTagMap)
                .subscribe {
                    currentTagMap.remove(it.key)
                    deletedLocationKeyList.add(it.key)
                }
            getAddLocationTags(it)
                .subscribe {
                    var index = lastLocationKey
                    it.forEach {
                        if (deletedLocationKeyList.size > 0) {
                            currentTagMap.put(deletedLocationKeyList[0], it)
                            deletedLocationKeyList.removeAt(0)
                        } else {
                            currentTagMap.put(index++, it)
                            lastLocationKey = index
                        }

                    }
                }
        }
    }

    /**
     * Emits the tagged locations that are absent from the new list, one entry at a time, from a
     * copied list of entries.
     */
    private fun getRemoveLocationTags(locationList: List<String>, currentTagMap: LinkedHashMap<Int, String>): Observable<MutableMap.MutableEntry<Int, String>> {
        val tempList = ArrayList<String>()
        for (nationCode in locationList)
            tempList.add(nationCode)

        val filterList = ArrayList<MutableMap.MutableEntry<Int, String>>()
        for (entry in currentTagMap.entries) {
            if (entry.key >= HistoryTagType.LOCATION && entry.key < HistoryTagType.CLASSIFICATION) {
                filterList.add(entry)
            }
        }

        return Observable.from(filterList)
            .filter {
                !tempList.contains(it.value)
            }
    }

    private fun getAddLocationTags(list: List<String>): Observable<List<String>> {
        val beforeBrand = ArrayList<String>()
        for (entry in currentTagMap.entries) {
            // The extra null check on the value skips entries without text before they are
            // compared.
            if (entry.key >= HistoryTagType.LOCATION && entry.key < HistoryTagType.CLASSIFICATION && entry.value != null) {
                beforeBrand.add(entry.value)
            }
        }
        return Observable.from(list)
            .filter { !beforeBrand.contains(it) }
            .toList()
    }

    /**
     * Unlike getRemoveLocationTags, this removes the locations that ARE in the list, and tags not
     * in the list stay. The freed keys are not added to deletedLocationKeyList, so later locations
     * continue from lastLocationKey.
     */
    private fun removeAllLocationTags(list: List<String>?) {
        list?.let { locationList ->
            val filterList = ArrayList<MutableMap.MutableEntry<Int, String>>()
            for (entry in currentTagMap.entries) {
                if (entry.key >= HistoryTagType.LOCATION && entry.key < HistoryTagType.CLASSIFICATION) {
                    filterList.add(entry)
                }
            }
            Observable.from(filterList)
                    .filter { locationList.contains(it.value) }
                    .subscribe { currentTagMap.remove(it.key) }
        }
    }

    private fun putPrice(context: Context, minPrice: String, maxPrice: String) {
        // An empty value or the literal "0" counts as unset. If both sides are unset the tag is
        // removed; otherwise both sides go to the formatter, even when one of them is unset.
        val minPriceOk = !TextUtils.isEmpty(minPrice) && minPrice != "0"
        val maxPriceOk = !TextUtils.isEmpty(maxPrice) && maxPrice != "0"
        if (!(minPriceOk || maxPriceOk)) {
            currentTagMap.remove(HistoryTagType.PRICE)
        } else {
            val text = net.sytador.common.utils.PriceUtils.getPriceWithString(context, minPrice) + " ~ " + net.sytador.common.utils.PriceUtils.getPriceWithString(context, maxPrice)
            putCurrentType(HistoryTagType.PRICE, text)
        }
    }

    private fun putFilterTag(filterDelivery: String, filterDeals: String, isOfficialBrand: Boolean, filterBuyerFeedback: SearchFilterData.BuyerFeedback, nationCode: String, selectedAllLocation: Boolean) {
        // Shipping-from applies only outside SG, US and QB, and an empty nation code removes it.
        if (!ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB))
            putCurrentType(HistoryTagType.SHIPPING_FROM, nationCode)

        // Each flag maps to a fixed marker string or to null, and null makes putCurrentType remove
        // that key. Because of this, every call rewrites every flag tag.
        val qxTag = if (net.sytador.common.utils.FilterDeliveryUtil.isQxDelivery(filterDelivery)) "qx" else null
        putCurrentType(HistoryTagType.QX, qxTag)

        val qprimeTag = if (net.sytador.common.utils.FilterDeliveryUtil.isQprime(filterDelivery)) "qprime" else null
        putCurrentType(HistoryTagType.QPRIME, qprimeTag)

        val ticketTag = if (net.sytador.common.utils.FilterDeliveryUtil.isTicket(filterDelivery)) "ticket" else null
        putCurrentType(HistoryTagType.E_TICKET, ticketTag)

        // This uses a separate check from isTicket, so a delivery value that passes both sets both
        // the ticket and store tags.
        val storeTag = if (net.sytador.common.utils.FilterDeliveryUtil.isEticketOrStorePickUp(filterDelivery)) "store" else null
        putCurrentType(HistoryTagType.STORE_PICKUP, storeTag)

        val freeTag = if (net.sytador.common.utils.FilterDeliveryUtil.isFree(filterDelivery)) "free" else null
        putCurrentType(HistoryTagType.DELEVERY_FREE, freeTag)

        val qualityTag = if (net.sytador.common.utils.FilterDeliveryUtil.isQuality(filterDelivery)) "qs" else null
        putCurrentType(HistoryTagType.QS, qualityTag)

        val dealTag = if (net.sytador.common.utils.FilterDeliveryUtil.isDeal(filterDelivery)) "deal" else null
        putCurrentType(HistoryTagType.DEAL, dealTag)

        val timeSaleTag = if (net.sytador.common.utils.FilterSpecialDealsUtil.isTimeSale(filterDeals)) "timesale" else null
        putCurrentType(HistoryTagType.TIME_SALE, timeSaleTag)

        val dailyDealTag = if (net.sytador.common.utils.FilterSpecialDealsUtil.isDailyDeal(filterDeals)) "dailydeal" else null
        putCurrentType(HistoryTagType.DAILY_DEAL, dailyDealTag)

        val groupBuyTag = if (net.sytador.common.utils.FilterSpecialDealsUtil.isGroupBuy(filterDeals)) "groupbuy" else null
        putCurrentType(HistoryTagType.GROUP_BUY, groupBuyTag)

        val quickTag = if (net.sytador.common.utils.FilterDeliveryUtil.isQuickToday(filterDelivery)) "quick" else null
        putCurrentType(HistoryTagType.QUICK_TODAY, quickTag)

        val officialBrandTag = if (isOfficialBrand) "officialbrand" else null
        putCurrentType(HistoryTagType.OFFICIAL_BRAND, officialBrandTag)

        // Any feedback choice other than ALL turns on the tag.
        val buyerFeedback = if (filterBuyerFeedback != SearchFilterData.BuyerFeedback.ALL) "buyerfeedback" else null
        putCurrentType(HistoryTagType.BUYER_FEEDBACK, buyerFeedback)

        val allLocation = if (selectedAllLocation) "alllocation" else null
        putCurrentType(HistoryTagType.ALL_LOCATION, allLocation)
    }

    /**
     * In the M18 nation or in ID, MY or IN, the comparison value is shipTo itself, so the tag is
     * always removed there. Elsewhere the tag is shown only when shipTo is non-empty and differs
     * from shipToDefault.
     */
    private fun putShipTo(shipTo: String?, shipToDefault: String?) {
        val newShipToType =
            if (DefaultDataManager.getInstance(CommApplication.sAppContext).getServiceNationType(CommApplication.sAppContext) == ServiceNationType.M18 ||
                net.sytador.common.utils.ServiceNationType.containsTargetNation(net.sytador.common.utils.ServiceNationType.ID, net.sytador.common.utils.ServiceNationType.MY, net.sytador.common.utils.ServiceNationType.IN))
                shipTo
            else shipToDefault

        if (TextUtils.isEmpty(shipTo) || shipTo == newShipToType) {
            currentTagMap.remove(HistoryTagType.SHIP_TO)
        } else {
            putCurrentType(HistoryTagType.SHIP_TO, shipTo)
        }
    }

    /**
     * Null or empty removes the key. An equal value is left in place and keeps its position. A
     * different value is removed and re-inserted, which moves it to the end of the map's iteration
     * order.
     */
    private fun putCurrentType(type: Int, value: String?) {
        if (value == null || TextUtils.isEmpty(value)) {
            if (currentTagMap.containsKey(type))
                currentTagMap.remove(type)
            return
        }
        if (currentTagMap.containsKey(type)) {
            if (currentTagMap[type] != value) {
                currentTagMap.remove(type)
                currentTagMap[type] = value
            }
        } else {
            currentTagMap[type] = value
        }
    }
}
