/*
 * Bundles the main-screen data for callers. Its getters return non-null values, falling back to an
 * empty list or a newly built key-corner list when data is missing.
 */
package net.sytador.common.jsonentity

import net.sytador.common.shopping.main.data.MainKeyCornersList

class WholeMainData @JvmOverloads constructor(
    val mainItemResponse: MainItemResponse? = null,
    val mainKeyCornersList: MainKeyCornersList? = null,
    var shoppingNewsShopLiveData: ShoppingNewsShopLiveData? = null,
) {
    fun getBannerData() = mainItemResponse?.qspecialBanner ?: listOf()

    fun getKeyCornerData() = mainKeyCornersList ?: MainKeyCornersList()

}
