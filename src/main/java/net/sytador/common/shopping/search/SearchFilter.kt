/*
 * Declares the actions a search screen's filter area asks its host to perform. These cover
 * resetting the search box, toggling filters such as nearby, official brand, feedback, prime shop
 * and quick today, opening selection dialogs, changing price or category, and re-syncing the
 * filter views. The interface holds no state; implementations carry all behaviour.
 */
package net.sytador.common.shopping.search

import android.graphics.Point

interface SearchFilter {
    // searchBox
    fun resetSearchBoxKeyword()

    fun onChangeNearBy(on: Boolean)

    fun requestLocationPermission()

    fun onRemoveCategory(categoryCode: String?)

    fun onResetCategory()

    fun onChangeCategory(categoryCode: String?, categoryName: String?)

    fun removeHistoryTag(type: Int, value: String?)

    fun onChangeOfficialBrand(on: Boolean)

    fun onChangeFeedback(on: Boolean)

    fun onChangePrimeShop(on: Boolean)

    fun onChangeQuickToday(on: Boolean, onlySet: Boolean)

    // filters
    fun showSearchDialog()

    fun showCategoryDialog()

    fun showShipToDialog()

    fun showShipFromDialog()

    fun showSellerCountryDialog()

    fun showSimpleLocationDialog()

    fun showSortDialog()

    fun showFilterDialog(btnType: Int)

    fun showBrandListPage()

    /**
     * Price bounds arrive as nullable strings, so implementations must handle null or non-numeric
     * input.
     */
    fun onChangePrice(minValue: String?, maxValue: String?)

    fun onChangeFree()

    fun invisiblePriceInfo()

    fun onApplyClassificationProperty(propertyName: String?, propertyNo: String?)

    fun visiblePriceInfo(p: Point?, value: Int, type: Int)

    fun onSearchPartialMatchOff()

    // etc
    fun syncFilterView(data: FilterViewStateData?, isCategoryShow: Boolean)

    fun syncCategoryFilterView(position: Int)

    fun syncFilterViewByBrands()

    fun scrollToItem(itemType: Int)

    fun onChangeItemViewType()
}
