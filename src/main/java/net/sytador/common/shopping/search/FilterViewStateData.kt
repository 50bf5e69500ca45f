/*
 * Holds a snapshot of the search-filter view state whose fields are read-only outside the class
 * and set only through one of three constructors. Each constructor fills what it does not receive
 * with defaults. sellerNation becomes an "ALL" entry, viewType becomes oneList and every flag not
 * passed in becomes false.
 */
package net.sytador.common.shopping.search

import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.shopping.activities.Searches

class FilterViewStateData {
    var shipToForLocation: String
        private set
    var sellerNation: CategorySearchResult
        private set
    var viewType: Searches.ListType
        private set
    /**
     * These three start false. isLocation is set by the second and third constructors, while
     * isNearby and isPrime are set only by the second.
     */
    var isLocation = false
        private set
    var isNearby = false
        private set
    var isPrime = false
        private set
    var isFreeDelivery: Boolean
        private set
    var isFilterApplied: Boolean
        private set
    var isCategoryChanged: Boolean
        private set
    var isCountryOfOrigin: Boolean
        private set
    var isOfficial: Boolean
        private set
    var isFeedback: Boolean
        private set
    var isQuickToday: Boolean
        private set

    /**
     * Default state with an empty ship-to location and every flag off.
     */
    constructor() {
        sellerNation = CategorySearchResult("ALL", "")
        shipToForLocation = ""
        viewType = Searches.ListType.oneList
        isFreeDelivery = false
        isFilterApplied = false
        isCategoryChanged = false
        isCountryOfOrigin = false
        isOfficial = false
        isFeedback = false
        isQuickToday = false
    }

    /**
     * Location state from a seller nation and ship-to value. The list-view and filter flags stay
     * at their defaults.
     */
    constructor(sellerNation: CategorySearchResult, shipToForLocation: String, isLocation: Boolean, isNearby: Boolean, isPrime: Boolean) {
        this.sellerNation = sellerNation
        this.shipToForLocation = shipToForLocation
        this.isLocation = isLocation
        this.isNearby = isNearby
        this.isPrime = isPrime
        viewType = Searches.ListType.oneList
        isFreeDelivery = false
        isFilterApplied = false
        isCategoryChanged = false
        isCountryOfOrigin = false
        isOfficial = false
        isFeedback = false
        isQuickToday = false
    }

    /**
     * Full list-view state. sellerNation is always reset to the "ALL" entry, and isNearby and
     * isPrime stay false.
     */
    constructor(t: Searches.ListType, isFreeDelivery: Boolean, isFilterApplied: Boolean, isCategoryChanged: Boolean, isCountryOfOrigin: Boolean,
                shipToForLocation: String, isLocation: Boolean, isOfficial: Boolean, isFeedback: Boolean, isQuickToday: Boolean) {
        sellerNation = CategorySearchResult("ALL", "")
        viewType = t
        this.isFreeDelivery = isFreeDelivery
        this.isFilterApplied = isFilterApplied
        this.isCategoryChanged = isCategoryChanged
        this.isCountryOfOrigin = isCountryOfOrigin
        this.shipToForLocation = shipToForLocation
        this.isLocation = isLocation
        this.isOfficial = isOfficial
        this.isFeedback = isFeedback
        this.isQuickToday = isQuickToday
    }
}
