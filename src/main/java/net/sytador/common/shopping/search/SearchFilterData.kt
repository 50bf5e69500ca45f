/*
 * Holds the option lists a search result offers for filtering (brands, seller shops, locations,
 * ship-from and ship-to nations, origins, classifications), plus one SearchFilterInfo that records
 * the user's picks and category path. Callers load the option lists through setFilterData and
 * setCategoryData, then build the selection with setSearchInfo, setCategoryInfo or
 * setSearchCategoryInfo. That order matters because the ship lookups in the SearchFilterInfo
 * constructors read the outer lists when they run. SearchFilterInfo is an inner class and reads
 * the outer lists live, so a later setFilterData changes what sortedBrandList,
 * sortedSellerShopList and selectedAllLocation return.
 */
package net.sytador.common.shopping.search

import android.text.TextUtils
import net.sytador.common.jsonentity.CategoryClassification
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.FilterDeliveryUtil
import net.sytador.common.utils.FilterSpecialDealsUtil
import net.sytador.common.utils.ServiceNationType

class SearchFilterData {

    /**
     * Each constant returns a fixed rate from getRate: ALL gives 0, and the star constants step
     * down by 20, from 90 for STAR5UP to 30 for STAR2UP.
     */
    enum class BuyerFeedback {

        ALL {
            override fun getRate(): Int {
                return 0
            }
        },
        STAR5UP {
            override fun getRate(): Int {
                return 90
            }
        },
        STAR4UP {
            override fun getRate(): Int {
                return 70
            }
        },
        STAR3UP {
            override fun getRate(): Int {
                return 50
            }
        },
        STAR2UP {
            override fun getRate(): Int {
                return 30
            }
        };

        abstract fun getRate(): Int

    }

    /**
     * setFilterData overwrites this only when its existOption argument is non-null, so passing
     * null keeps the previous value.
     */
    var existsOption: Boolean = false
    var categoryFilterSearchResult: List<List<CategorySearchResult>>? = null
        private set
    var searchInfo: SearchFilterInfo? = null
        private set

    /**
     * Recomputed on every setCategoryData call; it is true only when the outer list and its first
     * inner list are both non-empty.
     */
    private var hasCategoryList = false

    fun hasCategoryList(): Boolean {
        return hasCategoryList
    }

    /**
     * Stores the list as given and resets the flag before testing it, so passing null or [[]]
     * clears an earlier true. For example, [[], [a]] still gives false because only index 0 is
     * checked.
     */
    fun setCategoryData(categoryFilterSearchResult: List<List<CategorySearchResult>>?) {
        this.categoryFilterSearchResult = categoryFilterSearchResult
        hasCategoryList = false
        if (categoryFilterSearchResult != null && categoryFilterSearchResult.isNotEmpty()) {
            if (categoryFilterSearchResult[0] != null && categoryFilterSearchResult[0].isNotEmpty()) {
                hasCategoryList = true
            }
        }
    }

    /**
     * The full brand option list; the selection helpers and sortedBrandList return these same
     * objects rather than the caller's, and sortedBrandList sets their selected flag.
     */
    var originBrandList: ArrayList<SearchResultData.SearchBrand>? = null
        private set
    var originSellerShopList: ArrayList<SearchResultData.SearchSellerShop>? = null
        private set


    /**
     * selectedAllLocation compares its size with the size of
     * SearchFilterInfo.selectedLocationList.
     */
    var locationList: MutableList<String> = ArrayList()

    var classificationList: ArrayList<CategoryClassification>? = null
        private set

    var countryOfOriginList: List<CategorySearchResult>? = null
        private set

    var shipFromList: List<CategorySearchResult>? = null
        private set
    var shipToList: List<CategorySearchResult>? = null
        private set

    var resetFilter: Boolean = false

    /**
     * Brand, shop and location lists are replaced only when their argument is non-null, so earlier
     * values survive a null. The ship-from, ship-to, origin and classification lists are always
     * overwritten, even with null. The argument lists are stored by reference, not copied.
     */
    fun setFilterData(searchBrandList: List<SearchResultData.SearchBrand>?, searchSellerShopList: List<SearchResultData.SearchSellerShop>?,
                      searchLocationList: List<String>?, searchShipFromNationList: List<CategorySearchResult>?,
                      availableNationList: List<CategorySearchResult>?, countryOfOriginList: List<CategorySearchResult>?,
                      classificationList: ArrayList<CategoryClassification>?, existOption: Boolean?) {
        if (searchBrandList != null) this.originBrandList = searchBrandList as ArrayList<SearchResultData.SearchBrand>?
        if (searchSellerShopList != null) this.originSellerShopList = searchSellerShopList as ArrayList<SearchResultData.SearchSellerShop>?
        if (searchLocationList != null) this.locationList = searchLocationList as MutableList<String>
        // These two lists feed getSelectedShipFromInfo, getSelectedNationInfo and
        // getSelectedShipToInfo. They must be set before a SearchFilterInfo is built, or its ship
        // selections resolve to null.
        this.shipFromList = searchShipFromNationList
        this.shipToList = availableNationList
        this.countryOfOriginList = countryOfOriginList
        this.classificationList = classificationList
        if (existOption != null) this.existsOption = existOption
    }

    /**
     * Replaces searchInfo with a snapshot from the 16-argument constructor. That constructor
     * derives ship-from from the delivery string instead of a ship-from code and leaves the
     * category arrays at four blanks. A null argument keeps the old searchInfo.
     */
    fun setSearchInfo(searchInfo: SearchInfo?) { //필터 인포 초기화
        if (searchInfo != null) {
            this.searchInfo = SearchFilterInfo(searchInfo.filterDelivery, searchInfo.filterDeals, searchInfo.filterBuyerFeedback
                    , searchInfo.minPrice, searchInfo.maxPrice, searchInfo.partialMatchOnOff, searchInfo.keywords
                    , searchInfo.shipTo, searchInfo.countryOfOrigin, searchInfo.classPropertyNameList
                    , searchInfo.classPropertyNoList, searchInfo.selectedBrandList, searchInfo.selectedSellerShopList
                    , searchInfo.isCheckOfficialBrand, searchInfo.selectedLocationList, searchInfo.isCheckedOption)
        }
    }

    /**
     * Builds a SearchFilterInfo holding only the four category arrays. Every other field keeps its
     * declared default: buyer feedback ALL, partial match "on", isCheckedOption true and no ship
     * selections.
     */
    fun setCategoryInfo(searchInfo: SearchInfo?) { //필터 인포 초기화
        if (searchInfo != null) {
            this.searchInfo = SearchFilterInfo(searchInfo.categoryCode, searchInfo.categoryName, searchInfo.categoryCodesDefault
                    , searchInfo.categoryNameDefault)
        }
    }

    /**
     * Uses the full constructor, which looks up ship-from by shipFromNationCode and copies the
     * category arrays. A null partialMatchOnOff becomes "on" here because that constructor takes a
     * non-null String.
     */
    fun setSearchCategoryInfo(searchInfo: SearchInfo?) { //필터 인포 초기화
        if (searchInfo != null) {
            this.searchInfo = SearchFilterInfo(searchInfo.filterDelivery, searchInfo.filterDeals, searchInfo.filterBuyerFeedback
                    , searchInfo.minPrice, searchInfo.maxPrice, searchInfo.partialMatchOnOff?: "on", searchInfo.keywords
                    , searchInfo.shipTo, searchInfo.shipFromNationCode, searchInfo.countryOfOrigin, searchInfo.classPropertyNameList
                    , searchInfo.classPropertyNoList, searchInfo.selectedBrandList, searchInfo.selectedSellerShopList
                    , searchInfo.isCheckOfficialBrand, searchInfo.selectedLocationList, searchInfo.isCheckedOption, searchInfo.categoryCode
                    , searchInfo.categoryName, searchInfo.categoryCodesDefault, searchInfo.categoryNameDefault)
        }
    }

    /**
     * Returns the originBrandList entries whose brandNo matches any given brand, in
     * originBrandList order, so selections missing from the current options are dropped. A brandNo
     * repeated in the argument adds the matching origin once per repeat. Null or empty inputs give
     * a new empty list.
     */
    fun getSelectedBrandList(selectedBrandList: List<SearchResultData.SearchBrand>?): List<SearchResultData.SearchBrand> {
        if (originBrandList == null || selectedBrandList == null || selectedBrandList.isEmpty() || originBrandList!!.isEmpty()) {
            return ArrayList()
        }
        val tempSelectedBrandList = ArrayList<SearchResultData.SearchBrand>()
        for (originBrand in originBrandList!!) {
            for (selectedBrand in selectedBrandList) {
                if (originBrand.brandNo == selectedBrand.brandNo) {
                    tempSelectedBrandList.add(originBrand)
                }
            }
        }
        return tempSelectedBrandList
    }

    /**
     * Works like getSelectedBrandList but matches by brandName; for example, two option brands
     * sharing a name are both returned for one selected name.
     */
    fun getCategorySelectedBrandList(selectedBrandList: List<SearchResultData.SearchBrand>?): List<SearchResultData.SearchBrand> {
        if (originBrandList == null || selectedBrandList == null || selectedBrandList.isEmpty() || originBrandList!!.isEmpty()) {
            return ArrayList()
        }
        val tempSelectedBrandList = ArrayList<SearchResultData.SearchBrand>()
        for (originBrand in originBrandList!!) {
            for (selectedBrand in selectedBrandList) {
                if (originBrand.brandName == selectedBrand.brandName) {
                    tempSelectedBrandList.add(originBrand)
                }
            }
        }
        return tempSelectedBrandList
    }

    /**
     * Matches shops by sellCustNo and keeps the order and objects of originSellerShopList; a
     * repeated sellCustNo in the argument yields repeated entries.
     */
    fun getSelectedSellerShopList(selectedSellerShopList: List<SearchResultData.SearchSellerShop>?): List<SearchResultData.SearchSellerShop> {
        if (originSellerShopList == null || selectedSellerShopList == null || selectedSellerShopList.isEmpty() || originSellerShopList!!.isEmpty()) {
            return ArrayList()
        }
        val tempSelectedSellerShopList = ArrayList<SearchResultData.SearchSellerShop>()
        for (originSellShop in originSellerShopList!!) {
            for (selectedSellShop in selectedSellerShopList) {
                if (originSellShop.sellCustNo == selectedSellShop.sellCustNo) {
                    tempSelectedSellerShopList.add(originSellShop)
                }
            }
        }
        return tempSelectedSellerShopList
    }

    /**
     * Same as getSelectedSellerShopList, except that it matches by shopTitle instead of
     * sellCustNo.
     */
    fun getCategorySelectedSellerShopList(selectedSellerShopList: List<SearchResultData.SearchSellerShop>?): List<SearchResultData.SearchSellerShop> {
        if (originSellerShopList == null || selectedSellerShopList == null || selectedSellerShopList.isEmpty() || originSellerShopList!!.isEmpty()) {
            return ArrayList()
        }
        val tempSelectedSellerShopList = ArrayList<SearchResultData.SearchSellerShop>()
        for (originSellShop in originSellerShopList!!) {
            for (selectedSellShop in selectedSellerShopList) {
                if (originSellShop.shopTitle == selectedSellShop.shopTitle) {
                    tempSelectedSellerShopList.add(originSellShop)
                }
            }
        }
        return tempSelectedSellerShopList
    }

    /**
     * Case-insensitive lookup of a code in shipFromList that returns the first match. Unlike
     * getSelectedShipFromInfo it does not skip "ALL" or empty codes, so an entry coded ALL can be
     * returned.
     */
    fun getSelectedNationInfo(nationCode: String?): CategorySearchResult? {
        if (shipFromList != null && shipFromList!!.isNotEmpty()) {
            for (search in shipFromList!!) {
                if (search.categoryCode.equals(nationCode, ignoreCase = true)) {
                    return search
                }
            }
        }
        return null
    }

    /**
     * Returns null for a null, empty or "ALL" code (in any case) without searching, so ALL never
     * resolves to a list entry; otherwise it returns the first case-insensitive match in
     * shipFromList.
     */
    private fun getSelectedShipFromInfo(shipFrom: String?): CategorySearchResult? {
        if (shipFromList != null && shipFromList!!.isNotEmpty() && !TextUtils.isEmpty(shipFrom) && !"ALL".equals(shipFrom, ignoreCase = true)) {
            for (search in shipFromList!!) {
                if (shipFrom.equals(search.categoryCode, ignoreCase = true)) {
                    return search
                }
            }
        }
        return null
    }

    /**
     * Same rules as getSelectedShipFromInfo, applied to shipToList.
     */
    private fun getSelectedShipToInfo(shipTo: String?): CategorySearchResult? {
        if (shipToList != null && shipToList!!.isNotEmpty() && !TextUtils.isEmpty(shipTo) && !"ALL".equals(shipTo, ignoreCase = true)) {
            for (search in shipToList!!) {
                if (shipTo.equals(search.categoryCode, ignoreCase = true)) {
                    return search
                }
            }
        }
        return null
    }

    /**
     * 검색 필터 정보
     */
    inner class SearchFilterInfo {

        /**
         * Index 0 is treated as the base search term: setResetData keeps only that entry for some
         * activity types, and isInitialSearch counts only a second entry as a filter.
         */
        var keywords: MutableList<String>? = ArrayList()

        var filterDelivery: String? = null  //deliveryType 	string 	배송정보 필터
        /**
         * Private, so outside code sees it only through dealsTypeCheckArray. It must be non-null
         * whenever initDealsTypeCheckArray or isInitialSearch runs, since both read it with !!.
         */
        private var filterDeals: String? = null // special deals 	string 	스페셜딜 필터
        var filterBuyerFeedback: BuyerFeedback = BuyerFeedback.ALL
        var minPrice: String? = null
        var maxPrice: String? = null
        /**
         * Only the exact lowercase "on" makes isPartialMatchOnOff true; "ON" or any other value
         * counts as off.
         */
        private var partialMatchOnOff: String? = "on"
        var classPropertyNameList: MutableList<String> = ArrayList()
        var classPropertyNoList: MutableList<String> = ArrayList()
        var selectedBrandList: MutableList<SearchResultData.SearchBrand> = ArrayList()
        var selectedSellerShopList: MutableList<SearchResultData.SearchSellerShop> = ArrayList()
        var selectedLocationList: MutableList<String> = ArrayList()
        /**
         * Five flags rebuilt from filterDelivery by initDeliveryTypeCheckArray; indices 0 to 4
         * follow the order of the FilterDeliveryUtil checks there.
         */
        var deliveryTypeCheckArray: BooleanArray = booleanArrayOf(false, false, false, false, false)
        /**
         * Three flags rebuilt from filterDeals by initDealsTypeCheckArray: index 0 is time sale, 1
         * is daily deal and 2 is group buy.
         */
        var dealsTypeCheckArray: BooleanArray = booleanArrayOf(false, false, false)
        var countryOfOrigin: String? = null

        var selectedShipFromInfo: CategorySearchResult? = null
        var selectedShipToInfo: CategorySearchResult? = null
        /**
         * An ALL entry with an empty name, created once per SearchFilterInfo. setResetData puts it
         * in the ship slots, and isInitialSearch treats any code equal to ALL as no filter.
         */
        val defaultShipData = CategorySearchResult("ALL", "")

        /**
         * True when the selection count equals the outer locationList size, for example 3 of 3. It
         * compares counts, not contents, and an empty selection never counts as all.
         */
        val selectedAllLocation: Boolean
            get() = selectedLocationList.isNotEmpty() && locationList.size == selectedLocationList.size

        /**
         * Defaults to true and setResetData restores true; isInitialSearch counts false as an
         * active filter.
         */
        var isCheckedOption = true
        /**
         * Four category levels: setCategoryCode puts one-character codes at index 0 and longer
         * codes at 1 to 3. setCategoryReset and removeCategory(0) replace the array, while
         * setCategoryCode and removeCategory(1 or 2) edit it in place.
         */
        var categoryCode: Array<String> = arrayOf("", "", "", "")
            private set
        /**
         * Holds the code that setCategoryCode last overwrote at the level it changed; it is empty
         * if that level was blank.
         */
        var oldSelectedCode: String? = null
            private set
        private var categoryCodesDefault: Array<String> = arrayOf("", "", "", "")
        var categoryName: Array<String> = arrayOf("", "", "", "")
            private set

        private var categoryNamesDefault: Array<String> = arrayOf("", "", "", "")
        /**
         * While this is true, every read of sortedBrandList rebuilds the list. Only a caller
         * setting it false makes the getter return the cached list, because nothing here changes
         * it.
         */
        var needToSortBrand = true
        /**
         * Rebuilds at most 10 brands. It first adds selected brands found in originBrandList, in
         * that order, and marks them selected. It then fills up with unselected originals marked
         * unselected. For example, with 15 options where those at index 3 and 12 are selected, it
         * returns 3, 12, 0, 1, 2, 4, 5, 6, 7, 8.
         */
        var sortedBrandList: MutableList<SearchResultData.SearchBrand> = ArrayList()
            get() {
                if (!needToSortBrand) return field
                // Clears the backing list in place, so any reference to it obtained earlier
                // changes as well.
                field.clear()
                if (originBrandList != null && originBrandList!!.isNotEmpty()) {
                    for (origin in originBrandList!!) {
                        if (selectedBrandList.isNotEmpty() && selectedBrandList.any { it.brandNo == origin.brandNo }) {
                            origin.setIsSelected(true)
                            field.add(origin)
                        }
                        // Because of this early return, ten or more selected matches leave out
                        // every unselected entry and any later selected ones, and those later
                        // entries keep their old selected flag.
                        if (field.size == 10) return field
                    }
                    for (origin in originBrandList!!) {
                        // contains relies on SearchBrand equality to skip entries the first pass
                        // already added.
                        if (!field.contains(origin)) {
                            origin.setIsSelected(false)
                            field.add(origin)
                        }
                        if (field.size == 10) return field
                    }
                }
                return field
            }

        var needToSortSellerShop = true
        /**
         * Uses the same algorithm as sortedBrandList for shops: it matches selections by
         * sellCustNo, puts them first, caps the list at 10 and is gated by needToSortSellerShop.
         */
        var sortedSellerShopList: MutableList<SearchResultData.SearchSellerShop> = ArrayList()
            get() {
                if (!needToSortSellerShop) return field
                field.clear()
                if (originSellerShopList != null && originSellerShopList!!.isNotEmpty()) {
                    for (origin in originSellerShopList!!) {
                        if (selectedSellerShopList.isNotEmpty() && selectedSellerShopList.any { it.sellCustNo == origin.sellCustNo }) {
                            origin.setIsSelected(true)
                            field.add(origin)
                        }
                        if (field.size == 10) return field
                    }
                    for (origin in originSellerShopList!!) {
                        if (!field.contains(origin)) {
                            origin.setIsSelected(false)
                            field.add(origin)
                        }
                        if (field.size == 10) return field
                    }
                }
                return field
            }
        var isCheckOfficialBrand = false

        /**
         * The full constructor used by setSearchCategoryInfo. Ship-from is looked up by code, with
         * ALL or empty giving null. List arguments are copied into fresh lists, and the category
         * arrays are cloned so later setCategoryCode edits do not reach the caller's arrays.
         */
        constructor(filterDelivery: String?, filterDeals: String?, filterBuyerFeedback: BuyerFeedback, minPrice: String?, maxPrice: String?, partialMatchOnOff: String, keywords: List<String>,
                    shipTo: String?, shipFrom: String?, countryOfOrigin: String?, classPropertyNameList: List<String>, classPropertyNoList: List<String>,
                    brandList: List<SearchResultData.SearchBrand>?, sellerShopList: List<SearchResultData.SearchSellerShop>?,
                    isCheckOfficialBrand: Boolean, locationList: List<String>, isCheckedOption: Boolean, categoryCode: Array<String>, categoryName: Array<String>, cagategoryCodesDefault: Array<String>, cagategoryNamesDefault: Array<String>) {
            this.filterDelivery = filterDelivery
            this.filterDeals = filterDeals
            // These lookups read the outer shipFromList and shipToList once, at construction time,
            // so the selection is fixed to whatever setFilterData last stored.
            this.selectedShipFromInfo = getSelectedShipFromInfo(shipFrom)
            this.selectedShipToInfo = getSelectedShipToInfo(shipTo)
            this.minPrice = minPrice
            this.maxPrice = maxPrice
            this.partialMatchOnOff = partialMatchOnOff
            this.keywords = ArrayList()
            this.keywords!!.addAll(keywords as ArrayList<String>)
            this.countryOfOrigin = countryOfOrigin
            this.classPropertyNameList = ArrayList()
            this.classPropertyNameList.addAll(classPropertyNameList as ArrayList<String>)
            this.classPropertyNoList = ArrayList()
            this.classPropertyNoList.addAll(classPropertyNoList as ArrayList<String>)
            this.selectedBrandList = ArrayList()
            this.selectedBrandList.addAll(brandList as MutableList<SearchResultData.SearchBrand>)
            this.selectedSellerShopList = ArrayList()
            this.selectedSellerShopList.addAll(sellerShopList as MutableList<SearchResultData.SearchSellerShop>)
            this.isCheckOfficialBrand = isCheckOfficialBrand
            this.selectedLocationList = ArrayList()
            this.selectedLocationList.addAll(locationList as MutableList<String>)
            // The check arrays are derived here, after filterDelivery and filterDeals are assigned
            // above; called earlier, they would read the declared nulls.
            initDeliveryTypeCheckArray()
            initDealsTypeCheckArray()
            this.filterBuyerFeedback = filterBuyerFeedback
            this.isCheckedOption = isCheckedOption
            this.categoryCode = categoryCode.clone()
            this.categoryName = categoryName.clone()
            this.categoryCodesDefault = cagategoryCodesDefault.clone()
            this.categoryNamesDefault = cagategoryNamesDefault.clone()
        }

        /**
         * Used by setSearchInfo. Ship-from is the shipFromList entry matching what
         * FilterDeliveryUtil.getDeliveryNation returns for filterDelivery, looked up without the
         * ALL filter. The category arrays stay at their four blank defaults.
         */
        constructor(filterDelivery: String?, filterDeals: String?, filterBuyerFeedback: BuyerFeedback, minPrice: String?, maxPrice: String?, partialMatchOnOff: String?, keywords: List<String>,
                    shipTo: String?, countryOfOrigin: String?, classPropertyNameList: List<String>, classPropertyNoList: List<String>,
                    brandList: List<SearchResultData.SearchBrand>?, sellerShopList: List<SearchResultData.SearchSellerShop>?,
                    isCheckOfficialBrand: Boolean, locationList: List<String>, isCheckedOption: Boolean) {
            this.filterDelivery = filterDelivery
            this.filterDeals = filterDeals
            this.selectedShipFromInfo = getSelectedNationInfo(FilterDeliveryUtil.getDeliveryNation(filterDelivery))
            this.selectedShipToInfo = getSelectedShipToInfo(shipTo)
            this.minPrice = minPrice
            this.maxPrice = maxPrice
            // A null value becomes "on", so partial matching defaults to enabled.
            this.partialMatchOnOff = partialMatchOnOff ?: "on"
            this.keywords = ArrayList()
            this.keywords!!.addAll(keywords as ArrayList<String>)
            this.countryOfOrigin = countryOfOrigin
            this.classPropertyNameList = ArrayList()
            this.classPropertyNameList.addAll(classPropertyNameList as ArrayList<String>)
            this.classPropertyNoList = ArrayList()
            this.classPropertyNoList.addAll(classPropertyNoList as ArrayList<String>)
            this.selectedBrandList = ArrayList()
            this.selectedBrandList.addAll(brandList as MutableList<SearchResultData.SearchBrand>)
            this.selectedSellerShopList = ArrayList()
            this.selectedSellerShopList.addAll(sellerShopList as MutableList<SearchResultData.SearchSellerShop>)
            this.isCheckOfficialBrand = isCheckOfficialBrand
            this.selectedLocationList = ArrayList()
            this.selectedLocationList.addAll(locationList as MutableList<String>)
            initDeliveryTypeCheckArray()
            initDealsTypeCheckArray()
            this.filterBuyerFeedback = filterBuyerFeedback
            this.isCheckedOption = isCheckedOption
        }

        /**
         * Sets category state only; all other fields keep their declared defaults, for example
         * filterDelivery null and filterBuyerFeedback ALL.
         */
        constructor(categoryCode: Array<String>, categoryName: Array<String>, cagategoryCodesDefault: Array<String>, cagategoryNamesDefault: Array<String>) {
            this.categoryCode = categoryCode.clone()
            this.categoryName = categoryName.clone()
            this.categoryCodesDefault = cagategoryCodesDefault.clone()
            this.categoryNamesDefault = cagategoryNamesDefault.clone()
        }

        /**
         * True only when ServiceNationType reports SG as a target and either shipTo is SG, or
         * shipTo is ALL or empty while the system locale country is SG. All comparisons ignore
         * case, so shipTo "MY" gives false even with an SG locale.
         */
        fun showQuickTodayFilter(shipTo: String): Boolean {
            var quickTodayFil = false
            // SG 에서만 퀵 투데이 필터 사용
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                if (shipTo.equals("SG", ignoreCase = true) || ((shipTo.equals("ALL", ignoreCase = true) || TextUtils.isEmpty(shipTo)) && AppUtils.getSystemLocale().country.equals("SG", ignoreCase = true))) {
                    quickTodayFil = true
                }
            }
            return quickTodayFil
        }

        fun isPartialMatchOnOff(): Boolean {
            return "on" == partialMatchOnOff
        }

        /**
         * Returns user filters to their empty or default state but leaves the category arrays and
         * class property lists untouched. Selection lists are replaced with new ones rather than
         * cleared, so references held elsewhere keep the old selections.
         */
        fun setResetData(activityType: Int) {
            // Empty strings rather than null let the !! reads in initDealsTypeCheckArray and
            // isInitialSearch pass after a reset.
            filterDelivery = ""
            filterDeals = ""
            initDeliveryTypeCheckArray()
            initDealsTypeCheckArray()
            filterBuyerFeedback = BuyerFeedback.ALL
            minPrice = ""
            maxPrice = ""
            selectedShipFromInfo = defaultShipData // ALL 기본값으로 세팅
            // Ship-from always becomes the ALL entry, but ship-to is left as it was when
            // ServiceNationType reports ID, MY or IN as a target.
            if (!ServiceNationType.containsTargetNation(ServiceNationType.ID, ServiceNationType.MY, ServiceNationType.IN)) {
                selectedShipToInfo = defaultShipData // 국가 번호 제거
            }
            selectedBrandList = ArrayList()
            selectedSellerShopList = ArrayList()
            selectedLocationList = ArrayList()
            isCheckOfficialBrand = false
            // Clears keywords in place and keeps only the first keyword, and only for
            // ACTIVITY_TOTAL and ACTIVITY_CATEGORY. For example, [shoes, red] becomes [shoes] for
            // those types and [] for any other.
            keywords?.run {
                if (this.size > 0) {
                    val originKeyword = this[0]
                    this.clear()
                    // activityType 0, 1 인 경우에만 초기화 이전 키워드 유지
                    if (activityType == FilterType.ACTIVITY_TOTAL || activityType == FilterType.ACTIVITY_CATEGORY) {
                        this.add(originKeyword)
                    }
                }
            }
            countryOfOrigin = ""
            isCheckedOption = true
        }

        /**
         * Returns true only when every filter matches its reset state, returning false at the
         * first active filter found. filterDelivery, filterDeals, minPrice and maxPrice must be
         * non-null here because they are read with !!.
         */
        fun isInitialSearch(): Boolean {
            if (filterDelivery!!.isNotEmpty()) {
                return false
            }
            if (deliveryTypeCheckArray.take(5).any { it }) {
                return false
            }
            if (filterDeals!!.isNotEmpty()) {
                return false
            }
            if (dealsTypeCheckArray.take(3).any { it }) {
                return false
            }
            if (filterBuyerFeedback != BuyerFeedback.ALL) {
                return false
            }
            if (minPrice!!.isNotEmpty()) {
                return false
            }
            if (maxPrice!!.isNotEmpty()) {
                return false
            }
            // Any ship-from value counts as a filter, except one whose code matches defaultShipData,
            // which setResetData sets as the ALL selection.
            if (selectedShipFromInfo != null && !selectedShipFromInfo!!.categoryCode.equals(defaultShipData.categoryCode, ignoreCase = true)) {
                return false
            }
            // A ship-to entry with a null code counts as a filter, while an entry with an empty
            // code falls through the next check and counts as none.
            if (selectedShipToInfo != null && selectedShipToInfo!!.categoryCode == null) {
                return false
            }
            // A non-empty code other than ALL (in any case) counts as a filter; a null
            // selectedShipToInfo counts as none.
            if (selectedShipToInfo != null && !selectedShipToInfo!!.categoryCode.isNullOrEmpty()) {
                if (!selectedShipToInfo!!.categoryCode.equals(defaultShipData.categoryCode, ignoreCase = true)) {
                    return false
                }
            }
            if (selectedBrandList.isNotEmpty()) {
                return false
            }
            if (selectedSellerShopList.isNotEmpty()) {
                return false
            }
            if (selectedLocationList.isNotEmpty()) {
                return false
            }
            if (isCheckOfficialBrand) {
                return false
            }
            if (!isCheckedOption) {
                return false
            }
            // Only a second keyword counts as a filter, because one keyword is the base search
            // term; null keywords count as none.
            if (keywords?.run { this.size > 1 } == true) {
                return false
            }
            // The final check: a null or empty countryOfOrigin means no origin filter.
            return countryOfOrigin == null || countryOfOrigin?.isEmpty() == true
        }

        /**
         * 카테고리 clear
         */
        fun setCategoryReset() {
            // Resets only the current codes and names; categoryCodesDefault and
            // categoryNamesDefault keep their values.
            categoryCode = arrayOf("", "", "", "")
            categoryName = arrayOf("", "", "", "")
        }

        fun addKeyword(keyword: String) {
            this.keywords!!.add(keyword)
        }

        /**
         * Places a code by its shape: a one-character code goes to level 0, and a longer code goes
         * to level 1, 2 or 3 by its first character, so "200123" sets index 2. An empty code, or a
         * longer one starting with another character, changes nothing, not even oldSelectedCode.
         * Deeper levels are not cleared here.
         */
        fun setCategoryCode(code: String, name: String) {
            if (code.length > 1) {
                when {
                    code.startsWith("1") -> {
                        oldSelectedCode = categoryCode[1]
                        categoryName[1] = name
                        categoryCode[1] = code
                    }
                    code.startsWith("2") -> {
                        oldSelectedCode = categoryCode[2]
                        categoryName[2] = name
                        categoryCode[2] = code
                    }
                    code.startsWith("3") -> {
                        oldSelectedCode = categoryCode[3]
                        categoryName[3] = name
                        categoryCode[3] = code
                    }
                }
            } else if (code.length == 1) {
                oldSelectedCode = categoryCode[0]
                categoryName[0] = name
                categoryCode[0] = code
            }
        }

        /**
         * Clears the levels below step. Step 0 blanks all four by building new arrays, step 1
         * blanks 2 and 3 in place, and step 2 blanks 3 in place. Any other step, including 3, does
         * nothing.
         */
        fun removeCategory(step: Int) {
            when (step) {
                0 -> {
                    categoryCode = arrayOf("", "", "", "")
                    categoryName = arrayOf("", "", "", "")
                }
                1 -> {
                    categoryCode[2] = ""
                    categoryName[2] = ""
                    categoryCode[3] = ""
                    categoryName[3] = ""
                }
                2 -> {
                    categoryCode[3] = ""
                    categoryName[3] = ""
                }
            }
        }

        /**
         * Reads level 1 through safety, so a blank code or the literal string "null" comes back as
         * "".
         */
        fun getGdlcCode(): String {
            val gdlcCode = categoryCode[1]
            return safety(gdlcCode)
        }

        /**
         * Same as getGdlcCode, for level 2.
         */
        fun getGdmcCode(): String {
            val gdmcCode = categoryCode[2]
            return safety(gdmcCode)
        }

        /**
         * Same as getGdlcCode, for level 3.
         */
        fun getGdscCode(): String {
            val gdscCode = categoryCode[3]
            return safety(gdscCode)
        }

        /**
         * Concatenates all four codes, so the result is true only when every level is empty.
         */
        fun isCategoryEmpty(): Boolean {
            var tempCode = ""
            for (code in categoryCode) {
                tempCode += code
            }
            return TextUtils.isEmpty(tempCode)
        }

        /**
         * Scans from index 3 down to find the deepest non-empty level; for example,
         * ["1","100","",""] gives 1. When all levels are blank it returns 0, the same as when only
         * level 0 is set.
         */
        fun getLastCodeIndex(): Int {
            for (index in 3 downTo 0) {
                if (!TextUtils.isEmpty(categoryCode[index])) {
                    return index
                }
            }
            return 0
        }

        /*
        categoryCode[1], categoryCode[2], categoryCode[3]
    */
        fun getLastCategoryCode(): String {
            // Returns "" when nothing is set, since index 0 is then blank. Unlike getGdlcCode it
            // does not go through safety, so a "null" string is returned as it is.
            return categoryCode[getLastCodeIndex()]
        }

        /**
         * 빈 값 또는 "null" 문자열이면 빈 문자열 반환
         */
        private fun safety(str: String): String {
            var code = ""
            if ((!TextUtils.isEmpty(str)) && (("null" != str))) {
                code = str
            }
            return code
        }

        /**
         * Builds a new array each call, so a reference held to the old array stops tracking the
         * filter; the index order follows the five checks below.
         */
        private fun initDeliveryTypeCheckArray() {
            deliveryTypeCheckArray = booleanArrayOf(false, false, false, false, false)
            deliveryTypeCheckArray[0] = FilterDeliveryUtil.isQuickToday(filterDelivery)
            deliveryTypeCheckArray[1] = FilterDeliveryUtil.isQxDelivery(filterDelivery)
            deliveryTypeCheckArray[2] = FilterDeliveryUtil.isQprime(filterDelivery)
            deliveryTypeCheckArray[3] = FilterDeliveryUtil.isEticketOrStorePickUp(filterDelivery)
            deliveryTypeCheckArray[4] = FilterDeliveryUtil.isFree(filterDelivery)
        }

        /**
         * filterDeals must be non-null here. The two filter constructors assign it just before
         * this call, and setResetData sets it to "" first.
         */
        private fun initDealsTypeCheckArray() {
            dealsTypeCheckArray = booleanArrayOf(false, false, false)
            dealsTypeCheckArray[0] = FilterSpecialDealsUtil.isTimeSale(filterDeals!!)
            dealsTypeCheckArray[1] = FilterSpecialDealsUtil.isDailyDeal(filterDeals!!)
            dealsTypeCheckArray[2] = FilterSpecialDealsUtil.isGroupBuy(filterDeals!!)
        }

        /**
         * Empty when nothing is selected or the name is empty, which includes the ALL entry that
         * setResetData installs.
         */
        val shipFromName: String
            get() = if (selectedShipFromInfo != null && !TextUtils.isEmpty(selectedShipFromInfo!!.categoryName)) {
                selectedShipFromInfo!!.categoryName.toString()
            } else ""

        /**
         * Returns "ALL" after setResetData, not "", because the ALL entry has a non-empty code.
         */
        val shipFromCode: String
            get() = if (selectedShipFromInfo != null && !TextUtils.isEmpty(selectedShipFromInfo!!.categoryCode)) {
                selectedShipFromInfo!!.categoryCode.toString()
            } else ""

        /**
         * After a reset outside the ID, MY and IN targets this returns "ALL"; otherwise it returns
         * whatever ship-to code was kept.
         */
        val shipToCode: String
            get() = if (selectedShipToInfo != null && !TextUtils.isEmpty(selectedShipToInfo!!.categoryCode)) {
                selectedShipToInfo!!.categoryCode.toString()
            } else ""

        /**
         * The number and name lists are updated independently without adding duplicates. A null or
         * empty half is skipped, so the two lists can differ in length and order.
         */
        fun addClassProperty(no: String?, name: String?) {
            if (no != null && no.isNotEmpty()) {
                if (!classPropertyNoList.contains(no)) {
                    classPropertyNoList.add(no)
                }
            }

            if (name != null && name.isNotEmpty()) {
                if (!classPropertyNameList.contains(name)) {
                    classPropertyNameList.add(name)
                }
            }
        }

        /**
         * Each half is removed independently by value; remove drops only the first equal element,
         * so a value added twice through a constructor list would leave one copy.
         */
        fun removeClassProperty(no: String?, name: String?) {
            if (no != null && no.isNotEmpty()) {
                if (classPropertyNoList.contains(no)) {
                    classPropertyNoList.remove(no)
                }
            }
            if (name != null && name.isNotEmpty()) {
                if (classPropertyNameList.contains(name)) {
                    classPropertyNameList.remove(name)
                }
            }
        }

        /**
         * Clears both lists in place, so any reference to them taken earlier also sees them empty.
         */
        fun clearClassProperty() {
            classPropertyNameList.clear()
            classPropertyNoList.clear()
        }

        /**
         * Assigns a new empty list rather than clearing the old one, so sortedBrandList sees no
         * selection on its next rebuild while old references keep their contents.
         */
        fun resetSelectedBrandList() {
            this.selectedBrandList = ArrayList()
        }

        /**
         * Same as resetSelectedBrandList, for seller shops and sortedSellerShopList.
         */
        fun resetSelectedSellerShopList() {
            selectedSellerShopList = ArrayList()
        }

    }
}
