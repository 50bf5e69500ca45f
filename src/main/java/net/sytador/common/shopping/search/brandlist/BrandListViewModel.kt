/*
 * Holds the brand list for a screen and lets it be shown either in load order or sorted by name.
 * setupInfo configures the helper, loadData keeps the helper's list as originalData and publishes
 * it, and orderByAsc publishes either a sorted copy or originalData again. isDataSorted records
 * which of the two was last posted.
 */
package net.sytador.common.shopping.search.brandlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.sytador.common.jsonentity.SytadorSearchBrandShopInfo
import net.sytador.common.shopping.search.SearchCategoryBrandDataHelper

class BrandListViewModel : ViewModel() {

    /**
     * Unsorted list as delivered by the helper, kept so that turning sorting off restores load
     * order.
     */
    var originalData: ArrayList<SytadorSearchBrandShopInfo>? = null
    val brandLiveData = MutableLiveData<ArrayList<SytadorSearchBrandShopInfo>?>()
    var isDataSorted = false

    private val dataPresenter = SearchCategoryBrandDataHelper()

    /**
     * Does nothing when either argument is null, so the helper stays unconfigured.
     */
    fun setupInfo(shipTo: String?, categoryCode: String?) {
        if (shipTo != null && categoryCode != null)
            dataPresenter.setup(shipTo, categoryCode)
    }

    fun orderByAsc(sorted: Boolean) {
        // Works on the LiveData's current value, so nothing happens while it holds no list.
        brandLiveData.value?.let {
            val result = if (sorted) {
                // case-insensitive ascending order by trimmed brand name
                val temp = ArrayList(it.sortedWith(Comparator { o1, o2 ->
                    val o1Name = o1?.brandNm?.trim() ?: ""
                    // Null items or names count as empty strings and sort first; " apple" and
                    // "Banana" compare as "apple" before "banana".
                    val o2Name = o2?.brandNm?.trim() ?: ""
                    when {
                        o1Name.compareTo(o2Name, ignoreCase = true) > 0 -> 1
                        o1Name.compareTo(o2Name, ignoreCase = true) < 0 -> -1
                        else -> 0
                    }
                }))
                temp
            } else {
                originalData
            }
            // The value reaches observers later through postValue, while isDataSorted changes at
            // once.
            brandLiveData.postValue(result)
            isDataSorted = sorted
        }
    }

    fun loadData() {
        dataPresenter.loadBrandList(object : SearchCategoryBrandDataHelper.LoadListener {
            override fun onLoaded() {
                originalData = dataPresenter.brandList
                brandLiveData.postValue(originalData)
                // A fresh load always resets to the unsorted order.
                isDataSorted = false
            }

            override fun onError(e: Throwable) {
            }
        })
    }
}
