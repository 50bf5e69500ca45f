/*
 * Keeps the search state of four result tabs (deals, wholesales, shops and brands): first-load
 * flags, the chosen sort, the chosen category or seller country, and the option lists for those
 * choices. Each sort is an enum whose constants give their own localized titles through getTitle.
 * The setSort methods turn a list position into a constant by comparing it with ordinals. The
 * getCurrentSort methods turn the stored constant into the string code they return, so the two
 * groups share only the sort fields.
 */
package net.sytador.common.shopping.search

import android.content.Context
import net.sytador.common.R
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.utils.ServiceNationType

class SearchInfoByTab {

    var categoryListAllCount: Int = 0
    var isOfficialByBrands: Boolean = false

    /**
     * Each flag starts true, and no method in this class changes them.
     */
    var initialDealsAPI: Boolean = true
    var initialWholesalesAPI: Boolean = true
    var initialShopsAPI: Boolean = true
    var initialBrandsAPI: Boolean = true

    /**
     * PURCHASED is the default for both item tabs, and it yields "DAY_CONTR_CNT" from the matching
     * getCurrentSort method.
     */
    var sortDealsTab: DealsSort = DealsSort.PURCHASED
    var sortWholesalesTab: WholesalesSort = WholesalesSort.PURCHASED
    /**
     * The shops default depends on the service nation: NEAREST when containsTargetNation reports
     * SG, otherwise QRANK. This is evaluated once, when the instance is created.
     */
    var sortShopsTab: ShopsSort = if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
        ShopsSort.NEAREST
    } else {
        ShopsSort.QRANK
    }
    var sortBrandsTab: BrandsSort = BrandsSort.ITEMS

    /**
     * Each tab's selection starts as a CategorySearchResult built with "ALL". The option lists
     * start empty and are filled from outside this class.
     */
    var categoryByDeals: CategorySearchResult = CategorySearchResult("ALL", "")
    var categoryByWholesales: CategorySearchResult = CategorySearchResult("ALL", "")
    var sellerCountryByShops: CategorySearchResult = CategorySearchResult("ALL", "")
    var categoryListByDeals: MutableList<CategorySearchResult> = mutableListOf()
    var categoryListByWholesales: MutableList<CategorySearchResult> = mutableListOf()
    var sellerCountryListByShops: MutableList<CategorySearchResult> = mutableListOf()


    //region :: enum

    enum class DealsSort {
        QRANK {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_bestselling)
            }
        },
        NEWLIST {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_new_listed)
            }
        },
        LOW {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_low)
            }
        },
        HIGH {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_high)
            }
        },
        RECOMMEND {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_most_recommended)
            }
        },
        REVIEW {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_most_reviewed)
            }
        },
        FASTEST {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_fastest_shipping)
            }
        },
        PURCHASED {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_most_purchased)
            }
        };

        // Being abstract, this forces every constant to supply its own title.
        abstract fun getTitle(context: Context): String
    }

    /**
     * Same constants, order and titles as DealsSort, but a separate type, so the wholesales tab
     * keeps its own sort apart from deals.
     */
    enum class WholesalesSort {
        QRANK {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_bestselling)
            }
        },
        NEWLIST {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_new_listed)
            }
        },
        LOW {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_low)
            }
        },
        HIGH {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_high)
            }
        },
        RECOMMEND {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_most_recommended)
            }
        },
        REVIEW {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_most_reviewed)
            }
        },
        FASTEST {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_fastest_shipping)
            }
        },
        PURCHASED {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_most_purchased)
            }
        };

        abstract fun getTitle(context: Context): String
    }

    /**
     * NEAREST has ordinal 0 and QRANK ordinal 1, which setSortShops relies on.
     */
    enum class ShopsSort {
        NEAREST {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_nearest)
            }
        },
        QRANK {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_bestselling)
            }
        };

        abstract fun getTitle(context: Context): String
    }

    enum class BrandsSort {
        ITEMS {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.sort_number_of_items)
            }
        },
        ALPHABET {
            override fun getTitle(context: Context): String {
                // A fixed label rather than a string resource, so the context goes unused here.
                return "A-Z"
            }
        };

        abstract fun getTitle(context: Context): String
    }

    //endregion


    fun setSortDeals(pos: Int) {
        // Matches pos against each ordinal in turn. For example, pos 2 gives LOW, while a position
        // outside 0 to 7, such as -1 or 8, falls back to PURCHASED.
        sortDealsTab = when {
            pos == DealsSort.QRANK.ordinal -> DealsSort.QRANK
            pos == DealsSort.NEWLIST.ordinal -> DealsSort.NEWLIST
            pos == DealsSort.LOW.ordinal -> DealsSort.LOW
            pos == DealsSort.HIGH.ordinal -> DealsSort.HIGH
            pos == DealsSort.RECOMMEND.ordinal -> DealsSort.RECOMMEND
            pos == DealsSort.REVIEW.ordinal -> DealsSort.REVIEW
            pos == DealsSort.FASTEST.ordinal -> DealsSort.FASTEST
            pos == DealsSort.PURCHASED.ordinal -> DealsSort.PURCHASED
            else -> DealsSort.PURCHASED
        }
    }

    fun setSortWholesales(pos: Int) {
        // Same mapping as setSortDeals: 0 to 7 select by ordinal, and any other value gives
        // PURCHASED.
        sortWholesalesTab = when {
            pos == WholesalesSort.QRANK.ordinal -> WholesalesSort.QRANK
            pos == WholesalesSort.NEWLIST.ordinal -> WholesalesSort.NEWLIST
            pos == WholesalesSort.LOW.ordinal -> WholesalesSort.LOW
            pos == WholesalesSort.HIGH.ordinal -> WholesalesSort.HIGH
            pos == WholesalesSort.RECOMMEND.ordinal -> WholesalesSort.RECOMMEND
            pos == WholesalesSort.REVIEW.ordinal -> WholesalesSort.REVIEW
            pos == WholesalesSort.FASTEST.ordinal -> WholesalesSort.FASTEST
            pos == WholesalesSort.PURCHASED.ordinal -> WholesalesSort.PURCHASED
            else -> WholesalesSort.PURCHASED
        }
    }

    fun getCurrentSortDeals(): String {
        // This default is the result for PURCHASED, whose branch leaves it unchanged. Every other
        // constant overwrites it with its own code, such as "SELL_PRICE_ASC" for LOW.
        var currentSort = "DAY_CONTR_CNT"
        when (sortDealsTab) {
            DealsSort.QRANK -> currentSort = "RANK_POINT"
            DealsSort.NEWLIST -> currentSort = "GD_NO"
            DealsSort.LOW -> currentSort = "SELL_PRICE_ASC"
            DealsSort.HIGH -> currentSort = "SELL_PRICE_DESC"
            DealsSort.RECOMMEND -> currentSort = "RECOMMEND_CNT"
            DealsSort.REVIEW -> currentSort = "MOST_REVIEWED"
            DealsSort.FASTEST -> currentSort = "SHIPPING_AVG_DT"
            DealsSort.PURCHASED -> {
            }
            else -> {
            }
        }
        return currentSort
    }

    fun getCurrentSortWholesales(): String {
        // As in getCurrentSortDeals, PURCHASED keeps the "DAY_CONTR_CNT" default, and each other
        // constant sets its own code.
        var currentSort = "DAY_CONTR_CNT"
        when (sortWholesalesTab) {
            WholesalesSort.QRANK -> currentSort = "RANK_POINT"
            WholesalesSort.NEWLIST -> currentSort = "GD_NO"
            WholesalesSort.LOW -> currentSort = "SELL_PRICE_ASC"
            WholesalesSort.HIGH -> currentSort = "SELL_PRICE_DESC"
            WholesalesSort.RECOMMEND -> currentSort = "RECOMMEND_CNT"
            WholesalesSort.REVIEW -> currentSort = "MOST_REVIEWED"
            WholesalesSort.FASTEST -> currentSort = "SHIPPING_AVG_DT"
            WholesalesSort.PURCHASED -> {
            }
            else -> {
            }
        }
        return currentSort
    }

    fun setSortShops(pos: Int) {
        // Only pos 0 selects NEAREST; 1 and any out-of-range value give QRANK.
        sortShopsTab = when {
            pos == ShopsSort.NEAREST.ordinal -> ShopsSort.NEAREST
            pos == ShopsSort.QRANK.ordinal -> ShopsSort.QRANK
            else -> ShopsSort.QRANK
        }
    }

    fun getCurrentSortShops(): String {
        var currentSort = "N" // popularity
        when (sortShopsTab) {
            // NEAREST is the only sort that yields "Y", so QRANK always returns the "N" default.
            ShopsSort.NEAREST -> currentSort = "Y" // distance
            else -> {
            }
        }
        return currentSort
    }

    fun setSortBrands(pos: Int) {
        // Only pos 1 selects ALPHABET; 0 and any other value give ITEMS.
        sortBrandsTab = when {
            pos == BrandsSort.ITEMS.ordinal -> BrandsSort.ITEMS
            pos == BrandsSort.ALPHABET.ordinal -> BrandsSort.ALPHABET
            else -> BrandsSort.ITEMS
        }
    }

    fun getCurrentSortBrands(): String {
        // "IC" is returned for ITEMS, and ALPHABET replaces it with "AZ".
        var currentSort = "IC"
        when (sortBrandsTab) {
            BrandsSort.ALPHABET -> currentSort = "AZ" // Alphabet
            else -> {
            }
        }
        return currentSort
    }

}
